/*
 * Hands the activity its pictures presenter by writing the given instance straight into the
 * activity's presenter field.
 */
package com.brivimex.atelier.ui.activeactivity;

public final class ActiveActivityPictureActivityPictures_MembersInjector {
  public static void injectActiveActivityPicturesPresenter(
      ActiveActivityPictureActivityPictures instance,
      ActiveActivityPicturesPresenter activeActivityPicturesPresenter) {
    instance.activeActivityPicturesPresenter = activeActivityPicturesPresenter;
  }
}
