package com.evritro.distribution.data.api;

import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.model.center.FeedbackInfoParser;
import com.evritro.distribution.model.center.IncomeParser;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.center.ProductDetailParser;
import com.evritro.distribution.model.center.PunishParser;
import com.evritro.distribution.model.center.VersionInfoParser;
import com.evritro.distribution.model.center.comment.BadCommentMoreParser;
import com.evritro.distribution.model.center.comment.CommentParserRecord;
import com.evritro.distribution.model.distribution.AccountStatusParser;
import com.evritro.distribution.model.distribution.BonusPoolParser;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.model.distribution.CashInfoParser;
import com.evritro.distribution.model.distribution.CheckCardInfoParser;
import com.evritro.distribution.model.distribution.DepositParser;
import com.evritro.distribution.model.distribution.GetCodeResultParser;
import com.evritro.distribution.model.distribution.VeriCardInfoParser;
import com.evritro.distribution.model.distribution.WithdrawChargeInfoParser;
import com.evritro.distribution.model.income.MyInComeTwoParser;
import com.evritro.distribution.model.income.MyIncomeDataParser;
import com.evritro.distribution.model.income.MyIncomeDeliverParser;
import com.evritro.distribution.model.income.SetPasswordParser;
import com.evritro.distribution.model.income.StationIncomeDataParser;
import com.evritro.distribution.model.income.ValidateCodeParser;
import com.evritro.distribution.model.income.WalletManagerParser;
import com.evritro.distribution.model.order.FridgeNfParser;
import com.evritro.distribution.model.order.FridgeParser;
import com.evritro.distribution.model.order.IndexMessage;
import com.evritro.distribution.model.order.NfcDataParser;
import com.evritro.distribution.model.order.OrderDetailParser;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.model.order.RecordsParser;
import com.evritro.distribution.model.order.TagOutOfStackParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.model.training.CourseListParser;
import com.evritro.distribution.data.rxjava.RxSchedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.g;

/**
 * Delegates every call to the matching remote service and passes the result
 * through the two shared stream transformers.
 */
@Singleton
public class RemoteRepository implements ApiService {

    /**
     * Field names do not follow their types: orderApi holds the CenterService, incomeApi the
     * UnusualOrderApi, productApi the FridgeOrderApi, accountApi the DeliverymanApi and
     * distributionApi the WalletApi. Check the type, not the field name, before routing a new
     * call.
     */
    CenterService orderApi;
    UnusualOrderApi incomeApi;
    FridgeOrderApi productApi;
    DeliverymanApi accountApi;
    WalletApi distributionApi;

    /**
     * All five services come from injection and are stored as given, with no null check. A missing
     * service shows up only when a method that uses it is called.
     */
    @Inject
    public RemoteRepository(CenterService orderApi, UnusualOrderApi incomeApi, FridgeOrderApi productApi,
                                DeliverymanApi accountApi, WalletApi distributionApi) {
        this.orderApi = orderApi;
        this.incomeApi = incomeApi;
        this.productApi = productApi;
        this.accountApi = accountApi;
        this.distributionApi = distributionApi;
    }

