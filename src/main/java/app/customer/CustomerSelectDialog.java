/*
 * Shows a searchable customer list in a centered dialog. Its layout, listeners and search task
 * depend on kind, with kind 0 and every other value taking separate branches in onCreate and
 * searchCustomers. onCreate binds the views, creates a main-thread coroutine scope and wires the
 * list adapter, buttons, text watcher and editor handler. Typed text reaches searchCustomers
 * through InputTextWatcher, and each search is launched on that scope. Selection and confirm
 * clicks go to DialogAction or ActionCallback. binding and coroutineScope are set only in
 * onCreate, and dismiss cancels the scope.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.listeners.ActionCallback;
import app.recycler.ListDividerDecoration;
import app.ui.adapter.SelectableListAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.app.b.MyApplication;

import clicks.CancelButtonListener;
import databinding.CustomerDialogBinding;
import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.ViewUtils;
import com.lantelio.app.b.R;

public final class CustomerSelectDialog extends Dialog {
    /**
     * Used for inflating views, loading drawables and reading display metrics. DialogAction also
     * opens the confirm page with it.
     */
    public final FragmentActivity activity;
    /**
     * Null until onCreate binds the layout. Every read checks it and throws an
     * uninitialized-property exception, so updateConfirmButton and the listeners cannot run before
     * the dialog is created.
     */
    public CustomerDialogBinding binding;
    /**
     * Built in onCreate on the main dispatcher with its own Job, and cancelled in dismiss. It is
     * null before onCreate, and while it is null, search and confirm launches are skipped without
     * any message.
     */
    public CoroutineScope coroutineScope;
    /**
     * Created in the constructor, so it exists before onCreate. It holds the search results and
     * the selected customer that DialogAction reads and InputTextWatcher clears.
     */
    public final SelectableListAdapter customerAdapter;
    public final int kind;

    /**
     * Both cases share one body, so every kind gets the same setup. The back key and outside taps
     * cannot cancel the dialog, which leaves closing to explicit dismiss calls such as the one in
     * DialogAction.
     */
    public CustomerSelectDialog(FragmentActivity fragmentActivity, int kind) {
        super(fragmentActivity, R.style.DialogTheme);
        this.kind = kind;
        switch (kind) {
            case 1:
            default:
                this.activity = fragmentActivity;
                this.customerAdapter = new SelectableListAdapter();
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                return;
        }
    }

    /**
     * Swaps the confirm background between the active and inactive drawables. This changes only
     * the button's look and does not enable or disable clicks. It throws if called before onCreate
     * has set binding.
     */
    public void updateConfirmButton(boolean highlighted) {
        CustomerDialogBinding customerDialogBinding = this.binding;
        if (customerDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        customerDialogBinding.confirmButton.setBackground(highlighted ? ContextCompat.getDrawable(this.activity, R.drawable.bg_confirm_active) : ContextCompat.getDrawable(this.activity, R.drawable.bg_confirm_inactive));
    }

    /**
     * Kind 0 launches SearchCustomersTask and any other kind launches CustomerLookupTask, each
     * given the keyword as passed, untrimmed. A null or empty keyword shows a prompt instead. On
     * the main thread the prompt is shown directly; from any other thread it is posted through
     * MyApplication.mainHandler, which throws if that handler was never set.
     */
    public final void searchCustomers(String keyword) {
        switch (this.kind) {
            case 0:
                if (keyword != null && keyword.length() != 0) {
                    CoroutineScope scope2 = this.coroutineScope;
                    if (scope2 != null) {
                        // With a null scope (before onCreate) the request is dropped without any
                        // message.
                        BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchCustomersTask(keyword, this));
                    }
                } else if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    Handler handler2 = MyApplication.mainHandler;
                    if (handler2 != null) {
                        ToastUtils.postToast("请输入姓名或者手机号", 0, handler2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                } else {
                    ToastUtils.showToast(0, "请输入姓名或者手机号");
                }
                return;
            default:
                if (keyword != null && keyword.length() != 0) {
                    CoroutineScope coroutineScope = this.coroutineScope;
                    if (coroutineScope != null) {
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CustomerLookupTask(keyword, this));
                    }
                } else if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    Handler handler = MyApplication.mainHandler;
                    if (handler != null) {
                        ToastUtils.postToast("请输入姓名或手机号", 0, handler);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                } else {
                    ToastUtils.showToast(0, "请输入姓名或手机号");
                }
                return;
        }
    }

    @Override
    public final void dismiss() {
        switch (this.kind) {
            case 0:
            default:
                // The window closes first and the scope is cancelled afterwards. A dialog
                // dismissed before onCreate has no scope and skips that step.
                super.dismiss();
                CoroutineScope coroutineScope = this.coroutineScope;
                if (coroutineScope != null) {
                    // Cancelling the scope's Job stops any search or lookup task still running on
                    // it.
                    CoroutineScopeKt.cancel(coroutineScope, null);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 and all other kinds run parallel branches. Each binds five required views and throws
     * a NullPointerException naming the first missing one, then creates the scope, sizes the
     * window and attaches listeners. binding must be assigned before updateConfirmButton and the
     * listener setup below read it. Only the kind-0 branch sets the selection callback and starts
     * the button inactive.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        SelectableListAdapter listAdapter = this.customerAdapter;
        FragmentActivity fragmentActivity = this.activity;
        switch (this.kind) {
            case 0:
                super.onCreate(bundle);
                // Inflated with no parent, so the root's own layout width and height are not
                // applied; the window size set below decides the dialog's size.
                View inflate2 = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_customer_select_create, null, false);
                // missingId2 always holds the ID being looked up. Lookups stop at the first null, so the
                // exception below names the first view absent from the layout.
                int missingId2 = R.id.et_search;
                EditText input2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.et_search);
                if (input2 != null) {
                    LinearLayout linearLayout2 = (LinearLayout) inflate2;
                    missingId2 = R.id.rv_search_result;
                    RecyclerView list2 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.rv_search_result);
                    if (list2 != null) {
                        missingId2 = R.id.tv_cancel;
                        TextView cancelButton2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.tv_cancel);
                        if (cancelButton2 != null) {
                            missingId2 = R.id.tv_confirm;
                            TextView confirmButton2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.tv_confirm);
                            if (confirmButton2 != null) {
                                missingId2 = R.id.tv_tip;
                                TextView hintView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.tv_tip);
                                if (hintView2 != null) {
                                    this.binding = new CustomerDialogBinding(linearLayout2, input2, list2, cancelButton2, confirmButton2, hintView2);
                                    setContentView(linearLayout2);
                                    MainCoroutineDispatcher mainDispatcher2 = Dispatchers.getMain();
                                    CompletableJob job2 = JobKt.Job(null);
                                    // The main dispatcher plus a fresh Job means every launched
                                    // task starts on the UI thread, and cancelling this one Job in
                                    // dismiss stops them all.
                                    this.coroutineScope = CoroutineScopeKt.CoroutineScope(mainDispatcher2.plus(job2));
                                    Window window2 = getWindow();
                                    if (window2 != null) {
                                        // Width is the screen width minus 30 dp on each side, and
                                        // height is a fixed 350 dp. For example, if dpToPx(30)
                                        // returns 90 on a 1080-pixel-wide screen, the width is
                                        // 1080 - 180 = 900.
                                        window2.setLayout(fragmentActivity.getResources().getDisplayMetrics().widthPixels - (AppUtils.dpToPx(30.0f) * 2), AppUtils.dpToPx(350.0f));
                                        // Dims whatever lies behind the dialog to 75%.
                                        window2.setDimAmount(0.75f);
                                        // The transparent window background leaves only the
                                        // layout's own drawing visible.
                                        window2.setBackgroundDrawableResource(android.R.color.transparent);
                                        window2.getAttributes().gravity = Gravity.CENTER;
                                    }
                                    CustomerDialogBinding customerDialogBinding8 = this.binding;
                                    if (customerDialogBinding8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    customerDialogBinding8.list.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                                    CustomerDialogBinding customerDialogBinding9 = this.binding;
                                    if (customerDialogBinding9 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The adapter built in the constructor is attached here, so
                                    // the list shows whatever that adapter already holds.
                                    customerDialogBinding9.list.setAdapter(listAdapter);
                                    CustomerDialogBinding customerDialogBinding10 = this.binding;
                                    if (customerDialogBinding10 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    customerDialogBinding10.list.addItemDecoration(new ListDividerDecoration());
                                    // Starts the button inactive. In this code only a row
                                    // selection (DialogAction kind 0) or typed text that passes
                                    // the phone check (InputTextWatcher kind 0) turns it active.
                                    updateConfirmButton(false);
                                    CustomerDialogBinding customerDialogBinding11 = this.binding;
                                    if (customerDialogBinding11 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    customerDialogBinding11.cancelButton.setOnClickListener(new CancelButtonListener(1, this));
                                    // Selecting a row runs DialogAction kind 0, which only
                                    // highlights confirm. The chosen customer is read from the
                                    // adapter later, when confirm is clicked.
                                    listAdapter.selectionCallback = new DialogAction(this, 0);
                                    CustomerDialogBinding customerDialogBinding12 = this.binding;
                                    if (customerDialogBinding12 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Confirm goes through ViewUtils.setOnClick with DialogAction kind 1,
                                    // which reads the adapter's items and selection wired up
                                    // above.
                                    ViewUtils.setOnClick(customerDialogBinding12.confirmButton, new DialogAction(this, 1));
                                    CustomerDialogBinding customerDialogBinding13 = this.binding;
                                    if (customerDialogBinding13 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The watcher and the editor action handler both get kind 0 in
                                    // this branch. The watcher starts a search once the trimmed
                                    // text reaches two characters.
                                    customerDialogBinding13.input.addTextChangedListener(new InputTextWatcher(this, 0));
                                    CustomerDialogBinding customerDialogBinding14 = this.binding;
                                    if (customerDialogBinding14 != null) {
                                        customerDialogBinding14.input.setOnEditorActionListener(new EditorActionHandler(this, 0));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; missingId2 names the missing view.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
            // For all other kinds: the R.layout.dialog_customer_select_order layout, no selection
            // callback and no initial updateConfirmButton call. The confirm background therefore
            // keeps whatever the layout sets until something else changes it.
            default:
                super.onCreate(bundle);
                View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_customer_select_order, null, false);
                int missingId = R.id.et_search;
                EditText input = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.et_search);
                if (input != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    missingId = R.id.rv_search_result;
                    RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rv_search_result);
                    if (list != null) {
                        missingId = R.id.tv_cancel;
                        TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
                        if (cancelButton != null) {
                            missingId = R.id.tv_confirm;
                            TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_confirm);
                            if (confirmButton != null) {
                                missingId = R.id.tv_tip;
                                TextView hintView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                if (hintView != null) {
                                    this.binding = new CustomerDialogBinding(linearLayout, input, list, cancelButton, confirmButton, hintView);
                                    setContentView(linearLayout);
                                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                                    CompletableJob job = JobKt.Job(null);
                                    this.coroutineScope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
                                    Window window = getWindow();
                                    if (window != null) {
                                        window.setLayout(fragmentActivity.getResources().getDisplayMetrics().widthPixels - (AppUtils.dpToPx(30.0f) * 2), AppUtils.dpToPx(350.0f));
                                        window.setDimAmount(0.75f);
                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                        window.getAttributes().gravity = Gravity.CENTER;
                                    }
                                    CustomerDialogBinding customerDialogBinding = this.binding;
                                    if (customerDialogBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    customerDialogBinding.list.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                                    CustomerDialogBinding customerDialogBinding2 = this.binding;
                                    if (customerDialogBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    customerDialogBinding2.list.setAdapter(listAdapter);
                                    CustomerDialogBinding customerDialogBinding3 = this.binding;
                                    if (customerDialogBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    customerDialogBinding3.list.addItemDecoration(new ListDividerDecoration());
                                    CustomerDialogBinding customerDialogBinding4 = this.binding;
                                    if (customerDialogBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Cancel uses CancelButtonListener kind 3 here, where the
                                    // kind-0 branch uses kind 1.
                                    customerDialogBinding4.cancelButton.setOnClickListener(new CancelButtonListener(3, this));
                                    CustomerDialogBinding customerDialogBinding5 = this.binding;
                                    if (customerDialogBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Confirm here is handled by ActionCallback kind 3, so
                                    // DialogAction's confirm path is not reached from this branch.
                                    ViewUtils.setOnClick(customerDialogBinding5.confirmButton, new ActionCallback(3, this));
                                    CustomerDialogBinding customerDialogBinding6 = this.binding;
                                    if (customerDialogBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The kind-1 watcher searches from two characters and, when
                                    // the field is cleared, resets only the label, never the
                                    // button background.
                                    customerDialogBinding6.input.addTextChangedListener(new InputTextWatcher(this, 1));
                                    CustomerDialogBinding customerDialogBinding7 = this.binding;
                                    if (customerDialogBinding7 != null) {
                                        customerDialogBinding7.input.setOnEditorActionListener(new EditorActionHandler(this, 1));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }
}
