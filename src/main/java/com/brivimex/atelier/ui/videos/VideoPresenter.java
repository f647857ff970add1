package com.brivimex.atelier.ui.videos;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentByPath;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;

/**
 * Saves recorded videos as documents and asks for uploads once one is added.
 */
public class VideoPresenter extends BasePresenter<MvpView> {

    private PreferenceHelper preferenceHelper;
    private RealmDocumentRepository realmDocumentRepository;
    private ErrorUtils errorUtils;

    public VideoPresenter(RealmDocumentRepository realmDocumentRepository, PreferencesUtil preferencesUtil, ErrorUtils errorUtils) {
        this.realmDocumentRepository = realmDocumentRepository;
        this.preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.errorUtils = errorUtils;
    }

    public void addVideo(Document document) {
        // Looks up by path first, so recording events repeated for the same file never create
        // duplicate documents.
        addSubscription(realmDocumentRepository.query(new RealmDocumentByPath(document.getPath()))
                .subscribe(
                        videos -> {

                            // Any existing match means the file is already stored; nothing is
                            // added and no upload is requested.
                            if (CollectionUtils.isEmpty(videos) == false) {
                                return;
                            }

                            realmDocumentRepository.add(document)
                                    .subscribe(video -> {

                                        // Requested only after the add succeeds; add errors are
                                        // only printed and do not reach errorUtils.
                                        preferenceHelper.requestVideoUploads();
                                    }, Throwable::printStackTrace);
                        },
                        errorUtils::onError
                ));
    }
}
