/*
 * Implements ApiService as a thin layer over five injected service interfaces: each method
 * forwards its arguments to one service call and returns that call's Observable with
 * RxSchedulers.applySchedulers() composed first and RxSchedulers.handleResult() second. No method
 * keeps state between calls or caches results; the only shared state is the five service
 * references set in the constructor. Many public method names differ from the service methods they
 * reach (resetPassword calls loginWithPassword, withdraw calls inputPassword), so the service
 * call, not the method name, shows which endpoint is used. Arguments pass through unchanged, apart
 * from the reordering in getPunishRecords and the fixed value added in getRemainCount.
 */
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

import io.reactivex.Observable;

/**
 * Delegates every call to the matching remote service and passes the result
 * through the two shared stream transformers.
 */
@Singleton
public class RemoteRepository implements ApiService {

    /**
     * Field names do not match their types: orderApi holds the CenterService, incomeApi the
     * UnusualOrderApi, productApi the FridgeOrderApi, accountApi the DeliverymanApi and
     * distributionApi the WalletApi, and each method below picks its service by field. The fields
     * are package-private and not final; within this class only the constructor assigns them.
     */
    CenterService orderApi;
    UnusualOrderApi incomeApi;
    FridgeOrderApi productApi;
    DeliverymanApi accountApi;
    WalletApi distributionApi;

    @Inject
    public RemoteRepository(CenterService orderApi, UnusualOrderApi incomeApi, FridgeOrderApi productApi,
                                DeliverymanApi accountApi, WalletApi distributionApi) {
        this.orderApi = orderApi;
        this.incomeApi = incomeApi;
        this.productApi = productApi;
        this.accountApi = accountApi;
        this.distributionApi = distributionApi;
    }

