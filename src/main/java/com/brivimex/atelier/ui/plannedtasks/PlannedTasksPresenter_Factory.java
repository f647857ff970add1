/*
 * Supplies PlannedTasksPresenter instances to Dagger. It holds one Provider per constructor
 * dependency. Each get() call reads every provider, builds a new presenter, and then sets the base
 * presenter's config repository through BasePresenter_MembersInjector before returning it. create
 * is a static shortcut to the constructor, taking the same twelve providers in the same order.
 */
package com.brivimex.atelier.ui.plannedtasks;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPlanningRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlannedTasksPresenter_Factory implements Factory<PlannedTasksPresenter> {
  /**
   * Providers are kept instead of values, so each get() reads them again. Whether that yields new
   * objects or shared ones depends on how each dependency is bound.
   */
  private final Provider<PlanningRetroRepository> planningRetroRepositoryProvider;
  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;
  private final Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;
  private final Provider<RepairActivityGroupRetroRepository>
      repairActivityGroupRetroRepositoryProvider;
  private final Provider<RealmPlanningRepository> realmPlanningRepositoryProvider;
  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;
  private final Provider<RealmFileRepository> realmFileRepositoryProvider;
  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;
  private final Provider<RxEventBus> rxEventBusProvider;
  private final Provider<ErrorUtils> errorUtilsProvider;
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  /**
   * Stores the providers unchanged; nothing is read from them until get() is called.
   */
  public PlannedTasksPresenter_Factory(
      Provider<PlanningRetroRepository> planningRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<RealmPlanningRepository> realmPlanningRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider) {
    this.planningRetroRepositoryProvider = planningRetroRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.repairActivityRetroRepositoryProvider = repairActivityRetroRepositoryProvider;
    this.repairActivityGroupRetroRepositoryProvider = repairActivityGroupRetroRepositoryProvider;
    this.realmPlanningRepositoryProvider = realmPlanningRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  /**
   * Returns a new presenter on every call, so callers that need one shared instance must keep it
   * themselves.
   */
  @Override
  public PlannedTasksPresenter get() {
    // Arguments follow the PlannedTasksPresenter constructor order. Each has a distinct type, so a
    // reordering fails to compile rather than mixing up dependencies.
    PlannedTasksPresenter instance =
        new PlannedTasksPresenter(
            planningRetroRepositoryProvider.get(),
            fileRetroRepositoryProvider.get(),
            repairActivityRetroRepositoryProvider.get(),
            repairActivityGroupRetroRepositoryProvider.get(),
            realmPlanningRepositoryProvider.get(),
            realmAccountRepositoryProvider.get(),
            realmFileRepositoryProvider.get(),
            realmActivityRepositoryProvider.get(),
            configRetroRepositoryProvider.get(),
            rxEventBusProvider.get(),
            errorUtilsProvider.get(),
            preferencesUtilProvider.get());
    // Member injection runs after construction and reads configRetroRepositoryProvider a second
    // time. The base field gets the same object as the constructor argument only if that provider
    // returns the same instance both times.
    BasePresenter_MembersInjector.injectConfigRetroRepository(
        instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor that forwards its twelve providers unchanged.
   */
  public static Factory<PlannedTasksPresenter> create(
      Provider<PlanningRetroRepository> planningRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<RealmPlanningRepository> realmPlanningRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider) {
    return new PlannedTasksPresenter_Factory(
        planningRetroRepositoryProvider,
        fileRetroRepositoryProvider,
        repairActivityRetroRepositoryProvider,
        repairActivityGroupRetroRepositoryProvider,
        realmPlanningRepositoryProvider,
        realmAccountRepositoryProvider,
        realmFileRepositoryProvider,
        realmActivityRepositoryProvider,
        configRetroRepositoryProvider,
        rxEventBusProvider,
        errorUtilsProvider,
        preferencesUtilProvider);
  }
}
