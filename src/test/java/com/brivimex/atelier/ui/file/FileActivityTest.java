package com.brivimex.atelier.ui.file;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.checklist.FileChecklistFragment;
import com.brivimex.atelier.ui.comments.FileCommentsFragment;
import com.brivimex.atelier.ui.communication.FileCommunicationFragment;
import com.brivimex.atelier.ui.documents.FileDocumentsFragment;
import com.brivimex.atelier.ui.file.details.FileDetailsFragment;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.order.FileOrdersFragment;
import com.brivimex.atelier.ui.picture.FilePicturesFragment;
import com.brivimex.atelier.ui.videos.FileVideosFragment;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.time.Duration;

import backend.WorkshopBackend;

import static com.brivimex.atelier.ui.file.StoredJob.assertLicenceRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A job's screen (FileActivity with its drawer, the details tab and the network banner), opened as the
 * overview opens it, on a device that holds the job in its local store. Every load and every change goes
 * to the backend, which refuses the unlicensed device.
 */
@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    private final Device device = new Device();
    private WorkshopBackend backend;

    @Before
    public void signedInWithAJob() throws Exception {
        backend = WorkshopBackend.start(0);
        StoredJob.signIn(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private FileActivity openJob() {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), StoredJob.FILE_ID, StoredJob.PERSONNEL_ID));
        assertLicenceRefused(device);
        return (FileActivity) device.activity();
    }

    private String text(int id) {
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    private TableRow customFieldRow(int typeId) {
        return device.activity().findViewById(R.id.tlFileData).findViewWithTag(typeId);
    }

    private Fragment shownTab() {
        return ((FileActivity) device.activity()).getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void jobDetailsShowTheStoredJobItsTasksAndMyAbilities() {
        openJob();

        assertEquals("1-ABC-234", text(R.id.tvLicensePlate));
        assertEquals("WVWZZZ1KZAW000001", text(R.id.tvVin));
        assertEquals("Golf", text(R.id.tvModel));
        assertEquals("Blue", text(R.id.tvColor));
        assertEquals("LA5W", text(R.id.tvColorCode));
        assertEquals("Jan Janssens", text(R.id.tvOwner));
        assertEquals("Insure NV", text(R.id.tvAgent));
        assertEquals("Eva Maes, Tom Claes", text(R.id.tvFileAdmin));
        assertEquals("Left front door", text(R.id.tvDamage));
        assertEquals("Replace the door", text(R.id.tvRepairDesc));
        assertEquals("12000", text(R.id.tvMileage));
        assertEquals("P12", text(R.id.tvParking));

        // Custom fields of the job and of the workshop, each in its own row.
        assertEquals("Key hook:", ((TextView) customFieldRow(11).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("K4", ((TextView) customFieldRow(11).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("6", ((TextView) customFieldRow(12).findViewById(R.id.tvValue)).getText().toString());
        assertTrue(customFieldRow(13).findViewById(R.id.ivOkNOk).isShown());
        assertEquals(R.drawable.ic_check_circle_black_24dp,
                shadowOf(((ImageView) customFieldRow(13).findViewById(R.id.ivOkNOk)).getDrawable()).getCreatedFromResId());
        assertEquals("Half", ((TextView) customFieldRow(14).findViewById(R.id.tvValue)).getText().toString());
        assertEquals(new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date(1714564800000L)),
                ((TextView) customFieldRow(15).findViewById(R.id.tvValue)).getText().toString());

        // The job's tasks in the order of their task types, with their time.
        RecyclerView tasks = device.activity().findViewById(R.id.rvRepairTasks);
        assertEquals(2, tasks.getChildCount());
        assertEquals("Bodywork", ((TextView) tasks.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2h 15m", ((TextView) tasks.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
        assertEquals("Polishing", ((TextView) tasks.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        // My abilities for which the job has no task yet.
        RecyclerView abilities = device.activity().findViewById(R.id.rvPersonnelAbilities);
        assertEquals(2, abilities.getChildCount());
        assertNotNull(device.find("Paint"));
        assertNotNull(device.find("Mechanics"));
    }

    @Test
    public void aTaskOfATypeNotOnTheDeviceIsListedFirst() {
        StoredJob.store(StoredJob.GSON.fromJson("{\"Id\":52,\"FileId\":3,\"TypeId\":99,\"Type\":\"Glass\",\"Status\":\"created\",\"Time\":20}",
                RepairTask.class));
        openJob();

        RecyclerView tasks = device.activity().findViewById(R.id.rvRepairTasks);
        assertEquals(3, tasks.getChildCount());
        assertEquals("Glass", ((TextView) tasks.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aJobNoLongerOnTheDeviceClosesWithAMessage() {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 99, StoredJob.PERSONNEL_ID));

        assertNull(device.activity());
        assertEquals("This file no longer exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawerOpensEachTabOfTheJob() {
        openJob();
        assertTrue(shownTab() instanceof FileDetailsFragment);
        // Videos are for some environments only.
        assertNull(device.find(device.activity().getString(R.string.title_videos)));

        Object[][] tabs = {
                {R.string.claim_drawer_pictures, FilePicturesFragment.class},
                {R.string.claim_drawer_documents, FileDocumentsFragment.class},
                {R.string.claim_drawer_comments, FileCommentsFragment.class},
                {R.string.claim_drawer_order, FileOrdersFragment.class},
                {R.string.claim_drawer_checklist, FileChecklistFragment.class},
                {R.string.claim_drawer_communications, FileCommunicationFragment.class},
                {R.string.claim_drawer_information, FileDetailsFragment.class}};
        for (Object[] tab : tabs) {
            openTab((Integer) tab[0]);
            assertEquals(tab[1], shownTab().getClass());
        }

        // The phone's close entry leaves the job.
        openTab(R.string.claim_drawer_close);
        assertNull(device.activity());
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void onATabletTheMiniDrawerOpensTheTabs() {
        openJob();
        SlidingPaneLayout pane = find(device.activity().getWindow().getDecorView(), SlidingPaneLayout.class);
        ViewGroup drawers = (ViewGroup) pane.getChildAt(0);
        // The mini drawer shows, the full drawer waits.
        assertFalse(drawers.getChildAt(0).isShown());
        RecyclerView miniItems = find(drawers.getChildAt(1), RecyclerView.class);

        miniItems.getChildAt(1).performClick();
        device.settle();
        assertTrue(shownTab() instanceof FilePicturesFragment);
        assertTrue(device.activity() instanceof FileActivity);
    }

    @Test
    public void videoEnvironmentsHaveAVideosTab() {
        // The environment is read from the backend's address.
        StoredJob.preferences().save("db_url", "https://carhaus08830.workshop.test:" + backend.port() + "/api/v3/");
        openJob();

        openTab(R.string.title_videos);
        assertTrue(shownTab() instanceof FileVideosFragment);
    }

    @Test
    public void theNetworkBannerShowsWhileTheHeartbeatHostDoesNotAnswer() throws Exception {
        WorkshopBackend heartbeatHost = startOnPort443();
        try {
            openJob();
            View banner = device.activity().findViewById(R.id.containerNetworkWarning);
            assertFalse(awaitBanner(banner, false));

            heartbeatHost.stop();
            assertTrue(nextHeartbeat(banner, true));

            heartbeatHost = startOnPort443();
            assertFalse(nextHeartbeat(banner, false));
        } finally {
            heartbeatHost.stop();
        }
    }

    @Test
    public void anUnplannedActivityOfMyAbilityIsSentAndRefused() {
        openJob();

        assertTrue(device.tap("Paint"));

        // No activity runs, so it is created at once: the backend refuses it and the ability stays.
        assertLicenceRefused(device);
        String sent = StoredJob.refused("POST repairactivitygroups");
        assertTrue(sent, sent.contains("\"PersonnelId\":9") && sent.contains("\"FileId\":3")
                && sent.contains("\"TaskTypes\":[{\"Id\":8}]"));
        assertTrue(device.activity() instanceof FileActivity);
        assertNotNull(StoredJob.stored(PersonnelAbility.class, 70));
    }

    @Test
    public void aRunningActivityIsStoppedFirst() {
        String tenMinutesAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 10 * 60000L));
        StoredJob.store(StoredJob.activity(60, StoredJob.BODYWORK_TASK_ID,
                "{\"Id\":" + StoredJob.PERSONNEL_ID + ",\"Forename\":\"Ann\",\"Name\":\"Peeters\"}", tenMinutesAgo, null, ""));
        openJob();

        assertTrue(device.tap("Mechanics"));

        assertTrue(device.activity() instanceof MultipleStopActivity);
        assertLicenceRefused(device);
        // Leaving the stop screen without stopping starts nothing.
        device.back();
        assertTrue(device.activity() instanceof FileActivity);
        // The job's screen reloads its details on return.
        assertLicenceRefused(device);
        assertTrue(StoredJob.refusedRequests().toString(), StoredJob.refusedRequests().stream().noneMatch(r -> r.startsWith("POST repairactivitygroups")));

        // Once the running activity is stopped there, the stop screen closes and the new one is sent.
        assertTrue(device.tap("Mechanics"));
        assertLicenceRefused(device);
        ((MultipleStopActivity) device.activity()).close();
        device.settle();
        assertTrue(device.activity() instanceof FileActivity);
        assertLicenceRefused(device);
        assertTrue(StoredJob.refused("POST repairactivitygroups").contains("\"TaskTypes\":[{\"Id\":10}]"));
    }

    // #####################################################################################################################
    // Helpers
    // #####################################################################################################################

    /** Opens the drawer and taps an entry; a tab's loads may meet the licence refusal, which is closed. */
    private void openTab(int name) {
        String title = device.activity().getString(name);
        boolean tapped = false;
        for (int attempt = 0; attempt < 3 && !tapped; attempt++) {
            while (device.dialog() != null) {
                device.back();
            }
            if (device.find(title) == null) {
                // The drawer's slide needs drawn frames, which this host does not draw: it opens as its slide ends.
                DrawerLayout drawer = find(device.activity().getWindow().getDecorView(), DrawerLayout.class);
                drawer.openDrawer(GravityCompat.START, false);
                device.settle();
            }
            tapped = device.tap(title);
        }
        assertTrue(title + " on " + device.screen(), tapped);
        while (device.dialog() != null) {
            device.back();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Another run on this machine may hold port 443 for a while, so this waits for it (up to two minutes). */
    private static WorkshopBackend startOnPort443() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return WorkshopBackend.start(443);
            } catch (BindException busy) {
                if (attempt >= 240) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /** The heartbeat runs every 15 seconds while the screen is shown. */
    private boolean nextHeartbeat(View banner, boolean shown) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        return awaitBanner(banner, shown);
    }

    private boolean awaitBanner(View banner, boolean shown) {
        for (int i = 0; i < 50 && banner.isShown() != shown; i++) {
            device.settle();
        }
        return banner.isShown();
    }
}
