/*
 * Backend stand-in: the tenant API (app.network.TenantApi) on the JDK's HTTP server, bound to
 * 127.0.0.1, working from its state, seeded by tenant-seed.json. The SMS gateway is stdout.
 */
package org.lantelio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.LongSupplier;
import java.util.regex.Pattern;

/**
 * Answers the tenant API from in-memory state loaded from the seed: call parses each request body
 * (a blank or non-object body counts as an empty object), then, under the server's lock, answer
 * picks a Reply that send wraps as code, msg, a random requestId and data, always with HTTP status
 * 200. Code sending, login, the version check and the face report need no token; other paths find
 * the user from the auth_token header, else 401, and a pending notice answers 301 once. Codes are
 * kept per mobile and source, resendable after 60 s, valid 5 minutes and usable once.
 */
public final class TenantServer {
    static final String LOGIN = "0020002", CHANGE_MOBILE = "0020003";
    /** Label types: "4" 访客 may not be called, "5" 游客 is never listed nor called. */
    static final String NO_CALL = "4", HIDDEN = "5", ALL = "0";
    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    static final long RESEND_MS = 60_000, CODE_TTL_MS = 5 * 60_000;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Tests may replace the clock to step over the resend and expiry times. */
    public volatile LongSupplier clock = System::currentTimeMillis;
    /** The headers of the last request, for tests. */
    public volatile Headers lastHeaders;
    private final Seed data;
    private final Map<String, String> tokens = new HashMap<>();      // token -> user id
    private final Map<String, Code> codes = new HashMap<>();         // mobile|source -> code
    private final Map<String, String> lastSms = new HashMap<>();     // mobile -> last code sent
    private final Map<String, Face> faces = new HashMap<>();         // certify id -> session
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private HttpServer http;

    record Reply(int code, String msg, Object data) {}

    static final class Seed { List<Tenant> tenants; List<User> users; List<Label> labels; List<Label> processTypes;
        List<Customer> customers; List<Order> orders; Version newestVersion; }
    static final class Tenant { String tenantId, tenantName, logoUrl, tenantDesc, tenantWechatCode, tenantMobile; }
    /** notice: a message for the user's next call, answered as code 301 once. */
    static final class User { String id, mobile, username, headUrl, invitationCode, invitedBy, notice;
        List<String> tenantIds; boolean certified; }
    static final class Label { String type, name; }
    static final class Customer { String tenantId, customerId, customerUserId, customerName, customerHeadUrl,
        customerMobile, labelType; }
    static final class Order { String tenantId, orderNum, customerId, orderTitle, createTime, completeTime,
        orderProcessType; }
    static final class Version { String appversion, content, url; int appbuildversion; boolean force; }
    static final class Code { String code; long sentAt; boolean used; }
    static final class Face { String userId; Boolean passed; }

    public TenantServer(Reader seed) {
        data = GSON.fromJson(seed, Seed.class);
    }

