package com.brivimex.atelier.workers;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brivimex.atelier.Background;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.brivimex.planmanagerapplibrary.api.requests.CreateLogRequest;
import com.brivimex.planmanagerapplibrary.storage.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The logs of answer sends wait in Storage until UploadLogsWorker, which every screen enqueues when it
 * resumes, has sent them to the bridge. The bridge's address comes from the environment call, which the
 * backend refuses this device.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadLogsWorkerTest {

    @Test
    public void aQueuedLogStaysQueuedWhileNoBridgeIsKnown() throws Exception {
        // Online and charged, as the worker's constraints ask; it calls only the bridge, not the backend.
        Background.logIn(443);
        // As ApiClient logs a refused PUT activities/70.
        CreateLogRequest log = new CreateLogRequest("https://workshop.test/api/v3/", "{}",
                "Failed to send answers (id: null)", null, "5e1f0a2b3c4d6e7f");
        Storage.INSTANCE.addSendAnswerLogs(log);

        Robolectric.buildActivity(SettingsActivity.class).setup();
        Background.until("the worker has tried once", () -> attempts() > 0);

        assertFalse(Storage.INSTANCE.getHasBridgeUrl());
        List<CreateLogRequest> queued = Storage.INSTANCE.getSendAnswerLogs();
        assertEquals(1, queued.size());
        assertEquals(log.toString(), queued.get(0).toString());
    }

    /** Finished attempts of the queued upload, which WorkManager will retry. */
    private static int attempts() {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork("worker_upload_logs").get();
            return infos.isEmpty() || infos.get(0).getState() != WorkInfo.State.ENQUEUED ? 0 : infos.get(0).getRunAttemptCount();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
