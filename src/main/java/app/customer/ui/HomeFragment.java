/*
 * Builds and runs the home screen. onCreateView binds ten required child views. onViewCreated
 * obtains the order and home view models, sets up a three-column overview grid and a vertical
 * order list, and subscribes HomeUpdateHandler instances to the models' LiveData. onVisible then
 * launches two coroutine loaders and asks the order model to reload. ActionClickListener and
 * HomeUpdateHandler get this fragment and read its public binding, adapters and activity. Those
 * reads need the view from onCreateView and the view models from onViewCreated.
 */
package app.customer.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.account.HomeDataLoader;
import app.account.HomeViewModel;
import app.account.OrderListViewModel;
import app.account.OrderOverviewLoader;

import app.databinding.FragmentHomeBinding;

import behavior.ViewOffsetHelper;

import app.listeners.CallbackObserver;
import app.listeners.ErrorToastCallback;

import app.ui.adapter.GridAdapter;
import app.ui.adapter.ItemDiffCallback;
import app.ui.adapter.SelectableListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.ui.view.ButtonComponent;
import com.lantelio.app.b.ui.view.RoundImageView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.WeakHashMap;

public final class HomeFragment extends BaseVisibilityFragment {
    /**
     * Set in onViewCreated; if onVisible runs first it throws
     * UninitializedPropertyAccessException, whose message names this field viewModelHome.
     */
    public HomeViewModel homeViewModel;
    /**
     * Set in onViewCreated together with homeViewModel; its exception message names it
     * viewModelOrder.
     */
    public OrderListViewModel orderViewModel;
    /**
     * Created once per fragment and set on each new listRecycler; HomeUpdateHandler compares
     * against its current list before submitting.
     */
    public final SelectableListAdapter orderAdapter;
    public final GridAdapter overviewAdapter;
    /**
     * Set only in onCreateView; HomeUpdateHandler checks it for null and throws
     * UninitializedPropertyAccessException when absent.
     */
    public FragmentHomeBinding binding;

    public HomeFragment() {
        this.orderAdapter = new SelectableListAdapter(new ItemDiffCallback(3), 2);
        this.overviewAdapter = new GridAdapter(new ItemDiffCallback(4));
    }

