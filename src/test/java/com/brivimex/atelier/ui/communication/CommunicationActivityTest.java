package com.brivimex.atelier.ui.communication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A job's messages and the inbox, on a device that synced its colleagues and messages a moment ago, as
 * a licensed device would; every request to the backend (thread, status, refresh, sending) is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationActivityTest {

    private Device device;
    /** What would end the app on a phone: an exception that reaches the main thread's handler. */
    private final List<Throwable> crashes = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":104,\"Ordernr\":5004,\"LocationId\":1,\"Vehicle\":{\"Id\":12,\"Licenseplate\":\"2-XYZ-987\"},"
                + "\"fileadmins\":[{\"Id\":2,\"Forename\":\"Eva\",\"Name\":\"Maes\"}]}", File.class);
        colleague(2, "Eva", "Maes");
        colleague(3, "Bob", "Ng");
        message(500, 3, "received from", "unread", "Parts arrived", "2024-03-05T10:00:00");
        message(501, 2, "received from", "read", "Customer called", "2024-03-06T10:00:00");
        message(502, LocalJobs.PERSONNEL_ID, "send to", "n/a", "Car ready", "2024-03-07T10:00:00");
        MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil()
                .saveLong("communications_timestamp", System.currentTimeMillis());
        device = new Device();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /** A colleague as the app's personnel sync stores one (with the full name it builds). */
    private static void colleague(int id, String foreName, String name) {
        Personnel personnel = LocalJobs.store("{\"Id\":" + id + ",\"LocationId\":1,\"Forename\":\"" + foreName
                + "\",\"Name\":\"" + name + "\",\"Notifications\":true}", Personnel.class);
        personnel.createFullName();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(personnel));
        realm.close();
    }

    private static void message(int id, int createdBy, String direction, String status, String body, String date) {
        LocalJobs.store("{\"Id\":" + id + ",\"FileId\":104,\"LocationId\":1,\"CreatedByUserId\":" + createdBy
                + (createdBy == LocalJobs.PERSONNEL_ID ? ",\"To\":\"Eva Maes\"" : ",\"ReceivedByUserId\":" + LocalJobs.PERSONNEL_ID)
                + ",\"Direction\":\"" + direction + "\",\"Type\":\"internal\",\"NotificationStatus\":\"" + status
                + "\",\"Body\":\"" + body + "\",\"Date\":\"" + date + "\"}", Communication.class);
    }

    /** Writes in the message editor: its page hands every change back to the app, as when a person types. */
    private void writeMessage(String html) throws Exception {
        RichEditor editor = device.activity().findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
        device.settle();
    }

    private List<String> column(int viewId) {
        RecyclerView list = device.activity().findViewById(R.id.rvCommunications);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void newMessageFromTheJobChecksTheRecipientsAndIsSentUpToTheLicenceRefusal() throws Exception {
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 104, LocalJobs.PERSONNEL_ID, R.layout.fragment_communications_file));
        // The job's thread is asked from the backend, which refuses the device.
        LocalJobs.closeLicenceRefusal(device);

        device.tap("btnNewCommunication");
        assertTrue(device.activity() instanceof NewCommunicationActivity);
        // The job's file admin is offered as a chip.
        device.tap("Eva Maes");
        TextView recipients = (TextView) device.find("actvRecipient");
        device.type("actvRecipient", recipients.getText() + "Bob Nx, ");
        writeMessage("<b>Check</b> the paint");
        device.tap("mbSendCommunication");
        assertEquals(device.activity().getString(R.string.error_new_communication_bad_recipient), String.valueOf(recipients.getError()));

        device.type("actvRecipient", "Eva Maes, Bob Ng, ");
        device.tap("mbSendCommunication");
        LocalJobs.closeLicenceRefusal(device);
        // The refusal of each copy is reported, not thrown: the message stays on screen to try again.
        assertEquals(Arrays.asList(), crashes);
        assertTrue(device.activity() instanceof NewCommunicationActivity);
        assertEquals("Eva Maes, Bob Ng, ", recipients.getText().toString());
    }

    @Test
    public void inboxFromANotificationShowsTheSyncedMessagesAndOpensReplyAndJob() throws Exception {
        device.launch(CommunicationActivity.getRefreshStartIntent(RuntimeEnvironment.getApplication(), LocalJobs.PERSONNEL_ID));
        // The notification's refresh asks the backend, which refuses the device; the synced messages stay.
        LocalJobs.closeLicenceRefusal(device);
        assertEquals(Arrays.asList("Car ready", "Customer called", "Parts arrived"), column(R.id.tvCommunicationInfo));
        assertEquals(Arrays.asList("Eva Maes", "Eva Maes", "Bob Ng"), column(R.id.tvCommunicationSender));
        assertEquals(Arrays.asList("File 5004", "File 5004", "File 5004"), column(R.id.tvCommunicationOrderNr));

        // Marking Bob's unread message as read goes to the backend too.
        RecyclerView list = device.activity().findViewById(R.id.rvCommunications);
        list.getChildAt(2).findViewById(R.id.ivMail).performClick();
        LocalJobs.closeLicenceRefusal(device);

        // A reply is addressed to the sender.
        list.getChildAt(2).findViewById(R.id.ivReply).performClick();
        device.settle();
        assertTrue(device.activity() instanceof NewCommunicationActivity);
        assertEquals("Bob Ng, ", ((TextView) device.find("actvRecipient")).getText().toString());
        writeMessage("Thanks");
        device.back();
        device.tap(device.activity().getString(R.string.yes));

        // The job number opens the job on its messages.
        assertTrue(device.activity() instanceof CommunicationActivity);
        list.getChildAt(1).findViewById(R.id.tvCommunicationOrderNr).performClick();
        device.settle();
        assertTrue(device.activity() instanceof FileActivity);
        assertEquals(104, device.activity().getIntent().getIntExtra("key_file", 0));
        assertEquals(R.layout.fragment_communications_file, device.activity().getIntent().getIntExtra("active_fragment_id", 0));
    }

    @Test
    public void aColleaguesMessageScrolledIntoARowThatShowedAnOwnOneIsLaidOutAsAColleagues() {
        for (int i = 1; i <= 12; i++) {
            message(510 + i, LocalJobs.PERSONNEL_ID, "send to", "n/a", "Sent " + i, String.format("2024-02-%02dT10:00:00", i));
        }
        device.launch(CommunicationActivity.getRefreshStartIntent(RuntimeEnvironment.getApplication(), LocalJobs.PERSONNEL_ID));
        LocalJobs.closeLicenceRefusal(device);
        RecyclerView list = device.activity().findViewById(R.id.rvCommunications);
        // Scrolled to the end and back, the colleagues' two messages come in rows that showed own ones.
        list.scrollBy(0, 100000);
        device.settle();
        list.scrollBy(0, -100000);
        device.settle();

        assertEquals(Arrays.asList("Car ready", "Customer called", "Parts arrived"), column(R.id.tvCommunicationInfo));
        for (int i = 1; i <= 2; i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.flReply).getVisibility());
            assertNull(list.getChildAt(i).findViewById(R.id.llCommunicationInfo).getBackground());
        }
    }
}
