/*
 * Base for the app's activities. In onCreate it sets the layout and toolbar, then picks an id: the
 * saved one or the next value of a shared counter. It uses that id to look up, or build and cache,
 * a ConfigPersistentComponent in a static map, and derives an ActivityComponent from it.
 * onSaveInstanceState stores the id so the recreated instance finds the same component, and
 * onDestroy drops the entry unless the activity is changing configuration. Every onResume sets the
 * active user's name as the toolbar subtitle and enqueues uniquely named background uploads for
 * images, videos and logs. It also offers toast, dialog and navigation helpers that BaseFragment
 * and BaseDialog reach by casting their host.
 */
package com.brivimex.atelier.ui.base;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.document.RealmVideosToUpload;
import com.brivimex.atelier.injection.component.ActivityComponent;
import com.brivimex.atelier.injection.component.ConfigPersistentComponent;
import com.brivimex.atelier.injection.component.DaggerConfigPersistentComponent;
import com.brivimex.atelier.injection.module.ActivityModule;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.TextUtils;
import com.brivimex.atelier.workers.UploadImagesWorker;
import com.brivimex.atelier.workers.UploadLogsWorker;
import com.brivimex.atelier.workers.UploadVideosWorker;
import com.brivimex.planmanagerapplibrary.storage.Storage;
import com.brivimex.workshop.R;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

/**
 * Abstract activity that every other Activity in this application must implement. It
 * provides the following functionality:
 * - Handles creation of Dagger components and makes sure that ConfigPersistentComponent instances
 * are kept across configuration changes.
 */
public  abstract class BaseActivity extends AppCompatActivity  {

    /**
     * Bundle key under which activityId is saved so a recreated instance can find its cached
     * component.
     */
    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
    /**
     * Shared by all subclasses; getAndIncrement gives each newly launched activity a distinct id.
     * It starts at the time since boot, so ids given after a process restart never meet the ids
     * that restored activities saved before it.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(SystemClock.elapsedRealtimeNanos());
    /**
     * Static, so entries outlive each activity instance and are shared by all subclasses; an entry
     * lives from the first onCreate for an id until an onDestroy that is not part of a
     * configuration change. Its contents are lost when the process dies, and onCreate then builds
     * a fresh component.
     */
    private static final Map<Long, ConfigPersistentComponent> componentsMap = new HashMap<>();

    /**
     * Rebuilt on every onCreate, even when the persistent component is reused, so it always holds
     * a module bound to the current instance.
     */
    private ActivityComponent activityComponent;
    private long activityId;
    /**
     * Holds the dialog from showDialogError, so at most one of them shows at a time and onDestroy
     * can dismiss it.
     */
    private MaterialDialog dialog;

    /**
     * Reassigned on every resume by startVideoUploads; null before the first onResume.
     */
    protected PreferenceHelper preferenceHelper;

    @Inject
    public PreferencesUtil preferencesUtil;
    @Inject
    RealmDocumentRepository realmDocumentRepository;
    @Inject
    RealmAccountRepository realmAccountRepository;
    /**
     * Stays null when getLayoutResource returns 0, because setupToolbar then never runs.
     */
    private Toolbar tToolbar;

