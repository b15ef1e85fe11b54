package org.lantelio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The stand-in's own rules: codes, sessions, paging and filters, calling and face reports. */
public class TenantServerTest {
    private TenantServer server;
    private long now = 1_700_000_000_000L;

    @Before
    public void setUp() {
        server = new TenantServer(new InputStreamReader(getClass().getResourceAsStream("/tenant-seed.json"),
                StandardCharsets.UTF_8));
        server.clock = () -> now;
    }

    private TenantServer.Reply call(String path, String token, Object... kv) {
        JsonObject in = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) in.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return server.answer(path, in, token);
    }

    private String code(String mobile, String source) {
        assertEquals(200, call("tenant/user/getVerificationCode", null, "mobile", mobile, "source", source).code());
        return server.lastSmsCode(mobile);
    }

    private String login(String mobile) {
        TenantServer.Reply r = call("tenant/user/login", null, "mobile", mobile, "verificationCode", code(mobile, "0020002"));
        return (String) ((Map<?, ?>) r.data()).get("authToken");
    }

    @Test
    public void codesResendAfter60sExpireAfter5MinAndWorkOnce() {
        String first = code("13800000001", "0020002");
        assertEquals(429, call("tenant/user/getVerificationCode", null, "mobile", "13800000001", "source", "0020002").code());
        assertEquals(400, call("tenant/user/getVerificationCode", null, "mobile", "12345", "source", "0020002").code());
        assertEquals(400, call("tenant/user/getVerificationCode", null, "mobile", "13800000001", "source", "x").code());
        now += 60_000;
        String second = code("13800000001", "0020002");
        if (!first.equals(second)) {
            assertEquals(400, call("tenant/user/login", null, "mobile", "13800000001", "verificationCode", first).code());
        }
        assertEquals(200, call("tenant/user/login", null, "mobile", "13800000001", "verificationCode", second).code());
        assertEquals(400, call("tenant/user/login", null, "mobile", "13800000001", "verificationCode", second).code());
        now += 60_000;
        String third = code("13800000001", "0020002");
        now += 5 * 60_000 + 1;
        assertEquals(400, call("tenant/user/login", null, "mobile", "13800000001", "verificationCode", third).code());
    }

    @Test
    public void tokensAreRevokedByCancelAndChangeMobile() {
        assertEquals(401, call("tenant/user/info", null).code());
        assertEquals(401, call("tenant/user/info", "nope").code());
        assertEquals(200, call("tenant/sdk/getNewestVersion", null).code());
        String token = login("13800000002");
        assertEquals(200, call("tenant/user/cancelAccount", token).code());
        assertEquals(401, call("tenant/user/info", token).code());
        // the same number logs in again as a new user
        now += 60_000;
        Map<?, ?> info = (Map<?, ?>) call("tenant/user/info", login("13800000002")).data();
        assertEquals(false, info.get("hasBeInvited"));
        assertNotEquals("D4E5F6", info.get("invitationCode"));

        token = login("13800000001");
        assertEquals(400, call("tenant/user/getVerificationCode", null, "mobile", "13800000003", "source", "0020003").code());
        String code = code("13600000009", "0020003");
        assertEquals(400, call("tenant/user/changeMobile", token, "newMobile", "13600000009", "verificationCode", "000000".equals(code) ? "111111" : "000000").code());
        assertEquals(200, call("tenant/user/changeMobile", token, "newMobile", "13600000009", "verificationCode", code).code());
        assertEquals(401, call("tenant/user/info", token).code());
        assertEquals("张店长", ((Map<?, ?>) call("tenant/user/info", login("13600000009")).data()).get("username"));
    }

    @Test
    public void customerPagesAndFilters() {
        String token = login("13800000001");
        Map<?, ?> page = (Map<?, ?>) call("tenant/customer/customerList", token, "current", 3, "size", 5, "labelType", "0").data();
        assertEquals(List.of(3, 3, 12, 2), List.of(page.get("current"), page.get("pages"), page.get("total"), ((List<?>) page.get("records")).size()));
        page = (Map<?, ?>) call("tenant/customer/customerList", token, "current", 4, "size", 5).data();
        assertEquals(0, ((List<?>) page.get("records")).size());
        page = (Map<?, ?>) call("tenant/customer/customerList", token, "labelType", "3").data();
        assertEquals(4, page.get("total"));
        List<?> found = (List<?>) call("tenant/customer/customerBaseInfoList", token, "queryString", "00006").data();
        assertEquals("杨磊", ((Map<?, ?>) found.get(0)).get("customerName"));
        assertEquals(1, ((List<?>) call("tenant/customer/customerBaseInfoList", token, "queryString", "王芳").data()).size());
        // 游客 and the other tenant's customers are never listed
        assertEquals(0, ((List<?>) call("tenant/customer/customerBaseInfoList", token, "queryString", "00013").data()).size());
        assertEquals(0, ((List<?>) call("tenant/customer/customerBaseInfoList", token, "queryString", "郑凯").data()).size());
        Map<?, ?> orders = (Map<?, ?>) call("tenant/order/orderList", token, "current", 1, "size", 3).data();
        assertEquals(List.of(12, 4, "DD20240012"), List.of(orders.get("total"), orders.get("pages"),
                ((Map<?, ?>) ((List<?>) orders.get("records")).get(0)).get("orderNum")));
    }

    @Test
    public void callingAddingInvitingAndFaceReports() throws Exception {
        String token = login("13800000001");
        String encoded = (String) ((Map<?, ?>) call("tenant/customer/getCustomerMobile", token, "customerUserId", "cu1", "customerId", "c1").data()).get("encryptMobile");
        assertEquals("13900000001", new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        assertEquals(400, call("tenant/customer/getCustomerMobile", token, "customerUserId", "cu4", "customerId", "c4").code());
        Object added = call("tenant/customer/addCustomerByMobile", token, "customerMobile", "13500000001").data();
        assertEquals(added, call("tenant/customer/addCustomerByMobile", token, "customerMobile", "13500000001").data());
        assertEquals(13, ((Map<?, ?>) call("tenant/customer/customerList", token).data()).get("total"));

        assertEquals(400, call("tenant/user/invite", token, "invitationCode", "A1B2C3").code());
        assertEquals(200, call("tenant/user/invite", token, "invitationCode", "D4E5F6").code());
        assertEquals(400, call("tenant/user/invite", token, "invitationCode", "G7H8J9").code());

        String certifyId = (String) ((Map<?, ?>) call("tenant/alibaba/getFaceVerifyCertifyId", token, "metaInfo", "m").data()).get("certifyId");
        server.listen(0);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/stub/face/report").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("{\"certifyId\":\"" + certifyId + "\",\"passed\":true}").getBytes(StandardCharsets.UTF_8));
            Map<?, ?> reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
            assertEquals(List.of(200, 200.0), List.of(c.getResponseCode(), reply.get("code")));
        } finally {
            server.stop();
        }
        assertEquals(Map.of("passed", true), call("tenant/alibaba/getFaceVerifyResult", token).data());
        assertNull(((Map<?, ?>) call("tenant/alibaba/getFaceVerifyCertifyId", token, "metaInfo", "m").data()).get("certifyId"));
    }
}
