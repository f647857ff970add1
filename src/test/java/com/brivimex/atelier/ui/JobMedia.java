package com.brivimex.atelier.ui;

import android.app.Activity;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.utils.PreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import backend.WorkshopBackend;
import io.realm.Realm;

import static org.junit.Assert.assertTrue;

/**
 * The job whose pictures, videos and documents the media tests use (job 5001, file 101, with its vehicle),
 * as a licensed device holds it after a sync, and the steps of a person on the job's screen.
 */
public class JobMedia {

    public static final int FILE_ID = 101;
    public static final String VIN = "WVWZZZ1JZXW000001";

    /** The stand-in backend, the technician signed in at it, and job 5001 in the local store. */
    public static WorkshopBackend signedInWithTheJob() throws Exception {
        WorkshopBackend backend = LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":" + FILE_ID + ",\"Ordernr\":5001,\"Showinatr\":true,\"Status\":{\"Id\":1,\"NameEn\":\"In repair\"},"
                + "\"Vehicle\":{\"Id\":11,\"Licenseplate\":\"1-ABC-123\",\"Vin\":\"" + VIN + "\"}}", File.class);
        return backend;
    }

    public static PreferencesUtil preferences() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
    }

    /**
     * Opens the job as the overview does, closes the licence refusal that its loads meet, and opens a tab
     * from the drawer. Robolectric draws no frames, so the drawer slides open and shut without animation.
     */
    public static void openTab(Device device, int title) {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), FILE_ID, LocalJobs.PERSONNEL_ID));
        LocalJobs.closeLicenceRefusal(device);
        DrawerLayout drawer = openDrawer(device);
        assertTrue(device.screen(), device.tap(device.activity().getString(title)));
        drawer.closeDrawer(GravityCompat.START, false);
        device.settle();
    }

    public static DrawerLayout openDrawer(Device device) {
        DrawerLayout drawer = find(device.activity().getWindow().getDecorView(), DrawerLayout.class);
        drawer.openDrawer(GravityCompat.START, false);
        device.settle();
        return drawer;
    }

    /**
     * The window's shared-element enter transition runs to its end, as it does on a device; Robolectric
     * draws no frames, so it would never end by itself.
     */
    public static void enterTransitionEnds(Activity activity) throws Exception {
        Transition transition = activity.getWindow().getSharedElementEnterTransition();
        Method start = Transition.class.getDeclaredMethod("start");
        Method end = Transition.class.getDeclaredMethod("end");
        start.setAccessible(true);
        end.setAccessible(true);
        start.invoke(transition);
        end.invoke(transition);
    }

    /** The documents of the job in the local store, in their order. */
    public static List<Document> storedDocuments() {
        Realm realm = Realm.getDefaultInstance();
        List<Document> documents = realm.copyFromRealm(realm.where(Document.class).equalTo("fileId", FILE_ID).findAll().sort("position"));
        realm.close();
        return documents;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
