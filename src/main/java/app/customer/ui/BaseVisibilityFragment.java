/*
 * Calls onVisible whenever the fragment becomes shown to the user: on resume if it is not hidden,
 * or on being unhidden while resumed. resumed records whether the fragment sits between onResume
 * and onPause, and subclasses override onVisible to react.
 */
package app.customer.ui;

import androidx.fragment.app.Fragment;

public class BaseVisibilityFragment extends Fragment {
    public boolean resumed;

    public void onVisible() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (this.resumed && !hidden) {
            onVisible();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        isHidden();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        if (!isHidden()) {
            onVisible();
        }
    }
}
