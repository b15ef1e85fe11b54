/*
 * Handles MineFragment's profile events by a fixed action index. Index 0 reacts to a tap by
 * opening an invite code dialog or a web page. Index 1 fills the profile header from user data.
 * Index 2 reacts to an invite result flag. Index 3, or any other index, submits a typed code
 * through InviteLoader. The branches share state through the fragment. The dialog opened in 0 is
 * stored in inviteDialog so 2 can dismiss it, and 2 marks the cached user invited so a later tap
 * in 0 opens the web page instead.
 */
package app.customer.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.account.InviteLoader;
import app.account.ProfileViewModel;

import app.customer.InputDialog;

import app.databinding.FragmentMineBinding;

import app.util.ToastUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.bean.mine.UserInfoData;
import com.lantelio.app.b.ui.activity.WebActivity;
import com.lantelio.app.b.ui.view.RoundImageView;

import java.util.List;

public final class MineActionHandler implements Function1 {
    public final int action;
    public final MineFragment mineFragment;

    public MineActionHandler(MineFragment mineFragment, int action) {
        this.action = action;
        this.mineFragment = mineFragment;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        MineFragment fragment = this.mineFragment;
        switch(this.action) {
            case 0: {
                View clickedView = (View)value;
                Intrinsics.checkNotNullParameter(clickedView, "it");
                ProfileViewModel profileModel = fragment.viewModel;
                if(profileModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                else if(profileModel.userInfo.getValue() != null) {
                    ProfileViewModel currentModel = fragment.viewModel;
                    if(currentModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    else {
                        // userInfo is read a second time, so the null check covers a value cleared
                        // between the two reads; a null user and a not-yet-invited user both open
                        // the dialog.
                        UserInfoData user = currentModel.userInfo.getValue();
                        if(user == null || !user.getHasBeInvited()) {
                            FragmentActivity activity = fragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                            InputDialog inputDialog = new InputDialog(activity);
                            // Index 3 routes the entered code to the default branch, which
                            // launches InviteLoader.
                            inputDialog.codeCallback = new MineActionHandler(fragment, 3);
                            inputDialog.show();
                            // Kept on the fragment so branch 2 can dismiss it after a true result.
                            fragment.inviteDialog = inputDialog;
                        }
                        else {
                            FragmentActivity activity = fragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                            WebActivity.openUrl(activity, "https://www.portal.example/client/#/my");
                        }
                    }
                }
                return unit;
            }
            case 1: {
                UserInfoData user = (UserInfoData)value;
                if(user != null) {
                    FragmentMineBinding nameBinding = fragment.binding;
                    if(nameBinding != null) {
                        nameBinding.textNickName.setText(user.getUsername());
                        FragmentMineBinding tenantBinding = fragment.binding;
                        if(tenantBinding != null) {
                            List tenantNames = user.getTenantNames();
                            // Only the first tenant name is shown; a null or empty list passes
                            // null, which TextView displays as empty text.
                            tenantBinding.textAge.setText((tenantNames == null || tenantNames.isEmpty() ? null : ((String)tenantNames.get(0))));
                            // Glide.with(fragment) binds the avatar load to the fragment's
                            // lifecycle.
                            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(fragment).load(user.getHeadUrl());
                            FragmentMineBinding avatarBinding = fragment.binding;
                            if(avatarBinding != null) {
                                request.into(avatarBinding.imageAvatar);
                                return unit;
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
                return unit;
            }
            case 2: {
                // Unboxing means a null flag throws NullPointerException; false does nothing.
                if(((Boolean)value).booleanValue()) {
                    // On the main thread the toast is shown directly. From any other thread it is
                    // posted through MyApplication.mainHandler, and a null handler throws instead.
                    if(Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(1, "填写成功");
                    }
                    else {
                        Handler handler = MyApplication.mainHandler;
                        if(handler != null) {
                            ToastUtils.postToast("填写成功", 1, handler);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                    // The dialog is dismissed, but inviteDialog keeps its reference.
                    Dialog dialog = fragment.inviteDialog;
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                    ProfileViewModel profileModel = fragment.viewModel;
                    if(profileModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    UserInfoData user = profileModel.userInfo.getValue();
                    if(user != null) {
                        // Only the cached UserInfoData object changes, so userInfo observers are
                        // not notified and the header is not redrawn. The next tap in branch 0
                        // still sees the flag.
                        user.setHasBeInvited(true);
                    }
                }
                return unit;
            }
            default: {
                String code = (String)value;
                // checkNotNullParameter throws if the dialog delivers a null code.
                Intrinsics.checkNotNullParameter(code, "code");
                ProfileViewModel profileModel = fragment.viewModel;
                if(profileModel != null) {
                    // The coroutine runs on the profile view model's scope, so it continues if the
                    // dialog or view goes away and stops only when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(profileModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InviteLoader(code, profileModel));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
