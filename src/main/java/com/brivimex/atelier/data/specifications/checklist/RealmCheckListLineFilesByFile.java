/*
 * Emits, per subscription, unmanaged copies of the active checklist line files stored locally for
 * one file id.
 */
package com.brivimex.atelier.data.specifications.checklist;

import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Finds check list line files by file id
 */

public class RealmCheckListLineFilesByFile implements RealmSpecification<List<CheckListLineFile>> {

    private int fileId;

    public RealmCheckListLineFilesByFile(int fileId){
        this.fileId = fileId;
    }

    @Override
    public Observable<List<CheckListLineFile>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // Besides the file id this query also requires active to be true, whereas the server
            // filter in CheckListLineFilesByFile sends only FileId, so locally inactive rows never
            // reach the caller.
            List<CheckListLineFile> checkListLineFiles = realm.copyFromRealm(
                    realm.where(CheckListLineFile.class)
                            .equalTo("fileId", fileId)
                            .equalTo("active", Boolean.TRUE)
                            .findAll());

            realm.close();

            return checkListLineFiles;
        });

    }
}
