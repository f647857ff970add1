/*
 * Loads invoices from the server through the InvoiceInterface given at construction. query runs
 * the request on the IO scheduler, switches to the Android main thread, and maps each
 * InvoiceOverview to its invoice list.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.InvoiceInterface;
import com.brivimex.atelier.data.api.model.Invoice;
import com.brivimex.atelier.data.api.model.InvoiceOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceRetroRepository {
    private InvoiceInterface invoiceInterface;

    public InvoiceRetroRepository(InvoiceInterface invoiceInterface) {
        this.invoiceInterface = invoiceInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over InvoiceInterface, or the cast throws. The
     * unwrapping runs on the main thread.
     */
    public Observable<List<Invoice>> query(Specification<InvoiceOverview> spec) {
            return ((RetrofitSpecification<InvoiceOverview, InvoiceInterface>)spec).getResults(invoiceInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(InvoiceOverview::getInvoices);
    }
}
