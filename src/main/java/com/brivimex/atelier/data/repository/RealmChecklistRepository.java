/*
 * Writes Checklist records through the ObservableHelper and RealmHelper utilities.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Checklist;
import com.brivimex.atelier.utils.ObservableHelper;
import com.brivimex.atelier.utils.RealmHelper;

import java.util.List;

import rx.Observable;

public class RealmChecklistRepository {

    public Observable<List<Checklist>> add(final List<Checklist> items){
        // The list is upserted inside a transaction run by ObservableHelper, which is passed the
        // items to emit.
        return ObservableHelper.unsafeCreateWithTransaction(items, r -> r.copyToRealmOrUpdate(items));
    }

    public void removeAll() {
        // Deletes every stored Checklist inside a RealmHelper transaction and returns nothing.
        RealmHelper.executeTransaction(realm -> {
            realm.where(Checklist.class)
                    .findAll()
                    .deleteAllFromRealm();
        });
    }


}
