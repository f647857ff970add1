package com.brivimex.atelier.ui.checklist;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.CheckListLine;
import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.data.model.Checklist;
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
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Checklist tab of a job, with the job's checklist, its lines and earlier answers in the local store
 * as a licensed device would hold them; each answer is posted to the backend, which refuses the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FileChecklistFragmentTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":3,\"Name\":\"Delivery\",\"Active\":true}", Checklist.class);
        LocalJobs.store("{\"Id\":4,\"Name\":\"Intake\",\"Active\":true}", Checklist.class);
        LocalJobs.store("{\"Id\":31,\"Name\":\"Lights\",\"ChecklistId\":3}", CheckListLine.class);
        LocalJobs.store("{\"Id\":32,\"Name\":\"Tyres\",\"ChecklistId\":3}", CheckListLine.class);
        LocalJobs.store("{\"Id\":33,\"Name\":\"Wipers\",\"ChecklistId\":3}", CheckListLine.class);
        device = new Device();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    private void openChecklistTab(int fileId) {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), fileId, LocalJobs.PERSONNEL_ID, R.layout.fragment_checklist_file));
        LocalJobs.closeLicenceRefusal(device);
    }

    private RecyclerView lines() {
        return device.activity().findViewById(R.id.rvCheckItems);
    }

    private static int storedAnswers() {
        Realm realm = Realm.getDefaultInstance();
        int count = (int) realm.where(CheckListLineFile.class).count();
        realm.close();
        return count;
    }

    @Test
    public void thumbsDownAsksForARemarkAndTheAnswerMeetsTheLicenceRefusal() {
        LocalJobs.store("{\"Id\":102,\"Ordernr\":5002,\"ChecklistId\":3}", File.class);
        LocalJobs.store("{\"Id\":90,\"FileId\":102,\"ChecklistLineId\":31,\"Value\":\"Left bulb cracked\",\"Checked\":false,\"Active\":true}", CheckListLineFile.class);
        openChecklistTab(102);
        assertEquals(3, lines().getChildCount());
        assertEquals("Left bulb cracked", ((TextView) lines().getChildAt(0).findViewById(R.id.tvCheckItemComment)).getText().toString());

        // Thumbs down on "Tyres": the settings ask for a remark after thumbs down (the default).
        lines().getChildAt(1).findViewById(R.id.btnNOK).performClick();
        device.settle();
        assertTrue(device.activity() instanceof ChecklistCommentActivity);
        device.tap("btnSave");
        assertEquals(device.activity().getString(R.string.checklist_remark_error), ShadowToast.getTextOfLatestToast());
        device.type("etComment", "Worn");
        device.tap("btnSave");

        // Back on the tab, the answer with its remark goes to the backend, which refuses it.
        assertTrue(device.activity() instanceof FileActivity);
        LocalJobs.closeLicenceRefusal(device);
        // Thumbs up on "Wipers" needs no remark and goes to the backend at once.
        lines().getChildAt(2).findViewById(R.id.btnOK).performClick();
        device.settle();
        assertTrue(device.activity() instanceof FileActivity);
        LocalJobs.closeLicenceRefusal(device);
        // Nothing was saved: the lines show as before.
        assertEquals(1, storedAnswers());
        assertEquals(3, lines().getChildCount());
    }

    @Test
    public void aJobWithoutChecklistOffersTheStoredChecklistsAndChoosingOneMeetsTheRefusal() {
        LocalJobs.store("{\"Id\":103,\"Ordernr\":5003}", File.class);
        MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil()
                .save("ATR_USER_CAN_ADD_CHECKLIST", true);
        openChecklistTab(103);
        assertNotNull(device.find("Delivery"));

        device.tap("Intake");
        device.tap(device.activity().getString(R.string.yes));
        LocalJobs.closeLicenceRefusal(device);

        // The job keeps no checklist, and the choice is offered again.
        Realm realm = Realm.getDefaultInstance();
        assertNull(realm.where(File.class).equalTo("id", 103).findFirst().getCheckListId());
        realm.close();
        assertNotNull(device.find("Delivery"));
        assertNotNull(device.find("Intake"));
    }
}
