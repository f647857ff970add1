/*
 * Looks up, in the default Realm, the checklist line files linked to both a given file and a given
 * checklist line, emitting detached copies through a deferred Observable.
 */
package com.brivimex.atelier.data.specifications.checklist;

import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds all check list line files for a file id and check list line id
 */

public class RealmCheckListLineFileByFileAndCheck implements RealmSpecification<List<CheckListLineFile>> {

    /**
     * Both ids are fixed at construction, so one instance repeats the same query on each
     * subscription.
     */
    private int fileId;
    private int checkListLineId;

    public RealmCheckListLineFileByFileAndCheck(int fileId, int checkListLineId){
        this.fileId = fileId;
        this.checkListLineId = checkListLineId;
    }

    @Override
    public Observable<List<CheckListLineFile>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // The three conditions are joined with AND, so inactive rows are left out even when
            // both ids match; the result may be empty or hold several entries.
            List<CheckListLineFile> checkListLineFiles = realm.copyFromRealm(
                    realm.where(CheckListLineFile.class)
                    .equalTo("fileId", fileId)
                            .equalTo("checkListLineId", checkListLineId)
                            .equalTo("active", Boolean.TRUE)
                    .findAll());

            realm.close();

            return checkListLineFiles;
        });

    }
}
