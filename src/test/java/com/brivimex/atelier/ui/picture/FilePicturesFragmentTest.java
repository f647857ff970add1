package com.brivimex.atelier.ui.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.JobMedia;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Pictures tab of a job: pictures from the in-app camera and from the gallery are resized, stamped
 * with the date and time and the job's number and VIN when the settings ask for it, and queued for upload
 * in the local store. Real graphics, so that the stamp is really drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilePicturesFragmentTest {

    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        JobMedia.signedInWithTheJob();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    @Test
    public void cameraAndGalleryPicturesAreStampedAndQueued() {
        // As the settings screen stores them: date and time, and the job's number and VIN, on pictures.
        JobMedia.preferences().save("date_time_pictures", true);
        JobMedia.preferences().save("show_job_vin_on_pictures", true);
        JobMedia.openTab(device, R.string.claim_drawer_pictures);
        assertTrue(device.activity().findViewById(R.id.tvPlaceholder).isShown());

        // Two pictures with the in-app camera.
        assertTrue(device.tap("fabTakePictures"));
        assertTrue(device.activity() instanceof CameraActivity);
        assertTrue(device.tap("capture"));
        assertTrue(device.tap("capture"));
        assertTrue(device.tap("backButton"));
        RecyclerView grid = device.activity().findViewById(R.id.rvDocuments);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Three from the gallery: a large one, a small one, and one that is gone before it could be read.
        assertTrue(device.tap("fabOpenGallery"));
        Uri large = galleryPicture(1, 2048, 1536);
        Uri small = galleryPicture(2, 400, 300);
        galleryAnswers(large, Uri.parse("content://media/external/images/media/3"), small);

        assertEquals(4, grid.getAdapter().getItemCount());
        assertFalse(device.activity().findViewById(R.id.tvPlaceholder).isShown());
        List<Document> pictures = JobMedia.storedDocuments();
        assertEquals(4, pictures.size());
        List<String> sizes = new ArrayList<>();
        for (Document picture : pictures) {
            assertEquals("image", picture.getType());
            assertTrue(picture.isQueue());
            assertFalse(picture.isUploading());
            Bitmap stored = BitmapFactory.decodeFile(picture.getPath());
            sizes.add(stored.getWidth() + "x" + stored.getHeight());
            // The yellow stamp starts at 100 px from the left; a date alone would end before 60 % of the
            // width, the job's number and VIN take it past that.
            assertTrue(picture.getName() + " stamp ends at " + stampEnd(stored), stampEnd(stored) > stored.getWidth() * 0.6);
        }
        // The camera's pictures, then the gallery's in the order they were stored; the large one resized.
        assertEquals(Arrays.asList("640x480", "640x480"), sizes.subList(0, 2));
        assertTrue(sizes.containsAll(Arrays.asList("1024x768", "400x300")));
    }

    /** A picture of the device's gallery: its bytes under a content address, grey. */
    private static Uri galleryPicture(int id, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        return uri;
    }

    /** The gallery (another app) hands back the pictures picked, as the device delivers its result. */
    private void galleryAnswers(Uri... picked) {
        Activity activity = device.activity();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        ClipData clip = new ClipData("pictures", new String[]{"image/jpeg"}, new ClipData.Item(picked[0]));
        for (int i = 1; i < picked.length; i++) {
            clip.addItem(new ClipData.Item(picked[i]));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        device.settle();
    }

    /** The right end of the yellow stamp in the picture's bottom band, or 0 without one. */
    private static int stampEnd(Bitmap picture) {
        int width = picture.getWidth();
        int top = picture.getHeight() * 3 / 4;
        int[] band = new int[width * (picture.getHeight() - top)];
        picture.getPixels(band, 0, width, 0, top, width, picture.getHeight() - top);
        int end = 0;
        for (int i = 0; i < band.length; i++) {
            if (Color.red(band[i]) > 170 && Color.green(band[i]) > 170 && Color.blue(band[i]) < 120) {
                end = Math.max(end, i % width);
            }
        }
        return end;
    }
}
