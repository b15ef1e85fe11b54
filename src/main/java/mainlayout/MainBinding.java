/*
 * Final holder for the main screen's root ConstraintLayout and its BottomNavigationView, both set
 * once by the constructor.
 */
package mainlayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The views of activity_main. */
public final class MainBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNavigation;

    public MainBinding(ConstraintLayout root, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
    }
}
