package com.brivimex.atelier.ui.file.details;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.file.StoredJob;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import backend.WorkshopBackend;

import static com.brivimex.atelier.ui.file.StoredJob.assertLicenceRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Editing a field of a job, from the job's details through FileEditActivity. The edit screen loads the
 * job from the backend, which refuses the unlicensed device; the tests then give the presenter what that
 * load gives a licensed device (the job of the local store), and edit and save as a technician would. Each
 * save goes to the backend, which refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileEditActivityTest {

    private final Device device = new Device();
    private WorkshopBackend backend;

    @Before
    public void signedInWithAJob() throws Exception {
        backend = WorkshopBackend.start(0);
        StoredJob.signIn(backend);
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), StoredJob.FILE_ID, StoredJob.PERSONNEL_ID));
        assertLicenceRefused(device);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theMileageIsCheckedThenSent() throws Exception {
        FileEditActivity edit = openEdit("ibEditMileage");
        assertEquals("Mileage", text(R.id.tvTitle));
        assertEquals("Enter the mileage of file 3003", text(R.id.tvDesc));
        assertEquals("12000", text(R.id.etValue));

        device.type("etValue", " ");
        device.tap("btnSave");
        assertEquals("The mileage could not be saved", ShadowToast.getTextOfLatestToast());

        device.type("etValue", "12k");
        device.tap("btnSave");
        assertEquals("The mileage must be a number", ShadowToast.getTextOfLatestToast());

        device.type("etValue", "12500");
        device.tap("btnSave");
        assertLicenceRefused(device);
        assertTrue(StoredJob.refused("PUT files/3").contains("\"Mileage2\":\"12500\""));
        // The screen stays, ready to save again, and the stored job keeps its mileage.
        assertTrue(device.activity() == edit && edit.findViewById(R.id.btnSave).isShown());
        assertEquals("12000", StoredJob.stored(File.class, StoredJob.FILE_ID).getMileage());

        backToJob();
    }

    @Test
    public void colourCodeRepairDescriptionAndParkingAreSent() throws Exception {
        openEdit("ibEditColorCode");
        assertEquals("LA5W", text(R.id.etValue));
        device.type("etValue", "LC9X");
        saveRefused();
        assertTrue(StoredJob.refused("PUT files/3").contains("\"Vehicle\":{\"Id\":30,\"Colourcode\":\"LC9X\"}"));
        backToJob();

        openEdit("ibEditRepairDesc");
        assertEquals("Replace the door", text(R.id.etValue));
        device.type("etValue", "Replace and paint the door");
        saveRefused();
        backToJob();

        openEdit("ibEditParking");
        assertEquals("P12", text(R.id.etValue));
        assertFalse(device.activity().findViewById(R.id.tvDesc).isShown());
        // An empty parking place clears it.
        device.type("etValue", "");
        saveRefused();
        assertTrue(StoredJob.refusedRequests().toString(),
                StoredJob.refusedRequests().contains("PUT files/3 {\"Id\":3,\"ClientWaits\":false,\"FileLogistic\":{\"Id\":4,\"ParkingOut\":\"\"}}"));
    }

    @Test
    public void anUnchangedValueClosesWithoutSending() throws Exception {
        openEdit("ibEditRepairDesc");
        device.type("etValue", " Replace the door ");
        device.tap("btnSave");

        // The screen closes at once: a sent change would keep it open until the backend answers.
        assertTrue(device.activity() instanceof FileActivity);
        assertTrue(StoredJob.refusedRequests().stream().noneMatch(r -> r.startsWith("PUT")));
    }

    @Test
    public void customFieldsOfEachTypeAreEditedAndSent() throws Exception {
        // Text: an empty value is refused.
        openCustomFieldEdit(11);
        assertEquals("Key hook", text(R.id.tvTitle));
        assertEquals("Enter Key hook of file 3003", text(R.id.tvDesc));
        assertTrue(device.activity().findViewById(R.id.tvDesc).isShown());
        assertEquals("K4", text(R.id.etValue));
        device.type("etValue", "");
        device.tap("btnSave");
        assertEquals("The value could not be saved", ShadowToast.getTextOfLatestToast());
        device.type("etValue", "K5");
        saveRefused();

        // Number.
        openCustomFieldEdit(12);
        assertEquals("6", text(R.id.etValue));
        device.type("etValue", "4");
        saveRefused();

        // Yes or no: stored "1" is yes.
        openCustomFieldEdit(13);
        Spinner yesNo = device.activity().findViewById(R.id.spValue);
        assertEquals("Yes", String.valueOf(yesNo.getSelectedItem()));
        yesNo.setSelection(2);
        saveRefused();
        assertTrue(StoredJob.refused("PUT files/3").contains("\"Value\":\"0\""));

        // A value of a list: nothing chosen is refused.
        openCustomFieldEdit(14);
        Spinner list = device.activity().findViewById(R.id.spValue);
        assertEquals("Half", String.valueOf(list.getSelectedItem()));
        list.setSelection(0);
        device.tap("btnSave");
        assertEquals("The value could not be saved", ShadowToast.getTextOfLatestToast());
        list.setSelection(3);
        saveRefused();
        assertTrue(StoredJob.refused("PUT files/3").contains("\"Value\":\"Full\""));

        // A date is picked, not typed.
        openCustomFieldEdit(15);
        SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        assertEquals(shown.format(new GregorianCalendar(2024, 4, 1, 12, 0).getTime()), text(R.id.etValue));
        device.tap("etValue");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = picker.getDatePicker();
        datePicker.updateDate(2024, 5, 14);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        device.settle();
        assertEquals(shown.format(new GregorianCalendar(2024, 5, 14).getTime()), text(R.id.etValue));
        saveRefused();
    }

    // #####################################################################################################################
    // Helpers
    // #####################################################################################################################

    private FileEditActivity openEdit(String editButton) throws Exception {
        assertTrue(device.tap(editButton));
        return loaded();
    }

    private FileEditActivity openCustomFieldEdit(int typeId) throws Exception {
        if (device.activity() instanceof FileEditActivity) {
            backToJob();
        }
        device.activity().findViewById(R.id.tlFileData).findViewWithTag(typeId).findViewById(R.id.ibEdit).performClick();
        device.settle();
        return loaded();
    }

    /**
     * The edit screen's load of the job is refused; the presenter is then given the job as a licensed
     * device's load gives it, which it shows.
     */
    private FileEditActivity loaded() throws Exception {
        FileEditActivity edit = (FileEditActivity) device.activity();
        assertLicenceRefused(device);
        FileEditPresenter presenter = edit.fileEditPresenter;
        File job = StoredJob.stored(File.class, StoredJob.FILE_ID);
        Field file = FileEditPresenter.class.getDeclaredField("file");
        file.setAccessible(true);
        file.set(presenter, job);
        Method show = FileEditPresenter.class.getDeclaredMethod("processEditField", File.class);
        show.setAccessible(true);
        show.invoke(presenter, job);
        device.settle();
        return edit;
    }

    /** Cancels the edit; the job's screen reloads its details on return, which the backend refuses. */
    private void backToJob() {
        device.tap("btnCancel");
        assertTrue(device.activity() instanceof FileActivity);
        assertLicenceRefused(device);
    }

    private void saveRefused() {
        device.tap("btnSave");
        assertLicenceRefused(device);
        assertTrue(device.activity() instanceof FileEditActivity);
    }

    private String text(int id) {
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }
}
