package com.brivimex.atelier.ui.document;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.Device;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.JobMedia;
import com.brivimex.atelier.ui.LocalJobs;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.workshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okio.Buffer;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Documents tab of a job and the document screen: documents the device downloaded earlier are shown
 * by the PDF viewer or handed to another app, and the repair agreement is signed on the pad; the
 * signature goes to the backend, which refuses the unlicensed device. Real graphics, so that a
 * signature is really drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentActivityTest {

    private static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n"
            + "2 0 obj << /Type /Page >> endobj\n3 0 obj << /Type /Page >> endobj\n%%EOF\n";

    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        JobMedia.signedInWithTheJob();
    }

    @After
    public void tearDown() {
        LocalJobs.stopBackend();
    }

    /** A file the app downloaded earlier into its files folder. */
    private static void downloaded(String name, String content) throws IOException {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath(), content.getBytes("ISO-8859-1"));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void jobDocumentsOpenInTheViewerOrInAnotherApp() throws Exception {
        LocalJobs.store("{\"Id\":301,\"FileId\":" + JobMedia.FILE_ID + ",\"Type\":\"document\",\"Name\":\"invoice.pdf\","
                + "\"Url\":\"https://workshop.test/documents/301.pdf\"}", Document.class);
        LocalJobs.store("{\"Id\":302,\"FileId\":" + JobMedia.FILE_ID + ",\"Type\":\"document\",\"Name\":\"estimate.docx\","
                + "\"Url\":\"https://workshop.test/documents/302.docx\"}", Document.class);
        downloaded("invoice_301.pdf", PDF);
        downloaded("estimate_302.docx", "PK\u0003\u0004 estimate");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");

        JobMedia.openTab(device, R.string.claim_drawer_documents);
        assertTrue(device.find("tvAgreement").isShown());
        assertTrue(device.find("tvRepairOrder").isShown());
        assertEquals(2, ((RecyclerView) device.activity().findViewById(R.id.rvDocuments)).getChildCount());

        // The PDF in the viewer, at its first page.
        assertTrue(device.tap("invoice.pdf"));
        assertTrue(device.activity() instanceof DocumentActivity);
        JobMedia.enterTransitionEnds(device.activity());
        assertEquals("invoice.pdf", text(device.find("tvTitle")));
        assertTrue(device.find("invoice_301.pdf (1/2)").isShown());
        assertEquals("1 / 2", text(device.find("tvPageIndicator")));
        assertTrue(device.tap("ibClose"));
        assertTrue(device.activity() instanceof FileActivity);

        // A document the viewer cannot show, for another app; at first the device has none for it.
        assertTrue(device.tap("estimate.docx"));
        assertTrue(device.find("llDocumentNotSupported").isShown());
        assertTrue(device.tap("btnOpenDocumentExtern"));
        assertEquals(device.activity().getString(R.string.claim_documents_no_external_app), ShadowToast.getTextOfLatestToast());

        // With an office app installed, the document goes to it through the app's file provider.
        ComponentName viewer = new ComponentName("com.example.office", "com.example.office.ViewerActivity");
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataScheme("content");
        views.addDataType("application/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, views);
        assertTrue(device.tap("btnOpenDocumentExtern"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("another app asked: " + Intent.ACTION_VIEW
                + " content://com.brivimex.workshop.com.brivimex.atelier.provider/files/estimate_302.docx"
                + " application/vnd.openxmlformats-officedocument.wordprocessingml.document"));
    }

    @Test
    public void signingTheAgreementSendsTheEmployeesSignature() throws Exception {
        downloaded("agreement_" + JobMedia.FILE_ID + ".pdf", PDF);
        JobMedia.openTab(device, R.string.claim_drawer_documents);
        assertTrue(device.tap("tvAgreement"));
        assertTrue(device.activity() instanceof DocumentActivity);
        JobMedia.enterTransitionEnds(device.activity());
        assertEquals(device.activity().getString(R.string.claim_documents_agreement), text(device.find("tvTitle")));
        assertTrue(device.find("agreement_" + JobMedia.FILE_ID + ".pdf (1/2)").isShown());

        assertTrue(device.tap("ibOpenSignPad"));
        assertTrue(device.find("spSign").isShown());
        // Confirmed before anything is drawn.
        assertTrue(device.tap("ibConfirmSignature"));
        assertEquals(device.activity().getString(R.string.claim_documents_no_signature), ShadowToast.getTextOfLatestToast());

        sign(device.find("spSign"));
        assertTrue(device.tap("ibConfirmSignature"));
        LocalJobs.closeLicenceRefusal(device);
        String sent = refusedSignature();
        assertTrue(sent, sent.contains("filename=\"SIGUSER\""));
        assertTrue(JobMedia.storedDocuments().isEmpty());
    }

    @Test
    public void theDriverSignsAfterTheEmployee() throws Exception {
        downloaded("agreement_" + JobMedia.FILE_ID + ".pdf", PDF);
        LocalJobs.store("{\"Id\":501,\"FileId\":" + JobMedia.FILE_ID + ",\"Type\":\"signature\",\"Name\":\"SIGUSER\"}", Document.class);
        JobMedia.openTab(device, R.string.claim_drawer_documents);
        assertTrue(device.tap("tvAgreement"));
        JobMedia.enterTransitionEnds(device.activity());

        assertTrue(device.tap("ibOpenSignPad"));
        sign(device.find("spSign"));
        assertTrue(device.tap("ibConfirmSignature"));
        LocalJobs.closeLicenceRefusal(device);
        String sent = refusedSignature();
        assertTrue(sent, sent.contains("filename=\"SIGCLIENT\""));
    }

    @Test
    public void anAgreementSignedByBothIsNotSignedAgain() throws Exception {
        downloaded("agreement_" + JobMedia.FILE_ID + ".pdf", PDF);
        LocalJobs.store("{\"Id\":501,\"FileId\":" + JobMedia.FILE_ID + ",\"Type\":\"signature\",\"Name\":\"SIGUSER\"}", Document.class);
        LocalJobs.store("{\"Id\":502,\"FileId\":" + JobMedia.FILE_ID + ",\"Type\":\"signature\",\"Name\":\"SIGCLIENT\"}", Document.class);
        JobMedia.openTab(device, R.string.claim_drawer_documents);
        assertTrue(device.tap("tvAgreement"));
        JobMedia.enterTransitionEnds(device.activity());

        assertTrue(device.tap("ibOpenSignPad"));
        assertEquals(device.activity().getString(R.string.claim_documents_already_signed), ShadowToast.getTextOfLatestToast());
        assertFalse(device.activity().findViewById(R.id.llSign).isShown());
    }

    /** A name written on the pad with a finger. */
    private void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        float width = pad.getWidth();
        float height = pad.getHeight();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.2f, height * 0.5f, 0));
        for (int step = 1; step <= 20; step++) {
            float y = height * (step % 2 == 0 ? 0.3f : 0.7f);
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, width * (0.2f + step * 0.03f), y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 420, MotionEvent.ACTION_UP, width * 0.8f, height * 0.5f, 0));
        device.settle();
    }

    /** The body of the signature upload that the backend refused, as the app's error log holds it. */
    private static String refusedSignature() throws IOException {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("app")) {
            if (item.throwable instanceof HttpException) {
                okhttp3.Request request = ((HttpException) item.throwable).response().raw().request();
                if (request.method().equals("POST") && request.url().encodedPath().endsWith("/files/" + JobMedia.FILE_ID)) {
                    Buffer body = new Buffer();
                    request.body().writeTo(body);
                    return body.readUtf8();
                }
            }
        }
        throw new AssertionError("no signature was sent");
    }
}
