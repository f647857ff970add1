/*
 * Reads the files with a given order number from the local Realm database and emits them as
 * unmanaged copies. Because fromCallable defers the work, the query runs on subscription, not when
 * getResults is called.
 */
package com.brivimex.atelier.data.specifications.file;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class FileByOrderNr implements RealmSpecification<List<File>> {
    private int orderNr;

    public FileByOrderNr(int orderNr) {
        this.orderNr = orderNr;
    }

    @Override
    public Observable<List<File>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            List<File> files = realm.copyFromRealm(realm.where(File.class)
                    .equalTo("orderNr", orderNr)
                    .findAll());

            realm.close();
            return files;
        });
    }
}
