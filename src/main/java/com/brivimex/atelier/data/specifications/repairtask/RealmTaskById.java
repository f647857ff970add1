package com.brivimex.atelier.data.specifications.repairtask;

import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Specification for getting a repair task by id from Realm
 */
public class RealmTaskById implements RealmSpecification<List<RepairTask>> {

    private int taskId;

    /**
     * Constructor for repair task by id
     *
     * @param taskId the id of the repair task
     */
    public RealmTaskById(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public Observable<List<RepairTask>> getResults() {

        // Deferred to subscription time, so the Realm instance belongs to the subscribing thread.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // An unknown id gives an empty list, not an error. The results are copied so they
            // outlive the close.
            List<RepairTask> repairtasks = realm.copyFromRealm(
                    realm.where(RepairTask.class)
                            .equalTo("id", taskId)
                            .findAll());
            realm.close();
            return repairtasks;
        });
    }
}
