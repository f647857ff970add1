package com.brivimex.atelier.ui.comments;

/**
 * Assigns the injected presenter and adapter straight to the fragment's fields, so those fields
 * cannot be private.
 */
public final class FileCommentsFragment_MembersInjector {
  public static void injectFileCommentsPresenter(FileCommentsFragment instance,
      FileCommentsPresenter fileCommentsPresenter) {
    instance.fileCommentsPresenter = fileCommentsPresenter;
  }

  public static void injectCommentsAdapter(FileCommentsFragment instance,
      CommentsAdapter commentsAdapter) {
    instance.commentsAdapter = commentsAdapter;
  }
}
