/*
 * Drives the Home and Customers tabs of MainActivity under Robolectric against the backend server,
 * logged in as one seeded user of tenant t1. openMain stores that user's token, opens MainActivity
 * and waits for the first page of home orders, so each test starts with Home loaded. Clicks go
 * through click, which clears the debounce and drains the main looper; network results are awaited
 * by polling with await or by settle. Expected counts and new customer ids come from the backend
 * through post, so the checks follow the seed data. List rows are checked by binding holders
 * directly with bound.
 */
package app.customer.ui;

import static testing.MainLoop.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;

import com.lantelio.app.b.R;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.ui.activity.MainActivity;
import com.lantelio.app.b.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lantelio.host.Backend;
import org.lantelio.server.TenantServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.click.ClickDebounce;
import app.customer.ActionDialog;
import app.customer.CustomerSelectDialog;
import app.ui.adapter.CustomerViewHolder;
import app.util.MasterKeyBuilder;
import app.util.SecurePrefsFactory;
import customeritem.CustomerItemBinding;

/** The Home and Customers tabs, logged in as a tenant-t1 user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeCustomerTabsTest {
    static final TenantServer server = Backend.server();
    /**
     * A fresh activity per test, assigned in openMain.
     */
    MainActivity main;

    @Before
    public void openMain() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Written with commit so the token is in place before the activity's first request; the
        // schemes must match the app's store for it to find the entry.
        SecurePrefsFactory.create(app, new MasterKeyBuilder(app).useDefaultScheme().build(), PrefKeyEncryptionScheme.AES256_SIV,
                PrefValueEncryptionScheme.AES256_GCM).edit().putString("auth_token", server.tokenFor("13800000001")).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the first page of orders has been delivered to the home adapter.
        await(() -> main.homeTab.orderAdapter.getItemCount() > 0);
    }


    /** A click past the app's click debounce. */
    static void click(View view) {
        ClickDebounce.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets every request in flight finish. */
    static void settle() throws InterruptedException {
        // 25 rounds of idling and a 20 ms sleep, about half a second in all. No condition is
        // checked, so it suits steps that show no signal to wait for, such as asserting that
        // nothing more arrived.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    String nextUrl() {
        // Needs a started activity: with none, intent is null and the next line fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    static String post(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        // Always this one user's token, so backend queries see the same tenant as the app.
        conn.setRequestProperty("auth_token", server.tokenFor("13800000001"));
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** How many customers of the tenant the stand-in lists under a label type. */
    static int customerTotal(String labelType) throws Exception {
        String page = post("tenant/customer/customerList", "{\"labelType\":\"" + labelType + "\",\"queryString\":\"\"}");
        // The greedy pattern reduces the whole reply to the digits after its last "total" key,
        // e.g. a reply with "total":23 gives 23.
        return Integer.parseInt(page.replaceAll(".*\"total\":(\\d+).*", "$1"));
    }

    static void scrollToEnd(RecyclerView list) {
        // 100000 px is past the end of any seeded list, so the last row comes into view and the
        // list's load-more logic fires.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    CustomerFragment openCustomers() throws InterruptedException {
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_customer);
        CustomerFragment info = main.customerTab;
        // The tab's first customer page arrives asynchronously after selection.
        await(() -> info.customerAdapter.getItemCount() > 0);
        return info;
    }

    /** Item pos of a list, bound by its adapter as the list does. */
    static RecyclerView.ViewHolder bound(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is passed for every position, so this fits adapters with a single view type;
        // the holder is bound without being attached to the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, pos);
        return holder;
    }

    static CustomerItemBinding row(CustomerFragment info, int pos) {
        // Casting to CustomerViewHolder gives access to the row's own binding.
        return ((CustomerViewHolder) bound(info.binding.customerList, pos)).binding;
    }

    CustomerSelectDialog picker(View button) {
        click(button);
        CustomerSelectDialog dialog = (CustomerSelectDialog) ShadowDialog.getLatestDialog();
        // Fails the test at once if the button did not open a picker.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void type(CustomerSelectDialog dialog, String text) throws InterruptedException {
        dialog.binding.input.setText(text);
        // settle gives the search started by the text change time to come back before the caller
        // checks the list or hint.
        settle();
    }

    @Test
    public void mainOpensOnHomeAndTabsKeepTheirState() throws Exception {
        HomeFragment home = main.homeTab;
        View homeView = home.getView();
        assertTrue(home.isVisible());
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_customer);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.customerTab.isVisible());
        // Switching tabs hides the previous fragment instead of removing it.
        assertTrue(home.isHidden());
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mineTab.isVisible());
        assertTrue(main.customerTab.isHidden());
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isVisible());
        // Same view object after returning, so Home's views were kept and not rebuilt.
        assertSame(homeView, home.getView());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        // A recreated screen (rotation, process restore) holds one home tab, not the restored one too.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One fragment in the recreated screen also shows the customer and mine tabs are added
        // only when first selected.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeShowsTenantOverviewCountAndPagesTheOrders() throws Exception {
        HomeFragment home = main.homeTab;
        // Waits for both the three overview cards and the order count in the title, which arrive
        // from separate responses.
        await(() -> home.overviewAdapter.getItemCount() == 3 && home.binding.orderTitleText.getText().toString().startsWith("订单动态（"));
        assertEquals("示例家居体验店", home.binding.tenantNameText.getText().toString());
        assertEquals(View.GONE, home.binding.logoImage.getVisibility()); // the seed's logoUrl is empty
        int total = home.orderViewModel.total.getValue();
        assertEquals("订单动态（" + total + "）", home.binding.orderTitleText.getText().toString());
        // Pages hold 10 orders, so the first page shows min(10, total).
        assertEquals(Math.min(10, total), home.orderAdapter.getItemCount());
        for (int loaded = home.orderAdapter.getItemCount(); loaded < total; loaded = home.orderAdapter.getItemCount()) {
            int before = loaded;
            scrollToEnd(home.binding.listRecycler);
            // Each scroll must add exactly one page or the remainder: with total 23 the count goes
            // 10, 20, 23.
            await(() -> home.orderAdapter.getItemCount() == Math.min(total, before + 10));
        }
        scrollToEnd(home.binding.listRecycler);
        settle();
        // An extra scroll at the end loads nothing more, and hasMore is false once every order is
        // in.
        assertEquals(total, home.orderAdapter.getItemCount());
        assertFalse(home.orderViewModel.hasMore);
    }

    @Test
    public void orderCardOpensItsDetailAndVisitorCodeItsPage() throws Exception {
        HomeFragment home = main.homeTab;
        RecyclerView list = home.binding.listRecycler;
        click(bound(list, 0).itemView);
        // The detail page URL carries the first order's number and both of its customer ids as
        // query parameters.
        assertEquals("https://www.portal.example/client/#/my/order-detail?orderNum=DD20240012&customerUserId=cu6&customerId=c6", nextUrl());
        click(home.binding.visitorCodeImage);
        assertTrue(nextUrl().endsWith("/client/#/my/visitor-code"));
    }

    @Test
    public void homePickerPicksCreatesAndChecksTheField() throws Exception {
        HomeFragment home = main.homeTab;
        CustomerSelectDialog dialog = picker(home.binding.firstButton);
        type(dialog, "王芳");
        // One customer matches the name; the home picker's confirm label is then the plain confirm
        // text.
        await(() -> dialog.customerAdapter.getItemCount() == 1);
        assertEquals("确定", dialog.binding.confirmButton.getText().toString());
        // Picking the row first is what lets confirm open that customer's detail page and close
        // the dialog.
        click(bound(dialog.binding.list, 0).itemView);
        click(dialog.binding.confirmButton);
        assertEquals("https://www.vendor.example/client/#/my/order-detail?customerId=c1&customerUserId=cu1", nextUrl());
        assertFalse(dialog.isShowing());

        CustomerSelectDialog create = picker(home.binding.secondButton);
        type(create, "13912345601");
        // An unknown mobile shows hintView, so confirm creates the customer instead of picking
        // one.
        assertEquals(View.VISIBLE, create.binding.hintView.getVisibility());
        click(create.binding.confirmButton);
        settle();
        String url = nextUrl();
        String found = post("tenant/customer/customerBaseInfoList", "{\"queryString\":\"13912345601\"}");
        // The new ids are looked up on the backend; the pattern turns a reply such as
        // "customerId":"c7","customerUserId":"cu7" into customerId=c7&customerUserId=cu7, which
        // the URL must end with.
        assertTrue(found, url.endsWith(found.replaceAll(".*\"customerId\":\"(c\\d+)\",\"customerUserId\":\"(cu\\d+)\".*", "customerId=$1&customerUserId=$2")));

        CustomerSelectDialog bad = picker(home.binding.firstButton);
        click(bad.binding.confirmButton);
        // An empty field is refused with a toast.
        assertEquals("请输入姓名或者手机号", ShadowToast.getTextOfLatestToast());
        type(bad, "98765");
        click(bad.binding.confirmButton);
        // Five digits are neither a name match nor a full mobile, so the home picker rejects them
        // as a bad number; none of these inputs starts a screen.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void customerTabShowsLabelsAndTheFirstLabelsCustomers() throws Exception {
        CustomerFragment info = openCustomers();
        // Five label chips, the first selected by default, with its first page of 10 customers.
        assertEquals(5, info.labelAdapter.getItemCount());
        assertTrue(((com.lantelio.app.b.bean.customer.CustomerLabelBean) info.labelAdapter.getCurrentList().get(0)).isSelected());
        assertEquals(10, info.customerAdapter.getItemCount());
        CustomerItemBinding first = row(info, 0);
        assertEquals("王芳", first.name.getText().toString());
        // The mobile is masked to its first three and last four digits: 13900000001 shows as
        // 139****0001.
        assertEquals("139****0001", first.mobile.getText().toString());
        assertEquals("最近订单：卫浴柜", first.latestOrder.getText().toString());
        assertEquals("VIP", first.label.getText().toString());
        // The call button is a compound view whose label sits in its own binding.
        assertEquals("拨打", ((TextView) first.callButton.binding.text).getText().toString());
    }

    @Test
    public void chipsSearchAndScrollingChooseTheCustomers() throws Exception {
        CustomerFragment info = openCustomers();
        // Label type "0" is the first chip's list; scrolling to the end must bring the adapter up
        // to that total.
        int total = customerTotal("0");
        scrollToEnd(info.binding.customerList);
        await(() -> info.customerAdapter.getItemCount() == total);
        int leads = customerTotal("3");
        // The test pairs chip position 3 with label type "3" when it compares counts.
        click(info.binding.labelList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.labelText));
        await(() -> info.customerAdapter.getItemCount() == leads);
        info.binding.searchInput.setText("张伟");
        // Search runs on the keyboard's search action, not on each text change.
        info.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> info.customerAdapter.getItemCount() == 1);
        assertEquals("张伟", ((CustomerBean) info.customerAdapter.getCurrentList().get(0)).getCustomerName());
    }

    @Test
    public void callButtonDialsTheStoredNumberOrTellsWhyNot() throws Exception {
        CustomerFragment info = openCustomers();
        click(row(info, 0).callButton);
        // The dial intent appears only after a delay, so the test peeks without consuming it and
        // then takes it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        click(row(info, 3).callButton); // 刘洋, label type "4"
        // A customer of label type "4" has not contacted the store, so the button only explains
        // this in a toast.
        assertEquals("TA还没有联系过你的店铺", ShadowToast.getTextOfLatestToast());
        // settle gives any late request time to start a dial intent, so the null check below is
        // meaningful.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rowOpensOrderListAndInfoIconExplains() throws Exception {
        CustomerFragment info = openCustomers();
        click(row(info, 1).root);
        // Tapping a row opens that customer's order list with tab=30.
        assertTrue(nextUrl().endsWith("/client/#/my/order-list?customerId=c2&customerUserId=cu2&tab=30"));
        click(info.binding.infoIcon);
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("客户身份说明", dialog.binding.titleView.getText().toString());
        // The info dialog has a single confirm button: cancel is hidden.
        assertEquals(View.GONE, dialog.binding.cancelButton.getVisibility());
        assertEquals("我知道了", ((TextView) dialog.binding.confirmButton.binding.text).getText().toString());
    }

    @Test
    public void tabPickerPicksCreatesAndChecksTheField() throws Exception {
        CustomerFragment info = openCustomers();
        CustomerSelectDialog dialog = picker(info.binding.addCustomerButton);
        type(dialog, "王芳");
        await(() -> dialog.customerAdapter.getItemCount() == 1);
        // On this tab the confirm label for an existing customer is the view-customer text, and
        // for a new mobile the create-customer text.
        assertEquals("查看客户", dialog.binding.confirmButton.getText().toString());
        click(bound(dialog.binding.list, 0).itemView);
        click(dialog.binding.confirmButton);
        assertEquals("https://www.portal.example/client/#/my/order-list?customerId=c1&customerUserId=cu1&tab=30", nextUrl());
        assertFalse(dialog.isShowing());

        CustomerSelectDialog create = picker(info.binding.findCustomerButton);
        type(create, "13912345602");
        assertEquals("创建客户", create.binding.confirmButton.getText().toString());
        click(create.binding.confirmButton);
        settle();
        String url = nextUrl();
        String found = post("tenant/customer/customerBaseInfoList", "{\"queryString\":\"13912345602\"}");
        // Same id lookup as on Home, but the order-list URL also ends with &tab=30.
        assertTrue(found, url.endsWith(found.replaceAll(".*\"customerId\":\"(c\\d+)\",\"customerUserId\":\"(cu\\d+)\".*", "customerId=$1&customerUserId=$2") + "&tab=30"));

        CustomerSelectDialog bad = picker(info.binding.addCustomerButton);
        click(bad.binding.confirmButton);
        assertEquals("请输入姓名或者手机号", ShadowToast.getTextOfLatestToast());
        type(bad, "1398765");
        click(bad.binding.confirmButton);
        // A partial number gets a different toast here than in the home picker: the tab asks for
        // the complete mobile.
        assertEquals("请输入完整客户手机号", ShadowToast.getTextOfLatestToast());
    }

    // the paging guard: scrolls while a page is loading ask for it once
    @Test
    public void scrollsDuringALoadFetchThePageOnce() throws Exception {
        CustomerFragment info = openCustomers();
        int total = customerTotal("0");
        // The second scroll to the end comes while the page from the first may still be loading.
        scrollToEnd(info.binding.customerList);
        info.binding.customerList.scrollBy(0, -300);
        scrollToEnd(info.binding.customerList);
        settle();
        // A count equal to the total shows no page was added twice.
        assertEquals(total, info.customerAdapter.getItemCount());
        assertEquals(total, info.customerAdapter.getCurrentList().stream().distinct().count());
    }

    // a chip keeps the search text; a label with no match shows the empty panel
    @Test
    public void chipKeepsTheSearchAndAnEmptyLabelShowsTheEmptyPanel() throws Exception {
        CustomerFragment info = openCustomers();
        info.binding.searchInput.setText("张伟");
        info.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> info.customerAdapter.getItemCount() == 1);
        click(info.binding.labelList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.labelText));
        settle();
        // Picking chip 3 keeps the search text, so the one match stays listed.
        assertEquals(1, info.customerAdapter.getItemCount());
        click(info.binding.labelList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.labelText));
        await(() -> info.customerAdapter.getItemCount() == 0);
        // A label with no match for the search empties the list and shows the empty panel.
        assertEquals(View.VISIBLE, info.binding.emptyLayout.getVisibility());
    }

    // the picker with results: confirm needs a picked row, and clearing the field drops the pick
    @Test
    public void pickerWithResultsNeedsAPickAndClearingDropsIt() throws Exception {
        CustomerFragment info = openCustomers();
        CustomerSelectDialog dialog = picker(info.binding.addCustomerButton);
        type(dialog, "1390000001");
        // This prefix matches three customers, so confirm needs one to be picked.
        await(() -> dialog.customerAdapter.getItemCount() == 3);
        click(dialog.binding.confirmButton);
        assertEquals("请选择一个客户", ShadowToast.getTextOfLatestToast());
        click(bound(dialog.binding.list, 1).itemView);
        // Clearing the field drops the pick and hides the create hint; nothing was started.
        type(dialog, "");
        assertNull(dialog.customerAdapter.getSelectedCustomer());
        assertEquals(View.GONE, dialog.binding.hintView.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
