package com.brivimex.atelier.ui.base;

import rx.Observable;

/**
 * An interface to retrieve data from local storage with Realm.
 */
public interface RealmSpecification<T> extends Specification<T> {

    /**
     * Emits results from local storage, and takes no request argument.
     */
    Observable<T> getResults();

}
