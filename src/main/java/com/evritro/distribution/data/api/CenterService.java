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

import retrofit2.b.o;
import retrofit2.b.s;
import retrofit2.b.t;

/**
 * 我的中心api
 */

public interface CenterService {

    /**
     * Every result is nested inside both retrofit2.adapter.rxjava2.d and ResponseParser before the
     * payload type.
     */
    @retrofit2.b.f(a = "myCenter")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<PersonalInfoParser>>> getPersonalCenter(@t(a = "deliverId") String deliverId);

    @retrofit2.b.f(a = "myCenter/rating")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<PageData<CommentParserRecord>>>> getRatings(@t(a = "deliverId") String deliverId,
                                                                                                          @t(a = "arrivalTime") String arrivalTime,
                                                                                                          @t(a = "pageNumber") int pageNumber,
                                                                                                          @t(a = "pageSize") int pageSize);


    /**
     * The Java parameter arrivalTime is sent under the name arriveTime; changing that string
     * changes what the server receives.
     */
    @retrofit2.b.f(a = "myCenter/income")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<PageData<IncomeParser.IncomeInfo>>>> getIncome(
            @t(a = "deliverId") String deliverId,
            @t(a = "arriveTime") String arrivalTime,
            @t(a = "type") int type,
            @t(a = "pageNumber") int pageNumber,
            @t(a = "pageSize") int pageSize);


    /**
     * The phone number goes out under the name mobileno, so callers holding a mobile value pass it
     * here unchanged.
     */
    @retrofit2.b.f(a = "myCenter/bindPhone")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<String>>> bindPhone(@t(a = "psDeliverId") String psDeliverId,
                                                                                  @t(a = "mobileno") String mobileno,
                                                                                  @t(a = "code") String code);

    @retrofit2.b.f(a = "myCenter/verifyMobileno")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<String>>> verifyMobile(@t(a = "psDeliverId") String psDeliverId,
                                                                                     @t(a = "mobileno") String mobileno);

    @retrofit2.b.f(a = "myCenter/help/warden")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<String>>> getWarden(@t(a = "psDeliverId") String psDeliverId);

    /**
     * The map is passed whole, so its keys must already match the field names the server expects.
     */
    @o(a = "myCenter/updatePersonStatus")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<Integer>>> updatePersonStatus(@retrofit2.b.a Map<String, String> params);


    /**
     * This path sits under deliveryman rather than myCenter, and the deliverId argument is sent
     * under the name psDeliverId.
     */
    @retrofit2.b.f(a = "deliveryman/loginout")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<Boolean>>> logout(@t(a = "psDeliverId") String deliverId,
                                                                                @t(a = "token") String token);

    /**
     * arrivalTime comes before deliverId here, unlike the other myCenter methods.
     */
    @retrofit2.b.f(a = "myCenter/negative")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<PageData<PunishParser>>>> getNegativeRecords(
            @t(a = "arrivalTime") String arrivalTime,
            @t(a = "deliverId") String deliverId,
            @t(a = "pageNumber") int pageNumber,
            @t(a = "pageSize") int pageSize);


    @retrofit2.b.f(a = "myCenter/viewMore")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<BadCommentMoreParser>>> viewMoreComments(@t(a = "objId") String objId,
                                                                                                       @t(a = "orderId") String orderId);

    @retrofit2.b.f(a = "myCenter/messages")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<PageData<MessageParser.Message>>>> getMessages(
            @t(a = "deliverId") String deliverId,
            @t(a = "pageNumber") int pageNumber, @t(a = "pageSize") int pageSize);


    /**
     * The annotation name must stay identical to the {psDeliverId} placeholder in the path string.
     */
    @o(a = "myCenter/help/feedback/{psDeliverId}")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<Boolean>>> submitFeedback(@s(a = "psDeliverId") String psDeliverId, @retrofit2.b.a FeedbackInfoParser info);

    @o(a = "myCenter/complain/saveComplain")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<Boolean>>> submitComplain(@retrofit2.b.a ComplainParser complainInfo);

    /**
     * This endpoint sends the id as psDeliverId while ratings and income send deliverId, so each
     * name has to match its own endpoint.
     */
    @retrofit2.b.f(a = "myCenter/complain/complainObject")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<ComplainObjectParser>>> getComplainObject(@t(a = "psDeliverId") String deliverId, @t(a = "type") int type);

    @retrofit2.b.f(a = "myCenter/setting/changeHeader")
    io.reactivex.g<retrofit2.adapter.rxjava2.d<ResponseParser<Integer>>> updateAvatar(@t(a = "deliverId") String deliverId, @t(a = "headerUrl") String headerUrl);
}
