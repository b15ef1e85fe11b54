/*
 * Turns CustomerFragment events into actions, with kind choosing the branch in invoke. The
 * branches open the customer selection dialog, sync the label and customer lists into their
 * adapters, dial a Base64-encoded mobile number, toggle the empty panel, show the customer
 * identity dialog, reload on a label choice, fetch a customer's mobile and open the order list
 * page. They read and write the fragment's viewModel, binding, adapters, searchText and labelType.
 * A branch that needs viewModel or binding throws if that field is not yet set.
 */
package app.customer.ui;

import app.account.CustomerMobileJob;
import app.account.CustomerListViewModel;
import app.customer.ActionDialog;
import app.customer.CustomerSelectDialog;

import app.databinding.FragmentCustomerBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import oss.CommonHelper;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;

import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import com.lantelio.app.b.bean.customer.CustomerMobileBean;
import com.lantelio.app.b.ui.activity.WebActivity;
import com.lantelio.app.b.ui.view.ButtonComponent;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One listener type serves several CustomerFragment callbacks. kind picks the branch, and every branch
 * returns Unit.INSTANCE.
 */
public final class CustomerActionHandler implements Function1 {
    /**
     * Branch selector fixed at construction. Values 0 to 8 have their own branch, and every other
     * value falls to the default, which behaves like 0.
     */
    public final int kind;
    /**
     * Fragment whose state and activity the branches use; requireActivity throws if it is not
     * attached to an activity.
     */
    public final CustomerFragment fragment;

    public CustomerActionHandler(CustomerFragment customerFragment, int kind) {
        this.kind = kind;
        this.fragment = customerFragment;
    }

