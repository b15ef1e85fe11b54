// Stand-in for the face-verification kit: verify reports the outcome chosen by its driver to the backend stand-in.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ZIMFacade {
    /** The outcome the next face scan reports; set by whoever drives the stand-in. */
    public static volatile boolean passed = true;
    static Context appContext;

    ZIMFacade() {
    }

    public static void install(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"appName\":\"" + context.getPackageName() + "\",\"osVersion\":\""
                + Build.VERSION.RELEASE + "\",\"deviceModel\":\"" + Build.MODEL + "\"}";
    }

    /** Posts {certifyId, passed} to the backend stand-in, then answers the callback on the main thread. */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        boolean outcome = passed;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                report(certifyId, outcome);
            } catch (IOException e) {
                e.printStackTrace();
            }
            main.post(() -> callback.response(new ZIMResponse()));
        }).start();
    }

    static void report(String certifyId, boolean outcome) throws IOException {
        String base = System.getProperty("app.api.baseUrl", "").replaceFirst("merchant/?$", "");
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "stub/face/report").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("{\"certifyId\":\"" + certifyId + "\",\"passed\":" + outcome + "}").getBytes(StandardCharsets.UTF_8));
        }
        conn.getResponseCode();
        conn.disconnect();
    }
}
