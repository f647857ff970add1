/*
 * Looks up files with a given id in the local Realm database and returns them as a list of
 * unmanaged copies. copyFromRealm detaches the results before the instance is closed, so they stay
 * usable after close.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmFileById implements RealmSpecification<List<File>> {
    private int id;

    public RealmFileById(int id) {
        this.id = id;
    }

    @Override
    public Observable<List<File>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            List<File> files = realm.copyFromRealm(realm.where(File.class)
                    .equalTo("id", id)
                    .findAll());

            realm.close();
            return files;
        });
    }
}
