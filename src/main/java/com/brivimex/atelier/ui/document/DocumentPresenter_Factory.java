/*
 * Builds a DocumentPresenter from nine providers. get() calls the constructor with seven of them.
 * It then sets the config repository through the base presenter's injector and the file presenter
 * through DocumentPresenter_MembersInjector, so field injection always follows construction. Each
 * get() call asks every provider again and returns a new presenter, while create() is a static
 * shortcut to the constructor.
 */
package com.brivimex.atelier.ui.document;

import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.ui.file.FilePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentPresenter_Factory implements Factory<DocumentPresenter> {
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<RetroDocumentModel> retroDocumentModelProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<DocumentRetroRepository> documentRetroRepositoryProvider;

  /**
   * Not a constructor argument; used only for the base presenter's field injection in get().
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  private final Provider<FilePresenter> filePresenterProvider;

  public DocumentPresenter_Factory(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<RetroDocumentModel> retroDocumentModelProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<FilePresenter> filePresenterProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.retroDocumentModelProvider = retroDocumentModelProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.documentRetroRepositoryProvider = documentRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
    this.filePresenterProvider = filePresenterProvider;
  }

  @Override
  public DocumentPresenter get() {
    // Arguments follow the constructor's parameter order; adding a constructor parameter needs a
    // new provider here and in create().
    DocumentPresenter instance = new DocumentPresenter(
        rxEventBusProvider.get(),
        errorUtilsProvider.get(),
        fileUtilProvider.get(),
        retroDocumentModelProvider.get(),
        realmFileRepositoryProvider.get(),
        realmDocumentRepositoryProvider.get(),
        documentRetroRepositoryProvider.get());
    // These fields are set only after the constructor returns, so the constructor cannot rely on
    // them.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    DocumentPresenter_MembersInjector.injectFilePresenter(instance, filePresenterProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; nothing is built until get().
   */
  public static Factory<DocumentPresenter> create(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<RetroDocumentModel> retroDocumentModelProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<FilePresenter> filePresenterProvider) {
    return new DocumentPresenter_Factory(
        rxEventBusProvider,
        errorUtilsProvider,
        fileUtilProvider,
        retroDocumentModelProvider,
        realmFileRepositoryProvider,
        realmDocumentRepositoryProvider,
        documentRetroRepositoryProvider,
        configRetroRepositoryProvider,
        filePresenterProvider);
  }
}
