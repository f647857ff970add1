/*
 * Lists a separate inject overload for each screen class, in one interface. Each overload takes an
 * activity instance and returns nothing, so any effect of a call falls on the activity passed in
 * or on the implementing object. Nothing here fixes an order between the calls.
 * ConfigPersistentComponent.activityComponent returns this interface for a given ActivityModule.
 */
package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.ui.activeactivity.ActiveActivityCommentActivity;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityPictureActivityPictures;
import com.brivimex.atelier.ui.activefiles.ActiveFilesActivity;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.checklist.ChecklistCommentActivity;
import com.brivimex.atelier.ui.communication.CommunicationActivity;
import com.brivimex.atelier.ui.communication.NewCommunicationActivity;
import com.brivimex.atelier.ui.document.DocumentActivity;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.file.details.FileEditActivity;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.image.editor.ImageEditorActivity;
import com.brivimex.atelier.ui.locations.LocationsActivity;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.atelier.ui.overview.OverviewActivity;
import com.brivimex.atelier.ui.pad.PinPadActivity;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksActivity;
import com.brivimex.atelier.ui.requestorder.OrderLineActivity;
import com.brivimex.atelier.ui.requestorder.RequestOrderActivity;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.brivimex.atelier.ui.splash.SplashActivity;
import com.brivimex.atelier.ui.task.TaskActivity;
import com.brivimex.atelier.ui.videos.VideoActivity;

/**
 * The compiler picks an overload by the compile-time type of the argument. For example, a subclass
 * of TaskActivity resolves to inject(TaskActivity). An activity type with no matching overload
 * here fails to compile, so each new screen class needs its own method added.
 */
public interface ActivityComponent {
    void inject(ActiveActivityCommentActivity activeActivityCommentActivity);

    void inject(ActiveActivityPictureActivityPictures activeActivityPictureActivityPictures);

    void inject(ActiveFilesActivity activeFilesActivity);

    /**
     * CameraActivity, ImageViewerActivity and ImageEditorActivity each have their own overload. If
     * one of these classes extended another, the most specific overload would win at compile time.
     */
    void inject(CameraActivity cameraActivity);

    void inject(ChecklistCommentActivity checklistCommentActivity);

    void inject(CommunicationActivity communicationActivity);

    void inject(NewCommunicationActivity newCommunicationActivity);

    void inject(DocumentActivity documentActivity);

    void inject(FileActivity fileActivity);

    void inject(FileEditActivity fileEditActivity);

    void inject(ImageViewerActivity imageViewerActivity);

    void inject(ImageEditorActivity imageEditorActivity);

    void inject(LocationsActivity locationsActivity);

    void inject(LoginActivity loginActivity);

    void inject(MultipleStopActivity multipleStopActivity);

    void inject(OfflineActivity offlineActivity);

    void inject(OverviewActivity overviewActivity);

    void inject(PinPadActivity pinPadActivity);

    void inject(PlannedTasksActivity plannedTasksActivity);

    void inject(OrderLineActivity orderLineActivity);

    void inject(RequestOrderActivity requestOrderActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(SplashActivity splashActivity);

    void inject(TaskActivity taskActivity);

    /**
     * Any class implementing this interface must provide every overload, so adding a screen here
     * breaks the build until the implementation gains the matching method.
     */
    void inject(VideoActivity videoActivity);
}
