package com.brivimex.atelier.ui.overview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.communication.CommunicationActivity;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.locations.LocationsActivity;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.atelier.ui.pad.PinPadActivity;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.brivimex.atelier.ui.splash.SplashActivity;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.workshop.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.WorkshopBackend;
import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen on a device that holds an account and jobs in its local store, as a licensed
 * device would. Every load goes to the backend, which refuses this unlicensed device.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewActivityTest {

    private final Gson gson = new Gson();
    private WorkshopBackend backend;
    private PreferencesUtil preferences;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(443);
        preferences = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        preferences.save("db_url", "https://workshop.test/api/v3/");
        preferences.save("modus", "modus_single");
        preferences.saveSecure("password_5", "workshop");
        preferences.saveSecure("personnel_pin_5", "1234");
        // The app was not just started, so a shared device keeps its active account.
        preferences.save("started", false);
        store(Arrays.asList(account(true),
                gson.fromJson("{\"Id\":7,\"Ordernr\":1007,\"Showinatr\":true,\"Status\":{\"Id\":1,\"NameEn\":\"In repair\"}}", File.class),
                gson.fromJson("{\"Id\":8,\"Ordernr\":1003,\"Showinatr\":true,\"Status\":{\"Id\":2,\"NameEn\":\"Ready\"}}", File.class)));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Account account(boolean active) {
        Account account = new Account();
        account.setId(1);
        account.setUserName("technician");
        account.setActive(active);
        account.setPersonnel(gson.fromJson("{\"Id\":5,\"Forename\":\"Ann\",\"Name\":\"Peeters\"}", Personnel.class));
        return account;
    }

    private static void store(List<? extends io.realm.RealmModel> objects) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(objects));
        realm.close();
    }

    private static <T extends io.realm.RealmModel> List<T> stored(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        List<T> objects = realm.copyFromRealm(realm.where(type).findAll());
        realm.close();
        return objects;
    }

    /** Opens the overview and closes the licence refusal that its first load meets. */
    private Device openOverview() {
        Device device = new Device().launch(OverviewActivity.class);
        assertLicenceRefused(device);
        device.back();
        return device;
    }

    private static void assertLicenceRefused(Device device) {
        Dialog dialog = device.dialog();
        assertNotNull(dialog);
        assertTrue(Device.texts(dialog.getWindow().getDecorView()).toString().contains(SerialUtil.getUuid()));
    }

    /** The stored jobs, handed to the screen as the presenter hands the jobs it loaded. */
    private static void showStoredJobs(Device device) {
        ((OverviewActivity) device.activity()).showActiveFiles(stored(File.class), false);
        device.settle();
    }

    private static List<String> jobTitles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvActiveFiles);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void dashboardShowsTheStoredTechnicianAndTheLicenceRefusal() {
        Device device = new Device().launch(OverviewActivity.class);
        Activity activity = device.activity();

        assertLicenceRefused(device);
        assertEquals("Ann Peeters", ((OverviewActivity) activity).getSupportActionBar().getSubtitle());
        assertTrue(activity.findViewById(R.id.containerLastRefresh).isShown());
        // The backend handed no running activities, jobs or planned tasks, so no list shows.
        assertFalse(activity.findViewById(R.id.llActiveTaskWrapper).isShown());
        assertFalse(activity.findViewById(R.id.llActiveFilesWrapper).isShown());
        assertFalse(activity.findViewById(R.id.llPlannedTasksWrapper).isShown());
    }

    @Test
    public void jobCardsAreSortedAndFilteredByJobStatus() {
        Device device = openOverview();
        OverviewActivity activity = (OverviewActivity) device.activity();
        showStoredJobs(device);
        String claim = activity.getString(R.string.claim);
        assertEquals(Arrays.asList(claim + " 1003", claim + " 1007"), jobTitles(activity));

        assertTrue(device.tap("iconSortFiles"));
        ListView sortMethods = ((AlertDialog) device.dialog()).getListView();
        sortMethods.performItemClick(sortMethods.getChildAt(1), 1, 1);
        device.settle();
        assertEquals(Arrays.asList(claim + " 1007", claim + " 1003"), jobTitles(activity));
        assertEquals(1, preferences.loadInt("file_sort_index_0", 0));

        // Opening the search shows the job status filter, whose values come from the stored jobs.
        Menu menu = shadowOf(activity).getOptionsMenu();
        menu.findItem(R.id.action_search).expandActionView();
        device.settle();
        assertTrue(activity.findViewById(R.id.viewFilters).isShown());
        RecyclerView filters = activity.findViewById(R.id.listFilters);
        Spinner statuses = filters.getChildAt(0).findViewById(R.id.filterValues);
        int ready = 0;
        while (!"Ready".equals(statuses.getItemAtPosition(ready))) {
            ready++;
        }
        statuses.setSelection(ready);
        device.settle();
        assertEquals(Arrays.asList(claim + " 1003"), jobTitles(activity));

        // Closing the search shows every job again.
        menu.findItem(R.id.action_search).collapseActionView();
        device.settle();
        assertFalse(activity.findViewById(R.id.viewFilters).isShown());
        assertEquals(Arrays.asList(claim + " 1007", claim + " 1003"), jobTitles(activity));
    }

    @Test
    public void sharedDeviceAsksForThePinAndMakesThatAccountActive() {
        preferences.save("modus", "modus_multiple");
        store(Arrays.asList(account(false)));

        Device device = new Device().launch(OverviewActivity.class);
        assertTrue(device.activity() instanceof PinPadActivity);
        for (String digit : new String[]{"1", "2", "3", "4"}) {
            device.tap(digit);
        }

        assertTrue(device.activity() instanceof OverviewActivity);
        assertTrue(stored(Account.class).get(0).isActive());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Ann Peeters"));
        // With the account active, the overview loads and meets the licence refusal.
        assertLicenceRefused(device);
    }

    @Test
    public void logOutOnASingleUserDeviceWipesTheStoreAndOpensTheLogin() {
        Device device = openOverview();

        assertTrue(device.tap(device.activity().getString(R.string.overview_menu_log_out)));

        assertTrue(device.activity() instanceof LoginActivity);
        assertTrue(stored(Account.class).isEmpty());
        assertTrue(stored(File.class).isEmpty());
        assertEquals("", preferences.loadSecure("password_5", ""));
    }

    @Test
    public void logOutOnASharedDeviceKeepsTheAccountsAndAsksForAPin() {
        preferences.save("modus", "modus_multiple");
        Device device = openOverview();

        // On a shared device back asks whether to log out.
        device.back();
        assertTrue(device.tap(device.activity().getString(R.string.yes)));

        assertTrue(device.activity() instanceof PinPadActivity);
        List<Account> accounts = stored(Account.class);
        assertEquals(1, accounts.size());
        assertFalse(accounts.get(0).isActive());
        assertTrue(stored(File.class).isEmpty());
    }

    @Test
    public void tappingAJobCardOpensTheJob() {
        Device device = openOverview();
        showStoredJobs(device);

        RecyclerView jobs = device.activity().findViewById(R.id.rvActiveFiles);
        jobs.getChildAt(1).findViewById(R.id.cvActiveFile).performClick();
        device.settle();

        Activity job = device.activity();
        assertTrue(job instanceof FileActivity);
        assertEquals(7, job.getIntent().getIntExtra("key_file", 0));
        assertEquals(5, job.getIntent().getIntExtra("current_personnel_id", 0));
    }

    @Test
    public void checkingInSendsTheAttendanceToTheBackendWhichRefusesTheDevice() {
        Device device = openOverview();

        assertTrue(device.tap(device.activity().getString(R.string.overview_menu_check_in)));

        assertTrue(shadowOf(device.activity()).getOptionsMenu().findItem(R.id.action_check_in).isChecked());
        assertLicenceRefused(device);
    }

    @Test
    public void stopAndCompleteOnARunningActivityOpenTheStopQuestions() {
        Device device = openOverview();
        ActiveRepairActivity running = new ActiveRepairActivity();
        running.setActivityId(70);
        running.setFileId(7);
        running.setType("Paint");
        ((OverviewActivity) device.activity()).showActiveRepairActivities(Arrays.asList(running));
        device.settle();
        View card = ((RecyclerView) device.activity().findViewById(R.id.rvCurrentActivities)).getChildAt(0);

        card.findViewById(R.id.btnStop).performClick();
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        card.findViewById(R.id.btnComplete).performClick();
        Intent complete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(MultipleStopActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals(70, stop.getIntExtra("activity_id", 0));
        assertFalse(stop.getBooleanExtra("finish", true));
        assertEquals(70, complete.getIntExtra("activity_id", 0));
        assertTrue(complete.getBooleanExtra("finish", false));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        Device device = openOverview();
        Activity activity = device.activity();
        Menu menu = shadowOf(activity).getOptionsMenu();

        assertEquals(LocationsActivity.class.getName(), opened(activity, menu, R.id.action_locations).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), opened(activity, menu, R.id.action_settings).getComponent().getClassName());
        Intent communications = opened(activity, menu, R.id.action_communications);
        assertEquals(CommunicationActivity.class.getName(), communications.getComponent().getClassName());
        assertEquals(5, communications.getIntExtra("current_personnel_id", 0));
        // A single-user device has no account management, and the refused company check hides the report.
        assertFalse(menu.findItem(R.id.action_admin_accounts).isVisible());
        assertFalse(menu.findItem(R.id.action_technician_report).isVisible());
    }

    @Test
    public void backOnTheHomeScreenLeavesTheApp() {
        Device device = new Device().launch(SplashActivity.class);
        assertTrue(device.activity() instanceof OverviewActivity);
        assertLicenceRefused(device);
        device.back();

        device.back();

        // The launcher's screen is not under the home screen, so it does not open it again.
        assertNull(device.activity());
    }

    @Test
    public void homeScreenOpensTheOfflineScreenWhileTheBackendIsUnreachable() throws Exception {
        int nothingListens;
        try (ServerSocket socket = new ServerSocket(0)) {
            nothingListens = socket.getLocalPort();
        }
        preferences.save("db_url", "https://workshop.test:" + nothingListens + "/api/v3/");

        Device device = new Device().launch(OverviewActivity.class);
        assertTrue(device.activity() instanceof OfflineActivity);

        device.tap("btnRetry");
        assertTrue(device.activity() instanceof OfflineActivity);
    }

    @Test
    public void updateCheckOfTheAppsOwnVersionFindsNone() {
        Device device = openOverview();

        assertTrue(device.tap(device.activity().getString(R.string.overview_menu_check_updates)));

        assertEquals(device.activity().getString(R.string.update_none_available), ShadowToast.getTextOfLatestToast());
        assertNull(device.dialog());
    }

    @Test
    public void aNewerVersionIsOfferedSnoozedAndDownloadedForTheInstaller() throws Exception {
        Path updates = Files.createTempDirectory("updates");
        Files.write(updates.resolve("WORKSHOP"), "2123091200\n".getBytes(StandardCharsets.UTF_8));
        backend.stop();
        System.setProperty("backend.updates", updates.toString());
        backend = WorkshopBackend.start(443);
        System.clearProperty("backend.updates");
        // The automatic check of the load offers the update too; the person closes what shows.
        Device device = new Device().launch(OverviewActivity.class);
        OverviewActivity activity = (OverviewActivity) device.activity();
        while (device.dialog() != null) {
            device.back();
        }

        assertTrue(device.tap(activity.getString(R.string.overview_menu_check_updates)));
        assertNotNull(device.find(activity.getString(R.string.overview_update_title)));
        assertTrue(device.tap(activity.getString(R.string.overview_update_later)));
        assertTrue(preferences.loadLong("key_refused_new_version_timestamp", 0L) > 0);
        // The automatic check stays quiet after a refusal.
        activity.overviewPresenter.searchForUpdates(false, activity.getApkVersion());
        device.settle();
        assertNull(device.dialog());

        // The package is not on the server yet: the download fails and nothing is installed.
        assertTrue(device.tap(activity.getString(R.string.overview_menu_check_updates)));
        assertTrue(device.tap(activity.getString(R.string.overview_update_install)));
        assertEquals(activity.getString(R.string.update_download_fail_content), ShadowToast.getTextOfLatestToast());
        assertNull(device.dialog());
        assertFalse(device.screen().contains("another app asked"));

        byte[] apk = "a newer package".getBytes(StandardCharsets.UTF_8);
        Files.write(updates.resolve("workshop.apk"), apk);
        assertTrue(device.tap(activity.getString(R.string.overview_menu_check_updates)));
        assertTrue(device.tap(activity.getString(R.string.overview_update_install)));
        java.io.File downloaded = new java.io.File(activity.getExternalFilesDir(null), "atr.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        String screen = device.screen();
        assertTrue(screen, screen.contains("another app asked: " + Intent.ACTION_VIEW
                + " content://com.brivimex.workshop.com.brivimex.atelier.provider/external_files/atr.apk application/vnd.android.package-archive"));
    }

    @Test
    public void photosAfterALabelScanAreQueuedForThatJob() {
        Device device = openOverview();
        assertTrue(device.tap(device.activity().getString(R.string.overview_menu_scan_label)));
        assertTrue(device.scan("1007"));

        // The camera app stores a photo in the media store, which tells its observers.
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "label.jpg");
        photo.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        photo.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera/");
        Uri taken = device.activity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        device.activity().getContentResolver().notifyChange(taken, null);
        device.settle();

        List<Document> queued = stored(Document.class);
        assertEquals(1, queued.size());
        assertTrue(queued.get(0).getPath(), queued.get(0).getPath().contains("DCIM/Camera/label"));
        assertEquals(Integer.valueOf(7), queued.get(0).getFileId());
    }

    private static Intent opened(Activity activity, Menu menu, int itemId) {
        activity.onOptionsItemSelected(menu.findItem(itemId));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
