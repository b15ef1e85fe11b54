/*
 * Subclassing captures Set<Object> so Gson can read the type.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

public final class SetTypeToken extends TypeToken<Set<Object>> {
}
