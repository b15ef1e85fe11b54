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

import com.lantelio.app.b.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

/**
 * Cancel-account screen: an agreement checkbox plus confirm and cancel text views. Results arrive
 * from CancelAccountViewModel.
 */
public final class CancelAccountActivity extends BaseActivity {
    /**
     * The views of the screen: the agreement box, the agreement link and the submit view. It is
     * built from the root and the three views.
     */
    public ActivityCancelAccountBinding binding;
    public CancelAccountViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new ViewModelProvider(this).get(CancelAccountViewModel.class);
        View view = getLayoutInflater().inflate(R.layout.activity_cancel_account, null, false);
        // id tracks the lookup in progress, so the exception below names the first missing view.
        int id = R.id.cb_cancel_agreement;
        CheckBox agreeBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_cancel_agreement);
        if (agreeBox != null) {
            id = R.id.tv_cancel_agreement;
            TextView agreementLink = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel_agreement);
            if (agreementLink != null) {
                id = R.id.tv_submit_cancel;
                TextView submitButton = (TextView) ViewBindings.findChildViewById(view, R.id.tv_submit_cancel);
                if (submitButton != null) {
                    LinearLayout root;
                    // The inflated root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    binding = new ActivityCancelAccountBinding(root = (LinearLayout) view, agreeBox, agreementLink, submitButton);
                    setContentView(root);
                    BaseViewModel loadingViewModel = viewModel;
                    if (loadingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    CancelAccountResultHandler loadingHandler = new CancelAccountResultHandler(this, 0);
                    CallbackObserver loadingObserver = new CallbackObserver(loadingHandler, 1);
                    // Success, error and cancel results are observed with this activity as
                    // lifecycle owner, so none is delivered after it is destroyed.
                    loadingViewModel.loading.observe(this, loadingObserver);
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
                    // cancelResult has its own handler index, 1, separate from the loading handler at
                    // 0, so the two outcomes are handled apart.
                    cancelViewModel.cancelResult.observe(this, cancelObserver);
                    ActivityCancelAccountBinding agreementLinkBinding = binding;
                    if (agreementLinkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CancelAccountClickListener agreementLinkListener = new CancelAccountClickListener(this, 0);
                    agreementLinkBinding.agreementLink.setOnClickListener(agreementLinkListener);
                    ActivityCancelAccountBinding agreeBinding = binding;
                    if (agreeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The checkbox reports every checked-state change to this listener. The shown
                    // layout starts the submit view disabled.
                    CheckedChangeListener checkedListener = new CheckedChangeListener(this, 0);
                    agreeBinding.agreeBox.setOnCheckedChangeListener(checkedListener);
                    ActivityCancelAccountBinding submitBinding = binding;
                    if (submitBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CancelAccountClickListener submitListener = new CancelAccountClickListener(this, 1);
                    submitBinding.actionButton.setOnClickListener(submitListener);
                    return;
                }
            }
        }
        // Reached only when the checkbox or one of the text views is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
