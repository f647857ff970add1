package com.brivimex.planmanagerapplibrary.storage;

import com.brivimex.planmanagerapplibrary.api.requests.CreateLogRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Storage storage = Storage.INSTANCE;

    @Before
    public void setUp() {
        storage.init(RuntimeEnvironment.getApplication());
        storage.clearSendAnswerLogs();
    }

    @Test
    public void keepsAnswerLogsInOrderUntilCleared() {
        CreateLogRequest first = new CreateLogRequest("https://workshop.test/api/v3/", "{\"Answers\":[]}",
                "Successfully sent answers (id: 7)\nurl: https://workshop.test/api/v3/activities/5", "2024-01-09 10:00:00", "uuid-1");
        CreateLogRequest second = new CreateLogRequest("https://workshop.test/api/v3/", "null",
                "Failed to send answers (id: 7)", "2024-01-09 10:00:01", "uuid-1");

        storage.addSendAnswerLogs(first);
        storage.addSendAnswerLogs(Arrays.asList(second));

        // A second init, as Apis.createBridgeApi does, keeps what is stored.
        storage.init(RuntimeEnvironment.getApplication());
        assertTrue(storage.getHasSendAnswerLogs());
        List<CreateLogRequest> logs = storage.getSendAnswerLogs();
        assertEquals(2, logs.size());
        assertEquals(first.toString(), logs.get(0).toString());
        assertEquals(first.getJsonString(), logs.get(0).getJsonString());
        assertEquals(second.toString(), logs.get(1).toString());

        storage.clearSendAnswerLogs();
        assertFalse(storage.getHasSendAnswerLogs());
        assertTrue(storage.getSendAnswerLogs().isEmpty());
    }

    @Test
    public void tokenThatCannotBeSentIsKeptAsUnsent() {
        // No environment has been saved, so there is no bridge to send the token to.
        storage.setHasUnsentNotificationToken(false);
        assertFalse(storage.getHasBridgeUrl());

        com.brivimex.planmanagerapplibrary.managers.PlanManagerNotificationManager.INSTANCE
                .handleNewToken("fcm-token", new Integer[]{5, 9});

        assertTrue(storage.getHasUnsentNotificationToken());
        assertTrue(storage.getHasNotificationToken());
        assertEquals("fcm-token", storage.getNotificationToken());
        assertEquals(Arrays.asList(5, 9), Arrays.asList(storage.getNotificationUserIds()));
    }
}
