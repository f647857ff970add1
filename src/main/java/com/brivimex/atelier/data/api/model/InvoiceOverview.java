/*
 * Overview subclass whose hasResults depends on its Invoice list having entries, so isValid needs
 * both an OK status and invoices.
 */
package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.utils.CollectionUtils;

import java.util.List;

public class InvoiceOverview extends Overview {

    private List<Invoice> invoices;

    public List<Invoice> getInvoices() {
        return invoices;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(invoices);
    }
}
