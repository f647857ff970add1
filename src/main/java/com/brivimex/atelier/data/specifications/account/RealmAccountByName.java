/*
 * Builds a deferred Observable that, on subscription, opens the default Realm, copies out every
 * account whose userName field equals the stored name, closes the realm and emits that list.
 */
package com.brivimex.atelier.data.specifications.account;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds account which matches the given user name
 */

public class RealmAccountByName implements RealmSpecification<List<Account>> {

    private String userName;
    public RealmAccountByName(String userName){
        this.userName = userName;
    }
    @Override
    public Observable<List<Account>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // equalTo compares the whole string; a name with no account gives an empty list rather
            // than an error.
            List<Account>  accounts = realm.copyFromRealm(realm.where(Account.class).equalTo("userName", userName).findAll());

            realm.close();
            return accounts;
        });
    }
}
