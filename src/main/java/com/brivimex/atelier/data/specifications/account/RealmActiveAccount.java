/*
 * On each subscription, reads every account flagged active from the default Realm and emits
 * detached copies as one list.
 */
package com.brivimex.atelier.data.specifications.account;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds all active accounts
 */

public class RealmActiveAccount implements RealmSpecification<List<Account>> {
    @Override
    public Observable<List<Account>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The full match set is returned, so the list may hold zero, one or several accounts,
            // and the copies survive the close on the next line.
            List<Account> accounts = realm.copyFromRealm(realm.where(Account.class).equalTo("active", Boolean.TRUE).findAll());
            realm.close();
            return accounts;
        });
    }


}