    /**
     * value is cast to the type the branch expects (View, List, bean or Boolean), so a handler
     * must only be attached to a source that delivers that type for its kind.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        CustomerFragment customerFragment = this.fragment;
        switch (this.kind) {
            case 0:
                View view = (View) value;
                Intrinsics.checkNotNullParameter(view, "it");
                FragmentActivity requireActivity = customerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                new CustomerSelectDialog(requireActivity, 0).show();
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                // Label list from the view model; a null list leaves both the selection and the
                // adapter untouched.
                List list = (List) value;
                if (list != null) {
                    // The first label is marked selected and becomes the filter, and customers
                    // reload with the current search text. An empty list skips this but still
                    // reaches the adapter below.
                    if (!list.isEmpty()) {
                        ((CustomerLabelBean) list.get(0)).setSelected(true);
                        customerFragment.labelType = ((CustomerLabelBean) list.get(0)).getType();
                        CustomerListViewModel customerListViewModel = customerFragment.viewModel;
                        if (customerListViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        customerListViewModel.loadCustomers(customerFragment.searchText, customerFragment.labelType, true);
                    }
                    ListAdapter adapter = customerFragment.labelAdapter;
                    // Resubmitting an equal list is skipped, so the adapter does not run a
                    // needless diff.
                    if (!list.equals(adapter.getCurrentList())) {
                        adapter.submitList(list);
                    }
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 2:
                List list2 = (List) value;
                ListAdapter adapter2 = customerFragment.customerAdapter;
                // Same guard as for labels; areEqual also treats two nulls as equal, so a null
                // list is not resubmitted over a null current list.
                if (!Intrinsics.areEqual(list2, adapter2.getCurrentList())) {
                    adapter2.submitList(list2);
                }
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            case 3:
                CustomerMobileBean customerMobileBean = (CustomerMobileBean) value;
                FragmentActivity requireActivity2 = customerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                // The mobile arrives as Base64 text and is decoded to UTF-8 below before dialing.
                String encryptMobile = customerMobileBean != null ? customerMobileBean.getEncryptMobile() : null;
                byte[] decoded = new byte[0];
                // A null bean, a null or empty value, or malformed Base64 all leave decoded empty,
                // and an empty phone string is then dialed.
                if (!(encryptMobile == null || encryptMobile.length() == 0)) {
                    try {
                        decoded = Base64.decode(encryptMobile, Base64.NO_WRAP);
                        Intrinsics.checkNotNull(decoded);
                    } catch (Exception e) {
                        e.printStackTrace();
                        decoded = new byte[0];
                    }
                }
                String phone = "";
                // The decoded bytes become a UTF-8 string; for example, eleven ASCII digit bytes
                // give an eleven-character number.
                if (decoded.length != 0) {
                    Charset charset = StandardCharsets.UTF_8;
                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                    phone = new String(decoded, charset);
                }
                // dialPhone gets the activity as context together with the possibly empty number.
                CommonHelper.dialPhone(requireActivity2, phone);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            case 4:
                Boolean visible = (Boolean) value;
                FragmentCustomerBinding fragmentCustomerBinding = customerFragment.binding;
                if (fragmentCustomerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // true shows the empty panel; false removes it from layout.
                fragmentCustomerBinding.emptyLayout.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            case 5:
                View view2 = (View) value;
                Intrinsics.checkNotNullParameter(view2, "it");
                FragmentActivity requireActivity3 = customerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                // Informational dialog that back and outside taps cannot dismiss, so only its
                // confirm button closes it.
                ActionDialog actionDialog = new ActionDialog(requireActivity3);
                actionDialog.setCancelable(false);
                actionDialog.setCanceledOnTouchOutside(false);
                // The title literal is non-empty, so the visible branch runs and shows it.
                if (TextUtils.isEmpty("客户身份说明")) {
                    actionDialog.binding.titleView.setVisibility(View.GONE);
                } else {
                    actionDialog.binding.titleView.setVisibility(View.VISIBLE);
                    actionDialog.binding.titleView.setText("客户身份说明");
                }
                // The body holds five labeled paragraphs separated by blank lines, and the bold
                // spans below index into this same text.
                SpannableString spannableString = new SpannableString("游客：访问店铺小程序而没有登录的客户，客户列表中不展示\n\n访客：访问店铺小程序已经登录的客户，不能拨打客户电话\n\n潜客：访问店铺小程序已经拨打店铺电话的客户，可以拨打客户电话\n\n普通：有订单的本店铺客户，可以拨打客户电话\n\nVIP：潜客或普通客户手动设置为VIP的客户，可以拨打客户电话");
                // Every occurrence of each label prefix is set in bold.
                for (String label : CollectionsKt.listOf(new String[]{"游客：", "访客：", "潜客：", "普通：", "VIP："})) {
                    int end;
                    // Each search restarts at end, the index just past the last match, so matches
                    // never overlap and the loop stops at -1. For a three-character prefix found
                    // at 0, the span covers 0 to 3 and the next search starts at 3.
                    for (int start = "游客：访问店铺小程序而没有登录的客户，客户列表中不展示\n\n访客：访问店铺小程序已经登录的客户，不能拨打客户电话\n\n潜客：访问店铺小程序已经拨打店铺电话的客户，可以拨打客户电话\n\n普通：有订单的本店铺客户，可以拨打客户电话\n\nVIP：潜客或普通客户手动设置为VIP的客户，可以拨打客户电话".indexOf(label); start != -1; start = StringsKt.indexOf("游客：访问店铺小程序而没有登录的客户，客户列表中不展示\n\n访客：访问店铺小程序已经登录的客户，不能拨打客户电话\n\n潜客：访问店铺小程序已经拨打店铺电话的客户，可以拨打客户电话\n\n普通：有订单的本店铺客户，可以拨打客户电话\n\nVIP：潜客或普通客户手动设置为VIP的客户，可以拨打客户电话", label, end, false)) {
                        end = label.length() + start;
                        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not take the
                        // bold.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                TextView textView = actionDialog.binding.contentView;
                textView.setText(spannableString);
                // The float overload of setTextSize takes scaled pixels, so this is 12sp.
                actionDialog.binding.contentView.setTextSize(12.0f);
                int parseColor = Color.parseColor("#101010");
                TextView textView2 = actionDialog.binding.contentView;
                textView2.setTextColor(parseColor);
                // Zero extra spacing and a multiplier of 1 keep the font's own line height.
                textView2.setLineSpacing(0.0f, 1.0f);
                actionDialog.binding.contentView.setGravity(Gravity.LEFT);
                // Hiding cancel leaves the confirm button as the only control.
                actionDialog.binding.cancelButton.setVisibility(View.GONE);
                ButtonComponent component = actionDialog.binding.confirmButton;
                // Both the component's text field and its inner text view are set, so the shown
                // label and the stored field agree.
                component.text = "我知道了";
                component.binding.text.setText("我知道了");
                actionDialog.show();
                Unit unit6 = Unit.INSTANCE;
                return unit6;
            case 6:
                CustomerLabelBean customerLabelBean = (CustomerLabelBean) value;
                // Label picked from the label list.
                Intrinsics.checkNotNullParameter(customerLabelBean, "label");
                // The chosen label's type is kept on the fragment as the current labelType before
                // the load.
                customerFragment.labelType = customerLabelBean.getType();
                CustomerListViewModel customerListViewModel2 = customerFragment.viewModel;
                if (customerListViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The reload uses the current search text and the chosen type, with the same true
                // flag as the first load in kind 1.
                customerListViewModel2.loadCustomers(customerFragment.searchText, customerLabelBean.getType(), true);
                Unit unit7 = Unit.INSTANCE;
                return unit7;
            case 7:
                CustomerBean customerBean = (CustomerBean) value;
                Intrinsics.checkNotNullParameter(customerBean, "customer");
                CustomerListViewModel customerListViewModel3 = customerFragment.viewModel;
                if (customerListViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Null ids become empty strings before they are passed to CustomerMobileJob.
                String customerUserId = customerBean.getCustomerUserId();
                if (customerUserId == null) {
                    customerUserId = "";
                }
                String customerId = customerBean.getCustomerId();
                String resolvedCustomerId = customerId != null ? customerId : "";
                Boolean loading = Boolean.TRUE;
                // loading is raised before the job starts; CustomerMobileJob lowers it when done.
                customerListViewModel3.loading.setValue(loading);
                // The job runs in the view model's scope, so it is cancelled when the view model
                // is cleared, and DEFAULT schedules it immediately.
                BuildersKt.launch(ViewModelKt.getViewModelScope(customerListViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CustomerMobileJob(customerUserId, resolvedCustomerId, customerListViewModel3));
                Unit unit8 = Unit.INSTANCE;
                return unit8;
            case 8:
                CustomerBean customerBean2 = (CustomerBean) value;
                Intrinsics.checkNotNullParameter(customerBean2, "customer");
                FragmentActivity requireActivity4 = customerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
                // Opens the order list page in WebActivity, passing the customer's two ids and a
                // fixed tab value as query parameters; the ids are concatenated as they are.
                WebActivity.openUrl(requireActivity4, "https://www.storefront.example/client/#/my/order-list?customerId=" + customerBean2.getCustomerId() + "&customerUserId=" + customerBean2.getCustomerUserId() + "&tab=30");
                Unit unit9 = Unit.INSTANCE;
                return unit9;
            // Any kind outside 0 to 8 opens the selection dialog, just as kind 0 does.
            default:
                View view3 = (View) value;
                Intrinsics.checkNotNullParameter(view3, "it");
                FragmentActivity requireActivity5 = customerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity(...)");
                new CustomerSelectDialog(requireActivity5, 0).show();
                Unit unit10 = Unit.INSTANCE;
                return unit10;
        }
    }
}
