/*
 * Builds the account page and keeps it in sync with a ProfileViewModel. onCreateView inflates the
 * layout, verifies that every required child view exists and stores the used ones in a
 * FragmentMineBinding. onViewCreated then creates the view model, attaches click handlers to the
 * text view and menu rows, and observes the model's error, userInfo and invited data. onVisible
 * relaunches the user-info load, so it relies on onViewCreated having set viewModel first.
 * MineMenuClickListener reads the shared viewModel field when a row is tapped.
 */
package app.customer.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.account.ProfileViewModel;
import app.account.UserInfoLoader;

import app.customer.InputDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.card.MaterialCardView;
import com.lantelio.app.b.R;
import com.lantelio.app.b.ui.view.RoundImageView;

import app.util.ViewUtils;

import app.databinding.FragmentMineBinding;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.CallbackObserver;
import app.listeners.ErrorToastCallback;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.ViewModelProvider;

public final class MineFragment extends BaseVisibilityFragment {
    /**
     * Set only by onCreateView once every required view is found; each later read checks it and
     * throws an uninitialized-property exception naming it if it is still null.
     */
    public FragmentMineBinding binding;
    /**
     * Assigned in onViewCreated; MineMenuClickListener reads its userInfo value, so a settings tap
     * before then throws.
     */
    public ProfileViewModel viewModel;

    public InputDialog inviteDialog;

    // reloads the user info each time the page becomes visible
    @Override // app.customer.ui.BaseVisibilityFragment
    public final void onVisible() {
        // Copied to a local so the null check and the launch see the same instance; if onVisible
        // runs before onViewCreated has assigned the field, the else branch throws.
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The coroutine runs in the view model's scope with no extra context and is scheduled
            // at once, so it is cancelled when the view model is cleared, not when the view is
            // destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserInfoLoader(viewModel));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // Never reached, since the call above always throws; it only lets the branch end
            // without a return value.
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment's host attaches the returned view; the parent
        // is passed only so the root's layout parameters are resolved.
        View root = layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);

