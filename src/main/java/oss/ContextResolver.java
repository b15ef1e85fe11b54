/*
 * Single-method callback that maps an Android Context to a name string.
 */
package oss;

import android.content.Context;

public interface ContextResolver {
    String resolveName(Context context);
}
