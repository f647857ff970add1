/*
 * Emits, on subscription, a list holding a detached copy of whichever account the default Realm
 * returns first, or an empty list when no account is stored.
 */
package com.brivimex.atelier.data.specifications.account;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Finds the first stored account
 */

public class RealmAdminAccount implements RealmSpecification<List<Account>> {
    @Override
    public Observable<List<Account>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // findFirst returns null on an empty table, hence both null checks; the copy is taken
            // before close because a managed object cannot be read once its realm is closed.
            Account account = realm.where(Account.class).findFirst();

            if(account != null){
                account = realm.copyFromRealm(account);
            }

            realm.close();

            // Wrapping the single account in a list keeps the result type shared with the other
            // account specifications.
            List<Account> localAccounts = new ArrayList<>();

            if(account != null){
                localAccounts.add(account);
            }

            return localAccounts;
        });
    }
}
