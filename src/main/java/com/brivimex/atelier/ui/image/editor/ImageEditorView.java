/*
 * Editor screen contract: receives the loaded document so its image can be displayed.
 */
package com.brivimex.atelier.ui.image.editor;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.MvpView;

public interface ImageEditorView extends MvpView {

    void showImage(Document document);

}
