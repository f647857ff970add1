package com.brivimex.atelier.ui.order;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchJob3Test {

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":101,\"Ordernr\":5001,\"Showinatr\":true,\"Status\":{\"Id\":1,\"NameEn\":\"Waiting\"},"
                + "\"Vehicle\":{\"Id\":11,\"Licenseplate\":\"1-ABC-123\",\"Vin\":\"WVWZZZ1JZXW000001\"}}", File.class);
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    static void person(int id, String fore, String name) {
        com.brivimex.atelier.data.model.Personnel p = new com.google.gson.Gson().fromJson("{\"Id\":" + id + ",\"LocationId\":1,\"Forename\":\"" + fore + "\",\"Name\":\"" + name + "\",\"Notifications\":true}", com.brivimex.atelier.data.model.Personnel.class);
        p.createFullName();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(p));
        realm.close();
    }

    @Test
    public void explore() throws Exception {
        com.brivimex.atelier.utils.PreferencesUtil prefs = ((com.brivimex.atelier.MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        LocalJobs.store("{\"Id\":1,\"Name\":\"Ghent\"}", com.brivimex.atelier.data.model.Location.class);
        LocalJobs.store("{\"Id\":2,\"Name\":\"Brussels\"}", com.brivimex.atelier.data.model.Location.class);
        LocalJobs.store("{\"Id\":3,\"Name\":\"Antwerp\"}", com.brivimex.atelier.data.model.Location.class);
        prefs.saveArray("key_locations_filter_7", new Integer[]{1});
        prefs.saveArray("key_repair_activities_locations_filter_7", new Integer[]{2});
        Device device = new Device().launch(com.brivimex.atelier.ui.locations.LocationsActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        System.out.println("S0 " + device.screen());
        androidx.recyclerview.widget.RecyclerView list = device.activity().findViewById(R.id.rvLocations);
        for (int i = 0; i < list.getChildCount(); i++) { android.widget.CheckBox c = list.getChildAt(i).findViewById(R.id.cbLocationSelected); System.out.println(i + " " + c.isChecked() + " " + c.isEnabled()); }
        device.tap("Antwerp");
        device.tap("Brussels");
        for (int i = 0; i < list.getChildCount(); i++) { android.widget.CheckBox c = list.getChildAt(i).findViewById(R.id.cbLocationSelected); System.out.println(i + " " + c.isChecked() + " " + c.isEnabled()); }
        device.tap("ibReload");
        System.out.println("S1 " + device.screen());
        device.back();
        device.tap("btnSave");
        System.out.println("S2 " + device.screen() + java.util.Arrays.toString(prefs.loadArray("key_locations_filter_7", null)));
        device.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), com.brivimex.atelier.ui.reports.technician.TechnicianReportActivity.class));
        System.out.println("S3 " + device.screen());
        device.tap("inputPeriodStart");
        System.out.println("S4 " + device.screen() + device.dialog());
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) device.dialog();
        d.updateDate(2024, 2, 4);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        System.out.println("S5 " + device.screen());
    }
}
