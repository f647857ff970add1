/*
 * Declares the injection points for ten screen types, nine fragments and one dialog. Each overload
 * takes one target, and an implementing component fills in that target's injectable members.
 */
package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.ui.checklist.FileChecklistFragment;
import com.brivimex.atelier.ui.comments.FileCommentsFragment;
import com.brivimex.atelier.ui.communication.FileCommunicationFragment;
import com.brivimex.atelier.ui.documents.FileDocumentsFragment;
import com.brivimex.atelier.ui.file.details.FileDetailsFragment;
import com.brivimex.atelier.ui.order.FileOrdersFragment;
import com.brivimex.atelier.ui.picture.FilePicturesFragment;
import com.brivimex.atelier.ui.reports.technician.ClaimedHoursFragment;
import com.brivimex.atelier.ui.requestorder.OrderLineDialog;
import com.brivimex.atelier.ui.videos.FileVideosFragment;

public interface FragmentComponent {

    void inject(FileChecklistFragment fileChecklistFragment);

    void inject(FileCommentsFragment fileCommentsFragment);

    /**
     * The parameter name differs from its type; only the declared type selects which overload
     * applies.
     */
    void inject(FileCommunicationFragment fileNotificationFragment);

    void inject(FileDocumentsFragment fileDocumentsFragment);

    void inject(FileDetailsFragment fileDetailsFragment);

    void inject(FileOrdersFragment fileOrdersFragment);

    void inject(FilePicturesFragment filePicturesFragment);

    void inject(ClaimedHoursFragment claimedHoursFragment);

    void inject(OrderLineDialog orderLineDialog);

    void inject(FileVideosFragment fileVideosFragment);
}
