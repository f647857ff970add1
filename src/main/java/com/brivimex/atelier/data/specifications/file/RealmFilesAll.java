/*
 * Loads every file stored in the local Realm database and emits them as one list of unmanaged
 * copies; an empty database gives an empty list. The read happens on subscription.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmFilesAll implements RealmSpecification<List<File>> {
    @Override
    public Observable<List<File>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            List<File> files = realm.copyFromRealm(realm.where(File.class)
                    .findAll());

            realm.close();
            return files;
        });
    }
}
