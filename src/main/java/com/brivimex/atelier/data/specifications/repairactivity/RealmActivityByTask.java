/*
 * Reads the finished activities of one repair task (those with a non-null end) from the local
 * Realm, sorted by start and then end, optionally only those carrying a comment. The query is
 * built and run inside fromCallable, so it executes on subscription.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class RealmActivityByTask implements RealmSpecification<List<RepairActivity>> {

    private int mTaskId;
    private boolean mCommentsRequired;

    public RealmActivityByTask(int taskId, boolean commentsRequired) {
        this.mTaskId = taskId;
        this.mCommentsRequired = commentsRequired;
    }

    @Override
    public Observable<List<RepairActivity>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                    .equalTo("repairTask.id", mTaskId)
                    .isNotNull("end");

            if (mCommentsRequired) {
                // Both conditions are applied so that activities whose comment is null and those
                // whose comment is an empty string are both dropped.
                query = query.isNotNull("comment")
                        .isNotEmpty("comment");
            }

            RealmResults<RepairActivity> entries = query.findAll();
            // sort returns a new sorted results view and does not reorder in place, which is why
            // the result is reassigned before copying.
            entries = entries.sort("start", Sort.ASCENDING, "end", Sort.ASCENDING);

            List<RepairActivity> returnList = realm.copyFromRealm(entries);

            realm.close();
            return returnList;
        });
    }
}
