/*
 * Starts the app process and prepares shared services in a fixed order. It first upgrades a stored
 * plain-http db_url, then sets up the plan manager library, the bridge API, notification token
 * listening, time zone data and crash reporting. It then resets launch preferences, installs the
 * Realm configuration and clears the cache. A lazily built Dagger component supplies the
 * preference utility to several of these steps. A static reference to the instance backs
 * getContext.
 */
package com.brivimex.atelier;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.brivimex.atelier.data.cache.Cache;
import com.brivimex.atelier.injection.component.ApplicationComponent;
import com.brivimex.atelier.injection.component.DaggerApplicationComponent;
import com.brivimex.atelier.injection.module.ApplicationModule;
import com.brivimex.atelier.notifications.NotificationService;
import com.brivimex.atelier.utils.ApiUtils;
import com.brivimex.atelier.utils.CrashlyticsHelper;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.planmanagerapplibrary.PlanManagerLibrary;
import com.brivimex.planmanagerapplibrary.api.Api;
import com.brivimex.planmanagerapplibrary.api.Apis;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends MultiDexApplication {

    private static final Integer UNREAD_COMMUNICATION_NOTIFICATION_ID = 1337;
    /**
     * Assigned partway through onCreate, so getContext returns null for code that runs before that
     * assignment, including initNotificationService.
     */
    private static MyApplication context;

    /**
     * Stays null until the first getComponent call builds it.
     */
    ApplicationComponent applicationComponent;
    public NotificationService notificationService = new NotificationService();

    @Override
    public void onCreate() {
        super.onCreate();
        Api.Companion.setLoggingEnabled(false);
        fixDbUrl();
        // The context-taking getUuid runs before the no-argument getUuid passed to
        // PlanManagerLibrary.init below; keep that order when changing either call.
        SerialUtil.getUuid(this);
        PlanManagerLibrary.INSTANCE.init(
                this,
                "workshop",
                "2123091108",
                SerialUtil.getUuid());
        Apis.INSTANCE.createBridgeApi(this);
        initNotificationService();
        context = this;
        AndroidThreeTen.init(this);
        // Reads db_url through the component's preference utility and falls back to the test API
        // address when nothing is stored; fixDbUrl above only rewrites the key in the default
        // SharedPreferences.
        CrashlyticsHelper.init(getComponent().preferencesUtil().load("db_url", "https://test.workshop-api.example/api/v3/"));
        initPreferences();

        initRealm();

        Cache.clear();

        initStetho();
    }

    private void initNotificationService() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(getComponent().preferencesUtil());
        // The helper wraps the same preference utility that getComponent exposes to the rest of
        // onCreate.
        notificationService.listenToNotificationTokens(preferenceHelper);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loadable before onCreate runs.
        MultiDex.install(MyApplication.this);
    }

    static public MyApplication getContext() {
        return context;
    }

    private void initPreferences() {
        // Runs on every process start, so the three removed timestamps are always absent right
        // after launch.
        getComponent().preferencesUtil().save("started", true);
        getComponent().preferencesUtil().remove("communications_timestamp");
        getComponent().preferencesUtil().remove("key_last_data_refresh_timestamp");
        getComponent().preferencesUtil().remove("key_last_environment_refresh_timestamp");
    }

    private void initStetho() {
    }

    private void initRealm() {
        Realm.init(this);
        // Version 34 must match the last step in RealmMigration (33 to 34); raising it needs a new
        // migration block there.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(34)
                .migration(new RealmMigration())
                .compactOnLaunch()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    public ApplicationComponent getComponent() {
        if (applicationComponent == null) {
            // Built once on first call with a module bound to this instance; later calls return
            // the same component.
            applicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return applicationComponent;
    }

    public static MyApplication get(Context context) {
        // The cast succeeds only when the application object is a MyApplication; otherwise it
        // throws ClassCastException.
        return (MyApplication) context.getApplicationContext();
    }

    // Upgrades a stored plain-http database url to https
    private void fixDbUrl() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String dbUrl = preferences.getString("db_url", "");
        if (dbUrl != null) {
            // Only values beginning with "http:" are rewritten, so the empty default and https
            // urls are left alone; apply stores the result asynchronously.
            if (dbUrl.startsWith("http:")) {
                String fixedUrl = ApiUtils.ensureHttps(dbUrl);
                preferences.edit().putString("db_url", fixedUrl).apply();
            }
        }
    }
}
