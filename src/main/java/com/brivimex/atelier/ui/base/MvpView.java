/*
 * Operations a view offers its presenter: strings and context, user messages, error dialogs,
 * closing and moving to the login view. BasePresenter calls these from its event handlers, and
 * CameraActivity implements the interface, returning itself as the context.
 */
package com.brivimex.atelier.ui.base;

import android.content.Context;

public interface MvpView {

    //
    // generic MvpView interface
    //

    void showOfflineView();

    void close();

    Context getContext();

    int getStringIdByName(String name);

    String getString(int id);

    String getString(int id, Object... arguments);

    // -------
    // Messages
    // -------


    void showMessage(int stringId);

    void showErrorMessage(String message);

    void showErrorMessage(int stringId);

    void showDialogError(String tittle, String message);

    void showSuccessMessage(int stringId);

    void showSuccessMessage(String message);

    // -------
    // Nested Views
    // -------


    void showLoginView();
}
