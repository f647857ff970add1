/*
 * Package-private contract for checking whether a newer build is offered and downloading it, with
 * progress and errors reported through callbacks.
 */
package com.brivimex.atelier.data.api.model;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;

interface UpdateModel {
    Observable<Boolean> checkForUpdate(boolean checkOnly);
    Observable<File> downloadUpdate(Action1<ProgressEvent> progressEventSubscriber, Action1<Throwable> errorEventSubscriber, boolean getSynced);
}
