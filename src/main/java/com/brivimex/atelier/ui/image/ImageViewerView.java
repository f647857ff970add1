/*
 * Screen contract: receives the filtered documents and the index of the image to show first.
 */
package com.brivimex.atelier.ui.image;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface ImageViewerView extends MvpView {

    void showDocuments(List<Document> documents, int imagePosition);

}
