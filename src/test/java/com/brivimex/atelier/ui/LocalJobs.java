package com.brivimex.atelier.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.workshop.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.BindException;

import backend.WorkshopBackend;
import io.realm.Realm;
import io.realm.RealmModel;

import static org.junit.Assert.assertNotNull;

/**
 * A device as a licensed one would be after a sync: the stand-in backend's user logged in as the active
 * account (personnel 7, its password kept as the app keeps it), the backend's address set, and jobs and
 * plannings in the local store, shaped as the backend's JSON.
 */
public class LocalJobs {

    public static final int PERSONNEL_ID = 7;

    /** Dates as the backend writes them, read as the app's API client reads them. */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    private static WorkshopBackend backend;
    private static WorkshopBackend heartbeat;

    /**
     * Starts the stand-in backend on a free port of this machine, for the app's API, and on port 443,
     * where the app finds its heartbeat host. When another run on this machine holds port 443, its
     * stand-in answers the heartbeat the same way. Returns the API's; stopBackend stops both.
     */
    public static WorkshopBackend startBackend() throws Exception {
        backend = WorkshopBackend.start(0);
        try {
            heartbeat = WorkshopBackend.start(443);
        } catch (BindException taken) {
            heartbeat = null;
        }
        return backend;
    }

    public static void stopBackend() {
        backend.stop();
        if (heartbeat != null) {
            heartbeat.stop();
        }
    }

    /** The active account of the backend's user "technician", at the backend that startBackend started. */
    public static void logIn() {
        PreferencesUtil preferences = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        preferences.save("db_url", "https://workshop.test:" + backend.port() + "/api/v3/");
        preferences.saveSecure("password_" + PERSONNEL_ID, "workshop");

        Account account = new Account();
        account.setId(1);
        account.setPersonnel(GSON.fromJson("{\"Id\":" + PERSONNEL_ID
                + ",\"LocationId\":1,\"Forename\":\"Tom\",\"Name\":\"Smith\"}", Personnel.class));
        account.setUserName("technician");
        account.setActive(true);
        store(account);
    }

    /** Stores an object of the backend's JSON as the app's sync would. */
    public static <T extends RealmModel> T store(String json, Class<T> type) {
        T object = GSON.fromJson(json, type);
        store(object);
        return object;
    }

    private static void store(RealmModel object) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(object));
        realm.close();
    }

    /** Waits for the backend's licence refusal, which names this device, and closes it with OK. */
    public static void closeLicenceRefusal(Device device) {
        Dialog refusal = null;
        for (int i = 0; i < 50 && refusal == null; i++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView content = dialog.isShowing() ? dialog.findViewById(R.id.md_content) : null;
                if (content != null && content.getText().toString().contains(SerialUtil.getUuid())) {
                    refusal = dialog;
                }
            }
            if (refusal == null) {
                device.settle();
            }
        }
        assertNotNull("the licence refusal on " + device.screen(), refusal);
        refusal.findViewById(R.id.md_buttonDefaultPositive).performClick();
        device.settle();
    }
}
