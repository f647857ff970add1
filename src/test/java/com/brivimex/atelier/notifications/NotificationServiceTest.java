package com.brivimex.atelier.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.brivimex.atelier.Background;
import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.communication.CommunicationActivity;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.planmanagerapplibrary.api.requests.RegisterNotificationTokenRequest;
import com.brivimex.planmanagerapplibrary.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.WorkshopBackend;
import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages as FCM hands them to the app's NotificationService (firebase-messaging's own dispatch,
 * with the app in the foreground), and their taps, which reach SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private WorkshopBackend backend;
    private NotificationService service;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(0);
        // db_url https://workshop.test:<port>/... makes this device's company "workshop".
        Background.logIn(backend.port());
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** An FCM message with a notification part and these data keys. */
    private void receive(String id, String... data) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id)
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New message")
                .putExtra("gcm.n.body", "Job 1007 is ready");
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        service.handleIntent(message);
    }

    private static Notification onlyNotification() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static Device tap(Notification notification) throws Exception {
        Device device = new Device();
        notification.contentIntent.send();
        device.settle();
        return device;
    }

    @Test
    public void aMessageForTheLoggedInUserOpensTheInbox() throws Exception {
        receive("m1", "type", "communication", "company", "workshop", "user_ids", "7");

        Notification notification = onlyNotification();
        assertEquals("communication_notification_channel", notification.getChannelId());
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        Device device = tap(notification);
        assertTrue(device.activity() instanceof CommunicationActivity);
        assertEquals(7, device.activity().getIntent().getIntExtra("current_personnel_id", 0));
    }

    @Test
    public void aMessageForNoUserInParticularLogsOutToLogin() throws Exception {
        receive("m2", "type", "communication", "company", "workshop");

        Notification notification = onlyNotification();
        Device device = tap(notification);
        assertTrue(device.activity() instanceof LoginActivity);
        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.where(Account.class).findFirst().isActive());
        realm.close();
    }

    @Test
    public void aNewTokenIsKeptUnsentWhileNoBridgeIsKnown() {
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));

        assertFalse(Storage.INSTANCE.getHasBridgeUrl());
        assertEquals("fcm-token-1", Storage.INSTANCE.getNotificationToken());
        assertArrayEquals(new Integer[]{7}, Storage.INSTANCE.getNotificationUserIds());
        assertTrue(Storage.INSTANCE.getHasUnsentNotificationToken());
    }

    @Test
    public void theTokenRequestNamesTheAppItsVersionTheDeviceAndTheCompany() {
        String json = new RegisterNotificationTokenRequest("fcm-token-1", new Integer[]{7}).getJsonString();

        for (String key : new String[]{"\"token\"", "\"user_ids\"", "\"app\"", "\"version\"", "\"device_uuid\"", "\"company\""}) {
            assertTrue(json, json.contains(key));
        }
    }
}
