/*
 * Static setters that write each dependency straight into the matching package-private @Inject
 * field of an UploadImagesWorker, so those fields can be filled from outside the worker. Each of
 * the five methods assigns one field with no checks, so a null argument leaves that field null. No
 * method depends on another, so call order does not matter.
 */
package com.brivimex.atelier.workers;

import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.api.repository.MissingImagesRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

public final class UploadImagesWorker_MembersInjector {
  public static void injectRxEventBus(UploadImagesWorker instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRealmDocumentRepository(UploadImagesWorker instance,
      RealmDocumentRepository realmDocumentRepository) {
    instance.realmDocumentRepository = realmDocumentRepository;
  }

  public static void injectMissingImagesRetroRepository(UploadImagesWorker instance,
      MissingImagesRetroRepository missingImagesRetroRepository) {
    instance.missingImagesRetroRepository = missingImagesRetroRepository;
  }

  public static void injectDocumentUploadModel(UploadImagesWorker instance,
      RetroDocumentModel documentUploadModel) {
    instance.documentUploadModel = documentUploadModel;
  }

  public static void injectPreferencesUtil(UploadImagesWorker instance,
      PreferencesUtil preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }
}
