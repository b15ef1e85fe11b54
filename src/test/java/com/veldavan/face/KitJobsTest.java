/*
 * Drives the verification kit's screens and request builders in Robolectric against a local
 * KitServer, started before each test with a fixed key pair and a folder of language stubs. Its
 * URL reaches the kit through the kit.api.baseUrl system property. The kit keeps its state in
 * static holders, OssSession, LangResources, DialogUtil, DocConfigHolder and ThemeHolder, and the
 * setup resets their fields before each test. Work that ends on background threads is waited for
 * with await, by polling, or by draining the main looper. Network requests to made-up hosts are
 * routed to local servers through the http.proxyHost and http.proxyPort system properties.
 */
package com.veldavan.face;

import static testing.MainLoop.await;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.H5PayActivity;
import com.veldavan.face.config.BucketConfig;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.nfc.ui.NFCConfig;
import com.veldavan.face.nfc.ui.NfcReadActivity;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.ocr.ui.widget.OCRBottomBtnView;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veldavan.toyger.base.HandlerThreadPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantelio.kitserver.KitServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.i18n.LangResources;
import app.listeners.AppWebChromeClient;
import app.verify.task.UploadContent;
import app.verify.task.VerifyTaskRunnable;
import app.verify.task.VerifyUploadTask;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import com.veltefen.idocr.eid.EidState;
import daltania.ThemeHolder;
import dialog.DialogUtil;
import download.LangDownloader;
import ocractivity.OcrActivity;
import ocrcore.DocConfigHolder;
import ocrcore.OcrStage;
import ocrcore.OcrTakePhotoPresenter;
import ocrpage.OcrTakePhotoPresenterImpl;
import ocrresult.OcrResult;
import ocrview.OcrCallback;
import params.ValidateParams;
import session.OssSession;
import oss.CommonHelper;
import upload.UploadItem;
import upload.UploadResult;
import web.ProgressWebView;
import web.WebPageController;
import com.veldavan.face.R;

