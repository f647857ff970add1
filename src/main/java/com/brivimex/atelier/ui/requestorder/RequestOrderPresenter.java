/*
 * Drives the screen for building and submitting an order request. A local draft order stored under
 * id 0 collects order lines, and the view lists them. On submit the draft is saved, sent to the
 * server, and the server's copy stored locally. The server's lines are then fetched, each is
 * matched to the draft line with the same position, and that draft line's documents are moved to
 * the new line and queued. When that chain completes the draft is removed and the view closes; the
 * fields order, newOrder, fileId and picturesTaken carry state between these steps.
 */
package com.brivimex.atelier.ui.requestorder;

import android.util.Pair;

import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.repository.OrderLineRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderRetroRepository;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByOrderLine;
import com.brivimex.atelier.data.specifications.order.RealmOrderById;
import com.brivimex.atelier.data.specifications.orderline.OrderLinesByOrder;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class RequestOrderPresenter extends BasePresenter<RequestOrderView> {

    private RealmAccountRepository realmAccountRepository;
    private RealmOrderRepository realmOrderRepository;
    private RealmOrderLineRepository realmOrderLineRepository;
    private RealmDocumentRepository realmDocumentRepository;
    private OrderRetroRepository orderRetroRepository;
    private OrderLineRetroRepository orderLineRetroRepository;
    private ErrorUtils errorUtils;

    /**
     * Local draft order with id 0, assigned when the draft is created or loaded; its lines are the
     * ones edited, submitted and later matched by position.
     */
    private Order order;
    private Personnel personnel;
    /**
     * File id from processData(int), stamped on a newly created draft and passed to the order line
     * dialogs.
     */
    private int fileId;
    /**
     * Server's order as stored locally after submit; while it is null the follow-up chain does
     * nothing but finish.
     */
    private Order newOrder;
    /**
     * Set once any documents are moved to a new order line; chooses which success message is shown
     * at completion.
     */
    private boolean picturesTaken;

    public RequestOrderPresenter(RxEventBus rxEventBus, ErrorUtils errorUtils, RealmAccountRepository realmAccountRepository,
                                 RealmOrderRepository realmOrderRepository, RealmOrderLineRepository realmOrderLineRepository,
                                 RealmDocumentRepository realmDocumentRepository, OrderRetroRepository orderRetroRepository,
                                 OrderLineRetroRepository orderLineRetroRepository) {
        super(rxEventBus);
        this.errorUtils = errorUtils;
        this.realmAccountRepository = realmAccountRepository;
        this.realmOrderRepository = realmOrderRepository;
        this.realmOrderLineRepository = realmOrderLineRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.orderRetroRepository = orderRetroRepository;
        this.orderLineRetroRepository = orderLineRetroRepository;
    }

    /**
     * Zero is treated as no file: the view closes and nothing is queried. Otherwise the first
     * active account's personnel is shown as creator and, if no draft with id 0 exists, one is
     * created for that personnel's location and the given file. An existing draft is not loaded
     * here; processData() does that.
     */
    public void processData(int fileId) {

        if (fileId == 0) {
            getMvpView().close();
            return;
        }

        this.fileId = fileId;

        Subscription sub = realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(accounts -> {
                    personnel = accounts.get(0).getPersonnel();

                    if (isViewAttached())
                        getMvpView().showCreator(personnel.toString());

                    Subscription sub1 = realmOrderRepository.query(new RealmOrderById(0))
                            .subscribe(orders -> {

                                if (orders.size() == 0) {
                                    Order o = new Order();
                                    o.setId(0);
                                    o.setLocationId(personnel.getLocationId());
                                    o.setOrdererId(personnel.getId());
                                    o.setFileId(fileId);

                                    realmOrderRepository.add(o)
                                            .subscribe(addedOrder -> order = addedOrder, errorUtils::onError);
                                }
                            });
                    getSubscriptions().add(sub1);

                }, errorUtils::onError);

        getSubscriptions().add(sub);
    }

    /**
     * Loads the draft and renders its lines; a missing draft and an empty line list both show the
     * placeholder. Rows already on screen are updated in place rather than added again, so calling
     * this again after edits does not duplicate rows.
     */
    public void processData() {

        Subscription sub = realmOrderRepository.query(new RealmOrderById(0))
                .subscribe(orders -> {

                    if (orders.size() == 0) {
                        getMvpView().showNoOrderLinesPlaceholder();
                        return;
                    }

                    order = orders.get(0);

                    if (order.getOrderLines().size() == 0) {
                        getMvpView().showNoOrderLinesPlaceholder();
                        return;
                    }

                    for (int i = 0; i < order.getOrderLines().size(); i++) {
                        OrderLine o = order.getOrderLines().get(i);

                        if (o == null) {
                            continue;
                        }

                        String number = o.getNumber();
                        String descr = o.getDescr();
                        // The pattern drops trailing zeros and keeps at most three decimals: 3.0
                        // becomes "3", 2.5 stays "2.5", 1.23456 becomes "1.235".
                        String qty = new DecimalFormat("##.###").format(o.getQuantity());

                        if (getMvpView().orderLineViewExists(o.getId())) {
                            getMvpView().updateOrderLine(o.getId(), number, descr, qty);
                        } else {
                            getMvpView().showOrderLine(o.getId(), number, descr, qty);
                        }
                    }
                }, errorUtils::onError);
        getSubscriptions().add(sub);
    }

    public void openOrderLineDialog() {
        getMvpView().showOrderLineDialog(fileId);
    }

    /**
     * Does nothing until a draft is loaded and refuses a draft with no lines. Lines are renumbered
     * in list order, so three lines get positions 1, 2 and 3; these positions are what later pair
     * the server's lines with the draft's.
     */
    public void uploadNewOrder(String comment) {
        if (order == null) return;
        order.setComment(comment);

        if (order.getOrderLines() == null || order.getOrderLines().size() == 0) {
            getMvpView().showErrorMessage(R.string.claim_order_req_failed);
            return;
        }

        for (int i = 0; i < order.getOrderLines().size(); i++) {
            OrderLine o = order.getOrderLines().get(i);
            o.setPosition(i + 1);
        }

        // Progress stays visible until the view closes or one of the error overrides below hides
        // it.
        getMvpView().showProgress();

        // The draft is saved first so the comment and positions are persisted, then sent to the
        // server; the server's reply is stored locally, kept as newOrder, and starts the line and
        // document follow-up.
        Subscription sub = realmOrderRepository.add(order)
                .concatMap(o -> orderRetroRepository.add(o))
                .subscribe(retroOrder -> {
                    realmOrderRepository.add(retroOrder)
                            .subscribe(o -> {
                                newOrder = o;
                                loadNewOrderLinesAndCheckDocuments(true);
                            });
                }, errorUtils::onError);

        getSubscriptions().add(sub);
    }

    /**
     * With false only the cancel confirmation is shown. With true and no newOrder, as on cancel,
     * nothing reaches the per-line steps and the chain goes straight to completion: the draft is
     * removed, no message is shown, and the view closes.
     */
    public void loadNewOrderLinesAndCheckDocuments(boolean b) {

        if (!b) {
            getMvpView().showCancelConfirmDialog();
            return;
        }

        Observable<List<OrderLine>> base = Observable.just(null);

        // Server lines are fetched only for a server order with a positive id; otherwise a single
        // null flows down.
        if (newOrder != null && newOrder.getId() != null && newOrder.getId() > 0) {
            base = orderLineRetroRepository.query(new OrderLinesByOrder(newOrder.getId()));
        }

        Subscription sub = base.concatMap(list -> {
            if (newOrder == null) {
                return Observable.just(null);
            }
            return realmOrderLineRepository.add(list);
        })
                .concatMapIterable(orderLines -> newOrder == null ? new ArrayList<>() : orderLines)
                .concatMap(this::mapNewOrderLineToOldOrderLine)
                .concatMap(this::searchDocumentsOldOrderLine)
                .concatMap(this::convertOldDocumentsToNew)
                .doOnCompleted(() -> {
                    getSubscriptions().add(realmOrderRepository.remove(order).subscribe(o -> {
                    }, errorUtils::onError));
                    if (newOrder != null && !picturesTaken) {
                        getMvpView().showSuccessMessage(R.string.claim_order_req_success);
                    } else if (picturesTaken) {
                        getMvpView().showSuccessMessage(R.string.claim_order_req_success_pictures);
                    }
                    getMvpView().close();
                })
                .doOnError(errorUtils::onError)
                .subscribe(documents -> {
                }, throwable -> {
                });

        getSubscriptions().add(sub);
    }

    /**
     * Receives the new line id and the documents of its matching draft line. An empty list emits
     * null and stores nothing; otherwise the documents are repointed and queued in place, then
     * saved.
     */
    private Observable<? extends List<Document>> convertOldDocumentsToNew(Pair<Integer, List<Document>> pair) {
        if (newOrder == null) {
            return Observable.just(null);
        }

        int newOrderLineId = pair.first;
        List<Document> list = pair.second;

        if (list.size() == 0) {
            return Observable.just(null);
        }

        enqueueDocuments(list, newOrderLineId);

        return realmDocumentRepository.add(list);
    }

    /**
     * Changes the passed documents in place, so the caller saves the modified objects.
     */
    private void enqueueDocuments(List<Document> documents, int newOrderLineId) {
        picturesTaken = true;

        for (int i = 0; i < documents.size(); i++) {
            Document document = documents.get(i);
            document.setOrderLineId(newOrderLineId);
            document.setQueue(true);
        }
    }

    /**
     * Pairs the new line's id with the documents stored for the draft line; because the id source
     * emits once, zip emits at most one pair.
     */
    private Observable<? extends Pair<Integer, List<Document>>> searchDocumentsOldOrderLine(Pair<OrderLine, OrderLine> orderLinePair) {
        if (newOrder == null) {
            return Observable.just(null);
        }

        OrderLine mappedOrderLine = orderLinePair.first;
        OrderLine oldOrderLine = orderLinePair.second;
        return Observable.zip(
                Observable.just(mappedOrderLine.getId()),
                realmDocumentRepository.query(new RealmDocumentsByOrderLine(oldOrderLine.getId())),
                Pair::create);
    }

    /**
     * Finds the draft line whose position equals the server line's. If none matches, first()
     * signals NoSuchElementException, which ends the whole chain through doOnError without the
     * completion step.
     */
    private Observable<Pair<OrderLine, OrderLine>> mapNewOrderLineToOldOrderLine(OrderLine o) {
        if (newOrder == null) {
            return Observable.just(null);
        }

        return Observable.zip(Observable.just(o), Observable.from(order.getOrderLines())
                .first(ol -> ol.getPosition().equals(o.getPosition())), Pair::create);
    }

    /**
     * With false only the delete confirmation is shown. With true the first line with the id is
     * removed from storage, then from the in-memory draft list, and the placeholder appears once
     * the last line is gone. An unknown id emits nothing and changes nothing.
     */
    public void removeOrderLine(Integer id, boolean b) {

        if (!b) {
            getMvpView().showDeleteConfirmDialog(id);
            return;
        }

        Subscription sub = Observable.from(order.getOrderLines())
                .takeFirst(orderLine -> orderLine.getId().equals(id))
                .concatMap(orderLine -> realmOrderLineRepository.remove(orderLine))
                .subscribe(orderLine -> {
                    order.getOrderLines().remove(orderLine);

                    if (order.getOrderLines().size() == 0) {
                        getMvpView().showNoOrderLinesPlaceholder();
                    }

                    if (getMvpView().orderLineViewExists(orderLine.getId())) {
                        getMvpView().removeOrderLine(orderLine.getId());
                    }
                }, errorUtils::onError);
        getSubscriptions().add(sub);
    }

    /**
     * Opens the line dialog for the first line with this id; an unknown id opens nothing.
     */
    public void editOrderLine(Integer id) {
        Subscription sub = Observable.from(order.getOrderLines())
                .takeFirst(orderLine -> orderLine.getId().equals(id))
                .subscribe(orderLine -> {
                    getMvpView().showOrderLineDialog(fileId, orderLine.getId());
                }, errorUtils::onError);
        getSubscriptions().add(sub);
    }

    /**
     * Each error override keeps the base handling and also hides the progress shown by
     * uploadNewOrder, checking the view first in case it has detached.
     */
    @Override
    public void networkError(NetworkErrorEvent e) {
        super.networkError(e);
        if (isViewAttached())
            getMvpView().hideProgress();
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent e) {
        super.inActiveError(e);
        if (isViewAttached())
            getMvpView().hideProgress();
    }

    @Override
    public void unknownError(ErrorEvent e) {
        super.unknownError(e);
        if (isViewAttached())
            getMvpView().hideProgress();
    }
}
