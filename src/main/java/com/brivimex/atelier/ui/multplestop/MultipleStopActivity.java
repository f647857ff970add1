package com.brivimex.atelier.ui.multplestop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.ViewUtils;
import com.brivimex.planmanagerapplibrary.storage.Storage;
import com.brivimex.workshop.R;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Stops or finishes running activities: first a list of the running activities with a choice per
 * activity, then the questions, part quantities, stop reason and pictures of each chosen activity
 * in an ActivityQuestionsView. The presenter decides what is shown; this screen only renders it
 * and forwards the user's choices.
 */
public class MultipleStopActivity extends BaseActivity implements MultipleStopView, PicturesAdapter.ImageClickListener {

    private static final String EXTRA_ACTIVITY_ID = "activity_id";
    private static final String EXTRA_FINISH = "finish";
    private static final String EXTRA_NEW_REPAIR_ACTIVITY_REQUEST = "new_repair_activity_request";

    // Positions of the choice per activity, as activityActionSelected takes them.
    static final int ACTION_NONE = 0;
    static final int ACTION_STOP = 1;
    static final int ACTION_FINISH = 2;

    @Inject
    MultipleStopPresenter multipleStopPresenter;
    /**
     * Injected on its own although BaseActivity holds the same one.
     */
    @Inject
    PreferencesUtil preferencesUtil;

    private View pbProgress;
    private TextView tvSendingAnswers;
    private ViewGroup llActivities;
    private View containerQuestions;
    private TextView tvActivityTitle;
    private ViewGroup containerQuestionsView;

    /**
     * Replaced by a new one for every activity whose questions or pictures are shown.
     */
    private ActivityQuestionsView activityQuestionsView;

    private boolean newRepairActivityRequest;

    /**
     * Opened before a new activity starts: every running activity is offered for stopping. The
     * caller waits for RESULT_OK.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MultipleStopActivity.class);
        intent.putExtra(EXTRA_NEW_REPAIR_ACTIVITY_REQUEST, true);
        return intent;
    }

    /**
     * Opened to stop one running activity; finish tells whether its task is finished too.
     */
    public static Intent getStartIntent(Context context, int activityId, boolean finish) {
        Intent intent = new Intent(context, MultipleStopActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        intent.putExtra(EXTRA_FINISH, finish);
        return intent;
    }

    // #####################################################################################################################
    // LifeCycle
    // #####################################################################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);

        pbProgress = findViewById(R.id.pbProgress);
        tvSendingAnswers = findViewById(R.id.tvSendingAnswers);
        llActivities = findViewById(R.id.llActivities);
        containerQuestions = findViewById(R.id.containerQuestions);
        tvActivityTitle = findViewById(R.id.tvActivityTitle);
        containerQuestionsView = findViewById(R.id.containerQuestionsView);
        findViewById(R.id.btnConfirm).setOnClickListener(this::confirmClicked);
        findViewById(R.id.btnTakePictures).setOnClickListener(this::takePicturesClicked);

        activityQuestionsView = new ActivityQuestionsView(this);
        containerQuestionsView.addView(activityQuestionsView);

        multipleStopPresenter.attachView(this);

        // Without an activity id the id is 0 and the finish flag stays null.
        int activityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, 0);
        Boolean finish = getIntent().hasExtra(EXTRA_FINISH) ? getIntent().getBooleanExtra(EXTRA_FINISH, false) : null;
        newRepairActivityRequest = getIntent().getBooleanExtra(EXTRA_NEW_REPAIR_ACTIVITY_REQUEST, false);

        multipleStopPresenter.loadData(activityId, finish, newRepairActivityRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the camera: the pictures tab shows the pictures of the activity on screen.
        activityQuestionsView.resumeActivity();
        multipleStopPresenter.loadPictures(multipleStopPresenter.selectedActivity);
    }

    @Override
    public void onBackPressed() {
        multipleStopPresenter.checkDocumentsClosing();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        multipleStopPresenter.detachView();
    }

