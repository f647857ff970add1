/*
 * Adds, removes and queries OrderLine rows in the default Realm. Each operation goes through an
 * Observable that runs on the io scheduler and delivers on the main thread. A line is stored
 * through its parent Order when that order exists, so it joins the order's list of lines. A new
 * line without an id gets a negative id counting down from the smallest stored one, the same
 * scheme the document repository uses. Removing a line also removes the documents linked to it by
 * orderLineId.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmOrderLineRepository {

    /**
     * Creates or replaces a single line. The parent order is found by the line's orderId before
     * any id is assigned.
     */
    public Observable<OrderLine> add(final OrderLine orderLine) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<OrderLine>() {
            @Override
            public void call(final Subscriber<? super OrderLine> subscriber) {
                final Realm realm = Realm.getDefaultInstance();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Order order = realm.where(Order.class).equalTo("id", orderLine.getOrderId()).findFirst();

                        if (orderLine.getId() == null) {
                            // If the smallest stored id is -2, the new id is -3. With no lines, or
                            // none below 0, the new id is -1.
                            Number number = realm.where(OrderLine.class).min("id");
                            int nextId;
                            if (number == null || number.intValue() >= 0) {
                                nextId = -1;
                            } else {
                                nextId = number.intValue() - 1;
                            }
                            orderLine.setId(nextId);
                        }

                        if (order != null) {
                            // indexOf finds an existing entry through OrderLine's equals. A match
                            // is replaced in place so the order does not hold the line twice;
                            // otherwise the line is appended. The order is then written together
                            // with its lines.
                            int index = order.getOrderLines().indexOf(orderLine);
                            if (index != -1) {
                                order.getOrderLines().set(index, orderLine);
                            } else {
                                order.getOrderLines().add(orderLine);
                            }
                            realm.copyToRealmOrUpdate(order);
                        } else {
                            // With no stored parent order, the line is saved on its own.
                            realm.copyToRealmOrUpdate(orderLine);
                        }
                    }
                });
                realm.close();

                subscriber.onNext(orderLine);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Each line is appended to its stored order's list. A line whose order is not stored is
     * skipped and not saved, yet it still appears in the emitted list. Unlike the single add, no
     * ids are assigned and matching entries are not replaced.
     */
    public Observable<List<OrderLine>> add(final List<OrderLine> orderLines) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<OrderLine>>() {
            @Override
            public void call(final Subscriber<? super List<OrderLine>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (OrderLine orderLine : orderLines) {
                            Order order = realm.where(Order.class).equalTo("id", orderLine.getOrderId()).findFirst();
                            if (order == null) {
                                continue;
                            }
                            order.getOrderLines().add(orderLine);
                            realm.copyToRealmOrUpdate(order);
                        }
                    }
                });
                realm.close();

                subscriber.onNext(orderLines);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A null line is emitted as null without opening the Realm. A line with no stored row leaves
     * the transaction empty and is still emitted.
     */
    public Observable<OrderLine> remove(final OrderLine orderLine) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<OrderLine>() {
            @Override
            public void call(final Subscriber<? super OrderLine> subscriber) {
                if (orderLine == null) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            OrderLine inRealmOrderLine = realm.where(OrderLine.class).equalTo("id", orderLine.getId()).findFirst();
                            if (inRealmOrderLine == null) {
                                return;
                            }

                            // The documents are deleted first because the line's id cannot be read
                            // once the line itself is deleted.
                            realm.where(Document.class).equalTo("orderLineId", inRealmOrderLine.getId()).findAll().deleteAllFromRealm();

                            inRealmOrderLine.deleteFromRealm();
                        }
                    });
                    realm.close();

                    subscriber.onNext(orderLine);
                    subscriber.onCompleted();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Only a RealmSpecification works here; other Specification types fail the cast. This method
     * only sets the threads.
     */
    public Observable<List<OrderLine>> query(Specification<List<OrderLine>> specification) {
        return ((RealmSpecification) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
