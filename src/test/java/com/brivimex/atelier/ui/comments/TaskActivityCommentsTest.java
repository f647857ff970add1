package com.brivimex.atelier.ui.comments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.task.TaskActivity;
import com.brivimex.workshop.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task's screen lists the task's earlier activities, with their comments and pictures, through
 * CommentsAdapter, from the local store.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityCommentsTest {

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    /** Dates as the backend sends them. */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    private RepairActivity activity(int id, String comment, String start, String end) {
        return gson.fromJson("{\"Id\":" + id + ",\"Comment\":\"" + comment + "\",\"Start\":\"" + start + "\""
                + (end == null ? "" : ",\"End\":\"" + end + "\"")
                + ",\"Personnel\":{\"Id\":5,\"Forename\":\"Ann\",\"Name\":\"Peeters\"}"
                + ",\"RepairTask\":{\"Id\":500,\"FileId\":7,\"Type\":\"Paint\"}}", RepairActivity.class);
    }

    @Test
    public void taskScreenListsItsEarlierActivitiesWithCommentsAndPictures() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(
                // Stored out of order: the screen lists them by start.
                activity(53, "Sprayed", "2024-03-05T08:00:00", "2024-03-05T09:00:00"),
                activity(51, "Masked and primed", "2024-03-04T08:00:00", "2024-03-04T10:00:00"),
                activity(52, "", "2024-03-04T11:00:00", "2024-03-04T12:00:00"),
                // Still running: not an earlier activity.
                activity(54, "Polishing", "2024-03-06T08:00:00", null),
                gson.fromJson("{\"Id\":510,\"FileId\":7,\"ActivityId\":51,\"Type\":\"image\",\"Url\":\"https://workshop.test/documents/510.jpg\"}", Document.class))));
        realm.close();

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class,
                TaskActivity.getStartIntent(RuntimeEnvironment.getApplication(), 500, "In progress")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvActivities);
        // The screen shows the activities once the documents of the last one are read, and
        // again on each later read; this waits for the pictures of the first one.
        for (int i = 0; i < 250 && !(list.getChildCount() > 0
                && ((RecyclerView) list.getChildAt(0).findViewById(R.id.rvPictures)).getChildCount() == 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Ann Peeters", "05/03/24 08:00", "Sprayed"), Device.texts(FileCommentsFragmentTest.row(list, 1)));
        assertEquals(View.GONE, FileCommentsFragmentTest.row(list, 1).findViewById(R.id.rvPictures).getVisibility());
        assertEquals(Arrays.asList("Ann Peeters", "04/03/24 08:00", "Masked and primed"), Device.texts(FileCommentsFragmentTest.row(list, 0)));
        RecyclerView pictures = FileCommentsFragmentTest.row(list, 0).findViewById(R.id.rvPictures);
        assertEquals(1, pictures.getChildCount());

        // A picture opens the viewer on the pictures of its activity.
        pictures.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        while (viewer != null && !ImageViewerActivity.class.getName().equals(viewer.getComponent().getClassName())) {
            viewer = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(51, viewer.getIntExtra("key_activity_id", 0));
        assertEquals(0, viewer.getIntExtra("key_document_index", -1));
        assertEquals(1, viewer.getIntExtra("key_document_size", 0));
    }
}
