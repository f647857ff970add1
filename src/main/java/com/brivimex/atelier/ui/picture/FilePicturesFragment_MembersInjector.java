/*
 * Sets the fragment's presenter field directly, so that field cannot be private.
 */
package com.brivimex.atelier.ui.picture;

public final class FilePicturesFragment_MembersInjector {
  public static void injectFilePicturesPresenter(
      FilePicturesFragment instance, FilePicturesPresenter filePicturesPresenter) {
    instance.filePicturesPresenter = filePicturesPresenter;
  }
}
