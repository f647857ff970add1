package com.brivimex.atelier.ui.locations;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.DeviceIdentity;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Choosing the workshop locations whose jobs I see, with the locations a sync stored and my filter
 * kept in the preferences; reloading the locations from the backend meets the licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsActivityTest {

    private Device device;
    private PreferencesUtil preferences;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":1,\"Name\":\"Ghent\"}", Location.class);
        LocalJobs.store("{\"Id\":2,\"Name\":\"Brussels\"}", Location.class);
        LocalJobs.store("{\"Id\":3,\"Name\":\"Antwerp\"}", Location.class);
        preferences = MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        preferences.saveArray("key_locations_filter_" + LocalJobs.PERSONNEL_ID, new Integer[]{1});
        // My running activity is at Brussels, so that location cannot be left out.
        preferences.saveArray("key_repair_activities_locations_filter_" + LocalJobs.PERSONNEL_ID, new Integer[]{2});
        device = new Device();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    private CheckBox checkBox(int row) {
        RecyclerView list = device.activity().findViewById(R.id.rvLocations);
        return list.getChildAt(row).findViewById(R.id.cbLocationSelected);
    }

    @Test
    public void locationsAreChosenAndSavedAndAReloadMeetsTheLicenceRefusal() {
        device.launch(LocationsActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        assertTrue(checkBox(0).isChecked());
        assertTrue(checkBox(1).isChecked());
        assertFalse(checkBox(1).isEnabled());
        assertNotNull(device.find(device.activity().getString(R.string.disabled_reason_location_has_repair_activities)));
        assertFalse(checkBox(2).isChecked());

        device.tap("ibReload");
        for (int i = 0; i < 50 && device.dialog() == null; i++) {
            device.settle();
        }
        Dialog dialog = device.dialog();
        assertNotNull("licence dialog", dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.md_content)).getText().toString().contains(DeviceIdentity.ANDROID_ID));
        device.tap("OK");

        checkBox(0).performClick();
        checkBox(2).performClick();
        device.tap("btnSave");

        assertNull(device.activity());
        assertArrayEquals(new Integer[]{2, 3}, preferences.loadArray("key_locations_filter_" + LocalJobs.PERSONNEL_ID, null));
    }
}
