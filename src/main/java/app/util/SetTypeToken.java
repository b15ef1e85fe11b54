package app.util;

import E3.a_2;

import java.util.Set;

/**
 * Subclassing keeps Set<Object> in the superclass signature, readable at runtime.
 */
public final class SetTypeToken extends a_2<Set<Object>> {
}
