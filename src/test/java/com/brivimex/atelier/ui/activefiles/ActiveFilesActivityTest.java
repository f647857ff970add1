package com.brivimex.atelier.ui.activefiles;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * All active jobs, on a device that the backend refuses for want of a licence: the screen starts with the
 * jobs a sync left in the local store, and every load from the backend ends in the licence dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ActiveFilesActivityTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":101,\"Ordernr\":5001,\"Showinatr\":true,\"Status\":{\"Id\":1,\"NameEn\":\"Waiting\"},"
                + "\"Vehicle\":{\"Id\":11,\"Licenseplate\":\"1-ABC-123\"}}", File.class);
        LocalJobs.store("{\"Id\":102,\"Ordernr\":5002,\"Showinatr\":true,\"Status\":{\"Id\":2,\"NameEn\":\"In repair\"},"
                + "\"Vehicle\":{\"Id\":12,\"Licenseplate\":\"2-XYZ-987\"}}", File.class);
        // Gone from the workshop: not listed.
        LocalJobs.store("{\"Id\":103,\"Ordernr\":5003,\"Showinatr\":false}", File.class);
        device = new Device();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    @Test
    public void showsTheStoredJobsAndTheLicenceRefusal() {
        device.launch(ActiveFilesActivity.class);

        LocalJobs.closeLicenceRefusal(device);
        assertNotNull(device.find("File 5001"));
        assertNotNull(device.find("File 5002"));
        assertNull(device.find("File 5003"));
        assertNull(device.find("tvNoFilesPlaceholder"));
    }

    @Test
    public void refreshAsksTheBackendAndShowsTheLicenceRefusal() {
        device.launch(ActiveFilesActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        // What pulling the list down does.
        ((ActiveFilesActivity) device.activity()).onRefresh();

        LocalJobs.closeLicenceRefusal(device);
        assertFalse(((SwipeRefreshLayout) device.find("srlRefresh")).isRefreshing());
        assertNotNull(device.find("File 5001"));
    }

    @Test
    public void jobStatusFilterNarrowsTheList() {
        device.launch(ActiveFilesActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        device.tap("Filter");
        Spinner statuses = (Spinner) device.find("filterValues");
        statuses.setSelection(indexOf(statuses, "In repair"));
        device.settle();

        assertNull(device.find("File 5001"));
        assertNotNull(device.find("File 5002"));

        statuses.setSelection(indexOf(statuses, "All"));
        device.settle();
        assertNotNull(device.find("File 5001"));
    }

    @Test
    public void searchForAJobNotInMemoryAsksTheBackend() {
        device.launch(ActiveFilesActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        device.tap("search_button");
        device.type("search_src_text", "5002");

        // The backend's list never arrived, so the search goes to the backend, which refuses.
        LocalJobs.closeLicenceRefusal(device);

        // An empty search shows the stored jobs again.
        device.type("search_src_text", "");
        assertNotNull(device.find("File 5001"));
        assertNotNull(device.find("File 5002"));
    }

    @Test
    public void tappingAJobOpensItForTheActiveTechnician() {
        device.launch(ActiveFilesActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        device.tap("File 5002");

        assertTrue(device.activity() instanceof FileActivity);
        Intent intent = device.activity().getIntent();
        assertEquals(102, intent.getIntExtra("key_file", 0));
        assertEquals(LocalJobs.PERSONNEL_ID, intent.getIntExtra("current_personnel_id", 0));
    }

    @Test
    @Config(qualifiers = "w800dp-h1400dp")
    public void aWideScreenShowsTheJobsSideBySide() {
        device.launch(ActiveFilesActivity.class);
        LocalJobs.closeLicenceRefusal(device);

        // Three columns of cards fit in 800dp, so the two jobs share the first row.
        View first = device.find("File 5001");
        View second = device.find("File 5002");
        assertEquals(topOnScreen(first), topOnScreen(second));
        assertTrue(leftOnScreen(first) < leftOnScreen(second));
    }

    private static int topOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private static int leftOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    private static int indexOf(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError(value + " is not a choice");
    }
}
