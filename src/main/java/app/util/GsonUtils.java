package app.util;

import app.network.ServiceProvider;
import b4.g;
import p4.d_2;
import y3.j_2;

import java.util.Objects;

public abstract class GsonUtils {

    public static final g gsonLazy = d_2.g(new ServiceProvider(3));

    public static Object fromJson(String str) {
        // A null string throws here; an empty one returns null without parsing.
        if (str.length() == 0) {
            return null;
        }
        try {
            Object fromJson = ((j_2) gsonLazy.b()).b(str);
            AppUtils.logMessage("GsonUtils", "JSON 反序列化为对象成功：" + fromJson);
            return fromJson;
        } catch (Exception exception) {
            AppUtils.logMessage("GsonUtils", "JSON 反序列化为对象失败，JSON：" + str);
            // Parse failures also return null, so null does not tell empty input from invalid
            // input.
            return null;
        }
    }

    public static String toJson(Object obj) {
        // Null input and any serialization failure both yield an empty string.
        if (obj == null) {
            return "";
        }
        try {
            String json = ((j_2) gsonLazy.b()).e(obj);
            AppUtils.logMessage("GsonUtils", "对象序列化成功：" + json);
            Objects.requireNonNull(json);
            return json;
        } catch (Exception exception) {
            return "";
        }
    }
}
