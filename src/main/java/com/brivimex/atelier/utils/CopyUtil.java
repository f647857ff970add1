/*
 * Places valueToBeCopied on the system clipboard as plain text labelled with target, then shows an
 * info toast whose text is R.string.toast_copy formatted with target.
 */
package com.brivimex.atelier.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.brivimex.workshop.R;

import es.dmoral.toasty.Toasty;

public class CopyUtil {

    public static void copyString(String valueToBeCopied, String target, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(target,valueToBeCopied);
        clipboard.setPrimaryClip(clip);
        Toasty.info(context, context.getString(R.string.toast_copy, target)).show();
    }
}
