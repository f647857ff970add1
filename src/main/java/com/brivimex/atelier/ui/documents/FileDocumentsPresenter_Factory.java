/*
 * Builds FileDocumentsPresenter for Dagger from five providers. Four feed the constructor, and the
 * fifth, a ConfigRetroRepository, is set afterwards through BasePresenter's member injector. Every
 * get call asks each provider once and returns a new presenter, so any sharing depends on how the
 * providers are scoped.
 */
package com.brivimex.atelier.ui.documents;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDocumentsPresenter_Factory implements Factory<FileDocumentsPresenter> {
  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Not a constructor argument; the presenter receives it only after construction, in get.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public FileDocumentsPresenter_Factory(Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public FileDocumentsPresenter get() {
    FileDocumentsPresenter instance = new FileDocumentsPresenter(realmFileRepositoryProvider.get(), realmDocumentRepositoryProvider.get(), preferencesUtilProvider.get(), errorUtilsProvider.get());
    // Runs after construction, so the presenter's constructor cannot use this repository.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static creator that takes the same five providers in the same order as the constructor; the
   * presenter itself receives preferences before errors, matching its own parameter list.
   */
  public static Factory<FileDocumentsPresenter> create(
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new FileDocumentsPresenter_Factory(realmFileRepositoryProvider, realmDocumentRepositoryProvider, preferencesUtilProvider, errorUtilsProvider, configRetroRepositoryProvider);
  }
}