    /** Starts a server on 127.0.0.1 with the seed from the class path; port 0 takes a free one. */
    public static TenantServer start(int port) throws IOException {
        InputStream in = TenantServer.class.getResourceAsStream("/tenant-seed.json");
        if (in == null) throw new IOException("tenant-seed.json is not on the class path");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new TenantServer(r).listen(port);
        }
    }

    public TenantServer listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/merchant/", ex -> send(ex, call(ex, ex.getRequestURI().getPath().substring(10))));
        http.createContext("/stub/face/report", ex -> send(ex, call(ex, "stub/face/report")));
        http.start();
        return this;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the app's setting app.api.baseUrl. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/merchant/"; }

    /** The last code the SMS stand-in sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) { return lastSms.get(mobile); }

    public synchronized void setNewestVersion(String appversion, int build, boolean force, String content, String url) {
        Version v = new Version();
        v.appversion = appversion; v.appbuildversion = build; v.force = force; v.content = content; v.url = url;
        data.newestVersion = v;
    }

    /** Leaves a notice that the user's next call answers as code 301. */
    public synchronized void setNotice(String mobile, String msg) {
        userBy(u -> u.mobile.equals(mobile)).notice = msg;
    }

    /** Logs a mobile in as the app does (a code is sent, then checked) and returns the new token. */
    public synchronized String tokenFor(String mobile) {
        codes.remove(mobile + "|" + LOGIN);
        sendCode(mobile, LOGIN);
        return (String) ((Map<?, ?>) login(mobile, lastSms.get(mobile)).data()).get("authToken");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        TenantServer server = args.length > 1
                ? new TenantServer(Files.newBufferedReader(Path.of(args[1]))).listen(port) : start(port);
        System.out.println("Tenant API stand-in at " + server.baseUrl());
    }

    private Reply call(HttpExchange ex, String path) {
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject in = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            lastHeaders = ex.getRequestHeaders();
            synchronized (this) {
                return answer(path, in, ex.getRequestHeaders().getFirst("auth_token"));
            }
        } catch (Exception e) {
            return fail(500, "服务异常：" + e);
        }
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        Map<String, Object> body = map("code", r.code(), "msg", r.msg(), "requestId", UUID.randomUUID().toString(),
                "data", r.data());
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    Reply answer(String path, JsonObject in, String token) {
        switch (path) {
            case "tenant/user/getVerificationCode": return sendCode(str(in, "mobile"), str(in, "source"));
            case "tenant/user/login": return login(str(in, "mobile"), str(in, "verificationCode"));
            case "tenant/sdk/getNewestVersion": return ok(data.newestVersion);
            case "stub/face/report": return faceReport(str(in, "certifyId"), in.has("passed") && in.get("passed").getAsBoolean());
        }
        User user = token == null ? null : userBy(u -> u.id.equals(tokens.get(token)));
        if (user == null) return fail(401, "登录已失效，请重新登录");
        if (user.notice != null) {
            String notice = user.notice;
            user.notice = null;
            return fail(301, notice);
        }
        Tenant tenant = tenantOf(user);
        switch (path) {
            case "tenant/user/info": return ok(map("username", user.username, "tenantNames", tenantNames(user),
                    "headUrl", user.headUrl, "hasBeInvited", user.invitedBy != null, "invitationCode", user.invitationCode));
            case "tenant/info": return ok(tenant);
            case "tenant/order/overview": return ok(overview(tenant));
            case "tenant/order/orderList": return ok(page(orders(tenant), in));
            case "tenant/customer/customerLabelList": return ok(data.labels);
            case "tenant/customer/customerList": return ok(page(customers(tenant, in), in));
            case "tenant/customer/customerBaseInfoList": return ok(customers(tenant, in));
            case "tenant/customer/addCustomerByMobile": return addCustomer(tenant, str(in, "customerMobile"));
            case "tenant/customer/getCustomerMobile": return customerMobile(tenant, str(in, "customerUserId"), str(in, "customerId"));
            case "tenant/user/invite": return invite(user, str(in, "invitationCode"));
            case "tenant/user/changeMobile": return changeMobile(user, str(in, "newMobile"), str(in, "verificationCode"));
            case "tenant/user/cancelAccount":
                data.users.remove(user);
                tokens.values().removeIf(user.id::equals);
                return ok(null);
            case "tenant/alibaba/getFaceVerifyCertifyId": return certifyId(user, str(in, "metaInfo"));
            case "tenant/alibaba/getFaceVerifyResult": return ok(map("passed", user.certified));
            default: return fail(404, "未知接口：" + path);
        }
    }

    Reply sendCode(String mobile, String source) {
        if (mobile == null || !PHONE.matcher(mobile).matches()) return fail(400, "请输入正确的手机号");
        if (!LOGIN.equals(source) && !CHANGE_MOBILE.equals(source)) return fail(400, "未知的验证码类型");
        User owner = userBy(u -> u.mobile.equals(mobile));
        if (CHANGE_MOBILE.equals(source) && owner != null) return fail(400, "该手机号已被绑定");
        long now = clock.getAsLong();
        Code old = codes.get(mobile + "|" + source);
        if (old != null && now - old.sentAt < RESEND_MS) {
            return fail(429, "验证码已发送，请" + ((RESEND_MS - (now - old.sentAt) + 999) / 1000) + "秒后再试");
        }
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.sentAt = now;
        codes.put(mobile + "|" + source, code);
        lastSms.put(mobile, code.code);
        System.out.println("[SMS] " + mobile + " (" + source + "): " + code.code);
        return ok(map("register", owner != null));
    }

    /** True once for a code sent to mobile for source, unused and not expired. */
    private boolean useCode(String mobile, String source, String given) {
        Code code = codes.get(mobile + "|" + source);
        if (code == null || code.used || clock.getAsLong() - code.sentAt > CODE_TTL_MS || !code.code.equals(given)) {
            return false;
        }
        code.used = true;
        return true;
    }

    Reply login(String mobile, String verificationCode) {
        if (!useCode(mobile, LOGIN, verificationCode)) return fail(400, "验证码错误或已失效");
        User user = userBy(u -> u.mobile.equals(mobile));
        if (user == null) {
            user = new User();
            user.id = "u" + nextId++;
            user.mobile = mobile;
            user.username = "用户" + mobile.substring(7);
            user.headUrl = "";
            do {
                user.invitationCode = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
            } while (invitationTaken(user.invitationCode));
            user.tenantIds = List.of(data.tenants.get(0).tenantId);
            data.users.add(user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return ok(map("authToken", token));
    }

    private boolean invitationTaken(String code) {
        return userBy(u -> code.equals(u.invitationCode)) != null;
    }

    Reply changeMobile(User user, String newMobile, String verificationCode) {
        if (newMobile == null || !PHONE.matcher(newMobile).matches()) return fail(400, "请输入正确的手机号");
        if (newMobile.equals(user.mobile)) return fail(400, "新手机号不能与原手机号相同");
        if (userBy(u -> u.mobile.equals(newMobile)) != null) return fail(400, "该手机号已被绑定");
        if (!useCode(newMobile, CHANGE_MOBILE, verificationCode)) return fail(400, "验证码错误或已失效");
        user.mobile = newMobile;
        tokens.values().removeIf(user.id::equals);
        return ok(null);
    }

    Reply invite(User user, String invitationCode) {
        if (user.invitedBy != null) return fail(400, "您已填写过邀请码");
        User inviter = userBy(u -> u.invitationCode.equals(invitationCode));
        if (inviter == null) return fail(400, "邀请码不存在");
        if (inviter == user) return fail(400, "不能填写自己的邀请码");
        user.invitedBy = inviter.id;
        return ok(null);
    }

    Reply certifyId(User user, String metaInfo) {
        if (metaInfo == null || metaInfo.isBlank()) return fail(400, "缺少设备信息");
        if (user.certified) return ok(map("passed", true, "certifyId", null));
        String certifyId = "cf" + UUID.randomUUID().toString().replace("-", "");
        Face face = new Face();
        face.userId = user.id;
        faces.put(certifyId, face);
        return ok(map("passed", false, "certifyId", certifyId));
    }

    Reply faceReport(String certifyId, boolean passed) {
        Face face = faces.get(certifyId);
        if (face == null) return fail(404, "未知的认证");
        face.passed = passed;
        User user = userBy(u -> u.id.equals(face.userId));
        if (user != null && passed) user.certified = true;
        return ok(null);
    }

    Reply addCustomer(Tenant tenant, String mobile) {
        if (mobile == null || !PHONE.matcher(mobile).matches()) return fail(400, "请输入正确的手机号");
        Customer c = data.customers.stream()
                .filter(x -> x.tenantId.equals(tenant.tenantId) && x.customerMobile.equals(mobile)).findFirst().orElse(null);
        if (c == null) {
            c = new Customer();
            c.tenantId = tenant.tenantId;
            c.customerId = "c" + nextId++;
            c.customerUserId = "cu" + nextId++;
            c.customerName = "客户" + mobile.substring(7);
            c.customerHeadUrl = "";
            c.customerMobile = mobile;
            c.labelType = "3";
            data.customers.add(c);
        }
        return ok(map("customerUserId", c.customerUserId, "customerId", c.customerId));
    }

    Reply customerMobile(Tenant tenant, String customerUserId, String customerId) {
        Customer c = data.customers.stream().filter(x -> x.tenantId.equals(tenant.tenantId)
                && x.customerId.equals(customerId) && x.customerUserId.equals(customerUserId)).findFirst().orElse(null);
        if (c == null) return fail(400, "客户不存在");
        if (NO_CALL.equals(c.labelType) || HIDDEN.equals(c.labelType)) return fail(400, "TA还没有联系过你的店铺");
        return ok(map("encryptMobile", Base64.getEncoder().encodeToString(c.customerMobile.getBytes(StandardCharsets.UTF_8))));
    }

    /** The tenant's listed customers (游客 left out) of the label asked for, whose name or mobile holds the text. */
    List<Object> customers(Tenant tenant, JsonObject in) {
        String label = str(in, "labelType"), text = str(in, "queryString");
        List<Object> out = new ArrayList<>();
        for (Customer c : data.customers) {
            if (!c.tenantId.equals(tenant.tenantId) || HIDDEN.equals(c.labelType)) continue;
            if (label != null && !label.isEmpty() && !ALL.equals(label) && !label.equals(c.labelType)) continue;
            if (text != null && !text.isBlank() && !c.customerName.contains(text.trim())
                    && !c.customerMobile.contains(text.trim())) continue;
            Label l = data.labels.stream().filter(x -> x.type.equals(c.labelType)).findFirst().orElse(null);
            Order latest = ordersOf(tenant).stream().filter(o -> o.customerId.equals(c.customerId)).findFirst().orElse(null);
            out.add(map("customerId", c.customerId, "customerUserId", c.customerUserId, "customerName", c.customerName,
                    "customerHeadUrl", c.customerHeadUrl, "customerMobile", c.customerMobile.substring(0, 3) + "****"
                            + c.customerMobile.substring(7), "labelType", l, "latestOrder", latest == null ? "" : latest.orderTitle));
        }
        return out;
    }

    /** The tenant's orders, newest first. */
    private List<Order> ordersOf(Tenant tenant) {
        List<Order> list = new ArrayList<>();
        for (Order o : data.orders) if (o.tenantId.equals(tenant.tenantId)) list.add(o);
        list.sort(Comparator.comparing((Order o) -> o.createTime).reversed());
        return list;
    }

    List<Object> orders(Tenant tenant) {
        List<Object> out = new ArrayList<>();
        for (Order o : ordersOf(tenant)) {
            Customer c = data.customers.stream().filter(x -> x.customerId.equals(o.customerId)).findFirst().orElse(null);
            out.add(map("customerId", o.customerId, "customerUserId", c == null ? "" : c.customerUserId, "orderNum", o.orderNum,
                    "customerName", c == null ? "" : c.customerName, "orderTitle", o.orderTitle, "completeTime", o.completeTime,
                    "orderProcessType", o.orderProcessType, "processTypeList", data.processTypes));
        }
        return out;
    }

    /** Three tiles counted from the tenant's orders: new today, in progress, completed. */
    List<Object> overview(Tenant tenant) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(clock.getAsLong()));
        String last = data.processTypes.get(data.processTypes.size() - 1).type;
        int fresh = 0, open = 0, done = 0;
        for (Order o : ordersOf(tenant)) {
            if (o.createTime.startsWith(today)) fresh++;
            if (o.orderProcessType.equals(last)) done++; else open++;
        }
        return List.of(tile("今日新增", fresh, "今日"), tile("进行中", open, "进行中"), tile("已完成", done, "完成"));
    }

    private static Map<String, Object> tile(String title, int n, String highLight) {
        return map("title", title, "showNum", String.valueOf(n), "desc", "订单 · ", "highLight", highLight,
                "highLightColor", "#0277FF");
    }

    /** Page current (1-based) of size records: pages = ceil(total / size); a page past the end is empty. */
    static Map<String, Object> page(List<Object> all, JsonObject in) {
        int size = Math.max(1, in.has("size") ? in.get("size").getAsInt() : 10);
        int current = Math.max(1, in.has("current") ? in.get("current").getAsInt() : 1);
        int total = all.size();
        int from = (int) Math.min(total, (long) (current - 1) * size);
        return map("current", current, "pages", (total + size - 1) / size, "total", total, "size", size,
                "records", new ArrayList<>(all.subList(from, Math.min(total, from + size))));
    }

    private Tenant tenantOf(User user) {
        return data.tenants.stream().filter(t -> user.tenantIds.contains(t.tenantId)).findFirst().orElse(null);
    }

    private List<String> tenantNames(User user) {
        List<String> names = new ArrayList<>();
        for (Tenant t : data.tenants) if (user.tenantIds.contains(t.tenantId)) names.add(t.tenantName);
        return names;
    }

    private User userBy(java.util.function.Predicate<User> test) {
        return data.users.stream().filter(test).findFirst().orElse(null);
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static Reply ok(Object data) { return new Reply(200, "成功", data); }

    private static Reply fail(int code, String msg) { return new Reply(code, msg, null); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
