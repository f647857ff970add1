/*
 * Retrofit service fetching a file's outgoing invoices; the fixed filter inserts fileId and keeps
 * types sale invoice or grouped.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.InvoiceOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface InvoiceInterface {

    @GET("invoices/{\"filter\":{\"File\":{fileId},\"Type\":{\"in\":[\"sale invoice\",\"grouped\"]}}}")
    Observable<InvoiceOverview> getOutgoing(@Path("fileId")int fileId);

}