    /**
     * Returning 0 skips both setContentView and setupToolbar, so this class sets no support action
     * bar.
     */
    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
            // Must follow setContentView, because findViewById searches only the layout that was
            // just inflated.
            setupToolbar();
        }
        // Create the ActivityComponent and reuses cached ConfigPersistentComponent if this is
        // being called after a configuration change.
        activityId = savedInstanceState != null ?
                savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();
        ConfigPersistentComponent configPersistentComponent;
        // Example: a first launch has no bundle, takes counter value N, misses the map, and builds
        // and caches a component under N. After a rotation, onSaveInstanceState has stored N and
        // onDestroy kept the entry, so the new instance reads N and reuses that component.
        if (!componentsMap.containsKey(activityId)) {
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(MyApplication.get(this).getComponent())
                    .build();
            componentsMap.put(activityId, configPersistentComponent);
        } else {
            configPersistentComponent = componentsMap.get(activityId);
        }

        // A new ActivityModule(this) binds the new instance, so nothing scoped to the activity
        // keeps the destroyed one.
        activityComponent = configPersistentComponent.activityComponent(new ActivityModule(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        showUserName();

        // Runs on every resume; each request uses a unique work name with KEEP, so pending or
        // running work of the same name is left in place rather than duplicated.
        startOneTimeWork();
        startVideoUploads();
        startLogUploads();
    }

    /**
     * Queries the active account and uses the first result's personnel toString as the subtitle,
     * or clears it when the list is empty or the account or personnel is null. It returns early
     * when the repository is not injected or there is no support action bar. Query errors are only
     * logged.
     */
    protected void showUserName() {

        if(realmAccountRepository == null)
            return;

        realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(accounts -> {
                    if(getSupportActionBar() == null)
                        return;

                    if (!accounts.isEmpty() &&
                            accounts.get(0) != null &&
                            accounts.get(0).getPersonnel() != null) {
                        getSupportActionBar().setSubtitle(accounts.get(0).getPersonnel().toString());
                    } else {
                        getSupportActionBar().setSubtitle(null);
                    }
                }, error -> Log.e("app", "Exception in BaseActivity: ", error));
    }

    /**
     * Enqueues the image upload worker, which needs a connected network and retries with
     * exponential backoff from a 2-second base. beginUniqueWork(...).enqueue() with KEEP has the
     * same effect as enqueueUniqueWork.
     */
    private void startOneTimeWork() {
        WorkManager workManager = WorkManager.getInstance();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest imageWorker =
                new OneTimeWorkRequest.Builder(UploadImagesWorker.class)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.SECONDS)
                        .addTag("upload_images_worker")
                        .setConstraints(constraints)
                        .build();

        workManager
                .beginUniqueWork("upload_images_worker", ExistingWorkPolicy.KEEP, imageWorker)
                .enqueue();
    }

    /**
     * Builds a fresh PreferenceHelper from the injected preferencesUtil. Nothing is enqueued when
     * videos are off or the AWS base URL is null or blank. Otherwise it queries documents still to
     * upload and enqueues only when that result is non-empty; this worker also waits until the
     * battery is not low.
     */
    private void startVideoUploads() {
        preferenceHelper = new PreferenceHelper(preferencesUtil);
        if(!preferenceHelper.usesVideos())
            return;
        if(TextUtils.isNullOrBlank(preferenceHelper.getAwsBaseUrl()))
            return;

        realmDocumentRepository.query(new RealmVideosToUpload()).subscribe(documents -> {
            if(CollectionUtils.isEmpty(documents))
                return;

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build();
            OneTimeWorkRequest uploadVideoWorker =
                    new OneTimeWorkRequest.Builder(UploadVideosWorker.class)
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.SECONDS)
                            .addTag("worker_upload_videos")
                            .setConstraints(constraints)
                            .build();
            // BaseActivity.this is needed to pass the activity as the Context from inside the
            // lambda.
            WorkManager.getInstance(BaseActivity.this)
                    .enqueueUniqueWork("worker_upload_videos", ExistingWorkPolicy.KEEP, uploadVideoWorker);
        });
    }

    /**
     * Gated by the stored answer-log flag; unlike the other two uploads it uses linear backoff, so
     * retry delays grow by a fixed step rather than by doubling.
     */
    private void startLogUploads() {
        if(!Storage.INSTANCE.getHasSendAnswerLogs())
            return;

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();
        OneTimeWorkRequest uploadLogsWorker =
                new OneTimeWorkRequest.Builder(UploadLogsWorker.class)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 2, TimeUnit.SECONDS)
                        .addTag("worker_upload_logs")
                        .setConstraints(constraints)
                        .build();
        WorkManager.getInstance(BaseActivity.this)
                .enqueueUniqueWork("worker_upload_logs", ExistingWorkPolicy.KEEP, uploadLogsWorker);
    }
    /**
     * Requires the layout to contain a Toolbar with id tToolbar.
     */
    private void setupToolbar() {
        tToolbar = findViewById(R.id.tToolbar);
        setSupportActionBar(tToolbar);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the recreated instance finds the same component.
        outState.putLong(KEY_ACTIVITY_ID, activityId);
    }

    @Override
    protected void onDestroy() {
        // On a real finish the entry is dropped. During a rotation it is kept; removing it then
        // would make the new instance build a new component and lose the persistent state.
        if (!isChangingConfigurations()) {
            componentsMap.remove(activityId);
        }
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
        // window.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public Toolbar getToolbar() {
        return (tToolbar);
    }

    /**
     * Null until onCreate has run.
     */
    public ActivityComponent activityComponent() {
        return activityComponent;
    }

    public void showErrorMessage(int key){
        showErrorMessage(getString(key));
    }

    /**
     * Uses the application context, so the toast is not tied to this activity's lifetime.
     */
    public void showErrorMessage(String message){
        Log.d("BaseActivity", "showing error");
        Toasty.error(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showSuccessMessage(int key){
        showSuccessMessage(getString(key));
    }

    public void showSuccessMessage(String message){
        Toasty.success(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * On API 21 and higher it launches with a scene-transition bundle. Any exception from the
     * launch, such as no activity matching the intent, is swallowed.
     */
    public void startActivityCheck(Intent intent){
        try{
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                super.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } else {
                super.startActivity(intent);
            }
        }catch(Exception e){
            // launch failures are ignored
        }
    }

    /**
     * Unlike the one-argument form, launch exceptions propagate to the caller, and the result
     * comes back to this activity's onActivityResult.
     */
    public void startActivityCheck(Intent intent, int requestCode){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            super.startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void showMessage(int key){
        showMessage(getString(key));
    }

    public void showMessage(String message){
        Toasty.info(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Looks a string resource up by its name in this package; getIdentifier returns 0 when no
     * string has that name.
     */
    public int getStringIdByName(String key){
        return this.getResources().getIdentifier(key, "string", this.getPackageName());
    }

    public void close(){
        // The back press runs only while fragment state is not yet saved, since fragment
        // transactions are not allowed after that; otherwise the call does nothing.
        if(!this.getSupportFragmentManager().isStateSaved()){
            super.onBackPressed();
        }
    }

    public void showLoginView(){
        startActivity(LoginActivity.getStartIntent(this));
    }

    /**
     * Launched for a result with OfflineActivity.REQUEST_CODE, so the answer arrives in this
     * activity's onActivityResult.
     */
    public void showOfflineView() {
        startActivityForResult(OfflineActivity.getStartIntent(this), OfflineActivity.REQUEST_CODE);
    }

    public void showDialogError(String title, String message) {

        // A request made while a dialog is showing is dropped, not queued.
        if(dialog != null && dialog.isShowing())
            return;

        dialog =
                new MaterialDialog.Builder(this)
                        .title(title)
                        .content(message)
                        .positiveText(R.string.OK)
                        .build();

        dialog.show();
    }

    /**
     * Button texts are string resource ids. Either action may be null, and that button then only
     * closes the dialog. The lambda parameter named dialog is the callback's own dialog, not the
     * field.
     */
    public void showDialogError(String title, String message, int okButtonText, Runnable onOkAction, int cancelButtonText, Runnable onCancelAction) {
        if(dialog != null && dialog.isShowing())
            return;

        dialog =
                new MaterialDialog.Builder(this)
                        .title(title)
                        .content(message)
                        .positiveText(okButtonText)
                        .onPositive((dialog, which) -> {
                            if(onOkAction == null)
                                return;

                            onOkAction.run();
                        })
                        .negativeText(cancelButtonText)
                        .onNegative((dialog, which) -> {
                            if(onCancelAction == null)
                                return;

                            onCancelAction.run();
                        })
                        .build();

        dialog.show();
    }

    public MyApplication application() {
        // The cast throws ClassCastException if the application object is not a MyApplication.
        return (MyApplication) super.getApplication();
    }

}