/** The verification kit's screens and requests, each driven by a short example doing the host's part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in host() and stopped in stop() around each test; it records validate bodies and
     * uploaded objects for the assertions.
     */
    private KitServer server;
    private OssSession session;

    @Before
    public void host() throws Exception {
        server = new KitServer("AK", "SK", new File("stubs/kitserver/lang"));
        // start() returns the base URL, which the kit reads from this property.
        System.setProperty("kit.api.baseUrl", server.start());
        // A process-wide singleton; host() resets only its context, language, ossConfig and
        // protocol.
        session = OssSession.getInstance();
        session.context = app;
        session.language = null;
        session.ossConfig = null;
        session.protocol = null;
        // With the caches cleared, lookups give the built-in strings, as the first string
        // assertion of the config test shows.
        LangResources.strings = null;
        LangResources.langResources = null;
        LangResources.useSystemResources = false;
        // A static click counter, set to zero so every test starts with no clicks counted.
        DialogUtil.clickCount = 0;
        // Default configs for the OCR and NFC screens; tests that need colours replace them with
        // parsed JSON.
        DocConfigHolder.config = new DocConfig();
        ThemeHolder.config = new NFCConfig();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The OCR flow behind the page; its recognition engine answers with what the example sets. */
    static class Flow implements OcrCallback {
        final OCRContentFragment page;
        final OcrTakePhotoPresenterImpl presenter;
        /**
         * nextStage moves to the following enum constant, so the stage order follows OcrStage's
         * declaration: from DTFOCRVerifyFront to DTFOCRVerifyBack, then DTFOCRVerifyTransition.
         */
        OcrStage stage = OcrStage.DTFOCRVerifyFront;
        /**
         * The info the engine gives back for the next photo; the test sets it before calling
         * photo().
         */
        OCRInfo recognised;
        OcrResult answer;
        /**
         * The info the page passed to updateOcrInfo on confirm, read back by the assertions.
         */
        OCRInfo confirmed;

        Flow(OCRContentFragment page) {
            this.page = page;
            presenter = new OcrTakePhotoPresenterImpl(page);
        }

        @Override public String updateOcrInfo(OCRInfo info) {
            confirmed = info;
            // An empty name is refused with the ocr_cert_name_empty key; any other info is
            // accepted.
            return info.name.isEmpty() ? "ocr_cert_name_empty" : "ok";
        }
        /**
         * Uses the ordinal plus one; calling it at the last constant would throw
         * ArrayIndexOutOfBoundsException.
         */
        @Override public OcrStage nextStage(OcrResult result) { return stage = OcrStage.values()[stage.ordinal() + 1]; }
        @Override public OcrStage getCurrentStage() { return stage; }
        @Override public OcrTakePhotoPresenter getOCRTakePhotoPresenter() { return presenter; }
        /**
         * Recognition is immediate: the page receives the preset info and answer synchronously,
         * whatever bitmap was taken.
         */
        @Override public void startOCRIdentify(Bitmap bitmap, String path) { page.onIdentityResult(recognised, answer); }

        /**
         * One photo round: set the answer code, tap the photo area, idle, hand the camera
         * controller a blank 800x500 bitmap, then idle again.
         */
        void photo(String code) {
            answer = new OcrResult();
            answer.code = code;
            page.findViewById(R.id.dtf_photo_img).performClick();
            idle();
            presenter.cameraController.takePicture(Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888), "card.jpg");
            idle();
        }

        void next() {
            // Sets the page's lastBottomClickTime to -1 before each tap, so taps made close
            // together are not measured against an earlier one.
            page.lastBottomClickTime = -1;
            page.findViewById(R.id.dtf_next_btn).performClick();
        }
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass such as
     * EditText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ocrPageFillsConfirmsAndStepsThroughStages() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        OcrActivity activity = Robolectric.buildActivity(OcrActivity.class).setup().get();
        OCRContentFragment page = new OCRContentFragment();
        Flow flow = new Flow(page);
        page.setOCRCallback(flow);
        // commitNow attaches the fragment synchronously, so page.getView() is available straight
        // after.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        flow.recognised = new OCRInfo();
        flow.recognised.name = "张三";
        flow.recognised.num = "110101199001011234";
        // A card box of left 100, top 50, 600 wide and 380 high fits inside the 800x500 photo
        // (100+600=700, 50+380=430); the preview asserted below is exactly 600x380.
        flow.recognised.cardLeft = "100";
        flow.recognised.cardTop = "50";
        flow.recognised.cardWidth = "600";
        flow.recognised.cardHeight = "380";

        // With code 1000 the page fills in the recognised fields, shows the info block and enables
        // Confirm.
        flow.photo("1000");
        View root = page.getView();
        assertEquals("张三", text(root, R.id.dtf_info_cert_name));
        assertEquals("110101199001011234", text(root, R.id.dtf_info_cert_no));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ocr_recog_info).getVisibility());
        assertEquals("Confirm", text(root, R.id.dtf_next_btn));
        assertTrue(root.findViewById(R.id.dtf_next_btn).isEnabled());
        Bitmap shown = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.dtf_photo_img)).getDrawable()).getBitmap();
        assertEquals(600, shown.getWidth());
        assertEquals(380, shown.getHeight());

        ((EditText) root.findViewById(R.id.dtf_info_cert_name)).setText("李四");
        flow.next();
        assertEquals("李四", flow.confirmed.name);
        assertEquals("110101199001011234", flow.confirmed.num);
        assertEquals(OcrStage.DTFOCRVerifyBack, flow.stage);
        // After moving to the back stage, the next button is disabled until a photo is recognised.
        assertFalse(root.findViewById(R.id.dtf_next_btn).isEnabled());

        // Code 9999 brings up the take-photo-required overlay, and its confirm button hides it
        // again.
        flow.photo("9999");
        View required = page.findViewById(R.id.takePhotoRequired);
        assertEquals(View.VISIBLE, required.getVisibility());
        assertEquals("Recognition failed", text(required, R.id.dtf_required_title));
        assertEquals("Take again", text(required, R.id.dtf_required_confirm));
        required.findViewById(R.id.dtf_required_confirm).performClick();
        idle();
        assertEquals(View.GONE, required.getVisibility());

        // A recognised back photo labels the button Next, and confirming moves to the transition
        // stage with the liveness guide and loading text.
        flow.photo("1000");
        assertEquals("Next", text(root, R.id.dtf_next_btn));
        flow.next();
        assertEquals(OcrStage.DTFOCRVerifyTransition, flow.stage);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ocr_liveness_guide_page).getVisibility());
        assertEquals("Starting the face check…", ((com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay) page.findViewById(R.id.loadingView)).textView.getText().toString());

        // One second of clock passes before Back; confirming the exit overlay finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        CommAlertOverlay exit = (CommAlertOverlay) page.findViewById(R.id.commonDialog);
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertEquals("Leave the verification?", exit.titleView.getText().toString());
        exit.confirmView.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A mock tag with one tech and empty extras; its id bytes come back as the hex reqId, so
     * {0x0A, 0x0B} becomes "0a0b".
     */
    private static Tag tag(byte[] id, int tech) {
        return Tag.createMockTag(id, new int[]{tech}, new Bundle[]{new Bundle()}, 1L);
    }

    private NfcReadActivity nfcPage(String docType) {
        // The NFC feature is declared before the activity is built; the page's own adapter is
        // enabled afterwards.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcReadActivity page = Robolectric.buildActivity(NfcReadActivity.class,
                new Intent(app, NfcReadActivity.class).putExtra("docType", docType)).setup().get();
        shadowOf(page.nfcAdapter).setEnabled(true);
        return page;
    }

    private void nfcSession() {
        // Session values the validate request reads: the token, the bucket (sent as zimId) and the
        // meta info.
        session.protocol = new Protocol();
        session.protocol.protocolContent = new ProtocolContent();
        session.protocol.protocolContent.token = "tok-1";
        session.bucket = "zim-1";
        session.metaInfo = "{\"os\":\"android\"}";
    }

    @Test
    public void nfcReadAsksForNfcThenValidatesAndReportsFailuresAndTimeout() throws Exception {
        nfcSession();
        // The parsed colour later shows on the loading text as opaque blue, 0xFF0000FF.
        ThemeHolder.config = JSON.parseObject("{\"loadingTxtColor\":\"#0000FF\"}", NFCConfig.class);
        NfcReadActivity page = nfcPage("PASSPORT");
        // With NFC off, tapping read shows the alert instead of starting a read.
        shadowOf(page.nfcAdapter).setEnabled(false);
        page.readButton.performClick();
        assertEquals(View.VISIBLE, page.alertOverlay.getVisibility());
        assertEquals("Turn on NFC and try again", page.alertOverlay.messageView.getText().toString());
        page.alertOverlay.cancelView.performClick();

        shadowOf(page.nfcAdapter).setEnabled(true);
        page.readButton.performClick();
        assertEquals(0, page.findStatusDialog().status);
        shadowOf(page.nfcAdapter).dispatchTagDiscovered(tag(new byte[]{0x0A, 0x0B}, 3));
        // Validation completes off the main thread; await waits until the page finishes and has
        // set its result intent.
        await(page::isFinishing);
        assertEquals("Z5120", shadowOf(page).getResultIntent().getStringExtra("code"));
        assertEquals(0xFF0000FF, ((TextView) page.findViewById(R.id.nfc_loading_text)).getCurrentTextColor());
        // lastValidate holds the latest request body; zimData is JSON stored as a string, and its
        // content is another string-encoded JSON, so each level is parsed again.
        JSONObject request = JSON.parseObject(server.lastValidate);
        assertEquals("zim-1", request.getString("zimId"));
        JSONObject content = JSON.parseObject(JSON.parseObject(request.getString("zimData")).getString("content"));
        assertEquals("0a0b", content.getJSONObject("meta").getJSONObject("collectInfo").getJSONObject("nfcInfo").getString("reqId"));

        // A second page in the same session; a tag with tech 1 instead of 3 yields status 3 and
        // the wrong-document text.
        NfcReadActivity other = nfcPage("PASSPORT");
        other.readButton.performClick();
        shadowOf(other.nfcAdapter).dispatchTagDiscovered(tag(new byte[]{1}, 1));
        idle();
        assertEquals(3, other.findStatusDialog().status);
        assertEquals("This is not the expected document", other.findStatusDialog().textView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        other.readButton.performClick();
        // After another read tap, 31 seconds of clock pass with no tag, which ends in status 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(4, other.findStatusDialog().status);
        // the session's fourth read tap is over the page's limit of 3
        assertEquals("Too many attempts", other.findStatusDialog().textView.getText().toString());
    }

    @Test
    public void faceValidateRequestBothBranchesAndOssUpload() throws Exception {
        // The first branch: with useOSSAsPossible the signed content goes into params.resultData,
        // and map gets no data entry.
        ValidateParams params = new ValidateParams();
        params.faceContent = "face-image";
        params.quality = 0.9f;
        params.runtimeHash = "rt-hash";
        params.signature = new byte[]{1, 2, 3};
        params.protocolContent = new ProtocolContent();
        params.protocolContent.token = "tok-1";
        session.ossConfig = new OSSConfig();
        session.ossConfig.useOSSAsPossible = true;
        session.signContent = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("validateParams", params);
        // Task type 3 reads validateParams from the map and writes its results back into params or
        // the map.
        new VerifyTaskRunnable(3, map).run();
        JSONObject oss = JSON.parseObject(params.resultData);
        // AQID is the Base64 form of the signature bytes 1, 2, 3.
        assertEquals("AQID", oss.getString("contentSig"));
        assertEquals("tok-1", oss.getString("bisToken"));
        JSONObject data = JSON.parseObject(oss.getString("content"));
        assertEquals("face-image", data.getJSONObject("blob").getJSONArray("blobElem").getJSONObject(0).getString("content"));
        assertEquals("rt-hash", data.getJSONObject("meta").getJSONObject("collectInfo").getJSONObject("runtimeInfo").getString("hash"));
        assertNull(map.get("data"));

        // The second branch: with OSS off, the gateway JSON lands in map under data, and the video
        // path is built as /bucket/file, here /b/v.mp4.
        session.ossConfig.useOSSAsPossible = false;
        session.bucketConfig = new BucketConfig();
        session.bucketConfig.BucketName = "b";
        params.contentBytes = "{\"meta\":{\"collectInfo\":{}}}".getBytes();
        params.collectItems = Arrays.asList("screen");
        params.zimId = "zim-2";
        params.verifyVideo = "v.mp4";
        params.ocrInfo = new OCRInfo();
        params.ocrInfo.name = "张三";
        params.ocrInfo.num = "110";
        params.certImage = new byte[]{9};
        new VerifyTaskRunnable(3, map).run();
        JSONObject gateway = JSON.parseObject((String) map.get("data"));
        assertEquals("zim-2", gateway.getString("zimId"));
        JSONObject extern = gateway.getJSONObject("externParam");
        assertEquals("/b/v.mp4", extern.getString("verifyVideo"));
        assertEquals("张三", extern.getString("cert_name"));
        assertEquals("110", extern.getString("cert_no"));
        JSONObject zimData = JSON.parseObject(gateway.getString("zimData"));
        assertTrue(zimData.getString("content").contains("\"collectItems\":[\"screen\"]"));
        // Building the request also leaves a frame hash in HandlerThreadPool's static collection.
        assertFalse(HandlerThreadPool.result_image_frame_hash.isEmpty());

        session.endpoint = "http://oss.test";
        session.ossExpires = -1;
        session.ossConfig.accessKeyId = "AK";
        session.ossConfig.accessKeySecret = "SK";
        session.ossConfig.securityToken = "T";
        UploadItem item = new UploadItem();
        item.objectKey = "k.jpg";
        item.data = new byte[]{7, 8, 9};
        VerifyUploadTask task = new VerifyUploadTask();
        task.uploadContent = new UploadContent();
        task.uploadContent.items = new CopyOnWriteArrayList<>(new Object[]{item});
        // The proxy properties send the request for oss.test to KitServer; finally clears them so
        // later requests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            // Task type 0 runs the upload, taking its items from uploadContent.
            new VerifyTaskRunnable(0, task).run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // KitServer stores the object under bucket name then object key, here b/k.jpg.
        assertArrayEquals(new byte[]{7, 8, 9}, server.objects.get("b/k.jpg"));
    }

    @Test
    public void ossUploadRefusedWithoutABodyFailsWithAnEmptyMessage() throws Exception {
        com.sun.net.httpserver.HttpServer bare = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            // A length of -1 tells HttpServer that the response has no body.
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        bare.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bare.getAddress().getPort()));
        try {
            UploadResult result = CommonHelper.uploadToOss("http://oss.test", "AK", "SK", "T", "b", "k.jpg", new byte[]{1});
            assertFalse(result.success);
            // With no body to read, the failure message is the empty string, not null.
            assertEquals("", result.message);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            bare.stop(0);
        }
    }

    @Test
    public void configStylesScreensAndStringsComeFromDownloadedFile() throws Exception {
        // The button takes nextBgColor as a solid red background, 0xFFFF0000.
        DocConfigHolder.config = JSON.parseObject("{\"nextBgColor\":\"#FF0000\"}", DocConfig.class);
        OCRBottomBtnView button = new OCRBottomBtnView(app, null);
        button.updateButton("Go", true);
        assertEquals(0xFFFF0000, ((ColorDrawable) button.nextButton.getBackground()).getColor());

        // Before any download, the built-in string is returned.
        assertEquals("Next", LangResources.getDocString(app, "nextTxt", R.string.dtf_nextTxt));
        session.language = "en";
        LangResources.downloadLangFiles(app);
        // Downloading happens on LangDownloader.queue; the test submits an empty task there and
        // waits on it with get() before reading strings.
        LangDownloader.queue.submit(() -> { }).get();
        assertEquals("Continue", LangResources.getDocString(app, "nextTxt", R.string.dtf_nextTxt));
        assertEquals("Confirm", LangResources.getDocString(app, "confirmTxt", R.string.dtf_confirmTxt));
        assertEquals("Please switch NFC on, then read again", LangResources.getNfcString(app, "openNFCAndRetry", R.string.nfc_openNFCAndRetry));
    }

    @Test
    public void payResultPromptClosesThePayPage() {
        H5PayActivity pay = Robolectric.buildActivity(H5PayActivity.class).setup().get();
        ProgressWebView view = new ProgressWebView(new WebPageController(pay));
        // The prompt message carries the sdk_result_code marker; onJsPrompt must report it as
        // handled, and after idling the pay activity is finishing.
        assertTrue(new AppWebChromeClient(view, 1).onJsPrompt(view, "https://pay.test/",
                "<head>sdk_result_code:9000", "", new JsPromptResult(r -> { })));
        idle();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void eidReadEndsInItsFailurePath() throws Exception {
        // The device id, app id and auth param are set before the page starts the eID read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        EidState.context = app;
        EidState.appId = "app-1";
        EidState.authParam = "auth-1";
        // statuses is static: it is cleared first, then one status with carrier info is queued.
        TeIDAuthEngine.statuses.clear();
        TeIDStatus status = new TeIDStatus();
        status.info = new TeIDInfo("carrier-1");
        TeIDAuthEngine.statuses.add(status);
        NfcReadActivity page = nfcPage("eID");
        page.readButton.performClick();
        shadowOf(page.nfcAdapter).dispatchTagDiscovered(tag(new byte[]{5}, 3));
        // Waits for status 3, the same status the wrong-document case showed, then checks the
        // failure text.
        await(() -> page.findStatusDialog().status == 3);
        assertEquals("Reading failed. Try again", page.findStatusDialog().textView.getText().toString());
    }
}
