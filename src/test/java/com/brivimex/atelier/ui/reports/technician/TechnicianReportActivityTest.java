package com.brivimex.atelier.ui.reports.technician;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The claimed-hours report of the logged-in technician. Its requests go to the backend, which refuses
 * the device; the report shows that as a period without claimed hours.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicianReportActivityTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        device = new Device();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void reportCoversLastWorkweekAndAPickedStartDate() {
        device.launch(new Intent(RuntimeEnvironment.getApplication(), TechnicianReportActivity.class));

        // Last week's Monday to Friday.
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_MONTH, -(monday.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7));
        Calendar friday = (Calendar) monday.clone();
        friday.add(Calendar.DAY_OF_MONTH, 4);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals(format.format(monday.getTime()), text("inputPeriodStart"));
        assertEquals(format.format(friday.getTime()), text("inputPeriodEnd"));
        assertNotNull(device.find(device.activity().getString(R.string.label_no_productivities)));

        device.tap("inputPeriodStart");
        DatePickerDialog picker = (DatePickerDialog) device.dialog();
        picker.updateDate(2024, Calendar.MARCH, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();

        assertEquals("2024-03-04", text("inputPeriodStart"));
        assertEquals(format.format(friday.getTime()), text("inputPeriodEnd"));
        // The new period was asked for too: no spinner stays, and the refused report shows no hours.
        assertFalse(device.activity().findViewById(R.id.progressIsLoading).isShown());
        assertTrue(device.find(device.activity().getString(R.string.label_no_productivities)).isShown());
    }
}
