/*
 * Maps a tapped bottom-navigation item to one of MainActivity's three tab fragments and asks the
 * activity to show it. It returns true, so the tapped item is displayed as selected.
 */
package navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.lantelio.app.b.R;
import com.lantelio.app.b.ui.activity.MainActivity;

/** Bottom navigation: shows the tab of the tapped item (Home, Customers, Mine). */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            activity.showFragment(activity.homeTab);
        } else if (id == R.id.nav_customer) {
            activity.showFragment(activity.customerTab);
        } else {
            activity.showFragment(activity.mineTab);
        }
        return true;
    }
}
