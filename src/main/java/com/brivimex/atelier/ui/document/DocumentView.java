/*
 * Screen contract that DocumentPresenter drives: titles, loading states, the document viewer, the
 * signature pad and each party's signed flag.
 */
package com.brivimex.atelier.ui.document;

import com.brivimex.atelier.ui.base.MvpView;

import java.io.File;

public interface DocumentView extends MvpView {
    void showTitle(String name);

    void showTitle(int nameId);

    void showLoading();

    void hideLoading();

    void showReload();

    void hideReload();

    void showOpenSignButton();

    void openPad();

    void closePad();

    void clearSignature();

    void showSignatureText(String text);

    boolean isPadOpened();

    void setSharedCardName(String sharedCardName);

    /**
     * pageToGoTo carries the last page the presenter was told about, so the viewer restores
     * position.
     */
    void showDocument(File file, int pageToGoTo);

    boolean hasEmployeeSigned();

    void setEmployeeSigned(boolean employeeSigned);

    boolean hasDriverSigned();

    void setDriverSigned(boolean driverSigned);

    void showSignatureLoading();

    void hideSignatureLoading();

    void showDocumentNotSupported();

    /**
     * filePath receives a bare file name of the form name_id.ext.
     */
    void openExternalApp(String filePath, String extension);
}
