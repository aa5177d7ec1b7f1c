package com.evritro.distribution.data.api;

import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.center.ProductDetailParser;
import com.evritro.distribution.model.order.FridgeNfParser;
import com.evritro.distribution.model.order.FridgeParser;
import com.evritro.distribution.model.order.IndexMessage;
import com.evritro.distribution.model.order.LocationParser;
import com.evritro.distribution.model.order.NfcDataParser;
import com.evritro.distribution.model.order.OrderDetailParser;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.model.order.RecordsParser;
import com.evritro.distribution.model.order.TagOutOfStackParser;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 订单相关数据请求
 */
public interface FridgeOrderApi {


    /**
     * 获取首页各模块小红点
     * @param psDeliverId 配送员id
     * @param orderType 状态
     */
    @GET("order/superscript")
    io.reactivex.Observable<Result<ResponseParser<IndexMessage>>> getSuperscript(@Query("psDeliverId") String psDeliverId, @Query("status") int orderType);


    /**
     * 获取订单列表
     * @param psDeliverId 配送员账号
     * @param axis 订单状态
     * @param pageNumber 获取第几页数据
     * @param pageSize   每页的数据条数
     */
    @GET("order/list")
    io.reactivex.Observable<Result<ResponseParser<PageData<OrderRecordsParser>>>> getOrderList(@Query("psDeliverId") String psDeliverId, @Query("status") int axis,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 获取待提货订单信息
     * @param psDeliverId 配送员id
     * @param pageNumber 请求的页号
     * @param pageSize   展示数据的条数
     */
    @GET("order/forPickup")
    io.reactivex.Observable<Result<ResponseParser<PageData<RecordsParser>>>> getForPickup(@Query("psDeliverId") String psDeliverId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 获取冰箱的状态 Fridge
     */
    @GET("order/getFridge")
    io.reactivex.Observable<Result<ResponseParser<FridgeParser>>> getFridge();


    /**
     * 上传 NFC
     */
    @POST("order/saveFridgeNFC")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> saveFridgeNfc(@Body NfcDataParser nfcDataParser);

    /**
     * 上传 Arg
     */
    @POST("order/saveFridgeArg")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> saveFridgeArg(@Body Map<String, String> data);

    /**
     * 记录位置信息
     */
    @POST("order/recordPosition")
    io.reactivex.Observable<Result<ResponseParser<Object>>> recordPosition(@Body LocationParser locationParser);


    /**
     * 根据蓝牙获取冰箱信息
     * @param bluetooth 蓝牙
     */
    @GET("myCenter/getFridge")
    io.reactivex.Observable<Result<ResponseParser<FridgeNfParser>>> getFridgeNf(@Query("bluetooth") String bluetooth);


    /**
     * 领取订单
     * @param psDeliverId 配送员账号
     * @param expressId 子订单编号
     */
    @GET("order/pickGoods")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> pickGoods(@Query("psDeliverId") String psDeliverId, @Query("coSubOrderId")  Long expressId);


    /**
     * 配送员标注订单缺货
     * @param tagOutOfStackParser 标记数据
     */
    @POST("order/tagOutOfStock")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> tagOutOfStock(@Body TagOutOfStackParser tagOutOfStackParser);

    /**
     * 拿货
     *
     * @param psDeliverId 配送员账号
     * @param scanContent 订单id
     */
    @GET("order/pointsPickGoods")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> pointsPickGoods(@Query("psDeliverId") String psDeliverId, @Query("expressId") String scanContent);

    /**
     * 超时标记接口
     *
     * @param psDeliverId 配送员id
     * @param expressId 订单id
     * @param shopId 店铺id
     */
    @GET("order/tagStallOvertime")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> tagStallOvertime(@Query("psDeliverId") String psDeliverId, @Query("expressId") String expressId, @Query("shopId") String shopId);

    /**
     * 配送员接单
     * @param expressId 订单编号
     * @param psDeliverId 配送员
     */
    @GET("order/receiveOrder/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> receiveOrder(@Path("expressId") Long expressId, @Query("psDeliverId") String psDeliverId);


    /**
     * 配送员获取订单详细信息
     * @param expressId 订单编号
     * @param psDeliverId 配送员
     */
    @GET("order/viewOrder/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<OrderDetailParser>>> viewOrder(@Path("expressId") Long expressId, @Query("psDeliverId") String psDeliverId, @Query("orderType") int orderType);

    /**
     * 获取订单中的商品
     * @param expressId 订单编号
     * @param psDeliverId 配送员
     */
    @GET("order/goodsDetail/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<ProductDetailParser>>> getGoodsDetail(@Path("expressId") Long expressId, @Query("psDeliverId") String psDeliverId, @Query("orderType") int orderType);

    /**
     * APP更新订单状态
     * @param expressId 订单ID
     * @param psDeliverId 传入的配送员编号
     * @param status 订单的新状态
     * @param extCause 异常原因
     */
    @GET("order/orderStatus/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> updateOrderStatus(@Path("expressId") Long expressId, @Query("psDeliverId") String psDeliverId
            , @Query("status") int status, @Query("extCause") String extCause);

    /**
     * 异常订单回退
     * @param expressId 订单号
     * @param presonId 配送员ID
     */
    @GET("order/rethrow/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> rethrowOrder( @Path("expressId")  Long expressId, @Query("psDeliverId") String presonId);

    /**
     * 更新订单状态
     * @param expressId 订单ID
     * @param psDeliverId 传入的配送员编号
     * @param status 订单的新状态
     * @param useCycle useCycle 参数
     * @param lockSup lockSup 参数
     */
    @GET("order/orderStatus/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> updateOrderStatusCycle(@Path("expressId") Long expressId, @Query("psDeliverId") String psDeliverId
            , @Query("status") int status, @Query("useCycle") int useCycle, @Query("lockSup") int lockSup);

    /**
     * 标记订单异常状态
     *
     * @param psDeliverId 配送员id
     * @param exceptionCause 异常原因
     */
    @GET("order/pointsOrderStatus/{expressId}")
    io.reactivex.Observable<Result<ResponseParser<Boolean>>> updatePointsOrderStatus(@Path("expressId") Long expressId, @Query("psDeliverId") String psDeliverId, @Query("status") int exceptionStatus, @Query("exceptionCause") String exceptionCause);

    /**
     * 埋点数据
     *
     * @param accessId 访问ID
     * @param type     类型
     */
    @GET("http://gateway.example:/globalpt/platform/accessStat")
    io.reactivex.Observable<Result<ResponseParser<Integer>>> recordAccess(@Query("accessId") String accessId, @Query("type") int type);

    /**
     * 快速搜索
     *
     * @param flowOrOrderId 搜索关键字
     * @param psDeliverId 配送员账号
     */
    @GET("search/{flowId}")
    io.reactivex.Observable<Result<ResponseParser<List<OrderRecordsParser>>>> searchOrders(@Path("flowId") String flowOrOrderId, @Query("psDeliverId") String psDeliverId);
}
