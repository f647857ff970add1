/*
 * Sets the presenter field directly on an already constructed fragment.
 */
package com.brivimex.atelier.ui.videos;

public final class FileVideosFragment_MembersInjector {
  public static void injectPresenter(FileVideosFragment instance, FileVideosPresenter presenter) {
    instance.presenter = presenter;
  }
}
