/*
 * Sets the injected presenter directly on the fragment's field, which therefore cannot be private.
 */
package com.brivimex.atelier.ui.order;

public final class FileOrdersFragment_MembersInjector {
  public static void injectFileOrdersPresenter(
      FileOrdersFragment instance, FileOrdersPresenter fileOrdersPresenter) {
    instance.fileOrdersPresenter = fileOrdersPresenter;
  }
}
