/*
 * Saves, removes and queries RepairActivity records in the default Realm. Each call builds an
 * Observable that works on the io scheduler, closes its Realm after the transaction and emits the
 * caller's input on the Android main thread. The single add merges into an existing activity for
 * the same repair task. The list add and remove work on whole lists of records.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmActivityRepository {

    public Observable<RepairActivity> add(final RepairActivity item) {
        return Observable.<RepairActivity>unsafeCreate(subscriber -> {
            Realm realm = Realm.getDefaultInstance();
            // item.getRepairTask() must be non-null here, or the lookup throws. The lookup runs
            // before any transaction is opened.
            RepairActivity activity = realm.where(RepairActivity.class)
                    .equalTo("repairTask.id", item.getRepairTask().getId())
                    .findFirst();

            if (activity != null) {
                // Only the end, comment and finished flag are copied, so the other stored fields
                // keep their values. The emitted item is the input, not this merged record.
                realm.executeTransaction(r -> {
                    activity.setEnd(item.getEnd());
                    activity.setComment(item.getComment());
                    activity.setTaskFinished(item.getTaskFinished());

                    r.insertOrUpdate(activity);
                });
            } else {
                realm.executeTransaction(r -> r.insertOrUpdate(item));

            }

            realm.close();

            subscriber.onNext(item);
            subscriber.onCompleted();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<RepairActivity>> add(final List<RepairActivity> items) {
        return Observable.<List<RepairActivity>>unsafeCreate(subscriber -> {

            Realm realm = Realm.getDefaultInstance();

            // The whole list is upserted in one transaction, so a failure leaves none of it
            // written.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(items));

            realm.close();

            subscriber.onNext(items);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<List<RepairActivity>> remove(final List<RepairActivity> items) {
        return Observable.<List<RepairActivity>>unsafeCreate(subscriber -> {

            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(r -> {
                // Each record is looked up by id, and ids missing from the store are skipped
                // without error.
                for (RepairActivity activity : items) {
                    RepairActivity item = r.where(RepairActivity.class).equalTo("id", activity.getId()).findFirst();
                    if(item != null) {
                        item.deleteFromRealm();
                    }
                }
            });

            realm.close();

            subscriber.onNext(items);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The specification must be a RealmSpecification, or the cast throws.
     */
    public Observable<List<RepairActivity>> query(Specification<List<RepairActivity>> specification) {

        return ((RealmSpecification<List<RepairActivity>>) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
