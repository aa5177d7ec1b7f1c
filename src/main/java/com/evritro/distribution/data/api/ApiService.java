/*
 * Declares the app's business calls as a plain interface with no HTTP annotations, so each
 * operation is a method whose Observable emits a model, a Boolean, Integer or String status, a
 * List, or a PageData page. Inputs come in three shapes: loose identifier arguments, a Map<String,
 * String> of fields, or one request object. Many methods match CenterService endpoints by name and
 * argument set. Here deliverId is sometimes a Long paired with a token and sometimes a String, so
 * callers must pass the type each method declares.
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

import java.util.List;
import java.util.Map;

/**
 * 业务数据请求接口
 */

public interface ApiService {

    /**
     * Every method returns io.reactivex.Observable of the payload type itself, with none of the response or
     * ResponseParser nesting seen in CenterService.
     */
    io.reactivex.Observable<FridgeParser> getFridge();

    /**
     * The emitted value is typed only as Object, so callers cannot read anything from it without a
     * cast.
     */
    io.reactivex.Observable<Object> reportShare(int type);

    /**
     * The whole CertificationInfoParser is passed as one request object, and the outcome is
     * reported as a Boolean.
     */
    io.reactivex.Observable<Boolean> submitCertification(CertificationInfoParser certificationInfoParser);

    /**
     * Reports an Integer, while the neighbouring validateCode reports a Boolean, so the two
     * results are checked differently.
     */
    io.reactivex.Observable<Integer> setPassword(SetPasswordParser setPasswordParser);

    io.reactivex.Observable<Boolean> validateCode(ValidateCodeParser validateCodeParser);

    io.reactivex.Observable<Integer> uploadNfcData(NfcDataParser nfcDataParser);

    io.reactivex.Observable<Integer> tagOutOfStack(TagOutOfStackParser tagOutOfStackParser);

    /**
     * From here through updateOrderStatus, the order calls identify a delivery by a Long deliverId
     * plus a token. Most later methods use a String deliverId instead.
     */
    io.reactivex.Observable<Boolean> receiveOrder(
            Long deliverId,
            String token
    );

    /**
     * tagId is an int here, but rethrow takes it as a String.
     */
    io.reactivex.Observable<OrderDetailParser> getOrderDetail(
            Long deliverId,
            String token,
            int tagId
    );

    /**
     * reason is a free String and is the only extra input beyond the delivery, token and tag.
     */
    io.reactivex.Observable<Boolean> updateSelfTakeStatus(
            Long deliverId,
            String token,
            int tagId,
            String reason
    );

    /**
     * The fields go in as a Map, so the key names are chosen by the caller, not by this signature.
     */
    io.reactivex.Observable<GetCodeResultParser> requestCode(Map<String, String> params);

    /**
     * Unlike the neighbouring order calls, no token is passed and tagId is a String.
     */
    io.reactivex.Observable<Boolean> rethrow(Long deliveryId, String tagId);

    io.reactivex.Observable<ProductDetailParser> getProductDetail(
            Long deliverId,
            String token,
            int tagId
    );

    /**
     * state and num are both plain ints, so nothing in the signature limits their range.
     */
    io.reactivex.Observable<Boolean> updateGoodsState(
            Long deliverId,
            String token,
            int tagId,
            int state,
            int num
    );

    io.reactivex.Observable<Boolean> updateOrderStatus(
            Long deliverId,
            String token,
            int tagId,
            String remark
    );

    /**
     * Takes only a phone number. sendVeriCode also takes a mobile, and sendCode adds an int type.
     */
    io.reactivex.Observable<String> getVeriCode(String phone);

    io.reactivex.Observable<VersionInfoParser> getVersionInfo(
            String appId,
            int edition
    );


    /**
     * Paged by pageNumber and pageSize. getOrderHistory emits the same
     * PageData<OrderRecordsParser> shape and adds an int flags argument.
     */
    io.reactivex.Observable<PageData<OrderRecordsParser>> getOrderRecords(
            String deliverId,
            int pageNumber,
            int pageSize
    );

