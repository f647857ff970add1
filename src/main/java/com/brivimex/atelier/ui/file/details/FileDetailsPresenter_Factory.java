/*
 * Builds FileDetailsPresenter instances for dependency injection from fourteen Providers, one per
 * dependency. Each get() pulls a value from thirteen of them and passes those to the presenter
 * constructor, then sets the fourteenth, the config repository, on the finished instance through
 * BasePresenter_MembersInjector. Constructor injection always runs before member injection, so the
 * presenter is returned only once its config repository is set. Whether a dependency is new or
 * shared on each call depends on the Provider handed in, not on this class. The static create
 * method only wraps the constructor.
 */
package com.brivimex.atelier.ui.file.details;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.CustomFieldTypesRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCustomFieldTypeRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelAbilityRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.data.repository.RealmTaskTypeRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing dagger's Factory makes this class usable wherever a Provider<FileDetailsPresenter>
 * is expected in the injection graph.
 */
public final class FileDetailsPresenter_Factory implements Factory<FileDetailsPresenter> {
  /**
   * Holding Providers rather than instances means no repository is obtained until get() is called,
   * and each get() asks every provider again.
   */
  private final Provider<RealmTaskRepository> realmTaskRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmTaskTypeRepository> realmTaskTypeRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmPersonnelAbilityRepository>
      realmPersonnelAbilityRepositoryProvider;

  private final Provider<RepairActivityGroupRetroRepository>
      repairActivityGroupRetroRepositoryProvider;

  private final Provider<PlanningRetroRepository> planningRetroRepositoryProvider;

  private final Provider<CustomFieldTypesRetroRepository>
      customFieldTypesRetroRepositoryProvider;

  private final Provider<RealmCustomFieldTypeRepository>
      realmCustomFieldTypeRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  /**
   * Never passed to the presenter constructor; it is used only for member injection after
   * construction.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  /**
   * Arguments are stored as given with no null checks, so a null provider goes unnoticed until
   * get() calls it and throws NullPointerException there.
   */
  public FileDetailsPresenter_Factory(
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskTypeRepository> realmTaskTypeRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmPersonnelAbilityRepository>
          realmPersonnelAbilityRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository>
          repairActivityGroupRetroRepositoryProvider,
      Provider<PlanningRetroRepository> planningRetroRepositoryProvider,
      Provider<CustomFieldTypesRetroRepository>
          customFieldTypesRetroRepositoryProvider,
      Provider<RealmCustomFieldTypeRepository>
          realmCustomFieldTypeRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.realmTaskRepositoryProvider = realmTaskRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmTaskTypeRepositoryProvider = realmTaskTypeRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmPersonnelAbilityRepositoryProvider =
        realmPersonnelAbilityRepositoryProvider;
    this.repairActivityGroupRetroRepositoryProvider =
        repairActivityGroupRetroRepositoryProvider;
    this.planningRetroRepositoryProvider = planningRetroRepositoryProvider;
    this.customFieldTypesRetroRepositoryProvider =
        customFieldTypesRetroRepositoryProvider;
    this.realmCustomFieldTypeRepositoryProvider =
        realmCustomFieldTypeRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public FileDetailsPresenter get() {
    // Arguments are passed by position in the constructor's parameter order; the config repository
    // is left out because the constructor takes only these thirteen.
    FileDetailsPresenter instance =
        new FileDetailsPresenter(
            realmTaskRepositoryProvider.get(),
            realmFileRepositoryProvider.get(),
            realmActivityRepositoryProvider.get(),
            realmTaskTypeRepositoryProvider.get(),
            realmAccountRepositoryProvider.get(),
            realmPersonnelAbilityRepositoryProvider.get(),
            repairActivityGroupRetroRepositoryProvider.get(),
            planningRetroRepositoryProvider.get(),
            customFieldTypesRetroRepositoryProvider.get(),
            realmCustomFieldTypeRepositoryProvider.get(),
            preferencesUtilProvider.get(),
            errorUtilsProvider.get(),
            rxEventBusProvider.get());
    // The config repository is set only after the constructor has returned, so nothing the
    // constructor runs can rely on it.
    BasePresenter_MembersInjector.injectConfigRetroRepository(
        instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor, but callers get back only the Factory interface type.
   */
  public static Factory<FileDetailsPresenter> create(
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskTypeRepository> realmTaskTypeRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmPersonnelAbilityRepository>
          realmPersonnelAbilityRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository>
          repairActivityGroupRetroRepositoryProvider,
      Provider<PlanningRetroRepository> planningRetroRepositoryProvider,
      Provider<CustomFieldTypesRetroRepository>
          customFieldTypesRetroRepositoryProvider,
      Provider<RealmCustomFieldTypeRepository>
          realmCustomFieldTypeRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new FileDetailsPresenter_Factory(
        realmTaskRepositoryProvider,
        realmFileRepositoryProvider,
        realmActivityRepositoryProvider,
        realmTaskTypeRepositoryProvider,
        realmAccountRepositoryProvider,
        realmPersonnelAbilityRepositoryProvider,
        repairActivityGroupRetroRepositoryProvider,
        planningRetroRepositoryProvider,
        customFieldTypesRetroRepositoryProvider,
        realmCustomFieldTypeRepositoryProvider,
        preferencesUtilProvider,
        errorUtilsProvider,
        rxEventBusProvider,
        configRetroRepositoryProvider);
  }
}
