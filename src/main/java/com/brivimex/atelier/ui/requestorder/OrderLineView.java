/*
 * Declares the screen callbacks that OrderLinePresenter drives: refilling the form, marking a
 * missing description or quantity, showing pictures, switching to edit mode, opening documents and
 * asking before discarding changes.
 */
package com.brivimex.atelier.ui.requestorder;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface OrderLineView extends MvpView {
    void showEditInformation(String number, String description, Double quantity);

    void showErrorDescription();
    void showErrorQuantity(boolean badgeActive);
    void showPictures(List<Document> pictures);

    void showEditMode();
    void showDocumentsView(Integer orderLineId, int occurrence, int size);

    void showChangesCancelDialog();
}
