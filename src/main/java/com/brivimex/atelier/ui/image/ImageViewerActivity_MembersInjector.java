/*
 * Sets the activity's injected adapter and presenter fields directly, one static method per field,
 * which relies on those fields being reachable from this package.
 */
package com.brivimex.atelier.ui.image;

public final class ImageViewerActivity_MembersInjector {
  public static void injectImageViewerAdapter(
      ImageViewerActivity instance, ImageViewerAdapter imageViewerAdapter) {
    instance.imageViewerAdapter = imageViewerAdapter;
  }

  public static void injectImageViewerPresenter(
      ImageViewerActivity instance, ImageViewerPresenter imageViewerPresenter) {
    instance.imageViewerPresenter = imageViewerPresenter;
  }
}
