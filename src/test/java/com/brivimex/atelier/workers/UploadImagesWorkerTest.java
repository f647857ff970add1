package com.brivimex.atelier.workers;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brivimex.atelier.Background;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.ErrorResponse;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.WorkshopBackend;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A picture taken on a licensed device waits in the local store until UploadImagesWorker, which every
 * screen enqueues when it resumes, has it checked and sent. The backend refuses this device.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImagesWorkerTest {

    private WorkshopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(0);
        Background.logIn(backend.port());
        // Each test is a new start of the app, in a new process, where the worker has not run yet.
        Field lastRun = UploadImagesWorker.class.getDeclaredField("lastRun");
        lastRun.setAccessible(true);
        lastRun.setLong(null, 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aQueuedPictureStaysQueuedAfterTheRefusedUpload() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        File picture = new File(app.getFilesDir(), "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // As CameraPresenter.addFilePicture queues it for job 7.
        Document queued = new Document();
        queued.setPath(picture.getPath());
        queued.setFileId(7);
        queued.setCategoryNr(8);
        queued.setQueue(true);
        queued.setType("image");
        new RealmDocumentRepository().add(queued).subscribe();
        List<String> refusals = new CopyOnWriteArrayList<>();
        app.getComponent().eventBus().filteredObservable(ErrorResponse.class)
                .subscribe(error -> refusals.add(new Gson().toJson(error)));

        // A screen that asks the backend nothing itself.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Background.until("the image check is refused", () -> !refusals.isEmpty());
        Background.until("the worker has ended", () -> finished("upload_images_worker"));

        assertEquals(1, refusals.size());
        assertTrue(refusals.get(0).contains("ERROR_DEVICE_WITHOUT_VALID_LICENSE"));
        Realm realm = Realm.getDefaultInstance();
        List<Document> stored = realm.copyFromRealm(realm.where(Document.class).findAll());
        realm.close();
        assertEquals(1, stored.size());
        assertEquals(picture.getPath(), stored.get(0).getPath());
        assertFalse(stored.get(0).downloaded);
    }

    static boolean finished(String uniqueWork) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork(uniqueWork).get();
            return !infos.isEmpty() && infos.get(0).getState().isFinished();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
