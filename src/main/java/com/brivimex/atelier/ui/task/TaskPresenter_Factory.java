/*
 * Builds TaskPresenter instances for dependency injection from twelve providers that it stores at
 * construction. Each get() call asks every provider for a value once. It passes eleven of those
 * values positionally to the TaskPresenter constructor, then hands the twelfth, the config
 * repository, to BasePresenter_MembersInjector so it is set on the finished instance. create is a
 * static entry point that only forwards to the constructor, so both ways of obtaining the factory
 * behave the same.
 */
package com.brivimex.atelier.ui.task;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.EstimationRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.InvoiceRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so each dependency is obtained only when a
 * presenter is actually requested through get().
 */
public final class TaskPresenter_Factory implements Factory<TaskPresenter> {
  private final Provider<RealmTaskRepository> realmTaskRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider;

  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;

  private final Provider<InvoiceRetroRepository> invoiceRetroRepositoryProvider;

  private final Provider<EstimationRetroRepository> estimationRetroRepositoryProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  /**
   * Kept apart from the others because it is not a TaskPresenter constructor argument; get()
   * supplies it through member injection after construction instead.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  /**
   * Stores each provider as given with no null check, so a null provider fails only later, when
   * get() calls it.
   */
  public TaskPresenter_Factory(
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<InvoiceRetroRepository> invoiceRetroRepositoryProvider,
      Provider<EstimationRetroRepository> estimationRetroRepositoryProvider,
      Provider<RxEventBus> rxEventBusProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.realmTaskRepositoryProvider = realmTaskRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.repairActivityGroupRetroRepositoryProvider = repairActivityGroupRetroRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.invoiceRetroRepositoryProvider = invoiceRetroRepositoryProvider;
    this.estimationRetroRepositoryProvider = estimationRetroRepositoryProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public TaskPresenter get() {
    // Arguments are positional and must follow the TaskPresenter constructor's parameter order;
    // the config repository provider is not part of this list.
    TaskPresenter instance =
        new TaskPresenter(
            realmTaskRepositoryProvider.get(),
            realmActivityRepositoryProvider.get(),
            realmDocumentRepositoryProvider.get(),
            realmAccountRepositoryProvider.get(),
            repairActivityGroupRetroRepositoryProvider.get(),
            fileRetroRepositoryProvider.get(),
            invoiceRetroRepositoryProvider.get(),
            estimationRetroRepositoryProvider.get(),
            rxEventBusProvider.get(),
            errorUtilsProvider.get(),
            preferencesUtilProvider.get());
    // Runs only after the constructor has returned, so the config repository cannot be used from
    // inside TaskPresenter's constructor, only from methods called afterwards.
    BasePresenter_MembersInjector.injectConfigRetroRepository(
        instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor, taking the same twelve providers in the same order and
   * returning the factory typed as Factory<TaskPresenter>.
   */
  public static Factory<TaskPresenter> create(
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<InvoiceRetroRepository> invoiceRetroRepositoryProvider,
      Provider<EstimationRetroRepository> estimationRetroRepositoryProvider,
      Provider<RxEventBus> rxEventBusProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new TaskPresenter_Factory(
        realmTaskRepositoryProvider,
        realmActivityRepositoryProvider,
        realmDocumentRepositoryProvider,
        realmAccountRepositoryProvider,
        repairActivityGroupRetroRepositoryProvider,
        fileRetroRepositoryProvider,
        invoiceRetroRepositoryProvider,
        estimationRetroRepositoryProvider,
        rxEventBusProvider,
        errorUtilsProvider,
        preferencesUtilProvider,
        configRetroRepositoryProvider);
  }
}
