/*
 * Maps a drawer identifier, which is a fragment layout id, to a new fragment instance for the file
 * screen.
 */
package com.brivimex.atelier.ui.file;

import com.brivimex.atelier.ui.checklist.FileChecklistFragment;
import com.brivimex.atelier.ui.comments.FileCommentsFragment;
import com.brivimex.atelier.ui.communication.FileCommunicationFragment;
import com.brivimex.atelier.ui.documents.FileDocumentsFragment;
import com.brivimex.atelier.ui.file.details.FileDetailsFragment;
import com.brivimex.atelier.ui.order.FileOrdersFragment;
import com.brivimex.atelier.ui.picture.FilePicturesFragment;
import com.brivimex.atelier.ui.videos.FileVideosFragment;
import com.brivimex.workshop.R;

public class FileFragmentFactory {

    /**
     * Only the communications fragment also receives the personnel id; every other case passes
     * just the file id. An identifier with no matching case returns null. For example,
     * R.layout.fragment_checklist_file yields FileChecklistFragment.newInstance(currentFile). Each
     * result is typed as DataReloadedCallback, so the activity can forward reload and refresh
     * events to whichever page is shown.
     */
    public static DataReloadedCallback create(int navigationId, int currentFile, int currentPersonnelId) {
        switch (navigationId) {
            case R.layout.fragment_file:
                return FileDetailsFragment.newInstance(currentFile);

            case R.layout.fragment_pictures_file:
                return FilePicturesFragment.newInstance(currentFile);

            case R.layout.fragment_communications_file:
                return FileCommunicationFragment.newInstance(currentFile, currentPersonnelId);

            case R.layout.fragment_documents_file:
                return FileDocumentsFragment.newInstance(currentFile);

            case R.layout.fragment_orders_file:
                return FileOrdersFragment.newInstance(currentFile);

            case R.layout.fragment_comments_file:
                return FileCommentsFragment.newInstance(currentFile);

            case R.layout.fragment_checklist_file:
                return FileChecklistFragment.newInstance(currentFile);

            case R.layout.fragement_file_videos:
                return FileVideosFragment.newInstance(currentFile);

            default:
                return null;
        }
    }

}
