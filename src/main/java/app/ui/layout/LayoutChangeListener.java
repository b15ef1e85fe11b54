/*
 * Listens for layout changes and, for a navigation bar item, keeps its badge's bounds on the
 * item's icon view. kind picks the behaviour, and owner carries the object the listener acts on.
 */
package app.ui.layout;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.R;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    /**
     * For kinds other than 0, owner must be a NavigationBarItemView, since it is cast without a
     * check.
     */
    public final Object owner;

    public LayoutChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Keeps the overlay bounds in line with the anchor view while it is visible.
    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                NavigationBarItemView itemView = (NavigationBarItemView) this.owner;
                View iconView = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                // While the anchor is not visible, the overlay keeps its last
                // bounds.
                if (iconView.getVisibility() != View.VISIBLE) {
                    return;
                }
                BadgeDrawable badge = itemView.getBadge();
                // An item without a badge needs no update.
                if (badge != null) {
                    // getDrawingRect fills the rect in the icon's own coordinates, and
                    // updateBadgeCoordinates with a null parent then places the badge against the
                    // icon.
                    Rect rect = new Rect();
                    iconView.getDrawingRect(rect);
                    badge.setBounds(rect);
                    badge.updateBadgeCoordinates(iconView, null);
                    return;
                }
                return;
        }
    }
}
