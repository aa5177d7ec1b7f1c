/*
 * Declares one Retrofit call that fetches a page of unusual orders for a deliveryman.
 */
package com.evritro.distribution.data.api;

import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.order.OrderRecordsParser;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UnusualOrderApi {

    /**
     * Paging uses the pageNumber and pageSize query values, and the page comes back wrapped in
     * PageData.
     */
    @GET("order/unusualOrder")
    io.reactivex.Observable<Result<ResponseParser<PageData<OrderRecordsParser>>>> getUnusualOrders (@Query("psDeliverId") String psDeliverId,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
}
