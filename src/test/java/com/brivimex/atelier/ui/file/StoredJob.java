package com.brivimex.atelier.ui.file;

import android.app.Dialog;
import android.widget.TextView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.RealmStringDeserializer;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.data.model.RealmString;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.workshop.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.WorkshopBackend;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.HttpException;

import static org.junit.Assert.assertNotNull;

/**
 * A job as a licensed device holds it after a sync: the technician signed in at the stand-in backend,
 * and job 3003 (file 3) with its vehicle, custom fields, repair tasks, task types and the technician's
 * abilities in the local store, shaped as the backend's JSON.
 */
public class StoredJob {

    public static final int PERSONNEL_ID = 9;
    public static final int FILE_ID = 3;
    public static final int BODYWORK_TASK_ID = 50;

    /** Read as the app's API client reads the backend's JSON. */
    public static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
            }.getType(), new RealmStringDeserializer())
            .create();

    /** The technician signed in at this backend (its password kept as the login keeps it), and job 3003. */
    public static void signIn(WorkshopBackend backend) {
        preferences().save("db_url", "https://workshop.test:" + backend.port() + "/api/v3/");
        preferences().saveSecure("password_" + PERSONNEL_ID, "workshop");

        Account account = new Account();
        account.setId(1);
        account.setUserName("technician");
        account.setActive(true);
        account.setPersonnel(GSON.fromJson("{\"Id\":" + PERSONNEL_ID + ",\"Forename\":\"Ann\",\"Name\":\"Peeters\"}", Personnel.class));

        store(account,
                GSON.fromJson("{\"Id\":3,\"Ordernr\":3003,\"Damage\":\"Left front door\",\"Repairdesc\":\"Replace the door\","
                        + "\"Mileage2\":\"12000\",\"Showinatr\":true,"
                        + "\"Vehicle\":{\"Id\":30,\"Licenseplate\":\"1-ABC-234\",\"Vin\":\"WVWZZZ1KZAW000001\",\"Colour\":\"Blue\","
                        + "\"Colourcode\":\"LA5W\",\"Model\":{\"Id\":300,\"Name\":\"Golf\"}},"
                        + "\"Owner\":{\"Name\":\"Jan Janssens\"},\"Agent\":{\"Name\":\"Insure NV\"},"
                        + "\"FileLogistic\":{\"Id\":4,\"ParkingOut\":\"P12\"},\"Status\":{\"Id\":1,\"NameEn\":\"In repair\"},"
                        + "\"fileadmins\":[{\"Id\":2,\"Forename\":\"Eva\",\"Name\":\"Maes\"},{\"Id\":3,\"Forename\":\"Tom\",\"Name\":\"Claes\"}],"
                        + "\"customfields\":{"
                        + "\"atr\":[" + customField(11, "Key hook", "text", "K4")
                        + "," + customField(12, "Tyre depth", "integer", "6")
                        + "," + customField(13, "Waxed", "boolean", "1") + "],"
                        + "\"file\":[" + customField(14, "Fuel level", "enum", "Half", "Empty", "Half", "Full")
                        + "," + customField(15, "Ready on", "date", "1714564800") + "]}}", File.class),
                task(BODYWORK_TASK_ID, 7, "Bodywork", "in progress", 135),
                task(51, 9, "Polishing", "created", 30),
                GSON.fromJson("{\"Id\":7,\"Name\":\"Bodywork\",\"Sequencenumber\":1}", TaskType.class),
                GSON.fromJson("{\"Id\":8,\"Name\":\"Paint\",\"Sequencenumber\":2}", TaskType.class),
                GSON.fromJson("{\"Id\":9,\"Name\":\"Polishing\",\"Sequencenumber\":3}", TaskType.class),
                GSON.fromJson("{\"Id\":10,\"Name\":\"Mechanics\",\"Sequencenumber\":4}", TaskType.class),
                ability(70, 8, "Paint"),
                ability(71, 10, "Mechanics"),
                // Bodywork already has a task on this job, so it is not offered as an unplanned activity.
                ability(72, 7, "Bodywork"));
    }

    private static String customField(int typeId, String name, String type, String value, String... values) {
        StringBuilder list = new StringBuilder();
        for (String item : values) {
            list.append(list.length() == 0 ? "" : ",").append('"').append(item).append('"');
        }
        return "{\"Id\":" + (typeId * 10) + ",\"Value\":\"" + value + "\",\"Type\":{\"Id\":" + typeId + ",\"Name\":\"" + name
                + "\",\"Type\":\"" + type + "\"" + (values.length == 0 ? "" : ",\"Values\":[" + list + "]") + "}}";
    }

    private static RepairTask task(int id, int typeId, String type, String status, int minutes) {
        return GSON.fromJson(taskJson(id, typeId, type, status, minutes), RepairTask.class);
    }

    private static String taskJson(int id, int typeId, String type, String status, int minutes) {
        return "{\"Id\":" + id + ",\"FileId\":3,\"TypeId\":" + typeId + ",\"Type\":\"" + type
                + "\",\"Status\":\"" + status + "\",\"Time\":" + minutes + ",\"ChargeId\":\"CH-" + id + "\",\"ChargeType\":\"Warranty\"}";
    }

    private static PersonnelAbility ability(int id, int typeId, String type) {
        return GSON.fromJson("{\"Id\":" + id + ",\"TaskTypeId\":" + typeId + ",\"TaskType\":\"" + type
                + "\",\"PersonnelId\":" + PERSONNEL_ID + "}", PersonnelAbility.class);
    }

    /** An activity of a technician on the bodywork or polishing task of job 3003; end null while it runs. */
    public static RepairActivity activity(int id, int taskId, String personnel, String start, String end, String comment) {
        String task = taskId == BODYWORK_TASK_ID ? taskJson(BODYWORK_TASK_ID, 7, "Bodywork", "in progress", 135)
                : taskJson(51, 9, "Polishing", "created", 30);
        return GSON.fromJson("{\"Id\":" + id + ",\"Start\":\"" + start + "\"" + (end == null ? "" : ",\"End\":\"" + end + "\"")
                + ",\"Comment\":\"" + comment + "\",\"Personnel\":" + personnel + ",\"RepairTask\":" + task + "}", RepairActivity.class);
    }

    public static PreferencesUtil preferences() {
        return MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
    }

    public static void store(RealmModel... objects) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (RealmModel object : objects) {
                r.copyToRealmOrUpdate(object);
            }
        });
        realm.close();
    }

    public static <T extends RealmModel> T stored(Class<T> type, int id) {
        Realm realm = Realm.getDefaultInstance();
        T found = realm.where(type).equalTo("id", id).findFirst();
        T copy = found == null ? null : realm.copyFromRealm(found);
        realm.close();
        return copy;
    }

    /**
     * The backend's licence refusal, as the app shows it with this device's id (awaited for up to ten
     * seconds); closed, as are the refusals of the screen's other requests that arrive after it.
     */
    public static void assertLicenceRefused(Device device) {
        Dialog dialog = licenceRefusal();
        for (int i = 0; i < 50 && dialog == null; i++) {
            device.settle();
            dialog = licenceRefusal();
        }
        assertNotNull("the licence refusal on " + device.screen(), dialog);
        int quiet = 0;
        while (quiet < 3) {
            if (dialog != null) {
                dialog.findViewById(R.id.md_buttonDefaultPositive).performClick();
                quiet = 0;
            } else {
                quiet++;
            }
            device.settle();
            dialog = licenceRefusal();
        }
    }

    /** A shown dialog that names this device, over or under other dialogs. */
    private static Dialog licenceRefusal() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = dialog.isShowing() ? dialog.findViewById(R.id.md_content) : null;
            if (content != null && content.getText().toString().contains(SerialUtil.getUuid())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The requests that the backend refused, as the app's error log holds them: method, path after the
     * API prefix (decoded) and the body sent, e.g. "PUT files/3 {...}".
     */
    public static List<String> refusedRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("app")) {
            if (item.throwable instanceof HttpException) {
                Request request = ((HttpException) item.throwable).response().raw().request();
                String path = String.join("/", request.url().pathSegments());
                String sent = path.substring(path.indexOf("api/v3/") + 7);
                Buffer body = new Buffer();
                try {
                    if (request.body() != null) {
                        request.body().writeTo(body);
                    }
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                requests.add((request.method() + " " + sent + " " + body.readUtf8()).trim());
            }
        }
        return requests;
    }

    /** The last refused request that starts with this method and path; fails if there is none. */
    public static String refused(String methodAndPath) {
        String last = null;
        for (String request : refusedRequests()) {
            if (request.startsWith(methodAndPath)) {
                last = request;
            }
        }
        if (last == null) {
            throw new AssertionError(methodAndPath + " not among " + refusedRequests());
        }
        return last;
    }
}
