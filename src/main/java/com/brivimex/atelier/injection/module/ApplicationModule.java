/*
 * Supplies app-wide objects to the Dagger graph: the Application as Context, a DateUtils, and one
 * REST service object per API interface. Every service provider but one asks
 * ApiClient.createService for an implementation of its interface; provideAwsExternalInterface
 * calls createAwsService instead. Each provider is marked @Singleton, so inside a singleton-scoped
 * component each type is built on first request and the same instance is handed out afterwards.
 * ApiClient arrives as a method parameter, so Dagger must be able to resolve it from the graph
 * before any service here can be built.
 */
package com.brivimex.atelier.injection.module;

import android.app.Application;
import android.content.Context;

import com.brivimex.atelier.data.api.AnswerInterface;
import com.brivimex.atelier.data.api.ApiClient;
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
import com.brivimex.atelier.utils.DateUtils;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the Application and expose it to the graph.
 */
@Module
public class ApplicationModule {
    /**
     * Kept so provideContext can return it; protected, so subclasses can read it too.
     */
    protected final Application application;

    /**
     * Because the constructor needs an argument, Dagger cannot create this module itself; whoever
     * builds the component must pass an instance in.
     */
    public ApplicationModule(Application application) {
        this.application = application;
    }
    
    /**
     * Every Context request resolves to the Application object, so injected contexts share the
     * application's lifetime rather than any Activity's.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    RepairActivityInterface provideRepairActivityInterface(ApiClient apiClient) {
        return apiClient.createService(RepairActivityInterface.class);
    }

    @Provides
    @Singleton
    FileInterface provideFileInterface(ApiClient apiClient) {
        return apiClient.createService(FileInterface.class);
    }

    @Provides
    @Singleton
    ServerTimeInterface provideServerTimeInterface(ApiClient apiClient) {
        return apiClient.createService(ServerTimeInterface.class);
    }

    @Provides
    @Singleton
    PersonnelInterface providePersonnelInterface(ApiClient apiClient) {
        return apiClient.createService(PersonnelInterface.class);
    }

    @Provides
    @Singleton
    RepairTaskInterface provideRepairTaskInterface(ApiClient apiClient) {
        return apiClient.createService(RepairTaskInterface.class);
    }

    @Provides
    @Singleton
    DocumentInterface provideDocumentInterface(ApiClient apiClient) {
        return apiClient.createService(DocumentInterface.class);
    }

    @Provides
    @Singleton
    PlanningInterface providePlanningInterface(ApiClient apiClient) {
        return apiClient.createService(PlanningInterface.class);
    }

    @Provides
    @Singleton
    OrderInterface provideOrderInterface(ApiClient apiClient) {
        return apiClient.createService(OrderInterface.class);
    }

    @Provides
    @Singleton
    OrderLineInterface provideOrderLineInterface(ApiClient apiClient) {
        return apiClient.createService(OrderLineInterface.class);
    }

    @Provides
    @Singleton
    EstimationInterface provideEstimationInterface(ApiClient apiClient) {
        return apiClient.createService(EstimationInterface.class);
    }

    @Provides
    @Singleton
    QuestionInterface provideQuestionInterface(ApiClient apiClient) {
        return apiClient.createService(QuestionInterface.class);
    }

    @Provides
    @Singleton
    AnswerInterface provideAnswerInterface(ApiClient apiClient) {
        return apiClient.createService(AnswerInterface.class);
    }

    /**
     * Named without the provide prefix, unlike its neighbours; Dagger binds providers by return
     * type, so the method name does not affect which requests it serves.
     */
    @Provides
    @Singleton
    StopReasonsInterface stopReasonsInterface(ApiClient apiClient) {
        return apiClient.createService(StopReasonsInterface.class);
    }

    @Provides
    @Singleton
    TaskTypeInterface provideTaskTypeInterface(ApiClient apiClient) {
        return apiClient.createService(TaskTypeInterface.class);
    }

    @Provides
    @Singleton
    RepairActivityGroupInterface provideRepairActivityGroupInterface(ApiClient apiClient) {
        return apiClient.createService(RepairActivityGroupInterface.class);
    }

    @Provides
    @Singleton
    ConfigInterface provideConfigInterface(ApiClient apiClient) {
        return apiClient.createService(ConfigInterface.class);
    }

