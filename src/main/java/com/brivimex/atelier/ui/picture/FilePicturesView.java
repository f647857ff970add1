/*
 * Commands the presenter sends to the pictures screen: show or replace documents, show the empty
 * placeholder, and open the camera or the image viewer.
 */
package com.brivimex.atelier.ui.picture;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface FilePicturesView extends MvpView {

    void showDocuments(List<Document> documents);

    void replaceDocumentUploaded(Document document);

    void showPlaceholder();

    void showCustomCamera();

    void showDocumentsView(Integer fileId, Integer currentIndex, Integer documentsSize);
}
