/*
 * Returns the activities of one repair task that have a start and no end, read from the local
 * Realm and sorted by start and then end. Unlike the sibling specifications, the query runs as
 * soon as getResults is called, on the caller's thread, and Observable.just gives that one
 * snapshot to every subscriber.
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

public class RealmActiveActivityByTask implements RealmSpecification<List<RepairActivity>> {

    private int mTaskId;

    public RealmActiveActivityByTask(int taskId) {
        this.mTaskId = taskId;
    }

    @Override
    public Observable<List<RepairActivity>> getResults() {
        Realm realm = Realm.getDefaultInstance();
        // "repairTask.id" is a link query that matches through each activity's repairTask
        // relation.
        RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                .isNotNull("start")
                .isNull("end")
                .equalTo("repairTask.id", mTaskId);

        RealmResults<RepairActivity> entries = query.findAll();
        entries = entries.sort("start", Sort.ASCENDING, "end", Sort.ASCENDING);

        List<RepairActivity> returnList = realm.copyFromRealm(entries);
        realm.close();
        return Observable.just(returnList);
    }
}
