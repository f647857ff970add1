package com.brivimex.atelier.ui.videos;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.JobMedia;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.utils.StorageHelper;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.WorkshopBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Videos tab of a job, which the app shows only for the environments it names: the job's videos,
 * played in the app, and new ones recorded with the in-app camera and kept for upload.
 */
@RunWith(RobolectricTestRunner.class)
public class FileVideosFragmentTest {

    private final Device device = new Device();
    private WorkshopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = JobMedia.signedInWithTheJob();
        // One video on the server, and one recorded on this device and not yet uploaded.
        LocalJobs.store("{\"Id\":401,\"FileId\":" + JobMedia.FILE_ID + ",\"CategoryNr\":7,\"Type\":\"video\",\"Name\":\"walkaround.mp4\","
                + "\"Url\":\"https://workshop.test/videos/401.mp4\",\"position\":0}", Document.class);
        File recorded = new File(StorageHelper.INSTANCE.getVideosStorageDirectory(RuntimeEnvironment.getApplication()),
                "20240304_091500000_workshop.mp4");
        recorded.getParentFile().mkdirs();
        Files.write(recorded.toPath(), "video".getBytes());
        LocalJobs.store("{\"Id\":-1,\"FileId\":" + JobMedia.FILE_ID + ",\"CategoryNr\":7,\"Type\":\"video\",\"Name\":\"" + recorded.getName()
                + "\",\"path\":\"" + recorded.getPath() + "\",\"position\":1}", Document.class);
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    private void onEnvironment(String environment) {
        JobMedia.preferences().save("db_url", "https://" + environment + ".workshop.test:" + backend.port() + "/api/v3/");
    }

    @Test
    public void recordAndPlayTheJobsVideos() {
        onEnvironment("carhaus08830");
        JobMedia.openTab(device, R.string.title_videos);
        RecyclerView list = device.activity().findViewById(R.id.listVideos);
        assertEquals(2, list.getChildCount());
        assertFalse(list.getChildAt(0).findViewById(R.id.iconNotUploaded).isShown());
        assertTrue(list.getChildAt(1).findViewById(R.id.iconNotUploaded).isShown());

        // Played in the app, and closed again.
        assertTrue(device.tap("walkaround.mp4"));
        assertTrue(device.activity().findViewById(R.id.cardPlayer).isShown());
        assertTrue(device.tap("fabCloseVideo"));
        assertFalse(device.activity().findViewById(R.id.cardPlayer).isShown());

        // A new recording; back does nothing while it runs.
        assertTrue(device.tap("fabRecordVideo"));
        assertTrue(device.activity() instanceof VideoActivity);
        assertTrue(device.tap("iconStartRecording"));
        device.back();
        assertTrue(device.activity() instanceof VideoActivity);
        assertTrue(device.tap("iconStopRecording"));
        assertTrue(device.tap("iconNavigateBack"));

        assertTrue(device.activity() instanceof FileActivity);
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(2).findViewById(R.id.iconNotUploaded).isShown());
        List<Document> videos = JobMedia.storedDocuments();
        Document recorded = videos.get(2);
        assertEquals("video", recorded.getType());
        assertEquals(((TextView) list.getChildAt(2).findViewById(R.id.valueVideoName)).getText().toString(), recorded.getName());
        assertTrue(new File(recorded.getPath()).exists());
        assertEquals("workshop/videos/" + JobMedia.FILE_ID + "/" + recorded.getName(), recorded.getUploadFileName());
        assertTrue(JobMedia.preferences().load("video_upload_requested", false));

        // Pulling the list down asks the backend, which refuses the device; the videos stay listed.
        SwipeRefreshLayout refresh = device.activity().findViewById(R.id.rootFragmentFileVideos);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ((FileActivity) device.activity()).getSupportFragmentManager()
                .findFragmentById(R.id.flContainer)).onRefresh();
        LocalJobs.closeLicenceRefusal(device);
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void otherEnvironmentsHaveNoVideosTab() {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), JobMedia.FILE_ID, LocalJobs.PERSONNEL_ID));
        LocalJobs.closeLicenceRefusal(device);
        JobMedia.openDrawer(device);
        assertNotNull(device.find(device.activity().getString(R.string.claim_drawer_pictures)));
        assertNull(device.find(device.activity().getString(R.string.title_videos)));
    }
}
