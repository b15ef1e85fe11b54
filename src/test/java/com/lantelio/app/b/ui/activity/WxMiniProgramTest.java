/*
 * Runs the bridge's shareWxMiniApp and openWxMiniApp, serving the share thumbnail from a live
 * local HTTP server. Sharing answers the page's callback at once and shows a dialog, while the
 * thumbnail is downloaded in the background and compressed into the cache's path_compress_image
 * folder; the flow ends with a toast. The test polls the main looper until the dialog has closed
 * and a toast is present, then checks the hit count and the shrunk file. Opening answers its own
 * callback the same way, and the server is stopped in finally.
 */
package com.lantelio.app.b.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import app.webbridge.JsBridge;

/** Sharing a mini program fetches the thumbnail from this machine, shrinks it and ends in WeChat's missing answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WxMiniProgramTest {

    @Test
    public void shareFetchesThumbnailAndOpenAnswers() throws Exception {
        int[] pixels = new int[600 * 600];
        Random random = new Random(7);
        // Random noise compresses poorly, so the JPEG is large, and the fixed seed 7 gives the
        // same bytes on every run.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // Counts requests, so the test can show the thumbnail was fetched exactly once.
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port, which the thumbUrl below reads back through
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/thumb.jpg", exchange -> {
            hits.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            // The content length is set to the exact byte count before the body is written.
            exchange.sendResponseHeaders(200, jpeg.size());
            exchange.getResponseBody().write(jpeg.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://pages.test/share")).setup().get();
            WebView webView = activity.binding.webView;
            JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("LookFor");

            bridge.shareWxMiniApp("{\"callback\":\"onShare\",\"title\":\"t\",\"description\":\"d\",\"userName\":\"gh_0\","
                    + "\"path\":\"pages/index\",\"miniProgramType\":0,\"thumbUrl\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/thumb.jpg\"}");
            // Asserted before any polling: the page is told of success as soon as the share
            // request is taken, before the download ends.
            assertEquals("window[\"onShare\"]({\"success\":true});", shadowOf(webView).getLastEvaluatedJavascript());
            assertTrue(bridge.dialog.isShowing());
            // Up to 300 rounds of 50 ms while the dialog still shows or no toast has appeared;
            // each round drains the main looper so work posted from the download thread runs.
            for (int i = 0; i < 300 && (bridge.dialog.isShowing() || ShadowToast.getTextOfLatestToast() == null); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
            assertEquals(1, hits.get());
            assertFalse(bridge.dialog.isShowing());
            // The thumbnail sent ends at most 110 KB
            File[] shrunk = new File(app.getCacheDir(), "path_compress_image").listFiles();
            // At least one file in the folder must be 110 KB or less; if the folder is missing,
            // listFiles returns null and the assertion fails.
            assertTrue(shrunk != null && Arrays.stream(shrunk).anyMatch(f -> f.length() <= 110 * 1024));

            bridge.openWxMiniApp("{\"callback\":\"onOpen\",\"userName\":\"gh_0\",\"path\":\"pages/index\",\"miniProgramType\":0}");
            // Opening also reports success to its callback synchronously.
            assertEquals("window[\"onOpen\"]({\"success\":true});", shadowOf(webView).getLastEvaluatedJavascript());
        } finally {
            // stop(0) closes the server at once, and it also runs when an assertion has failed.
            server.stop(0);
        }
    }
}
