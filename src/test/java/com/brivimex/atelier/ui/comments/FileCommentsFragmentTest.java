package com.brivimex.atelier.ui.comments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.utils.SerialUtil;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Comments tab of a job (FileActivity with fragment_comments_file): it lists the comments and
 * pictures of the job's repair activities from the local store, as a device that holds the job
 * would; a refresh goes to the backend, which refuses the unlicensed device.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCommentsFragmentTest {

    /** Dates as the backend sends them. */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    @Before
    public void setUp() throws Exception {
        LocalJobs.startBackend();
        LocalJobs.logIn();
        store(Arrays.asList(
                gson.fromJson("{\"Id\":7,\"Ordernr\":1007}", File.class),
                gson.fromJson("{\"Id\":8,\"Ordernr\":1008}", File.class),
                activity(70, 7, "Bumper sanded, primer next", "2024-03-04T09:00:00"),
                activity(71, 7, "", "2024-03-04T10:00:00"),
                activity(72, 7, "Door aligned", "2024-03-05T08:30:00"),
                activity(80, 8, "Another job's comment", "2024-03-05T11:00:00"),
                gson.fromJson("{\"Id\":700,\"FileId\":7,\"ActivityId\":70,\"Type\":\"image\",\"Url\":\"https://workshop.test/documents/700.jpg\"}", Document.class),
                gson.fromJson("{\"Id\":701,\"FileId\":7,\"ActivityId\":70,\"Type\":\"image\",\"Url\":\"https://workshop.test/documents/701.jpg\"}", Document.class),
                gson.fromJson("{\"Id\":710,\"FileId\":7,\"ActivityId\":71,\"Type\":\"image\",\"Url\":\"https://workshop.test/documents/710.jpg\"}", Document.class)));
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    private RepairActivity activity(int id, int fileId, String comment, String start) {
        return gson.fromJson("{\"Id\":" + id + ",\"Comment\":\"" + comment + "\",\"Start\":\"" + start + "\",\"End\":\"" + start
                + "\",\"Personnel\":{\"Id\":5,\"Forename\":\"Ann\",\"Name\":\"Peeters\"},\"RepairTask\":{\"Id\":" + id * 10
                + ",\"FileId\":" + fileId + ",\"Type\":\"Paint\"}}", RepairActivity.class);
    }

    private static void store(List<? extends io.realm.RealmModel> objects) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(objects));
        realm.close();
    }

    /** Runs the main looper and lets the background work answer, until the condition holds. */
    private static void settle(BooleanSupplier until) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static FileActivity openCommentsTab() {
        Intent intent = FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 7, LocalJobs.PERSONNEL_ID, R.layout.fragment_comments_file);
        FileActivity activity = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
        settle(() -> {
            RecyclerView list = activity.findViewById(R.id.rvComments);
            return list != null && list.getChildCount() > 0 && licenceDialog() != null;
        });
        return activity;
    }

    private static Dialog licenceDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The row at this position, scrolled into view as a person would. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commentsTabShowsTheJobsCommentsAndRefreshReachesTheLicenceRefusal() {
        FileActivity activity = openCommentsTab();

        RecyclerView list = activity.findViewById(R.id.rvComments);
        // Only this job's activities with a comment are listed, each with its own pictures.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Ann Peeters", "05/03/24 08:30", "Door aligned"), Device.texts(row(list, 1)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rvPictures).getVisibility());
        assertEquals(Arrays.asList("Ann Peeters", "04/03/24 09:00", "Bumper sanded, primer next"), Device.texts(row(list, 0)));
        assertEquals(2, ((RecyclerView) row(list, 0).findViewById(R.id.rvPictures)).getChildCount());
        assertFalse(activity.findViewById(R.id.tvPlaceholder).isShown());

        // Opening the job already asked the backend; the refusal names this device.
        Dialog dialog = licenceDialog();
        assertNotNull(dialog);
        assertTrue(Device.texts(dialog.getWindow().getDecorView()).toString().contains(SerialUtil.getUuid()));
        dialog.dismiss();

        // Pulling the list down asks the backend again, which refuses the device again.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srlRefresh);
        refresh.setRefreshing(true);
        FileCommentsFragment fragment = (FileCommentsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.layout.fragment_comments_file));
        fragment.onRefresh();
        settle(() -> licenceDialog() != null && !refresh.isRefreshing());

        dialog = licenceDialog();
        assertNotNull(dialog);
        assertTrue(Device.texts(dialog.getWindow().getDecorView()).toString().contains(SerialUtil.getUuid()));
        assertFalse(refresh.isRefreshing());
        // The local comments stay listed.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPictureOpensTheViewerOnThatActivitysPictures() {
        FileActivity activity = openCommentsTab();
        licenceDialog().dismiss();

        RecyclerView pictures = row(activity.findViewById(R.id.rvComments), 0).findViewById(R.id.rvPictures);
        pictures.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        while (viewer != null && !ImageViewerActivity.class.getName().equals(viewer.getComponent().getClassName())) {
            viewer = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(70, viewer.getIntExtra("key_activity_id", 0));
        assertEquals(1, viewer.getIntExtra("key_document_index", -1));
        assertEquals(2, viewer.getIntExtra("key_document_size", 0));
    }

    @Test
    public void aJobWithoutCommentsShowsThePlaceholder() {
        store(Arrays.asList(gson.fromJson("{\"Id\":9,\"Ordernr\":1009}", File.class), activity(90, 9, "", "2024-03-06T08:00:00")));

        Activity activity = Robolectric.buildActivity(FileActivity.class,
                FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 9, LocalJobs.PERSONNEL_ID, R.layout.fragment_comments_file)).setup().get();
        settle(() -> activity.findViewById(R.id.tvPlaceholder).isShown());

        assertTrue(activity.findViewById(R.id.tvPlaceholder).isShown());
        assertFalse(activity.findViewById(R.id.rvComments).isShown());
    }
}
