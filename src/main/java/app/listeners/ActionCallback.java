/*
 * Runs one of five callbacks, chosen by the type field, and casts both the stored target and the
 * invoke argument to the kinds that type expects. Type 0 turns a list of files into content URIs
 * and passes them to a function. Type 1 reads an invite code from an input dialog, and type 2
 * sends the user to permission settings. Type 3 checks a customer search and then looks a phone
 * number up, opens an order page for the selected customer, or shows a prompt. Any other type
 * passes a shared image on and compresses large ones in the background. Each path that completes
 * returns Unit.INSTANCE.
 */
package app.listeners;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.ui.activity.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.customer.ActionDialog;
import app.customer.CustomerSelectDialog;
import app.customer.InputDialog;
import app.customer.OpenCustomerDetailTask;
import app.customer.ui.MineActionHandler;
import app.ui.adapter.SelectableListAdapter;
import app.util.AppUtils;
import app.util.BackgroundExecutor;
import app.util.ImageCompressTask;
import app.webbridge.MiniProgramShareTask;
import app.util.ToastUtils;
import databinding.CustomerDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import permission.PermissionHelper;
import app.validation.PhoneValidator;

public final class ActionCallback implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 3 each have their own case, and every other value
     * takes the image-sharing path.
     */
    public final int type;
    /**
     * Receiver, cast by type: a Function1 for 0, an InputDialog for 1, an Activity for 2, a
     * CustomerSelectDialog for 3 and a MiniProgramShareTask for any other type.
     */
    public final Object target;

    public ActionCallback(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object owner = this.target;
        switch (this.type) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "results");
                // The output has one entry per input file, in the same order, so callers can match
                // each URI to its file by position.
                ArrayList uris = new ArrayList(list.size());
                for (Object item : list) {
                    File file = (File) item;
                    // Stays null for a null file, a missing file, or when FileProvider throws (for
                    // example, for a file outside its configured paths), so positions still line
                    // up with the input.
                    Uri uri = null;
                    if (file != null) {
                        try {
                            if (file.exists()) {
                                // The authority is the package name plus ".fileprovider", and it
                                // has to match the provider the app declares, or getUriForFile
                                // throws.
                                uri = FileProvider.getUriForFile(MyApplication.instance(), MyApplication.instance().getPackageName() + ".fileprovider", file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    uris.add(uri);
                }
                ((Function1) owner).invoke(uris);
                return Unit.INSTANCE;
            case 1:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                InputDialog inputDialog = (InputDialog) owner;
                String inviteCode = inputDialog.inputBinding.inviteCodeInput.getText().toString();
                // Only an empty field is rejected. The code is not trimmed, so a field holding
                // only spaces is passed on as a code.
                if (inviteCode.length() == 0) {
                    // Toasts are shown directly on the main thread. From any other thread they are
                    // posted through the application's main handler, and an unset handler throws
                    // UninitializedPropertyAccessException.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, "请填写邀请码");
                    } else {
                        Handler handler = MyApplication.mainHandler;
                        if (handler != null) {
                            ToastUtils.postToast("请填写邀请码", Toast.LENGTH_SHORT, handler);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                } else {
                    // If codeCallback is null, a non-empty code is silently ignored.
                    MineActionHandler mineActionHandler = inputDialog.codeCallback;
                    if (mineActionHandler != null) {
                        mineActionHandler.invoke(inviteCode);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ActionDialog actionDialog = (ActionDialog) obj;
                // Opens the app's permission settings, using the owning activity as the context.
                PermissionHelper.openSettings((Activity) owner);
                return Unit.INSTANCE;
            case 3:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                CustomerSelectDialog customerSelectDialog = (CustomerSelectDialog) owner;
                CustomerDialogBinding customerDialogBinding = customerSelectDialog.binding;
                // An unset binding throws UninitializedPropertyAccessException here instead of
                // failing later with a null dereference.
                if (customerDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The input is trimmed, so an entry made only of spaces counts as empty and gets
                // the prompt.
                String keyword = StringsKt.trim(customerDialogBinding.input.getText().toString()).toString();
                if (keyword.length() == 0) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, "请输入姓名或者手机号");
                    } else {
                        Handler handler2 = MyApplication.mainHandler;
                        if (handler2 != null) {
                            ToastUtils.postToast("请输入姓名或者手机号", Toast.LENGTH_SHORT, handler2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                } else {
                    SelectableListAdapter overviewAdapter = customerSelectDialog.customerAdapter;
                    // When the adapter's list is empty, the keyword is treated as a phone number.
                    // A valid number launches OpenCustomerDetailTask, and anything else gets a
                    // toast.
                    if (overviewAdapter.getCurrentList().isEmpty()) {
                        if (PhoneValidator.isPhoneNumber(keyword)) {
                            kotlinx.coroutines.CoroutineScope scope = customerSelectDialog.coroutineScope;
                            // Without a coroutine scope, the lookup is skipped and no message is
                            // shown.
                            if (scope != null) {
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenCustomerDetailTask(keyword, customerSelectDialog));
                            }
                        } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            ToastUtils.showToast(Toast.LENGTH_SHORT, "请输入正确的手机号");
                        } else {
                            Handler handler3 = MyApplication.mainHandler;
                            if (handler3 != null) {
                                ToastUtils.postToast("请输入正确的手机号", Toast.LENGTH_SHORT, handler3);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                                throw null;
                            }
                        }
                    } else if (overviewAdapter.getSelectedCustomer() != null) {
                        CustomerBean selected = overviewAdapter.getSelectedCustomer();
                        CustomerBean selected2 = overviewAdapter.getSelectedCustomer();
                        // The selected customer's id and customer user id are appended as query
                        // parameters of the order-detail page.
                        WebActivity.openUrl(customerSelectDialog.activity, "https://www.vendor.example/client/#/my/order-detail?customerId=" + (selected != null ? selected.getCustomerId() : null) + "&customerUserId=" + (selected2 != null ? selected2.getCustomerUserId() : null));
                        customerSelectDialog.dismiss();
                    } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, "请选择客户");
                    } else {
                        Handler handler4 = MyApplication.mainHandler;
                        if (handler4 != null) {
                            ToastUtils.postToast("请选择客户", Toast.LENGTH_SHORT, handler4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                File image = (File) obj;
                MiniProgramShareTask miniProgramShareTask = (MiniProgramShareTask) owner;
                // A null image is forwarded as null, so the share task still runs.
                if (image == null) {
                    miniProgramShareTask.invoke(null);
                } else {
                    // Images up to 110 KB are passed on as they are; larger ones are compressed first.
                    long sizeKb = image.exists() ? image.length() / 1024 : 0L;
                    if (sizeKb <= 110) {
                        miniProgramShareTask.invoke(image);
                        AppUtils.logMessage("ImageCompressUtils", "compressToSizeKB: 小于压缩大小 " + image.getAbsolutePath());
                    } else {
                        // Larger files go to BackgroundExecutor together with the share task,
                        // instead of being passed on here.
                        BackgroundExecutor.execute(new ImageCompressTask(1, image, miniProgramShareTask));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
