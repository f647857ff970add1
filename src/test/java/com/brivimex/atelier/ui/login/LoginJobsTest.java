package com.brivimex.atelier.ui.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.DeviceIdentity;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.ErrorResponse;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.offline.OfflineActivity;
import com.brivimex.atelier.ui.splash.SplashActivity;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.WorkshopBackend;
import io.realm.Realm;
import io.realm.RealmModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of a new device, from the launcher through the login screen: configuring the environment,
 * choosing the device's mode, logging in (up to the stand-in backend's licence refusal), switching the
 * environment, and the Offline screen while the backend is down.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private WorkshopBackend backend;
    private Device device;
    private PreferencesUtil preferences;

    @Before
    public void setUp() throws Exception {
        backend = WorkshopBackend.start(0);
        preferences = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        device = new Device().launch(SplashActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String url(String scheme) {
        return scheme + "://workshop.test:" + backend.port() + "/api/v3/";
    }

    private static String code(String url) {
        return "{\"qr_type\":\"url\",\"url\":\"" + url + "\"}";
    }

    /** Configures the environment through the Enter URL dialog. */
    private void enterUrl(String text) {
        assertTrue(device.tap("btnEnterUrl"));
        if (text != null) {
            assertTrue(device.type("input", text));
        }
        assertTrue(device.tap(string(R.string.OK)));
    }

    private String text(String id) {
        View view = device.find(id);
        assertNotNull(id + " not on the screen:\n" + device.screen(), view);
        return ((TextView) view).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private String toast() {
        String screen = device.screen();
        int at = screen.indexOf("toast: ");
        return at < 0 ? null : screen.substring(at + 7, screen.indexOf('\n', at));
    }

    private static long stored(Class<? extends RealmModel> type) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(type).count();
        realm.close();
        return count;
    }

    @Test
    public void typedUrlIsSavedAsHttpsAndOffersTheModes() {
        assertTrue(device.activity() instanceof LoginActivity);
        assertNotNull(device.find("btnEnterUrl"));

        enterUrl(url("http"));

        assertEquals(url("https"), preferences.load("db_url", ""));
        assertEquals("modus", preferences.load("modus", ""));
        assertEquals("Workshop", text("tvEnvironment"));
        assertNotNull(device.find("llSingle"));
        assertNotNull(device.find("llMultiple"));
    }

    @Test
    public void emptyEntryIsRefused() {
        enterUrl(null);
        assertEquals(string(R.string.invalid_configuration_code), toast());

        enterUrl("");
        assertEquals(string(R.string.invalid_configuration_code), toast());

        assertFalse(preferences.contains("db_url"));
        assertNotNull(device.find("btnEnterUrl"));
    }

    @Test
    public void scannedConfigurationCodeConfiguresTheEnvironment() {
        assertTrue(device.tap("btnConfigure"));
        assertTrue(device.screen().contains("camera: waiting for a barcode"));

        assertTrue(device.scan(code(url("https"))));

        assertEquals(url("https"), preferences.load("db_url", ""));
        assertNotNull(device.find("llSingle"));
    }

    @Test
    public void choosingTheModeOpensTheLoginForIt() {
        enterUrl(url("https"));

        assertTrue(device.tap("llSingle"));
        assertEquals("modus_single", preferences.load("modus", ""));
        assertNotNull(device.find("etUserName"));
        assertNull(device.find("descriptionManageUsers"));

        device.back();
        assertTrue(device.tap("llMultiple"));
        assertEquals("modus_multiple", preferences.load("modus", ""));
        assertNotNull(device.find("etUserName"));
        // A shared device without accounts explains how its users are managed.
        assertNotNull(device.find("descriptionManageUsers"));
    }

    @Test
    public void singleUserLoginReachesTheLicenceRefusal() {
        enterUrl(url("https"));
        device.tap("llSingle");

        device.type("etUserName", "technician");
        device.type("etPassword", "wrong");
        device.tap("btnLogin");
        assertEquals(string(R.string.login_error_wrong_pass_user), toast());
        assertNull(device.dialog());
        assertEquals(0, stored(Account.class));

        device.type("etPassword", "workshop");
        device.tap("btnLogin");
        assertNotNull(device.dialog());
        assertEquals(string(R.string.error_api_auth_title), text("md_title"));
        assertTrue(text("md_content").contains(DeviceIdentity.ANDROID_ID));
        assertTrue(device.activity() instanceof LoginActivity);
    }

    @Test
    public void emptyUserNameIsRefused() {
        enterUrl(url("https"));
        device.tap("llSingle");

        device.type("etPassword", "workshop");
        device.tap("btnLogin");

        assertEquals(string(R.string.login_form_error_username), String.valueOf(((EditText) device.find("etUserName")).getError()));
        assertNull(device.dialog());
        assertNull(toast());
    }

    @Test
    public void sharedDeviceAddUserReachesTheLicenceRefusal() {
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().eventBus()
                .filteredObservable(ErrorResponse.class).subscribe(answer -> answers.add(new Gson().toJson(answer)));
        enterUrl(url("https"));
        device.tap("llMultiple");

        device.type("etUserName", "technician");
        device.type("etPassword", "workshop");
        device.tap("btnLogin");

        // The backend's answer to the login check; the app counts any failed check as a failed login.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("ERROR_DEVICE_WITHOUT_VALID_LICENSE"));
        assertEquals(string(R.string.login_error_wrong_pass_user), toast());
        assertEquals(0, stored(Account.class));
        assertNotNull(device.find("etUserName"));
    }

    @Test
    public void addingAUserThatIsAlreadyOnTheDeviceIsRefused() {
        enterUrl(url("https"));
        device.tap("llMultiple");
        Account account = new Account();
        account.setId(1);
        account.setUserName("technician");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(account));
        realm.close();

        device.type("etUserName", "technician");
        device.type("etPassword", "workshop");
        device.tap("btnLogin");

        assertEquals("This user has already been added", toast());
        assertEquals(1, stored(Account.class));
    }

    @Test
    public void permissionRationaleLeadsToTheSystemPromptForIt() {
        // The camera was denied before, so Android asks for a rationale first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        device.launch(LoginActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        assertNotNull(device.find(string(R.string.permission_rationale_camera)));

        assertTrue(device.tap(string(R.string.OK)));

        // The person allows it at the system prompt.
        assertEquals(PackageManager.PERMISSION_GRANTED, RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA));
        assertTrue(device.activity() instanceof LoginActivity);
    }

    @Test
    public void switchingTheEnvironmentClearsItAndTheLocalStore() {
        enterUrl(url("https"));
        device.tap("llSingle");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(
                new Gson().fromJson("{\"Id\":7,\"Forename\":\"Tom\",\"Name\":\"Smith\"}", Personnel.class)));
        realm.close();

        assertTrue(device.longPress("ivLogo"));
        assertNotNull(device.dialog());
        assertTrue(device.tap(string(R.string.yes)));

        assertFalse(preferences.contains("db_url"));
        assertEquals(0, stored(Personnel.class));
        assertNotNull(device.find("btnEnterUrl"));
    }

    @Test
    public void offlineScreenWhileTheBackendIsDownAndRetryOnceItIsUp() throws Exception {
        enterUrl(url("https"));
        device.tap("llSingle");
        int port = backend.port();
        backend.stop();

        device.type("etUserName", "technician");
        device.type("etPassword", "workshop");
        device.tap("btnLogin");
        assertTrue(device.activity() instanceof OfflineActivity);

        device.tap("btnRetry");
        assertTrue(device.activity() instanceof OfflineActivity);

        backend = WorkshopBackend.start(port);
        device.tap("btnRetry");
        assertTrue(device.activity() instanceof LoginActivity);
        assertNotNull(device.find("etUserName"));
    }
}
