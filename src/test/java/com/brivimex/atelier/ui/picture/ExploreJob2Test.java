package com.brivimex.atelier.ui.picture;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WorkshopBackend;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ExploreJob2Test {

    private WorkshopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalJobs.startBackend();
        LocalJobs.logIn();
        LocalJobs.store("{\"Id\":101,\"Ordernr\":5001,\"Showinatr\":true,\"Status\":{\"Id\":1,\"NameEn\":\"Waiting\"},"
                + "\"Vehicle\":{\"Id\":11,\"Licenseplate\":\"1-ABC-123\",\"Vin\":\"WVWZZZ1JZXW000001\"}}", File.class);
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    static void printDocs() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        for (com.brivimex.atelier.data.model.Document d : realm.where(com.brivimex.atelier.data.model.Document.class).findAll()) {
            System.out.println("DOC " + d.getId() + " file=" + d.getFileId() + " type=" + d.getType() + " queue=" + d.isQueue() + " path=" + d.getPath() + " pos=" + d.getPosition() + " name=" + d.getName());
        }
        realm.close();
    }

    static void dump(android.view.View v, String indent) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("V" + indent + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && indent.length() < 30) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    static void openDrawer(Device device) {
        androidx.drawerlayout.widget.DrawerLayout drawer = find(device.activity().getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        device.settle();
    }

    static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void exploreViewer() throws Exception {
        com.brivimex.atelier.utils.PreferencesUtil prefs = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil();
        prefs.save("date_time_pictures", true);
        prefs.save("show_job_vin_on_pictures", true);
        Device device = new Device();
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 101, LocalJobs.PERSONNEL_ID));
        device.back();
        openDrawer(device);
        device.tap("Pictures");
        device.tap("fabTakePictures");
        device.tap("capture");
        device.tap("capture");
        device.back();
        printDocs();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        String path = realm.where(com.brivimex.atelier.data.model.Document.class).findAll().get(0).getPath();
        realm.close();
        android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeFile(path);
        System.out.println("bitmap " + b.getWidth() + "x" + b.getHeight() + " px(5,5)=" + Integer.toHexString(b.getPixel(5, 5)));
        int yellow = 0;
        for (int x = 0; x < b.getWidth(); x++) for (int y = b.getHeight() - 80; y < b.getHeight(); y++) { int c = b.getPixel(x, y); if (android.graphics.Color.red(c) > 200 && android.graphics.Color.green(c) > 200 && android.graphics.Color.blue(c) < 100) yellow++; }
        System.out.println("yellow " + yellow);
        // gallery
        System.out.println("gallery: " + device.tap("fabOpenGallery"));
        System.out.println(device.screen());
        org.robolectric.shadows.ShadowActivity.IntentForResult req = org.robolectric.Shadows.shadowOf(device.activity()).peekNextStartedActivityForResult();
        System.out.println("req " + (req == null ? null : req.intent + " " + req.requestCode));
        // viewer
        android.view.View pic = ((androidx.recyclerview.widget.RecyclerView) device.activity().findViewById(com.brivimex.workshop.R.id.rvDocuments)).getChildAt(1);
        pic.performClick();
        device.settle();
        System.out.println(device.screen());
        System.out.println("draw: " + device.tap("Draw"));
        System.out.println(device.screen());
        for (int i = 0; i < 50; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        dump(device.activity().getWindow().getDecorView(), "");
        android.view.View dv = device.activity().findViewById(com.brivimex.workshop.R.id.dvDrawing);
        long t = android.os.SystemClock.uptimeMillis();
        dv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        dv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 50, 40, 0));
        dv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 90, 60, 0));
        System.out.println("save: " + device.tap("buttonSave"));
        System.out.println(device.screen());
        printDocs();
    }

    @Test
    public void exploreDocs() throws Exception {
        LocalJobs.store("{\"Id\":301,\"FileId\":101,\"Type\":\"document\",\"Name\":\"invoice.pdf\",\"Url\":\"https://workshop.test/documents/301.pdf\"}", com.brivimex.atelier.data.model.Document.class);
        LocalJobs.store("{\"Id\":302,\"FileId\":101,\"Type\":\"document\",\"Name\":\"estimate.docx\",\"Url\":\"https://workshop.test/documents/302.docx\"}", com.brivimex.atelier.data.model.Document.class);
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "invoice_301.pdf").toPath(), "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n".getBytes());
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "estimate_302.docx").toPath(), "PK docx".getBytes());
        Device device = new Device();
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 101, LocalJobs.PERSONNEL_ID));
        device.back();
        openDrawer(device);
        System.out.println("tap docs: " + device.tap("Documents"));
        System.out.println(device.screen());
        System.out.println("tap invoice: " + device.tap("invoice.pdf"));
        System.out.println(device.screen());
        device.back();
        System.out.println(device.screen());
        System.out.println("tap estimate: " + device.tap("estimate.docx"));
        System.out.println(device.screen());
        System.out.println("tap extern: " + device.tap("btnOpenDocumentExtern"));
        System.out.println(device.screen());
        device.back();
        System.out.println("tap agreement: " + device.tap("tvAgreement"));
        System.out.println(device.screen());
        device.back();
        System.out.println(device.screen());
        System.out.println("tap sign: " + device.tap("ibOpenSignPad"));
        System.out.println(device.screen());
    }

    @Test
    public void exploreVideos() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).getComponent().preferencesUtil()
                .save("db_url", "https://carhaus08830.workshop.test:" + backend.port() + "/api/v3/");
        LocalJobs.store("{\"Id\":401,\"FileId\":101,\"Type\":\"video\",\"Name\":\"walkaround.mp4\",\"Url\":\"https://workshop.test/videos/401.mp4\"}", com.brivimex.atelier.data.model.Document.class);
        Device device = new Device();
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 101, LocalJobs.PERSONNEL_ID));
        System.out.println(device.screen());
        device.back();
        openDrawer(device);
        System.out.println("tap videos: " + device.tap("Videos"));
        System.out.println(device.screen());
        System.out.println("tap video: " + device.tap("walkaround.mp4"));
        System.out.println(device.screen());
        System.out.println("tap record: " + device.tap("fabRecordVideo"));
        System.out.println(device.screen());
        System.out.println("tap start: " + device.tap("iconStartRecording"));
        System.out.println(device.screen());
        device.back();
        System.out.println(device.screen());
        System.out.println("tap stop: " + device.tap("iconStopRecording"));
        System.out.println(device.screen());
        device.back();
        System.out.println(device.screen());
        printDocs();
    }

    @Test
    public void explore() {
        Device device = new Device();
        device.launch(FileActivity.getStartIntent(RuntimeEnvironment.getApplication(), 101, LocalJobs.PERSONNEL_ID));
        System.out.println(device.screen());
        device.back();
        System.out.println(device.screen());
        openDrawer(device);
        System.out.println("tap pictures: " + device.tap("Pictures"));
        System.out.println(device.screen());
        System.out.println("fab: " + device.tap("fabTakePictures"));
        System.out.println(device.screen());
        System.out.println("capture: " + device.tap("capture"));
        System.out.println(device.screen());
        device.back();
        System.out.println(device.screen());
        dump(device.activity().getWindow().getDecorView(), "");
        printDocs();

    }
}
