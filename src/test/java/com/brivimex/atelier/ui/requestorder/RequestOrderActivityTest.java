package com.brivimex.atelier.ui.requestorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Parts orders of a job (the Orders tab, the order request and its lines) on a device that holds the
 * job and its orders, as a licensed device would; sending the order meets the backend's licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestOrderActivityTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":101,\"Ordernr\":5001,\"Vehicle\":{\"Id\":11,\"Licenseplate\":\"1-ABC-123\"}}", File.class);
        LocalJobs.store("{\"Id\":40,\"Number\":9001,\"Status\":\"ordered\",\"FileId\":101,\"Orderlines\":["
                + "{\"Id\":401,\"OrderId\":40,\"Number\":\"A-1\",\"Descr\":\"Mirror\",\"Quantity\":2.0,\"Status\":\"in stock\"},"
                + "{\"Id\":402,\"OrderId\":40,\"Descr\":\"Clips\",\"Quantity\":10.25,\"Status\":\"on order\"}]}", Order.class);
        MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil()
                .save("order_pictures_required", true);
        device = new Device();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    /** The texts of each row of a table of order lines. */
    private List<List<String>> rows() {
        TableLayout table = device.activity().findViewById(R.id.tlOrderLines);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof TextView) {
                    cells.add(((TextView) row.getChildAt(j)).getText().toString());
                }
            }
            rows.add(cells);
        }
        return rows;
    }

    /** Fills in the order line form; a line needs pictures here, so one is taken with the in-app camera. */
    private void addLine(String description, String quantity) {
        assertTrue(device.tap("flAddOrderLine"));
        assertTrue(device.activity() instanceof OrderLineActivity);
        device.type("etDescription", description);
        device.type("etQuantity", quantity);
        device.tap("btnTakePictures");
        device.tap("capture");
        device.back();
        device.tap("btnSaveAdd");
    }

    @Test
    public void orderWithLinesIsEditedAndSentUpToTheLicenceRefusal() {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 101, LocalJobs.PERSONNEL_ID, R.layout.fragment_orders_file));
        LocalJobs.closeLicenceRefusal(device);
        // The Orders tab lists the stored order's lines with their status.
        assertEquals(Arrays.asList(Arrays.asList("9001", "A-1", "Mirror", "2", "In stock"),
                Arrays.asList("9001", "---", "Clips", "10.25", "on order")), rows());

        device.tap("fabRequestOrder");
        assertTrue(device.activity() instanceof RequestOrderActivity);
        device.tap("flAddOrderLine");
        device.type("etDescription", "Bumper clip");
        device.tap("btnSaveAdd");
        // No quantity: the line is refused and the field says why.
        assertEquals(device.activity().getString(R.string.claim_order_req_line_dialog_error_quantity),
                ((EditText) device.find("etQuantity")).getError());
        device.type("etQuantity", "4");
        device.tap("btnSaveAdd");
        // Pictures are required by the settings.
        assertEquals(device.activity().getString(R.string.claim_orders_lines_pictures), ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof OrderLineActivity);
        device.tap("btnTakePictures");
        device.tap("capture");
        device.back();
        device.tap("btnSaveAdd");
        addLine("Headlight", "1.5");
        assertEquals(Arrays.asList(Arrays.asList("---", "Bumper clip", "4"), Arrays.asList("---", "Headlight", "1.5")), rows());

        // Edit the first line, remove the second.
        TableLayout table = device.activity().findViewById(R.id.tlOrderLines);
        ((TableRow) table.getChildAt(0)).getChildAt(3).performClick();
        device.settle();
        assertEquals("Bumper clip", ((EditText) device.find("etDescription")).getText().toString());
        device.type("etQuantity", "6");
        device.tap("btnSaveAdd");
        ((TableRow) table.getChildAt(1)).getChildAt(4).performClick();
        device.settle();
        device.tap(device.activity().getString(R.string.yes));
        assertEquals(Arrays.asList(Arrays.asList("---", "Bumper clip", "6")), rows());

        device.type("etComment", "Urgent");
        device.tap("btnRequestOrder");
        LocalJobs.closeLicenceRefusal(device);
        assertEquals(View.VISIBLE, device.find("btnRequestOrder").getVisibility());

        // Leaving drops the unsent order with its line and pictures; the tab shows the stored order only.
        device.back();
        device.tap(device.activity().getString(R.string.yes));
        assertTrue(device.activity() instanceof FileActivity);
        assertEquals(2, rows().size());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(Order.class).count());
        assertEquals(2, realm.where(OrderLine.class).count());
        assertEquals(0, realm.where(Document.class).count());
        realm.close();
    }
}
