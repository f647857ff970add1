package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Communication;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmCommunicationRepository {

    public RealmCommunicationRepository() {
    }

    /**
     * Upserts the communication by id. Subscribers get it back once, then completion.
     */
    public Observable<Communication> add(Communication communication) {
        return Observable.unsafeCreate((Subscriber<? super Communication> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) -> {
                    rm.copyToRealmOrUpdate(communication);
                });
            } finally {
                realm.close();
            }
            subscriber.onNext(communication);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upserts all communications in one transaction. Subscribers get the input list back once,
     * then completion.
     */
    public Observable<List<Communication>> add(List<Communication> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<Communication>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) -> {
                    rm.copyToRealmOrUpdate(listToAdd);
                });
            } finally {
                realm.close();
            }
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
