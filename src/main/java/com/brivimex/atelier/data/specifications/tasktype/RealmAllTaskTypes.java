/*
 * Reads all task types from the default Realm when subscribed and emits them as detached copies,
 * closing the instance before returning.
 */
package com.brivimex.atelier.data.specifications.tasktype;

import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Specification for getting all task types from Realm
 */
public class RealmAllTaskTypes implements RealmSpecification<List<TaskType>> {

    @Override
    public Observable<List<TaskType>> getResults() {

        // fromCallable defers the query until subscription, so the Realm instance opens on
        // whichever thread runs the callable.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<TaskType> taskTypes = realm.copyFromRealm(
                    realm.where(TaskType.class).findAll()
            );
            realm.close();
            return taskTypes;
        });
    }
}
