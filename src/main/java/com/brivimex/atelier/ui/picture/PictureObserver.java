/*
 * Content observer that forwards each change uri to a bound callback as a taken picture. Only the
 * two-argument onChange forwards; the one-argument form does nothing beyond the base class. With a
 * null handler, onChange runs on the thread that delivers the notification.
 */
package com.brivimex.atelier.ui.picture;

import android.database.ContentObserver;
import android.net.Uri;

public class PictureObserver extends ContentObserver {

    private PictureObserverCallback callback;

    public PictureObserver() {
        super(null);
    }

    public void bind(PictureObserverCallback callback) {
        this.callback = callback;
    }

    public void unbind() {
        this.callback = null;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        this.callback.onPictureTaken(uri);
    }

    public interface PictureObserverCallback {
        void onPictureTaken(Uri uri);
    }
}
