/*
 * Builds the objects the app's screens need and draws every outside service from an
 * ApplicationComponent. The private constructor runs initialize and then initialize2, which fill
 * provider fields in dependency order: interface providers over the application component, then
 * repository factories over those, then presenter and adapter factories. Most presenters are
 * wrapped in DoubleCheck, so one instance is made on first use and reused after that.
 * activityComponent and fragmentComponent return inner components whose inject methods fill a
 * screen's fields, partly from those shared providers and partly from objects built fresh on each
 * call. Every value read from the application component is null-checked, and a null raises
 * NullPointerException.
 */
package com.brivimex.atelier.injection.component;

import android.content.Context;

import com.brivimex.atelier.data.api.AnswerInterface;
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
import com.brivimex.atelier.data.api.ServerTimeInterface;
import com.brivimex.atelier.data.api.StatusInterface;
import com.brivimex.atelier.data.api.StopReasonsInterface;
import com.brivimex.atelier.data.api.TaskTypeInterface;
import com.brivimex.atelier.data.api.UpdateInterface;
import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.api.model.RetroDocumentModel_Factory;
import com.brivimex.atelier.data.api.model.RetroUpdateModel;
import com.brivimex.atelier.data.api.model.RetroUpdateModel_Factory;
import com.brivimex.atelier.data.api.repository.AnswerRetroRepository;
import com.brivimex.atelier.data.api.repository.AnswerRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.AwsRetroRepository;
import com.brivimex.atelier.data.api.repository.AwsRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.CategoryRetroRepository;
import com.brivimex.atelier.data.api.repository.CategoryRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.CheckListLineFileRetroRepository;
import com.brivimex.atelier.data.api.repository.CheckListLineFileRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.CheckListLineRetroRepository;
import com.brivimex.atelier.data.api.repository.CheckListLineRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.ChecklistRetroRepository;
import com.brivimex.atelier.data.api.repository.ChecklistRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.CompanyRepository;
import com.brivimex.atelier.data.api.repository.CompanyRepository_Factory;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.CustomFieldTypesRetroRepository;
import com.brivimex.atelier.data.api.repository.CustomFieldTypesRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.DayColourRetroRepository;
import com.brivimex.atelier.data.api.repository.DayColourRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.EnvironmentRepository;
import com.brivimex.atelier.data.api.repository.EnvironmentRepository_Factory;
import com.brivimex.atelier.data.api.repository.EstimationRetroRepository;
import com.brivimex.atelier.data.api.repository.EstimationRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.InvoiceRetroRepository;
import com.brivimex.atelier.data.api.repository.InvoiceRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.LocationRetroRepository;
import com.brivimex.atelier.data.api.repository.LocationRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.LogRetroRepository;
import com.brivimex.atelier.data.api.repository.LogRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.LoginRepository;
import com.brivimex.atelier.data.api.repository.LoginRepository_Factory;
import com.brivimex.atelier.data.api.repository.OrderLineRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderLineRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.OrderRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.PartTypeRetroRepository;
import com.brivimex.atelier.data.api.repository.PartTypeRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.PersonnelAbilityRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelAbilityRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.QuestionRetroRepository;
import com.brivimex.atelier.data.api.repository.QuestionRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.RepairTaskRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTaskRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.RepairTaskTypePartUsagesRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTaskTypePartUsagesRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.ReportRepository;
import com.brivimex.atelier.data.api.repository.ServerTimeRetroRepository;
import com.brivimex.atelier.data.api.repository.ServerTimeRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.StatusRetroRepository;
import com.brivimex.atelier.data.api.repository.StatusRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.StopReasonRetroRepository;
import com.brivimex.atelier.data.api.repository.StopReasonRetroRepository_Factory;
import com.brivimex.atelier.data.api.repository.TaskTypeRetroRepository;
import com.brivimex.atelier.data.api.repository.TaskTypeRetroRepository_Factory;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository_Factory;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository_Factory;
import com.brivimex.atelier.data.repository.RealmCheckListLineFileRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineFileRepository_Factory;
import com.brivimex.atelier.data.repository.RealmCheckListLineRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineRepository_Factory;
import com.brivimex.atelier.data.repository.RealmChecklistRepository_Factory;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository_Factory;
import com.brivimex.atelier.data.repository.RealmCustomFieldTypeRepository_Factory;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository_Factory;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository_Factory;
import com.brivimex.atelier.data.repository.RealmLocationRepository;
import com.brivimex.atelier.data.repository.RealmLocationRepository_Factory;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository_Factory;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository_Factory;
import com.brivimex.atelier.data.repository.RealmPersonnelAbilityRepository_Factory;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository_Factory;
import com.brivimex.atelier.data.repository.RealmPlanningRepository_Factory;
import com.brivimex.atelier.data.repository.RealmStatusRepository_Factory;
import com.brivimex.atelier.data.repository.RealmStopReasonRepository_Factory;
import com.brivimex.atelier.data.repository.RealmTaskRepository_Factory;
import com.brivimex.atelier.data.repository.RealmTaskTypeRepository_Factory;
import com.brivimex.atelier.injection.module.ActivityModule;
import com.brivimex.atelier.injection.module.FragmentModule;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityCommentActivity;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityCommentActivity_MembersInjector;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityCommentPresenter;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityCommentPresenter_Factory;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityPictureActivityPictures;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityPictureActivityPictures_MembersInjector;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityPicturesPresenter;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityPicturesPresenter_Factory;
import com.brivimex.atelier.ui.activefiles.ActiveFilesActivity;
import com.brivimex.atelier.ui.activefiles.ActiveFilesActivity_MembersInjector;
import com.brivimex.atelier.ui.activefiles.ActiveFilesPresenter;
import com.brivimex.atelier.ui.activefiles.ActiveFilesPresenter_Factory;
import com.brivimex.atelier.ui.base.BaseActivity_MembersInjector;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.camera.CameraActivity_MembersInjector;
import com.brivimex.atelier.ui.camera.CameraPresenter;
import com.brivimex.atelier.ui.camera.CameraPresenter_Factory;
import com.brivimex.atelier.ui.checklist.ChecklistCommentActivity;
import com.brivimex.atelier.ui.checklist.ChecklistCommentActivity_MembersInjector;
import com.brivimex.atelier.ui.checklist.ChecklistCommentPresenter;
import com.brivimex.atelier.ui.checklist.ChecklistCommentPresenter_Factory;
import com.brivimex.atelier.ui.checklist.FileChecklistFragment;
import com.brivimex.atelier.ui.checklist.FileChecklistFragment_MembersInjector;
import com.brivimex.atelier.ui.checklist.FileChecklistPresenter;
import com.brivimex.atelier.ui.checklist.FileChecklistPresenter_Factory;
import com.brivimex.atelier.ui.comments.CommentsAdapter;
import com.brivimex.atelier.ui.comments.CommentsAdapter_Factory;
import com.brivimex.atelier.ui.comments.FileCommentsFragment;
import com.brivimex.atelier.ui.comments.FileCommentsFragment_MembersInjector;
import com.brivimex.atelier.ui.comments.FileCommentsPresenter;
import com.brivimex.atelier.ui.comments.FileCommentsPresenter_Factory;
import com.brivimex.atelier.ui.communication.CommunicationActivity;
import com.brivimex.atelier.ui.communication.CommunicationActivity_MembersInjector;
import com.brivimex.atelier.ui.communication.CommunicationPresenter;
import com.brivimex.atelier.ui.communication.CommunicationPresenter_Factory;
import com.brivimex.atelier.ui.communication.FileCommunicationAdapter;
import com.brivimex.atelier.ui.communication.FileCommunicationFragment;
import com.brivimex.atelier.ui.communication.FileCommunicationFragment_MembersInjector;
import com.brivimex.atelier.ui.communication.FileCommunicationPresenter;
import com.brivimex.atelier.ui.communication.FileCommunicationPresenter_Factory;
import com.brivimex.atelier.ui.communication.NewCommunicationActivity;
import com.brivimex.atelier.ui.communication.NewCommunicationActivity_MembersInjector;
import com.brivimex.atelier.ui.document.DocumentActivity;
import com.brivimex.atelier.ui.document.DocumentActivity_MembersInjector;
import com.brivimex.atelier.ui.document.DocumentPresenter;
import com.brivimex.atelier.ui.document.DocumentPresenter_Factory;
import com.brivimex.atelier.ui.documents.FileDocumentAdapter;
import com.brivimex.atelier.ui.documents.FileDocumentsFragment;
import com.brivimex.atelier.ui.documents.FileDocumentsFragment_MembersInjector;
import com.brivimex.atelier.ui.documents.FileDocumentsPresenter;
import com.brivimex.atelier.ui.documents.FileDocumentsPresenter_Factory;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.file.FileActivity_MembersInjector;
import com.brivimex.atelier.ui.file.FilePresenter;
import com.brivimex.atelier.ui.file.FilePresenter_Factory;
import com.brivimex.atelier.ui.file.details.FileDetailsFragment;
import com.brivimex.atelier.ui.file.details.FileDetailsFragment_MembersInjector;
import com.brivimex.atelier.ui.file.details.FileDetailsPresenter;
import com.brivimex.atelier.ui.file.details.FileDetailsPresenter_Factory;
import com.brivimex.atelier.ui.file.details.FileEditActivity;
import com.brivimex.atelier.ui.file.details.FileEditActivity_MembersInjector;
import com.brivimex.atelier.ui.file.details.FileEditPresenter;
import com.brivimex.atelier.ui.file.details.FileEditPresenter_Factory;
import com.brivimex.atelier.ui.file.details.PersonnelAbilityAdapter;
import com.brivimex.atelier.ui.file.details.RepairTaskAdapter;
import com.brivimex.atelier.ui.file.details.RepairTaskAdapter_Factory;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.image.ImageViewerActivity_MembersInjector;
import com.brivimex.atelier.ui.image.ImageViewerAdapter;
import com.brivimex.atelier.ui.image.ImageViewerAdapter_Factory;
import com.brivimex.atelier.ui.image.ImageViewerPresenter;
import com.brivimex.atelier.ui.image.ImageViewerPresenter_Factory;
import com.brivimex.atelier.ui.image.editor.ImageEditorActivity;
import com.brivimex.atelier.ui.image.editor.ImageEditorActivity_MembersInjector;
import com.brivimex.atelier.ui.image.editor.ImageEditorPresenter;
import com.brivimex.atelier.ui.image.editor.ImageEditorPresenter_Factory;
import com.brivimex.atelier.ui.locations.LocationsActivity;
import com.brivimex.atelier.ui.locations.LocationsActivity_MembersInjector;
import com.brivimex.atelier.ui.locations.LocationsDataHelper;
import com.brivimex.atelier.ui.locations.LocationsDataHelper_Factory;
import com.brivimex.atelier.ui.locations.LocationsDataHelper_MembersInjector;
import com.brivimex.atelier.ui.locations.LocationsPresenter;
import com.brivimex.atelier.ui.locations.LocationsPresenter_Factory;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.atelier.ui.login.LoginActivity_MembersInjector;
import com.brivimex.atelier.ui.login.LoginPresenter;
import com.brivimex.atelier.ui.login.LoginPresenter_Factory;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity_MembersInjector;
import com.brivimex.atelier.ui.multplestop.MultipleStopPresenter;
import com.brivimex.atelier.ui.multplestop.MultipleStopPresenter_Factory;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.atelier.ui.offline.OfflineActivity_MembersInjector;
import com.brivimex.atelier.ui.offline.OfflinePresenter;
import com.brivimex.atelier.ui.offline.OfflinePresenter_Factory;
import com.brivimex.atelier.ui.order.FileOrdersFragment;
import com.brivimex.atelier.ui.order.FileOrdersFragment_MembersInjector;
import com.brivimex.atelier.ui.order.FileOrdersPresenter;
import com.brivimex.atelier.ui.order.FileOrdersPresenter_Factory;
import com.brivimex.atelier.ui.overview.ActiveActivityAdapter;
import com.brivimex.atelier.ui.overview.ActiveActivityAdapter_Factory;
import com.brivimex.atelier.ui.overview.ActiveActivityAdapter_MembersInjector;
import com.brivimex.atelier.ui.overview.ActiveFilesAdapter;
import com.brivimex.atelier.ui.overview.ActiveFilesAdapter_Factory;
import com.brivimex.atelier.ui.overview.OverviewActivity;
import com.brivimex.atelier.ui.overview.OverviewActivity_MembersInjector;
import com.brivimex.atelier.ui.overview.OverviewPresenter;
import com.brivimex.atelier.ui.overview.OverviewPresenter_Factory;
import com.brivimex.atelier.ui.overview.PlannedTasksAdapter;
import com.brivimex.atelier.ui.pad.PinPadActivity;
import com.brivimex.atelier.ui.pad.PinPadActivity_MembersInjector;
import com.brivimex.atelier.ui.pad.PinPadPresenter;
import com.brivimex.atelier.ui.pad.PinPadPresenter_Factory;
import com.brivimex.atelier.ui.picture.FilePicturesFragment;
import com.brivimex.atelier.ui.picture.FilePicturesFragment_MembersInjector;
import com.brivimex.atelier.ui.picture.FilePicturesPresenter;
import com.brivimex.atelier.ui.picture.FilePicturesPresenter_Factory;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksActivity;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksActivity_MembersInjector;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksPresenter;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksPresenter_Factory;
import com.brivimex.atelier.ui.reports.technician.ClaimedHoursFragment;
import com.brivimex.atelier.ui.reports.technician.ClaimedHoursFragment_MembersInjector;
import com.brivimex.atelier.ui.requestorder.OrderLineActivity;
import com.brivimex.atelier.ui.requestorder.OrderLineActivity_MembersInjector;
import com.brivimex.atelier.ui.requestorder.OrderLineDialog;
import com.brivimex.atelier.ui.requestorder.OrderLineDialog_MembersInjector;
import com.brivimex.atelier.ui.requestorder.OrderLinePresenter;
import com.brivimex.atelier.ui.requestorder.OrderLinePresenter_Factory;
import com.brivimex.atelier.ui.requestorder.RequestOrderActivity;
import com.brivimex.atelier.ui.requestorder.RequestOrderActivity_MembersInjector;
import com.brivimex.atelier.ui.requestorder.RequestOrderPresenter;
import com.brivimex.atelier.ui.requestorder.RequestOrderPresenter_Factory;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.brivimex.atelier.ui.splash.SplashActivity;
import com.brivimex.atelier.ui.splash.SplashActivity_MembersInjector;
import com.brivimex.atelier.ui.splash.SplashPresenter;
import com.brivimex.atelier.ui.splash.SplashPresenter_Factory;
import com.brivimex.atelier.ui.task.TaskActivity;
import com.brivimex.atelier.ui.task.TaskActivity_MembersInjector;
import com.brivimex.atelier.ui.task.TaskPresenter;
import com.brivimex.atelier.ui.task.TaskPresenter_Factory;
import com.brivimex.atelier.ui.videos.FileVideosFragment;
import com.brivimex.atelier.ui.videos.FileVideosFragment_MembersInjector;
import com.brivimex.atelier.ui.videos.FileVideosPresenter;
import com.brivimex.atelier.ui.videos.FileVideosPresenter_Factory;
import com.brivimex.atelier.ui.videos.VideoActivity;
import com.brivimex.atelier.ui.videos.VideoActivity_MembersInjector;
import com.brivimex.atelier.ui.videos.VideoPresenter;
import com.brivimex.atelier.ui.videos.VideoPresenter_Factory;
import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.FileUtil_Factory;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance owns one set of DoubleCheck-wrapped presenters and adapters. Every
 * ActivityComponentImpl and FragmentComponentImpl it returns reads those same fields, so all
 * screens injected through one instance share them. A second instance made through builder()
 * starts its own set. Objects that the inner injectors build with new go to one screen only and
 * are not kept by this class.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
    /**
     * This is the only source of outside services. Builder.build refuses to construct the
     * component without it. The inner components call its methods directly for every object they
     * build with new, instead of going through the provider fields.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Used only to build retroUpdateModelProvider. Each get asks
     * applicationComponent.updateInterface() again rather than caching the result.
     */
    private Provider<UpdateInterface> updateInterfaceProvider;

    /**
     * Not wrapped in DoubleCheck, so this class holds no RetroUpdateModel of its own.
     * OverviewPresenter_Factory is the only factory it is passed to.
     */
    private Provider<RetroUpdateModel> retroUpdateModelProvider;

    /**
     * Combines raw interface providers for files, repair activities and order lines with FileUtil
     * and a Realm document repository; it does not use the Retro repositories.
     * DocumentPresenter_Factory is its only consumer, so it must be assigned before
     * documentPresenterProvider.
     */
    private Provider<RetroDocumentModel> retroDocumentModelProvider;

    /**
     * Backs configRetroRepositoryProvider, which nearly every presenter factory in initialize and
     * initialize2 receives. Presenters built with new inside the inner components never see this
     * provider. BasePresenter_MembersInjector gives each of them a fresh ConfigRetroRepository
     * around applicationComponent.configInterface() instead.
     */
    private Provider<ConfigInterface> configInterfaceProvider;

    /**
     * Read only by FileUtil_Factory. The inner injectors that construct FileUtil with new call
     * applicationComponent.dateUtils() themselves.
     */
    private Provider<DateUtils> dateUtilsProvider;

    /**
     * Memoized, and injectFileDetailsFragment is its only reader. Every FileDetailsFragment
     * injected through this component therefore receives the FileDetailsPresenter created on the
     * first such injection.
     */
    private Provider<FileDetailsPresenter> fileDetailsPresenterProvider;

    /**
     * Holds one PlannedTasksPresenter per component, given to each PlannedTasksActivity. Its
     * factory gets both the Retro and the Realm planning repositories, along with the file,
     * activity and activity group sources.
     */
    private Provider<PlannedTasksPresenter> plannedTasksPresenterProvider;

    /**
     * Memoized and read only by injectLoginActivity. A second LoginActivity injected through the
     * same component receives the presenter made for the first one.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    /**
     * Feeds FileUtil_Factory, RealmFileRepository_Factory, RetroUpdateModel_Factory,
     * RetroDocumentModel_Factory and ImageViewerAdapter_Factory. It must be assigned before the
     * first of these, FileUtil_Factory, is created.
     */
    private Provider<Context> contextProvider;

    /**
     * Not wrapped in DoubleCheck, so this class keeps no FileUtil. The FileUtil objects built with
     * new in the inner injectors are separate from it, and they take the same four inputs straight
     * from applicationComponent.
     */
    private Provider<FileUtil> fileUtilProvider;

    private Provider<RepairActivityInterface> repairActivityInterfaceProvider;
    /**
     * Shared by the overview, file, planned tasks, multiple stop, active activity pictures and
     * active activity comment presenter factories. ActiveActivityAdapter and FileDetailsFragment
     * instead get a RepairActivityRetroRepository constructed with new around
     * applicationComponent.repairActivityInterface().
     */
    private Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;

    private Provider<RepairActivityGroupInterface> repairActivityGroupInterfaceProvider;

    /**
     * Passed to the overview, planned tasks, task, multiple stop and file details presenter
     * factories. All of them are assigned after this field, so they capture a non-null provider.
     */
    private Provider<RepairActivityGroupRetroRepository>
            repairActivityGroupRetroRepositoryProvider;

    /**
     * Passed to seven presenter factories. The communication adapters and FileChecklistPresenter
     * instead get a FileRetroRepository constructed directly around
     * applicationComponent.fileInterface(), so they do not share this provider's objects.
     */
    private Provider<FileRetroRepository> fileRetroRepositoryProvider;

    private Provider<FileInterface> fileInterfaceProvider;

    private Provider<PlanningInterface> planningInterfaceProvider;

    private Provider<PlanningRetroRepository> planningRetroRepositoryProvider;

    private Provider<PersonnelInterface> personnelInterfaceProvider;

    private Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider;

    /**
     * Typed CommunicationInterface but filled from applicationComponent.notificationInterface().
     * The communication repository here and the CommunicationRetroRepository objects built in the
     * inner injectors all wrap whatever that method returns.
     */
    private Provider<CommunicationInterface> notificationInterfaceProvider;

    private Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider;

    private Provider<LoginInterface> loginInterfaceProvider;

    private Provider<ServerTimeInterface> serverTimeInterfaceProvider;

    private Provider<ServerTimeRetroRepository> serverTimeRetroRepositoryProvider;

    /**
     * Consumed only by LoginPresenter_Factory, together with the personnel and config repositories
     * and a Realm account repository factory.
     */
    private Provider<LoginRepository> loginRepositoryProvider;

    private Provider<ErrorUtils> errorUtilsProvider;

    private Provider<PreferencesUtil> preferencesUtilProvider;

    private Provider<RxEventBus> eventBusProvider;

    private Provider<ConfigRetroRepository> configRetroRepositoryProvider;

    /**
     * Unlike the other Realm repositories, which are created inline through their no-argument
     * create() calls, this one needs the context provider. It is therefore held in a field and
     * passed to many presenter factories.
     */
    private Provider<RealmFileRepository> realmFileRepositoryProvider;

    private Provider<LogRetroRepository> logRetroRepositoryProvider;

    private Provider<LogInterface> logInterfaceProvider;

    private Provider<DayColourRetroRepository> dayColourRetroRepositoryProvider;

    private Provider<DayColourInterface> dayColourInterfaceProvider;

    private Provider<StopReasonRetroRepository> stopReasonRetroRepositoryProvider;

    private Provider<StopReasonsInterface> stopReasonsInterfaceProvider;

    private Provider<StatusRetroRepository> statusRetroRepositoryProvider;
    private Provider<StatusInterface> statusInterfaceProvider;

    private Provider<AwsRetroRepository> awsRetroRepositoryProvider;

    private Provider<AwsInterface> awsInterfaceProvider;

    private Provider<EnvironmentRepository> environmentRepositoryProvider;

    private Provider<EnvironmentInterface> environmentInterfaceProvider;

    private Provider<CompanyRepository> companyRepositoryProvider;

    private Provider<CompanyInterface> companyInterfaceProvider;

    /**
     * Memoized OverviewPresenter, the presenter with the widest set of dependencies here.
     * OverviewActivity is its only reader, so every OverviewActivity injected through this
     * component gets the same object.
     */
    private Provider<OverviewPresenter> overviewPresenterProvider;

    /**
     * Memoized and read by two screens. OverviewActivity and ActiveFilesActivity injected through
     * the same component receive the very same ActiveFilesAdapter object.
     */
    private Provider<ActiveFilesAdapter> activeFilesAdapterProvider;

    private Provider<ActiveFilesPresenter> activeFilesPresenterProvider;

    private Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider;

    private Provider<OrderLineInterface> orderLineInterfaceProvider;

    private Provider<OrderRetroRepository> orderRetroRepositoryProvider;

    private Provider<OrderInterface> orderInterfaceProvider;

    private Provider<DocumentRetroRepository> documentRetroRepositoryProvider;

    private Provider<DocumentInterface> documentInterfaceProvider;

    private Provider<RepairTaskRetroRepository> repairTaskRetroRepositoryProvider;

    private Provider<RepairTaskInterface> repairTaskInterfaceProvider;

    /**
     * Memoized, so every FileDetailsFragment injected through this component shares one
     * RepairTaskAdapter. Its PersonnelAbilityAdapter, by contrast, is new per injection.
     */
    private Provider<RepairTaskAdapter> repairTaskAdapterProvider;

    private Provider<FilePicturesPresenter> filePicturesPresenterProvider;

    private Provider<EstimationRetroRepository> estimationRetroRepositoryProvider;

    /**
     * Filled from applicationComponent.estimationsInterface() and typed EstimationInterface. Only
     * estimationRetroRepositoryProvider reads it.
     */
    private Provider<EstimationInterface> estimationsInterfaceProvider;

    private Provider<TaskTypeInterface> taskTypeInterfaceProvider;

    private Provider<TaskTypeRetroRepository> taskTypeRetroRepositoryProvider;

    private Provider<ChecklistRetroRepository> checklistRetroRepositoryProvider;

    /**
     * One interface provider serves three repositories: checklists, checklist lines and checklist
     * line files all call through CheckListInterface.
     */
    private Provider<CheckListInterface> checkListInterfaceProvider;

    private Provider<CheckListLineRetroRepository> checkListLineRetroRepositoryProvider;

    private Provider<CheckListLineFileRetroRepository> checkListLineFileRetroRepositoryProvider;

    /**
     * Only FilePresenter_Factory receives this repository, paired there with the Realm personnel
     * ability repository.
     */
    private Provider<PersonnelAbilityRetroRepository> personnelAbilityRetroRepositoryProvider;

    /**
     * Memoized FilePresenter, read by injectFileActivity and injectFileCommunicationFragment, and
     * passed as a provider into DocumentPresenter_Factory. All three therefore draw on the one
     * FilePresenter this component creates.
     */
    private Provider<FilePresenter> filePresenterProvider;

    private Provider<PersonnelAbilityInterface> personnelAbilityInterfaceProvider;

    private Provider<FileCommentsPresenter> fileCommentsPresenterProvider;

    /**
     * CommentsAdapter_Factory.create() takes nothing, yet wrapping it in DoubleCheck still means
     * all FileCommentsFragment injections share one adapter.
     */
    private Provider<CommentsAdapter> commentsAdapterProvider;

    private Provider<FileDocumentsPresenter> fileDocumentsPresenterProvider;

    /**
     * Assigned in initialize2, not initialize. It depends on communicationRetroRepositoryProvider
     * and the shared utility providers, which must already be set by then.
     */
    private Provider<FileCommunicationPresenter> fileCommunicationPresenterProvider;

    private Provider<QuestionRetroRepository> questionRetroRepositoryProvider;

    private Provider<QuestionInterface> questionInterfaceProvider;

    private Provider<AnswerRetroRepository> answerRetroRepositoryProvider;

    private Provider<AnswerInterface> answerInterfaceProvider;

    private Provider<RepairTaskTypePartUsagesRetroRepository>
            repairTaskTypePartUsagesRetroRepositoryProvider;

    private Provider<RepairTaskTypePartUsagesInterface> repairTaskTypePartUsagesInterfaceProvider;

    private Provider<CategoryRetroRepository> categoryRetroRepositoryProvider;

    private Provider<CategoryInterface> categoryInterfaceProvider;

    private Provider<PartTypeRetroRepository> partTypeRetroRepositoryProvider;

    private Provider<PartTypeInterface> partTypeInterfaceProvider;

    /**
     * The only presenter factory given the question, answer, part usage, category and part type
     * repositories, so those five providers exist for it alone.
     */
    private Provider<MultipleStopPresenter> multipleStopPresenterProvider;

    private Provider<FileEditPresenter> fileEditPresenterProvider;

    /**
     * Shared by two screens. OrderLineActivity and OrderLineDialog injected through the same
     * component receive the same OrderLinePresenter.
     */
    private Provider<OrderLinePresenter> orderLinePresenterProvider;

    private Provider<LocationRetroRepository> locationRetroRepositoryProvider;

    private Provider<LocationInterface> locationInterfaceProvider;

    /**
     * Memoized LocationsPresenter for LocationsActivity. The LocationsDataHelper that the same
     * activity receives has its own separately built location repositories.
     */
    private Provider<LocationsPresenter> locationsPresenterProvider;

    private Provider<CustomFieldTypesRetroRepository> customFieldTypesRetroRepositoryProvider;

    private Provider<CustomFieldTypeInterface> customFieldTypeInterfaceProvider;

    private Provider<InvoiceRetroRepository> invoiceRetroRepositoryProvider;

    private Provider<InvoiceInterface> invoiceInterfaceProvider;

    /**
     * One TaskPresenter per component. It is the only presenter that receives
     * invoiceRetroRepositoryProvider.
     */
    private Provider<TaskPresenter> taskPresenterProvider;

    private Provider<ActiveActivityPicturesPresenter> activeActivityPicturesPresenterProvider;

    private Provider<ActiveActivityCommentPresenter> activeActivityCommentPresenterProvider;

    private Provider<PinPadPresenter> pinPadPresenterProvider;

    private Provider<DocumentPresenter> documentPresenterProvider;

    private Provider<OfflinePresenter> offlinePresenterProvider;

    private Provider<RequestOrderPresenter> requestOrderPresenterProvider;

    /**
     * Memoized adapter built with the context provider. Every ImageViewerActivity injected through
     * this component gets this one adapter, while its ImageViewerPresenter is constructed anew
     * each time.
     */
    private Provider<ImageViewerAdapter> imageViewerAdapterProvider;

    /**
     * Reached only from Builder.build, after the application component has been checked.
     * initialize must run before initialize2, because initialize2 reads providers that initialize
     * assigns; reversing the calls would hand null fields to the factories in initialize2.
     */
    private DaggerConfigPersistentComponent(final Builder builder) {
        initialize(builder);
        initialize2(builder);
    }

    /**
     * Returns a builder with no application component set. applicationComponent(...) must be
     * called before build, or build throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Factories capture the providers they receive, so every provider is set before it is passed on.
    private void initialize(final Builder builder) {

        // Stored before anything else because the inner component classes read this field for
        // every object they construct with new. The Builder has already rejected a null value.
        this.applicationComponent = builder.applicationComponent;

        // The preferences, error and event bus providers come first because most factories below
        // take at least one of them. A factory handed a field that is not yet assigned would
        // capture null.
        this.preferencesUtilProvider = new PreferencesUtilProvider(builder.applicationComponent);

        this.errorUtilsProvider = new ErrorUtilsProvider(builder.applicationComponent);

        this.eventBusProvider = new EventBusProvider(builder.applicationComponent);

        this.personnelInterfaceProvider =
                new PersonnelInterfaceProvider(builder.applicationComponent);

        // Assigning the repository factory resolves nothing yet. The interface provider above only
        // stores the application component, and it calls into it only when get is invoked.
        this.personnelRetroRepositoryProvider =
                PersonnelRetroRepository_Factory.create(personnelInterfaceProvider);

        this.loginInterfaceProvider = new LoginInterfaceProvider(builder.applicationComponent);

        // LoginRepository is built over the login interface alone. The only factory that takes it
        // is LoginPresenter_Factory just below.
        this.loginRepositoryProvider = LoginRepository_Factory.create(loginInterfaceProvider);

        this.configInterfaceProvider = new ConfigInterfaceProvider(builder.applicationComponent);

        this.configRetroRepositoryProvider = ConfigRetroRepository_Factory.create(
                configInterfaceProvider);

        // DoubleCheck makes the first get build the LoginPresenter, and every later get returns
        // that same object. RealmAccountRepository_Factory.create() takes no arguments; like the
        // other Realm factories, it is called inline and not kept in a field.
        this.loginPresenterProvider = DoubleCheck.provider(
                LoginPresenter_Factory.create(preferencesUtilProvider, errorUtilsProvider,
                        eventBusProvider, personnelRetroRepositoryProvider,
                        RealmAccountRepository_Factory.create(), loginRepositoryProvider,
                        configRetroRepositoryProvider));

        // The context, dateUtils and FileUtil providers are assigned here, ahead of every factory
        // that needs FileUtil or a context, such as realmFileRepositoryProvider and the overview
        // presenter.
        this.contextProvider = new ContextProvider(builder.applicationComponent);

        this.dateUtilsProvider = new DateUtilsProvider(builder.applicationComponent);

        // All four inputs are already assigned at this point. Moving FileUtil_Factory above the
        // context or date provider would hand the factory a null field.
        this.fileUtilProvider = FileUtil_Factory.create(contextProvider, preferencesUtilProvider,
                dateUtilsProvider, errorUtilsProvider);

        this.repairActivityInterfaceProvider =
                new RepairActivityInterfaceProvider(builder.applicationComponent);

        this.repairActivityRetroRepositoryProvider =
                RepairActivityRetroRepository_Factory.create(repairActivityInterfaceProvider);

        this.repairActivityGroupInterfaceProvider =
                new RepairActivityGroupInterfaceProvider(builder.applicationComponent);

        this.repairActivityGroupRetroRepositoryProvider =
                RepairActivityGroupRetroRepository_Factory.create(
                        repairActivityGroupInterfaceProvider);

        this.fileInterfaceProvider = new FileInterfaceProvider(builder.applicationComponent);

        // Every Retro repository follows the same pattern: an interface provider over the
        // application component, then a factory that captures it. Each interface provider must
        // therefore be assigned before its repository.
        this.fileRetroRepositoryProvider = FileRetroRepository_Factory.create(fileInterfaceProvider);

        this.planningInterfaceProvider = new PlanningInterfaceProvider(builder.applicationComponent);

        this.planningRetroRepositoryProvider =
                PlanningRetroRepository_Factory.create(planningInterfaceProvider);

        // This CommunicationInterface provider reads applicationComponent.notificationInterface().
        // communicationRetroRepositoryProvider is built on top of it, and initialize2 uses it
        // again later.
        this.notificationInterfaceProvider =
                new NotificationInterfaceProvider(builder.applicationComponent);

        this.communicationRetroRepositoryProvider =
                CommunicationRetroRepository_Factory.create(notificationInterfaceProvider);

        this.serverTimeInterfaceProvider = new ServerTimeInterfaceProvider(builder.applicationComponent);

        // The server time repository is read only by OverviewPresenter_Factory.
        this.serverTimeRetroRepositoryProvider =
                ServerTimeRetroRepository_Factory.create(serverTimeInterfaceProvider);

        // Needs contextProvider, which is assigned above. From here on, the same provider object
        // is passed to every presenter factory that takes a RealmFileRepository.
        this.realmFileRepositoryProvider = RealmFileRepository_Factory.create(contextProvider);

        this.updateInterfaceProvider = new UpdateInterfaceProvider(builder.applicationComponent);

        // RetroUpdateModel needs the update interface plus the event bus, preferences and context,
        // all assigned above. It is not memoized here.
        this.retroUpdateModelProvider = RetroUpdateModel_Factory.create(updateInterfaceProvider,
                eventBusProvider, preferencesUtilProvider, contextProvider);

        this.logInterfaceProvider = new LogInterfaceProvider(builder.applicationComponent);

        // The log, day colour, stop reason, status, AWS, environment and company repositories
        // assigned between here and the overview presenter block are used by no other presenter
        // factory in this class.
        this.logRetroRepositoryProvider = LogRetroRepository_Factory.create(logInterfaceProvider);

        this.dayColourInterfaceProvider = new DayColourInterfaceProvider(builder.applicationComponent);

        this.dayColourRetroRepositoryProvider =
                DayColourRetroRepository_Factory.create(dayColourInterfaceProvider);

        this.stopReasonsInterfaceProvider = new StopReasonsInterfaceProvider(builder.applicationComponent);

        this.stopReasonRetroRepositoryProvider =
                StopReasonRetroRepository_Factory.create(stopReasonsInterfaceProvider);

        this.statusInterfaceProvider = new StatusInterfaceProvider(builder.applicationComponent);

        this.statusRetroRepositoryProvider = StatusRetroRepository_Factory.create(
                statusInterfaceProvider);

        this.awsInterfaceProvider = new AwsInterfaceProvider(builder.applicationComponent);

        this.awsRetroRepositoryProvider = AwsRetroRepository_Factory.create(awsInterfaceProvider);

        this.environmentInterfaceProvider = new EnvironmentInterfaceProvider(builder.applicationComponent);

        this.environmentRepositoryProvider =
                EnvironmentRepository_Factory.create(environmentInterfaceProvider);

        this.companyInterfaceProvider = new CompanyInterfaceProvider(builder.applicationComponent);

        this.companyRepositoryProvider = CompanyRepository_Factory.create(companyInterfaceProvider);

        // The 30 arguments are positional and must follow OverviewPresenter_Factory.create's
        // parameter order. Every provider among them must already be assigned, which is why this
        // block comes after the company and environment providers. Realm repositories appear as
        // inline factory calls, and the rest are fields set above.
        this.overviewPresenterProvider = DoubleCheck.provider(OverviewPresenter_Factory.create(preferencesUtilProvider,
                errorUtilsProvider, fileUtilProvider, repairActivityRetroRepositoryProvider,
                repairActivityGroupRetroRepositoryProvider, fileRetroRepositoryProvider,
                planningRetroRepositoryProvider, configRetroRepositoryProvider,
                personnelRetroRepositoryProvider, communicationRetroRepositoryProvider,
                serverTimeRetroRepositoryProvider, realmFileRepositoryProvider,
                RealmActivityRepository_Factory.create(), RealmTaskRepository_Factory.create(),
                RealmPlanningRepository_Factory.create(), RealmPersonnelRepository_Factory.create(),
                RealmAccountRepository_Factory.create(), RealmDocumentRepository_Factory.create(),
                retroUpdateModelProvider, logRetroRepositoryProvider,
                dayColourRetroRepositoryProvider, RealmStopReasonRepository_Factory.create(),
                RealmCommunicationRepository_Factory.create(), stopReasonRetroRepositoryProvider,
                statusRetroRepositoryProvider, RealmStatusRepository_Factory.create(),
                awsRetroRepositoryProvider, eventBusProvider, environmentRepositoryProvider,
                companyRepositoryProvider));

        // Memoized with only the preferences provider as input. This one object is later handed to
        // both OverviewActivity and ActiveFilesActivity.
        this.activeFilesAdapterProvider = DoubleCheck.provider(
                ActiveFilesAdapter_Factory.create(preferencesUtilProvider));

        this.repairTaskInterfaceProvider = new RepairTaskInterfaceProvider(builder.applicationComponent);

        // The repair task, document, order, order line, estimation, task type, checklist and
        // personnel ability repositories set up from here are Retro inputs of FilePresenter, so
        // they all come before it.
        this.repairTaskRetroRepositoryProvider =
                RepairTaskRetroRepository_Factory.create(repairTaskInterfaceProvider);

        this.documentInterfaceProvider = new DocumentInterfaceProvider(builder.applicationComponent);

        this.documentRetroRepositoryProvider =
                DocumentRetroRepository_Factory.create(documentInterfaceProvider);

        this.orderInterfaceProvider = new OrderInterfaceProvider(builder.applicationComponent);

        this.orderRetroRepositoryProvider = OrderRetroRepository_Factory.create(orderInterfaceProvider);

        this.orderLineInterfaceProvider = new OrderLineInterfaceProvider(builder.applicationComponent);

        this.orderLineRetroRepositoryProvider =
                OrderLineRetroRepository_Factory.create(orderLineInterfaceProvider);

        this.estimationsInterfaceProvider = new EstimationsInterfaceProvider(builder.applicationComponent);

        this.estimationRetroRepositoryProvider =
                EstimationRetroRepository_Factory.create(estimationsInterfaceProvider);

        this.taskTypeInterfaceProvider = new TaskTypeInterfaceProvider(builder.applicationComponent);

        this.taskTypeRetroRepositoryProvider =
                TaskTypeRetroRepository_Factory.create(taskTypeInterfaceProvider);

        this.checkListInterfaceProvider = new CheckListInterfaceProvider(builder.applicationComponent);

        this.checklistRetroRepositoryProvider =
                ChecklistRetroRepository_Factory.create(checkListInterfaceProvider);

        // The checklist line and checklist line file repositories reuse
        // checkListInterfaceProvider. No separate interface provider exists for lines or line
        // files.
        this.checkListLineRetroRepositoryProvider =
                CheckListLineRetroRepository_Factory.create(checkListInterfaceProvider);

        this.checkListLineFileRetroRepositoryProvider =
                CheckListLineFileRetroRepository_Factory.create(checkListInterfaceProvider);

        this.personnelAbilityInterfaceProvider =
                new PersonnelAbilityInterfaceProvider(builder.applicationComponent);

        this.personnelAbilityRetroRepositoryProvider =
                PersonnelAbilityRetroRepository_Factory.create(personnelAbilityInterfaceProvider);

        // Memoized FilePresenter built from 28 arguments, mostly a Retro repository and its Realm
        // counterpart for each entity; estimations have only the Retro side. It must be assigned
        // before documentPresenterProvider, whose factory receives this provider.
        this.filePresenterProvider = DoubleCheck.provider(
                FilePresenter_Factory.create(fileRetroRepositoryProvider,
                        repairTaskRetroRepositoryProvider, repairActivityRetroRepositoryProvider,
                        documentRetroRepositoryProvider, orderRetroRepositoryProvider,
                        orderLineRetroRepositoryProvider, estimationRetroRepositoryProvider,
                        taskTypeRetroRepositoryProvider, checklistRetroRepositoryProvider,
                        checkListLineRetroRepositoryProvider,
                        checkListLineFileRetroRepositoryProvider,
                        personnelAbilityRetroRepositoryProvider, realmFileRepositoryProvider,
                        RealmTaskRepository_Factory.create(),
                        RealmDocumentRepository_Factory.create(),
                        RealmOrderRepository_Factory.create(),
                        RealmOrderLineRepository_Factory.create(),
                        RealmActivityRepository_Factory.create(),
                        RealmTaskTypeRepository_Factory.create(),
                        RealmChecklistRepository_Factory.create(),
                        RealmCheckListLineRepository_Factory.create(),
                        RealmCheckListLineFileRepository_Factory.create(),
                        RealmAccountRepository_Factory.create(),
                        RealmPersonnelAbilityRepository_Factory.create(),
                        preferencesUtilProvider, eventBusProvider, errorUtilsProvider,
                        configRetroRepositoryProvider));

        // Memoized presenter for ActiveFilesActivity. It reuses the file Retro and Realm
        // repositories and the config repository that earlier presenters received.
        this.activeFilesPresenterProvider = DoubleCheck.provider(
                ActiveFilesPresenter_Factory.create(eventBusProvider,
                        errorUtilsProvider, preferencesUtilProvider,
                        RealmAccountRepository_Factory.create(), fileRetroRepositoryProvider,
                        configRetroRepositoryProvider, realmFileRepositoryProvider));

        // Its factory receives realmFileRepositoryProvider and fileRetroRepositoryProvider, both
        // assigned earlier in this method. As with every other presenter here, the Realm account
        // repository comes from an inline create() call.
        this.plannedTasksPresenterProvider = DoubleCheck.provider(
                PlannedTasksPresenter_Factory.create(
                        planningRetroRepositoryProvider, fileRetroRepositoryProvider,
                        repairActivityRetroRepositoryProvider,
                        repairActivityGroupRetroRepositoryProvider,
                        RealmPlanningRepository_Factory.create(),
                        RealmAccountRepository_Factory.create(), realmFileRepositoryProvider,
                        RealmActivityRepository_Factory.create(), configRetroRepositoryProvider,
                        eventBusProvider, errorUtilsProvider, preferencesUtilProvider));

        // One ImageViewerAdapter per component, built with the context provider on the first get.
        // The same object is handed to each ImageViewerActivity injected through this component.
        this.imageViewerAdapterProvider = DoubleCheck.provider(
                ImageViewerAdapter_Factory.create(contextProvider));

        // Memoized presenter for RequestOrderActivity. It pairs the Retro order and order line
        // repositories with their Realm counterparts and a Realm document repository.
        this.requestOrderPresenterProvider = DoubleCheck.provider(
                RequestOrderPresenter_Factory.create(eventBusProvider,
                        errorUtilsProvider, RealmAccountRepository_Factory.create(),
                        RealmOrderRepository_Factory.create(),
                        RealmOrderLineRepository_Factory.create(),
                        RealmDocumentRepository_Factory.create(), orderRetroRepositoryProvider,
                        orderLineRetroRepositoryProvider, configRetroRepositoryProvider));

        // The invoice interface and repository are set up just before TaskPresenter, their only
        // consumer.
        this.invoiceInterfaceProvider = new InvoiceInterfaceProvider(builder.applicationComponent);

        this.invoiceRetroRepositoryProvider =
                InvoiceRetroRepository_Factory.create(invoiceInterfaceProvider);

        // Memoized TaskPresenter. It combines four Realm repositories with the activity group,
        // file, invoice and estimation Retro repositories and the shared utilities.
        this.taskPresenterProvider = DoubleCheck.provider(
                TaskPresenter_Factory.create(RealmTaskRepository_Factory.create(),
                        RealmActivityRepository_Factory.create(),
                        RealmDocumentRepository_Factory.create(), RealmAccountRepository_Factory.create(),
                        repairActivityGroupRetroRepositoryProvider, fileRetroRepositoryProvider,
                        invoiceRetroRepositoryProvider, estimationRetroRepositoryProvider,
                        eventBusProvider, errorUtilsProvider, preferencesUtilProvider,
                        configRetroRepositoryProvider));

        // Memoized presenter for ActiveActivityPictureActivityPictures. It takes FileUtil from
        // fileUtilProvider, unlike the screens that receive a FileUtil built with new.
        this.activeActivityPicturesPresenterProvider = DoubleCheck.provider(
                ActiveActivityPicturesPresenter_Factory.create(
                        documentRetroRepositoryProvider, RealmDocumentRepository_Factory.create(),
                        RealmActivityRepository_Factory.create(), repairActivityRetroRepositoryProvider,
                        fileUtilProvider, preferencesUtilProvider, eventBusProvider, errorUtilsProvider,
                        configRetroRepositoryProvider));

        // Memoized presenter for ActiveActivityCommentActivity. It takes Realm activity and task
        // repositories plus the repair activity Retro repository.
        this.activeActivityCommentPresenterProvider = DoubleCheck.provider(
                ActiveActivityCommentPresenter_Factory.create(
                        eventBusProvider, errorUtilsProvider, RealmActivityRepository_Factory.create(),
                        RealmTaskRepository_Factory.create(), repairActivityRetroRepositoryProvider,
                        configRetroRepositoryProvider));

        // Memoized presenter for PinPadActivity. Apart from config and the shared utilities, its
        // only data source is a Realm account repository.
        this.pinPadPresenterProvider = DoubleCheck.provider(
                PinPadPresenter_Factory.create(preferencesUtilProvider, errorUtilsProvider,
                        eventBusProvider, RealmAccountRepository_Factory.create(),
                        configRetroRepositoryProvider));

        // Not memoized. It is built from interface providers directly, so file, repair activity
        // and order line calls bypass their Retro repositories. The order line interface provider
        // it uses is assigned earlier in this method.
        this.retroDocumentModelProvider = RetroDocumentModel_Factory.create(contextProvider,
                fileUtilProvider, fileInterfaceProvider, repairActivityInterfaceProvider,
                orderLineInterfaceProvider, RealmDocumentRepository_Factory.create());

        // The last argument is filePresenterProvider itself, the DoubleCheck wrapper. Any
        // FilePresenter that DocumentPresenter obtains through it is the same one FileActivity
        // receives.
        this.documentPresenterProvider = DoubleCheck.provider(
                DocumentPresenter_Factory.create(eventBusProvider, errorUtilsProvider,
                        fileUtilProvider, retroDocumentModelProvider, realmFileRepositoryProvider,
                        RealmDocumentRepository_Factory.create(), documentRetroRepositoryProvider,
                        configRetroRepositoryProvider, filePresenterProvider));

        // Takes only a Realm account repository, the personnel repository and config.
        // personnelRetroRepositoryProvider is the one assigned at the top of initialize for the
        // login presenter.
        this.offlinePresenterProvider = DoubleCheck.provider(
                OfflinePresenter_Factory.create(RealmAccountRepository_Factory.create(),
                        personnelRetroRepositoryProvider, configRetroRepositoryProvider));

        // The question, answer, part usage, category and part type providers that follow exist
        // only for the multiple stop presenter below. Each interface provider precedes its
        // repository.
        this.questionInterfaceProvider = new QuestionInterfaceProvider(builder.applicationComponent);

        this.questionRetroRepositoryProvider =
                QuestionRetroRepository_Factory.create(questionInterfaceProvider);

        this.answerInterfaceProvider = new AnswerInterfaceProvider(builder.applicationComponent);

        this.answerRetroRepositoryProvider = AnswerRetroRepository_Factory.create(answerInterfaceProvider);

        this.repairTaskTypePartUsagesInterfaceProvider =
                new RepairTaskTypePartUsagesInterfaceProvider(builder.applicationComponent);

        this.repairTaskTypePartUsagesRetroRepositoryProvider =
                RepairTaskTypePartUsagesRetroRepository_Factory.create(
                        repairTaskTypePartUsagesInterfaceProvider);

        this.categoryInterfaceProvider = new CategoryInterfaceProvider(builder.applicationComponent);

        this.categoryRetroRepositoryProvider =
                CategoryRetroRepository_Factory.create(categoryInterfaceProvider);

        this.partTypeInterfaceProvider = new PartTypeInterfaceProvider(builder.applicationComponent);

        this.partTypeRetroRepositoryProvider =
                PartTypeRetroRepository_Factory.create(partTypeInterfaceProvider);

        // Memoized MultipleStopPresenter. Its factory mixes FileUtil from the provider, Realm
        // activity, document and stop reason repositories, and seven Retro repositories.
        this.multipleStopPresenterProvider = DoubleCheck.provider(
                MultipleStopPresenter_Factory.create(eventBusProvider,
                        errorUtilsProvider, fileUtilProvider, RealmAccountRepository_Factory.create(),
                        RealmActivityRepository_Factory.create(), realmFileRepositoryProvider,
                        RealmDocumentRepository_Factory.create(),
                        repairActivityGroupRetroRepositoryProvider, repairActivityRetroRepositoryProvider,
                        questionRetroRepositoryProvider, answerRetroRepositoryProvider,
                        fileRetroRepositoryProvider,
                        repairTaskTypePartUsagesRetroRepositoryProvider, categoryRetroRepositoryProvider,
                        partTypeRetroRepositoryProvider, RealmStopReasonRepository_Factory.create(),
                        preferencesUtilProvider, configRetroRepositoryProvider));

        // Uses RealmCustomFieldTypeRepository but not customFieldTypesRetroRepositoryProvider.
        // That provider is only assigned further down, for FileDetailsPresenter.
        this.fileEditPresenterProvider = DoubleCheck.provider(
                FileEditPresenter_Factory.create(eventBusProvider,
                        errorUtilsProvider, realmFileRepositoryProvider,
                        RealmCustomFieldTypeRepository_Factory.create(), fileRetroRepositoryProvider,
                        configRetroRepositoryProvider));

        // Memoized OrderLinePresenter. It takes Realm order line and document repositories but no
        // Retro order line repository.
        this.orderLinePresenterProvider = DoubleCheck.provider(
                OrderLinePresenter_Factory.create(eventBusProvider, errorUtilsProvider,
                        preferencesUtilProvider, RealmOrderLineRepository_Factory.create(),
                        RealmDocumentRepository_Factory.create(), configRetroRepositoryProvider));

        // The location interface and repository are set up just before LocationsPresenter, the
        // only factory that needs them. LocationsDataHelper gets its own LocationRetroRepository
        // in injectLocationsDataHelper.
        this.locationInterfaceProvider = new LocationInterfaceProvider(builder.applicationComponent);

        this.locationRetroRepositoryProvider =
                LocationRetroRepository_Factory.create(locationInterfaceProvider);

        // Memoized presenter for LocationsActivity. It takes a Realm location repository, a Realm
        // account repository and the Retro location repository.
        this.locationsPresenterProvider = DoubleCheck.provider(
                LocationsPresenter_Factory.create(eventBusProvider, errorUtilsProvider,
                        preferencesUtilProvider, RealmLocationRepository_Factory.create(),
                        RealmAccountRepository_Factory.create(), locationRetroRepositoryProvider,
                        configRetroRepositoryProvider));

        this.customFieldTypeInterfaceProvider =
                new CustomFieldTypeInterfaceProvider(builder.applicationComponent);

        // The custom field type Retro repository is created here for FileDetailsPresenter, its
        // only consumer.
        this.customFieldTypesRetroRepositoryProvider =
                CustomFieldTypesRetroRepository_Factory.create(customFieldTypeInterfaceProvider);

        // Memoized FileDetailsPresenter. It receives both the Retro and the Realm custom field
        // type repositories, the planning and activity group Retro repositories, and six Realm
        // repositories.
        this.fileDetailsPresenterProvider = DoubleCheck.provider(
                FileDetailsPresenter_Factory.create(
                        RealmTaskRepository_Factory.create(),
                        realmFileRepositoryProvider,
                        RealmActivityRepository_Factory.create(),
                        RealmTaskTypeRepository_Factory.create(),
                        RealmAccountRepository_Factory.create(),
                        RealmPersonnelAbilityRepository_Factory.create(),
                        repairActivityGroupRetroRepositoryProvider, planningRetroRepositoryProvider,
                        customFieldTypesRetroRepositoryProvider,
                        RealmCustomFieldTypeRepository_Factory.create(), preferencesUtilProvider,
                        errorUtilsProvider, eventBusProvider, configRetroRepositoryProvider));

        // Memoized adapter that needs only preferences. It is shared by every FileDetailsFragment
        // injected through this component.
        this.repairTaskAdapterProvider = DoubleCheck.provider(
                RepairTaskAdapter_Factory.create(preferencesUtilProvider));

        // Memoized presenter for FilePicturesFragment. It takes FileUtil from fileUtilProvider and
        // Realm file and document repositories.
        this.filePicturesPresenterProvider = DoubleCheck.provider(
                FilePicturesPresenter_Factory.create(fileUtilProvider,
                        eventBusProvider, errorUtilsProvider, realmFileRepositoryProvider,
                        RealmDocumentRepository_Factory.create(), preferencesUtilProvider,
                        configRetroRepositoryProvider));

        // Memoized presenter for FileCommentsFragment. It takes Realm activity, document and file
        // repositories but no Retro repository besides config.
        this.fileCommentsPresenterProvider = DoubleCheck.provider(
                FileCommentsPresenter_Factory.create(
                        RealmActivityRepository_Factory.create(),
                        RealmDocumentRepository_Factory.create(), realmFileRepositoryProvider,
                        errorUtilsProvider, configRetroRepositoryProvider));

        // CommentsAdapter is memoized even though its factory takes no inputs.
        // FileCommentsFragment injections all receive this one adapter.
        this.commentsAdapterProvider = DoubleCheck.provider(
                CommentsAdapter_Factory.create());
    }

    /**
     * Holds the last two presenter providers. Both read fields that initialize assigns, so the
     * constructor calls this method second.
     */
    private void initialize2(final Builder builder) {
        // Memoized presenter for FileDocumentsFragment, built from the Realm file and document
        // repositories, preferences, error utils and config.
        this.fileDocumentsPresenterProvider = DoubleCheck.provider(
                FileDocumentsPresenter_Factory.create(realmFileRepositoryProvider,
                        RealmDocumentRepository_Factory.create(), preferencesUtilProvider,
                        errorUtilsProvider, configRetroRepositoryProvider));

        // Memoized presenter for FileCommunicationFragment. It takes the communication Retro
        // repository that initialize built over the notification interface, plus Realm
        // communication, account, personnel and file repositories.
        this.fileCommunicationPresenterProvider = DoubleCheck.provider(
                FileCommunicationPresenter_Factory.create(
                        RealmCommunicationRepository_Factory.create(),
                        communicationRetroRepositoryProvider, RealmAccountRepository_Factory.create(),
                        RealmPersonnelRepository_Factory.create(), realmFileRepositoryProvider,
                        preferencesUtilProvider, errorUtilsProvider, eventBusProvider,
                        configRetroRepositoryProvider));
    }

    /**
     * Each call returns a new ActivityComponentImpl. Because that class is an inner class, every
     * one reads this component's memoized providers, so presenters are shared across activity
     * components. A null module throws NullPointerException.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
        return new ActivityComponentImpl(activityModule);
    }

    /**
     * Each call returns a new FragmentComponentImpl over the same outer fields. A fragment
     * component and an activity component from one outer instance therefore hand out the same
     * memoized FilePresenter and OrderLinePresenter.
     */
    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
        return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * Each of these static provider classes keeps only the ApplicationComponent and forwards get
     * to one of its methods. Nothing is cached, so the instance returned is whatever that method
     * returns on each call.
     */
    private static class CustomFieldTypeInterfaceProvider implements Provider<CustomFieldTypeInterface> {
        private final ApplicationComponent applicationComponent;

        CustomFieldTypeInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CustomFieldTypeInterface get() {
            // A null from the application component throws NullPointerException with this message,
            // so a repository is never constructed around a null interface.
            return Preconditions.checkNotNull(this.applicationComponent.customFieldTypeInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * injectLocationsDataHelper does not go through this provider; it calls
     * applicationComponent.locationInterface() itself.
     */
    private static class LocationInterfaceProvider implements Provider<LocationInterface> {
        private final ApplicationComponent applicationComponent;

        LocationInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public LocationInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.locationInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class PartTypeInterfaceProvider implements Provider<PartTypeInterface> {
        private final ApplicationComponent applicationComponent;

        PartTypeInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PartTypeInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.partTypeInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class CategoryInterfaceProvider implements Provider<CategoryInterface> {
        private final ApplicationComponent applicationComponent;

        CategoryInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CategoryInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.categoryInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class RepairTaskTypePartUsagesInterfaceProvider
            implements Provider<RepairTaskTypePartUsagesInterface> {
        private final ApplicationComponent applicationComponent;

        RepairTaskTypePartUsagesInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RepairTaskTypePartUsagesInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.repairTaskTypePartUsagesInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class AnswerInterfaceProvider implements Provider<AnswerInterface> {
        private final ApplicationComponent applicationComponent;

        AnswerInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnswerInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.answerInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class QuestionInterfaceProvider implements Provider<QuestionInterface> {
        private final ApplicationComponent applicationComponent;

        QuestionInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public QuestionInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.questionInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class InvoiceInterfaceProvider implements Provider<InvoiceInterface> {
        private final ApplicationComponent applicationComponent;

        InvoiceInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public InvoiceInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.invoiceInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class PersonnelAbilityInterfaceProvider
            implements Provider<PersonnelAbilityInterface> {
        private final ApplicationComponent applicationComponent;

        PersonnelAbilityInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PersonnelAbilityInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.personnelAbilityInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * FileChecklistPresenter's two checklist repositories skip this provider and each call
     * applicationComponent.checkListInterface() directly.
     */
    private static class CheckListInterfaceProvider implements Provider<CheckListInterface> {
        private final ApplicationComponent applicationComponent;

        CheckListInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CheckListInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.checkListInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class TaskTypeInterfaceProvider implements Provider<TaskTypeInterface> {
        private final ApplicationComponent applicationComponent;

        TaskTypeInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public TaskTypeInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.taskTypeInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * The class and field are named for estimations in the plural, while the type supplied is
     * EstimationInterface, read from estimationsInterface().
     */
    private static class EstimationsInterfaceProvider implements Provider<EstimationInterface> {
        private final ApplicationComponent applicationComponent;

        EstimationsInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public EstimationInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.estimationsInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class OrderLineInterfaceProvider implements Provider<OrderLineInterface> {
        private final ApplicationComponent applicationComponent;

        OrderLineInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public OrderLineInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.orderLineInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class OrderInterfaceProvider implements Provider<OrderInterface> {
        private final ApplicationComponent applicationComponent;

        OrderInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public OrderInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.orderInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Backs documentRetroRepositoryProvider. FileVideosPresenter instead gets a
     * DocumentRetroRepository built on a direct applicationComponent.documentInterface() call.
     */
    private static class DocumentInterfaceProvider implements Provider<DocumentInterface> {
        private final ApplicationComponent applicationComponent;

        DocumentInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DocumentInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.documentInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class RepairTaskInterfaceProvider implements Provider<RepairTaskInterface> {
        private final ApplicationComponent applicationComponent;

        RepairTaskInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RepairTaskInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.repairTaskInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class CompanyInterfaceProvider implements Provider<CompanyInterface> {
        private final ApplicationComponent applicationComponent;

        CompanyInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CompanyInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.companyInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class EnvironmentInterfaceProvider implements Provider<EnvironmentInterface> {
        private final ApplicationComponent applicationComponent;

        EnvironmentInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public EnvironmentInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.environmentInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class AwsInterfaceProvider implements Provider<AwsInterface> {
        private final ApplicationComponent applicationComponent;

        AwsInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AwsInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.awsInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class StatusInterfaceProvider implements Provider<StatusInterface> {
        private final ApplicationComponent applicationComponent;

        StatusInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StatusInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.statusInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class StopReasonsInterfaceProvider implements Provider<StopReasonsInterface> {
        private final ApplicationComponent applicationComponent;

        StopReasonsInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StopReasonsInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.stopReasonsInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class DayColourInterfaceProvider implements Provider<DayColourInterface> {
        private final ApplicationComponent applicationComponent;

        DayColourInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DayColourInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.dayColourInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class LogInterfaceProvider implements Provider<LogInterface> {
        private final ApplicationComponent applicationComponent;

        LogInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public LogInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.logInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class UpdateInterfaceProvider implements Provider<UpdateInterface> {
        private final ApplicationComponent applicationComponent;

        UpdateInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UpdateInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.updateInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class ServerTimeInterfaceProvider implements Provider<ServerTimeInterface> {
        private final ApplicationComponent applicationComponent;

        ServerTimeInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ServerTimeInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.serverTimeInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Supplies CommunicationInterface from applicationComponent.notificationInterface(). The inner
     * injectors make the same call directly every time they build a CommunicationRetroRepository.
     */
    private static class NotificationInterfaceProvider implements Provider<CommunicationInterface> {
        private final ApplicationComponent applicationComponent;

        NotificationInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CommunicationInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.notificationInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class PlanningInterfaceProvider implements Provider<PlanningInterface> {
        private final ApplicationComponent applicationComponent;

        PlanningInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PlanningInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.planningInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Read by fileRetroRepositoryProvider, and also passed without a repository around it to
     * RetroDocumentModel_Factory.
     */
    private static class FileInterfaceProvider implements Provider<FileInterface> {
        private final ApplicationComponent applicationComponent;

        FileInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public FileInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.fileInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class RepairActivityGroupInterfaceProvider
            implements Provider<RepairActivityGroupInterface> {
        private final ApplicationComponent applicationComponent;

        RepairActivityGroupInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RepairActivityGroupInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.repairActivityGroupInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Passed both to the repair activity repository factory and, without a repository around it,
     * to RetroDocumentModel_Factory.
     */
    private static class RepairActivityInterfaceProvider implements Provider<RepairActivityInterface> {
        private final ApplicationComponent applicationComponent;

        RepairActivityInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RepairActivityInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.repairActivityInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class DateUtilsProvider implements Provider<DateUtils> {
        private final ApplicationComponent applicationComponent;

        DateUtilsProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DateUtils get() {
            return Preconditions.checkNotNull(this.applicationComponent.dateUtils(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Returns whatever Context applicationComponent.context() yields on each call. This class
     * never stores a Context itself.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ContextProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.applicationComponent.context(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class ConfigInterfaceProvider implements Provider<ConfigInterface> {
        private final ApplicationComponent applicationComponent;

        ConfigInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ConfigInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.configInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class LoginInterfaceProvider implements Provider<LoginInterface> {
        private final ApplicationComponent applicationComponent;

        LoginInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public LoginInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.loginInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class PersonnelInterfaceProvider implements Provider<PersonnelInterface> {
        private final ApplicationComponent applicationComponent;

        PersonnelInterfaceProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PersonnelInterface get() {
            return Preconditions.checkNotNull(this.applicationComponent.personnelInterface(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Each get returns applicationComponent.eventBus(). Presenters given this provider and screens
     * given eventBus() directly share a bus only if the application component returns the same
     * instance each time.
     */
    private static class EventBusProvider implements Provider<RxEventBus> {
        private final ApplicationComponent applicationComponent;

        EventBusProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RxEventBus get() {
            return Preconditions.checkNotNull(this.applicationComponent.eventBus(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    private static class ErrorUtilsProvider implements Provider<ErrorUtils> {
        private final ApplicationComponent applicationComponent;

        ErrorUtilsProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ErrorUtils get() {
            return Preconditions.checkNotNull(this.applicationComponent.errorUtils(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Provides preferences utilities.
     */
    private static class PreferencesUtilProvider implements Provider<PreferencesUtil> {
        private final ApplicationComponent applicationComponent;

        /**
         * @param applicationComponent the application component
         */
        PreferencesUtilProvider(final ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * @return returns application preferences utils
         */
        @Override
        public PreferencesUtil get() {
            // The two literals are joined at compile time, so the message matches the single
            // literal used in the inner injectors.
            return Preconditions.checkNotNull(this.applicationComponent.preferencesUtil(),
                    "Cannot return null from " + "a non-@Nullable component method");
        }
    }

    /**
     * Builder for component.
     */
    public static final class Builder {

        /**
         * Null until applicationComponent(...) is called. build checks it before constructing
         * anything.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        /**
         * public api build object
         *
         * @return component
         */
        public ConfigPersistentComponent build() {
            // Fails fast with IllegalStateException naming ApplicationComponent when the setter
            // was never called. The constructor therefore never sees a null component.
            if (this.applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Each call constructs a new component with its own memoized presenters. Calling build
            // twice on one builder yields two components that share only the application
            // component.
            return new DaggerConfigPersistentComponent(this);
        }

        /**
         * @param applicationComponent interface
         * @return builder
         */
        public Builder applicationComponent(final ApplicationComponent applicationComponent) {
            // A null argument throws NullPointerException here rather than at build. A second call
            // replaces the earlier component.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Non-static, so it reads the outer component's provider fields and applicationComponent. All
     * activity components from one outer instance therefore receive the same memoized presenters.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

        private final ActivityModule activityModule;

        /**
         * A null module is rejected with NullPointerException when the component is created.
         */
        private ActivityComponentImpl(final ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
        }

        /**
         * Every inject overload delegates to a private helper and discards the helper's return
         * value, which is the same instance. The overload used is chosen by the argument's static
         * type.
         */
        @Override
        public void inject(final SplashActivity activity) {
            injectSplashActivity(activity);
        }

        @Override
        public void inject(final LoginActivity activity) {
            injectLoginActivity(activity);
        }

        @Override
        public void inject(final OverviewActivity activity) {
            injectOverviewActivity(activity);
        }

        @Override
        public void inject(final FileActivity activity) {
            injectFileActivity(activity);
        }

        @Override
        public void inject(final ActiveFilesActivity activity) {
            injectActiveFilesActivity(activity);
        }

        @Override
        public void inject(final PlannedTasksActivity activity) {
            injectPlannedTasksActivity(activity);
        }

        @Override
        public void inject(final ImageViewerActivity activity) {
            injectImageViewerActivity(activity);
        }

        @Override
        public void inject(final RequestOrderActivity activity) {
            injectRequestOrderActivity(activity);
        }

        @Override
        public void inject(final TaskActivity activity) {
            injectTaskActivity(activity);
        }

        @Override
        public void inject(final ActiveActivityPictureActivityPictures activity) {
            injectActiveActivityPictureActivityPictures(activity);
        }

        @Override
        public void inject(final ActiveActivityCommentActivity activity) {
            injectActiveActivityCommentActivity(activity);
        }

        @Override
        public void inject(final PinPadActivity activity) {
            injectPinPadActivity(activity);
        }

        @Override
        public void inject(final DocumentActivity activity) {
            injectDocumentActivity(activity);
        }

        @Override
        public void inject(final OfflineActivity activity) {
            injectOfflineActivity(activity);
        }

        @Override
        public void inject(final MultipleStopActivity activity) {
            injectMultipleStopActivity(activity);
        }

        @Override
        public void inject(final FileEditActivity activity) {
            injectFileEditActivity(activity);
        }

        @Override
        public void inject(final ChecklistCommentActivity activity) {
            injectChecklistCommentActivity(activity);
        }

        @Override
        public void inject(OrderLineActivity activity) {
            injectOrderLineActivity(activity);
        }

        @Override
        public void inject(LocationsActivity activity) {
            injectLocationsActivity(activity);
        }

        @Override
        public void inject(CameraActivity activity) {
            injectCameraActivity(activity);
        }

        @Override
        public void inject(CommunicationActivity activity) {
            injectCommunicationActivity(activity);
        }

        @Override
        public void inject(NewCommunicationActivity activity) {
            injectNewCommunicationActivity(activity);
        }

        @Override
        public void inject(ImageEditorActivity activity) {
            injectImageEditorActivity(activity);
        }

        @Override
        public void inject(VideoActivity activity) {
            injectVideoActivity(activity);
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        /**
         * Completes a SplashPresenter that was constructed outside this method by setting its
         * config repository. A new ConfigRetroRepository is made for each presenter.
         */
        private SplashPresenter injectSplashPresenter(final SplashPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(
                    instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Each activity injector first sets the three BaseActivity fields and only then the
         * activity's own fields. The three fields are preferences from the application component
         * and a new RealmDocumentRepository and RealmAccountRepository.
         */
        private SplashActivity injectSplashActivity(final SplashActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // SplashPresenter is built per injection with preferences and its own
            // RealmAccountRepository, separate from the one just given to the activity.
            // injectSplashPresenter then sets its config repository.
            SplashActivity_MembersInjector.injectSplashPresenter(instance, injectSplashPresenter(
                    SplashPresenter_Factory.newSplashPresenter(
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent
                                    .preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"),
                    new RealmAccountRepository())));
            return instance;
        }

        /**
         * LoginActivity gets the shared LoginPresenter and, besides the base fields, a second
         * preferences field of its own.
         */
        private LoginActivity injectLoginActivity(final LoginActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // This is the memoized LoginPresenter, the same object for every LoginActivity
            // injected through this outer component.
            LoginActivity_MembersInjector.injectLoginPresenter(instance,
                    DaggerConfigPersistentComponent.this.loginPresenterProvider.get());
            // LoginActivity has its own preferences field as well as the BaseActivity one. Each is
            // filled by a separate applicationComponent.preferencesUtil() call.
            LoginActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Completes an adapter constructed with preferences by setting two fields. One is a
         * RepairActivityRetroRepository over the repair activity interface and the other a
         * RealmFileRepository over the context, both new for each adapter.
         */
        private ActiveActivityAdapter injectActiveActivityAdapter(
                final ActiveActivityAdapter instance) {
            ActiveActivityAdapter_MembersInjector.injectRepairActivityRetroRepository(instance,
                    new RepairActivityRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .repairActivityInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            ActiveActivityAdapter_MembersInjector.injectFileRepository(instance,
                    new RealmFileRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * OverviewActivity receives four collaborators with different lifetimes: a memoized
         * presenter, a memoized active files adapter, and two adapters built fresh for this
         * injection.
         */
        private OverviewActivity injectOverviewActivity(final OverviewActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            OverviewActivity_MembersInjector.injectOverviewPresenter(instance,
                    DaggerConfigPersistentComponent.this.overviewPresenterProvider.get());
            // This is a shared instance: ActiveFilesActivity receives this same adapter from
            // activeFilesAdapterProvider.
            OverviewActivity_MembersInjector.injectActiveFilesAdapter(instance,
                    DaggerConfigPersistentComponent.this.activeFilesAdapterProvider.get());
            // A new PlannedTasksAdapter is made for each OverviewActivity, distinct from the one
            // PlannedTasksActivity gets.
            OverviewActivity_MembersInjector.injectPlannedTasksAdapter(instance,
                    new PlannedTasksAdapter(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method")));
            // The adapter is constructed with preferences and then member-injected by
            // injectActiveActivityAdapter. The activity receives it with all its fields set.
            OverviewActivity_MembersInjector.injectActiveActivityAdapter(instance,
                    injectActiveActivityAdapter(ActiveActivityAdapter_Factory.newActiveActivityAdapter(
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent
                                    .preferencesUtil(),
                            "Cannot return null from a"
                                    + " non-@Nullable component method"))));
            return instance;
        }

        /**
         * FileActivity gets the memoized FilePresenter shared with FileCommunicationFragment and
         * DocumentPresenter, plus a FileUtil of its own.
         */
        private FileActivity injectFileActivity(final FileActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            FileActivity_MembersInjector.injectFilePresenter(instance,
                    DaggerConfigPersistentComponent.this.filePresenterProvider.get());
            // A new FileUtil built from the same four application-component values that
            // FileUtil_Factory uses. It is not taken from fileUtilProvider.
            FileActivity_MembersInjector.injectFileUtil(instance, new FileUtil(
                            Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.dateUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Both the presenter and the adapter come from memoized providers. The adapter is the one
         * OverviewActivity also holds.
         */
        private ActiveFilesActivity injectActiveFilesActivity(final ActiveFilesActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            ActiveFilesActivity_MembersInjector.injectActiveFilesPresenter(instance,
                    DaggerConfigPersistentComponent.this.activeFilesPresenterProvider.get());
            // Same adapter object as the OverviewActivity field, because both read
            // activeFilesAdapterProvider.
            ActiveFilesActivity_MembersInjector.injectActiveFilesAdapter(instance,
                    DaggerConfigPersistentComponent.this.activeFilesAdapterProvider.get());
            return instance;
        }

        /**
         * The presenter is memoized, while the PlannedTasksAdapter is built new for each injection
         * with only preferences.
         */
        private PlannedTasksActivity injectPlannedTasksActivity(final PlannedTasksActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            PlannedTasksActivity_MembersInjector.injectPlannedTasksPresenter(instance,
                    DaggerConfigPersistentComponent.this.plannedTasksPresenterProvider.get());
            PlannedTasksActivity_MembersInjector.injectPlannedTasksAdapter(instance,
                    new PlannedTasksAdapter(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on an ImageViewerPresenter that was built per
         * injection.
         */
        private ImageViewerPresenter injectImageViewerPresenter(final ImageViewerPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * The adapter comes from the memoized provider, while the presenter is built fresh.
         * Reinjecting the screen therefore keeps the adapter and replaces the presenter.
         */
        private ImageViewerActivity injectImageViewerActivity(final ImageViewerActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            ImageViewerActivity_MembersInjector.injectImageViewerAdapter(instance,
                    DaggerConfigPersistentComponent.this.imageViewerAdapterProvider.get());
            // ImageViewerPresenter is built per injection from the event bus, error utils and a
            // new RealmDocumentRepository, and is then given its config repository.
            ImageViewerActivity_MembersInjector.injectImageViewerPresenter(instance,
                    injectImageViewerPresenter(ImageViewerPresenter_Factory.newImageViewerPresenter(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .errorUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            new RealmDocumentRepository())));
            return instance;
        }

        /**
         * Besides the base fields, the activity receives only the memoized RequestOrderPresenter.
         */
        private RequestOrderActivity injectRequestOrderActivity(final RequestOrderActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            RequestOrderActivity_MembersInjector.injectRequestOrderPresenter(instance,
                    DaggerConfigPersistentComponent.this.requestOrderPresenterProvider.get());
            return instance;
        }

        /**
         * Besides the base fields, the activity receives only the memoized TaskPresenter.
         */
        private TaskActivity injectTaskActivity(final TaskActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            TaskActivity_MembersInjector.injectTaskPresenter(instance,
                    DaggerConfigPersistentComponent.this.taskPresenterProvider.get());
            return instance;
        }

        /**
         * Besides the base fields, the activity receives the memoized
         * ActiveActivityPicturesPresenter, whose FileUtil came from fileUtilProvider.
         */
        private ActiveActivityPictureActivityPictures injectActiveActivityPictureActivityPictures(
                final ActiveActivityPictureActivityPictures instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            ActiveActivityPictureActivityPictures_MembersInjector.injectActiveActivityPicturesPresenter(
                    instance,
                    DaggerConfigPersistentComponent.this.activeActivityPicturesPresenterProvider.get());
            return instance;
        }

        /**
         * Besides the base fields, the activity receives the memoized
         * ActiveActivityCommentPresenter.
         */
        private ActiveActivityCommentActivity injectActiveActivityCommentActivity(
                final ActiveActivityCommentActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            ActiveActivityCommentActivity_MembersInjector.injectActiveActivityCommentPresenter(instance,
                    DaggerConfigPersistentComponent.this.activeActivityCommentPresenterProvider.get());
            return instance;
        }

        /**
         * Besides the base fields, the activity receives the memoized PinPadPresenter.
         */
        private PinPadActivity injectPinPadActivity(final PinPadActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            PinPadActivity_MembersInjector.injectPinPadPresenter(instance,
                    DaggerConfigPersistentComponent.this.pinPadPresenterProvider.get());
            return instance;
        }

        /**
         * DocumentActivity gets the memoized DocumentPresenter and a FileUtil built with new. That
         * FileUtil is separate from the one the presenter received through fileUtilProvider.
         */
        private DocumentActivity injectDocumentActivity(final DocumentActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // DocumentPresenter is memoized and was built with filePresenterProvider, so it can
            // reach the same FilePresenter that FileActivity holds.
            DocumentActivity_MembersInjector.injectDocumentPresenter(instance,
                    DaggerConfigPersistentComponent.this.documentPresenterProvider.get());
            DocumentActivity_MembersInjector.injectFileUtil(instance, new FileUtil(
                            Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.dateUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Besides the base fields, the activity receives the memoized OfflinePresenter.
         */
        private OfflineActivity injectOfflineActivity(final OfflineActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            OfflineActivity_MembersInjector.injectOfflinePresenter(instance,
                    DaggerConfigPersistentComponent.this.offlinePresenterProvider.get());
            return instance;
        }

        /**
         * MultipleStopActivity receives the memoized presenter and, after it, a preferences field
         * of its own.
         */
        private MultipleStopActivity injectMultipleStopActivity(final MultipleStopActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            MultipleStopActivity_MembersInjector.injectMultipleStopPresenter(instance,
                    DaggerConfigPersistentComponent.this.multipleStopPresenterProvider.get());
            // This is a second preferences field, separate from the BaseActivity one. Each is
            // filled by its own applicationComponent.preferencesUtil() call.
            MultipleStopActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Besides the base fields, the activity receives the memoized FileEditPresenter.
         */
        private FileEditActivity injectFileEditActivity(final FileEditActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            FileEditActivity_MembersInjector.injectFileEditPresenter(instance,
                    DaggerConfigPersistentComponent.this.fileEditPresenterProvider.get());
            return instance;
        }

        /**
         * Sets the config repository on a ChecklistCommentPresenter built with no arguments.
         */
        private ChecklistCommentPresenter injectChecklistCommentPresenter(
                final ChecklistCommentPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        private ChecklistCommentActivity injectChecklistCommentActivity(
                final ChecklistCommentActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // The presenter is constructed through a no-argument factory method, so the config
            // repository set by injectChecklistCommentPresenter is the only dependency it receives
            // here.
            ChecklistCommentActivity_MembersInjector.injectChecklistCommentPresenter(instance,
                    injectChecklistCommentPresenter(
                            ChecklistCommentPresenter_Factory.newChecklistCommentPresenter()));
            return instance;
        }

        /**
         * Besides the base fields, the activity receives the memoized OrderLinePresenter, which
         * OrderLineDialog also receives.
         */
        private OrderLineActivity injectOrderLineActivity(OrderLineActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            OrderLineActivity_MembersInjector.injectOrderLinePresenter(instance,
                    DaggerConfigPersistentComponent.this.orderLinePresenterProvider.get());
            return instance;
        }

        /**
         * Sets a new Realm location repository and a new LocationRetroRepository over
         * applicationComponent.locationInterface(). These are separate from the repositories
         * inside LocationsPresenter.
         */
        private LocationsDataHelper injectLocationsDataHelper(LocationsDataHelper instance) {
            LocationsDataHelper_MembersInjector.injectRealmLocationRepository(instance,
                    new RealmLocationRepository());
            LocationsDataHelper_MembersInjector.injectRetrofitLocationRepository(instance,
                    new LocationRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .locationInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * LocationsActivity gets the memoized LocationsPresenter and a LocationsDataHelper built
         * fresh for each injection.
         */
        private LocationsActivity injectLocationsActivity(LocationsActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            LocationsActivity_MembersInjector.injectLocationsPresenter(instance,
                    DaggerConfigPersistentComponent.this.locationsPresenterProvider.get());
            // The helper comes from a no-argument factory method and is completed by
            // injectLocationsDataHelper. Each LocationsActivity gets its own.
            LocationsActivity_MembersInjector.injectLocationsDataHelper(instance,
                    injectLocationsDataHelper(LocationsDataHelper_Factory.newLocationsDataHelper()));
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on a CameraPresenter built per injection.
         */
        private CameraPresenter injectCameraPresenter(final CameraPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * CameraActivity ends up with two separate FileUtil objects, one inside its presenter and
         * one in its own field, and preferences filled in three places.
         */
        private CameraActivity injectCameraActivity(CameraActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // CameraPresenter is given, in positional order, new Realm document and activity
            // repositories, preferences, its own FileUtil and error utils. Its config repository
            // is set afterwards.
            CameraActivity_MembersInjector.injectCameraPresenter(instance, injectCameraPresenter(
                            CameraPresenter_Factory.newCameraPresenter(new RealmDocumentRepository(),
                                    new RealmActivityRepository(),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .preferencesUtil(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    new FileUtil(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .context(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .preferencesUtil(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .dateUtils(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .errorUtils(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method"))));
            // A second FileUtil for the activity's own field, separate from the presenter's.
            CameraActivity_MembersInjector.injectFileUtil(instance,
                    new FileUtil(
                            Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.context(),
                            "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.dateUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            // CameraActivity's own preferences field, filled in addition to the BaseActivity one.
            CameraActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on a CommunicationPresenter. Every screen and adapter
         * that needs a CommunicationPresenter gets one built this way.
         */
        private CommunicationPresenter injectCommunicationPresenter(
                final CommunicationPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * No part of CommunicationActivity comes from a memoized provider. Each injection builds
         * its presenter, adapter and CompareUtils from scratch out of application component
         * values.
         */
        private CommunicationActivity injectCommunicationActivity(
                final CommunicationActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // The activity's presenter gets new Realm communication, account, personnel and file
            // repositories and a new CommunicationRetroRepository over notificationInterface(),
            // together with preferences, error utils and the event bus.
            CommunicationActivity_MembersInjector.injectCommunicationPresenter(instance,
                    injectCommunicationPresenter(
                            CommunicationPresenter_Factory.newCommunicationPresenter(
                                    new RealmCommunicationRepository(),
                                    new CommunicationRetroRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .notificationInterface(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    new RealmAccountRepository(), new RealmPersonnelRepository(),
                                    new RealmFileRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .preferencesUtil(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                            "Cannot return null from a non-@Nullable component method"))));
            // The adapter is given a CommunicationPresenter of its own, built the same way as the
            // activity's but a separate object. State held by the activity's presenter is
            // therefore not seen through the adapter's.
            CommunicationActivity_MembersInjector.injectCommunicationAdapter(instance,
                    new FileCommunicationAdapter(
                            new RealmFileRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new CommunicationRetroRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .notificationInterface(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new FileRetroRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .fileInterface(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new RealmAccountRepository(), new RealmCommunicationRepository(),
                            injectCommunicationPresenter(
                                    CommunicationPresenter_Factory.newCommunicationPresenter(
                                            new RealmCommunicationRepository(),
                                            new CommunicationRetroRepository(
                                                    Preconditions.checkNotNull(
                                                            DaggerConfigPersistentComponent.this
                                                                    .applicationComponent
                                                                    .notificationInterface(),
                                                            "Cannot return null from a non-@Nullable component method")),
                                            new RealmAccountRepository(),
                                            new RealmPersonnelRepository(),
                                            new RealmFileRepository(
                                                    Preconditions.checkNotNull(
                                                            DaggerConfigPersistentComponent.this
                                                                    .applicationComponent
                                                                    .context(),
                                                            "Cannot return null from a non-@Nullable component method")),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this
                                                            .applicationComponent.preferencesUtil(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this
                                                            .applicationComponent.errorUtils(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                                    "Cannot return null from a non-@Nullable component method"))),
                            new CompareUtils(new CommunicationRetroRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .notificationInterface(),
                                            "Cannot return null from a non-@Nullable component method")),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                            "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            // This CompareUtils is separate from the one passed into the adapter; each wraps its
            // own CommunicationRetroRepository.
            CommunicationActivity_MembersInjector.injectCompareUtils(instance,
                    new CompareUtils(new CommunicationRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .notificationInterface(),
                                    "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            // The error utils and event bus are also set directly on the activity, in addition to
            // the copies inside the presenter and adapter.
            CommunicationActivity_MembersInjector.injectErrorUtils(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                            "Cannot return null from a non-@Nullable component method"));
            CommunicationActivity_MembersInjector.injectRxEventBus(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * NewCommunicationActivity receives only the base fields and a CommunicationPresenter
         * built fresh for each injection.
         */
        private NewCommunicationActivity injectNewCommunicationActivity(
                final NewCommunicationActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // The presenter is built the same way as CommunicationActivity's, but it is a separate
            // object for each injection.
            NewCommunicationActivity_MembersInjector.injectCommunicationPresenter(instance,
                    injectCommunicationPresenter(
                            CommunicationPresenter_Factory.newCommunicationPresenter(
                                    new RealmCommunicationRepository(),
                                    new CommunicationRetroRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .notificationInterface(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    new RealmAccountRepository(), new RealmPersonnelRepository(),
                                    new RealmFileRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .preferencesUtil(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                            "Cannot return null from a non-@Nullable component method"))));
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on an ImageEditorPresenter built per injection.
         */
        private ImageEditorPresenter injectImageEditorPresenter(final ImageEditorPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Besides the base fields, the activity receives an ImageEditorPresenter built fresh with
         * its own FileUtil.
         */
        private ImageEditorActivity injectImageEditorActivity(final ImageEditorActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // The positional arguments are the event bus, a new RealmDocumentRepository, error
            // utils, a new FileUtil and preferences, in that order.
            ImageEditorActivity_MembersInjector.injectPresenter(instance,
                    injectImageEditorPresenter(ImageEditorPresenter_Factory.newImageEditorPresenter(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                    "Cannot return null from a non-@Nullable component method"),
                            new RealmDocumentRepository(),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .errorUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            new FileUtil(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .context(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .preferencesUtil(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .dateUtils(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method"))));
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on a VideoPresenter built per injection.
         */
        private VideoPresenter injectVideoPresenter(final VideoPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * VideoActivity gets a fresh presenter, its own preferences field, and a FileUtil built
         * with new.
         */
        private VideoActivity injectVideoActivity(VideoActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            // The presenter takes a new RealmDocumentRepository, preferences and error utils. It
            // is not memoized, so each VideoActivity has its own.
            VideoActivity_MembersInjector.injectVideoPresenter(instance, injectVideoPresenter(
                            VideoPresenter_Factory.newVideoPresenter(new RealmDocumentRepository(),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .preferencesUtil(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method"))));
            // VideoActivity's own preferences field, filled in addition to the BaseActivity one.
            VideoActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(
                            DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            // A FileUtil built from the four application-component values, not from
            // fileUtilProvider.
            VideoActivity_MembersInjector.injectFileUtil(instance,
                    new FileUtil(
                            Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.context(),
                            "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.dateUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Sets only the three BaseActivity fields; SettingsActivity receives nothing else.
         */
        private SettingsActivity injectSettingsActivity(final SettingsActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesUtil(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.preferencesUtil(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectRealmDocumentRepository(instance,
                    new RealmDocumentRepository());
            BaseActivity_MembersInjector.injectRealmAccountRepository(instance, new RealmAccountRepository());
            return instance;
        }
    }

    /**
     * An inner class like ActivityComponentImpl, so fragments injected here share memoized
     * presenters with activities from the same outer component.
     */
    private final class FragmentComponentImpl implements FragmentComponent {

        private final FragmentModule fragmentModule;

        /**
         * A null module is rejected with NullPointerException when the component is created.
         */
        private FragmentComponentImpl(final FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
        }

        /**
         * Fragment injectors set only the fragment's own fields. Nothing here corresponds to the
         * BaseActivity fields that activities receive.
         */
        @Override
        public void inject(final FileDetailsFragment fileDetailsFragment) {
            injectFileDetailsFragment(fileDetailsFragment);
        }

        @Override
        public void inject(final FilePicturesFragment filePicturesFragment) {
            injectFilePicturesFragment(filePicturesFragment);
        }

        @Override
        public void inject(final FileVideosFragment fileVideosFragment) {
            injectFileVideosFragment(fileVideosFragment);
        }

        @Override
        public void inject(final FileOrdersFragment fileOrdersFragment) {
            injectFileOrdersFragment(fileOrdersFragment);
        }

        @Override
        public void inject(final OrderLineDialog orderLineDialog) {
            injectOrderLineDialog(orderLineDialog);
        }

        @Override
        public void inject(final FileCommentsFragment fileCommentsFragment) {
            injectFileCommentsFragment(fileCommentsFragment);
        }

        @Override
        public void inject(final FileDocumentsFragment fileDocumentsFragment) {
            injectFileDocumentsFragment(fileDocumentsFragment);
        }

        @Override
        public void inject(final FileChecklistFragment fileChecklistFragment) {
            injectFileChecklistFragment(fileChecklistFragment);
        }

        @Override
        public void inject(final FileCommunicationFragment fileCommunicationFragment) {
            injectFileCommunicationFragment(fileCommunicationFragment);
        }

        @Override
        public void inject(ClaimedHoursFragment claimedHoursFragment) {
            injectClaimedHoursFragment(claimedHoursFragment);
        }

        /**
         * FileDetailsFragment mixes lifetimes. The presenter and the RepairTaskAdapter are
         * memoized, while the PersonnelAbilityAdapter and the RepairActivityRetroRepository are
         * new for each injection.
         */
        private FileDetailsFragment injectFileDetailsFragment(
                final FileDetailsFragment instance) {
            FileDetailsFragment_MembersInjector.injectFileDetailsPresenter(instance,
                    DaggerConfigPersistentComponent.this.fileDetailsPresenterProvider.get());
            // A new PersonnelAbilityAdapter built with preferences for each fragment.
            FileDetailsFragment_MembersInjector.injectPersonnelAbilityAdapter(instance,
                    new PersonnelAbilityAdapter(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method")));
            // The shared RepairTaskAdapter, the same object in every FileDetailsFragment from this
            // component.
            FileDetailsFragment_MembersInjector.injectRepairTaskAdapter(instance,
                    DaggerConfigPersistentComponent.this.repairTaskAdapterProvider.get());
            // A new repository over applicationComponent.repairActivityInterface(), not the one
            // that the memoized presenters received from repairActivityRetroRepositoryProvider.
            FileDetailsFragment_MembersInjector.injectRepairActivityRetroRepository(instance,
                    new RepairActivityRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .repairActivityInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * Receives only the memoized FilePicturesPresenter.
         */
        private FilePicturesFragment injectFilePicturesFragment(
                final FilePicturesFragment instance) {
            FilePicturesFragment_MembersInjector.injectFilePicturesPresenter(instance,
                    DaggerConfigPersistentComponent.this.filePicturesPresenterProvider.get());
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on a FileVideosPresenter built per injection.
         */
        private FileVideosPresenter injectFileVideosPresenter(
                final FileVideosPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * The presenter takes a new RealmDocumentRepository, a DocumentRetroRepository over
         * documentInterface(), preferences, error utils and the event bus. It is not memoized.
         */
        private FileVideosFragment injectFileVideosFragment(final FileVideosFragment instance) {
            FileVideosFragment_MembersInjector.injectPresenter(instance,
                    injectFileVideosPresenter(FileVideosPresenter_Factory.newFileVideosPresenter(
                            new RealmDocumentRepository(),
                            new DocumentRetroRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .documentInterface(),
                                            "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .preferencesUtil(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .errorUtils(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                    "Cannot return null from a non-@Nullable component method"))));
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on a FileOrdersPresenter built per injection.
         */
        private FileOrdersPresenter injectFileOrdersPresenter(final FileOrdersPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * The presenter is built fresh with a new RealmFileRepository over the context, a new
         * RealmOrderRepository and error utils.
         */
        private FileOrdersFragment injectFileOrdersFragment(final FileOrdersFragment instance) {
            FileOrdersFragment_MembersInjector.injectFileOrdersPresenter(instance,
                    injectFileOrdersPresenter(FileOrdersPresenter_Factory.newFileOrdersPresenter(
                            new RealmFileRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .context(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new RealmOrderRepository(),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .errorUtils(),
                                    "Cannot return null from a non-@Nullable component method"))));
            return instance;
        }

        /**
         * Receives the memoized OrderLinePresenter, the same object that OrderLineActivity gets
         * from this outer component.
         */
        private OrderLineDialog injectOrderLineDialog(final OrderLineDialog instance) {
            OrderLineDialog_MembersInjector.injectOrderLinePresenter(instance,
                    DaggerConfigPersistentComponent.this.orderLinePresenterProvider.get());
            return instance;
        }

        /**
         * Both the presenter and the adapter are memoized, so every FileCommentsFragment from this
         * component shares them.
         */
        private FileCommentsFragment injectFileCommentsFragment(final FileCommentsFragment instance) {
            FileCommentsFragment_MembersInjector.injectFileCommentsPresenter(instance,
                    DaggerConfigPersistentComponent.this.fileCommentsPresenterProvider.get());
            FileCommentsFragment_MembersInjector.injectCommentsAdapter(instance,
                    DaggerConfigPersistentComponent.this.commentsAdapterProvider.get());
            return instance;
        }

        /**
         * The presenter is memoized, while the FileDocumentAdapter is built new with no arguments
         * for each fragment.
         */
        private FileDocumentsFragment injectFileDocumentsFragment(
                final FileDocumentsFragment instance) {
            FileDocumentsFragment_MembersInjector.injectFileDocumentsPresenter(instance,
                    DaggerConfigPersistentComponent.this.fileDocumentsPresenterProvider.get());
            // A new FileDocumentAdapter for each fragment, created without dependencies.
            FileDocumentsFragment_MembersInjector.injectFileDocumentAdapter(instance,
                    new FileDocumentAdapter());
            return instance;
        }

        /**
         * Sets a new ConfigRetroRepository on a FileChecklistPresenter built per injection.
         */
        private FileChecklistPresenter injectFileChecklistPresenter(
                final FileChecklistPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * FileChecklistPresenter is built fresh from eleven positional arguments. Its two
         * checklist repositories each make their own checkListInterface() call, and its
         * FileRetroRepository comes from a direct fileInterface() call.
         */
        private FileChecklistFragment injectFileChecklistFragment(
                final FileChecklistFragment instance) {
            FileChecklistFragment_MembersInjector.injectFileChecklistPresenter(instance,
                    injectFileChecklistPresenter(
                            FileChecklistPresenter_Factory.newFileChecklistPresenter(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .eventBus(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    new RealmAccountRepository(),
                                    new RealmFileRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .context(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .preferencesUtil(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    new RealmCheckListLineRepository(),
                                    new RealmCheckListLineFileRepository(),
                                    new CheckListLineFileRetroRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .checkListInterface(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    new CheckListLineRetroRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .checkListInterface(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    new FileRetroRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this.applicationComponent
                                                            .fileInterface(),
                                                    "Cannot return null from a non-@Nullable component method")))));
            return instance;
        }

        /**
         * The same steps as the activity component's injectCommunicationPresenter, kept as a
         * separate private helper for the fragment component.
         */
        private CommunicationPresenter injectCommunicationPresenter(
                final CommunicationPresenter instance) {
            BasePresenter_MembersInjector.injectConfigRetroRepository(instance,
                    new ConfigRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .configInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            return instance;
        }

        /**
         * FileCommunicationFragment combines two memoized presenters with an adapter and
         * CompareUtils built fresh for each injection.
         */
        private FileCommunicationFragment injectFileCommunicationFragment(
                final FileCommunicationFragment instance) {
            // The memoized FilePresenter, the same object FileActivity receives from this outer
            // component.
            FileCommunicationFragment_MembersInjector.injectFilePresenter(instance,
                    DaggerConfigPersistentComponent.this.filePresenterProvider.get());
            // The memoized FileCommunicationPresenter built in initialize2.
            FileCommunicationFragment_MembersInjector.injectFileCommsPresenter(instance,
                    DaggerConfigPersistentComponent.this.fileCommunicationPresenterProvider.get());
            // The adapter carries its own CommunicationPresenter, built with new, rather than the
            // memoized FileCommunicationPresenter the fragment also holds.
            FileCommunicationFragment_MembersInjector.injectFileCommunicationAdapter(instance,
                    new FileCommunicationAdapter(
                            new RealmFileRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent.context(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new CommunicationRetroRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .notificationInterface(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new FileRetroRepository(
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .fileInterface(),
                                            "Cannot return null from a non-@Nullable component method")),
                            new RealmAccountRepository(), new RealmCommunicationRepository(),
                            injectCommunicationPresenter(
                                    CommunicationPresenter_Factory.newCommunicationPresenter(
                                            new RealmCommunicationRepository(),
                                            new CommunicationRetroRepository(
                                                    Preconditions.checkNotNull(
                                                            DaggerConfigPersistentComponent.this
                                                                    .applicationComponent
                                                                    .notificationInterface(),
                                                            "Cannot return null from a non-@Nullable component method")),
                                            new RealmAccountRepository(),
                                            new RealmPersonnelRepository(),
                                            new RealmFileRepository(
                                                    Preconditions.checkNotNull(
                                                            DaggerConfigPersistentComponent.this
                                                                    .applicationComponent
                                                                    .context(),
                                                            "Cannot return null from a non-@Nullable component method")),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this
                                                            .applicationComponent.preferencesUtil(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this
                                                            .applicationComponent.errorUtils(),
                                                    "Cannot return null from a non-@Nullable component method"),
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this
                                                            .applicationComponent.eventBus(),
                                                    "Cannot return null from a non-@Nullable component method"))),
                            new CompareUtils(
                                    new CommunicationRetroRepository(
                                            Preconditions.checkNotNull(
                                                    DaggerConfigPersistentComponent.this
                                                            .applicationComponent
                                                            .notificationInterface(),
                                                    "Cannot return null from a non-@Nullable component method")),
                                    Preconditions.checkNotNull(
                                            DaggerConfigPersistentComponent.this.applicationComponent
                                                    .errorUtils(),
                                            "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            // A CompareUtils separate from the one inside the adapter, wrapping its own
            // CommunicationRetroRepository.
            FileCommunicationFragment_MembersInjector.injectCompareUtils(instance, new CompareUtils(
                    new CommunicationRetroRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .notificationInterface(),
                                    "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                                    "Cannot return null from a non-@Nullable component method")));
            // The error utils and event bus are also set directly on the fragment, in addition to
            // the adapter's copies.
            FileCommunicationFragment_MembersInjector.injectErrorUtils(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.errorUtils(),
                            "Cannot return null from a non-@Nullable component method"));
            FileCommunicationFragment_MembersInjector.injectRxEventBus(instance,
                    Preconditions.checkNotNull(DaggerConfigPersistentComponent.this.applicationComponent.eventBus(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Reads applicationComponent.reportInterface() directly. No provider field in this class
         * supplies a report interface, so ReportRepository is built new for each fragment.
         */
        private ClaimedHoursFragment injectClaimedHoursFragment(final ClaimedHoursFragment instance) {
            ClaimedHoursFragment_MembersInjector.injectReportRepository(instance,
                    new ReportRepository(
                            Preconditions.checkNotNull(
                                    DaggerConfigPersistentComponent.this.applicationComponent
                                            .reportInterface(),
                                    "Cannot return null from a non-@Nullable component method")));
            // A new RealmAccountRepository for each fragment, created with no arguments.
            ClaimedHoursFragment_MembersInjector.injectRealmAccountRepository(instance,
                    new RealmAccountRepository());
            return instance;
        }
    }
}
