/*
 * Calls each JsBridge method registered on WebActivity's WebView under the name LookFor and checks
 * both its effect and the JavaScript answer it evaluates. Every call takes a JSON string naming a
 * callback; the answer is a call of that name on window with a success flag and, where there is
 * one, data or an error message.
 */
package com.lantelio.app.b.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.util.MasterKeyBuilder;
import app.util.SecurePrefsFactory;
import app.webbridge.JsBridge;

/** The page's calls on window.LookFor and their answers. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeCallsTest {

    @Test
    public void bridgeCallsReachTheirActions() {
        Application app = ApplicationProvider.getApplicationContext();
        // The stored token is what getToken is expected to hand back to the page.
        SecurePrefsFactory.create(app, new MasterKeyBuilder(app).useDefaultScheme().build(),
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
                .edit().putString("auth_token", "token-7").commit();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://pages.test/profile")).setup().get();
        WebView webView = activity.binding.webView;
        // Robolectric's WebView shadow keeps the objects passed to addJavascriptInterface, so the
        // bridge is called directly without loading a page.
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("LookFor");
        ShadowApplication apps = shadowOf(app);

        bridge.getToken("{\"callback\":\"bridge.cb.token\"}");
        // A dotted callback is split into bracketed property steps, so bridge.cb.token is reached
        // as window["bridge"]["cb"]["token"].
        assertEquals("window[\"bridge\"][\"cb\"][\"token\"]({\"success\":true,\"data\":\"token-7\"});",
                shadowOf(webView).getLastEvaluatedJavascript());

        bridge.goLogin("{\"callback\":\"onLogin\"}");
        assertEquals(LoginActivity.class.getName(), apps.getNextStartedActivity().getComponent().getClassName());
        assertEquals("window[\"onLogin\"]({\"success\":true});", shadowOf(webView).getLastEvaluatedJavascript());

        bridge.navigateTo("{\"callback\":\"onNav\",\"page\":\"https://pages.test/visitor-code\"}");
        Intent next = apps.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pages.test/visitor-code", next.getStringExtra("url"));

        bridge.makePhoneCall("{\"callback\":\"onCall\",\"phoneNumber\":\"10086\"}");
        Intent dial = apps.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertEquals("window[\"onCall\"]({\"success\":true});", shadowOf(webView).getLastEvaluatedJavascript());

        // Malformed JSON still gets an answer: the callback name is empty and success is false
        // with a message.
        bridge.navigateTo("{callback: onNav");
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window[\"\"]({\"success\":false,\"message\":\""));

        bridge.goBack("{\"callback\":\"onBack\"}");
        assertTrue(activity.isFinishing());
        assertEquals("window[\"onBack\"]({\"success\":true});", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