    // #####################################################################################################################
    // Methods
    // #####################################################################################################################
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_multiple_stop;
    }

    /**
     * The presenter closes the screen once the stop is done, so the caller gets RESULT_OK; the
     * back key leaves it cancelled.
     */
    @Override
    public void close() {
        setResult(RESULT_OK);
        super.close();
    }

    @Override
    public boolean isNewRepairActivityRequest() {
        return newRepairActivityRequest;
    }

    @Override
    public void showMultipleStopSelectionView() {
        ViewUtils.gone(containerQuestions);
        ViewUtils.visible(llActivities);
    }

    @Override
    public void showActivities(List<RepairActivity> activities, List<File> files) {
        llActivities.removeAllViews();

        for (int i = 0; i < activities.size(); i++) {
            RepairActivity activity = activities.get(i);
            File file = files.get(i);

            View row = LayoutInflater.from(this).inflate(R.layout.item_multiple_stop_activity, llActivities, false);
            TextView tvActivity = row.findViewById(R.id.tvActivity);
            tvActivity.setText(getString(R.string.multiple_stop_activity_title,
                    activity.getRepairTask().getType(),
                    file.getVehicle().toString(),
                    file.getVehicle().getLicensePlate()));

            // The choice shown is the activity's finish flag: null keeps it running, false stops
            // it and true finishes its task.
            RadioGroup rgAction = row.findViewById(R.id.rgAction);
            if (activity.getTaskFinished() == null) {
                rgAction.check(R.id.rbActionNone);
            } else if (activity.getTaskFinished()) {
                rgAction.check(R.id.rbActionFinish);
            } else {
                rgAction.check(R.id.rbActionStop);
            }

            rgAction.setOnCheckedChangeListener((group, checkedId) -> {
                int action = ACTION_NONE;
                if (checkedId == R.id.rbActionStop) {
                    action = ACTION_STOP;
                } else if (checkedId == R.id.rbActionFinish) {
                    action = ACTION_FINISH;
                }
                multipleStopPresenter.activityActionSelected(activity.getId(), action);
            });

            llActivities.addView(row);
        }
    }

    @Override
    public void showActivityQuestionsView(String taskType, String vehicle, String licensePlate, RepairActivity activity, int activityId, List<StopReason> stopReasons, boolean hasQuestions) {
        showActivityView(taskType, vehicle, licensePlate);

        activityQuestionsView.setHasQuestions(hasQuestions);
        activityQuestionsView.showQuestionsTab();

        // As without questions, a reason is asked only when the activity stops without finishing
        // and reasons exist.
        if (!activity.getTaskFinished() && stopReasons.size() != 0) {
            activityQuestionsView.showReasons(activityId, stopReasons);
        }
    }

    @Override
    public void showTakePicturesView(String taskType, String vehicle, String licensePlate) {
        showActivityView(taskType, vehicle, licensePlate);
    }

    @Override
    public void showStopReasonView(Integer activityId, String taskType, String vehicle, String licensePlate, RepairActivity activity, List<StopReason> stopReasons) {
        activityQuestionsView.showReasons(activityId, stopReasons);
    }

    /**
     * Hides the selection list and puts a new questions view under the activity's title.
     */
    private void showActivityView(String taskType, String vehicle, String licensePlate) {
        ViewUtils.gone(llActivities);
        ViewUtils.visible(containerQuestions);
        tvActivityTitle.setText(getString(R.string.multiple_stop_activity_title, taskType, vehicle, licensePlate));

        containerQuestionsView.removeAllViews();
        activityQuestionsView = new ActivityQuestionsView(this);
        containerQuestionsView.addView(activityQuestionsView);
    }

    @Override
    public void showQuestionBool(Integer activityId, Integer questionId, String text) {
        activityQuestionsView.showQuestionBool(activityId, questionId, text);
    }

    @Override
    public void showQuestionText(Integer activityId, Integer questionId, String text) {
        activityQuestionsView.showQuestionText(activityId, questionId, text);
    }

    @Override
    public void showPart(Integer activityId, Integer partId, String label) {
        activityQuestionsView.showPartQuantity(activityId, partId, label);
    }

    @Override
    public void showPictures(List<Document> pictures) {
        activityQuestionsView.showPictures(pictures);
    }

    @Override
    public void setUpImeOptions() {
        activityQuestionsView.setUpImeOptions(0, 1);
    }

    @Override
    public boolean hasQuestion(String key) {
        return activityQuestionsView.hasQuestion(key);
    }

    @Override
    public int getBoolAnswer(String key) {
        return activityQuestionsView.getBoolAnswer(key);
    }

    @Override
    public String getTextAnswer(String key) {
        return activityQuestionsView.getTextAnswer(key);
    }

    @Override
    public void showErrorBool(String key) {
        activityQuestionsView.showErrorBool(key);
    }

    @Override
    public void showErrorText(String key) {
        activityQuestionsView.showErrorText(key);
    }

    @Override
    public String onStopReasonSelected() {
        return activityQuestionsView.getReasonName();
    }

    @Override
    public void showDocumentsView(Integer activityId, int position, int size) {
        startActivity(ImageViewerActivity.getStartIntentActivity(this, activityId, position, size, false));
    }

    @Override
    public void showProgress() {
        ViewUtils.visible(pbProgress);
    }

    @Override
    public void hideProgress() {
        ViewUtils.gone(pbProgress);
    }

    /**
     * Each attempt gets a new correlation id, under which the answer requests are logged.
     */
    @Override
    public void startSendingAnswers() {
        Storage.INSTANCE.setCorrelationId(UUID.randomUUID().toString());
        tvSendingAnswers.setText(R.string.multiple_stop_sending_answers);
        ViewUtils.visible(tvSendingAnswers);
    }

    @Override
    public void stopSendingAnswers() {
        ViewUtils.gone(tvSendingAnswers);
    }

    @Override
    public void showSendAnswersWarning(int tries, int max) {
        tvSendingAnswers.setText(getString(R.string.multiple_stop_send_answers_warning, tries, max));
        ViewUtils.visible(tvSendingAnswers);
    }

    /**
     * Kept after the attempt ends, so a failed attempt can still be named.
     */
    @Override
    public String getCorrelationId() {
        return Storage.INSTANCE.getCorrelationId();
    }

    // #####################################################################################################################
    // Actions
    // #####################################################################################################################

    /**
     * Confirms the choices in the list, or the answers of the activity on screen. Also called with
     * null from the last field of ActivityQuestionsView.
     */
    public void confirmClicked(View view) {
        multipleStopPresenter.showQuestionsOrConfirm();
    }

    public void takePicturesClicked(View view) {
        startActivityCheck(CameraActivity.getStartIntentWithOnlyActivityId(this, multipleStopPresenter.selectedActivity, "key_multiple_stop"));
    }

    @Override
    public void onClickImage(List<Document> documents, int position) {
        multipleStopPresenter.openDocuments(documents, position);
    }
}
