/*
 * Writes the presenter straight into the activity field, so that field must stay visible within
 * this package.
 */
package com.brivimex.atelier.ui.file.details;

public final class FileEditActivity_MembersInjector {
  public static void injectFileEditPresenter(
      FileEditActivity instance, FileEditPresenter fileEditPresenter) {
    instance.fileEditPresenter = fileEditPresenter;
  }
}
