/*
 * Converts between JSON and objects with one lazily created Gson, returning null or an empty
 * string instead of throwing.
 */
package app.util;

import app.network.ServiceProvider;
import com.google.gson.Gson;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.reflect.Type;
import java.util.Objects;

public abstract class GsonUtils {

    public static final Lazy gsonLazy = LazyKt.lazy(new ServiceProvider(3));

    public static Object fromJson(String json, Type type) {
        // A null json throws NullPointerException here, outside the try; empty input returns null
        // without parsing.
        if (json.length() == 0) {
            return null;
        }
        try {
            Object result = ((Gson) gsonLazy.getValue()).fromJson(json, type);
            AppUtils.logMessage("GsonUtils", "JSON 反序列化为对象成功：" + result);
            return result;
        } catch (Exception exception) {
            AppUtils.logMessage("GsonUtils", "JSON 反序列化为对象失败，JSON：" + json);
            return null;
        }
    }

    public static String toJson(Object obj) {
        // A null object serializes to "", the same value returned when Gson throws.
        if (obj == null) {
            return "";
        }
        try {
            String json = ((Gson) gsonLazy.getValue()).toJson(obj);
            AppUtils.logMessage("GsonUtils", "对象序列化成功：" + json);
            Objects.requireNonNull(json);
            return json;
        } catch (Exception exception) {
            return "";
        }
    }
}
