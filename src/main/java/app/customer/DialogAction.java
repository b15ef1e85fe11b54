package app.customer;




import kotlin.coroutines.EmptyCoroutineContext;import kotlinx.coroutines.CoroutineStart;import kotlinx.coroutines.BuildersKt;import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.ui.activity.WebActivity;

import app.ui.adapter.OverviewAdapter;
import databinding.CustomerDialogBinding;
import app.util.ToastUtils;

/**
 * Callback owned by a CustomerSelectDialog. Kind 0 is set as the adapter's selection callback, and
 * any other kind handles the confirm button. Every path returns the same value held in unit.
 */
public final class DialogAction implements l4.c_2 {
    public final int kind;
    public final CustomerSelectDialog owner;

    public DialogAction(CustomerSelectDialog customerSelectDialog, int i) {
        this.kind = i;
        this.owner = customerSelectDialog;
    }

    @Override
    public final Object h(Object obj) {
        final Handler handler;
        int i = this.kind;
        Object unit = kotlin.Unit.INSTANCE;
        CustomerSelectDialog customerSelectDialog = this.owner;
        switch (i) {
            case 0:
                m4.f.e((CustomerBean) obj, "it");
                // A selected customer switches the confirm button to the background chosen for
                // true.
                customerSelectDialog.updateConfirmButton(true);
                return unit;
            default:
                m4.f.e((View) obj, "it");
                CustomerDialogBinding customerDialogBinding = (CustomerDialogBinding) customerSelectDialog.binding;
                if (customerDialogBinding == null) {
                    m4.f.j("binding");
                    throw null;
                }
                String trim = s4.h_2.v(customerDialogBinding.input.getText().toString()).toString();
                if (trim.length() == 0) {
                    // On the main thread the toast goes out directly. From any other thread it is
                    // posted through MyApplication.mainHandler, and a handler that was never set
                    // ends in throw null rather than a dropped message.
                    if (m4.f.a(Looper.myLooper(), Looper.getMainLooper())) {
                        MyApplication myApplication = MyApplication.instance;
                        ToastUtils.showToast(0, "请输入姓名或者手机号");
                    } else {
                        Handler handler2 = MyApplication.mainHandler;
                        if (handler2 != null) {
                            ToastUtils.postToast("请输入姓名或者手机号", 0, handler2);
                        } else {
                            m4.f.j("mainHandler");
                            throw null;
                        }
                    }
                } else if (customerSelectDialog.customerAdapter.dataSource.items.isEmpty()) {
                    // With an empty result list, confirm works from the typed text alone.
                    // OpenCustomerOrderListTask is launched only when Z0.b_2.k accepts it. While
                    // coroutineScope is still null (before onCreate), nothing happens and no
                    // message is shown.
                    if (Z0.b_2.k(trim)) {
                        x4.c_2 coroutineScope = customerSelectDialog.coroutineScope;
                        if (coroutineScope != null) {
                            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenCustomerOrderListTask(trim, customerSelectDialog));
                        }
                    } else {
                        if (m4.f.a(Looper.myLooper(), Looper.getMainLooper())) {
                            MyApplication myApplication2 = MyApplication.instance;
                            ToastUtils.showToast(0, "请输入完整客户手机号");
                        } else {
                            handler = MyApplication.mainHandler;
                            if (handler == null) {
                                m4.f.j("mainHandler");
                                throw null;
                            }
                            ToastUtils.postToast("请输入完整客户手机号", 0, handler);
                        }
                    }
                } else {
                    OverviewAdapter overviewAdapter = customerSelectDialog.customerAdapter;
                    // When results are shown, a row must be selected. Confirm then opens that
                    // customer's order list page and closes the dialog.
                    if (overviewAdapter.getSelectedCustomer() != null) {
                        int i2 = WebActivity.defaultCode;
                        StringBuilder sb = new StringBuilder("https://www.portal.example/client/#/my/order-list?customerId=");
                        CustomerBean selectedCustomer = overviewAdapter.getSelectedCustomer();
                        // StringBuilder.append writes the text "null" for a null id, so a URL is
                        // still built. With customerId 12 the builder holds
                        // "...?customerId=12&customerUserId=" before concat adds the user id and
                        // "&tab=30".
                        sb.append(selectedCustomer != null ? selectedCustomer.getCustomerId() : null);
                        sb.append("&customerUserId=");
                        CustomerBean selectedCustomer2 = overviewAdapter.getSelectedCustomer();
                        String url = ToastUtils.concat(sb, selectedCustomer2 != null ? selectedCustomer2.getCustomerUserId() : null, "&tab=30");
                        WebActivity.openUrl(customerSelectDialog.activity, url);
                        customerSelectDialog.dismiss();
                    } else if (m4.f.a(Looper.myLooper(), Looper.getMainLooper())) {
                        MyApplication myApplication3 = MyApplication.instance;
                        ToastUtils.showToast(0, "请选择一个客户");
                    } else {
                        handler = MyApplication.mainHandler;
                        if (handler == null) {
                            m4.f.j("mainHandler");
                            throw null;
                        }
                        ToastUtils.postToast("请选择一个客户", 0, handler);
                    }
                }
                return unit;
        }
    }
}
