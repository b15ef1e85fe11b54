/*
 * Verification kit server stand-in on the JDK's HTTP server, bound to 127.0.0.1: the validate call (POST /validate,
 * judged from the request itself), OSS presigned PUTs (the client reaches it as its HTTP proxy, since the URLs are
 * virtual-hosted; the signature is checked with this server's key), and the language files (GET /lang/<file>, from
 * the files in the directory given).
 */
package org.lantelio.kitserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class KitServer {
    /** Stored uploads, keyed bucket/object. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The body of the last validate call. */
    public volatile String lastValidate;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final File langDir;
    private HttpServer http;

    public KitServer(String accessKeyId, String accessKeySecret, File langDir) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.langDir = langDir;
    }

    /** Starts on a free port; returns the base URL (for kit.api.baseUrl). */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + port();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("PUT".equals(ex.getRequestMethod())) {
                put(ex, path.substring(1), body);
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("/validate")) {
                lastValidate = new String(body, StandardCharsets.UTF_8);
                send(ex, 200, validate(lastValidate).toJSONString());
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/lang/")
                    && new File(langDir, path.substring(6)).isFile()) {
                send(ex, 200, new String(Files.readAllBytes(new File(langDir, path.substring(6)).toPath()), StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "not found");
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e));
        }
    }

    /** Passes a read whose request carries the token and the NFC request id with its signature. */
    private static JSONObject validate(String body) {
        JSONObject answer = new JSONObject();
        JSONObject request = JSON.parseObject(body);
        if (request == null || request.getString("zimId") == null || request.getString("zimId").isEmpty()) {
            answer.put("retCode", "SYSTEM_ERROR");
            answer.put("retMessage", "zimId missing");
            return answer;
        }
        JSONObject zimData = JSON.parseObject(request.getString("zimData"));
        JSONObject content = JSON.parseObject(zimData.getString("content"));
        JSONObject meta = content.getJSONObject("meta");
        JSONObject nfc = meta != null && meta.getJSONObject("collectInfo") != null
                ? meta.getJSONObject("collectInfo").getJSONObject("nfcInfo") : null;
        boolean ok = !isEmpty(zimData.getString("bisToken")) && nfc != null
                && !isEmpty(nfc.getString("reqId")) && !isEmpty(nfc.getString("sign"));
        answer.put("retCode", ok ? "OK_SUCCESS" : "OK_FAIL");
        if (!ok) {
            answer.put("retCodeSub", "INVALID_ARGUMENT");
            answer.put("retMessageSub", "token or nfcInfo missing");
        }
        return answer;
    }

    /** Stores the body under bucket/object when the presigned query checks out with this server's key. */
    private void put(HttpExchange ex, String object, byte[] body) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        String bucket = host.substring(0, host.indexOf('.'));
        Map<String, String> query = new HashMap<>();
        for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // OSS fills the second and third lines of this string from the request's Content-MD5 and
        // Content-Type headers. Here they are always empty and those headers are ignored, so only
        // URLs signed without them pass, whatever the upload sends.
        String signed = "PUT\n\n\n" + query.get("Expires") + "\n/" + bucket + "/" + object + "?security-token=" + query.get("security-token");
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        if (!accessKeyId.equals(query.get("OSSAccessKeyId")) || !signature.equals(query.get("Signature"))) {
            send(ex, 403, "<Error><Code>SignatureDoesNotMatch</Code></Error>");
        } else if (Long.parseLong(query.get("Expires")) < System.currentTimeMillis() / 1000) {
            send(ex, 403, "<Error><Code>AccessDenied</Code><Message>Request has expired</Message></Error>");
        } else {
            objects.put(bucket + "/" + object, body);
            // OSS answers a successful PUT with the object's ETag header; this reply carries no
            // ETag and no body.
            send(ex, 200, "");
        }
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
