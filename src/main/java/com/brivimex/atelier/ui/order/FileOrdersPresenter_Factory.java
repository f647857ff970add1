/*
 * Dagger factory that creates a new FileOrdersPresenter on every get call from the file
 * repository, order repository and ErrorUtils providers.
 */
package com.brivimex.atelier.ui.order;

import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
import com.brivimex.atelier.utils.ErrorUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileOrdersPresenter_Factory implements Factory<FileOrdersPresenter> {
  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmOrderRepository> realmOrderRepositoryProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public FileOrdersPresenter_Factory(
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmOrderRepository> realmOrderRepositoryProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmOrderRepositoryProvider = realmOrderRepositoryProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public FileOrdersPresenter get() {
    // Each call reads all three providers again, so whether the repositories are shared depends on
    // how those providers are scoped.
    return newFileOrdersPresenter(realmFileRepositoryProvider.get(), realmOrderRepositoryProvider.get(),
        errorUtilsProvider.get());
  }

  /**
   * Static helper that calls the constructor directly and needs no providers.
   */
  public static FileOrdersPresenter newFileOrdersPresenter(RealmFileRepository realmFileRepository,
      RealmOrderRepository realmOrderRepository, ErrorUtils errorUtils) {
    return new FileOrdersPresenter(realmFileRepository, realmOrderRepository, errorUtils);
  }
}
