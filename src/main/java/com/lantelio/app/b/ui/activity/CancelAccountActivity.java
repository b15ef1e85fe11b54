package com.lantelio.app.b.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import databinding.ActivityCancelAccountBinding;

import app.listeners.BaseActivity;
import app.listeners.CancelAccountClickListener;
import app.listeners.CancelAccountResultHandler;
import app.listeners.CheckedChangeListener;
import app.listeners.ErrorToastCallback;
import app.listeners.CallbackObserver;

import viewmodel.BaseViewModel;
import app.account.CancelAccountViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

/**
 * Cancel-account screen: an agreement checkbox plus confirm and cancel text views. Results arrive
 * from CancelAccountViewModel.
 */
public final class CancelAccountActivity extends BaseActivity {
    public static final int FLAG_NONE;
    /**
     * The views of the screen: the agreement box, the agreement link and the submit view. It is
     * built from the root and the three views.
     */
    public ActivityCancelAccountBinding binding;
    public CancelAccountViewModel viewModel;

    static {
        FLAG_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = (CancelAccountViewModel) new ViewModelProvider(this).get(CancelAccountViewModel.class);
        View view = getLayoutInflater().inflate(2131492894, null, false);
        // id tracks the lookup in progress, so the exception below names the first missing view.
        int id = 2131296389;
        CheckBox agreeBox = (CheckBox) ViewBindings.findChildViewById(view, 2131296389);
        if (agreeBox != null) {
            id = 2131297038;
            TextView confirmText = (TextView) ViewBindings.findChildViewById(view, 2131297038);
            if (confirmText != null) {
                id = 2131297045;
                TextView cancelText = (TextView) ViewBindings.findChildViewById(view, 2131297045);
                if (cancelText != null) {
                    LinearLayout root;
                    // The inflated root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    binding = new ActivityCancelAccountBinding(root = (LinearLayout) view, agreeBox, confirmText, cancelText);
                    setContentView(root);
                    BaseViewModel successViewModel = viewModel;
                    if (successViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    CancelAccountResultHandler successHandler = new CancelAccountResultHandler(this, 0);
                    CallbackObserver successObserver = new CallbackObserver(successHandler, 1);
                    // Success, error and cancel results are observed with this activity as
                    // lifecycle owner, so none is delivered after it is destroyed.
                    successViewModel.loading.observe(this, successObserver);
                    BaseViewModel errorViewModel = viewModel;
                    if (errorViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ErrorToastCallback errorCallback = new ErrorToastCallback(1);
                    CallbackObserver errorObserver = new CallbackObserver(errorCallback, 1);
                    errorViewModel.error.observe(this, errorObserver);
                    CancelAccountViewModel cancelViewModel = viewModel;
                    if (cancelViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    CancelAccountResultHandler cancelHandler = new CancelAccountResultHandler(this, 1);
                    CallbackObserver cancelObserver = new CallbackObserver(cancelHandler, 1);
                    // cancelResult has its own handler index, 1, separate from the success handler at
                    // 0, so the two outcomes are handled apart.
                    cancelViewModel.cancelResult.observe(this, cancelObserver);
                    ActivityCancelAccountBinding confirmBinding = binding;
                    if (confirmBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CancelAccountClickListener confirmListener = new CancelAccountClickListener(this, 0);
                    ((TextView) confirmBinding.agreementLink).setOnClickListener(confirmListener);
                    ActivityCancelAccountBinding agreeBinding = binding;
                    if (agreeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The checkbox reports every checked-state change to this listener. The shown
                    // layout starts the submit view disabled.
                    CheckedChangeListener checkedListener = new CheckedChangeListener(this, 0);
                    ((CheckBox) agreeBinding.agreeBox).setOnCheckedChangeListener(checkedListener);
                    ActivityCancelAccountBinding cancelBinding = binding;
                    if (cancelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CancelAccountClickListener cancelListener = new CancelAccountClickListener(this, 1);
                    ((TextView) cancelBinding.actionButton).setOnClickListener(cancelListener);
                    return;
                }
            }
        }
        // Reached only when the checkbox or one of the text views is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