    /**
     * No result is kept in this class. Each method returns a new chain built from the service
     * call, with applySchedulers added before handleResult. The same order is used in every
     * method.
     */
    @Override
    public g<FridgeParser> getFridge() {
        return productApi.getFridge()
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The request goes to the WalletApi invite statistics call. The result is typed Object, so
     * callers must cast it.
     */
    @Override
    public g<Object> getItem(int id) {
        return distributionApi.getInviteStat(id)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<Boolean> submitCertification(CertificationInfoParser parser) {
        return accountApi.submitCertification(parser)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<Integer> setPassword(SetPasswordParser parser) {
        return distributionApi.setPassword(parser)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<Boolean> validateCode(ValidateCodeParser parser) {
        return distributionApi.validateCode(parser)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The parser is sent to FridgeOrderApi.saveFridgeNfc.
     */
    @Override
    public g<Integer> uploadNfcData(NfcDataParser parser) {
        return productApi.saveFridgeNfc(parser)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * This calls tagOutOfStock, whose spelling differs from this method's name.
     */
    @Override
    public g<Integer> tagOutOfStack(TagOutOfStackParser parser) {
        return productApi.tagOutOfStock(parser)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The id and orderId go to FridgeOrderApi.rethrowOrder.
     */
    @Override
    public g<Boolean> checkOrderStatus(Long id, String orderId) {
        return productApi.rethrowOrder(id, orderId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<ProductDetailParser> getProductDetail(Long id, String orderId, int status) {
        return productApi.getGoodsDetail(id, orderId, status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The five arguments go, in order, to FridgeOrderApi.updateOrderStatusCycle.
     */
    @Override
    public g<Boolean> updateGoodsState(Long orderId, String goodsId, int status, int cacheStatus, int cacheTime) {
        return productApi.updateOrderStatusCycle(orderId, goodsId, status, cacheStatus, cacheTime)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The four arguments go, in order, to FridgeOrderApi.updateOrderStatus.
     */
    @Override
    public g<Boolean> updateOrderRemark(Long id, String orderId, int status, String remark) {
        return productApi.updateOrderStatus(id, orderId, status, remark)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The id goes to DeliverymanApi.getIdentifyCode.
     */
    @Override
    public g<String> getTokenValue(String id) {
        return accountApi.getIdentifyCode(id)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<VersionInfoParser> getVersionInfo(String item, int status) {
        return accountApi.getLatestVersion(item, status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * Paging arguments go, in order, to UnusualOrderApi.getUnusualOrders.
     */
    @Override
    public g<PageData<OrderRecordsParser>> getOrderRecords(String orderId, int status, int count) {
        return incomeApi.getUnusualOrders(orderId, status, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<CourseListParser.Record>> getCourseList(String orderId, int status, int count, int type) {
        return accountApi.getTrainCourses(orderId, status, count, type)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The five arguments go, in order, to WalletApi.confirmCash.
     */
    @Override
    public g<WithdrawChargeInfoParser> getWithdrawCharge(String orderId, int status, String msg, long id, long itemId) {
        return distributionApi.confirmCash(orderId, status, msg, id, itemId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<Boolean> submitFeedback(String orderId, FeedbackInfoParser parser) {
        return orderApi.submitFeedback(orderId, parser)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The title and id go to FridgeOrderApi.pickGoods.
     */
    @Override
    public g<Boolean> bindDevice(String title, Long id) {
        return productApi.pickGoods(title, id)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * Both strings go, in order, to DeliverymanApi.bindClientId.
     */
    @Override
    public g<Boolean> changePassword(String title, String status) {
        return accountApi.bindClientId(title, status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<CommentParserRecord>> getComments(String account, String cycleId, int page, int count) {
        return orderApi.getRatings(account, cycleId, page, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<IncomeParser.IncomeInfo>> getIncomeList(String orderId, String token, int status, int count, int cacheStatus) {
        return orderApi.getIncome(orderId, token, status, count, cacheStatus)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<BonusPoolParser> getBonusPool(String msg, String type, final int id, String item) {
        return distributionApi.getBonusPool(msg, type, id, item)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The three strings are passed in order to FridgeOrderApi.tagStallOvertime.
     */
    @Override
    public g<Boolean> resetPassword(String errorId, String lat, String lng) {
        return productApi.tagStallOvertime(errorId, lat, lng)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<LoginInfoParser> login(Map<String, String> map) {
        return accountApi.login(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<Boolean> confirmOrder(final Long id, String item) {
        return productApi.receiveOrder(id, item)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<OrderDetailParser> getOrderDetail(Long id, String name, int status) {
        return productApi.viewOrder(id, name, status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The four arguments go, in order, to FridgeOrderApi.updatePointsOrderStatus.
     */
    @Override
    public g<Boolean> rejectOrder(Long id, String title, int status, String msg) {
        return productApi.updatePointsOrderStatus(id, title, status, msg)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The name goes to DeliverymanApi.getPersonStatus.
     */
    @Override
    public g<Integer> getUnreadCount(String name) {
        return accountApi.getPersonStatus(name)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<IndexMessage> getIndexMessage(String orderId, int status) {
        return productApi.getSuperscript(orderId, status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<RecordsParser>> getRecords(String account, int page, int count) {
        return productApi.getForPickup(account, page, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<OrderRecordsParser>> getOrderHistory(String title, int status, int count, int type) {
        return productApi.getOrderList(title, status, count, type)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * Both strings go to DeliverymanApi.applyCourse. The Integer comes from that call.
     */
    @Override
    public g<Integer> queryCount(String name, String courseId) {
        return accountApi.applyCourse(name, courseId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<PunishParser>> getPunishRecords(String lat, String lng, int page, int count) {
        return orderApi.getNegativeRecords(lat, lng, page, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * All three strings go, in order, to CenterService.bindPhone.
     */
    @Override
    public g<String> getVerifyCode(String type, String phone, String losId) {
        return orderApi.bindPhone(type, phone, losId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The map is sent to CenterService.updatePersonStatus.
     */
    @Override
    public g<Integer> submitSettings(Map<String, String> map) {
        return orderApi.updatePersonStatus(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The id goes to CenterService.getWarden.
     */
    @Override
    public g<String> getQrCode(String id) {
        return orderApi.getWarden(id)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<MyInComeTwoParser> getIncomeTwo(String title, int count) {
        return distributionApi.getMyIncomeTwo(title,count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<MessageParser.Message>> getMessages(String account, int page, int count) {
        return orderApi.getMessages(account, page, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<CourseListParser.Record> getCourseRecord(String token, String courseId) {
        return accountApi.getCourse(token, courseId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<String> loginWithPassword(Map<String, String> map) {
        return accountApi.loginWithPassword(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<List<CardParser>> getCards(String token) {
        return distributionApi.getBankCards(token)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The token and itemId go to WalletApi.sendCode. The String result comes from that call.
     */
    @Override
    public g<String> getOrderToken(String token, int itemId) {
        return distributionApi.sendCode(token, itemId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<MyIncomeDeliverParser> getDeliverIncome(String title, int page, int count) {
        return distributionApi.getDeliverIncome(title, page, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The type and avatar go to CenterService.updateAvatar. The Integer comes from that call.
     */
    @Override
    public g<Integer> getCountByType(String type, String avatar) {
        return orderApi.updateAvatar(type, avatar)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The map is sent to DeliverymanApi.validateMobile.
     */
    @Override
    public g<Boolean> checkUpdate(Map<String, String> map) {
        return accountApi.validateMobile(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PersonalInfoParser> getPersonalInfo(String name) {
        return orderApi.getPersonalCenter(name)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<CashInfoParser> getCashInfo(String orderId, int status) {
        return distributionApi.getCashInfo(orderId, status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<PageData<DepositParser>> getDeposits(String phoneNum, int status, int count) {
        return distributionApi.getDeposits(phoneNum, status, count)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The code and phone are handed to CenterService.logout.
     */
    @Override
    public g<Boolean> modifyPhone(String code, String phone) {
        return orderApi.logout(code, phone)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<CheckCardInfoParser> checkCard(Map<String, String> map) {
        return distributionApi.verifyBankCard(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<MyIncomeDataParser> getMyIncome(String orderId) {
        return distributionApi.getMyIncome(orderId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * Both strings go to FridgeOrderApi.pointsPickGoods.
     */
    @Override
    public g<Boolean> updateAddress(String code, String phone) {
        return productApi.pointsPickGoods(code, phone)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<GetCodeResultParser> requestCode(Map<String, String> map) {
        return distributionApi.sendBindCardCode(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<StationIncomeDataParser> getStationIncome(String orderId) {
        return distributionApi.getStationIncome(orderId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<List<OrderRecordsParser>> getOrderList(String orderId, String cycleId) {
        return productApi.searchOrders(orderId, cycleId)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The map is sent to WalletApi.submitValidateCode.
     */
    @Override
    public g<Boolean> saveData(Map<String, String> map) {
        return distributionApi.submitValidateCode(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<VeriCardInfoParser> getVerifyCardInfo(String title) {
        return distributionApi.getBankCardInfo(title)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<BadCommentMoreParser> getBadCommentMore(String title, String type) {
        return orderApi.viewMoreComments(title,type)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The map is sent to WalletApi.unbindBankCard. The String result comes from that call.
     */
    @Override
    public g<String> uploadLog(Map<String, String> map) {
        return distributionApi.unbindBankCard(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<WalletManagerParser> getWalletManager(String token) {
        return distributionApi.getWalletManager(token)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * Both strings go to CenterService.verifyMobile. The returned String comes from that call.
     */
    @Override
    public g<String> getImageUrl(String msg, String code) {
        return orderApi.verifyMobile(msg, code)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The map is sent to WalletApi.inputPassword.
     */
    @Override
    public g<String> submitImage(Map<String, String> map) {
        return distributionApi.inputPassword(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<AccountStatusParser> getAccountStatus(String name) {
        return distributionApi.getAccountStatus(name)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The map is sent to FridgeOrderApi.saveFridgeArg.
     */
    @Override
    public g<Integer> countNotices(Map<String, String> map) {
        return productApi.saveFridgeArg(map)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The single argument goes to WalletApi.isRealName.
     */
    @Override
    public g<String> getAgreement(String status) {
        return distributionApi.isRealName(status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    /**
     * The single argument goes to WalletApi.sendMobileCode.
     */
    @Override
    public g<String> getPolicy(String status) {
        return distributionApi.sendMobileCode(status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<FridgeNfParser> getFridgeNf(String status) {
        return productApi.getFridgeNf(status)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }

    @Override
    public g<Integer> getRemainCount(String id) {
        // recordAccess always gets 3 as its second argument. Callers supply only the id and cannot
        // change it.
        int msg = 3;
        return productApi.recordAccess(id, msg)
            .a(RxSchedulers.applySchedulers())
            .a(RxSchedulers.handleResult());
    }
}
