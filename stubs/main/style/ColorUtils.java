// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import helper.ResourceUtils;

/** Verification kit stand-in: colours from the kit's config strings, with resource defaults. */
public class ColorUtils {
    /** The configured colour when it parses ("#RRGGBB", "#AARRGGBB", names), else the default colour resource. */
    public static int resolveColor(Context context, String colorStr, int defaultColorResId) {
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                return Color.parseColor(colorStr);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ContextCompat.getColor(context, defaultColorResId);
    }

    /** A default given by colour resource name: its resource id, for resolveColor. */
    public static int parseColor(String colorName) {
        return ResourceUtils.getResourceId(colorName);
    }
}
