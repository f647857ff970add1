package com.brivimex.atelier;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part of starting the app that Robolectric leaves out: Android creates the manifest's content
 * providers (FileProvider, androidx.startup's WorkManager initializer, FirebaseApp's, Picasso's) after
 * attaching the application and before its onCreate.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        // Android names the app's process after its package when the manifest names none; WorkManager runs
        // work only in that process. Robolectric leaves the name empty.
        getApplicationInfo().processName = getPackageName();
        try {
            // Each start is a new process on Android: no singleton of androidx.startup or WorkManager (its own,
            // and its trackers of network and battery) may survive from the previous test's application into
            // this one, as it would in Robolectric's JVM.
            for (String[] singleton : new String[][]{{"androidx.startup.AppInitializer", "sInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    {"androidx.work.impl.constraints.trackers.Trackers", "sInstance"}}) {
                Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            // Robolectric gives each test new folders in the same JVM, so the folders that FileProvider keeps from
            // the previous test's application go too.
            Field folders = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
