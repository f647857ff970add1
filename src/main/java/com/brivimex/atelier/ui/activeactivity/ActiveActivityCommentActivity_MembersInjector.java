/*
 * Sets the activity's presenter field directly from a supplied instance, filling its @Inject
 * field.
 */
package com.brivimex.atelier.ui.activeactivity;

public final class ActiveActivityCommentActivity_MembersInjector {
    public static void injectActiveActivityCommentPresenter(ActiveActivityCommentActivity instance, ActiveActivityCommentPresenter activeActivityCommentPresenter) {
        instance.activeActivityCommentPresenter = activeActivityCommentPresenter;
    }
}
