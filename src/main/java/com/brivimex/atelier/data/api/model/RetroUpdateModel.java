/*
 * Compares a remote version number with a fixed build number and downloads the replacement APK to
 * the app's external files directory as atr.apk. checkForUpdate emits one Boolean per server
 * reply. downloadUpdate either returns the cached file or streams the download to disk, forwarding
 * progress events for atr.apk from the event bus to the caller's callback until the response
 * arrives.
 */
package com.brivimex.atelier.data.api.model;

import android.content.Context;

import com.brivimex.atelier.data.api.UpdateInterface;
import com.brivimex.atelier.utils.ObjectUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RetroUpdateModel implements UpdateModel {
    private UpdateInterface updateInterface;
    private RxEventBus rxEventBus;
    private PreferencesUtil preferencesUtil;
    private Context applicationContext;

    public RetroUpdateModel(UpdateInterface updateInterface, RxEventBus rxEventBus, PreferencesUtil preferencesUtil, Context applicationContext) {
        this.updateInterface = updateInterface;
        this.rxEventBus = rxEventBus;
        this.preferencesUtil = preferencesUtil;
        this.applicationContext = applicationContext;
    }

    @Override
    public Observable<Boolean> checkForUpdate(boolean checkOnly) {
        // The concatMap comes after observeOn, so parsing and the preference write run on the main
        // thread.
        return updateInterface.getVersion("https://updates.example/android/WORKSHOP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(result -> {
                    // If ObjectUtils.isInt rejects the trimmed reply, the version is 0 and no
                    // update is reported.
                    int apkVersion = ObjectUtils.isInt(result.trim()) ? Integer.parseInt(result.trim()) : 0;
                    // compare against the installed version code
                    if (2123091108 < apkVersion) {
                        // Both branches emit true; checkOnly only decides whether the new number
                        // is stored under key_new_version.
                        if (!checkOnly) {
                            preferencesUtil.save("key_new_version", apkVersion);
                            return Observable.fromCallable(() -> true);
                        } else return Observable.fromCallable(() -> true);
                    }
                    return Observable.fromCallable(() -> false);
                });
    }

    @Override
    public Observable<File> downloadUpdate(Action1<ProgressEvent> subscriber, Action1<Throwable> errorSubscriber, boolean cached) {
        // The path is fixed, so each download overwrites the last one, and the cached branch
        // returns this path without checking that the file exists.
        File atrApk = new File(applicationContext.getExternalFilesDir(null), "atr.apk");
        if (cached) {
            return Observable.just(atrApk);
        } else {
            // Starts when this method is called, not when the result is subscribed, and passes
            // only atr.apk events to the callback.
            Subscription subscription = rxEventBus.filteredObservable(ProgressEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(download -> {
                        if (download.getDownloadIdentifier().equals("atr.apk")) {
                            subscriber.call(download);
                        }
                    }, errorSubscriber::call);

            return updateInterface.getNewApk("atr.apk", "https://updates.example/android/workshop.apk")
                    .flatMap(result -> {
                        try {
                            // Progress forwarding stops once the response arrives, before the body
                            // is written; doOnUnsubscribe also stops it if the caller unsubscribes
                            // first.
                            subscription.unsubscribe();
                            if (result.body() == null)
                                return Observable.error(new IOException("Empty update response"));
                            BufferedSink sink = Okio.buffer(Okio.sink(atrApk));
                            try {
                                sink.writeAll(result.body().source());
                            } finally {
                                sink.close();
                                result.body().close();
                            }
                            return Observable.just(atrApk);
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                    })
                    .doOnUnsubscribe(subscription::unsubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
