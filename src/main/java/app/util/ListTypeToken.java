package app.util;

import E3.a_2;

import java.util.List;

/**
 * Subclassing keeps List<Object> in the superclass signature, readable at runtime.
 */
public final class ListTypeToken extends a_2<List<Object>> {
}
