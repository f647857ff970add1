/*
 * Sets DocumentPresenter's package-visible filePresenter field; the factory calls it after
 * construction.
 */
package com.brivimex.atelier.ui.document;

import com.brivimex.atelier.ui.file.FilePresenter;

public final class DocumentPresenter_MembersInjector {
  public static void injectFilePresenter(DocumentPresenter instance,
      FilePresenter filePresenter) {
    instance.filePresenter = filePresenter;
  }
}
