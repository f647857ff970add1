/*
 * In-process event bus. Posted objects go into a PublishSubject, so a subscriber receives only
 * events posted after it subscribes, filtered to the requested class and its subclasses.
 */
package com.brivimex.atelier.utils;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxEventBus {

    private final PublishSubject<Object> mBusSubject = PublishSubject.create();

    public void post(Object content) {
        mBusSubject.onNext(content);
    }

    public <T> Observable<T> filteredObservable(Class<T> eventClass) {
        return mBusSubject.ofType(eventClass);
    }

}
