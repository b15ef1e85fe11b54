/*
 * Holds one customer row's views in public non-final fields with no constructor, so whoever builds
 * it must assign each field before use.
 */
package customeritem;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantelio.app.b.ui.view.ButtonComponent;
import com.lantelio.app.b.ui.view.RoundImageView;

/** The views of one customer row (item_customer). */
public final class CustomerItemBinding {
    public ConstraintLayout root;
    public RoundImageView avatar;
    public ButtonComponent callButton;
    public TextView name;
    public TextView latestOrder;
    public TextView mobile;
    public TextView label;
}
