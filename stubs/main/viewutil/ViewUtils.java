// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package viewutil;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

/** Verification kit stand-in: small view helpers. */
public class ViewUtils {
    public static void setVisibility(int visibility, View view) {
        if (view != null) view.setVisibility(visibility);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
