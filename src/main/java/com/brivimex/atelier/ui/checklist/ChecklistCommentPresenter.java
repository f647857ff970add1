/*
 * Keeps the line id and checked flag given by processData, and on save either shows an error for
 * an empty remark or sends all three values back through closeResult.
 */
package com.brivimex.atelier.ui.checklist;

import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.workshop.R;

public class ChecklistCommentPresenter extends BasePresenter<ChecklistCommentView> {

    private int checkListLineId;
    /**
     * Stays 0 and false until processData runs.
     */
    private boolean checked;

    public void saveComment(String remark) {
        // Only the empty string is rejected, so a remark of spaces passes. remark must not be
        // null, and the view must be attached, since getMvpView() is used.
        if (remark.isEmpty()) {
            getMvpView().showErrorMessage(getMvpView().getString(R.string.checklist_remark_error));
            return;
        }

        getMvpView().closeResult(checkListLineId, remark, checked);
    }

    public void processData(int checkListLineId, boolean checked) {
        this.checkListLineId = checkListLineId;
        this.checked = checked;
    }
}
