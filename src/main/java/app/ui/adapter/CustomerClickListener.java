/*
 * Handles clicks on a customer row in one of two modes fixed by which constructor built it: mode 0
 * for the call button, mode 1 for the row itself. Mode 0 blocks customers whose label type is "4"
 * with a toast, shown directly on the main thread or posted through the application's main handler
 * from any other thread, and otherwise hands the customer to the adapter's contactCallback. Mode 1
 * hands the customer to detailCallback. Callbacks are read from the adapter at click time, so ones
 * assigned after binding still apply.
 */
package app.ui.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.customer.ui.CustomerActionHandler;
import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import app.util.ToastUtils;

public final class CustomerClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomerBean customer;
    public final CustomerAdapter adapter;

    /**
     * Bean before adapter selects mode 0, the call-button behaviour.
     */
    public CustomerClickListener(CustomerBean customerBean, CustomerAdapter customerAdapter) {
        this.mode = 0;
        this.adapter = customerAdapter;
        this.customer = customerBean;
    }

    /**
     * Adapter before bean selects mode 1, the row-detail behaviour; argument order is the only
     * thing telling the two constructors apart.
     */
    public CustomerClickListener(CustomerAdapter customerAdapter, CustomerBean customerBean) {
        this.mode = 1;
        this.adapter = customerAdapter;
        this.customer = customerBean;
    }

    @Override
    public final void onClick(View view) {
        CustomerBean customerBean = this.customer;
        CustomerAdapter customerAdapter = this.adapter;
        switch (this.mode) {
            case 0:
                CustomerLabelBean labelType = customerBean.getLabelType();
                if (Intrinsics.areEqual(labelType != null ? labelType.getType() : null, "4")) {
                    // Clicks normally arrive on the main thread, where the toast is shown at once;
                    // from another thread it is posted through the main handler.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(0, "TA还没有联系过你的店铺");
                        return;
                    } else {
                        Handler handler = MyApplication.mainHandler;
                        if (handler != null) {
                            ToastUtils.postToast("TA还没有联系过你的店铺", 0, handler);
                            return;
                        } else {
                            // An unassigned mainHandler makes the Kotlin helper throw
                            // UninitializedPropertyAccessException; the throw after it is never
                            // reached.
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                    }
                }
                CustomerActionHandler customerActionHandler = customerAdapter.contactCallback;
                if (customerActionHandler != null) {
                    customerActionHandler.invoke(customerBean);
                    return;
                }
                return;
            // Covers mode 1 and any other mode value.
            default:
                CustomerActionHandler customerActionHandler2 = customerAdapter.detailCallback;
                if (customerActionHandler2 != null) {
                    customerActionHandler2.invoke(customerBean);
                    return;
                }
                return;
        }
    }
}
