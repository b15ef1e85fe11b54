/*
 * Subclassing captures List<Object> so Gson can read the type.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<Object>> {
}
