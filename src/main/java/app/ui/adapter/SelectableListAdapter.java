/*
 * Displays one of three row kinds chosen once for the whole adapter by the viewType field: 0
 * customer labels, 1 selectable customers, any other value orders with a process progress grid.
 * onCreateViewHolder inflates the matching layout and builds a binding, failing with the first
 * missing view's id; onBindViewHolder fills it and attaches a SelectClickListener that updates
 * selection flags on the beans and reports through selectionCallback. Selection is stored in the
 * beans' selected flags, so getSelectedCustomer and setSelectedCustomer read and write those flags
 * and redraw the whole list. The no-argument constructor sets up customer rows diffed with
 * ItemDiffCallback(2).
 */
package app.ui.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.GridSpacingDecoration;
import com.google.android.material.card.MaterialCardView;
import com.lantelio.app.b.R;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import com.lantelio.app.b.bean.home.OrderItem;
import com.lantelio.app.b.ui.view.RoundImageView;
import com.bumptech.glide.Glide;
import kotlin.jvm.functions.Function1;
import listitem.ListItemBinding;
import app.util.RecyclerUtil;
import androidx.viewbinding.ViewBindings;

import java.util.Iterator;
import java.util.List;

public final class SelectableListAdapter extends ListAdapter {
    /**
     * Assigned by the owner. SelectClickListener casts it to CustomerActionHandler for labels,
     * DialogAction for customers and HomeUpdateHandler for orders, so the object must suit this
     * adapter's viewType.
     */
    public Function1 selectionCallback;
    /**
     * Fixed at construction and used for every row; the per-position itemViewType argument of
     * onCreateViewHolder is never consulted.
     */
    public final int viewType;

