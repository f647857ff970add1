package com.brivimex.atelier.ui.activeactivity;


import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.overview.OverviewActivity;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The comment and pictures of a running activity, entered from its card on the home screen, on a device
 * that holds the activity and its pictures; loading the activity from the backend meets the licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningActivityScreensTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        PreferencesUtil preferences = MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        preferences.save("modus", "modus_single");
        preferences.save("started", false);
        LocalJobs.store("{\"Id\":101,\"Ordernr\":5001}", File.class);
        LocalJobs.store("{\"Id\":70,\"Comment\":\"Primer on\",\"Start\":\"2024-03-04T09:00:00\","
                + "\"RepairTask\":{\"Id\":700,\"FileId\":101,\"Type\":\"Paint\"}}", RepairActivity.class);
        LocalJobs.store("{\"Id\":701,\"FileId\":101,\"ActivityId\":70,\"Type\":\"image\",\"Url\":\"https://workshop.test/documents/701.jpg\"}", Document.class);
        LocalJobs.store("{\"Id\":702,\"FileId\":101,\"ActivityId\":70,\"Type\":\"image\",\"Url\":\"https://workshop.test/documents/702.jpg\"}", Document.class);
        device = new Device().launch(OverviewActivity.class);
        LocalJobs.closeLicenceRefusal(device);
        // The running activity's card, as the home screen shows the activities it loaded.
        ActiveRepairActivity running = new ActiveRepairActivity();
        running.setActivityId(70);
        running.setFileId(101);
        running.setType("Paint");
        ((OverviewActivity) device.activity()).showActiveRepairActivities(Arrays.asList(running));
        device.settle();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    @Test
    public void commentLoadsTheActivityFromTheBackendAndRefusesAnEmptyComment() {
        device.tap("btnComment");
        assertTrue(device.activity() instanceof ActiveActivityCommentActivity);
        assertEquals(70, device.activity().getIntent().getIntExtra("activity_id", 0));
        LocalJobs.closeLicenceRefusal(device);

        // The comment field only opens with the backend's copy of the activity; an empty save is refused.
        device.tap("btnSave");
        assertEquals(device.activity().getString(R.string.repair_activity_comment_validation_fail), ShadowToast.getTextOfLatestToast());
        device.tap("btnCancel");
        assertTrue(device.activity() instanceof OverviewActivity);
    }

    @Test
    public void picturesShowTheStoredOnesAndANewOneIsTakenAndOpened() {
        device.tap("btnPictures");
        assertTrue(device.activity() instanceof ActiveActivityPictureActivityPictures);
        LocalJobs.closeLicenceRefusal(device);
        RecyclerView pictures = device.activity().findViewById(R.id.rvDocuments);
        assertEquals(2, pictures.getAdapter().getItemCount());

        device.tap("btnNewPictures");
        assertTrue(device.activity() instanceof CameraActivity);
        assertEquals("key_active_activity", device.activity().getIntent().getStringExtra("KEY"));
        device.tap("capture");
        device.back();

        assertTrue(device.activity() instanceof ActiveActivityPictureActivityPictures);
        assertEquals(3, pictures.getAdapter().getItemCount());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Document.class).equalTo("activityId", 70).count());
        realm.close();

        pictures.getChildAt(1).performClick();
        device.settle();
        assertTrue(device.activity() instanceof ImageViewerActivity);
        assertEquals(70, device.activity().getIntent().getIntExtra("key_activity_id", 0));
        assertEquals(1, device.activity().getIntent().getIntExtra("key_document_index", -1));
        assertEquals(3, device.activity().getIntent().getIntExtra("key_document_size", 0));
    }
}
