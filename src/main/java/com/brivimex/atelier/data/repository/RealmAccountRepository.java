/*
 * Saves, removes and queries Account records in the default Realm. Each write runs inside an
 * Observable that opens its own Realm on the io scheduler, runs one transaction, closes the Realm
 * and then emits the caller's object on the Android main thread. add matches accounts by userName
 * and assigns ids. remove also deletes a linked Personnel once no other account uses it.
 * getFileFetchLimit is the only synchronous method.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmAccountRepository {

    public Observable<Account> add(Account item) {
        return Observable.<Account>unsafeCreate(subscriber -> {

            // The Realm is opened inside the callback so that it belongs to the io thread that
            // uses it.
            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(r -> {
                Account existingItem = r.where(Account.class)
                        .equalTo("userName", item.getUserName())
                        .findFirst();

                // Taking the stored id keeps a single id for each userName.
                if (existingItem != null) {
                    item.setId(existingItem.getId());
                }

                // An id of 0 means unassigned. The new id is max+1, so max 7 gives 8. An empty
                // table, or a max of 0, gives 1.
                if (item.getId() == 0) {
                    Number newIdNumber = r.where(Account.class).max("id");
                    int newId = newIdNumber != null && newIdNumber.intValue() != 0 ? newIdNumber.intValue() + 1 : 1;
                    item.setId(newId);
                }

                r.insertOrUpdate(item);
            });

            realm.close();

            // The input object is emitted with its id set, not a managed copy.
            subscriber.onNext(item);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matching is by userName, so an update with a changed userName gets a new id.
     */
    public Observable<Account> update(Account item) {
        return add(item);
    }

    public Observable<Account> remove(Account item) {
        return Observable.<Account>unsafeCreate(subscriber -> {

            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(r -> {

                Account account = r
                        .where(Account.class)
                        .equalTo("id", item.getId())
                        .findFirst();

                // To prevent from errors
                if (account == null) {
                    return;
                }

                // The count includes this account, so 1 means it is the last reference. The
                // Personnel is therefore deleted before the account itself.
                if (account.getPersonnel() != null) {
                    long count = r.where(Account.class)
                            .equalTo("personnel.id", account.getPersonnel().getId())
                            .count();

                    if (count == 1) {
                        account.getPersonnel().deleteFromRealm();
                    }
                }

                account.deleteFromRealm();

            });

            realm.close();

            // The item is emitted even when no stored account matched.
            subscriber.onNext(item);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The specification must be a RealmSpecification, or the cast throws.
     */
    public Observable<List<Account>> query(Specification<List<Account>> specification) {
        return ((RealmSpecification<List<Account>>) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public int getFileFetchLimit(Integer[] locationIds) {
        Realm realm = Realm.getDefaultInstance();
        // With no ids, or a single id of 0, every Personnel is counted; otherwise only those at
        // the given locations are counted.
        int personnelActive = (int) (locationIds.length == 0 || (locationIds.length == 1 && locationIds[0] == 0) ?
                 realm.where(Personnel.class).count() :
                 realm.where(Personnel.class).in("locationId", locationIds).count());

        realm.close();

        // Allows seven per personnel with a floor of 35: 3 personnel gives 35, 10 gives 70.
        return Math.max(35, personnelActive * 7);
    }

}
