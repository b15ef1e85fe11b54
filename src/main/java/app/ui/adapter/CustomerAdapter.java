/*
 * Binds a list of customer beans to rows inflated from item_customer, showing avatar, name,
 * mobile, latest order and label, and colouring the call button by label type. onCreateViewHolder
 * inflates a row, looks up each required child view in turn and wraps them in a binding held by a
 * CustomerViewHolder. onBindViewHolder fills that binding from the item at the position and
 * attaches two CustomerClickListener instances: the call button's listener leads to
 * contactCallback, the whole row's to detailCallback. Both callbacks are public fields the owner
 * assigns; while one is null, its click reaches no handler.
 */
package app.ui.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.ui.CustomerActionHandler;
import com.lantelio.app.b.R;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import com.lantelio.app.b.ui.view.ButtonComponent;
import com.lantelio.app.b.ui.view.RoundImageView;
import com.bumptech.glide.Glide;
import customeritem.CustomerItemBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomerAdapter extends ListAdapter {
    /**
     * Receives the customer when the call button is clicked, unless the customer's label type is
     * "4".
     */
    public CustomerActionHandler contactCallback;
    /**
     * Receives the customer when anywhere else on the row is clicked.
     */
    public CustomerActionHandler detailCallback;

    /**
     * The diff callback decides how submitList changes map onto rows; ItemDiffCallback(0), for
     * example, matches customers by user id.
     */
    public CustomerAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        // missingId always names the view being looked up, so if the chain stops, the error
        // reports the first absent one. The required order is avatar, callButton, iconCall, name,
        // latestOrder, mobile, label.
        int missingId = R.id.avatar;
        RoundImageView avatar = (RoundImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar != null) {
            missingId = R.id.callButton;
            ButtonComponent callButton = (ButtonComponent) ViewBindings.findChildViewById(view, R.id.callButton);
            if (callButton != null) {
                missingId = R.id.iconCall;
                ButtonComponent iconCall = (ButtonComponent) ViewBindings.findChildViewById(view, R.id.iconCall);
                if (iconCall != null) {
                    missingId = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (name != null) {
                        missingId = R.id.latestOrder;
                        TextView latestOrder = (TextView) ViewBindings.findChildViewById(view, R.id.latestOrder);
                        if (latestOrder != null) {
                            missingId = R.id.mobile;
                            TextView mobile = (TextView) ViewBindings.findChildViewById(view, R.id.mobile);
                            if (mobile != null) {
                                missingId = R.id.label;
                                TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                                if (label != null) {
                                    // The cast requires the layout's root element to be a
                                    // ConstraintLayout.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    CustomerItemBinding binding = new CustomerItemBinding();
                                    binding.root = constraintLayout;
                                    binding.avatar = avatar;
                                    binding.callButton = callButton;
                                    binding.name = name;
                                    binding.latestOrder = latestOrder;
                                    binding.mobile = mobile;
                                    binding.label = label;
                                    return new CustomerViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the name view is absent, missingId still holds R.id.name and the message
        // ends with that id's full resource name, ending in ":id/name".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomerViewHolder holder = (CustomerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        CustomerBean customerBean = (CustomerBean) item;
        CustomerItemBinding customerItemBinding = holder.binding;
        Context context = customerItemBinding.root.getContext();
        // Glide ties the request to the view, so a recycled row's earlier avatar load is replaced
        // by this one.
        Glide.with(context).load(customerBean.getCustomerHeadUrl()).into(customerItemBinding.avatar);
        customerItemBinding.name.setText(customerBean.getCustomerName());
        customerItemBinding.mobile.setText(customerBean.getCustomerMobile());
        String latestOrder = customerBean.getLatestOrder();
        // A null or empty latest order leaves the field blank; any other value, such as "A1001",
        // shows as the prefix followed by "A1001".
        String latestText = (latestOrder == null || latestOrder.length() == 0) ? "" : "最近订单：" + customerBean.getLatestOrder();
        customerItemBinding.latestOrder.setText(latestText);
        CustomerLabelBean labelType = customerBean.getLabelType();
        // A null label type clears the label text, so a recycled row does not keep the previous
        // customer's label.
        String labelText = labelType != null ? labelType.getName() : null;
        customerItemBinding.label.setText(labelText);
        CustomerLabelBean labelType1 = customerBean.getLabelType();
        // Label type "4" greys the call button and any other or missing type makes it blue; both
        // branches set a colour, so recycled rows never keep the previous row's colour.
        if (Intrinsics.areEqual(labelType1 != null ? labelType1.getType() : null, "4")) {
            ButtonComponent buttonComponent = customerItemBinding.callButton;
            buttonComponent.backgroundColor = Color.parseColor("#CECECE");
            buttonComponent.applyBackground();
        } else {
            ButtonComponent buttonComponent2 = customerItemBinding.callButton;
            buttonComponent2.backgroundColor = Color.parseColor("#0277ff");
            buttonComponent2.applyBackground();
        }
        // The two listener constructors differ only in argument order: bean first selects the call
        // mode, adapter first the row-detail mode. Fresh listeners on every bind keep each one
        // tied to the bean now shown.
        customerItemBinding.callButton.setOnClickListener(new CustomerClickListener(customerBean, holder.adapter));
        customerItemBinding.root.setOnClickListener(new CustomerClickListener(holder.adapter, customerBean));
    }
}
