/*
 * Builds OverviewPresenter instances from thirty providers, one per constructor parameter. The
 * static create method and the constructor only store the providers; no dependency is resolved
 * until get runs. Each get call asks every provider for a value in constructor order and
 * constructs a new presenter. It then injects the configuration repository a second time into a
 * field declared by the base presenter, so construction always happens before that member
 * injection. Whether repeated get calls share dependency objects depends on how each provider is
 * scoped, not on this class.
 */
package com.brivimex.atelier.ui.overview;

import com.brivimex.atelier.data.api.model.RetroUpdateModel;
import com.brivimex.atelier.data.api.repository.AwsRetroRepository;
import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.api.repository.CompanyRepository;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.DayColourRetroRepository;
import com.brivimex.atelier.data.api.repository.EnvironmentRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.LogRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.ServerTimeRetroRepository;
import com.brivimex.atelier.data.api.repository.StatusRetroRepository;
import com.brivimex.atelier.data.api.repository.StopReasonRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.data.repository.RealmPlanningRepository;
import com.brivimex.atelier.data.repository.RealmStatusRepository;
import com.brivimex.atelier.data.repository.RealmStopReasonRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no presenter itself, so nothing is cached: two calls to get yield two distinct
 * OverviewPresenter objects.
 */
public final class OverviewPresenter_Factory implements Factory<OverviewPresenter> {
  /**
   * Each field holds the provider for one constructor argument, declared in the same order as the
   * OverviewPresenter parameters it feeds.
   */
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;

  private final Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider;

  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;

  private final Provider<PlanningRetroRepository> planningRetroRepositoryProvider;

  /**
   * The only provider read twice per get call: once for the constructor and once for the base
   * presenter's field injection.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  private final Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider;

  private final Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider;

  private final Provider<ServerTimeRetroRepository> serverTimeRetroRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmTaskRepository> realmTaskRepositoryProvider;

  private final Provider<RealmPlanningRepository> realmPlanningRepositoryProvider;

  private final Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  /**
   * Supplies a model object rather than a repository, yet get resolves it exactly like the
   * repository providers.
   */
  private final Provider<RetroUpdateModel> retroUpdateModelProvider;

  private final Provider<LogRetroRepository> logRetroRepositoryProvider;

  private final Provider<DayColourRetroRepository> dayColourRetroRepositoryProvider;

  /**
   * Supplies a RealmStopReasonRepository, distinct from the StopReasonRetroRepository supplied by
   * stopReasonRetroRepositoryProvider; the two types differ, so mixing them up fails to compile.
   */
  private final Provider<RealmStopReasonRepository> stopReasonRepositoryProvider;

  private final Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider;

  private final Provider<StopReasonRetroRepository> stopReasonRetroRepositoryProvider;

  private final Provider<StatusRetroRepository> statusRetroRepositoryProvider;

  private final Provider<RealmStatusRepository> realmStatusRepositoryProvider;

  private final Provider<AwsRetroRepository> awsRetroRepositoryProvider;

