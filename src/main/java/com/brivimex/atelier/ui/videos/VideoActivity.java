package com.brivimex.atelier.ui.videos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.StorageHelper;
import com.brivimex.workshop.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Camera screen that records one video into the videos storage directory and stores it as a
 * document linked to the file id passed in the start intent.
 */
public class VideoActivity extends BaseActivity implements MvpView {

    @BindView(R.id.viewCamera)
    CameraView cameraView;
    @BindView(R.id.iconNavigateBack)
    View iconNavigateBack;
    @BindView(R.id.iconStartRecording)
    View iconStartRecording;
    @BindView(R.id.iconStopRecording)
    View iconStopRecording;
    @BindView(R.id.containerProcessing)
    View containerProcessing;
    @BindView(R.id.rootActivityRecordVideo)
    View root;

    @Inject
    VideoPresenter videoPresenter;
    @Inject
    PreferencesUtil preferencesUtil;
    @Inject
    FileUtil fileUtil;

    private PreferenceHelper preferenceHelper;

    /**
     * Extra key shared by getStartIntent and loadArguments; both must use the same key or the id
     * is lost.
     */
    private static String ARGUMENT_FILE_ID = "argumentFileId";
    private int fileId;

    public static Intent getStartIntent(Context context, int fileId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(ARGUMENT_FILE_ID, fileId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);

        activityComponent().inject(this);
        ButterKnife.bind(this);
        videoPresenter.attachView(this);
        preferenceHelper = new PreferenceHelper(preferencesUtil);

        // Runs after injection and binding because initCamera and attachListeners use the bound
        // cameraView.
        loadArguments();
        initCamera();
        attachListeners();
    }

    private void loadArguments() {
        Bundle args = getIntent().getExtras();

        // Without extras fileId keeps its field default of 0, and saved videos are linked to id 0.
        if (args == null) {
            return;
        }

        // The current fileId is passed as the default, so a missing key also leaves it unchanged.
        fileId = args.getInt(ARGUMENT_FILE_ID, fileId);
    }

    private void initCamera() {
        // Lets the camera view follow this activity's lifecycle instead of being opened and closed
        // here.
        cameraView.setLifecycleOwner(this);
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
    }

    @Override
    public void onBackPressed() {

        // Back is swallowed while a capture is running so the recording is not left half written.
        if (isRecording()) {
            return;
        }

        super.onBackPressed();
    }

    @OnClick(R.id.iconNavigateBack)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.iconStartRecording)
    public void onStartRecording(View view) {
        // Icons swap first; if no file can be created, the stop path below puts the stop icon away
        // again.
        iconStartRecording.setVisibility(View.GONE);
        iconStopRecording.setVisibility(View.VISIBLE);

        File file = createVideoFile();
        if (file == null) {
            Snackbar.make(root, R.string.snackbar_cant_start_recording, Snackbar.LENGTH_LONG)
                    .show();
            // Called with a null view; onStopRecording never reads its argument.
            onStopRecording(null);
            hideProcessing();
            return;
        }

        cameraView.startCapturingVideo(file);
    }

    @OnClick(R.id.iconStopRecording)
    public void onStopRecording(View view) {
        iconStopRecording.setVisibility(View.GONE);

        // Guarded so a stop without a running capture only updates the UI.
        if (cameraView.isCapturingVideo()) {
            cameraView.stopCapturingVideo();
        }

        // The overlay stays up until onVideoRecorded hides it when the camera reports the finished
        // video.
        showProcessing();
    }

    private void attachListeners() {

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(File video) {

                // The file may be null or missing; onVideoRecorded checks for both.
                onVideoRecorded(video);
            }
        });
    }

    private boolean isRecording() {
        // The null check covers calls made after the views are unbound.
        return cameraView != null && cameraView.isCapturingVideo();
    }

    /**
     * Returns null when the directory cannot be created or the file cannot be made.
     */
    private File createVideoFile() {
        File videoDir = StorageHelper.INSTANCE.getVideosStorageDirectory(this);

        if (videoDir.exists() == false) {
            if (videoDir.mkdirs() == false) {
                return null;
            }
        }

        String timestamp = DateUtils.getFileNameTimestamp();
        // Names are unique only down to the timestamp's precision, as in
        // "<timestamp>_workshop.mp4".
        String filename = timestamp + "_workshop.mp4";

        File file = new File(videoDir, filename);
        try {
            // If the file already exists, createNewFile returns false and that file is reused.
            file.createNewFile();
            return file;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private void showProcessing() {
        iconNavigateBack.setClickable(false);
        containerProcessing.setVisibility(View.VISIBLE);
    }

    private void hideProcessing() {
        containerProcessing.setVisibility(View.GONE);
        iconNavigateBack.setClickable(true);
        iconStartRecording.setVisibility(View.VISIBLE);
    }

    private void onVideoRecorded(File file) {
        // Hidden before the checks so the UI recovers even when no usable file came back.
        hideProcessing();
        if (file == null || file.exists() == false) {
            return;
        }

        fileUtil.scanMedia(file, VideoActivity.this);

        Snackbar.make(root, "Video saved to " + file.getName(), Snackbar.LENGTH_SHORT)
                .show();

        Document document = createDocument(file);
        // The presenter skips the document if one with the same path is already stored.
        videoPresenter.addVideo(document);
    }

    private Document createDocument(File file) {
        return Document.createVideo(fileId, file.getName(), file.getPath());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
