/*
 * Contract the comment presenter uses to hand the result back to its screen.
 */
package com.brivimex.atelier.ui.checklist;

import com.brivimex.atelier.ui.base.MvpView;

interface ChecklistCommentView extends MvpView {

    /**
     * Called only after the remark has passed the non-empty check.
     */
    void closeResult(int checkLineId, String remark, boolean checked);
}
