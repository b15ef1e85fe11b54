/*
 * Serves as two different callbacks for a CustomerSelectDialog, chosen by kind. Kind 0 receives a
 * selected CustomerBean and only highlights the confirm button. Every other kind receives the
 * clicked confirm View and decides what confirm does from the trimmed input and the adapter's
 * state. That confirm path has three outcomes: a prompt for empty input, a phone-number-only
 * order-list lookup when the result list is empty, or opening the selected customer's order-list
 * page and closing the dialog.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.ui.activity.WebActivity;

import app.ui.adapter.SelectableListAdapter;
import databinding.CustomerDialogBinding;
import app.util.ToastUtils;
import app.validation.PhoneValidator;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DialogAction implements Function1 {
    /**
     * 0 marks the row-selection callback; any other value marks the confirm-click handler.
     */
    public final int kind;
    public final CustomerSelectDialog owner;

    public DialogAction(CustomerSelectDialog customerSelectDialog, int kind) {
        this.kind = kind;
        this.owner = customerSelectDialog;
    }

    /**
     * Always returns Unit. The argument is cast before its null check, so a value of the wrong
     * type throws ClassCastException, and null throws from the parameter check.
     */
    @Override
    public final Object invoke(Object value) {
        final Handler handler;
        int kind = this.kind;
        Object unit = kotlin.Unit.INSTANCE;
        CustomerSelectDialog customerSelectDialog = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((CustomerBean) value, "it");
                customerSelectDialog.updateConfirmButton(true);
                return unit;
            default:
                Intrinsics.checkNotNullParameter((View) value, "it");
                CustomerDialogBinding customerDialogBinding = customerSelectDialog.binding;
                if (customerDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Trimming makes input of only spaces count as empty; for example, "  138 "
                // becomes "138".
                String text = StringsKt.trim(customerDialogBinding.input.getText().toString()).toString();
                if (text.length() == 0) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "请输入姓名或者手机号");
                    } else {
                        Handler handler2 = MyApplication.mainHandler;
                        if (handler2 != null) {
                            ToastUtils.postToast("请输入姓名或者手机号", 0, handler2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                } else if (customerSelectDialog.customerAdapter.getCurrentList().isEmpty()) {
                    // With an empty result list, confirm works from the typed text alone.
                    // OpenCustomerOrderListTask is launched only for a full phone number. While
                    // coroutineScope is still null (before onCreate), nothing happens and no
                    // message is shown.
                    if (PhoneValidator.isPhoneNumber(text)) {
                        CoroutineScope coroutineScope = customerSelectDialog.coroutineScope;
                        if (coroutineScope != null) {
                            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenCustomerOrderListTask(text, customerSelectDialog));
                        }
                    } else {
                        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            ToastUtils.showToast(0, "请输入完整客户手机号");
                        } else {
                            handler = MyApplication.mainHandler;
                            if (handler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                                throw null;
                            }
                            ToastUtils.postToast("请输入完整客户手机号", 0, handler);
                        }
                    }
                } else {
                    // When the result list is not empty, a selected row is required and the typed
                    // text is not used.
                    SelectableListAdapter adapter = customerSelectDialog.customerAdapter;
                    if (adapter.getSelectedCustomer() != null) {
                        StringBuilder sb = new StringBuilder("https://www.portal.example/client/#/my/order-list?customerId=");
                        CustomerBean selectedCustomer = adapter.getSelectedCustomer();
                        // StringBuilder.append writes the text "null" for a null id, so a URL is
                        // still built. With customerId 12 the builder holds
                        // "...?customerId=12&customerUserId=" before the user id and
                        // "&tab=30" are added.
                        sb.append(selectedCustomer != null ? selectedCustomer.getCustomerId() : null);
                        sb.append("&customerUserId=");
                        CustomerBean selectedCustomer2 = adapter.getSelectedCustomer();
                        String url = sb.append(selectedCustomer2 != null ? selectedCustomer2.getCustomerUserId() : null).append("&tab=30").toString();
                        // The page is opened with the hosting activity, not the dialog. dismiss
                        // runs afterwards, closing the dialog and cancelling its scope.
                        WebActivity.openUrl(customerSelectDialog.activity, url);
                        customerSelectDialog.dismiss();
                    } else if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "请选择一个客户");
                    } else {
                        handler = MyApplication.mainHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                        ToastUtils.postToast("请选择一个客户", 0, handler);
                    }
                }
                return unit;
        }
    }
}
