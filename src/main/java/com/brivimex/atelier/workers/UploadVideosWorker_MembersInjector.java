/*
 * Static setters for the dependencies of an UploadVideosWorker. Each of the six methods writes its
 * argument straight into the same-named field of the given instance. None checks its argument, so
 * a null leaves the field null. None reads another field, so they can be called in any order.
 * Writing these fields directly works only because they are visible from the workers package.
 */
package com.brivimex.atelier.workers;

import com.brivimex.atelier.data.api.repository.AwsExternalRetroRepository;
import com.brivimex.atelier.data.api.repository.AwsRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

public final class UploadVideosWorker_MembersInjector {
  public static void injectRealmDocumentRepository(UploadVideosWorker instance,
      RealmDocumentRepository realmDocumentRepository) {
    instance.realmDocumentRepository = realmDocumentRepository;
  }

  public static void injectAwsRetroRepository(UploadVideosWorker instance,
      AwsRetroRepository awsRetroRepository) {
    instance.awsRetroRepository = awsRetroRepository;
  }

  public static void injectAwsExternalRetroRepository(UploadVideosWorker instance,
      AwsExternalRetroRepository awsExternalRetroRepository) {
    instance.awsExternalRetroRepository = awsExternalRetroRepository;
  }

  public static void injectDocumentRetroRepository(UploadVideosWorker instance,
      DocumentRetroRepository documentRetroRepository) {
    instance.documentRetroRepository = documentRetroRepository;
  }

  public static void injectPreferencesUtil(UploadVideosWorker instance,
      PreferencesUtil preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }

  public static void injectRxEventBus(UploadVideosWorker instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
