/*
 * Assigns the two injected members of DocumentActivity, the presenter and the file utility,
 * directly into its package-visible fields.
 */
package com.brivimex.atelier.ui.document;

import com.brivimex.atelier.utils.FileUtil;

public final class DocumentActivity_MembersInjector {
  public static void injectDocumentPresenter(DocumentActivity instance,
      DocumentPresenter documentPresenter) {
    instance.documentPresenter = documentPresenter;
  }

  public static void injectFileUtil(DocumentActivity instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
