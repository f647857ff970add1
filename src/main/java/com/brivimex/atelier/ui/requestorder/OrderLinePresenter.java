/*
 * Drives the screen for creating or editing one order line and its pictures, storing both through
 * the Realm repositories. processData has to run first. It either loads an existing line together
 * with its documents, zipped into one Pair, or inserts a blank OrderLine so that later saves and
 * deletes have a record to work on. addOrderLine validates the form, fills the held line and saves
 * it. cancel chooses between asking for confirmation, just closing, deleting only queued documents
 * in edit mode, or deleting every picture and then the new line. The fields orderLine, pictures,
 * editMode, restore and edited carry state between these calls, and each Rx subscription is added
 * to the base presenter's list.
 */
package com.brivimex.atelier.ui.requestorder;

import android.util.Pair;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByOrderLine;
import com.brivimex.atelier.data.specifications.orderline.RealmOrderLineById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class OrderLinePresenter extends BasePresenter<OrderLineView> {

    /**
     * Id of the line being worked on. 0 means no stored line yet, which makes processData insert
     * one and makes loadPictures return at once.
     */
    int orderLineId;
    private ErrorUtils errorUtils;
    private PreferencesUtil preferencesUtil;

    private RealmOrderLineRepository realmOrderLineRepository;
    private RealmDocumentRepository realmDocumentRepository;

    /**
     * Stays null until the query or insert in processData emits. addOrderLine treats null as
     * nothing to save, and cancel treats it as nothing to remove.
     */
    private OrderLine orderLine;
    /**
     * Stays null until processData or loadPictures fills it. An empty list counts as "no pictures"
     * for the required-picture rule.
     */
    private List<Document> pictures;

    /**
     * Reread from preferences on every processData call. When true, addOrderLine refuses to save
     * while the picture list is empty.
     */
    private boolean requiredPicture;

    /**
     * Set to true when processData gets a nonzero id and no line is held yet. Nothing in this
     * class sets it back to false.
     */
    private boolean editMode = false;
    /**
     * Makes the load callback copy the stored number, description and quantity into the form. It
     * is cleared when a line is already held, so a later processData call leaves the user's input
     * alone.
     */
    private boolean restore = false;
    /**
     * Set only through valueChanged, so it can become true only in edit mode.
     */
    private boolean edited = false;

    public OrderLinePresenter(RxEventBus rxEventBus,
                              ErrorUtils errorUtils,
                              PreferencesUtil preferencesUtil,
                              RealmOrderLineRepository realmOrderLineRepository,
                              RealmDocumentRepository realmDocumentRepository) {
        super(rxEventBus);
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
        this.realmOrderLineRepository = realmOrderLineRepository;
        this.realmDocumentRepository = realmDocumentRepository;
    }

    public void processData(int fileId, int orderLineId) {

        this.requiredPicture = preferencesUtil.load("order_pictures_required", false);

        // A held line takes precedence over the argument, so repeated calls keep working on the
        // same record.
        if (orderLine != null) {
            this.orderLineId = orderLine.getId();
            restore = false;
        } else {
            if (orderLineId != 0) {
                editMode = true;
                restore = true;
            }
            this.orderLineId = orderLineId;
        }

        if (this.orderLineId != 0) {
            if (editMode) {
                getMvpView().showEditMode();
            }

            // concatMap waits for the line query, then zips its first element with the document
            // query for the same id so both arrive as one Pair. The query result must hold at
            // least one line, because get(0) is read.
            Subscription subscription = realmOrderLineRepository.query(new RealmOrderLineById(this.orderLineId))
                    .concatMap(orderLine -> {
                        return Observable.zip(
                                Observable.just(orderLine.get(0)),
                                realmDocumentRepository.query(new RealmDocumentsByOrderLine(this.orderLineId)),
                                Pair::create);
                    })
                    .subscribe(item -> {
                        orderLine = item.first;
                        pictures = item.second;

                        if (restore) {
                            // The number "---" is shown as an empty field. Any other number is
                            // shown as stored.
                            getMvpView().showEditInformation(
                                    orderLine.getNumber().equals("---") ? "" : orderLine.getNumber(),
                                    orderLine.getDescr(),
                                    orderLine.getQuantity());
                        }

                        if (pictures != null && pictures.size() > 0) {
                            getMvpView().showPictures(pictures);
                        }
                    }, errorUtils::onError);

            getSubscriptions().add(subscription);
        } else { // Doesn't exist, creating
            // Starts with an empty list so that the required-picture check and cancel's removal
            // loop have a list to read.
            this.pictures = new ArrayList<>();

            OrderLine line = new OrderLine();
            // Inserts a blank line so pictures can be linked to an id before the user saves. The
            // id is read from the object that was passed to add, not from the emitted one.
            Subscription subscription = realmOrderLineRepository.add(line)
                    .subscribe(orderLine -> {
                        this.orderLine = orderLine;
                        this.orderLineId = line.getId();
                    }, errorUtils::onError);

            getSubscriptions().add(subscription);
        }
    }


    public void addOrderLine(String number, String description, String quantity) {

        // A null or whitespace-only value counts as missing. For example, " 3" passes this check,
        // but "   " does not.
        boolean descriptionNeedsValidation = (description == null || description.trim().isEmpty());
        boolean quantityNeedsValidation = (quantity == null || quantity.trim().isEmpty());

        if (descriptionNeedsValidation || quantityNeedsValidation) {

            boolean descBadge = false;
            if (descriptionNeedsValidation) {
                getMvpView().showErrorDescription();
                descBadge = true;
            }

            if (quantityNeedsValidation) {
                // Activate the badge if description does not
                getMvpView().showErrorQuantity(!descBadge);
            }

            getMvpView().showErrorMessage(getMvpView().getString(R.string.claim_order_req_line_validation_fail));

            return;
        }

        // While pictures is still null, before loading has finished, the picture rule is skipped.
        if (requiredPicture && pictures != null && pictures.size() == 0 && isViewAttached()) {
            getMvpView().showErrorMessage(getMvpView().getString(R.string.claim_orders_lines_pictures));
            return;
        }

        if (orderLine == null) {
            withView(MvpView::close);
            return;
        }

        // A line not yet tied to an order is saved with order id 0 instead of null.
        if (orderLine.getOrderId() == null) {
            orderLine.setOrderId(0);
        }

        orderLine.setNumber(number);
        orderLine.setDescr(description);

        // Text that Double.parseDouble rejects, such as "2,5" or "abc", is saved as 1.0. Text such
        // as "2.5" is saved as 2.5.
        try {
            orderLine.setQuantity(Double.parseDouble(quantity));
        } catch (NumberFormatException e) {
            orderLine.setQuantity(1.0);
        }

        // Values emitted by add are ignored. The screen closes in onComplete, only after the save
        // has finished.
        Subscription subscription = realmOrderLineRepository.add(orderLine)
                .subscribe(aVoid -> {
                }, errorUtils::onError, () -> {
                    if (isViewAttached())
                        getMvpView().close();
                });

        getSubscriptions().add(subscription);
    }

    public boolean isInEditMode() {
        return editMode;
    }

    /**
     * Replaces pictures with a fresh copy of the stored documents. An empty result leaves both the
     * old list and the view unchanged.
     */
    public void loadPictures() {
        if (orderLineId == 0)
            return;

        Subscription subscription = realmDocumentRepository.query(new RealmDocumentsByOrderLine(orderLineId))
                .subscribe(documents -> {

                            if (!documents.isEmpty()) {
                                pictures = new ArrayList<>();
                                pictures.addAll(documents);

                                getMvpView().showPictures(documents);
                            }
                        }, errorUtils::onError
                );

        getSubscriptions().add(subscription);
    }

    public void openDocuments(List<Document> pictures, int index) {
        // Only the size of the given list is used, together with the held line's id and the tapped
        // index, so orderLine must already be set.
        getMvpView().showDocumentsView(this.orderLine.getId(), index, pictures.size());
    }

    /**
     * Branches are tried in order. Unconfirmed edits open a dialog. No line and no pictures just
     * closes. Edit mode deletes only queued documents, each file before its record, and keeps the
     * line. Otherwise every picture and then the line itself are removed.
     */
    public void cancel(boolean confirmed) {
        if (edited && !confirmed) {
            getMvpView().showChangesCancelDialog();
        } else if (orderLine == null && (pictures == null || pictures.size() == 0)) {
            getMvpView().close();
        } else if (editMode) {
            Subscription subscription = realmDocumentRepository.query(new RealmDocumentsByOrderLine(orderLineId))
                    .concatMapIterable(documents -> documents)
                    .filter(document -> document != null)
                    .filter(Document::isQueue)
                    .concatMap(document -> {
                        File file = new File(document.getPath());
                        if (file.exists())
                            file.delete();

                        return realmDocumentRepository.remove(document);
                    })
                    .subscribe(o -> {
                    }, errorUtils::onError, () -> getMvpView().close());

            getSubscriptions().add(subscription);

        } else {
            // toList makes the line removal wait until every document removal has finished. With
            // an empty list it emits at once, so the line is still removed.
            Subscription subscription = Observable.from(pictures)
                    .concatMap(document -> {
                        File file = new File(document.getPath());
                        if (file.exists())
                            file.delete();
                        return realmDocumentRepository.remove(document);
                    })
                    .toList()
                    .concatMap(aVoids -> realmOrderLineRepository.remove(orderLine))
                    .subscribe(o -> {
                        getMvpView().close();
                    }, errorUtils::onError);

            getSubscriptions().add(subscription);
        }
    }

    /**
     * With editMode false this writes false, so for a new line cancel never asks for confirmation.
     */
    public void valueChanged(){
        edited = editMode;
    }
}
