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
     * Every method returns io.reactivex.g of the payload type itself, with none of the response or
     * ResponseParser nesting seen in CenterService.
     */
    io.reactivex.g<FridgeParser> getFridge();

    io.reactivex.g<Object> getItem(int page);

    io.reactivex.g<Boolean> submitCertification(CertificationInfoParser certificationInfoParser);

    io.reactivex.g<Integer> setPassword(SetPasswordParser setPasswordParser);

    io.reactivex.g<Boolean> validateCode(ValidateCodeParser validateCodeParser);

    io.reactivex.g<Integer> uploadNfcData(NfcDataParser nfcDataParser);

    io.reactivex.g<Integer> tagOutOfStack(TagOutOfStackParser tagOutOfStackParser);

    /**
     * The order methods from here to updateOrderRemark take deliverId as Long, while the account
     * and record methods further down take it as String.
     */
    io.reactivex.g<Boolean> confirmOrder(
            Long deliverId,
            String token
    );

    io.reactivex.g<OrderDetailParser> getOrderDetail(
            Long deliverId,
            String token,
            int tagId
    );

    io.reactivex.g<Boolean> rejectOrder(
            Long deliverId,
            String token,
            int tagId,
            String reason
    );

    /**
     * Map-based methods carry their fields as string keys, so the compiler checks neither the key
     * names nor whether required keys are present.
     */
    io.reactivex.g<GetCodeResultParser> requestCode(Map<String, String> params);

    /**
     * This method names it deliveryId and takes tagId as a String, unlike the int tagId of the
     * neighbouring order methods.
     */
    io.reactivex.g<Boolean> checkOrderStatus(Long deliveryId, String tagId);

    io.reactivex.g<ProductDetailParser> getProductDetail(
            Long deliverId,
            String token,
            int tagId
    );

    io.reactivex.g<Boolean> updateGoodsState(
            Long deliverId,
            String token,
            int tagId,
            int state,
            int num
    );

    io.reactivex.g<Boolean> updateOrderRemark(
            Long deliverId,
            String token,
            int tagId,
            String remark
    );

    /**
     * tagId is a String here as well, not an int.
     */
    io.reactivex.g<String> getTokenValue(String tagId);

    io.reactivex.g<VersionInfoParser> getVersionInfo(
            String appId,
            int edition
    );


    /**
     * Paged methods take pageNumber before pageSize and return results wrapped in PageData.
     */
    io.reactivex.g<PageData<OrderRecordsParser>> getOrderRecords(
            String deliverId,
            int pageNumber,
            int pageSize
    );

    io.reactivex.g<PageData<CourseListParser.Record>> getCourseList(
            String deliverId,
            int type,
            int pageNumber,
            int pageSize
    );

    io.reactivex.g<CourseListParser.Record> getCourseRecord(
            String deliverId,
            String id
    );


    io.reactivex.g<Boolean> modifyPhone(
            String deliverId,
            String mobile
    );

    io.reactivex.g<Boolean> changePassword(
            String deliverId,
            String password
    );

    io.reactivex.g<Boolean> bindDevice(
            String deliverId,
            Long id
    );

    io.reactivex.g<Boolean> resetPassword(
            String mobile,
            String code,
            String password
    );

    /**
     * psDeliverId travels separately from the feedback body; CenterService.submitFeedback places
     * it in the path.
     */
    io.reactivex.g<Boolean> submitFeedback(String psDeliverId, FeedbackInfoParser request);

    io.reactivex.g<PageData<CommentParserRecord>> getComments(
            String deliverId,
            String arrivalTime,
            int pageNumber,
            int pageSize
    );

    /**
     * The date parameter is named arriveTime, matching the arriveTime query name in
     * CenterService.getIncome, while most other methods use arrivalTime.
     */
    io.reactivex.g<PageData<IncomeParser.IncomeInfo>> getIncomeList(
            String deliverId,
            String arriveTime,
            int type,
            int pageNumber,
            int pageSize
    );

    io.reactivex.g<BonusPoolParser> getBonusPool(
            String deliverId,
            String arrivalTime,
            int type,
            String date
    );

    io.reactivex.g<String> submitSettings(Map<String, String> params);

    io.reactivex.g<Integer> countNotices(Map<String, String> params);


    io.reactivex.g<PageData<OrderRecordsParser>> getOrderHistory(
            String deliverId,
            int flags,
            int pageNumber,
            int pageSize
    );

    io.reactivex.g<IndexMessage> getIndexMessage(String deliverId, int id);

    io.reactivex.g<PageData<RecordsParser>> getRecords(
            String deliverId,
            int pageNumber,
            int pageSize
    );

    io.reactivex.g<Integer> queryCount(String deliverId, String flags);

    io.reactivex.g<Integer> getRemainCount(String deliverId);

    io.reactivex.g<FridgeNfParser> getFridgeNf(String deliverId);

    io.reactivex.g<PersonalInfoParser> getPersonalInfo(String deliverId);

    io.reactivex.g<Integer> getUnreadCount(String deliverId);

    io.reactivex.g<String> saveData(Map<String, String> params);

    io.reactivex.g<BadCommentMoreParser> getBadCommentMore(String objId, String orderId);

    /**
     * Parameters run deliverId then arrivalTime, the reverse of CenterService.getNegativeRecords,
     * so arguments must be matched by meaning, not by position, when forwarding.
     */
    io.reactivex.g<PageData<PunishParser>> getPunishRecords(String deliverId,
                                                            String arrivalTime,
                                                            int pageNumber,
                                                            int pageSize);


    io.reactivex.g<PageData<MessageParser.Message>> getMessages(String deliverId, int pageNumber,
                                                                int pageSize);

    io.reactivex.g<Boolean> checkUpdate(Map<String, String> params);

    io.reactivex.g<List<CardParser>> getCards(String deliverId);

    io.reactivex.g<CashInfoParser> getCashInfo(String deliverId, int type);

    io.reactivex.g<Boolean> checkCard(Map<String, String> params);

    io.reactivex.g<VeriCardInfoParser> getVeriCardInfo(String deliverId);

    /**
     * authCode and amount are long, so a code with leading zeros loses them: 0123 becomes 123.
     */
    io.reactivex.g<WithdrawChargeInfoParser> getWithdrawCharge(String deliverId,
                                                               int accountType,
                                                               String flow,
                                                               long authCode,
                                                               long amount);

    io.reactivex.g<WalletManagerParser> getWalletManager(String deliverId);

    io.reactivex.g<String> uploadVersion(String deliverId, int type);

    //上传本地异常捕获日志信息
    io.reactivex.g<String> uploadLog(Map<String, String> params);

    io.reactivex.g<String> getPolicy(String type);

    io.reactivex.g<String> getAgreement(String deliverId);

    /**
     * Named mobile here; CenterService.bindPhone sends the same value under the name mobileno.
     */
    io.reactivex.g<String> bindPhone(String psDeliverId, String mobile,
                                     String code);

    io.reactivex.g<String> verifyMobile(String psDeliverId, String mobile);

    io.reactivex.g<String> getWarden(String psDeliverId);

    io.reactivex.g<Integer> updatePersonStatus(Map<String, String> params);

    io.reactivex.g<Integer> updateAvatar(String deliverId, String headerUrl);


    /**
     * This deliverId corresponds to CenterService.logout, which sends it under the name
     * psDeliverId.
     */
    io.reactivex.g<Boolean> logout(String deliverId, String token);


    io.reactivex.g<MyIncomeDataParser> getMyIncome(String deliverId);

    io.reactivex.g<MyIncomeDeliverParser> getDeliverIncome(String deliverId, int pageNumber,
                                                           int pageSize);

    io.reactivex.g<StationIncomeDataParser> getStationIncome(String deliverId);

    io.reactivex.g<PageData<DepositParser>> getDeposits(String deliverId, int pageNumber,
                                                        int pageSize);

    /**
     * arrivalTime is an int here, whereas every other arrivalTime in this interface is a String.
     */
    io.reactivex.g<MyInComeTwoParser> getIncomeTwo(String deliverId, int arrivalTime);

    io.reactivex.g<CheckCardInfoParser> checkCardInfo(Map<String, String> params);

    io.reactivex.g<List<OrderRecordsParser>> getOrderList(String deliverId, String tagId);

    io.reactivex.g<LoginInfoParser> login(Map<String, String> params);

    io.reactivex.g<AccountStatusParser> getAccountStatus(String id);


}
