// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package network;

import android.os.Handler;
import android.os.Looper;

import com.veldavan.face.network.APICallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Verification kit stand-in: the kit's server client; the server is at the system property kit.api.baseUrl. */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient instance() { return INSTANCE; }

    public static String baseUrl() { return System.getProperty("kit.api.baseUrl", "http://127.0.0.1:8090"); }

    /** POSTs map["data"] to /validate on a worker thread; the answer comes back on the main thread. */
    public void validate(Map map, APICallback callback) {
        String data = (String) map.get("data");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + "/validate").openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                main.post(() -> {
                    if (code == 200) callback.onResponse(body);
                    else callback.onError("Z1027", "HTTP " + code);
                });
            } catch (Exception e) {
                main.post(() -> callback.onError("Z1028", String.valueOf(e.getMessage())));
            }
        }, "kit-validate").start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream s = in) {
                byte[] buf = new byte[4096];
                for (int n; (n = s.read(buf)) != -1; ) out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
