package com.brivimex.atelier.data.api;

import com.brivimex.atelier.Background;
import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.EnvironmentResponse;
import com.brivimex.atelier.data.api.repository.EnvironmentRepository;
import com.brivimex.atelier.ui.overview.OverviewActivity;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.planmanagerapplibrary.api.Api;
import com.brivimex.planmanagerapplibrary.storage.Storage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import backend.WorkshopBackend;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hourly refresh of the bridge settings, which the home screen asks for when it resumes. The backend
 * refuses this device.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentHelperTest {

    private WorkshopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(0);
        Background.logIn(backend.port());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theRefreshReachesTheRefusalAndLeavesStorageAsItWas() throws Exception {
        String bridgeUrl = Storage.INSTANCE.getBridgeUrl();
        String environment = Storage.INSTANCE.getEnvironment();

        new Device().launch(OverviewActivity.class);
        Background.until("the refresh is answered", () -> !ShadowLog.getLogsForTag("EnvironmentHelper").isEmpty());

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EnvironmentHelper");
        assertEquals(1, logs.size());
        HttpException refusal = (HttpException) logs.get(0).throwable;
        assertEquals(401, refusal.code());
        assertTrue(refusal.response().errorBody().string().contains("ERROR_DEVICE_WITHOUT_VALID_LICENSE"));
        assertEquals(bridgeUrl, Storage.INSTANCE.getBridgeUrl());
        assertEquals(environment, Storage.INSTANCE.getEnvironment());
        assertEquals(null, Storage.INSTANCE.getBridgeToken());
        // Not stamped, so the next resume asks again.
        assertEquals(0L, ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil()
                .loadLong("key_last_environment_refresh_timestamp", 0L));
    }

    @Test
    public void anAnswerStoresTheBridgeAndSwitchesTheLibrarysLogging() {
        // What the backend answers a licensed device.
        EnvironmentResponse answer = new Gson().fromJson("{\"status\":\"OK\",\"setup\":\"carhaus\",\"basedomain\":\"workshop.test\","
                + "\"token\":\"bridge-token\",\"logging_enabled\":true}", EnvironmentResponse.class);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        EnvironmentHelper.INSTANCE.fetch(app, new PreferenceHelper(app.getComponent().preferencesUtil()),
                new EnvironmentRepository(() -> Observable.just(answer)));
        Background.until("the answer is stored", Storage.INSTANCE::getHasBridgeToken);

        assertEquals("https://api.workshop.test/", Storage.INSTANCE.getBridgeUrl());
        assertEquals("carhaus", Storage.INSTANCE.getEnvironment());
        assertTrue(Api.Companion.getLoggingEnabled());
        Api.Companion.setLoggingEnabled(false);
    }
}
