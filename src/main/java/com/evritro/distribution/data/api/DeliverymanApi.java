package com.evritro.distribution.data.api;

import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.model.center.VersionInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.model.training.CourseListParser;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * API of deliveryman data
 */
public interface DeliverymanApi {

    /**
     * 登录
     */
    @POST("deliveryman/login")
    io.reactivex.Observable<Result<ResponseParser<LoginInfoParser>>> login(@Body Map<String, String> params);

    /**
     * 登录，密码登录方式
     */
    @POST("deliveryman/loginPassword")
    io.reactivex.Observable<Result<ResponseParser<String>>> loginWithPassword(@Body Map<String, String> params);


    /**
     * 提交认证信息
     */
    @POST("authentication/deliverymanInfo")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> submitCertification(@Body CertificationInfoParser certificationInfoParser);

    /**
     * 获取验证码
     * @param mobileNo 获取验证码的手机号码
     */
    @GET("deliveryman/identifyCode")
    io.reactivex.Observable<Result<ResponseParser<String>>> getIdentifyCode(@Query("phoneNumber") String mobileNo);

    /**
     * 验证手机号
     */
    @POST("deliveryman/validateMobilephone")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> validateMobile(@Body Map<String, String> params);

    /**
     * 获取配送员认证信息
     * @param psDeliverId 配送员id
     */
    @GET("deliveryman/personStatus/{psDeliverId}")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> getPersonStatus(@Path("psDeliverId") String psDeliverId);

    /**
     * 获取最新版本信息
     * @param apkType 程序标识
     * @param appbit 平台
     */
    @GET("http://gateway.example:/globalpt/apps/latestVersion")
    @Streaming
    io.reactivex.Observable<Result<ResponseParser<VersionInfoParser>>> getLatestVersion(@Query("bundle") String apkType, @Query("platform") int appbit);



    /**
     * 获取配送员的课程
     * @param psDeliverId 配送员id
     * @param pageNumber 页码
     * @param pageSize   每页显示的条数
     * @param types      课程类型
     */
    @GET("trainCourse/list")
    io.reactivex.Observable<Result<ResponseParser<PageData<CourseListParser.Record>>>> getTrainCourses(@Query("psDeliverId") String psDeliverId,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("types") int types);

    /**
     * 上传clientId
     * @param psDeliverId 配送员id
     * @param fId         clientId
     */
    @GET("deliveryman/clientId")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> bindClientId(@Query("psDeliverApplyId") String psDeliverId, @Query("clientId") String fId);

    /**
     * 申请课程
     * @param caseNo 课程编号
     * @param psDeliverId 配送员账号
     */
    @GET("trainCourse/apply")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> applyCourse(@Query("courseNo") String caseNo, @Query("psDeliverId") String  psDeliverId);

    /**
     * 获取某一培训课程
     * @param courseId 课程ID
     * @param psDeliverId 配送员id
     */
    @GET("trainCourse/{courseId}/{psDeliverId}")
    io.reactivex.Observable<Result<ResponseParser<CourseListParser.Record>>> getCourse(@Path("courseId") String courseId, @Path("psDeliverId") String psDeliverId);

}
