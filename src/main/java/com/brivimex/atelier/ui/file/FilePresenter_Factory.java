/*
 * Builds FilePresenter instances for Dagger's object graph from 28 providers. The constructor and
 * the static create method only store the providers. Each call to get resolves 27 of them and
 * passes the values, in a fixed order, to the FilePresenter constructor. It then resolves the
 * ConfigRetroRepository provider and hands that value to BasePresenter_MembersInjector, so the
 * presenter is fully wired before get returns. Nothing is shared between calls except the stored
 * providers, so every get yields a separate FilePresenter.
 */
package com.brivimex.atelier.ui.file;

import com.brivimex.atelier.data.api.repository.CheckListLineFileRetroRepository;
import com.brivimex.atelier.data.api.repository.CheckListLineRetroRepository;
import com.brivimex.atelier.data.api.repository.ChecklistRetroRepository;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.api.repository.EstimationRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderLineRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelAbilityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTaskRetroRepository;
import com.brivimex.atelier.data.api.repository.TaskTypeRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineFileRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineRepository;
import com.brivimex.atelier.data.repository.RealmChecklistRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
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
 * Implements Dagger's Factory, so a component can treat it as a Provider<FilePresenter>. The
 * stored fields are final and set once, so the factory holds no state that changes after it is
 * built.
 */
public final class FilePresenter_Factory implements Factory<FilePresenter> {
  /**
   * This field and the 11 below it up to personnelAbilityRetroRepositoryProvider hold the Retro
   * repository providers, the first 12 constructor arguments in get. They are resolved in
   * declaration order on each get.
   */
  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;

  private final Provider<RepairTaskRetroRepository> repairTaskRetroRepositoryProvider;

  private final Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;

  private final Provider<DocumentRetroRepository> documentRetroRepositoryProvider;

  private final Provider<OrderRetroRepository> orderRetroRepositoryProvider;

  private final Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider;

  private final Provider<EstimationRetroRepository> estimationRetroRepositoryProvider;

  private final Provider<TaskTypeRetroRepository> taskTypeRetroRepositoryProvider;

  private final Provider<ChecklistRetroRepository> checklistRetroRepositoryProvider;

  private final Provider<CheckListLineRetroRepository> checkListLineRetroRepositoryProvider;

  private final Provider<CheckListLineFileRetroRepository>
      checkListLineFileRetroRepositoryProvider;

  private final Provider<PersonnelAbilityRetroRepository>
      personnelAbilityRetroRepositoryProvider;

  /**
   * This field and the 11 below it up to realmPersonnelAbilityRepositoryProvider hold the Realm
   * repository providers, constructor arguments 13 to 24. Their order differs from the Retro group
   * (activity and account appear only here), so positions must be checked against FilePresenter's
   * constructor rather than mirrored from the group above.
   */
  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmTaskRepository> realmTaskRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<RealmOrderRepository> realmOrderRepositoryProvider;

  private final Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmTaskTypeRepository> realmTaskTypeRepositoryProvider;

  private final Provider<RealmChecklistRepository> realmChecklistRepositoryProvider;

  private final Provider<RealmCheckListLineRepository>
      realmCheckListLineRepositoryProvider;

  private final Provider<RealmCheckListLineFileRepository>
      realmCheckListLineFileRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmPersonnelAbilityRepository>
      realmPersonnelAbilityRepositoryProvider;

