package com.brivimex.atelier.ui.plannedtasks;

import android.app.DatePickerDialog;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.task.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The technician's planned tasks, on a device that the backend refuses for want of a licence: the screen
 * starts with the plannings and jobs a sync left in the local store, and every load of a day from the
 * backend ends in the licence dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class PlannedTasksActivityTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        LocalJobs.store("{\"Id\":101,\"Ordernr\":5001,\"Showinatr\":true,\"Status\":{\"Id\":1,\"NameEn\":\"Waiting\"},"
                + "\"Vehicle\":{\"Id\":11,\"Licenseplate\":\"1-ABC-123\"}}", File.class);
        LocalJobs.store("{\"Id\":102,\"Ordernr\":5002,\"Showinatr\":true,\"Status\":{\"Id\":2,\"NameEn\":\"In repair\"},"
                + "\"Vehicle\":{\"Id\":12,\"Licenseplate\":\"2-XYZ-987\"}}", File.class);
        LocalJobs.store("{\"Id\":301,\"RepairTask\":{\"Id\":401,\"Type\":\"Paint bumper\",\"FileId\":101},"
                + personnel() + ",\"Start\":\"" + today + "T08:00:00\",\"End\":\"" + today + "T10:00:00\"}", Planning.class);
        LocalJobs.store("{\"Id\":302,\"RepairTask\":{\"Id\":402,\"Type\":\"Replace mirror\",\"FileId\":102},"
                + personnel() + ",\"Start\":\"" + today + "T13:00:00\",\"End\":\"" + today + "T15:00:00\"}", Planning.class);
        device = new Device();
    }

    private static String personnel() {
        return "\"Personnel\":{\"Id\":" + LocalJobs.PERSONNEL_ID + ",\"LocationId\":1,\"Forename\":\"Tom\",\"Name\":\"Smith\"}";
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    private static String dayText(Date day) {
        return DateFormat.getDateInstance(DateFormat.FULL).format(day);
    }

    @Test
    public void showsTheStoredTasksOfTodayAndTheLicenceRefusal() {
        device.launch(PlannedTasksActivity.class);

        LocalJobs.closeLicenceRefusal(device);
        assertNotNull(device.find("Paint bumper"));
        assertNotNull(device.find("Replace mirror"));
        assertNotNull(device.find(dayText(new Date())));
        assertFalse(((SwipeRefreshLayout) device.find("srlRefresh")).isRefreshing());
    }

    @Test
    public void searchNarrowsTheTasksToTheMatchingJobs() {
        device.launch(PlannedTasksActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        device.tap("search_button");
        device.type("search_src_text", "2-XYZ");

        assertNull(device.find("Paint bumper"));
        assertNotNull(device.find("Replace mirror"));

        device.type("search_src_text", "");
        assertNotNull(device.find("Paint bumper"));
    }

    @Test
    public void pickingAnotherDayAsksTheBackendForThatDay() {
        device.launch(PlannedTasksActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        device.tap("btnDate");
        DatePickerDialog picker = (DatePickerDialog) device.dialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        device.tap("OK");

        LocalJobs.closeLicenceRefusal(device);
        assertNotNull(device.find(dayText(tomorrow.getTime())));
        assertFalse(((SwipeRefreshLayout) device.find("srlRefresh")).isRefreshing());
    }

    @Test
    public void tappingATaskOpensItWithItsJobStatus() {
        device.launch(PlannedTasksActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        device.tap("Replace mirror");

        assertTrue(device.activity() instanceof TaskActivity);
        Intent intent = device.activity().getIntent();
        assertEquals(402, intent.getIntExtra("task_id", 0));
        assertEquals("In repair", intent.getStringExtra("job_status"));
    }
}
