/*
 * Table operations that the orders presenter drives, where position is the order line id used as
 * each row's key.
 */
package com.brivimex.atelier.ui.order;

import com.brivimex.atelier.ui.base.MvpView;

public interface FileOrdersView extends MvpView {

    void showOrderLine(Integer position, String orderNr, String partNr, String description, String quantity, String status);

    void updateOrderLine(Integer position, String orderNr, String partNr, String description, String quantity, String status);

    void removeOrderLine(Integer position);

    void showNoOrdersPlaceholder();

    /**
     * Lets the presenter choose between showOrderLine and updateOrderLine.
     */
    boolean orderLineViewExists(Integer position);

    void showRequestNewOrderView(int fileId);

}
