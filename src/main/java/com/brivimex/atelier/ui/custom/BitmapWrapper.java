package com.brivimex.atelier.ui.custom;

import android.graphics.Bitmap;

/**
 * Wraps a bitmap, for example a signature taken from the signature pad. The bitmap may be null.
 */
public class BitmapWrapper implements Wrapper<Bitmap> {

    private final Bitmap bitmap;

    public BitmapWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getWrapObject() {
        return bitmap;
    }
}
