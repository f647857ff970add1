/*
 * A full-screen camera screen that captures a photo, saves it to a new image file and hands the
 * file's path to the presenter, for a purpose chosen by the string key passed in the start intent.
 * One of the static intent builders sets the key plus a file, activity or order-line id. onCreate
 * reads these back from the saved state or the intent, binds the views, adds the listeners and
 * restores the stored flash mode. A capture tap asks the camera view for a picture, and its
 * callback passes the bytes to takePicture, which saves, registers, dispatches and previews the
 * image. Flash changes are written to preferences so that the next launch restores them.
 */
package com.brivimex.atelier.ui.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.Picture;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class CameraActivity extends BaseActivity implements MvpView, FlashButton.FlashListener {

    /**
     * The start key travels under the literal extra name "KEY", not under one of these constants.
     * key is static, so its value is shared by every instance of this activity.
     */
    private static String KEY_FILE_ID = "key_file_id", key = "", KEY_ACTIVITY_ID = "key_activity_id";
    private static String KEY_ORDERLINE_ID = "key_orderline_id";
    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.torchSwitch)
    FlashButton flashButton;
    @BindView(R.id.switchCamera)
    ImageView switchCamera;
    @BindView(R.id.capture)
    AppCompatImageView capture;
    @BindView(R.id.result)
    ImageView result;
    @BindView(R.id.backButton)
    ImageView backButton;
    @Inject
    FileUtil fileUtil;
    @Inject
    CameraPresenter cameraPresenter;
    @Inject
    PreferencesUtil preferencesUtil;
    /**
     * Any id the start intent leaves out stays 0, because both the intent and the saved bundle are
     * read with a default of 0.
     */
    private int fileId = 0, activityId = 0, orderLineId = 0;
    private Picture picture;
    private MediaActionSound sound;

    /**
     * Builds the base intent with a file id and a key, and two other builders extend it. An intent
     * from getStartIntentWithOrderLineId carries the file id, key and order-line id, while
     * getStartIntentWithOnlyActivityId carries no file id, so fileId becomes 0.
     */
    public static Intent getStartIntent(Context context, int idFile, String key) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(KEY_FILE_ID, idFile);
        intent.putExtra("KEY", key);
        return intent;
    }

    public static Intent getStartIntentWithOrderLineId(Context context, int idFile, int orderLineId, String key) {
        Intent intent = getStartIntent(context, idFile, key);
        intent.putExtra(KEY_ORDERLINE_ID, orderLineId);
        return intent;
    }

    public static Intent getStartIntentWithOnlyActivityId(Context context, int idActivity, String key) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("KEY", key);
        intent.putExtra(KEY_ACTIVITY_ID, idActivity);
        return intent;
    }

    public static Intent getStartIntentWithActivityIdAndFileId(Context context, int idActivity, int idFile, String key) {
        Intent intent = getStartIntent(context, idFile, key);
        intent.putExtra(KEY_ACTIVITY_ID, idActivity);
        return intent;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    /**
     * Returns 0; the layout is set directly in onCreate with setContentView instead.
     */
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_view);
        // Injection must come before attachView, because cameraPresenter is an injected field.
        // Binding must come before addListeners and the flash setup, because both use the bound
        // views.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        cameraPresenter.attachView(this);

        // A recreated activity takes its ids and key from the bundle written by
        // onSaveInstanceState; a fresh start reads the intent extras instead.
        if (savedInstanceState != null) {
            fileId = savedInstanceState.getInt(KEY_FILE_ID, 0);
            key = savedInstanceState.getString("KEY", "");
            activityId = savedInstanceState.getInt(KEY_ACTIVITY_ID, 0);
            orderLineId = savedInstanceState.getInt(KEY_ORDERLINE_ID, 0);
        } else {
            fileId = getIntent().getIntExtra(KEY_FILE_ID, 0);
            key = getIntent().getStringExtra("KEY");
            activityId = getIntent().getIntExtra(KEY_ACTIVITY_ID, 0);
            orderLineId = getIntent().getIntExtra(KEY_ORDERLINE_ID, 0);
        }
        cameraView.setLifecycleOwner(this);
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);

        addListeners();

        // stored flash setting: 0 = off, 1 = on, 2 = automatic
        int codeFlash = preferencesUtil.load("camera_flash_setting", 2);
        // The button's own state numbering differs from the stored code, so each case sets both.
        // Stored 1 (on) sets state 0, stored 0 (off) sets state 2, and stored 2 or any unknown
        // value falls back to automatic with state 1.
        switch (codeFlash) {
            case 1: {
                cameraView.setFlash(Flash.ON);
                flashButton.state = 0;
                flashButton.setImageResource(R.drawable.ic_flash_on_white_36dp);
                break;
            }
            case 0: {
                cameraView.setFlash(Flash.OFF);
                flashButton.state = 2;
                flashButton.setImageResource(R.drawable.ic_flash_off_white_36dp);
                break;
            }
            case 2: {
                cameraView.setFlash(Flash.AUTO);
                flashButton.state = 1;
                flashButton.setImageResource(R.drawable.ic_flash_auto_white_36dp);
                break;
            }
            default: {
                cameraView.setFlash(Flash.AUTO);
                flashButton.state = 1;
                flashButton.setImageResource(R.drawable.ic_flash_auto_white_36dp);
                break;
            }
        }
    }

    /**
     * Saves the same four values that onCreate restores, under the same names, so a recreated
     * activity keeps its purpose and its ids.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FILE_ID, fileId);
        outState.putInt(KEY_ACTIVITY_ID, activityId);
        outState.putInt(KEY_ORDERLINE_ID, orderLineId);
        outState.putString("KEY", key);
    }

    private void addListeners() {
        flashButton.setFlashListener(this);
        switchCamera.setOnClickListener(this::switchCameraOnClick);
        // This only registers the click handler; the picture itself arrives later through the
        // camera listener added below.
        captureOnClick();
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] data) {
                // On Android 10 and above the photo bytes are also written to a new MediaStore
                // image, titled with a timestamp. If that write fails, the inserted entry is
                // deleted again. takePicture runs afterwards on every Android version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContext().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.TITLE, new SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(new Date()));
                    final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                            if (null != outputStream) {
                                outputStream.write(data);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (uri != null) {
                            resolver.delete(uri, null, null);
                        }
                    }
                }
                takePicture(data);
            }
        });
        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The icon is set to show the camera the next tap would switch to, so leaving the back camera
     * shows the rear icon.
     */
    private void switchCameraOnClick(View view) {
        if (cameraView.getFacing() == Facing.BACK) {
            switchCamera.setImageResource(R.drawable.ic_camera_rear_white_24dp);
            cameraView.setFacing(Facing.FRONT);
        } else {
            switchCamera.setImageResource(R.drawable.ic_camera_front_white_24dp);
            cameraView.setFacing(Facing.BACK);
        }
    }

    /**
     * Plays the shutter click only when the notification stream volume is above zero. The
     * MediaActionSound is created on first use and released in onDestroy.
     */
    private void shootSound() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        if (volume != 0) {
            if (sound == null) {
                sound = new MediaActionSound();
            }
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    private void captureOnClick() {
        capture.setOnClickListener(this::takePictureOnClick);
    }

    private void takePictureOnClick(View view) {
        cameraView.capturePicture();
    }

    /**
     * Saves the bytes to a new image file from FileUtil, registers the file through scanMedia and
     * records it as the current picture. It then dispatches the picture with processPicture and
     * shows a preview. When data is null, the shutter sound plays and nothing else happens.
     */
    public void takePicture(byte[] data) {
        shootSound();
        if (null != data) {
            File file = FileUtil.createImageFile(CameraActivity.this);
            // A write failure is logged, and the file is deleted and not processed.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(data);
            } catch (Exception e) {
                Log.e("app", "Exception in CameraActivity: ", e);
                file.delete();
                return;
            }
            fileUtil.scanMedia(file, CameraActivity.this);
            picture = new Picture();
            picture.setName(file.getName());
            picture.setPath(file.getAbsolutePath());
            setPicture(picture);
            processPicture();
            // Posted to the main looper so that the preview is loaded into the result view on the
            // UI thread, whichever thread delivered the picture.
            new Handler(Looper.getMainLooper()).post(() -> {
                Picasso.get().load(file).fit().into(result);
                result.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Chooses the presenter call from the start key and passes the ids that call needs. For
     * example, key_orderline sends the path with fileId and orderLineId. A non-null key that
     * matches no case sends nothing.
     */
    public void processPicture() {
        switch (key) {
            case "key_file_picture": {
                cameraPresenter.addFilePicture(picture.getPath(), fileId);
                break;
            }
            case "key_active_activity": {
                cameraPresenter.addActivityPicture(picture.getPath(), activityId, fileId);
                break;
            }
            case "key_multiple_stop": {
                cameraPresenter.addMultiplePicture(picture.getPath(), activityId);
                break;
            }
            case "key_orderline": {
                cameraPresenter.pictureTakenOrderLine(picture.getPath(), fileId, orderLineId);
                break;
            }
        }
    }

    /**
     * The camera view starts here before the superclass call. It stops in onStop and is destroyed
     * in onDestroy.
     */
    @Override
    protected void onStart() {
        cameraView.start();
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraView.stop();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        cameraView.destroy();
        if (sound != null) {
            sound.release();
            sound = null;
        }
        super.onDestroy();
    }

    /**
     * Each flash callback applies the mode to the camera and saves the code that the switch in
     * onCreate reads back on the next launch.
     */
    @Override
    public void onAutomatic() {
        cameraView.setFlash(Flash.AUTO);
        preferencesUtil.save("camera_flash_setting", 2);
    }

    @Override
    public void onOn() {
        cameraView.setFlash(Flash.ON);
        preferencesUtil.save("camera_flash_setting", 1);
    }

    @Override
    public void onOff() {
        cameraView.setFlash(Flash.OFF);
        preferencesUtil.save("camera_flash_setting", 0);
    }

    /**
     * Returns the activity itself. BasePresenter builds dialogs with this context and casts it to
     * Activity in withActivity.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
