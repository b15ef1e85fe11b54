/*
 * Hosts three tab fragments under a bottom navigation bar. It keeps one instance of each tab and
 * switches between them with hide and show, so tabs that were added keep their views and state.
 * onCreate builds the binding, removes any fragments the system restored, shows the home tab,
 * attaches the item-selected listener and launches the update check. currentFragment records the
 * visible tab and is the state showFragment uses to decide what to hide.
 */
package com.lantelio.app.b.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import app.account.AccountViewModel;
import app.account.UpdateChecker;

import app.customer.ui.HomeFragment;
import app.customer.ui.CustomerFragment;
import app.customer.ui.MineFragment;

import app.listeners.BaseActivity;

import mainlayout.MainBinding;

import navigation.NavItemSelectedListener;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantelio.app.b.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
public final class MainActivity extends BaseActivity {
    public AccountViewModel updateViewModel;

    public final HomeFragment homeTab = new HomeFragment();

    public final CustomerFragment customerTab = new CustomerFragment();

    public final MineFragment mineTab = new MineFragment();

    public Fragment currentFragment;
    public MainBinding binding;

    /**
     * Returns early when the requested tab is already current, so reselecting it queues no
     * transaction. Otherwise it hides the current tab and either shows the target, if it was
     * already added, or adds it to the container. commitAllowingStateLoss avoids the exception a
     * plain commit throws after state is saved. currentFragment is updated at once, even though
     * the transaction runs later.
     */
    public final void showFragment(Fragment fragment) {
        if (Intrinsics.areEqual(this.currentFragment, fragment)) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment shown = this.currentFragment;
        if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.nav_host_fragment, fragment);
        }
        transaction.commitAllowingStateLoss();
        this.currentFragment = fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_navigation);
        if (bottomNavigationView != null) {
            id = R.id.nav_host_fragment;
            // The container is only checked, not kept in the binding; showFragment refers to it by
            // id.
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.nav_host_fragment) != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                this.binding = new MainBinding(rootView, bottomNavigationView);
                setContentView(rootView);
                this.updateViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
                // Tabs the FragmentManager restored after a recreation are dropped: the tabs are
                // this activity's own instances.
                if (savedInstanceState != null) {
                    FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
                    for (Fragment old : getSupportFragmentManager().getFragments()) {
                        restored.remove(old);
                    }
                    // commitNow runs the removals immediately, before showFragment queues the home
                    // tab into the same container.
                    restored.commitNowAllowingStateLoss();
                }
                // currentFragment is still null here, so nothing is hidden and the home tab is
                // added.
                showFragment(this.homeTab);
                MainBinding mainBinding = this.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding.bottomNavigation.setOnItemSelectedListener(new NavItemSelectedListener(this));
                AccountViewModel accountViewModel = this.updateViewModel;
                if (accountViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("updateViewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateChecker());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
