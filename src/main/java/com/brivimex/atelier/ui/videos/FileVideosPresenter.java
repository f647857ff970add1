/*
 * Loads and syncs the videos of one file for FileVideosView. bind stores the file id and
 * subscribes to upload events for that file, so it must run before loadVideos or fetchVideos.
 * loadVideos reads videos from the local Realm store and passes them to the view. fetchVideos
 * pulls the file's documents from the server, makes the local store match them and then calls
 * loadVideos. All subscriptions are registered through addSubscription on the base presenter.
 */
package com.brivimex.atelier.ui.videos;

import android.os.Handler;
import android.os.Looper;

import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.DocumentsByFile;
import com.brivimex.atelier.data.specifications.document.RealmAllDocumentsByFile;
import com.brivimex.atelier.data.specifications.document.RealmVideosByFile;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.videos.events.VideoUploadedEvent;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

public class FileVideosPresenter extends BasePresenter<FileVideosView> {
  private RealmDocumentRepository realmDocumentRepository;

  private DocumentRetroRepository documentRetroRepository;

  private ErrorUtils errorUtils;

  private RxEventBus rxEventBus;

  private int fileId;

  private PreferenceHelper preferenceHelper;

  public FileVideosPresenter(
      RealmDocumentRepository realmDocumentRepository,
      DocumentRetroRepository documentRetroRepository, PreferencesUtil preferencesUtil,
      ErrorUtils errorUtils, RxEventBus rxEventBus) {
    this.realmDocumentRepository = realmDocumentRepository;
    this.documentRetroRepository = documentRetroRepository;
    this.preferenceHelper = new PreferenceHelper(preferencesUtil);
    this.errorUtils = errorUtils;
    this.rxEventBus = rxEventBus;
  }

  public void bind(int fileId) {
    this.fileId = fileId;
    subscribeToEvents();
  }

  private void subscribeToEvents() {
    // The filter reads fileId when each event arrives, so only uploads for the currently bound
    // file trigger a reload, which is posted to the main thread after a 200 ms delay.
    addSubscription(
        rxEventBus.filteredObservable(VideoUploadedEvent.class)
            .filter(event -> event.getFileId() == fileId)
            .subscribe(
                event -> new Handler(Looper.getMainLooper()).postDelayed(this::loadVideos, 200),
                errorUtils::onError));
  }

  public void loadVideos() {
    // Local read errors are swallowed, so the view simply keeps its current list.
    addSubscription(realmDocumentRepository.query(new RealmVideosByFile(fileId))
                        .subscribe(videos -> withView(view -> view.showVideos(videos)), error -> {}));
  }

  public void fetchVideos() {
    addSubscription(
        documentRetroRepository.query(
                                   new DocumentsByFile(fileId, preferenceHelper.usesVideos()))
            .subscribe(
                documents -> {
                  for (Document document : documents) {
                    // Every server document is marked downloaded before it is written locally.
                    document.setDownloaded(true);
                  }

                  // concatMap makes deletion finish before insertion, and the view reloads only
                  // after both steps succeed.
                  addSubscription(
                      realmDocumentRepository.query(new RealmAllDocumentsByFile(fileId))
                          .concatMap(
                              list -> {
                                // Delete local documents the server no longer returns
                                list.removeAll(documents);
                                // removeAll relies on Document equality: with local A, B and C
                                // against server B, C and D, only A is removed, and the next step
                                // then adds B, C and D.
                                return realmDocumentRepository.remove(list);
                              })
                          .concatMap(list -> realmDocumentRepository.add(documents))
                          .subscribe(o -> loadVideos(), errorUtils::onError));
                },
                errorUtils::onError));
  }
}