    /**
     * The diff callback should key the beans that viewType shows, for example ItemDiffCallback(1)
     * for labels or ItemDiffCallback(3) for orders.
     */
    public SelectableListAdapter(DiffUtil.ItemCallback diffCallback, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    public SelectableListAdapter() {
        super(new ItemDiffCallback(2));
        this.viewType = 1;
    }

    /**
     * Returns the first selected customer in list order, or null when none is selected or the list
     * is empty. Only lists of CustomerBean fit, since each element is cast.
     */
    public CustomerBean getSelectedCustomer() {
        List currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        Iterator it = currentList.iterator();
        while (it.hasNext()) {
            CustomerBean customerBean = (CustomerBean) it.next();
            if (customerBean.isSelected()) {
                return customerBean;
            }
        }
        return null;
    }

    /** Marks customerBean as the only selected row (none when null) and redraws the list. */
    public void setSelectedCustomer(CustomerBean customerBean) {
        // Matching is by reference, so an equal but separate bean instance leaves every row
        // unselected.
        for (Object item : getCurrentList()) {
            ((CustomerBean) item).setSelected(item == customerBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (this.viewType) {
            case 0:
                // The label layout's root must be a FrameLayout, and labelText is its one required
                // child.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_label, parent, false);
                TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.labelText);
                if (label == null) {
                    String resourceName = view.getResources().getResourceName(R.id.labelText);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                ItemLabelBinding labelBinding = new ItemLabelBinding((FrameLayout) view, label);
                return new LabelViewHolder(this, labelBinding);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_select, parent, false);
                // missingId always names the view being looked up, so the error below reports the
                // first absent one: indicator, avatar, name, latestOrder, then mobile.
                int missingId = R.id.customer_item_indicator;
                ImageView indicator = (ImageView) ViewBindings.findChildViewById(view2, R.id.customer_item_indicator);
                if (indicator != null) {
                    missingId = R.id.avatar;
                    RoundImageView media = (RoundImageView) ViewBindings.findChildViewById(view2, R.id.avatar);
                    if (media != null) {
                        missingId = R.id.name;
                        TextView primaryText = (TextView) ViewBindings.findChildViewById(view2, R.id.name);
                        if (primaryText != null) {
                            missingId = R.id.latestOrder;
                            TextView secondaryText = (TextView) ViewBindings.findChildViewById(view2, R.id.latestOrder);
                            if (secondaryText != null) {
                                missingId = R.id.mobile;
                                TextView tertiaryText = (TextView) ViewBindings.findChildViewById(view2, R.id.mobile);
                                if (tertiaryText != null) {
                                    // Customer and order rows share ListItemBinding with loosely
                                    // typed fields; binding casts each field back to the concrete
                                    // view type it was built with.
                                    ListItemBinding customerBinding = new ListItemBinding((ConstraintLayout) view2, indicator, media, primaryText, secondaryText, tertiaryText);
                                    return new CustomerItemViewHolder(this, customerBinding);
                                }
                            }
                        }
                    }
                }
                String resourceName2 = view2.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            default:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
                // Same chain for the order card: progress bar, process grid, then the primary,
                // secondary and tertiary texts.
                int missingId2 = R.id.order_process_progress_indicator;
                ProgressBar indicator2 = (ProgressBar) ViewBindings.findChildViewById(view3, R.id.order_process_progress_indicator);
                if (indicator2 != null) {
                    missingId2 = R.id.order_process_recycler_view;
                    RecyclerView media2 = (RecyclerView) ViewBindings.findChildViewById(view3, R.id.order_process_recycler_view);
                    if (media2 != null) {
                        missingId2 = R.id.order_process_primary_text;
                        TextView primaryText2 = (TextView) ViewBindings.findChildViewById(view3, R.id.order_process_primary_text);
                        if (primaryText2 != null) {
                            missingId2 = R.id.order_process_secondary_text;
                            TextView secondaryText2 = (TextView) ViewBindings.findChildViewById(view3, R.id.order_process_secondary_text);
                            if (secondaryText2 != null) {
                                missingId2 = R.id.order_process_tertiary_text;
                                TextView tertiaryText2 = (TextView) ViewBindings.findChildViewById(view3, R.id.order_process_tertiary_text);
                                if (tertiaryText2 != null) {
                                    ListItemBinding orderBinding = new ListItemBinding((MaterialCardView) view3, indicator2, media2, primaryText2, secondaryText2, tertiaryText2);
                                    return new OrderViewHolder(this, orderBinding);
                                }
                            }
                        }
                    }
                }
                // For example, a layout without the process grid stops the chain with missingId at
                // order_process_recycler_view, and the message ends with that id's resource name.
                String resourceName3 = view3.getResources().getResourceName(missingId2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                Intrinsics.checkNotNullParameter(labelViewHolder, "holder");
                Object labelObject = getItem(position);
                Intrinsics.checkNotNullExpressionValue(labelObject, "getItem(...)");
                CustomerLabelBean customerLabelBean = (CustomerLabelBean) labelObject;
                ItemLabelBinding labelBinding = labelViewHolder.binding;
                labelBinding.label.setText(customerLabelBean.getName());
                if (customerLabelBean.isSelected()) {
                    TextView label = labelBinding.label;
                    // Selected labels take their colours from resources, unselected ones a fixed
                    // grey; both branches set text colour and background, so recycled views never
                    // keep the previous label's look.
                    label.setTextColor(label.getContext().getColor(R.color.label_selected_text));
                    labelBinding.label.setBackgroundResource(R.drawable.bg_label_selected);
                } else {
                    labelBinding.label.setTextColor(Color.parseColor("#9A9A9A"));
                    labelBinding.label.setBackgroundResource(R.drawable.bg_label_normal);
                }
                // The listener keeps the holder rather than a position and looks the label up when
                // clicked.
                labelBinding.label.setOnClickListener(new SelectClickListener(labelViewHolder, 0, labelViewHolder.adapter));
                break;
            case 1:
                CustomerItemViewHolder customerItemViewHolder = (CustomerItemViewHolder) holder;
                Intrinsics.checkNotNullParameter(customerItemViewHolder, "holder");
                Object customerObject = getItem(position);
                Intrinsics.checkNotNullExpressionValue(customerObject, "getItem(...)");
                CustomerBean customerBean = (CustomerBean) customerObject;
                // The indicator is VISIBLE for the selected customer and GONE for all
                // others.
                ListItemBinding itemBinding = customerItemViewHolder.binding;
                Context context = ((ConstraintLayout) itemBinding.root).getContext();
                // The row's text views are then filled from the bean. A null latest order still
                // shows the prefix with nothing after it, unlike CustomerAdapter, which blanks the
                // field.
                Glide.with(context).load(customerBean.getCustomerHeadUrl()).into((RoundImageView) itemBinding.media);
                ((TextView) itemBinding.primaryText).setText(customerBean.getCustomerName());
                ((TextView) itemBinding.tertiaryText).setText(customerBean.getCustomerMobile());
                ((TextView) itemBinding.secondaryText).setText("最近订单：" + (customerBean.getLatestOrder() != null ? customerBean.getLatestOrder() : ""));
                ((ImageView) itemBinding.indicator).setVisibility(customerBean.isSelected() ? View.VISIBLE : View.GONE);
                ((ConstraintLayout) itemBinding.root).setOnClickListener(new SelectClickListener(customerItemViewHolder.adapter, 1, customerBean));
                break;
            default:
                OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                Intrinsics.checkNotNullParameter(orderViewHolder, "holder");
                Object orderObject = getItem(position);
                Intrinsics.checkNotNullExpressionValue(orderObject, "getItem(...)");
                OrderItem orderItem = (OrderItem) orderObject;
                // Secondary text joins customer name and order title with a dash, for example "A"
                // and "Sofa" give "A-Sofa"; tertiary shows the order number and primary the
                // expected delivery time.
                ListItemBinding itemBinding2 = orderViewHolder.binding;
                ((TextView) itemBinding2.secondaryText).setText(orderItem.getCustomerName() + "-" + orderItem.getOrderTitle());
                ((TextView) itemBinding2.tertiaryText).setText("订单编号: " + orderItem.getOrderNum());
                ((TextView) itemBinding2.primaryText).setText("预计交付: " + orderItem.getCompleteTime());
                // Each bind builds a new process adapter, keyed by process label type through the
                // default branch of ItemDiffCallback.
                OrderProcessAdapter orderProcessAdapter = new OrderProcessAdapter(new ItemDiffCallback(5));
                Float progressStep = null;
                Integer currentStep = null;
                // The process type is the current step. A null or non-integer value leaves currentStep
                // null.
                String orderProcessType = orderItem.getOrderProcessType();
                try {
                    if (orderProcessType != null) {
                        currentStep = Integer.valueOf(Integer.parseInt(orderProcessType));
                    }
                } catch (NumberFormatException | NullPointerException e) {
                }
                // For example, a process type "3" gives currentType 3, while null or "3.5" fails
                // integer parsing and falls back to step 1.
                orderProcessAdapter.currentType = currentStep != null ? currentStep.intValue() : 1;
                // The process grid is five columns wide, and the decoration spacing converts 10
                // and 5 dp to pixels: at density 2.0, 10 × 2 + 0.5 = 20.5 truncates to 20 and 5 ×
                // 2 + 0.5 = 10.5 to 10.
                MaterialCardView root = (MaterialCardView) itemBinding2.root;
                root.getContext();
                ((RecyclerView) itemBinding2.media).setLayoutManager(new GridLayoutManager(root.getContext(), 5));
                // Spacing in dp, rounded to whole pixels.
                RecyclerUtil.addDecoration((RecyclerView) itemBinding2.media, new GridSpacingDecoration((int) (10 * root.getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (5 * root.getContext().getResources().getDisplayMetrics().density + 0.5F)));
                ((RecyclerView) itemBinding2.media).setAdapter(orderProcessAdapter);
                // The process list is used without a null check, both here and in the size checks
                // below.
                orderProcessAdapter.submitList(orderItem.getProcessTypeList());
                // An empty process list hides the bar; otherwise progress is the current step
                // divided by the step count, as a percentage.
                if (orderItem.getProcessTypeList().isEmpty()) {
                    ((ProgressBar) itemBinding2.indicator).setVisibility(View.GONE);
                } else {
                    ((ProgressBar) itemBinding2.indicator).setVisibility(View.VISIBLE);
                    String orderProcessType2 = orderItem.getOrderProcessType();
                    try {
                        if (orderProcessType2 != null) {
                            progressStep = Float.valueOf(Float.parseFloat(orderProcessType2));
                        }
                    } catch (NumberFormatException | NullPointerException e) {
                    }
                    // For example, step "2" of 5 steps gives 2 / 5 × 100 = 40, and an unparsable
                    // value gives 1 / 5 × 100 = 20. Float parsing accepts "2.5" (giving 50) even
                    // though the integer step above fell back to 1.
                    float floatValue = progressStep != null ? progressStep.floatValue() : 1.0f;
                    ((ProgressBar) itemBinding2.indicator).setProgress((int) ((floatValue / orderItem.getProcessTypeList().size()) * 100));
                }
                // Type 2 reaches SelectClickListener's default branch, which only reports the
                // order.
                root.setOnClickListener(new SelectClickListener(orderViewHolder.adapter, 2, orderItem));
                break;
        }
    }
}
