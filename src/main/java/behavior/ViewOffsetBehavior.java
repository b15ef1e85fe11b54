/*
 * Coordinator behavior that lets the parent lay out a child and then records the child's laid-out
 * top and left in a ViewOffsetHelper. The helper is created on the first layout and reused
 * afterwards. Subclasses change how the child is laid out by overriding layoutChild.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;



import java.util.WeakHashMap;

/**
 * Behavior that lays out a child and keeps its position in a {@link ViewOffsetHelper}.
 */
public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Null until the first onLayoutChild, and bound to the first child laid out.
     */
    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = offsetHelper;
        View laidOutView = helper.targetView;
        // Recorded after layoutChild so they match the new position.
        helper.layoutTop = laidOutView.getTop();
        helper.layoutLeft = laidOutView.getLeft();
        ViewOffsetHelper current = offsetHelper;
        View targetView = current.targetView;
        // Because the base was just read from the same view, both offsets are zero here; for
        // example, a top of 120 gives 0 - (120 - 120) = 0.
        int topOffset = 0 - (targetView.getTop() - current.layoutTop);
        targetView.offsetTopAndBottom(topOffset);
        targetView.offsetLeftAndRight(0 - (targetView.getLeft() - current.layoutLeft));

        // Returning true tells the parent that the child has been laid out.
        return true;
    }

    /**
     * Lays out the child; called first from {@link #onLayoutChild(CoordinatorLayout, View, int)}.
     */
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

}
