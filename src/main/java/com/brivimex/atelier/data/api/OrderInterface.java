/*
 * Retrofit service that lists the orders under one file and creates new orders from an Order body.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.OrderOverview;
import com.brivimex.atelier.data.model.Order;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderInterface {

    /**
     * The time argument fills the filter segment that follows the file id in the path.
     */
    @GET("files/{fileId}/orders/{filter}")
    Observable<OrderOverview> getOrders(@Path("fileId") int fileId, @Path("filter")String time);

    @POST("orders")
    Observable<OrderOverview> createOrder(@Body Order order);

}
