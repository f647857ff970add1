/*
 * Callbacks the active-files presenter drives: showing or hiding the list, the refresh indicator,
 * restoring filter text, opening an item and setting card labels.
 */
package com.brivimex.atelier.ui.activefiles;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface ActiveFilesView extends MvpView {
    void showActiveFiles(List<File> files);

    void hideActiveFiles();

    void showFileView(Integer id);

    void showRefreshing();

    void hideRefreshing();

    void restoreFilter(String text);

    void setFileCardLabelMap(Map<String, String> cardLabels);
}