        // missingId always holds the id being looked up, so the exception below names the first missing
        // view. Views checked only for presence are not kept in the binding.
        int missingId = R.id.ic_gender;
        // The gender and VIP icons, like the menu group and its card further down, must exist but
        // are never used afterwards.
        if (((ImageView) ViewBindings.findChildViewById(root, R.id.ic_gender)) != null) {
            missingId = R.id.ic_vip;
            if (((ImageView) ViewBindings.findChildViewById(root, R.id.ic_vip)) != null) {
                missingId = R.id.image_avatar;
                RoundImageView imageAvatar = (RoundImageView) ViewBindings.findChildViewById(root, R.id.image_avatar);
                if (imageAvatar != null) {
                    missingId = R.id.menu_about_us;
                    LinearLayout menuAboutUs = (LinearLayout) ViewBindings.findChildViewById(root, R.id.menu_about_us);
                    if (menuAboutUs != null) {
                        missingId = R.id.menu_customer_service;
                        LinearLayout menuCustomerService = (LinearLayout) ViewBindings.findChildViewById(root, R.id.menu_customer_service);
                        if (menuCustomerService != null) {
                            missingId = R.id.menu_group;
                            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.menu_group)) != null) {
                                missingId = R.id.menu_group_card;
                                if (((MaterialCardView) ViewBindings.findChildViewById(root, R.id.menu_group_card)) != null) {
                                    missingId = R.id.menu_privacy_policy;
                                    LinearLayout menuPrivacyPolicy = (LinearLayout) ViewBindings.findChildViewById(root, R.id.menu_privacy_policy);
                                    if (menuPrivacyPolicy != null) {
                                        missingId = R.id.menu_service_contract;
                                        LinearLayout menuServiceContract = (LinearLayout) ViewBindings.findChildViewById(root, R.id.menu_service_contract);
                                        if (menuServiceContract != null) {
                                            missingId = R.id.menu_setting;
                                            LinearLayout menuSetting = (LinearLayout) ViewBindings.findChildViewById(root, R.id.menu_setting);
                                            if (menuSetting != null) {
                                                missingId = R.id.textView;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.textView);
                                                if (textView != null) {
                                                    missingId = R.id.text_age;
                                                    TextView textAge = (TextView) ViewBindings.findChildViewById(root, R.id.text_age);
                                                    if (textAge != null) {
                                                        missingId = R.id.text_nickName;
                                                        TextView textNickName = (TextView) ViewBindings.findChildViewById(root, R.id.text_nickName);
                                                        if (textNickName != null) {
                                                            // The layout's root is cast directly, so a root of
                                                            // any type other than NestedScrollView fails with a
                                                            // ClassCastException here.
                                                            NestedScrollView nestedScrollView = (NestedScrollView) root;
                                                            // Only the nine views the fragment uses later are
                                                            // copied into the binding.
                                                            FragmentMineBinding newBinding = new FragmentMineBinding();
                                                            newBinding.imageAvatar = imageAvatar;
                                                            newBinding.menuAboutUs = menuAboutUs;
                                                            newBinding.menuCustomerService = menuCustomerService;
                                                            newBinding.menuPrivacyPolicy = menuPrivacyPolicy;
                                                            newBinding.menuServiceContract = menuServiceContract;
                                                            newBinding.menuSetting = menuSetting;
                                                            newBinding.textView = textView;
                                                            newBinding.textAge = textAge;
                                                            newBinding.textNickName = textNickName;
                                                            // The field is written only after every lookup
                                                            // succeeds, so a failed inflate throws without
                                                            // replacing an earlier binding.
                                                            binding = newBinding;
                                                            Intrinsics.checkNotNullExpressionValue(nestedScrollView, "getRoot(...)");
                                                            return nestedScrollView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if menu_setting is absent, missingId
        // was set to that id just before its lookup, so the message carries its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Scoped to this fragment, so recreating the view returns the same model instance as long
        // as the fragment itself is kept.
        ProfileViewModel model = new ViewModelProvider(this).get(ProfileViewModel.class);
        this.viewModel = model;

        // Each binding read in this method repeats the same check and throws naming the field if
        // it is unset.
        FragmentMineBinding mineBinding = binding;
        if (mineBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Index 0 selects the MineActionHandler action for the text view; the same class serves
        // the userInfo and invited observers with indexes 1 and 2.
        ViewUtils.setOnClick(mineBinding.textView, new MineActionHandler(this, 0));

        FragmentMineBinding mineBinding2;
        // Positions passed here are what MineMenuClickListener branches on: setting 0, privacy
        // policy 1, service contract 2, about us 3, customer service 4, app download 5 (default).
        // Change both together.
        view.findViewById(R.id.menu_app_download).setOnClickListener(new MineMenuClickListener(this, 5));
        mineBinding2 = binding;
        if (mineBinding2 != null) {
            mineBinding2.menuSetting.setOnClickListener(new MineMenuClickListener(this, 0));
            FragmentMineBinding mineBinding3 = binding;
            if (mineBinding3 != null) {
                mineBinding3.menuPrivacyPolicy.setOnClickListener(new MineMenuClickListener(this, 1));
                FragmentMineBinding mineBinding4 = binding;
                if (mineBinding4 != null) {
                    mineBinding4.menuServiceContract.setOnClickListener(new MineMenuClickListener(this, 2));
                    FragmentMineBinding mineBinding5 = binding;
                    if (mineBinding5 != null) {
                        mineBinding5.menuAboutUs.setOnClickListener(new MineMenuClickListener(this, 3));
                        FragmentMineBinding mineBinding6 = binding;
                        if (mineBinding6 != null) {
                            mineBinding6.menuCustomerService.setOnClickListener(new MineMenuClickListener(this, 4));
                            ProfileViewModel viewModel1 = this.viewModel;
                            if (viewModel1 != null) {
                                // Observers use the view's lifecycle owner, so they stop when the
                                // view is destroyed and a new view registers fresh ones without
                                // doubling up. Errors go to an ErrorToastCallback wrapped in a
                                // CallbackObserver.
                                viewModel1.error.observe(getViewLifecycleOwner(), new CallbackObserver(new ErrorToastCallback(5), 5));
                                ProfileViewModel viewModel2 = this.viewModel;
                                if (viewModel2 != null) {
                                    // Each userInfo change reaches MineActionHandler index 1; the
                                    // same value is what a settings tap reads for the invitation
                                    // code.
                                    viewModel2.userInfo.observe(getViewLifecycleOwner(), new CallbackObserver(new MineActionHandler(this, 1), 5));
                                    ProfileViewModel viewModel3 = this.viewModel;
                                    if (viewModel3 != null) {
                                        // Invitation results reach MineActionHandler index 2;
                                        // returning here skips the chain of throws below.
                                        viewModel3.invited.observe(getViewLifecycleOwner(), new CallbackObserver(new MineActionHandler(this, 2), 5));
                                        return;
                                    }
                                    // The remaining branches are the failure paths of the nested
                                    // checks above, each throwing with the name of the field that
                                    // was unset.
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
