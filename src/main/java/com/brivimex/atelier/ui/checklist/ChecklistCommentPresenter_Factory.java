/*
 * Dagger factory that builds a new ChecklistCommentPresenter, with no dependencies, on every call.
 */
package com.brivimex.atelier.ui.checklist;

import dagger.internal.Factory;

public final class ChecklistCommentPresenter_Factory implements Factory<ChecklistCommentPresenter> {
  @Override
  public ChecklistCommentPresenter get() {
    return newChecklistCommentPresenter();
  }

  public static ChecklistCommentPresenter newChecklistCommentPresenter() {
    return new ChecklistCommentPresenter();
  }
}
