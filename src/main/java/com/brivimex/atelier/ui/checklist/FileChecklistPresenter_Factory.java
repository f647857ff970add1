/*
 * Builds FileChecklistPresenter instances for the Dagger injector. The factory holds ten
 * providers, one per constructor argument. get() takes one value from each and passes them, in
 * constructor order, to newFileChecklistPresenter, which is the only place here that calls the
 * presenter's constructor. The static method also lets callers that already hold the dependencies
 * build a presenter without providers.
 */
package com.brivimex.atelier.ui.checklist;

import com.brivimex.atelier.data.api.repository.CheckListLineFileRetroRepository;
import com.brivimex.atelier.data.api.repository.CheckListLineRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineFileRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dependency factory for the presenter. It keeps one provider per dependency and no cached
 * instances.
 */
public final class FileChecklistPresenter_Factory implements Factory<FileChecklistPresenter> {
  /**
   * Each provider supplies one constructor argument. Whether it returns a shared object or a fresh
   * one depends on the injector's bindings, not on this factory.
   */
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<RealmCheckListLineRepository> realmCheckListLineRepositoryProvider;

  private final Provider<RealmCheckListLineFileRepository> realmCheckListLineFileRepositoryProvider;

  private final Provider<CheckListLineFileRetroRepository> checkListLineFileRetroRepositoryProvider;

  private final Provider<CheckListLineRetroRepository> checkListLineRetroRepositoryProvider;

  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public FileChecklistPresenter_Factory(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmCheckListLineRepository> realmCheckListLineRepositoryProvider,
      Provider<RealmCheckListLineFileRepository> realmCheckListLineFileRepositoryProvider,
      Provider<CheckListLineFileRetroRepository> checkListLineFileRetroRepositoryProvider,
      Provider<CheckListLineRetroRepository> checkListLineRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.realmCheckListLineRepositoryProvider = realmCheckListLineRepositoryProvider;
    this.realmCheckListLineFileRepositoryProvider = realmCheckListLineFileRepositoryProvider;
    this.checkListLineFileRetroRepositoryProvider = checkListLineFileRetroRepositoryProvider;
    this.checkListLineRetroRepositoryProvider = checkListLineRetroRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
  }

  @Override
  public FileChecklistPresenter get() {
    // Each call builds a new presenter, taking one value from each provider.
    return newFileChecklistPresenter(
        rxEventBusProvider.get(),
        errorUtilsProvider.get(),
        realmAccountRepositoryProvider.get(),
        realmFileRepositoryProvider.get(),
        preferencesUtilProvider.get(),
        realmCheckListLineRepositoryProvider.get(),
        realmCheckListLineFileRepositoryProvider.get(),
        checkListLineFileRetroRepositoryProvider.get(),
        checkListLineRetroRepositoryProvider.get(),
        fileRetroRepositoryProvider.get());
  }

  /**
   * Passes its arguments straight to the presenter constructor in the same order, with
   * preferencesUtil fifth, between the file repository and the checklist line repository.
   */
  public static FileChecklistPresenter newFileChecklistPresenter(RxEventBus rxEventBus,
      ErrorUtils errorUtils, RealmAccountRepository realmAccountRepository,
      RealmFileRepository realmFileRepository, PreferencesUtil preferencesUtil,
      RealmCheckListLineRepository realmCheckListLineRepository,
      RealmCheckListLineFileRepository realmCheckListLineFileRepository,
      CheckListLineFileRetroRepository checkListLineFileRetroRepository,
      CheckListLineRetroRepository checkListLineRetroRepository,
      FileRetroRepository fileRetroRepository) {
    return new FileChecklistPresenter(rxEventBus, errorUtils, realmAccountRepository,
        realmFileRepository, preferencesUtil, realmCheckListLineRepository, realmCheckListLineFileRepository, checkListLineFileRetroRepository, checkListLineRetroRepository, fileRetroRepository);
  }
}
