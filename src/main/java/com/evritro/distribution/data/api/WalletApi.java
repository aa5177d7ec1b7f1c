/*
 * Declares the Retrofit calls for a deliveryman's wallet: password and SMS code checks, bank card
 * binding and lookup, withdrawals, deposits and income figures. Each method returns an RxJava
 * Observable that emits one Result, which holds either the HTTP response with its ResponseParser
 * envelope or the network error, so failures reach subscribers as values instead of through
 * onError. Relative paths resolve against the base URL of the Retrofit instance that creates the
 * interface. Some endpoints are reached by two methods with different parse types or parameters,
 * such as myCenter/walletManager through getWalletManager and getAccountStatus.
 */
package com.evritro.distribution.data.api;

import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.ResponseParser;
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

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * API of distribution wallet account data
 */
public interface WalletApi {

    /**
     * 设置钱包密码
     * @param setPwdRequestParser 设置钱包密码的请求数据
     */
    @POST("myCenter/myAccount/setPassword")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> setPassword(@Body SetPasswordParser setPwdRequestParser);


    /**
     * 验证钱包短信验证码是否正确
     * @param codeRequestParser 输入的验证码
     */
    @POST("myCenter/myAccount/validateCode")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> validateCode(@Body ValidateCodeParser codeRequestParser);

    /**
     * 获取配送员绑定的银行卡
     * @param psDeliverId 配送员账号
     */
    @GET("myCenter/myAccount/bankCard")
    io.reactivex.Observable<Result<ResponseParser<List<CardParser>>>> getBankCards(@Query("psDeliverId") String psDeliverId);

    /**
     * 发送验证码
     * @param mobileno 手机号码
     * @param type 类型
     */
    @GET("myCenter/myAccount/sendCode")
    io.reactivex.Observable<Result<ResponseParser<String>>> sendCode(@Query("mobileno") String mobileno, @Query("type") int type);