  /**
   * Together with rxEventBusProvider and errorUtilsProvider, supplies the last 3 constructor
   * arguments, positions 25 to 27.
   */
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Unlike every other provider here, this one never reaches the FilePresenter constructor. It is
   * used only for the member injection step in get.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  /**
   * Keeps the providers without calling any of them, so building the factory creates no
   * repositories and fails on nothing. A null provider is not rejected here; it would surface only
   * as a NullPointerException when get calls it.
   */
  public FilePresenter_Factory(
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<RepairTaskRetroRepository> repairTaskRetroRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<OrderRetroRepository> orderRetroRepositoryProvider,
      Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider,
      Provider<EstimationRetroRepository> estimationRetroRepositoryProvider,
      Provider<TaskTypeRetroRepository> taskTypeRetroRepositoryProvider,
      Provider<ChecklistRetroRepository> checklistRetroRepositoryProvider,
      Provider<CheckListLineRetroRepository> checkListLineRetroRepositoryProvider,
      Provider<CheckListLineFileRetroRepository>
          checkListLineFileRetroRepositoryProvider,
      Provider<PersonnelAbilityRetroRepository>
          personnelAbilityRetroRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmOrderRepository> realmOrderRepositoryProvider,
      Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskTypeRepository> realmTaskTypeRepositoryProvider,
      Provider<RealmChecklistRepository> realmChecklistRepositoryProvider,
      Provider<RealmCheckListLineRepository> realmCheckListLineRepositoryProvider,
      Provider<RealmCheckListLineFileRepository>
          realmCheckListLineFileRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmPersonnelAbilityRepository>
          realmPersonnelAbilityRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    // Plain field assignments. Their order has no effect, because no provider is invoked until get
    // runs.
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.repairTaskRetroRepositoryProvider = repairTaskRetroRepositoryProvider;
    this.repairActivityRetroRepositoryProvider = repairActivityRetroRepositoryProvider;
    this.documentRetroRepositoryProvider = documentRetroRepositoryProvider;
    this.orderRetroRepositoryProvider = orderRetroRepositoryProvider;
    this.orderLineRetroRepositoryProvider = orderLineRetroRepositoryProvider;
    this.estimationRetroRepositoryProvider = estimationRetroRepositoryProvider;
    this.taskTypeRetroRepositoryProvider = taskTypeRetroRepositoryProvider;
    this.checklistRetroRepositoryProvider = checklistRetroRepositoryProvider;
    this.checkListLineRetroRepositoryProvider = checkListLineRetroRepositoryProvider;
    this.checkListLineFileRetroRepositoryProvider =
        checkListLineFileRetroRepositoryProvider;
    this.personnelAbilityRetroRepositoryProvider =
        personnelAbilityRetroRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmTaskRepositoryProvider = realmTaskRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.realmOrderRepositoryProvider = realmOrderRepositoryProvider;
    this.realmOrderLineRepositoryProvider = realmOrderLineRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmTaskTypeRepositoryProvider = realmTaskTypeRepositoryProvider;
    this.realmChecklistRepositoryProvider = realmChecklistRepositoryProvider;
    this.realmCheckListLineRepositoryProvider = realmCheckListLineRepositoryProvider;
    this.realmCheckListLineFileRepositoryProvider =
        realmCheckListLineFileRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmPersonnelAbilityRepositoryProvider =
        realmPersonnelAbilityRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  /**
   * Each call constructs a new FilePresenter and calls get on each of the 28 providers once.
   * Whether the injected repositories are shared between presenters depends on how each provider
   * scopes its value, not on this method. If any provider throws, the exception propagates, and no
   * presenter is returned.
   */
  @Override
  public FilePresenter get() {
    // The arguments are positional, so this list must match FilePresenter's constructor parameter
    // order exactly. Many parameters have distinct types, so a swap between two of them usually
    // fails to compile, but a change to the constructor signature must be mirrored here and in
    // create. Example: the Retro file repository goes first and ErrorUtils goes 27th.
    FilePresenter instance = new FilePresenter(
        fileRetroRepositoryProvider.get(),
        repairTaskRetroRepositoryProvider.get(),
        repairActivityRetroRepositoryProvider.get(),
        documentRetroRepositoryProvider.get(),
        orderRetroRepositoryProvider.get(),
        orderLineRetroRepositoryProvider.get(),
        estimationRetroRepositoryProvider.get(),
        taskTypeRetroRepositoryProvider.get(),
        checklistRetroRepositoryProvider.get(),
        checkListLineRetroRepositoryProvider.get(),
        checkListLineFileRetroRepositoryProvider.get(),
        personnelAbilityRetroRepositoryProvider.get(),
        realmFileRepositoryProvider.get(),
        realmTaskRepositoryProvider.get(),
        realmDocumentRepositoryProvider.get(),
        realmOrderRepositoryProvider.get(),
        realmOrderLineRepositoryProvider.get(),
        realmActivityRepositoryProvider.get(),
        realmTaskTypeRepositoryProvider.get(),
        realmChecklistRepositoryProvider.get(),
        realmCheckListLineRepositoryProvider.get(),
        realmCheckListLineFileRepositoryProvider.get(),
        realmAccountRepositoryProvider.get(),
        realmPersonnelAbilityRepositoryProvider.get(),
        preferencesUtilProvider.get(),
        rxEventBusProvider.get(),
        errorUtilsProvider.get());
    // Runs only after the constructor returns. FilePresenter's constructor therefore cannot read
    // the config repository, because at that point the BasePresenter field is still unset. Code
    // that needs it must run later in the presenter's lifecycle. Dropping this call would leave
    // that field unset for the presenter's whole life.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
        configRetroRepositoryProvider.get());
    // The returned presenter has both its constructor arguments and its base class field filled.
    return instance;
  }

