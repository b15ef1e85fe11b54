package com.lantelio.app.b.ui.activity;

import databinding.ActivityAccountBinding;

import app.account.AccountViewModel;
import viewmodel.BaseViewModel;
import app.account.FaceVerifyResultJob;

import clicks.ClickAction;

import app.listeners.AccountActivityCallback;
import app.listeners.ActivityNavigationListener;
import app.listeners.BaseActivity;
import app.listeners.ErrorToastCallback;
import app.listeners.CallbackObserver;

import app.util.DebouncedClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantelio.app.b.R;

import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
/**
 * Account screen with three clickable rows and a status text, fed by AccountViewModel through the
 * observers registered in onCreate.
 */
public final class AccountActivity extends BaseActivity {
    public ActivityAccountBinding binding;
    public AccountViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The ViewModel is obtained before inflation because every observer and the fetch launched
        // below read this field.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        View view = getLayoutInflater().inflate(R.layout.activity_account, null, false);
        // id always holds the view currently being looked up, so a failed lookup falls through to
        // the exception below with that view's resource name.
        int id = R.id.rl_face_verify;
        RelativeLayout faceVerifyRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_face_verify);
        if (faceVerifyRow != null) {
            id = R.id.rl_cancel_account;
            RelativeLayout cancelAccountRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_cancel_account);
            if (cancelAccountRow != null) {
                id = R.id.rl_change_phone;
                RelativeLayout changePhoneRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_change_phone);
                if (changePhoneRow != null) {
                    id = R.id.tv_certify_status;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_certify_status);
                    if (statusText != null) {
                        id = R.id.tv_location_status;
                        // This view is only checked for presence; it is not passed into the
                        // binding.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_location_status) != null) {
                            LinearLayout root;
                            // The inflated root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            binding = new ActivityAccountBinding(root = (LinearLayout) view, faceVerifyRow, cancelAccountRow,
                                    changePhoneRow, statusText);
                            setContentView(root);
                            ActivityAccountBinding changePhoneBinding = binding;
                            // binding was assigned just above, so this check and the ones like it
                            // cannot fire here. They only guard access to a field that may still
                            // be unset.
                            if (changePhoneBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ActivityNavigationListener changePhoneListener = new ActivityNavigationListener(this, 0);
                            changePhoneBinding.changePhoneRow.setOnClickListener(changePhoneListener);
                            ActivityAccountBinding cancelAccountBinding = binding;
                            if (cancelAccountBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ActivityNavigationListener cancelAccountListener = new ActivityNavigationListener(this, 1);
                            cancelAccountBinding.cancelAccountRow.setOnClickListener(cancelAccountListener);
                            ActivityAccountBinding faceVerifyBinding = binding;
                            if (faceVerifyBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View faceVerifyView = faceVerifyBinding.faceVerifyRow;
                            // Unlike the other two rows, this row's callback is wrapped in a
                            // ClickAction and a debouncing listener.
                            AccountActivityCallback faceVerifyCallback = new AccountActivityCallback(this, 3);
                            ClickAction faceVerifyAction = new ClickAction(0, faceVerifyCallback);
                            // Ignores repeated taps within 3 seconds
                            faceVerifyView.setOnClickListener(new DebouncedClickListener(3000L, faceVerifyAction));
                            BaseViewModel loadingViewModel = viewModel;
                            if (loadingViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            AccountActivityCallback loadingCallback = new AccountActivityCallback(this, 0);
                            CallbackObserver loadingObserver = new CallbackObserver(loadingCallback, 0);
                            // Observers use this activity as lifecycle owner, so they stop
                            // receiving values once it is destroyed.
                            loadingViewModel.loading.observe(this, loadingObserver);
                            BaseViewModel errorViewModel = viewModel;
                            if (errorViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            ErrorToastCallback errorCallback = new ErrorToastCallback(0);
                            CallbackObserver errorObserver = new CallbackObserver(errorCallback, 0);
                            errorViewModel.error.observe(this, errorObserver);
                            AccountViewModel resultViewModel = viewModel;
                            if (resultViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            AccountActivityCallback resultCallback = new AccountActivityCallback(this, 1);
                            CallbackObserver resultObserver = new CallbackObserver(resultCallback, 0);
                            // faceVerifyResult and certifyId each get their own callback index, 1 and 2,
                            // so the two results are handled separately.
                            resultViewModel.faceVerifyResult.observe(this, resultObserver);
                            AccountViewModel certifyIdViewModel = viewModel;
                            if (certifyIdViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            AccountActivityCallback certifyIdCallback = new AccountActivityCallback(this, 2);
                            CallbackObserver certifyIdObserver = new CallbackObserver(certifyIdCallback, 0);
                            certifyIdViewModel.certifyId.observe(this, certifyIdObserver);
                            AccountViewModel fetchViewModel = viewModel;
                            if (fetchViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // loading is set to true before the fetch task is launched, so
                            // observers see the loading state before the task can report any
                            // result.
                            Boolean loading = Boolean.TRUE;
                            fetchViewModel.loading.setValue(loading);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(fetchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FaceVerifyResultJob(fetchViewModel));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. id names the first view that was not
        // found, and later lookups are skipped.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