  /**
   * Supplies the RxEventBus passed to the presenter; if this provider returns a shared instance,
   * every presenter built here works with the same bus.
   */
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  /**
   * Stores each provider without calling it or checking it for null; a null provider only surfaces
   * as a NullPointerException when get first dereferences it.
   */
  public OverviewPresenter_Factory(Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<FileUtil> fileUtilProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<PlanningRetroRepository> planningRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider,
      Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider,
      Provider<ServerTimeRetroRepository> serverTimeRetroRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmPlanningRepository> realmPlanningRepositoryProvider,
      Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RetroUpdateModel> retroUpdateModelProvider,
      Provider<LogRetroRepository> logRetroRepositoryProvider,
      Provider<DayColourRetroRepository> dayColourRetroRepositoryProvider,
      Provider<RealmStopReasonRepository> stopReasonRepositoryProvider,
      Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider,
      Provider<StopReasonRetroRepository> stopReasonRetroRepositoryProvider,
      Provider<StatusRetroRepository> statusRetroRepositoryProvider,
      Provider<RealmStatusRepository> realmStatusRepositoryProvider,
      Provider<AwsRetroRepository> awsRetroRepositoryProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    // Plain assignments in parameter order; all fields are final and there is no other state, so a
    // factory never changes after construction.
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.repairActivityRetroRepositoryProvider = repairActivityRetroRepositoryProvider;
    this.repairActivityGroupRetroRepositoryProvider = repairActivityGroupRetroRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.planningRetroRepositoryProvider = planningRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
    this.personnelRetroRepositoryProvider = personnelRetroRepositoryProvider;
    this.communicationRetroRepositoryProvider = communicationRetroRepositoryProvider;
    this.serverTimeRetroRepositoryProvider = serverTimeRetroRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmTaskRepositoryProvider = realmTaskRepositoryProvider;
    this.realmPlanningRepositoryProvider = realmPlanningRepositoryProvider;
    this.realmPersonnelRepositoryProvider = realmPersonnelRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.retroUpdateModelProvider = retroUpdateModelProvider;
    this.logRetroRepositoryProvider = logRetroRepositoryProvider;
    this.dayColourRetroRepositoryProvider = dayColourRetroRepositoryProvider;
    this.stopReasonRepositoryProvider = stopReasonRepositoryProvider;
    this.realmCommunicationRepositoryProvider = realmCommunicationRepositoryProvider;
    this.stopReasonRetroRepositoryProvider = stopReasonRetroRepositoryProvider;
    this.statusRetroRepositoryProvider = statusRetroRepositoryProvider;
    this.realmStatusRepositoryProvider = realmStatusRepositoryProvider;
    this.awsRetroRepositoryProvider = awsRetroRepositoryProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public OverviewPresenter get() {
    // Java evaluates these provider calls left to right. If one provider throws, the ones after it
    // are never called and no presenter is built. All thirty parameter types differ, so reordering
    // these arguments against the constructor signature fails to compile rather than passing a
    // wrong dependency.
    OverviewPresenter instance = new OverviewPresenter(preferencesUtilProvider.get(), errorUtilsProvider.get(), fileUtilProvider.get(), repairActivityRetroRepositoryProvider.get(), repairActivityGroupRetroRepositoryProvider.get(), fileRetroRepositoryProvider.get(), planningRetroRepositoryProvider.get(), configRetroRepositoryProvider.get(), personnelRetroRepositoryProvider.get(), communicationRetroRepositoryProvider.get(), serverTimeRetroRepositoryProvider.get(), realmFileRepositoryProvider.get(), realmActivityRepositoryProvider.get(), realmTaskRepositoryProvider.get(), realmPlanningRepositoryProvider.get(), realmPersonnelRepositoryProvider.get(), realmAccountRepositoryProvider.get(), realmDocumentRepositoryProvider.get(), retroUpdateModelProvider.get(), logRetroRepositoryProvider.get(), dayColourRetroRepositoryProvider.get(), stopReasonRepositoryProvider.get(), realmCommunicationRepositoryProvider.get(), stopReasonRetroRepositoryProvider.get(), statusRetroRepositoryProvider.get(), realmStatusRepositoryProvider.get(), awsRetroRepositoryProvider.get(), rxEventBusProvider.get(), environmentRepositoryProvider.get(), companyRepositoryProvider.get());
    // Runs only after the constructor has returned, so the constructor executes before this value
    // is placed in the base presenter's field. This second get call may yield a different object
    // from the constructor argument unless the provider returns the same instance each time.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    // The factory keeps no reference to the presenter; it is handed to the caller.
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor. It returns the result typed as
   * Factory, so callers depend only on get.
   */
  public static Factory<OverviewPresenter> create(Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<FileUtil> fileUtilProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<RepairActivityGroupRetroRepository> repairActivityGroupRetroRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<PlanningRetroRepository> planningRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider,
      Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider,
      Provider<ServerTimeRetroRepository> serverTimeRetroRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RealmPlanningRepository> realmPlanningRepositoryProvider,
      Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<RetroUpdateModel> retroUpdateModelProvider,
      Provider<LogRetroRepository> logRetroRepositoryProvider,
      Provider<DayColourRetroRepository> dayColourRetroRepositoryProvider,
      Provider<RealmStopReasonRepository> stopReasonRepositoryProvider,
      Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider,
      Provider<StopReasonRetroRepository> stopReasonRetroRepositoryProvider,
      Provider<StatusRetroRepository> statusRetroRepositoryProvider,
      Provider<RealmStatusRepository> realmStatusRepositoryProvider,
      Provider<AwsRetroRepository> awsRetroRepositoryProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    // Passes the providers through in constructor parameter order; since every provider type is
    // distinct, a misordered call is a compile error.
    return new OverviewPresenter_Factory(preferencesUtilProvider, errorUtilsProvider, fileUtilProvider, repairActivityRetroRepositoryProvider, repairActivityGroupRetroRepositoryProvider, fileRetroRepositoryProvider, planningRetroRepositoryProvider, configRetroRepositoryProvider, personnelRetroRepositoryProvider, communicationRetroRepositoryProvider, serverTimeRetroRepositoryProvider, realmFileRepositoryProvider, realmActivityRepositoryProvider, realmTaskRepositoryProvider, realmPlanningRepositoryProvider, realmPersonnelRepositoryProvider, realmAccountRepositoryProvider, realmDocumentRepositoryProvider, retroUpdateModelProvider, logRetroRepositoryProvider, dayColourRetroRepositoryProvider, stopReasonRepositoryProvider, realmCommunicationRepositoryProvider, stopReasonRetroRepositoryProvider, statusRetroRepositoryProvider, realmStatusRepositoryProvider, awsRetroRepositoryProvider, rxEventBusProvider, environmentRepositoryProvider, companyRepositoryProvider);
  }
}
