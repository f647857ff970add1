/*
 * Assigns the Dagger-provided presenter and adapter directly to the fragment's package-visible
 * fields, one static method per field.
 */
package com.brivimex.atelier.ui.documents;

public final class FileDocumentsFragment_MembersInjector {
  public static void injectFileDocumentsPresenter(FileDocumentsFragment instance,
      FileDocumentsPresenter fileDocumentsPresenter) {
    instance.fileDocumentsPresenter = fileDocumentsPresenter;
  }

  public static void injectFileDocumentAdapter(FileDocumentsFragment instance,
      FileDocumentAdapter fileDocumentAdapter) {
    instance.fileDocumentAdapter = fileDocumentAdapter;
  }
}
