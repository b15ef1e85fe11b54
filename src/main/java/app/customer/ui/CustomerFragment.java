/*
 * Builds and runs the customer list screen in three steps. onCreateView inflates the layout and
 * binds its eight required child views. onViewCreated wires the label strip, the customer list,
 * the view model's LiveData streams and the click and editor handlers. onVisible starts loading
 * labels. The order matters: binding is set only in onCreateView and viewModel only in
 * onViewCreated, and every later step reads both. Each observer and callback is a
 * CustomerActionHandler or EditorActionHandler that holds this fragment and an index.
 */
package app.customer.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.account.CustomerListViewModel;
import app.account.CustomerLabelsJob;

import app.customer.EditorActionHandler;

import app.databinding.FragmentCustomerBinding;

import behavior.ViewOffsetHelper;

import app.listeners.CallbackObserver;
import app.listeners.ErrorToastCallback;

import app.recycler.SpacingDecoration;

import app.ui.adapter.CustomerAdapter;
import app.ui.adapter.ItemDiffCallback;
import app.ui.adapter.SelectableListAdapter;

import app.util.RecyclerUtil;
import app.util.ViewUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.ui.view.ButtonComponent;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.WeakHashMap;

/**
 * Customer list screen: a horizontal label strip above a vertical customer list, both fed from
 * CustomerListViewModel each time the fragment becomes visible.
 */
public final class CustomerFragment extends BaseVisibilityFragment {
    /**
     * Obtained through a ViewModelProvider scoped to this fragment, so the same instance survives
     * view recreation and configuration changes for the fragment's lifetime.
     */
    public CustomerListViewModel viewModel;
    /**
     * Created once per fragment instance and set on each new labelList, so one adapter outlives
     * any single view hierarchy.
     */
    public final SelectableListAdapter labelAdapter;
    public final CustomerAdapter customerAdapter;
    /**
     * Set only by onCreateView; onViewCreated dereferences it without a null check.
     */
    public FragmentCustomerBinding binding;
    public String searchText;
    public String labelType;

    public CustomerFragment() {
        this.labelAdapter = new SelectableListAdapter(new ItemDiffCallback(1), 0);
        this.customerAdapter = new CustomerAdapter(new ItemDiffCallback(0));
        // searchText starts as an empty string; labelType stays null.
        this.searchText = "";
    }

