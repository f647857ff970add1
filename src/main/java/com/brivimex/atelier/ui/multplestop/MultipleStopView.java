package com.brivimex.atelier.ui.multplestop;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

/**
 * Display contract of the stop screen: the selection list of running activities, then the
 * questions, part quantities, stop reason and pictures of one activity at a time. Field keys are
 * "activityId,questionId" (or "activityId,partId" for part quantities).
 */
public interface MultipleStopView extends MvpView {

    /**
     * True when the screen was opened to stop the running activities before a new one starts.
     */
    boolean isNewRepairActivityRequest();

    void showMultipleStopSelectionView();

    /**
     * files holds the file of each activity at the same index.
     */
    void showActivities(List<RepairActivity> activities, List<File> files);

    void showActivityQuestionsView(String taskType, String vehicle, String licensePlate, RepairActivity activity, int activityId, List<StopReason> stopReasons, boolean hasQuestions);

    void showTakePicturesView(String taskType, String vehicle, String licensePlate);

    void showStopReasonView(Integer activityId, String taskType, String vehicle, String licensePlate, RepairActivity activity, List<StopReason> stopReasons);

    void showQuestionBool(Integer activityId, Integer questionId, String text);

    void showQuestionText(Integer activityId, Integer questionId, String text);

    void showPart(Integer activityId, Integer partId, String label);

    void showPictures(List<Document> pictures);

    void setUpImeOptions();

    boolean hasQuestion(String key);

    /**
     * 0 is nothing selected, 1 yes and 2 no.
     */
    int getBoolAnswer(String key);

    String getTextAnswer(String key);

    void showErrorBool(String key);

    void showErrorText(String key);

    /**
     * The name of the chosen stop reason, or null when none was chosen.
     */
    String onStopReasonSelected();

    void showDocumentsView(Integer activityId, int position, int size);

    void showProgress();

    void hideProgress();

    void startSendingAnswers();

    void stopSendingAnswers();

    void showSendAnswersWarning(int tries, int max);

    /**
     * The id of the last attempt to send answers, or null when none was made.
     */
    String getCorrelationId();
}
