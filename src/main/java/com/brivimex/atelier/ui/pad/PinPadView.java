/*
 * Callbacks the PIN presenter uses to drive its screen: hiding parts, clearing input, and closing
 * with or without a result.
 */
package com.brivimex.atelier.ui.pad;

import com.brivimex.atelier.ui.base.MvpView;

public interface PinPadView extends MvpView {

    void hideFillInPin();

    void hideManageUsers();

    void clearPinPad();

    void closeWithResult(String userId);

    void closeWithResult(int userId);

    void closeCanceled();

}
