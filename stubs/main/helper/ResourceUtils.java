// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package helper;

import android.content.Context;

import session.OssSession;

/** Verification kit stand-in: finds a kit resource by name (colour, then drawable, then mipmap); 0 if none. */
public class ResourceUtils {
    public static int getResourceId(String name) {
        Context context = OssSession.getInstance().getAppContext();
        for (String type : new String[]{"color", "drawable", "mipmap"}) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (id != 0) return id;
        }
        return 0;
    }
}
