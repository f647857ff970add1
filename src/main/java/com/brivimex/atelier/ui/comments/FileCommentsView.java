package com.brivimex.atelier.ui.comments;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls the presenter makes on FileCommentsFragment.
 */
public interface FileCommentsView extends MvpView {

    /**
     * The documents are those of all the given activities together; each activity shows its own.
     */
    void showActivities(List<RepairActivity> repairActivities, ArrayList<Document> documents);

    void showPlaceholder();

    /**
     * position is the tapped picture and documentsSize the number of pictures of that activity.
     */
    void showDocumentsView(Integer activityId, int position, int documentsSize);
}
