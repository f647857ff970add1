// Stand-in for CameraView 1.x (not served; a camera is a device). A plain camera: a picture is a JPEG it
// draws (a solid frame, blue from the back camera, green from the front one); a video is a file it writes
// while "recording". Both reach the listeners on the main thread, as the real view's results do.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private final List<CameraListener> listeners = new ArrayList<>();
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private File video;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public boolean mapGesture(Gesture gesture, GestureAction action) {
        return true;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void start() {
    }

    public void stop() {
        stopCapturingVideo();
    }

    public void destroy() {
        listeners.clear();
    }

    public void capturePicture() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(facing == Facing.BACK ? Color.BLUE : Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        byte[] data = jpeg.toByteArray();
        post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(data);
            }
        });
    }

    public void startCapturingVideo(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("video " + facing + " " + System.currentTimeMillis()).getBytes());
        } catch (IOException e) {
            return;
        }
        video = file;
    }

    public void stopCapturingVideo() {
        if (video == null) {
            return;
        }
        File taken = video;
        video = null;
        post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onVideoTaken(taken);
            }
        });
    }

    public boolean isCapturingVideo() {
        return video != null;
    }
}