    @Override  // app.customer.ui.BaseVisibilityFragment
    public void onVisible() {
        // viewModel is only assigned in onViewCreated, so a visibility callback that arrives
        // before it throws instead of starting CustomerLabelsJob.
        CustomerListViewModel listViewModel = this.viewModel;
        if(listViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The job runs on the view model's scope, so it is cancelled when the view model is
        // cleared, not when the view is destroyed. Each call to onVisible launches a new job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CustomerLabelsJob(listViewModel));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(0x7F0C005F, container, false);
        // missingId is set to each ID just before its lookup, so a null result falls through the
        // chain with that ID still held. For example, if the layout lacks the search input,
        // missingId holds the search input's ID and the exception names that resource.
        int missingId = 0x7F09005E;
        ButtonComponent addCustomerButton = (ButtonComponent)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F09005E);
        if(addCustomerButton != null) {
            missingId = 0x7F090075;
            ButtonComponent findCustomerButton = (ButtonComponent)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090075);
            if(findCustomerButton != null) {
                missingId = 0x7F0900F7;
                EditText searchInput = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F0900F7);
                if(searchInput != null) {
                    missingId = 0x7F090143;
                    ImageView infoIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090143);
                    if(infoIcon != null) {
                        missingId = 0x7F090180;
                        LinearLayout emptyLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090180);
                        if(emptyLayout != null) {
                            missingId = 0x7F090186;
                            FrameLayout contentFrame = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090186);
                            if(contentFrame != null) {
                                missingId = 0x7F090277;
                                RecyclerView labelList = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090277);
                                if(labelList != null) {
                                    missingId = 0x7F090278;
                                    RecyclerView customerList = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090278);
                                    if(customerList != null) {
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to LinearLayout, so a layout with any other root
                                        // type fails with ClassCastException.
                                        this.binding = new FragmentCustomerBinding(((LinearLayout)view), addCustomerButton, findCustomerButton, searchInput, infoIcon, emptyLayout, contentFrame, labelList, customerList);
                                        Intrinsics.checkNotNullExpressionValue(((LinearLayout)view), "getRoot(...)");
                                        return (LinearLayout)view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the held ID into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The insets listener gets the frame's top padding as it is now, before any insets apply.
        // requestApplyInsets asks for insets to be dispatched again so the listener runs without
        // waiting for a later change.
        FrameLayout contentFrame = this.binding.contentFrame;
        ViewOffsetHelper insetsListener = new ViewOffsetHelper(contentFrame, -1, contentFrame.getPaddingTop());
        ViewCompat.setOnApplyWindowInsetsListener(contentFrame, insetsListener);
        ViewCompat.requestApplyInsets(contentFrame);
        this.viewModel = new ViewModelProvider(this).get(CustomerListViewModel.class);
        RecyclerView labelList = this.binding.labelList;
        // A null item animator on both lists makes submitted changes appear without move or change
        // animations.
        labelList.setItemAnimator(null);
        this.requireContext();
        // false keeps items in normal rather than reversed order.
        labelList.setLayoutManager(new LinearLayoutManager(this.requireContext(), RecyclerView.HORIZONTAL, false));
        RecyclerUtil.addDecoration(labelList, new SpacingDecoration(0));
        labelList.setAdapter(this.labelAdapter);
        RecyclerView customerList = this.binding.customerList;
        customerList.setItemAnimator(null);
        RecyclerUtil.addDecoration(customerList, new SpacingDecoration(1));
        customerList.getContext();
        // The one-argument LinearLayoutManager lays items out vertically in normal order.
        customerList.setLayoutManager(new LinearLayoutManager(customerList.getContext()));
        customerList.setAdapter(this.customerAdapter);
        customerList.addOnScrollListener(new ListScrollListener(0, this));
        // Observers are bound to getViewLifecycleOwner, so they detach when the view is destroyed,
        // and a recreated view registers fresh ones on its new owner.
        this.viewModel.error.observe(this.getViewLifecycleOwner(), new CallbackObserver(new ErrorToastCallback(3), 3));
        // Indexes 0 through 9 of CustomerActionHandler are each used once in this method, so a new
        // action needs an index not already listed here.
        this.viewModel.customerLabels.observe(this.getViewLifecycleOwner(), new CallbackObserver(new CustomerActionHandler(this, 1), 3));
        this.viewModel.list.observe(this.getViewLifecycleOwner(), new CallbackObserver(new CustomerActionHandler(this, 2), 3));
        this.viewModel.customerMobile.observe(this.getViewLifecycleOwner(), new CallbackObserver(new CustomerActionHandler(this, 3), 3));
        this.viewModel.empty.observe(this.getViewLifecycleOwner(), new CallbackObserver(new CustomerActionHandler(this, 4), 3));
        ViewUtils.setOnClick(this.binding.infoIcon, new CustomerActionHandler(this, 5));
        // These adapter callbacks are plain fields, reassigned each time onViewCreated runs, which
        // replaces the handlers from the earlier run.
        this.labelAdapter.selectionCallback = new CustomerActionHandler(this, 6);
        this.customerAdapter.contactCallback = new CustomerActionHandler(this, 7);
        this.customerAdapter.detailCallback = new CustomerActionHandler(this, 8);
        ViewUtils.setOnClick(this.binding.findCustomerButton, new CustomerActionHandler(this, 9));
        ViewUtils.setOnClick(this.binding.addCustomerButton, new CustomerActionHandler(this, 0));
        // The search field's keyboard action key is routed to EditorActionHandler with index 2.
        this.binding.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
    }
}
