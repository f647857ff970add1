package com.brivimex.atelier.ui.multplestop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.api.model.Category;
import com.brivimex.atelier.data.api.model.RepairTaskTypePartUsage;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Question;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.workshop.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.WorkshopBackend;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Stopping running activities with the questionnaire, as OverviewActivity, FileDetailsFragment and
 * TaskActivity open it. The backend refuses this device's licence, so the screen's first load of the
 * running activities and questions is refused; the tests then give the presenter what that load gives
 * a licensed device (the running activities of the local store, the questions of their task types)
 * and load again as the screen does, then answer, choose and send as a technician would.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipleStopActivityTest {

    private static final String REFUSAL = "This device has no valid licence.";

    private final Gson gson = new Gson();
    private final Device device = new Device();
    private WorkshopBackend backend;

    /** A signed-in technician whose running activity 5 (bodywork) is in the local store, with two stop reasons. */
    @Before
    public void signedInWithARunningActivity() throws Exception {
        backend = LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":3,\"Ordernr\":3003,\"Vehicle\":{\"Id\":30,\"Licenseplate\":\"1-ABC-234\",\"Model\":{\"Id\":300,\"Name\":\"Golf\"}}}", File.class);
        LocalJobs.store(activity(5, 50, 7, "Bodywork"), RepairActivity.class);
        LocalJobs.store("{\"Id\":1,\"NameEn\":\"Waiting for parts\"}", StopReason.class);
        LocalJobs.store("{\"Id\":2,\"NameEn\":\"End of shift\"}", StopReason.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void beforeANewActivityTheRunningOnesAreAskedOfTheBackendWhichRefuses() {
        device.launch(MultipleStopActivity.getStartIntent(RuntimeEnvironment.getApplication()));

        assertRefused();
        // The caller (task or file screen) goes on only on RESULT_OK, which it does not get.
        assertFalse(device.activity().isFinishing());
        assertNull(stored(5).getEnd());
    }

    @Test
    public void stopOrFinishIsChosenPerRunningActivity() throws Exception {
        LocalJobs.store(activity(6, 60, 8, "Paint"), RepairActivity.class);
        MultipleStopActivity screen = openFromOverview(5, false, bool(1, 7, "Car washed?", true), bool(3, 8, "Masking removed?", true));

        View rowOfActivity6 = row("Paint · Golf · 1-ABC-234");
        View rowOfActivity5 = row("Bodywork · Golf · 1-ABC-234");
        assertTrue(((RadioButton) rowOfActivity5.findViewById(R.id.rbActionStop)).isChecked());
        assertTrue(((RadioButton) rowOfActivity6.findViewById(R.id.rbActionNone)).isChecked());

        rowOfActivity6.findViewById(R.id.rbActionFinish).performClick();
        device.settle();

        assertTrue(stored(6).getTaskFinished());
        assertFalse(stored(5).getTaskFinished());
        assertTrue(screen.findViewById(R.id.llActivities).isShown());
    }

    @Test
    public void aRequiredAnswerLeftEmptyIsRefused() throws Exception {
        openFromOverview(5, false, bool(1, 7, "Car washed?", true), text(2, 7, "Remarks", true));

        device.tap("btnConfirm");

        assertEquals("Please answer all questions", ShadowToast.getTextOfLatestToast());
        assertEquals("Required", String.valueOf(((EditText) answerField("5,2")).getError()));
        assertNull(device.dialog());
        assertNull(stored(5).getEnd());
    }

    @Test
    public void answersAndAStopReasonSendTheStopWhichTheBackendRefuses() throws Exception {
        openFromOverview(5, false, bool(1, 7, "Car washed?", true), text(2, 7, "Remarks", true));

        ((Spinner) answerField("5,1")).setSelection(1);
        ((EditText) answerField("5,2")).setText("Scratch on the door");
        ((Spinner) device.activity().findViewById(R.id.spStopReason)).setSelection(1);
        device.settle();
        device.tap("btnConfirm");

        assertRefused();
        // The stop is written to the local store before it is sent, with the reason chosen.
        RepairActivity stopped = stored(5);
        assertNotNull(stopped.getEnd());
        assertEquals(1, fieldOf(stopped, "stopReasonId"));
        assertFalse(device.activity().isFinishing());
    }

    @Test
    public void partQuantitiesAreSentWithTheStop() throws Exception {
        // Activity 5's task (of the type whose parts are asked) has an estimation with two parts.
        LocalJobs.store("{\"Id\":3,\"Ordernr\":3003,\"Vehicle\":{\"Id\":30,\"Licenseplate\":\"1-ABC-234\",\"Model\":{\"Id\":300,\"Name\":\"Golf\"}},"
                + "\"estimations\":[{\"Id\":9,\"Parts\":[{\"Id\":11,\"Name\":\"Primer\",\"TypeId\":1,\"CategoryId\":4},"
                + "{\"Id\":12,\"Name\":\"Clearcoat\",\"TypeId\":1,\"CategoryId\":4}]}]}", File.class);
        LocalJobs.store(activity(5, 50, 99, "Bodywork").replace("\"FileId\":3", "\"FileId\":3,\"EstimationId\":9"), RepairActivity.class);
        MultipleStopActivity screen = openFromOverview(5, false, text(2, 99, "Remarks", false));

        ((EditText) answerField("5,11")).setText("2");
        ((EditText) answerField("5,12")).setText("6");
        device.tap("btnConfirm");

        assertRefused();
        // The group that was sent.
        Object sent = fieldOf(screen.multipleStopPresenter, "repairActivityGroup");
        String json = gson.toJson(sent);
        assertTrue(json, json.contains("\"RepairPartUsages\":[{\"Quantity\":2.0,\"RepairPart\":{\"Id\":11}},{\"Quantity\":6.0,\"RepairPart\":{\"Id\":12}}]"));
    }

    @Test
    public void finishingTakesPicturesFirst() throws Exception {
        // The bodywork type's only question needs no answer; the pictures are still asked first.
        openFromOverview(5, true, bool(1, 7, "Car washed?", false));

        device.tap("btnConfirm");
        assertEquals("Please take pictures first", ShadowToast.getTextOfLatestToast());

        device.tap("btnTakePictures");
        Activity camera = device.activity();
        assertTrue(camera instanceof CameraActivity);
        assertEquals("key_multiple_stop", camera.getIntent().getStringExtra("KEY"));
        assertEquals(5, camera.getIntent().getIntExtra("key_activity_id", 0));
        device.tap("capture");
        device.back();

        assertTrue(device.activity() instanceof MultipleStopActivity);
        device.tap("btnConfirm");
        assertRefused();
        assertTrue(stored(5).getTaskFinished());
    }

    // #####################################################################################################################
    // Helpers
    // #####################################################################################################################

    /**
     * Opens the screen as the overview's stop or finish does. Its load is refused; the presenter is then
     * given what a licensed device's load gives it, and the screen loads again.
     */
    private MultipleStopActivity openFromOverview(int activityId, boolean finish, Question... questions) throws Exception {
        device.launch(MultipleStopActivity.getStartIntent(RuntimeEnvironment.getApplication(), activityId, finish));
        assertRefused();
        device.back();

        MultipleStopActivity screen = (MultipleStopActivity) device.activity();
        MultipleStopPresenter presenter = screen.multipleStopPresenter;
        set(presenter, "currentActivities", new ArrayList<>(Collections.singletonList(stored(activityId))));
        set(presenter, "questions", new ArrayList<>(Arrays.asList(questions)));
        // The part usages of the task types in play: bodywork, paint and the type whose parts are asked.
        set(presenter, "repairTaskTypePartUsages", new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"TaskTypeId\":7,\"PartTypeId\":1}", RepairTaskTypePartUsage.class),
                gson.fromJson("{\"TaskTypeId\":8,\"PartTypeId\":1}", RepairTaskTypePartUsage.class),
                gson.fromJson("{\"TaskTypeId\":99,\"PartTypeId\":1}", RepairTaskTypePartUsage.class))));
        set(presenter, "paintCategory", gson.fromJson("{\"Id\":4}", Category.class));
        presenter.loadData(activityId, finish, false);
        device.settle();
        return screen;
    }

    /** The backend answers on its own threads, so this waits for its refusal (up to ten seconds). */
    private void assertRefused() {
        for (int i = 0; i < 50 && device.dialog() == null; i++) {
            device.settle();
        }
        assertNotNull("the licence refusal", device.dialog());
        String shown = device.screen();
        assertTrue(shown, shown.contains(REFUSAL));
        assertTrue(shown, shown.contains(SerialUtil.getUuid()));
    }

    private View row(String label) {
        View text = device.find(label);
        assertNotNull(label, text);
        return (View) text.getParent();
    }

    private View answerField(String key) {
        TableRow row = device.activity().getWindow().getDecorView().findViewWithTag(key);
        assertNotNull(key, row);
        return row.getChildAt(1);
    }

    private static String activity(int id, int taskId, int typeId, String type) {
        return "{\"Id\":" + id + ",\"Personnel\":{\"Id\":" + LocalJobs.PERSONNEL_ID + "},"
                + "\"RepairTask\":{\"Id\":" + taskId + ",\"TypeId\":" + typeId + ",\"Type\":\"" + type + "\",\"FileId\":3}}";
    }

    private static Question bool(int id, int typeId, String text, boolean required) {
        return question(id, typeId, "bool", text, required);
    }

    private static Question text(int id, int typeId, String text, boolean required) {
        return question(id, typeId, "text", text, required);
    }

    private static Question question(int id, int typeId, String type, String text, boolean required) {
        return new Gson().fromJson("{\"Id\":" + id + ",\"RepairTaskTypeId\":" + typeId + ",\"Type\":\"" + type
                + "\",\"Question\":\"" + text + "\",\"Show\":\"always\",\"Required\":" + required + ",\"Active\":true}", Question.class);
    }

    private static RepairActivity stored(int id) {
        Realm realm = Realm.getDefaultInstance();
        RepairActivity activity = realm.copyFromRealm(realm.where(RepairActivity.class).equalTo("id", id).findFirst());
        realm.close();
        return activity;
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static Object fieldOf(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
