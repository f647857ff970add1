/*
 * Retrofit service for order lines. It lists them either across all orders of one file or under a
 * single order, each with a filter segment. It also uploads documents to an order line as
 * multipart POSTs.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.OrderLineOverview;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderLineInterface {

    /**
     * The literal all segment takes every order of the file in place of a single order id.
     */
    @GET("files/{fileId}/orders/all/orderlines/{filter}")
    Observable<OrderLineOverview> getOrderLinesFile(@Path("fileId") int fileId, @Path("filter")String time);

    @GET("orders/{orderId}/orderlines/{filter}")
    Observable<OrderLineOverview> getOrderLinesOrder(@Path("orderId") int orderId, @Path("filter")String time);

    @Multipart
    @POST("orderlines/{id}")
    Observable<DocumentOverview> uploadDocument (@Path("id") int orderId, @Part MultipartBody.Part file);

    /**
     * Same upload as uploadDocument, plus a FileId form field carrying the file the document also
     * belongs to.
     */
    @Multipart
    @POST("orderlines/{id}")
    Observable<DocumentOverview> uploadDocumentWithFile (@Path("id") int orderId, @Part MultipartBody.Part file, @Part("FileId") RequestBody fileId);

}