    @Override
    public Observable<FridgeParser> getFridge() {
        // Every method follows this pattern: call the service, then compose applySchedulers before
        // handleResult; swapping the two compose calls changes the order in which their operators
        // wrap the stream.
        return productApi.getFridge()
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Object> reportShare(int id) {
        // reportShare reaches the WalletApi method getInviteStat with id unchanged; the
        // Observable<Object> return type gives callers no specific element type.
        return distributionApi.getInviteStat(id)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> submitCertification(CertificationInfoParser parser) {
        // The parser object itself is the request argument; this method neither copies nor checks
        // it, the same as for the other parser-taking methods.
        return accountApi.submitCertification(parser)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> setPassword(SetPasswordParser parser) {
        return distributionApi.setPassword(parser)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> validateCode(ValidateCodeParser parser) {
        return distributionApi.validateCode(parser)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> uploadNfcData(NfcDataParser parser) {
        // uploadNfcData is served by saveFridgeNfc on the FridgeOrderApi.
        return productApi.saveFridgeNfc(parser)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> tagOutOfStack(TagOutOfStackParser parser) {
        // The public name says Stack while the service method says Stock; both are used as they
        // stand.
        return productApi.tagOutOfStock(parser)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> rethrow(Long id, String orderId) {
        return productApi.rethrowOrder(id, orderId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<ProductDetailParser> getProductDetail(Long id, String orderId, int status) {
        return productApi.getGoodsDetail(id, orderId, status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> updateGoodsState(Long orderId, String goodsId, int status, int cacheStatus, int cacheTime) {
        // The five arguments go to updateOrderStatusCycle in the order orderId, goodsId, status,
        // cacheStatus, cacheTime, matching this method's own parameter order.
        return productApi.updateOrderStatusCycle(orderId, goodsId, status, cacheStatus, cacheTime)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> updateOrderStatus(Long id, String orderId, int status, String remark) {
        return productApi.updateOrderStatus(id, orderId, status, remark)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> getVeriCode(String id) {
        // getVeriCode is served by getIdentifyCode on the DeliverymanApi, which is a different
        // path from sendVeriCode and sendCode on the WalletApi.
        return accountApi.getIdentifyCode(id)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<VersionInfoParser> getVersionInfo(String item, int status) {
        return accountApi.getLatestVersion(item, status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<OrderRecordsParser>> getOrderRecords(String orderId, int status, int count) {
        // getOrderRecords reads from getUnusualOrders on the UnusualOrderApi, while
        // getOrderHistory reads from getOrderList on the FridgeOrderApi; both yield PageData of
        // OrderRecordsParser, so the same element type comes from two services.
        return incomeApi.getUnusualOrders(orderId, status, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<CourseListParser.Record>> getCourseList(String orderId, int status, int count, int type) {
        // The type argument is only forwarded; what values it accepts is decided by the service,
        // not here.
        return accountApi.getTrainCourses(orderId, status, count, type)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<WithdrawChargeInfoParser> getWithdrawCharge(String orderId, int status, String msg, long id, long itemId) {
        // getWithdrawCharge is served by confirmCash, with all five arguments passed in their
        // declared order.
        return distributionApi.confirmCash(orderId, status, msg, id, itemId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> submitFeedback(String orderId, FeedbackInfoParser parser) {
        return orderApi.submitFeedback(orderId, parser)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> bindDevice(String title, Long id) {
        // bindDevice is served by pickGoods on the FridgeOrderApi, taking title and id unchanged.
        return productApi.pickGoods(title, id)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> bindClientId(String title, String status) {
        return accountApi.bindClientId(title, status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<CommentParserRecord>> getComments(String account, String cycleId, int page, int count) {
        // getComments is served by getRatings; page and count pass through as given, so the first
        // page index and any zero or negative count are handled by the service.
        return orderApi.getRatings(account, cycleId, page, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<IncomeParser.IncomeInfo>> getIncomeList(String orderId, String token, int status, int count, int cacheStatus) {
        return orderApi.getIncome(orderId, token, status, count, cacheStatus)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<BonusPoolParser> getBonusPool(String msg, String type, final int id, String item) {
        // final on id only stops reassignment inside this method and has no effect on the call.
        return distributionApi.getBonusPool(msg, type, id, item)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> tagStallOvertime(String deliverId, String expressId, String shopId) {
        return productApi.tagStallOvertime(deliverId, expressId, shopId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<LoginInfoParser> login(Map<String, String> map) {
        // The caller's map is passed unchanged and its keys are chosen by the caller; the same
        // holds for every Map-taking method below.
        return accountApi.login(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> receiveOrder(final Long id, String item) {
        return productApi.receiveOrder(id, item)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<OrderDetailParser> getOrderDetail(Long id, String name, int status) {
        // getOrderDetail is served by viewOrder on the FridgeOrderApi.
        return productApi.viewOrder(id, name, status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> updateSelfTakeStatus(Long id, String title, int status, String msg) {
        // updateSelfTakeStatus is served by updatePointsOrderStatus, with remark text passed as
        // msg.
        return productApi.updatePointsOrderStatus(id, title, status, msg)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> getPersonStatus(String name) {
        return accountApi.getPersonStatus(name)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<IndexMessage> getIndexMessage(String orderId, int status) {
        // getIndexMessage is served by getSuperscript.
        return productApi.getSuperscript(orderId, status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<RecordsParser>> getRecords(String account, int page, int count) {
        // getRecords is served by getForPickup, with paging values passed through unchanged.
        return productApi.getForPickup(account, page, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<OrderRecordsParser>> getOrderHistory(String title, int status, int count, int type) {
        return productApi.getOrderList(title, status, count, type)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> signUpCourse(String name, String courseId) {
        // signUpCourse is served by applyCourse on the DeliverymanApi.
        return accountApi.applyCourse(name, courseId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<PunishParser>> getPunishRecords(String deliverId, String arrivalTime, int page, int count) {
        // getNegativeRecords receives arrivalTime first and deliverId second, the reverse of this
        // method's own parameter order; reordering either side changes which value reaches each
        // service parameter.
        return orderApi.getNegativeRecords(arrivalTime, deliverId, page, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> bindPhone(String type, String phone, String losId) {
        return orderApi.bindPhone(type, phone, losId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> updatePersonStatus(Map<String, String> map) {
        return orderApi.updatePersonStatus(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> getWardenTel(String id) {
        // getWardenTel is served by getWarden on the CenterService and yields a String.
        return orderApi.getWarden(id)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<MyInComeTwoParser> getIncomeTwo(String title, int count) {
        return distributionApi.getMyIncomeTwo(title,count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<MessageParser.Message>> getMessages(String account, int page, int count) {
        return orderApi.getMessages(account, page, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<CourseListParser.Record> getCourseDetail(String token, String courseId) {
        return accountApi.getCourse(token, courseId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> resetPassword(Map<String, String> map) {
        // resetPassword is served by loginWithPassword, passing the map unchanged and yielding a
        // String.
        return accountApi.loginWithPassword(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<List<CardParser>> getCards(String token) {
        // getCards yields a plain List rather than PageData, so no paging values are sent.
        return distributionApi.getBankCards(token)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> sendCode(String token, int itemId) {
        // sendCode, sendVeriCode (via sendMobileCode) and requestCode (via sendBindCardCode) each
        // reach a different WalletApi method, so changing one does not affect the others.
        return distributionApi.sendCode(token, itemId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<MyIncomeDeliverParser> getDeliverIncome(String title, int page, int count) {
        return distributionApi.getDeliverIncome(title, page, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> updateAvatar(String type, String avatar) {
        return orderApi.updateAvatar(type, avatar)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> checkVeriCode(Map<String, String> map) {
        // checkVeriCode is served by validateMobile on the DeliverymanApi, a different path from
        // verifyMobile on the CenterService below.
        return accountApi.validateMobile(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PersonalInfoParser> getPersonalInfo(String name) {
        return orderApi.getPersonalCenter(name)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<CashInfoParser> getCashInfo(String orderId, int status) {
        return distributionApi.getCashInfo(orderId, status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<PageData<DepositParser>> getDeposits(String phoneNum, int status, int count) {
        return distributionApi.getDeposits(phoneNum, status, count)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> logout(String code, String phone) {
        return orderApi.logout(code, phone)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<CheckCardInfoParser> checkCardInfo(Map<String, String> map) {
        // checkCardInfo is served by verifyBankCard with a map, while verifyCardInfo uses
        // getBankCardInfo with a single string.
        return distributionApi.verifyBankCard(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<MyIncomeDataParser> getMyIncome(String orderId) {
        return distributionApi.getMyIncome(orderId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> pointsPickGoods(String code, String phone) {
        return productApi.pointsPickGoods(code, phone)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<GetCodeResultParser> requestCode(Map<String, String> map) {
        // requestCode is served by sendBindCardCode and yields a GetCodeResultParser rather than a
        // String.
        return distributionApi.sendBindCardCode(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<StationIncomeDataParser> getStationIncome(String orderId) {
        return distributionApi.getStationIncome(orderId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<List<OrderRecordsParser>> searchOrders(String orderId, String cycleId) {
        return productApi.searchOrders(orderId, cycleId)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Boolean> bindBankCard(Map<String, String> map) {
        // bindBankCard is served by submitValidateCode with the caller's map.
        return distributionApi.submitValidateCode(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<VeriCardInfoParser> verifyCardInfo(String title) {
        return distributionApi.getBankCardInfo(title)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<BadCommentMoreParser> getBadCommentMore(String title, String type) {
        return orderApi.viewMoreComments(title,type)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> unbindCard(Map<String, String> map) {
        return distributionApi.unbindBankCard(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<WalletManagerParser> getWalletManager(String token) {
        return distributionApi.getWalletManager(token)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> verifyMobile(String msg, String code) {
        // verifyMobile goes to the CenterService with msg and code in the order given.
        return orderApi.verifyMobile(msg, code)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> withdraw(Map<String, String> map) {
        // withdraw is served by inputPassword; every withdrawal detail reaches the service only
        // through the caller's map.
        return distributionApi.inputPassword(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<AccountStatusParser> getAccountStatus(String name) {
        return distributionApi.getAccountStatus(name)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> saveFridgeSettings(Map<String, String> map) {
        // saveFridgeSettings is served by saveFridgeArg and yields an Integer.
        return productApi.saveFridgeArg(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> checkRealName(String status) {
        // checkRealName is served by isRealName and yields a String, not a Boolean.
        return distributionApi.isRealName(status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<String> sendVeriCode(String status) {
        return distributionApi.sendMobileCode(status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<FridgeNfParser> getFridgeNf(String status) {
        return productApi.getFridgeNf(status)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }

    @Override
    public Observable<Integer> getRemainCount(String id) {
        // The value 3 is fixed here and sent as recordAccess's second argument on every call;
        // callers cannot choose it, so changing it changes every request this method makes.
        int msg = 3;
        return productApi.recordAccess(id, msg)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.handleResult());
    }
}
