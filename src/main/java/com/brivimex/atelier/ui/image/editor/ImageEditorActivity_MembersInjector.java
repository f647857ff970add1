/*
 * Sets the injected presenter straight into the activity's package-visible field.
 */
package com.brivimex.atelier.ui.image.editor;

public final class ImageEditorActivity_MembersInjector {
  public static void injectPresenter(ImageEditorActivity instance, ImageEditorPresenter presenter) {
    instance.presenter = presenter;
  }
}
