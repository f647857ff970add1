/*
 * Loads from the local Realm database the files with showInAtr set and onlyInPlanning cleared, and
 * emits them as unmanaged copies ordered by order number.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmFilesInAtr implements RealmSpecification<List<File>> {

    @Override
    public Observable<List<File>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            List<File> files = realm.copyFromRealm(realm.where(File.class)
                    .equalTo("showInAtr", true)
                    .equalTo("onlyInPlanning", false)
                    .findAll()
                    .sort("orderNr"));

            realm.close();
            return files;
        });
    }
}