    @Override  // app.customer.ui.BaseVisibilityFragment
    public void onVisible() {
        HomeViewModel homeModel = this.homeViewModel;
        if(homeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
            throw null;
        }
        // Both loaders run on the home view model's scope, so they outlive the view and are
        // cancelled only when that view model is cleared. Nothing here orders them, so they may
        // finish in either order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(homeModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(homeModel));
        // homeViewModel is read again and rechecked before the second launch, with the same
        // failure if it is null.
        HomeViewModel profileHomeModel = this.homeViewModel;
        if(profileHomeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
            throw null;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(profileHomeModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderOverviewLoader(profileHomeModel));
        OrderListViewModel orderModel = this.orderViewModel;
        if(orderModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelOrder");
            throw null;
        }
        // The order reload is a direct call on OrderListViewModel, made after both launches have
        // been scheduled.
        orderModel.loadOrders(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        View view = inflater.inflate(0x7F0C0060, container, false);
        // missingId always holds the ID being looked up. For example, if tenantNameText is absent,
        // every earlier lookup succeeded and missingId still holds its ID, so the thrown exception
        // names that resource.
        int missingId = 0x7F090074;
        ButtonComponent firstButton = (ButtonComponent)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090074);
        if(firstButton != null) {
            missingId = 0x7F090076;
            ButtonComponent secondButton = (ButtonComponent)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090076);
            if(secondButton != null) {
                missingId = 0x7F09013F;
                RoundImageView logoImage = (RoundImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F09013F);
                if(logoImage != null) {
                    missingId = 0x7F090142;
                    ImageView visitorCodeImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090142);
                    if(visitorCodeImage != null) {
                        missingId = 0x7F090180;
                        LinearLayout emptyLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090180);
                        if(emptyLayout != null) {
                            missingId = 0x7F090186;
                            LinearLayout contentLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090186);
                            if(contentLayout != null) {
                                missingId = 0x7F090279;
                                RecyclerView gridRecycler = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090279);
                                if(gridRecycler != null) {
                                    missingId = 0x7F09027A;
                                    RecyclerView listRecycler = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F09027A);
                                    if(listRecycler != null) {
                                        missingId = 0x7F09032E;
                                        TextView tenantNameText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F09032E);
                                        if(tenantNameText != null) {
                                            missingId = 0x7F090338;
                                            TextView orderTitleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7F090338);
                                            if(orderTitleText != null) {
                                                // Reached only when all ten lookups return views;
                                                // the root must be a LinearLayout or the cast throws
                                                // ClassCastException.
                                                this.binding = new FragmentHomeBinding(((LinearLayout)view), firstButton, secondButton, logoImage, visitorCodeImage, emptyLayout, contentLayout, gridRecycler, listRecycler, tenantNameText, orderTitleText);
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
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The exception escapes onCreateView, so a layout missing any required view fails before
        // onViewCreated runs.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LinearLayout contentLayout = this.binding.contentLayout;
        // The insets listener captures contentLayout's top padding before any insets arrive.
        // requestApplyInsets asks for insets to be dispatched again so the listener sees the
        // current state.
        ViewOffsetHelper insetsListener = new ViewOffsetHelper(contentLayout, -1, contentLayout.getPaddingTop());
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, insetsListener);
        ViewCompat.requestApplyInsets(contentLayout);
        // Both view models come from a ViewModelProvider scoped to this fragment, so they persist
        // across view recreation. They must be assigned before the observers below subscribe and
        // before onVisible uses them.
        this.orderViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        this.homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        RecyclerView gridRecycler = this.binding.gridRecycler;
        // With no item animator, list updates appear without change or move animations.
        gridRecycler.setItemAnimator(null);
        gridRecycler.setAdapter(this.overviewAdapter);
        gridRecycler.getContext();
        // The grid lays overview items out three per row.
        gridRecycler.setLayoutManager(new GridLayoutManager(gridRecycler.getContext(), 3));
        RecyclerView listRecycler = this.binding.listRecycler;
        listRecycler.setItemAnimator(null);
        listRecycler.setAdapter(this.orderAdapter);
        listRecycler.getContext();
        // The one-argument LinearLayoutManager lays items out vertically in normal order.
        listRecycler.setLayoutManager(new LinearLayoutManager(listRecycler.getContext()));
        // Selector 1 pairs the scroll listener with this fragment. CustomerFragment passes 0.
        listRecycler.addOnScrollListener(new ListScrollListener(1, this));
        // Every observer uses getViewLifecycleOwner, so it is removed when the view is destroyed
        // and binding-dependent handlers stop receiving values.
        this.homeViewModel.error.observe(this.getViewLifecycleOwner(), new CallbackObserver(new ErrorToastCallback(4), 4));
        // Handler indexes: 1 switches between the empty panel and firstButton, 2 fills the header,
        // 3 sends gridItems to overviewAdapter, 4 sets the count title, and 5 sends orderList to
        // orderAdapter.
        this.orderViewModel.empty.observe(this.getViewLifecycleOwner(), new CallbackObserver(new HomeUpdateHandler(this, 1), 4));
        this.homeViewModel.tenantInfo.observe(this.getViewLifecycleOwner(), new CallbackObserver(new HomeUpdateHandler(this, 2), 4));
        this.homeViewModel.overview.observe(this.getViewLifecycleOwner(), new CallbackObserver(new HomeUpdateHandler(this, 3), 4));
        this.orderViewModel.total.observe(this.getViewLifecycleOwner(), new CallbackObserver(new HomeUpdateHandler(this, 4), 4));
        this.orderViewModel.list.observe(this.getViewLifecycleOwner(), new CallbackObserver(new HomeUpdateHandler(this, 5), 4));
        // ActionClickListener index 0 serves the visitor code image, 1 serves firstButton and 2
        // serves secondButton; indexes 1 and 2 open the same dialog.
        this.binding.visitorCodeImage.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.firstButton.setOnClickListener(new ActionClickListener(this, 1));
        this.binding.secondButton.setOnClickListener(new ActionClickListener(this, 2));
        // Index 0 is not tied to a LiveData stream; it handles a tap on an order and opens that
        // order's detail page.
        this.orderAdapter.selectionCallback = new HomeUpdateHandler(this, 0);
    }
}
