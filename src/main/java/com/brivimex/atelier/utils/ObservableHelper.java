package com.brivimex.atelier.utils;

import io.realm.Realm;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static helpers that wrap Realm writes in observables.
 */
public class ObservableHelper {

    /**
     * Runs the transaction on the io scheduler when subscribed, then emits items once and
     * completes on the main thread. items is passed through unchanged, so a repository can return
     * what it was given to store.
     */
    public static <T> Observable<T> unsafeCreateWithTransaction(final T items, final Realm.Transaction transaction) {
        return Observable.unsafeCreate((Subscriber<? super T> subscriber) -> {
            RealmHelper.executeTransaction(transaction);
            subscriber.onNext(items);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
