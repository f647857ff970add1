package com.brivimex.atelier;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device for the background-work tests: a licensed device's state (the backend's user "technician"
 * as active account, personnel 7, with the backend's address), and waiting as the device would for the
 * app's background work.
 */
public final class Background {

    private Background() {
    }

    /**
     * A device online (its default network validated, as WorkManager's CONNECTED constraint asks on API 26+)
     * and charged, with the active account of the stand-in backend's user at this port of the mapped host.
     */
    public static void logIn(int port) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));

        PreferencesUtil preferences = app.getComponent().preferencesUtil();
        preferences.save("db_url", "https://workshop.test:" + port + "/api/v3/");
        preferences.save("modus", "modus_single");
        preferences.saveSecure("password_7", "workshop");
        Account account = new Account();
        account.setId(1);
        account.setUserName("technician");
        account.setActive(true);
        account.setPersonnel(new Gson().fromJson("{\"Id\":7,\"Forename\":\"Tom\",\"Name\":\"Smith\"}", Personnel.class));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(account));
        realm.close();
    }

    /**
     * Runs the main looper (where the app's callbacks arrive) while WorkManager's and the network's
     * threads go on, until the condition holds.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited 30 s for: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