    /**
     * Emits pages of CourseListParser.Record, the same element type that getCourseDetail emits
     * singly.
     */
    io.reactivex.Observable<PageData<CourseListParser.Record>> getCourseList(
            String deliverId,
            int type,
            int pageNumber,
            int pageSize
    );

    io.reactivex.Observable<CourseListParser.Record> getCourseDetail(
            String deliverId,
            String id
    );


    io.reactivex.Observable<Boolean> bindClientId(
            String deliverId,
            String clientId
    );

    /**
     * Unlike bindClientId, the second argument here is a Long id, not a String.
     */
    io.reactivex.Observable<Boolean> bindDevice(
            String deliverId,
            Long id
    );

    io.reactivex.Observable<Boolean> tagStallOvertime(
            String deliverId,
            String expressId,
            String shopId
    );

    /**
     * Takes a Map of fields, like requestCode and checkVeriCode, and emits a String.
     */
    io.reactivex.Observable<String> resetPassword(Map<String, String> params);

    /**
     * Takes the same arguments as CenterService.submitFeedback, which puts psDeliverId into the
     * URL path.
     */
    io.reactivex.Observable<Boolean> submitFeedback(String psDeliverId, FeedbackInfoParser request);

    /**
     * Takes the same arguments, in the same order, as CenterService.getRatings.
     */
    io.reactivex.Observable<PageData<CommentParserRecord>> getComments(
            String deliverId,
            String arrivalTime,
            int pageNumber,
            int pageSize
    );

    /**
     * The parameter is named arriveTime, matching the query key used by CenterService.getIncome.
     */
    io.reactivex.Observable<PageData<IncomeParser.IncomeInfo>> getIncomeList(
            String deliverId,
            String arriveTime,
            int type,
            int pageNumber,
            int pageSize
    );

    /**
     * arrivalTime and date are both Strings, so their formats are set by the caller.
     */
    io.reactivex.Observable<BonusPoolParser> getBonusPool(
            String deliverId,
            String arrivalTime,
            int type,
            String date
    );

    io.reactivex.Observable<Integer> saveFridgeSettings(Map<String, String> params);


    io.reactivex.Observable<PageData<OrderRecordsParser>> getOrderHistory(
            String deliverId,
            int flags,
            int pageNumber,
            int pageSize
    );

    io.reactivex.Observable<IndexMessage> getIndexMessage(String deliverId, int id);

    io.reactivex.Observable<PageData<RecordsParser>> getRecords(
            String deliverId,
            int pageNumber,
            int pageSize
    );

    /**
     * courseId comes before deliverId. Both are Strings, so swapped arguments still compile.
     */
    io.reactivex.Observable<Integer> signUpCourse(String courseId, String deliverId);

    io.reactivex.Observable<Integer> getRemainCount(String deliverId);

    io.reactivex.Observable<FridgeNfParser> getFridgeNf(String deliverId);

    /**
     * Emits the same PersonalInfoParser that CenterService.getPersonalCenter wraps in Result and
     * ResponseParser.
     */
    io.reactivex.Observable<PersonalInfoParser> getPersonalInfo(String deliverId);

    io.reactivex.Observable<Integer> getPersonStatus(String deliverId);

    /**
     * Binding reports a Boolean, while unbindCard, which also takes a Map, reports a String.
     */
    io.reactivex.Observable<Boolean> bindBankCard(Map<String, String> params);

    /**
     * Same two String arguments as CenterService.viewMoreComments.
     */
    io.reactivex.Observable<BadCommentMoreParser> getBadCommentMore(String objId, String orderId);

    /**
     * deliverId comes first here, while CenterService.getNegativeRecords takes arrivalTime first.
     * Both are Strings, so a mix-up compiles silently.
     */
    io.reactivex.Observable<PageData<PunishParser>> getPunishRecords(String deliverId,
                                                            String arrivalTime,
                                                            int pageNumber,
                                                            int pageSize);


