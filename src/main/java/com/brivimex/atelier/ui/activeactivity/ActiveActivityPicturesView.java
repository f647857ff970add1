/*
 * Callbacks the pictures presenter drives: activity header, empty placeholder, document list,
 * opening the document viewer, and an uploaded document.
 */
package com.brivimex.atelier.ui.activeactivity;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface ActiveActivityPicturesView extends MvpView {

  void showActivity(String type, String date);

  void showPlaceholder();

  void showDocuments(List<Document> documents);

  void showDocumentsView(int activityId, int position, int total);

  void replaceDocumentUploaded(Document document);
}
