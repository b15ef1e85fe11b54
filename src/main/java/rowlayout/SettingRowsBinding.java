package rowlayout;

import android.view.View;
import android.widget.LinearLayout;

/** Six views of a settings-style screen (Setting, PermissionSetting), in the order each screen looks them up. */
public final class SettingRowsBinding {
    public final LinearLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    public SettingRowsBinding(LinearLayout root, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }
}
