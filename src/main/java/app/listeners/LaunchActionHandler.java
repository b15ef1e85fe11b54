/*
 * Runs one of three no-argument actions as a Kotlin Function0, chosen by mode and tied to the
 * activity given at construction. The activity must match the mode's cast. Mode 0 confirms an
 * account cancellation, mode 1 continues on from the splash screen, and other modes report the
 * activity as fully drawn.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.alipay.face.api.ZIMFacade;
import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.ui.activity.CancelAccountActivity;
import com.lantelio.app.b.ui.activity.SplashActivity;

import app.account.CancelAccountViewModel;
import app.account.VerifyResultJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class LaunchActionHandler implements Function0 {
    public final int mode;
    public final FragmentActivity activity;

    public LaunchActionHandler(FragmentActivity fragmentActivity, int mode) {
        this.mode = mode;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final FragmentActivity fragmentActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The cast makes mode 0 valid only for a CancelAccountActivity. Loading is set
                // before VerifyResultJob launches in the view model's scope, so the loading state
                // covers the request.
                CancelAccountViewModel cancelAccountViewModel = ((CancelAccountActivity) fragmentActivity).viewModel;
                if (cancelAccountViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                cancelAccountViewModel.loading.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(cancelAccountViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyResultJob(cancelAccountViewModel));
                return Unit.INSTANCE;
            case 1:
                // ZIMFacade.install runs with the application instance before navigation, so it
                // has been called before the next screen starts.
                ZIMFacade.install(MyApplication.instance());
                ((SplashActivity) fragmentActivity).navigateToNextScreen();
                return Unit.INSTANCE;
            default:
                fragmentActivity.reportFullyDrawn();
                // Unlike the other modes, this one returns null instead of Unit.INSTANCE.
                return null;
        }
    }
}
