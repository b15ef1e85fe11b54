// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package app.i18n;

import android.content.Context;
import android.content.res.Resources;

import session.OssSession;

/** Verification kit stand-in: the kit's context and a string lookup that gives "" for a missing resource. */
public class ResourceHelper {
    public static Context getAppContext() { return OssSession.getInstance().getAppContext(); }

    public static String getString(Context context, int resId) {
        if (context == null) return "";
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
