/*
 * Turns HomeFragment's LiveData values and order taps into view updates. The action index fixed at
 * construction picks one branch, and every branch returns Unit. Each branch reads the fragment's
 * binding and adapters when it runs, not when it is built. A branch that touches binding therefore
 * needs the view to exist and throws UninitializedPropertyAccessException when binding is null.
 */
package app.customer.ui;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import app.databinding.FragmentHomeBinding;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lantelio.app.b.bean.home.OrderItem;
import com.lantelio.app.b.bean.home.TenantInfoData;
import com.lantelio.app.b.ui.activity.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeUpdateHandler implements Function1 {
    /**
     * Any value outside 0 to 4 falls to the default branch.
     */
    public final int action;
    public final HomeFragment homeFragment;

    public HomeUpdateHandler(HomeFragment homeFragment, int action) {
        this.action = action;
        this.homeFragment = homeFragment;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        HomeFragment fragment = this.homeFragment;
        switch(this.action) {
            case 0: {
                // The cast requires this branch to be wired only to a source of OrderItem values,
                // and checkNotNullParameter throws on a null order.
                OrderItem order = (OrderItem)value;
                Intrinsics.checkNotNullParameter(order, "order");
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // The order number, customer user ID and customer ID are concatenated as query
                // parameters in that order, so renaming a parameter on the page means changing it
                // here.
                WebActivity.openUrl(activity, "https://www.portal.example/client/#/my/order-detail?orderNum=" + order.getOrderNum() + "&customerUserId=" + order.getCustomerUserId() + "&customerId=" + order.getCustomerId());
                return Unit.INSTANCE;
            }
            case 1: {
                // Unboxing with booleanValue means a null value throws NullPointerException
                // instead of changing visibility.
                Boolean visible = (Boolean)value;
                FragmentHomeBinding binding = fragment.binding;
                if(binding != null) {
                    // The empty panel and firstButton are always set
                    // opposite: true shows the empty panel and hides the button.
                    binding.emptyLayout.setVisibility((visible.booleanValue() ? View.VISIBLE : View.GONE));
                    FragmentHomeBinding currentBinding = fragment.binding;
                    if(currentBinding != null) {
                        currentBinding.firstButton.setVisibility((visible.booleanValue() ? View.GONE : View.VISIBLE));
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                TenantInfoData tenantInfo = (TenantInfoData)value;
                // A null tenant leaves the header untouched.
                if(tenantInfo != null) {
                    FragmentHomeBinding binding = fragment.binding;
                    if(binding != null) {
                        binding.tenantNameText.setText(tenantInfo.getTenantName());
                        String logoUrl = tenantInfo.getLogoUrl();
                        // A null or empty logo URL only hides the logo view. Any image loaded
                        // earlier stays in the view, hidden.
                        if(logoUrl == null || logoUrl.length() == 0) {
                            FragmentHomeBinding hideBinding = fragment.binding;
                            if(hideBinding != null) {
                                hideBinding.logoImage.setVisibility(View.GONE);
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        else {
                            FragmentHomeBinding showBinding = fragment.binding;
                            if(showBinding != null) {
                                showBinding.logoImage.setVisibility(View.VISIBLE);
                                // Glide.with(fragment) ties the request to the fragment's
                                // lifecycle. centerCrop scales the logo to fill the view and crops
                                // the overflow.
                                RequestBuilder request = Glide.with(fragment).load(tenantInfo.getLogoUrl()).centerCrop();
                                FragmentHomeBinding targetBinding = fragment.binding;
                                if(targetBinding != null) {
                                    request.into(targetBinding.logoImage);
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                List list = (List)value;
                if(list != null) {
                    // A null list is skipped, so the grid keeps showing its last items.
                    fragment.overviewAdapter.submitList(list);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Integer count = (Integer)value;
                FragmentHomeBinding binding = fragment.binding;
                if(binding != null) {
                    // A null count gives empty parentheses; a count of 12 gives the title prefix
                    // followed by 12 inside full-width parentheses.
                    Object countText = count == null ? "" : count;
                    binding.orderTitleText.setText("订单动态（" + countText + "）");
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                List items = (List)value;
                // The list is resubmitted only when it differs from orderAdapter's list. areEqual
                // is null-safe and compares with equals.
                if(items != null && !Intrinsics.areEqual(fragment.orderAdapter.getCurrentList(), items)) {
                    fragment.orderAdapter.submitList(items);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
