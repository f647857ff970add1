/*
 * Assembles the application's object graph with Dagger. A Builder takes an ApplicationModule, the
 * private constructor passes it to initialize, and initialize wires one Provider per exposed type
 * without creating any object yet. Context comes straight from the module on every request.
 * PreferencesUtil, RxEventBus, ErrorUtils, ApiClient, DateUtils and each API interface sit behind
 * DoubleCheck, so the first get builds the value and later gets return that same instance. Every
 * API interface is made by a module factory from the one shared ApiClient, which in turn draws on
 * the shared PreferencesUtil, ErrorUtils and RxEventBus.
 */
package com.brivimex.atelier.injection.component;

import android.content.Context;

import com.brivimex.atelier.data.api.AnswerInterface;
import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.ApiClient_Factory;
import com.brivimex.atelier.data.api.AwsExternalInterface;
import com.brivimex.atelier.data.api.AwsInterface;
import com.brivimex.atelier.data.api.CategoryInterface;
import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.CompanyInterface;
import com.brivimex.atelier.data.api.ConfigInterface;
import com.brivimex.atelier.data.api.CustomFieldTypeInterface;
import com.brivimex.atelier.data.api.DayColourInterface;
import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.EnvironmentInterface;
import com.brivimex.atelier.data.api.EstimationInterface;
import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.InvoiceInterface;
import com.brivimex.atelier.data.api.LocationInterface;
import com.brivimex.atelier.data.api.LogInterface;
import com.brivimex.atelier.data.api.LoginInterface;
import com.brivimex.atelier.data.api.MissingImagesInterface;
import com.brivimex.atelier.data.api.OrderInterface;
import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.PartTypeInterface;
import com.brivimex.atelier.data.api.PersonnelAbilityInterface;
import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.QuestionInterface;
import com.brivimex.atelier.data.api.RepairActivityGroupInterface;
import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.RepairTaskInterface;
import com.brivimex.atelier.data.api.RepairTaskTypePartUsagesInterface;
import com.brivimex.atelier.data.api.ReportInterface;
import com.brivimex.atelier.data.api.ServerTimeInterface;
import com.brivimex.atelier.data.api.StatusInterface;
import com.brivimex.atelier.data.api.StopReasonsInterface;
import com.brivimex.atelier.data.api.TaskTypeInterface;
import com.brivimex.atelier.data.api.UpdateInterface;
import com.brivimex.atelier.injection.module.ApplicationModule;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideAnswerInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideAwsExternalInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideAwsInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideCategoryInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideCheckListInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideCompanyInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideConfigInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideContextFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideCustomFieldTypeInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideDateUtilsFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideDayColourInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideDocumentInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideEnvironmentInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideEstimationInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideFileInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideInvoiceInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideLocationInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideLogInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideLoginInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideMissingImagesInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideNotificationInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideOrderInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideOrderLineInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvidePartTypeInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvidePersonnelAbilityInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvidePersonnelInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvidePlanningInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideQuestionInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideRepairActivityGroupInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideRepairActivityInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideRepairTaskInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideRepairTaskTypePartUsagesInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideReportInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideServerTimeInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideStatusInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideTaskTypeInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_ProvideUpdateInterfaceFactory;
import com.brivimex.atelier.injection.module.ApplicationModule_StopReasonsInterfaceFactory;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.ErrorUtils_Factory;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.PreferencesUtil_Factory;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.atelier.utils.RxEventBus_Factory;
import com.brivimex.atelier.utils.SerialUtil_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by handing each accessor to a provider field. Instances come
 * only from builder().build(), and the cached values live exactly as long as the component object
 * that holds them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept only for context(), which calls the module directly instead of going through
   * provideContextProvider. The same module instance also backs every module factory created in
   * initialize.
   */
  private ApplicationModule applicationModule;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the module again rather than reusing a stored
   * value. PreferencesUtil and ErrorUtils receive Context through this provider when they are
   * first built.
   */
  private Provider<Context> provideContextProvider;

  private Provider<PreferencesUtil> preferencesUtilProvider;

  /**
   * One RxEventBus per component. ErrorUtils, ApiClient and the eventBus() accessor all get their
   * bus from this provider, so all three hold the same instance.
   */
  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<ErrorUtils> errorUtilsProvider;

  /**
   * One ApiClient per component. Every API interface provider below is created from this provider,
   * so they all share the same client and whatever it holds, such as the preferences and error
   * handling it was given.
   */
  private Provider<ApiClient> apiClientProvider;

  /**
   * Each API interface field follows one pattern: a cached provider whose first get() asks the
   * module to build the interface from the shared ApiClient. The ApiClient is itself created on
   * that call if no earlier request has already made it.
   */
  private Provider<RepairActivityInterface> provideRepairActivityInterfaceProvider;

  private Provider<FileInterface> provideFileInterfaceProvider;

  private Provider<ServerTimeInterface> provideServerTimeInterfaceProvider;

  private Provider<PersonnelInterface> providePersonnelInterfaceProvider;

  private Provider<RepairTaskInterface> provideRepairTaskInterfaceProvider;

  private Provider<DocumentInterface> provideDocumentInterfaceProvider;

  private Provider<PlanningInterface> providePlanningInterfaceProvider;

  private Provider<OrderInterface> provideOrderInterfaceProvider;

  private Provider<OrderLineInterface> provideOrderLineInterfaceProvider;

  private Provider<EstimationInterface> provideEstimationInterfaceProvider;

  private Provider<QuestionInterface> provideQuestionInterfaceProvider;

  private Provider<AnswerInterface> provideAnswerInterfaceProvider;

  private Provider<TaskTypeInterface> provideTaskTypeInterfaceProvider;

  private Provider<RepairActivityGroupInterface> provideRepairActivityGroupInterfaceProvider;

  private Provider<ConfigInterface> provideConfigInterfaceProvider;

  private Provider<CheckListInterface> provideCheckListInterfaceProvider;

  private Provider<UpdateInterface> provideUpdateInterfaceProvider;

  private Provider<PersonnelAbilityInterface> providePersonnelAbilityInterfaceProvider;

  private Provider<LocationInterface> provideLocationInterfaceProvider;

  private Provider<RepairTaskTypePartUsagesInterface>
      provideRepairTaskTypePartUsagesInterfaceProvider;

  private Provider<PartTypeInterface> providePartTypeInterfaceProvider;

  private Provider<CategoryInterface> provideCategoryInterfaceProvider;

  /**
   * Unlike its neighbours, the name lacks the provide prefix because it follows its factory,
   * ApplicationModule_StopReasonsInterfaceFactory. It is wired and cached the same way as the
   * others.
   */
  private Provider<StopReasonsInterface> stopReasonsInterfaceProvider;

  /**
   * Typed as CommunicationInterface, although the field and its factory use the word notification.
   * The notificationInterface() accessor returns this same cached CommunicationInterface.
   */
  private Provider<CommunicationInterface> provideNotificationInterfaceProvider;

  private Provider<DateUtils> provideDateUtilsProvider;

  private Provider<LogInterface> provideLogInterfaceProvider;

  private Provider<CustomFieldTypeInterface> provideCustomFieldTypeInterfaceProvider;

  private Provider<InvoiceInterface> provideInvoiceInterfaceProvider;

  private Provider<DayColourInterface> provideDayColourInterfaceProvider;

  private Provider<StatusInterface> provideStatusInterfaceProvider;

  private Provider<AwsInterface> provideAwsInterfaceProvider;

  private Provider<AwsExternalInterface> provideAwsExternalInterfaceProvider;

  private Provider<MissingImagesInterface> provideMissingImagesInterfaceProvider;

  private Provider<EnvironmentInterface> provideEnvironmentInterfaceProvider;

  private Provider<LoginInterface> provideLoginInterfaceProvider;

  private Provider<ReportInterface> provideReportInterfaceProvider;

  private Provider<CompanyInterface> provideCompanyInterfaceProvider;

  /**
   * Private, so a component can only come from Builder.build(), which has already checked that the
   * module is set. initialize therefore never sees a null module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder. Each built component holds its own DoubleCheck providers, so cached
   * values are per component, not process-wide.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only assigns providers; no object is constructed here. The order matters because each create
   * call captures the provider references it is passed at that moment. For example, if the
   * apiClientProvider assignment moved below provideFileInterfaceProvider, the file factory would
   * be handed null instead of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    // Reads builder.applicationModule, which is the same object stored in the field just above.
    // Both paths therefore reach one module.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    // PreferencesUtil needs Context, so provideContextProvider must already be assigned.
    // DoubleCheck then keeps the first PreferencesUtil for the life of the component.
    this.preferencesUtilProvider =
        DoubleCheck.provider(PreferencesUtil_Factory.create(provideContextProvider));
    // The event bus takes no dependencies. It is assigned before ErrorUtils and ApiClient because
    // both factories take rxEventBusProvider as an argument.
    this.rxEventBusProvider = DoubleCheck.provider(RxEventBus_Factory.create());
    // ErrorUtils takes the bus and Context. Wrapping it in DoubleCheck means the ErrorUtils handed
    // to ApiClient is the same one returned by errorUtils().
    this.errorUtilsProvider =
        DoubleCheck.provider(ErrorUtils_Factory.create(rxEventBusProvider, provideContextProvider));
    // ApiClient depends on the three cached utilities above, plus a SerialUtil factory used
    // directly without DoubleCheck and exposed by no accessor here. DoubleCheck guarantees one
    // instance even if two threads request it first at the same time.
    this.apiClientProvider =
        DoubleCheck.provider(
            ApiClient_Factory.create(
                preferencesUtilProvider,
                errorUtilsProvider,
                rxEventBusProvider,
                SerialUtil_Factory.create()));
    // From here on, each interface factory gets the module and the shared apiClientProvider.
    // Nothing is called on either until that interface is first requested.
    this.provideRepairActivityInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRepairActivityInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideFileInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFileInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideServerTimeInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideServerTimeInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.providePersonnelInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePersonnelInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideRepairTaskInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRepairTaskInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideDocumentInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDocumentInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.providePlanningInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePlanningInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideOrderInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOrderInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideOrderLineInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOrderLineInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideEstimationInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEstimationInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideQuestionInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideQuestionInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideAnswerInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnswerInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideTaskTypeInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTaskTypeInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideRepairActivityGroupInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRepairActivityGroupInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideConfigInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConfigInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideCheckListInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCheckListInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideUpdateInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUpdateInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.providePersonnelAbilityInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePersonnelAbilityInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideLocationInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocationInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    // The declaration of this field wraps across two lines, but it is wired exactly like the
    // single-line fields: module plus shared ApiClient, cached after the first get().
    this.provideRepairTaskTypePartUsagesInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRepairTaskTypePartUsagesInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.providePartTypeInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePartTypeInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideCategoryInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCategoryInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.stopReasonsInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_StopReasonsInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideNotificationInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    // DateUtils is the only cached value built by a module factory that takes the module alone,
    // with no ApiClient or Context. Requesting it therefore never triggers ApiClient creation.
    this.provideDateUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDateUtilsFactory.create(builder.applicationModule));
    this.provideLogInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLogInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideCustomFieldTypeInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCustomFieldTypeInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideInvoiceInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInvoiceInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideDayColourInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDayColourInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideStatusInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideStatusInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideAwsInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAwsInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideAwsExternalInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAwsExternalInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideMissingImagesInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMissingImagesInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideEnvironmentInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEnvironmentInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideLoginInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLoginInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    this.provideReportInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideReportInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
    // The last assignment. Any provider a later line depended on would already have to be assigned
    // above, following the same order rule as the rest of this method.
    this.provideCompanyInterfaceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCompanyInterfaceFactory.create(
                builder.applicationModule, apiClientProvider));
  }

  /**
   * Context is the one accessor that does not use a cached provider.
   */
  @Override
  public Context context() {
    // Calls the module method on every call, with no caching here. It throws if the module returns
    // null, so callers never receive a null Context from this accessor.
    return Preconditions.checkNotNull(
        ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the cached RepairActivityInterface. A first call here also builds the ApiClient,
   * PreferencesUtil, ErrorUtils and RxEventBus if no earlier request created them.
   */
  @Override
  public RepairActivityInterface repairActivityInterface() {
    return provideRepairActivityInterfaceProvider.get();
  }

  @Override
  public FileInterface fileInterface() {
    // Repeated calls return the same FileInterface instance for this component. A different
    // component built from another Builder returns its own.
    return provideFileInterfaceProvider.get();
  }

  @Override
  public ServerTimeInterface serverTimeInterface() {
    return provideServerTimeInterfaceProvider.get();
  }

  @Override
  public PersonnelInterface personnelInterface() {
    return providePersonnelInterfaceProvider.get();
  }

  @Override
  public RepairTaskInterface repairTaskInterface() {
    return provideRepairTaskInterfaceProvider.get();
  }

  @Override
  public DocumentInterface documentInterface() {
    return provideDocumentInterfaceProvider.get();
  }

  @Override
  public PlanningInterface planningInterface() {
    return providePlanningInterfaceProvider.get();
  }

  @Override
  public OrderInterface orderInterface() {
    return provideOrderInterfaceProvider.get();
  }

  @Override
  public OrderLineInterface orderLineInterface() {
    return provideOrderLineInterfaceProvider.get();
  }

  /**
   * The accessor name has an extra s compared with its field and factory. Both still refer to the
   * single cached EstimationInterface.
   */
  @Override
  public EstimationInterface estimationsInterface() {
    return provideEstimationInterfaceProvider.get();
  }

  @Override
  public QuestionInterface questionInterface() {
    return provideQuestionInterfaceProvider.get();
  }

  @Override
  public AnswerInterface answerInterface() {
    return provideAnswerInterfaceProvider.get();
  }

  @Override
  public TaskTypeInterface taskTypeInterface() {
    return provideTaskTypeInterfaceProvider.get();
  }

  @Override
  public RepairActivityGroupInterface repairActivityGroupInterface() {
    return provideRepairActivityGroupInterfaceProvider.get();
  }

  @Override
  public ConfigInterface configInterface() {
    return provideConfigInterfaceProvider.get();
  }

  @Override
  public CheckListInterface checkListInterface() {
    return provideCheckListInterfaceProvider.get();
  }

  @Override
  public UpdateInterface updateInterface() {
    return provideUpdateInterfaceProvider.get();
  }

  @Override
  public PersonnelAbilityInterface personnelAbilityInterface() {
    return providePersonnelAbilityInterfaceProvider.get();
  }

  @Override
  public LocationInterface locationInterface() {
    return provideLocationInterfaceProvider.get();
  }

  @Override
  public RepairTaskTypePartUsagesInterface repairTaskTypePartUsagesInterface() {
    return provideRepairTaskTypePartUsagesInterfaceProvider.get();
  }

  @Override
  public PartTypeInterface partTypeInterface() {
    return providePartTypeInterfaceProvider.get();
  }

  @Override
  public CategoryInterface categoryInterface() {
    return provideCategoryInterfaceProvider.get();
  }

  @Override
  public StopReasonsInterface stopReasonsInterface() {
    // Reads the field named without the provide prefix. The cached instance comes from
    // ApplicationModule_StopReasonsInterfaceFactory.
    return stopReasonsInterfaceProvider.get();
  }

  /**
   * Returns CommunicationInterface even though the method name says notification. The value is
   * whatever the notification factory built on its first call.
   */
  @Override
  public CommunicationInterface notificationInterface() {
    return provideNotificationInterfaceProvider.get();
  }

  @Override
  public RxEventBus eventBus() {
    // Same RxEventBus instance that ErrorUtils and ApiClient received when this component built
    // them. It is created here first if neither has been requested yet.
    return rxEventBusProvider.get();
  }

  @Override
  public PreferencesUtil preferencesUtil() {
    // Same PreferencesUtil that ApiClient was given, built once from the Context provider.
    return preferencesUtilProvider.get();
  }

  @Override
  public ErrorUtils errorUtils() {
    // Same ErrorUtils that ApiClient was given. Requesting it also creates the RxEventBus if that
    // does not exist yet.
    return errorUtilsProvider.get();
  }

  @Override
  public DateUtils dateUtils() {
    // Returns the cached DateUtils, which depends on the module alone. Calling it leaves the
    // network-related singletons unbuilt.
    return provideDateUtilsProvider.get();
  }

  @Override
  public LogInterface logInterface() {
    return provideLogInterfaceProvider.get();
  }

  @Override
  public CustomFieldTypeInterface customFieldTypeInterface() {
    return provideCustomFieldTypeInterfaceProvider.get();
  }

  @Override
  public InvoiceInterface invoiceInterface() {
    return provideInvoiceInterfaceProvider.get();
  }

  @Override
  public DayColourInterface dayColourInterface() {
    return provideDayColourInterfaceProvider.get();
  }

  @Override
  public StatusInterface statusInterface() {
    return provideStatusInterfaceProvider.get();
  }

  @Override
  public AwsInterface awsInterface() {
    return provideAwsInterfaceProvider.get();
  }

  @Override
  public AwsExternalInterface awsExternalInterface() {
    return provideAwsExternalInterfaceProvider.get();
  }

  @Override
  public MissingImagesInterface missingImagesInterface() {
    return provideMissingImagesInterfaceProvider.get();
  }

  @Override
  public EnvironmentInterface environmentInterface() {
    return provideEnvironmentInterfaceProvider.get();
  }

  @Override
  public LoginInterface loginInterface() {
    return provideLoginInterfaceProvider.get();
  }

  @Override
  public ReportInterface reportInterface() {
    return provideReportInterfaceProvider.get();
  }

  @Override
  public CompanyInterface companyInterface() {
    // Like the other interface accessors, the first call builds through the module and ApiClient,
    // and later calls return the stored instance.
    return provideCompanyInterfaceProvider.get();
  }

  /**
   * Collects the single required input. build() can be called more than once, and each call
   * produces a separate component with its own cached singletons.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // There is no default module, so skipping applicationModule(...) fails here at build time
      // rather than later, when a provider would first need the module.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null immediately through Preconditions.checkNotNull, so a null argument fails here
      // instead of at build(). Calling the method again replaces the earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returns the same Builder so calls can be chained as
      // builder().applicationModule(m).build().
      return this;
    }
  }
}