    io.reactivex.Observable<PageData<MessageParser.Message>> getMessages(String deliverId, int pageNumber,
                                                                int pageSize);

    io.reactivex.Observable<Boolean> checkVeriCode(Map<String, String> params);

    /**
     * Returns a plain List rather than PageData, so there are no paging arguments.
     */
    io.reactivex.Observable<List<CardParser>> getCards(String deliverId);

    io.reactivex.Observable<CashInfoParser> getCashInfo(String deliverId, int type);

    io.reactivex.Observable<VeriCardInfoParser> verifyCardInfo(String cardNumber);

    /**
     * authCode and amount are longs, while flow is a String and accountType an int.
     */
    io.reactivex.Observable<WithdrawChargeInfoParser> getWithdrawCharge(String deliverId,
                                                               int accountType,
                                                               String flow,
                                                               long authCode,
                                                               long amount);

    io.reactivex.Observable<WalletManagerParser> getWalletManager(String deliverId);

    io.reactivex.Observable<String> unbindCard(Map<String, String> params);

    io.reactivex.Observable<String> sendVeriCode(String mobile);

    io.reactivex.Observable<String> checkRealName(String deliverId);

    /**
     * The mobile argument lines up with the mobileno query key in CenterService.bindPhone.
     */
    io.reactivex.Observable<String> bindPhone(String psDeliverId, String mobile,
                                     String code);

    io.reactivex.Observable<String> verifyMobile(String psDeliverId, String mobile);

    /**
     * Takes the same single argument as CenterService.getWarden.
     */
    io.reactivex.Observable<String> getWardenTel(String psDeliverId);

    /**
     * Takes a Map of fields and reports an Integer, as CenterService.updatePersonStatus does
     * inside its wrappers.
     */
    io.reactivex.Observable<Integer> updatePersonStatus(Map<String, String> params);

    io.reactivex.Observable<Integer> updateAvatar(String deliverId, String headerUrl);


    /**
     * Uses a String deliverId with a token, unlike the Long deliverId used by the order calls
     * above.
     */
    io.reactivex.Observable<Boolean> logout(String deliverId, String token);


    io.reactivex.Observable<MyIncomeDataParser> getMyIncome(String deliverId);

    /**
     * Takes paging arguments but emits MyIncomeDeliverParser rather than a PageData page.
     */
    io.reactivex.Observable<MyIncomeDeliverParser> getDeliverIncome(String deliverId, int pageNumber,
                                                           int pageSize);

    io.reactivex.Observable<StationIncomeDataParser> getStationIncome(String deliverId);

    io.reactivex.Observable<PageData<DepositParser>> getDeposits(String deliverId, int pageNumber,
                                                        int pageSize);

    /**
     * arrivalTime is an int here, while every other method in this interface takes it as a String.
     */
    io.reactivex.Observable<MyInComeTwoParser> getIncomeTwo(String deliverId, int arrivalTime);

    io.reactivex.Observable<CheckCardInfoParser> checkCardInfo(Map<String, String> params);

    /**
     * keyword comes before deliverId, and results come back as an unpaged List.
     */
    io.reactivex.Observable<List<OrderRecordsParser>> searchOrders(String keyword, String deliverId);

    io.reactivex.Observable<LoginInfoParser> login(Map<String, String> params);

    /**
     * The only identifier argument is named id rather than deliverId.
     */
    io.reactivex.Observable<AccountStatusParser> getAccountStatus(String id);

    /**
     * Takes its fields as a Map and reports the outcome as a String.
     */
    io.reactivex.Observable<String> withdraw(Map<String, String> params);

    io.reactivex.Observable<Boolean> pointsPickGoods(String deliverId, String expressId);

    io.reactivex.Observable<String> sendCode(String mobile, int type);


}
