package com.brivimex.atelier.ui.task;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.file.StoredJob;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.WorkshopBackend;
import io.realm.Realm;

import static com.brivimex.atelier.ui.file.StoredJob.assertLicenceRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A repair task's screen, opened from its job's details (or from a planned task), and starting work on
 * it. The device holds the job in its local store; every request goes to the backend, which refuses the
 * unlicensed device.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private static final String ANN = "{\"Id\":" + StoredJob.PERSONNEL_ID + ",\"Forename\":\"Ann\",\"Name\":\"Peeters\"}";
    private static final String BOB = "{\"Id\":12,\"Forename\":\"Bob\",\"Name\":\"Smets\"}";

    private final Device device = new Device();
    private WorkshopBackend backend;

    @Before
    public void signedInWithAJob() throws Exception {
        backend = WorkshopBackend.start(0);
        StoredJob.signIn(backend);
        StoredJob.store(
                StoredJob.activity(61, StoredJob.BODYWORK_TASK_ID, BOB, "2024-03-04T08:00:00", "2024-03-04T10:00:00", "Door removed"),
                StoredJob.activity(62, StoredJob.BODYWORK_TASK_ID, ANN, "2024-03-05T08:00:00", "2024-03-05T09:00:00", "Door fitted"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Taps the task on its job's details, as the technician does. */
    private TaskActivity openFromTheJob() {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), StoredJob.FILE_ID, StoredJob.PERSONNEL_ID));
        assertLicenceRefused(device);
        assertTrue(device.tap("Bodywork"));
        assertTrue(device.screen(), device.activity() instanceof TaskActivity);
        // The screen asks the backend for the job's repair orders.
        assertLicenceRefused(device);
        return (TaskActivity) device.activity();
    }

    private String text(int id) {
        assertTrue(device.screen(), device.activity() instanceof TaskActivity);
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    @Test
    public void aTaskShowsItsTimeStatusPeopleAndEarlierActivities() {
        TaskActivity task = openFromTheJob();

        assertEquals("Bodywork", text(R.id.tvTitle));
        assertEquals("2h 15m", text(R.id.tvTime));
        assertEquals("In progress", text(R.id.tvStatus));
        assertEquals("Charge id: CH-50", text(R.id.tvChargeId));
        // The charge type is for one group only.
        assertFalse(task.findViewById(R.id.llTaskChargeType).isShown());
        assertEquals("Ann Peeters, Bob Smets", text(R.id.tvPersonnel));
        // The job's other task, and this task's earlier activities with their comments.
        assertEquals(1, ((RecyclerView) task.findViewById(R.id.rvPlannedStatus)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) task.findViewById(R.id.rvActivities)).getAdapter().getItemCount());
        assertNotNull(device.find("Door removed"));
        assertNotNull(device.find("Door fitted"));
        assertFalse(task.findViewById(R.id.btnShowTasks).isShown());
    }

    @Test
    public void aPlannedTaskJumpsToAllTasksOfItsJob() {
        // A workshop of this group sees the charge type.
        StoredJob.preferences().save("GROUP_NAME", "vw_group_es");
        // As the planned tasks list opens it.
        device.launch(TaskActivity.getStartIntent(RuntimeEnvironment.getApplication(), StoredJob.BODYWORK_TASK_ID, "In repair", true));
        assertLicenceRefused(device);
        assertEquals("Job status: In repair", text(R.id.tvJobStatus));
        assertEquals("Charge type: Warranty", text(R.id.tvChargeType));

        assertTrue(device.tap("btnShowTasks"));

        assertTrue(device.activity() instanceof FileActivity);
        assertEquals(StoredJob.FILE_ID, device.activity().getIntent().getIntExtra("key_file", 0));
        assertEquals(StoredJob.PERSONNEL_ID, device.activity().getIntent().getIntExtra("current_personnel_id", 0));
        assertLicenceRefused(device);
        assertNotNull(device.find("Polishing"));
    }

    @Test
    public void startingWorkFirstAsksTheBackendForInvoices() {
        openFromTheJob();

        assertTrue(device.tap("btnNewActivity"));

        assertLicenceRefused(device);
        assertTrue(StoredJob.refused("GET invoices").contains("\"File\":3"));
        assertTrue(StoredJob.refusedRequests().stream().noneMatch(r -> r.startsWith("POST")));
        assertTrue(device.activity() instanceof TaskActivity);
        assertTrue(device.find("btnNewActivity").isEnabled());
    }

    @Test
    public void withoutInvoiceCheckTheVehicleIsCheckedInAndTheMileageAskedBeforeWorkStarts() {
        StoredJob.preferences().save("GROUP_NAME", "audatex_uk");
        StoredJob.preferences().save("ALLOW_VEHICLE_CHECKIN_FROM_ATR", true);
        StoredJob.preferences().save("key_require_mileage", true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            File job = r.where(File.class).equalTo("id", StoredJob.FILE_ID).findFirst();
            job.setShowInAtr(false);
            job.setMileage("0");
        });
        realm.close();
        openFromTheJob();

        assertTrue(device.screen(), device.tap("btnNewActivity"));
        assertEquals(device.screen(), device.activity().getString(R.string.dialog_message_auto_check_in),
                ((TextView) device.dialog().findViewById(R.id.md_content)).getText().toString());
        assertTrue(device.tap(device.activity().getString(R.string.yes)));

        // The check-in is kept on the device and sent; the mileage is asked meanwhile.
        assertTrue(StoredJob.stored(File.class, StoredJob.FILE_ID).isShowInAtr());
        MaterialDialog mileage = mileageDialog();
        assertLicenceRefused(device);
        assertTrue(StoredJob.refused("PUT files/3").contains("\"Showinatr\":true"));

        EditText input = mileage.getInputEditText();
        input.setText("0");
        device.settle();
        assertFalse(mileage.getActionButton(DialogAction.POSITIVE).isEnabled());
        input.setText("15400");
        device.settle();
        mileage.getActionButton(DialogAction.POSITIVE).performClick();
        device.settle();

        // The task is marked as running on the device; the new activity is sent and refused.
        assertLicenceRefused(device);
        assertTrue(StoredJob.refused("POST repairactivitygroups").contains("\"Tasks\":[{\"Id\":50}]"));
        assertTrue(StoredJob.stored(RepairTask.class, StoredJob.BODYWORK_TASK_ID).isCurrentlyActive());
        assertTrue(device.activity() instanceof TaskActivity);
    }

    @Test
    public void aRunningActivityIsStoppedBeforeWorkStarts() {
        StoredJob.preferences().save("GROUP_NAME", "audatex_uk");
        String tenMinutesAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 10 * 60000L));
        StoredJob.store(StoredJob.activity(63, 51, ANN, tenMinutesAgo, null, ""));
        openFromTheJob();

        assertTrue(device.tap("btnNewActivity"));

        assertTrue(device.activity() instanceof MultipleStopActivity);
        assertLicenceRefused(device);
        // The stop screen closes once the running activity is stopped; then the new one is sent.
        ((MultipleStopActivity) device.activity()).close();
        device.settle();
        assertTrue(device.activity() instanceof TaskActivity);
        assertLicenceRefused(device);
        assertTrue(StoredJob.refused("POST repairactivitygroups").contains("\"Tasks\":[{\"Id\":50}]"));
    }

    /** The mileage prompt, which may have a refusal shown over it. */
    private static MaterialDialog mileageDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getInputEditText() != null) {
                return (MaterialDialog) dialog;
            }
        }
        throw new AssertionError("no mileage prompt");
    }
}
