/*
 * Declares Retrofit endpoints for the personal-center screens, and Retrofit generates the
 * implementation. Each relative path is resolved against the base URL that Retrofit is configured
 * with. Most calls are GETs whose arguments become query parameters. updatePersonStatus,
 * submitFeedback and submitComplain are POSTs that send a body, and submitFeedback also fills a
 * path segment. Each Observable emits a retrofit2 Result, so network failures arrive as an error
 * Result and non-2xx replies as a Result holding that response, rather than as onError signals.
 * Callers must inspect the Result before unwrapping ResponseParser.
 */
package com.evritro.distribution.data.api;

import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.center.FeedbackInfoParser;
import com.evritro.distribution.model.center.IncomeParser;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.center.PunishParser;
import com.evritro.distribution.model.center.comment.BadCommentMoreParser;
import com.evritro.distribution.model.center.comment.CommentParserRecord;
import com.evritro.distribution.model.distribution.ComplainObjectParser;
import com.evritro.distribution.model.distribution.ComplainParser;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 我的中心api
 */

public interface CenterService {

    /**
     * Every result is nested inside both retrofit2.adapter.rxjava2.Result and ResponseParser before the
     * payload type.
     */
    @retrofit2.http.GET("myCenter")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<PersonalInfoParser>>> getPersonalCenter(@Query("deliverId") String deliverId);

    /**
     * Paging uses the query keys pageNumber and pageSize. arrivalTime is sent as a String, so its
     * format is set by the caller.
     */
    @retrofit2.http.GET("myCenter/rating")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<PageData<CommentParserRecord>>>> getRatings(@Query("deliverId") String deliverId,
                                                                                                          @Query("arrivalTime") String arrivalTime,
                                                                                                          @Query("pageNumber") int pageNumber,
                                                                                                          @Query("pageSize") int pageSize);


    /**
     * The Java parameter is named arrivalTime, but the query key sent is arriveTime. Only the key
     * reaches the server.
     */
    @retrofit2.http.GET("myCenter/income")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<PageData<IncomeParser.IncomeInfo>>>> getIncome(
            @Query("deliverId") String deliverId,
            @Query("arriveTime") String arrivalTime,
            @Query("type") int type,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);


    /**
     * The phone number goes under the key mobileno, as in verifyMobile, and the ID key here is
     * psDeliverId rather than deliverId.
     */
    @retrofit2.http.GET("myCenter/bindPhone")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<String>>> bindPhone(@Query("psDeliverId") String psDeliverId,
                                                                                  @Query("mobileno") String mobileno,
                                                                                  @Query("code") String code);

    @retrofit2.http.GET("myCenter/verifyMobileno")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<String>>> verifyMobile(@Query("psDeliverId") String psDeliverId,
                                                                                     @Query("mobileno") String mobileno);

    @retrofit2.http.GET("myCenter/help/warden")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<String>>> getWarden(@Query("psDeliverId") String psDeliverId);

    @POST("myCenter/updatePersonStatus")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<Integer>>> updatePersonStatus(@retrofit2.http.Body Map<String, String> params);


    /**
     * This path sits under deliveryman/ rather than myCenter/. The deliverId argument is sent as
     * psDeliverId, and both it and the token travel in the URL query.
     */
    @retrofit2.http.GET("deliveryman/loginout")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<Boolean>>> logout(@Query("psDeliverId") String deliverId,
                                                                                @Query("token") String token);

    /**
     * arrivalTime comes before deliverId. Both are Strings, so swapped arguments still compile.
     */
    @retrofit2.http.GET("myCenter/negative")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<PageData<PunishParser>>>> getNegativeRecords(
            @Query("arrivalTime") String arrivalTime,
            @Query("deliverId") String deliverId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);


    /**
     * Both identifiers go out as query parameters, and the reply is a single BadCommentMoreParser
     * rather than a page.
     */
    @retrofit2.http.GET("myCenter/viewMore")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<BadCommentMoreParser>>> viewMoreComments(@Query("objId") String objId,
                                                                                                       @Query("orderId") String orderId);

    @retrofit2.http.GET("myCenter/messages")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<PageData<MessageParser.Message>>>> getMessages(
            @Query("deliverId") String deliverId,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);


    /**
     * Retrofit replaces {psDeliverId} with the URL-encoded argument, and FeedbackInfoParser
     * becomes the request body.
     */
    @POST("myCenter/help/feedback/{psDeliverId}")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<Boolean>>> submitFeedback(@Path("psDeliverId") String psDeliverId, @retrofit2.http.Body FeedbackInfoParser info);

    @POST("myCenter/complain/saveComplain")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<Boolean>>> submitComplain(@retrofit2.http.Body ComplainParser complainInfo);

    /**
     * type is an int query parameter, and the ID is sent under the key psDeliverId.
     */
    @retrofit2.http.GET("myCenter/complain/complainObject")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<ComplainObjectParser>>> getComplainObject(@Query("psDeliverId") String deliverId, @Query("type") int type);

    /**
     * A GET carries this change, so headerUrl travels as a query parameter that Retrofit
     * percent-encodes.
     */
    @retrofit2.http.GET("myCenter/setting/changeHeader")
    io.reactivex.Observable<retrofit2.adapter.rxjava2.Result<ResponseParser<Integer>>> updateAvatar(@Query("deliverId") String deliverId, @Query("headerUrl") String headerUrl);
}
