/*
 * Contract between the presenter and its screen. The presenter reads the recipient and body text
 * from the dialog, and pushes recipient lists, file admins and the ordered communications. It also
 * toggles the progress bar, refresh state and cancel dialog.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface CommunicationView extends MvpView {

    void fillUpRecipientNames(final List<Personnel> personnel, final List<String> personnelNames);

    /**
     * sendNewCommunication drops the last two characters of this string and splits the rest on ",
     * ".
     */
    String getRecipientString();
    String getMessageBodyString();

    void showNewCommunicationError(final int resId);

    void showNewCommunicationDialogData(int fileId, int parentId, int locationId, int currentUserId, String currentUser, String code, String sendTo);

    void setFileAdminChips(final List<FileAdmin> fileAdmins);

    void showPlaceholder();
    void hidePlaceholder();

    void showCommunications(final List<Communication> communications);

    void showFileView(final Integer fileId);

    void showProgressBar();
    void hideProgressBar();
    void hideRefreshing();

    void showChangesCancelDialog();
}
