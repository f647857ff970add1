/*
 * Stores and queries CheckListLineFile records in the default Realm, using the same pattern as the
 * other repositories: work on the io scheduler, a transaction, close, then emit on the main
 * thread. A single item without an id is given a locally generated negative id before it is
 * stored.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmCheckListLineFileRepository {

    public Observable<CheckListLineFile> add(final CheckListLineFile item) {
        return Observable.<CheckListLineFile>unsafeCreate(subscriber -> {
            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(r -> {
                // Local ids go downward from -1, so they never equal any positive id. A smallest
                // id of -4 gives -5; no rows, or a smallest id of 3, gives -1.
                if(item.getId() == null){
                    Number lastId = realm.where(CheckListLineFile.class).min("id");
                    item.setId(lastId != null && lastId.intValue() < 0 ? lastId.intValue() - 1 : -1);
                }

                r.insertOrUpdate(item);
            });
            realm.close();

            subscriber.onNext(item);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<CheckListLineFile>> add(final List<CheckListLineFile> items) {
        return Observable.<List<CheckListLineFile>>unsafeCreate(subscriber -> {

            Realm realm = Realm.getDefaultInstance();

            // The list is upserted as given, with no id assignment, so each item needs an id
            // already.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(items));

            realm.close();

            subscriber.onNext(items);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<List<CheckListLineFile>> query(Specification<List<CheckListLineFile>> specification) {

        // The specification must be a RealmSpecification, or the cast throws.
        return ((RealmSpecification<List<CheckListLineFile>>) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
