/*
 * Routes four kinds of account-screen events, picked by kind, to one AccountActivity: showing or
 * hiding the loading dialog, applying a face-verify result, acting on a certify-id response, and
 * handling a click that starts verification. Kinds 1 and 2 write the same status label and the
 * view model's certified flag. The click kind reads that flag back, so once a result has passed,
 * later clicks do nothing. Verification starts only from the click path, which sets the view
 * model's loading value and launches FaceVerifyJob in the view model's scope.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.account.AccountViewModel;
import app.account.FaceVerifyJob;

import face.FaceVerifyCallback;

import databinding.ActivityAccountBinding;

import com.alipay.face.api.ZIMFacadeBuilder;
import com.lantelio.app.b.bean.auth.FaceVerifyCertifyIdBean;
import com.lantelio.app.b.bean.auth.FaceVerifyResultBean;
import com.lantelio.app.b.ui.activity.AccountActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
public final class AccountActivityCallback implements Function1 {

    public final AccountActivity activity;

    /**
     * Selects the branch in invoke: 0 for loading, 1 for a result, 2 for a certify id, and any
     * other value for a view click.
     */
    public final int kind;

    public AccountActivityCallback(AccountActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                // The value must be a non-null Boolean, because unboxing a null throws here.
                Boolean isShow = (Boolean) o;
                if (isShow) {
                    this.activity.showLoadingDialog();
                } else {
                    // The dialog is dismissed only when it exists and is showing, so a hide that
                    // comes before any show is harmless.
                    Dialog loadingDialog = this.activity.loadingDialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FaceVerifyResultBean result = (FaceVerifyResultBean) o;
                // A null result, or passed being null or false, counts as not passed and resets
                // both the label and the flag.
                boolean passed = result != null && Intrinsics.areEqual(result.getPassed(), Boolean.TRUE);
                if (passed) {
                    ActivityAccountBinding binding = this.activity.binding;
                    // binding and viewModel behave as late-initialized fields; reading either
                    // before the activity assigns it throws UninitializedPropertyAccessException
                    // instead of returning null.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.certifyStatusText.setText("已认证");
                    AccountViewModel viewModel = this.activity.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.certified = true;
                } else {
                    ActivityAccountBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.certifyStatusText.setText("未认证");
                    AccountViewModel viewModel = this.activity.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.certified = false;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FaceVerifyCertifyIdBean bean = (FaceVerifyCertifyIdBean) o;
                // A null bean is ignored and leaves the label and the flag unchanged.
                if (bean != null) {
                    if (Intrinsics.areEqual(bean.getPassed(), Boolean.TRUE)) {
                        ActivityAccountBinding binding = this.activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.certifyStatusText.setText("已认证");
                        AccountViewModel viewModel = this.activity.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        viewModel.certified = true;
                    } else {
                        // When the bean has not passed, a non-null certify id starts the
                        // face-verify flow with a FaceVerifyCallback bound to the same activity; a
                        // null id does nothing.
                        String certifyId = bean.getCertifyId();
                        if (certifyId != null) {
                            ZIMFacadeBuilder.create(this.activity).verify(certifyId, true, new FaceVerifyCallback(this.activity));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                View view = (View) o;
                Intrinsics.checkNotNullParameter(view, "it");
                AccountViewModel viewModel = this.activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Once certified is true, clicks are ignored, so verification is not started again
                // after a pass.
                if (!viewModel.certified) {
                    // Loading becomes true before FaceVerifyJob is launched with default start, so
                    // observers of that value see it before the job runs.
                    viewModel.loading.setValue(Boolean.TRUE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FaceVerifyJob(viewModel));
                }
                return Unit.INSTANCE;
            }
        }
    }

}
