package com.brivimex.atelier.ui.comments;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from its four constructor dependencies, then sets the ConfigRetroRepository
 * that BasePresenter holds.
 */
public final class FileCommentsPresenter_Factory implements Factory<FileCommentsPresenter> {
  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public FileCommentsPresenter_Factory(
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public FileCommentsPresenter get() {
    // Each get builds a new presenter and reads every provider again.
    FileCommentsPresenter instance = new FileCommentsPresenter(realmActivityRepositoryProvider.get(), realmDocumentRepositoryProvider.get(), realmFileRepositoryProvider.get(), errorUtilsProvider.get());
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  public static Factory<FileCommentsPresenter> create(
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new FileCommentsPresenter_Factory(realmActivityRepositoryProvider, realmDocumentRepositoryProvider, realmFileRepositoryProvider, errorUtilsProvider, configRetroRepositoryProvider);
  }
}
