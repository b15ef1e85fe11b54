package app.util;

import E3.a_2;

import java.util.Map;

/**
 * Subclassing keeps Map<Object, Object> in the superclass signature, readable at runtime.
 */
public final class MapTypeToken extends a_2<Map<Object, Object>> {
}