  /**
   * A static entry point that forwards all 28 providers unchanged to the constructor. It has the
   * same parameter order, so callers can obtain a Factory<FilePresenter> without naming the
   * concrete class.
   */
  public static Factory<FilePresenter> create(
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<RepairTaskRetroRepository> repairTaskRetroRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<OrderRetroRepository> orderRetroRepositoryProvider,
      Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider,
      Provider<EstimationRetroRepository> estimationRetroRepositoryProvider,
      Provider<TaskTypeRetroRepository> taskTypeRetroRepositoryProvider,
      Provider<ChecklistRetroRepository> checklistRetroRepositoryProvider,
      Provider<CheckListLineRetroRepository> checkListLineRetroRepositoryProvider,
      Provider<CheckListLineFileRetroRepository>
          checkListLineFileRetroRepositoryProvider,
      Provider<PersonnelAbilityRetroRepository>
          personnelAbilityRetroRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RealmOrderRepository> realmOrderRepositoryProvider,
      Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskTypeRepository> realmTaskTypeRepositoryProvider,
      Provider<RealmChecklistRepository> realmChecklistRepositoryProvider,
      Provider<RealmCheckListLineRepository> realmCheckListLineRepositoryProvider,
      Provider<RealmCheckListLineFileRepository>
          realmCheckListLineFileRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmPersonnelAbilityRepository>
          realmPersonnelAbilityRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    // Returns a new factory on every call. No factory instance is cached or reused, and no
    // provider is resolved here.
    return new FilePresenter_Factory(fileRetroRepositoryProvider,
        repairTaskRetroRepositoryProvider,
        repairActivityRetroRepositoryProvider,
        documentRetroRepositoryProvider,
        orderRetroRepositoryProvider,
        orderLineRetroRepositoryProvider,
        estimationRetroRepositoryProvider,
        taskTypeRetroRepositoryProvider,
        checklistRetroRepositoryProvider,
        checkListLineRetroRepositoryProvider,
        checkListLineFileRetroRepositoryProvider,
        personnelAbilityRetroRepositoryProvider,
        realmFileRepositoryProvider,
        realmTaskRepositoryProvider,
        realmDocumentRepositoryProvider,
        realmOrderRepositoryProvider,
        realmOrderLineRepositoryProvider,
        realmActivityRepositoryProvider,
        realmTaskTypeRepositoryProvider,
        realmChecklistRepositoryProvider,
        realmCheckListLineRepositoryProvider,
        realmCheckListLineFileRepositoryProvider,
        realmAccountRepositoryProvider,
        realmPersonnelAbilityRepositoryProvider,
        preferencesUtilProvider,
        rxEventBusProvider,
        errorUtilsProvider,
        configRetroRepositoryProvider);
  }
}
