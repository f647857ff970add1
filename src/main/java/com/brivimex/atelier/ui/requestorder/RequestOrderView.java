/*
 * Screen contract the request order presenter drives: it shows the creator and order lines, opens
 * line, delete and cancel dialogs, toggles progress, and reports whether a row for a line id
 * exists.
 */
package com.brivimex.atelier.ui.requestorder;

import com.brivimex.atelier.ui.base.MvpView;

public interface RequestOrderView extends MvpView {
    void showCreator(String creator);

    void showOrderLine(Integer id, String number, String description, String qty);

    void updateOrderLine(Integer id, String number, String desc, String qty);

    void showNoOrderLinesPlaceholder();

    void showOrderLineDialog(int fileId);

    void showOrderLineDialog(int fileId, Integer orderLineId);

    void removeOrderLine(Integer orderLineId);

    void showDeleteConfirmDialog(Integer orderLineId);

    void showCancelConfirmDialog();

    void hideProgress();

    void showProgress();

    boolean orderLineViewExists(Integer id);
}
