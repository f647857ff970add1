/*
 * Reads every stored stop reason from the default Realm when subscribed and emits them as a list
 * of unmanaged copies.
 */
package com.brivimex.atelier.data.specifications.stopreasons;

import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Specification for getting all stop reasons from Realm (local)
 */
public class RealmAllStopReasons implements RealmSpecification<List<StopReason>> {

    @Override
    public Observable<List<StopReason>> getResults() {

        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the objects, so the list stays readable after the close below
            // and can be handed to other threads.
            List<StopReason> stopReasons =  realm.copyFromRealm(
                    realm.where(StopReason.class).findAll()
            );
            realm.close();
            return stopReasons;
        });
    }
}
