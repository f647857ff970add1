package com.brivimex.atelier.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.JobMedia;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.image.editor.ImageEditorActivity;
import com.brivimex.atelier.utils.StorageHelper;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A job's pictures full screen, and drawing on one: the drawing is saved as a new picture of the job,
 * queued for upload, and the viewer shows it last. Real graphics, so that the drawing is really drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerActivityTest {

    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        JobMedia.signedInWithTheJob();
        // Two pictures taken on this device, still waiting for their upload.
        storePicture(-1, 0, Color.BLUE);
        storePicture(-2, 1, Color.GRAY);
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    @Test
    public void drawingOnAPictureSavesAQueuedCopyShownLast() {
        JobMedia.openTab(device, R.string.claim_drawer_pictures);
        RecyclerView grid = device.activity().findViewById(R.id.rvDocuments);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.settle();

        assertTrue(device.activity() instanceof ImageViewerActivity);
        ViewPager pager = device.activity().findViewById(R.id.vpImagePager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        assertTrue(device.tap(device.activity().getString(R.string.menu_draw)));
        assertTrue(device.activity() instanceof ImageEditorActivity);
        ImageView picture = device.activity().findViewById(R.id.ivPicture);
        for (int i = 0; i < 500 && picture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertNotNull(picture.getDrawable());
        stroke(device.activity().findViewById(R.id.dvDrawing), 10, 10, 120, 90);
        assertTrue(device.tap("buttonSave"));

        // Back on the viewer, on the new picture after the job's two.
        assertTrue(device.activity() instanceof ImageViewerActivity);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        List<Document> pictures = JobMedia.storedDocuments();
        assertEquals(3, pictures.size());
        Document copy = pictures.get(2);
        assertEquals(-3, copy.getId().intValue());
        assertEquals("image", copy.getType());
        assertTrue(copy.isQueue());
        assertEquals(new File(copy.getPath()).getName(), copy.getName());
        assertTrue(JobMedia.preferences().load("pictures_to_upload", false));
        // The saved picture holds the green stroke over the grey picture.
        Bitmap saved = BitmapFactory.decodeFile(copy.getPath());
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        int green = 0;
        for (int pixel : pixels) {
            if (Color.green(pixel) > 180 && Color.red(pixel) < 100 && Color.blue(pixel) < 100) {
                green++;
            }
        }
        assertTrue("green pixels: " + green, green > 50);
    }

    /** A finger drawn across the view, from one corner to the other. */
    private void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, toX, toY, 0));
        device.settle();
    }

    /** A picture of the job in the device's pictures folder, queued for upload, as the camera leaves it. */
    private static void storePicture(int id, int position, int colour) throws IOException {
        File file = new File(StorageHelper.INSTANCE.getPicturesStorageDirectory(RuntimeEnvironment.getApplication()),
                "20240304_09150" + position + "000_workshop.jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalJobs.store("{\"Id\":" + id + ",\"FileId\":" + JobMedia.FILE_ID + ",\"CategoryNr\":8,\"Type\":\"image\",\"path\":\""
                + file.getPath() + "\",\"position\":" + position + ",\"queue\":true}", Document.class);
    }
}
