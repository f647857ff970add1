/*
 * Wraps a local Realm lookup of accounts whose id equals the constructor's value in a deferred
 * Observable, so the query runs only when subscribed and on whatever thread the subscriber uses.
 */
package com.brivimex.atelier.data.specifications.account;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds account which matches the given id
 */

public class RealmAccountById implements RealmSpecification<List<Account>> {

    private int id;

    public RealmAccountById(int id){
        this.id = id;
    }

    @Override
    public Observable<List<Account>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the matches so the list stays usable after the realm is
            // closed below; an unmatched id gives an empty list.
            List<Account> accounts = realm.copyFromRealm(realm.where(Account.class).equalTo("id", id).findAll());

            realm.close();

            return accounts;
        });
    }
}
