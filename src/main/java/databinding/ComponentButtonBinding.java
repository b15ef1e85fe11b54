/*
 * Final view holder for a ButtonComponent, with an icon, a text label and the root LinearLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of ButtonComponent's layout (comp_button). */
public final class ComponentButtonBinding {
    public final ImageView icon;
    public final LinearLayout root;
    public final TextView text;

    /**
     * The parameters run icon, root, text; root is not first, as it is in the other bindings.
     */
    public ComponentButtonBinding(ImageView icon, LinearLayout root, TextView text) {
        this.icon = icon;
        this.root = root;
        this.text = text;
    }
}
