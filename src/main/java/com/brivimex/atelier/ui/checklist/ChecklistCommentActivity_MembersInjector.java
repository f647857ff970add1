/*
 * Lets Dagger set the presenter directly, which requires the activity's field to be non-private.
 */
package com.brivimex.atelier.ui.checklist;

public final class ChecklistCommentActivity_MembersInjector {
  public static void injectChecklistCommentPresenter(ChecklistCommentActivity instance,
      ChecklistCommentPresenter checklistCommentPresenter) {
    instance.checklistCommentPresenter = checklistCommentPresenter;
  }
}
