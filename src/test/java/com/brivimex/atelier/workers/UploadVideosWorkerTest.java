package com.brivimex.atelier.workers;

import com.brivimex.atelier.Background;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.ErrorResponse;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.RealmVideosToUpload;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.WorkshopBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A recorded video waits in the local store until UploadVideosWorker, which every screen enqueues when it
 * resumes in an environment that uses videos, has sent it. The backend refuses this device the upload URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadVideosWorkerTest {

    private WorkshopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(0);
        Background.logIn(backend.port());
        // carhaus08830 is one of the environments that use videos; the video set-up stored its bucket.
        PreferencesUtil preferences = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        preferences.save("db_url", "https://carhaus08830.workshop.test:" + backend.port() + "/api/v3/");
        new PreferenceHelper(preferences).setAwsBaseUrl("https://videos.example/");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aRecordedVideoStaysQueuedAfterTheRefusedUpload() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        File video = new File(app.getFilesDir(), "VID_0001.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        // As VideoPresenter.addVideo keeps a recording of job 7.
        new RealmDocumentRepository().add(Document.createVideo(7, video.getName(), video.getPath())).subscribe();
        new PreferenceHelper(app.getComponent().preferencesUtil()).requestVideoUploads();
        List<String> refusals = new CopyOnWriteArrayList<>();
        app.getComponent().eventBus().filteredObservable(ErrorResponse.class)
                .subscribe(error -> refusals.add(new Gson().toJson(error)));

        Robolectric.buildActivity(SettingsActivity.class).setup();
        Background.until("the upload URL is refused", () -> !refusals.isEmpty());
        Background.until("the worker has ended", () -> UploadImagesWorkerTest.finished("worker_upload_videos"));

        assertEquals(1, refusals.size());
        assertTrue(refusals.get(0).contains("ERROR_DEVICE_WITHOUT_VALID_LICENSE"));
        List<Document> toUpload = new RealmVideosToUpload().getResults().toBlocking().first();
        assertEquals(1, toUpload.size());
        assertEquals(video.getPath(), toUpload.get(0).getPath());
    }
}
