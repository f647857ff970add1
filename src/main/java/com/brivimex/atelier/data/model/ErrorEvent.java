/*
 * Wraps a Throwable for reporting. It keeps the message and flags whether the error is a
 * SocketException or an IOException whose message is exactly "Canceled". The constructor also logs
 * the full stack trace under the tag "app".
 */
package com.brivimex.atelier.data.model;

import android.util.Log;

import java.io.IOException;
import java.net.SocketException;

public class ErrorEvent {
    private String message;
    private boolean isSocketException;
    private boolean isCanceled;

    public ErrorEvent(Throwable e) {
        if (e instanceof SocketException)
            isSocketException = true;
        else if (e instanceof IOException && "Canceled".equals(e.getMessage()))
            isCanceled = true;

        // The message is stored for every kind of exception, even when neither flag is set.
        this.message = e.getMessage();
        Log.e("app", "Exception in ErrorEvent: ", e);
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSocketException() {
        return this.isSocketException;
    }

    public boolean isCanceled() {
        return isCanceled;
    }
}
