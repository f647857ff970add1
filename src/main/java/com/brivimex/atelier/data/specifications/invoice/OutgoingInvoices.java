/*
 * Wraps a file id as a query specification: given the invoice API, getResults asks it for that
 * file's outgoing invoices and returns the API's Observable unchanged, with no filter attached.
 */
package com.brivimex.atelier.data.specifications.invoice;

import com.brivimex.atelier.data.api.InvoiceInterface;
import com.brivimex.atelier.data.api.model.InvoiceOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class OutgoingInvoices implements RetrofitSpecification<InvoiceOverview, InvoiceInterface> {

    private int fileId;

    public OutgoingInvoices(int fileId) {
        this.fileId = fileId;
    }

    @Override
    public Observable<InvoiceOverview> getResults(InvoiceInterface api) {
        return api.getOutgoing(fileId);
    }

}
