/*
 * Saves, deletes and looks up PersonnelAbility records in the default Realm, with each operation
 * wrapped in an Observable that does nothing until it is subscribed to. Each write opens its own
 * Realm instance, runs one transaction, closes the instance, and then emits its argument back.
 * Every chain runs its work on the IO scheduler and delivers results on the Android main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmPersonnelAbilityRepository {

    public RealmPersonnelAbilityRepository() {
    }

    /**
     * Inserts or updates the whole list by primary key in one transaction. The value emitted is
     * the caller's list, not the managed copies that copyToRealmOrUpdate returns, so it can still
     * be used after the Realm is closed.
     */
    public Observable<List<PersonnelAbility>> add(List<PersonnelAbility> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<PersonnelAbility>> subscriber) -> {
            // The instance is opened inside the lambda so that it belongs to the IO thread running
            // the subscription, since a Realm instance must be used and closed on the thread that
            // opened it.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) ->
                        realm.copyToRealmOrUpdate(listToAdd)
                );
            } finally {
                realm.close();
            }
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * If no stored row has the item's id, nothing is deleted but the item is still emitted. An
     * exception from the transaction reaches the subscriber through onError, as fromCallable
     * passes it on.
     */
    public Observable<PersonnelAbility> remove(PersonnelAbility itemToRemove) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) -> {
                    if (realm.where(PersonnelAbility.class).equalTo("id", itemToRemove.getId()).findFirst() != null) {
                        realm.where(PersonnelAbility.class).equalTo("id", itemToRemove.getId()).findFirst().deleteFromRealm();
                    }
                });
            } finally {
                realm.close();
            }
            return itemToRemove;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All deletions happen in one transaction, so they are committed together. Ids with no stored
     * row are passed over.
     */
    public Observable<List<PersonnelAbility>> remove(List<PersonnelAbility> listToRemove) {
        return Observable.unsafeCreate((Subscriber<? super List<PersonnelAbility>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) -> {
                    for (PersonnelAbility item : listToRemove) {
                        PersonnelAbility obj = realm.where(PersonnelAbility.class).equalTo("id", item.getId()).findFirst();
                        if (obj != null) {
                            obj.deleteFromRealm();
                        }
                    }
                });
            } finally {
                realm.close();
            }
            subscriber.onNext(listToRemove);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<PersonnelAbility>> query(Specification<List<PersonnelAbility>> spec) {
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
