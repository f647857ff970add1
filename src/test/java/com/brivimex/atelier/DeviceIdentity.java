package com.brivimex.atelier;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The device's own identity, which every Android device has and Robolectric leaves empty: its ANDROID_ID,
 * set before the app starts (MyApplication hands it to the library and the backend's headers).
 */
public class DeviceIdentity implements TestEnvironmentLifecyclePlugin {

    public static final String ANDROID_ID = "5e1f0a2b3c4d6e7f";

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
    }
}
