package com.brivimex.atelier.data.specifications.repairtask;

import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Specification for getting the tasks for a specific file from Realm
 */
public class RealmRepairTaskByFile implements RealmSpecification<List<RepairTask>> {

    private int fileId;

    /**
     * Instantiates a new Realm repair task by file
     *
     * @param fileId the file id
     */
    public RealmRepairTaskByFile(int fileId) {
        this.fileId = fileId;
    }

    @Override
    public Observable<List<RepairTask>> getResults() {
        // Nothing runs until subscription, so the Realm is opened, queried and closed on whichever
        // thread subscribes.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The copies are detached, so the returned list stays readable after the Realm is
            // closed below.
            List<RepairTask> fileRepairTasks =  realm.copyFromRealm(
                    realm.where(RepairTask.class)
                            .equalTo("fileId", fileId)
                            .findAll());
            realm.close();
            return fileRepairTasks;
        });
    }
}
