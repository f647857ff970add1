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

/**
 * Dependency factory for the presenter. It keeps no providers or cached instances of its own.
 */
public final class FileChecklistPresenter_Factory implements Factory<FileChecklistPresenter> {
  @Override
  public FileChecklistPresenter get() {
    // Each call builds a new presenter from the static factory methods of its dependencies.
    return newFileChecklistPresenter(
        RxEventBus_Factory.newRxEventBus(),
        ErrorUtils_Factory.newErrorUtils(),
        RealmAccountRepository_Factory.newRealmAccountRepository(),
        RealmFileRepository_Factory.newRealmFileRepository(),
        PreferencesUtil_Factory.newPreferencesUtil(),
        RealmCheckListLineRepository_Factory.newRealmCheckListLineRepository(),
        RealmCheckListLineFileRepository_Factory.newRealmCheckListLineFileRepository(),
        CheckListLineFileRetroRepository_Factory.newCheckListLineFileRetroRepository(),
        CheckListLineRetroRepository_Factory.newCheckListLineRetroRepository(),
        FileRetroRepository_Factory.newFileRetroRepository());
  }

  /**
   * The arguments follow the constructor's order, where preferencesUtil comes fifth and not last,
   * so keep both lists in step when adding a dependency.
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
