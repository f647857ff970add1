/*
 * Sends a fixed analytics event through a FirebaseAnalytics instance supplied by withAnalytics.
 * That call must come first, and both public methods return the same helper so calls can be
 * chained.
 */
package com.brivimex.atelier.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {

    private FirebaseAnalytics analytics;

    public FirebaseHelper withAnalytics(FirebaseAnalytics analytics){
        this.analytics = analytics;
        return this;
    }

    /**
     * Runs before every tracking call so that a missing analytics instance fails fast with a clear
     * message.
     */
    private void check(){
        if(analytics==null){
            throw new IllegalStateException("withAnalytics() was never called on this FirebaseHelper instance");
        }
    }

    public FirebaseHelper trackTimeHasDrifted(){
        check();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "TIME_HAS_DRIFTED");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        return this;
    }

}
