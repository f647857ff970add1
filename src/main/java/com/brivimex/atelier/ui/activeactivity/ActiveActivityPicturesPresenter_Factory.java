/*
 * Builds presenter instances for dependency injection from nine providers. Each get call asks
 * every provider for a value and passes eight of them to the presenter constructor. It then sets
 * the ninth, the config repository, through the base presenter's member injector, so the presenter
 * is fully populated before it is returned. The static create method only wraps the providers in a
 * new factory; nothing is requested from them until get runs.
 */
package com.brivimex.atelier.ui.activeactivity;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveActivityPicturesPresenter_Factory implements Factory<ActiveActivityPicturesPresenter> {
  private final Provider<DocumentRetroRepository> documentRetroRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * The config repository is not a constructor argument; get injects it into the base presenter
   * after construction.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public ActiveActivityPicturesPresenter_Factory(
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<FileUtil> fileUtilProvider, Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RxEventBus> rxEventBusProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.documentRetroRepositoryProvider = documentRetroRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.repairActivityRetroRepositoryProvider = repairActivityRetroRepositoryProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public ActiveActivityPicturesPresenter get() {
    // A new presenter is constructed on every get call, with the providers queried in constructor
    // parameter order.
    ActiveActivityPicturesPresenter instance = new ActiveActivityPicturesPresenter(documentRetroRepositoryProvider.get(), realmDocumentRepositoryProvider.get(), realmActivityRepositoryProvider.get(), repairActivityRetroRepositoryProvider.get(), fileUtilProvider.get(), preferencesUtilProvider.get(), rxEventBusProvider.get(), errorUtilsProvider.get());
    // Member injection writes into the instance that was just built, so it has to come after
    // construction and before the instance is returned.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; the providers are only stored here and are
   * not called until get runs.
   */
  public static Factory<ActiveActivityPicturesPresenter> create(
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<FileUtil> fileUtilProvider, Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RxEventBus> rxEventBusProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new ActiveActivityPicturesPresenter_Factory(documentRetroRepositoryProvider, realmDocumentRepositoryProvider, realmActivityRepositoryProvider, repairActivityRetroRepositoryProvider, fileUtilProvider, preferencesUtilProvider, rxEventBusProvider, errorUtilsProvider, configRetroRepositoryProvider);
  }
}
