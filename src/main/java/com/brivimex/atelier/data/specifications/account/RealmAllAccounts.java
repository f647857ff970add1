/*
 * Reads the whole account table from the default Realm when subscribed and emits it as one list of
 * unmanaged copies.
 */
package com.brivimex.atelier.data.specifications.account;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds all local accounts
 */

public class RealmAllAccounts implements RealmSpecification<List<Account>> {
    @Override
    public Observable<List<Account>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // No condition is applied; an empty table yields an empty list, and the copies outlive
            // the close that follows.
            List<Account> accounts = realm.copyFromRealm(realm.where(Account.class).findAll());

            realm.close();

            return accounts;
        });
    }
}
