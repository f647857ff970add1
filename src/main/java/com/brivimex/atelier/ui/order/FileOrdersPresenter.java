/*
 * Loads one file and its orders from Realm and turns the orders into per-line calls on
 * FileOrdersView, reusing rows that already exist. processData(int) only records the file id;
 * processData() then runs two queries whose subscriptions join the base presenter's list. The
 * lines from the previous load are kept so that lines which have since disappeared can be removed.
 */
package com.brivimex.atelier.ui.order;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.order.RealmOrdersByFile;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.workshop.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FileOrdersPresenter extends BasePresenter<FileOrdersView> {

    private final RealmFileRepository realmFileRepository;
    private List<Order> orders;
    private File file;
    /**
     * orderLines holds the lines of the latest load; orderLinesPrevious holds those of the load
     * before it.
     */
    private List<OrderLine> orderLines, orderLinesPrevious;
    private int fileId;
    private final RealmOrderRepository realmOrderRepository;
    private final ErrorUtils errorUtils;

    public FileOrdersPresenter(RealmFileRepository realmFileRepository, RealmOrderRepository realmOrderRepository, ErrorUtils errorUtils) {
        this.realmFileRepository = realmFileRepository;
        this.realmOrderRepository = realmOrderRepository;
        this.errorUtils = errorUtils;
    }

    public void processData(int fileId) {
        this.fileId = fileId;
    }

    public void processData() {
        // Id 0 means no file was set, so nothing is queried.
        if (fileId == 0)
            return;

        Subscription subscription = realmFileRepository.query(new RealmFileById(fileId))
                .subscribe(files -> {
                    // Only the first matching file is kept; an empty result means the file is
                    // gone, so the view shows a message and closes.
                    if (files.size() > 0) {
                        file = files.get(0);
                    } else if (isViewAttached()) {
                        getMvpView().showMessage(R.string.claim_deleted_error);
                        getMvpView().close();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);

        subscription = realmOrderRepository.query(new RealmOrdersByFile(fileId))
                .subscribe(orders -> {
                    // Each emission replaces the list, so the completion handler works on the last
                    // one received.
                    this.orders = orders;
                }, errorUtils::onError, () -> {
                    int orderLinesCount = 0;
                    for (Order order : this.orders) {
                        if (order.getOrderLines() != null) {
                            orderLinesCount += order.getOrderLines().size();
                        }
                    }
                    // The else branch also runs when the count is zero but no view is attached;
                    // the lines are then rebuilt without any view calls.
                    if (orderLinesCount == 0 && isViewAttached()) {
                        getMvpView().showNoOrdersPlaceholder();
                    } else {
                        showOrUpdateOrderLines();
                        removeDeletedOrderLines();
                        // This must come after the removal step, which compares against the old
                        // list.
                        orderLinesPrevious = orderLines;
                    }
                });
        getSubscriptions().add(subscription);
    }

    private void showOrUpdateOrderLines() {
        orderLines = new ArrayList<>();
        for (Order order : orders) {
            if (order.getOrderLines() == null)
                continue;
            orderLines.addAll(order.getOrderLines());

            String orderNr;
            if (order.getNumber() != null) {
                orderNr = order.getNumber().toString();
            } else {
                orderNr = "---";
            }

            for (int i = 0; i < order.getOrderLines().size(); i++) {
                OrderLine orderLine = order.getOrderLines().get(i);

                if (orderLine == null)
                    continue;

                String partNr = orderLine.getNumber();
                String description = orderLine.getDescr();
                // The pattern drops trailing zeros and forces no integer digit, so 2.5 gives
                // "2.5", 3.0 gives "3" and 0.5 gives ".5"; on IllegalArgumentException the default
                // text stays.
                String quantity = "00.000";
                try {
                    DecimalFormat df = new DecimalFormat("##.###");
                    quantity = df.format(orderLine.getQuantity());
                } catch (IllegalArgumentException ex) {
                    // keep the default quantity text
                }

                if (!isViewAttached())
                    continue;

                String statusText;
                // The status is looked up as a string resource name with spaces turned into
                // underscores, so "in progress" becomes claim_orders_status_in_progress; a result
                // of 0 means there is no such string, and the raw status is shown.
                int stringId = getMvpView().getStringIdByName("claim_orders_status_" + orderLine.getStatus().replaceAll(" ", "_"));
                if (stringId == 0) {
                    statusText = orderLine.getStatus();
                } else {
                    statusText = getMvpView().getString(stringId);
                }

                // The line id is the row key: a new id gets a new row, while a known id has its
                // cells rewritten.
                if (!getMvpView().orderLineViewExists(orderLine.getId())) {
                    getMvpView().showOrderLine(orderLine.getId(), orderNr, partNr, description, quantity, statusText);
                } else {
                    getMvpView().updateOrderLine(orderLine.getId(), orderNr, partNr, description, quantity, statusText);
                }
            }
        }
    }

    private void removeDeletedOrderLines() {
        if (orderLinesPrevious != null && orderLinesPrevious.size() > 0) {
            // Removing every current line leaves only the lines that vanished since the last load,
            // matched by equals; previous A, B, C with current A, C leaves B, whose row is then
            // removed.
            orderLinesPrevious.removeAll(orderLines);
            if (orderLinesPrevious.size() > 0) {
                for (OrderLine orderLine : orderLinesPrevious) {
                    if (isViewAttached()) {
                        getMvpView().removeOrderLine(orderLine.getId());
                    }
                }
            }
        }
    }

    public void openNewOrder() {
        if (isViewAttached()) {
            getMvpView().showRequestNewOrderView(fileId);
        }
    }
}
