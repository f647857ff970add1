package com.brivimex.atelier.ui.activeactivity;

import android.app.Notification;
import android.content.Intent;

import com.brivimex.atelier.Background;
import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.ui.overview.OverviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import backend.WorkshopBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The running activity that the home screen shows becomes the ongoing notification of ActiveTaskService;
 * its Stop action reaches SplashActivity, which stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveTaskServiceTest {

    private WorkshopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(0);
        Background.logIn(backend.port());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theRunningTaskNotificationShowsAndItsStopActionEndsIt() throws Exception {
        Device device = new Device().launch(OverviewActivity.class);
        // The presenter hands over the running activity it built (the backend refuses this device).
        ActiveRepairActivity running = new ActiveRepairActivity();
        running.setType("Paint");
        running.setStart("17/12/26 08:00");
        running.setPercentage(40.6);
        ((OverviewActivity) device.activity()).showActiveRepairActivities(Collections.singletonList(running));

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ActiveTaskService.class.getName(), start.getComponent().getClassName());
        ServiceController<ActiveTaskService> service = Robolectric.buildService(ActiveTaskService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Paint 17/12/26 08:00", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(40, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Stoppen", notification.actions[0].title.toString());

        notification.actions[0].actionIntent.send();
        device.settle();
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(ActiveTaskService.class.getName(), stop.getComponent().getClassName());
    }

    @Test
    public void theNotificationEndsWhenNoActivityRunsAnyMore() {
        Device device = new Device().launch(OverviewActivity.class);
        OverviewActivity overview = (OverviewActivity) device.activity();
        overview.showActiveRepairActivities(Collections.singletonList(new ActiveRepairActivity()));
        assertEquals(ActiveTaskService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) {
            // stops before the activity ran
        }

        // The presenter hides the running activities when its load finds none.
        overview.hideActiveTasks();

        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(ActiveTaskService.class.getName(), stop.getComponent().getClassName());
    }
}
