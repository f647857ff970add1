/*
 * Callbacks the comment presenter uses to show the activity, its comment and save progress.
 */
package com.brivimex.atelier.ui.activeactivity;

import com.brivimex.atelier.ui.base.MvpView;

public interface ActiveActivityCommentView extends MvpView {

    void showActivity(String type, String date);

    void showComment(String comment);

    void showLoading();

    void dismissLoading();
}
