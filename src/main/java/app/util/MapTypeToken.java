/*
 * Subclassing captures Map<Object, Object> so Gson can read the type.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<Object, Object>> {
}
