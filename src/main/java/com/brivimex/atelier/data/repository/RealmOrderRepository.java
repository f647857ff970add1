/*
 * Saves, deletes and queries Order rows and their order lines in the default Realm. Each operation
 * is an Observable that runs on the io scheduler when subscribed and delivers on the main thread.
 * Every write opens its own Realm instance, completes one transaction, closes the instance and
 * then emits what it was given. Deleting a single order also deletes the documents of its lines
 * that are not uploading. Deleting a list removes only orders and lines.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmOrderRepository {

    /**
     * Inserts or overwrites the order, with its nested lines, by primary key.
     */
    public Observable<Order> add(final Order order) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Order>() {
            @Override
            public void call(final Subscriber<? super Order> subscriber) {
                final Realm realm = Realm.getDefaultInstance();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(order);
                    }
                });

                realm.close();

                subscriber.onNext(order);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * insertOrUpdate writes the list without building managed copies to return, which suits bulk
     * writes. The emitted list is the caller's own.
     */
    public Observable<List<Order>> add(final List<Order> orders) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<Order>>() {
            @Override
            public void call(final Subscriber<? super List<Order>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(orders);
                    }
                });
                realm.close();

                subscriber.onNext(orders);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A null order is emitted as null without opening the Realm. An order with no stored row is
     * emitted after an empty transaction.
     */
    public Observable<Order> remove(final Order order) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Order>() {
            @Override
            public void call(final Subscriber<? super Order> subscriber) {
                if (order == null) {
                    subscriber.onNext(order);
                    subscriber.onCompleted();
                } else {
                    final Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Order inRealmOrder = realm.where(Order.class).equalTo("id", order.getId()).findFirst();
                            if (inRealmOrder == null) return;

                            if (inRealmOrder.getOrderLines().size() > 0) {
                                for (final OrderLine orderLine : inRealmOrder.getOrderLines()) {
                                    // For each line, only documents with uploading false are
                                    // deleted. Documents still uploading keep their rows even
                                    // though their line is removed below.
                                    RealmResults<Document> imageDocuments = realm.where(Document.class)
                                            .equalTo("orderLineId", orderLine.getId())
                                            .equalTo("uploading", false).findAll();

                                    if (imageDocuments != null && imageDocuments.size() > 0) {
                                        imageDocuments.deleteAllFromRealm();
                                    }
                                }
                            }

                            // The lines are deleted after their documents because each line's id
                            // is needed for the document query. They are deleted before the order
                            // because the list is reached through the order.
                            inRealmOrder.getOrderLines().deleteAllFromRealm();
                            inRealmOrder.deleteFromRealm();
                        }
                    });
                    realm.close();

                    subscriber.onNext(order);
                    subscriber.onCompleted();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null or empty input is emitted at once. Only orders with a positive id are looked up, so
     * orders with an id of 0 or below stay stored. Documents of the removed lines are not touched
     * here.
     */
    public Observable<List<Order>> remove(final List<Order> orders) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<Order>>() {
            @Override
            public void call(final Subscriber<? super List<Order>> subscriber) {
                if (orders == null || orders.size() == 0) {
                    subscriber.onNext(orders);
                    subscriber.onCompleted();
                } else {
                    final Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            for (Order order : orders) {
                                if (order.getId() > 0) {
                                    final Order inRealmOrder = realm.where(Order.class).equalTo("id", order.getId()).findFirst();
                                    if (inRealmOrder == null) continue;
                                    inRealmOrder.getOrderLines().deleteAllFromRealm();
                                    inRealmOrder.deleteFromRealm();
                                }
                            }
                        }
                    });
                    realm.close();
                    subscriber.onNext(orders);
                    subscriber.onCompleted();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Only a RealmSpecification works here; other Specification types fail the cast. The
     * specification supplies the Observable, and this method only sets the threads.
     */
    public Observable<List<Order>> query(Specification<List<Order>> specification) {
        return ((RealmSpecification) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