    @Provides
    @Singleton
    CheckListInterface provideCheckListInterface(ApiClient apiClient) {
        return apiClient.createService(CheckListInterface.class);
    }

    @Provides
    @Singleton
    UpdateInterface provideUpdateInterface(ApiClient apiClient) {
        return apiClient.createService(UpdateInterface.class);
    }

    @Provides
    @Singleton
    PersonnelAbilityInterface providePersonnelAbilityInterface(ApiClient apiClient) {
        return apiClient.createService(PersonnelAbilityInterface.class);
    }

    @Provides
    @Singleton
    LocationInterface provideLocationInterface(ApiClient apiClient) {
        return apiClient.createService(LocationInterface.class);
    }

    @Provides
    @Singleton
    LogInterface provideLogInterface(ApiClient apiClient) {
        return apiClient.createService(LogInterface.class);
    }

    @Provides
    @Singleton
    RepairTaskTypePartUsagesInterface provideRepairTaskTypePartUsagesInterface(ApiClient apiClient) {
        return apiClient.createService(RepairTaskTypePartUsagesInterface.class);
    }

    @Provides
    @Singleton
    PartTypeInterface providePartTypeInterface(ApiClient apiClient) {
        return apiClient.createService(PartTypeInterface.class);
    }

    @Provides
    @Singleton
    CategoryInterface provideCategoryInterface(ApiClient apiClient) {
        return apiClient.createService(CategoryInterface.class);
    }

    /**
     * Built directly with its no-argument constructor and needs no ApiClient, so it can be
     * provided without resolving the API client.
     */
    @Provides
    @Singleton
    DateUtils provideDateUtils() {
        return new DateUtils();
    }

    /**
     * Method name and return type differ; the binding is keyed on CommunicationInterface, and
     * being public does not change how Dagger uses it.
     */
    @Provides
    @Singleton
    public CommunicationInterface provideNotificationInterface(ApiClient apiClient) {
        return apiClient.createService(CommunicationInterface.class);
    }

    @Provides
    @Singleton
    CustomFieldTypeInterface provideCustomFieldTypeInterface(ApiClient apiClient) {
        return apiClient.createService(CustomFieldTypeInterface.class);
    }

    @Provides
    @Singleton
    InvoiceInterface provideInvoiceInterface(ApiClient apiClient) {
        return apiClient.createService(InvoiceInterface.class);
    }

    @Provides
    @Singleton
    DayColourInterface provideDayColourInterface(ApiClient apiClient) {
        return apiClient.createService(DayColourInterface.class);
    }

    @Provides
    @Singleton
    StatusInterface provideStatusInterface(ApiClient apiClient) {
        return apiClient.createService(StatusInterface.class);
    }

    /**
     * Built through the regular createService path, unlike AwsExternalInterface just below.
     */
    @Provides
    @Singleton
    AwsInterface provideAwsInterface(ApiClient apiClient) {
        return apiClient.createService(AwsInterface.class);
    }

    /**
     * The one provider here that goes through createAwsService instead of createService. Any
     * difference in base address or client settings for this interface is decided inside
     * ApiClient.
     */
    @Provides
    @Singleton
    AwsExternalInterface provideAwsExternalInterface(ApiClient apiClient) {
        return apiClient.createAwsService(AwsExternalInterface.class);
    }

    @Provides
    @Singleton
    MissingImagesInterface provideMissingImagesInterface(ApiClient apiClient) {
        return apiClient.createService(MissingImagesInterface.class);
    }

    @Provides
    @Singleton
    EnvironmentInterface provideEnvironmentInterface(ApiClient apiClient) {
        return apiClient.createService(EnvironmentInterface.class);
    }

    @Provides
    @Singleton
    LoginInterface provideLoginInterface(ApiClient apiClient) {
        return apiClient.createService(LoginInterface.class);
    }

    @Provides
    @Singleton
    ReportInterface provideReportInterface(ApiClient apiClient) {
        return apiClient.createService(ReportInterface.class);
    }

    @Provides
    @Singleton
    CompanyInterface provideCompanyInterface(ApiClient apiClient) {
        return apiClient.createService(CompanyInterface.class);
    }
}
