/*
 * Receives the face SDK's end-of-scan callback for AccountActivity and turns on loading in its
 * AccountViewModel. It then launches FaceVerifyResultJob in that view model's scope, so the job is
 * cancelled when the view model is cleared.
 */
package face;

import androidx.lifecycle.ViewModelKt;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMResponse;
import com.lantelio.app.b.ui.activity.AccountActivity;

import app.account.AccountViewModel;
import app.account.FaceVerifyResultJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** When the face scan ends, asks the backend for the verification state again, which refreshes the status. */
public final class FaceVerifyCallback implements ZIMCallback {
    public final AccountActivity activity;

    public FaceVerifyCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean response(ZIMResponse response) {
        AccountViewModel viewModel = activity.viewModel;
        viewModel.loading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FaceVerifyResultJob(viewModel));
        // Returns true whatever the response holds, because response is never inspected and the
        // result comes only from the launched job.
        return true;
    }
}
