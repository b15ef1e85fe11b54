/*
 * Holds a view and two ints, which mean layout top and layout left for ViewOffsetBehavior, or base
 * height and base top padding when the helper is used as a window-insets listener.
 */
package behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewOffsetHelper implements OnApplyWindowInsetsListener {

    public final View targetView;

    // As an insets listener this holds the base height
    public int layoutTop;

    // As an insets listener this holds the base top padding
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.targetView = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        // A negative base height, such as -1, leaves the height unchanged; otherwise, for example,
        // a base of 56 with a system-bar top inset of 24 sets the height to 80.
        if (layoutTop >= 0) {
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            layoutParams.height = layoutTop + top;
            targetView.setLayoutParams(layoutParams);
        }
        int paddingLeft = targetView.getPaddingLeft();
        // Top padding is rebuilt from the base each time, so repeated insets do not add up; the
        // other sides keep their current padding.
        int paddingTop = layoutLeft + top;
        int paddingRight = targetView.getPaddingRight();
        int paddingBottom = targetView.getPaddingBottom();
        targetView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Insets are returned unconsumed, so children still receive them.
        return insets;
    }

    public ViewOffsetHelper(View view, int baseHeight, int basePaddingTop) {
        this.layoutTop = baseHeight;
        this.targetView = view;
        this.layoutLeft = basePaddingTop;
    }
}
