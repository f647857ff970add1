/*
 * Reads a device serial number by calling the hidden SystemProperties class through reflection,
 * and keeps the Settings.Secure ANDROID_ID in a static field that all callers share. getSerial
 * tries ril.serialnumber, then sys.serialnumber, then a Build value. getUuid() returns "unknown"
 * until getUuid(Context) has run.
 */
package com.brivimex.atelier.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class SerialUtil {
    /**
     * Shared by every caller and thread, and overwritten by each getUuid(Context) call with
     * whatever value the lookup returns.
     */
    private static String ANDROID_ID = "unknown";

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getSerial() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);

            String serialNumber;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // "Error" is only a sentinel default that shows ril.serialnumber was missing, so
                // the second lookup runs.
                serialNumber =  (String) (get.invoke(c, "ril.serialnumber", "Error"));

                if (serialNumber.equals("Error")) {
                    // Build.getSerial() is evaluated as the default argument before the lookup
                    // runs, so if it throws, control goes to the catch even when sys.serialnumber
                    // is set.
                    serialNumber =  (String) (get.invoke(c, "sys.serialnumber", Build.getSerial()));
                }
            } else {
                serialNumber =  (String) (get.invoke(c, "ril.serialnumber", "Error"));

                if (serialNumber.equals("Error")) {
                    // Below API 26 Build.getSerial() does not exist, so the Build.SERIAL field
                    // serves as the default.
                    serialNumber =  (String) (get.invoke(c, "sys.serialnumber", android.os.Build.SERIAL));
                }
            }

            return serialNumber;
        } catch (Exception ignored) {
            // Any failure in reflection or in reading the serial returns Build.SERIAL instead.
            return android.os.Build.SERIAL;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getUuid(final Context activity) {
        ANDROID_ID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        return ANDROID_ID;
    }

    public static String getUuid() {
        return ANDROID_ID;
    }
}
