/*
 * Lets the presenter hand a file's video documents to the screen for display.
 */
package com.brivimex.atelier.ui.videos;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface FileVideosView extends MvpView {
    void showVideos(List<Document> videos);
}
