/*
 * Follows WebActivity from launch to close: openUrl produces an intent for WebActivity, and the
 * activity built from it loads that URL with the LookFor bridge and a user agent containing "
 * lantelio_android_". Back first calls goBack while the WebView has history, then finishes the
 * screen.
 */
package com.lantelio.app.b.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.webbridge.JsBridge;

/** openUrl opens the page with the bridge; Back walks the page history, then closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBackTest {

    @Test
    public void backWalksHistoryThenFinishes() {
        Application app = ApplicationProvider.getApplicationContext();
        // openUrl only starts the activity; the test takes the started intent and builds the
        // activity from it.
        WebActivity.openUrl(app, "https://pages.test/order-list");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.binding.webView;
        assertEquals("https://pages.test/order-list", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("LookFor") instanceof JsBridge);
        // Only this fragment is checked, so the rest of the user agent string may vary.
        assertTrue(webView.getSettings().getUserAgentString().contains(" lantelio_android_"));

        // The page followed a link: two entries in the WebView's history
        shadowOf(webView).pushEntryToHistory("https://pages.test/order-list");
        shadowOf(webView).pushEntryToHistory("https://pages.test/order-detail");
        // With two history entries going back is possible, so Back calls goBack once instead of
        // finishing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After one goBack the shadow history allows no further back step, so this Back closes the
        // screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