    /**
     * 获取配送员收益
     * @param pageSize 每一页数据条数
     */
    @GET("account/deliverIncome")
    io.reactivex.Observable<Result<ResponseParser<MyIncomeDeliverParser>>> getDeliverIncome(@Query("psDeliverId") String psDeliverId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Each argument becomes one query parameter, and three go out under names that differ from the
     * Java names: account is sent as bankCard, money as cash and totalMoney as poundage. The longs
     * are written as plain decimal text, so confirmCash("d1", 1, "c", 1000, 10) requests
     * confirmCash?psDeliverId=d1&accountType=1&bankCard=c&cash=1000&poundage=10. Retrofit drops a
     * null psDeliverId or account from the query.
     */
    @GET("myCenter/myAccount/confirmCash")
    io.reactivex.Observable<Result<ResponseParser<WithdrawChargeInfoParser>>> confirmCash(@Query("psDeliverId") String psDeliverId,
            @Query("accountType") int accountType, @Query("bankCard") String account, @Query("cash") long money, @Query("poundage") long totalMoney);

    /**
     * 奖池金额接口
     * param beginTime 时间段起始点
     * param endTime   终点
     * param types     金额类型
     */
    @GET("myCenter/bonusPool")
    io.reactivex.Observable<Result<ResponseParser<BonusPoolParser>>> getBonusPool(@Query("beginTime") String beginTime, @Query("endTime") String endTime, @Query("types") int types, @Query("psDeliverId") String psDeliverId);

    /**
     * The map is the whole request body and is serialized by the Retrofit instance's converter.
     * Its keys are not fixed here, so callers must supply the names the endpoint expects.
     */
    @POST("myCenter/myAccount/bankCardVerify")
    io.reactivex.Observable<Result<ResponseParser<CheckCardInfoParser>>> verifyBankCard(@Body Map<String, String> params);

    /**
     * The card number is sent as the cardNumber query value, so it appears in the request URL and
     * not in a body.
     */
    @GET("myCenter/myAccount/bankCardInfo")
    io.reactivex.Observable<Result<ResponseParser<VeriCardInfoParser>>> getBankCardInfo(@Query("cardNumber") String cardNumber);

    /**
     * The int level is sent as decimal text, so level 2 adds level=2 to the query next to
     * psDeliverId.
     */
    @GET("account/myIncomeTwo")
    io.reactivex.Observable<Result<ResponseParser<MyInComeTwoParser>>> getMyIncomeTwo(@Query("psDeliverId") String psDeliverId, @Query("level") int level);

    /**
     * Paged like the other list calls: pageNumber and pageSize go out as query values, and the
     * DepositParser records come back inside PageData.
     */
    @GET("myCenter/deposit")
    io.reactivex.Observable<Result<ResponseParser<PageData<DepositParser>>>> getDeposits(@Query("psDeliverId") String psDeliverId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);


    /**
     * Calls the same endpoint as validateCode but sends a free-form map as the body instead of a
     * ValidateCodeParser. The body's fields therefore depend on the keys the caller puts in.
     */
    @POST("myCenter/myAccount/validateCode")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> submitValidateCode(@Body Map<String, String> params);

    /**
     * Unlike getDeliverIncome, this income call takes no paging values.
     */
    @GET("account/myIncome")
    io.reactivex.Observable<Result<ResponseParser<MyIncomeDataParser>>> getMyIncome(@Query("psDeliverId") String psDeliverId);

    /**
     * 取现界面提现信息
     * param psDeliverId 配送员账号
     */
    @GET("myCenter/myAccount/toCashInfo")
    io.reactivex.Observable<Result<ResponseParser<CashInfoParser>>> getCashInfo(@Query("psDeliverId") String psDeliverId, @Query("flag") int flag);

    /**
     * 解绑银行卡
     * param params 封装的参数集合
     */
    @POST("myCenter/myAccount/unbindBankcard")
    io.reactivex.Observable<Result<ResponseParser<String>>> unbindBankCard(@Body Map<String, String> params);

    /**
     * 站长收益接口
     */
    @GET("account/stationIncome")
    io.reactivex.Observable<Result<ResponseParser<StationIncomeDataParser>>> getStationIncome(@Query("psDeliverId") String psDeliverId);

    /**
     * 发送绑定银行卡验证码
     */
    @POST("myCenter/myAccount/bindCardSendCode")
    io.reactivex.Observable<Result<ResponseParser<GetCodeResultParser>>> sendBindCardCode(@Body Map<String, String> params);

    /**
     * 钱包管理
     */
    @GET("myCenter/walletManager")
    io.reactivex.Observable<Result<ResponseParser<WalletManagerParser>>> getWalletManager(@Query("psDeliverId") String psDeliverId);

    /**
     * 提现验证密码输入界面
     */
    @POST("myCenter/myAccount/inputPsw")
    io.reactivex.Observable<Result<ResponseParser<String>>> inputPassword(@Body Map<String, String> params);

    /**
     * 获取钱包信息
     */
    @GET("myCenter/walletManager")
    io.reactivex.Observable<Result<ResponseParser<AccountStatusParser>>> getAccountStatus(@Query("psDeliverId") String psDeliverId);

    /**
     * 检查是否通过实名认证
     * @param psDeliverId 配送员账号
     */
    @GET("myCenter/isRealName")
    io.reactivex.Observable<Result<ResponseParser<String>>> isRealName(@Query("psDeliverId") String psDeliverId);

    /**
     * 发送手机验证码
     * @param mobileNo 手机号码
     */
    @GET("myCenter/myAccount/sendCode")
    io.reactivex.Observable<Result<ResponseParser<String>>> sendMobileCode(@Query("mobileno") String mobileNo);

    /**
     * The absolute URL replaces the Retrofit base URL for this call only. The int argument fills
     * the {type} segment, so 3 requests inviteStat/3. Because the payload type is Object, the
     * converter decides what form the data takes.
     */
    @GET("http://gateway.example:/globalpt/platform/inviteStat/{type}")
    @Streaming
    io.reactivex.Observable<Result<ResponseParser<Object>>> getInviteStat(@Path("type") int mobileNo);

}
