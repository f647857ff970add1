/*
 * Thin wrappers over the FirebaseCrashlytics singleton. init tags reports with a user id from
 * SerialUtil.getUuid() and an "env" custom key, log adds breadcrumb lines, and record reports a
 * non-fatal Throwable carrying the error text.
 */
package com.brivimex.atelier.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsHelper {
    public static void init(String env) {
        setUserId();
        setEnvironment(env);
    }

    public static void setEnvironment(String env) {
        FirebaseCrashlytics.getInstance().setCustomKey("env", env);
    }

    public static void setUserId() {
        FirebaseCrashlytics.getInstance().setUserId(SerialUtil.getUuid());
    }

    public static void log(String logLine) {
        FirebaseCrashlytics.getInstance().log(logLine);
    }

    /**
     * The history lines are logged before recordException, so Crashlytics attaches them to this
     * report.
     */
    public static void record(String error, String ...logHistory) {
        for (String line : logHistory) {
            FirebaseCrashlytics.getInstance().log(line);
        }
        FirebaseCrashlytics.getInstance().recordException(new Throwable(error));
    }

    public static void recordFailedImageUpload(String ... logHistory) {
        record("Failed to upload image", logHistory);
    }
}
