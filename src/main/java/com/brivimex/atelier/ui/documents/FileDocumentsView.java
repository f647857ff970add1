package com.brivimex.atelier.ui.documents;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

/**
 * File documents view.
 */
public interface FileDocumentsView extends MvpView {
    /**
     * Show atr documents.
     * @param documents list of the documents
     */
    void showAtrDocuments (List<Document> documents);

    /**
     * Open repair agreement.
     * @param id file id
     */
    void openRepairAgreement(int id);

    /**
     * Open repair order.
     * @param id file id
     */
    void openRepairOrder(int id);

    /**
     * Hide agreement.
     */
    void hideRepairAgreement();

    /**
     * Hide order.
     */
    void hideRepairOrder();

    /**
     * Hide parts order.
     */
    void hidePartsOrder();

    /**
     * Show placeholder.
     */
    void showPlaceholder();
}
