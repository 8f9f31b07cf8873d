/*
 * Exercises the main screen's three order tabs, found as fragments by class: their rows, the
 * badges beside each tab, search, the accept, reject, complete and transfer actions, and the
 * detail screens. open builds MainActivity through an ActivityController, so the detail test can
 * deliver a later intent with newIntent, and it waits for the waiting tab's two rows before a test
 * goes on. Rows are read from the RecyclerViews' child views, so only rows laid out on the tall
 * configured screen count. After an action, the server's record of an order is read back through
 * status.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.RunOrderDetailActivity;
import com.dorronor.shbstaff.activity.TakeOutFoodOrderDetailActivity;
import com.dorronor.shbstaff.fragment.OrderCompleteFragment;
import com.dorronor.shbstaff.fragment.WaitPendingFragment;
import com.dorronor.shbstaff.fragment.WaitReceivingFragment;
import com.dorronor.shbstaff.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.StaffServer;

/** Issue 4: the main screen's order tabs, search, badges, order actions and details. */
@Config(qualifiers = "h1600dp")
public class OrdersTest extends AppTestSupport {
    /**
     * Kept so that a later intent can be delivered to the running screen with newIntent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private Fragment waiting, taken, done;

    private void open(Intent intent) {
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // tab and expect are static and package-visible, and HistoryTest reuses them for its own
        // fragments.
        waiting = tab(main, WaitReceivingFragment.class);
        taken = tab(main, WaitPendingFragment.class);
        done = tab(main, OrderCompleteFragment.class);
        expect(waiting, "10001", "10002");
    }

    @Test
    public void tabsShowTheirOrdersAndBadges() {
        open(null);
        expect(taken, "10003", "10004");
        expect(done, "10005", "10006", "10007", "10008", "10009", "10010");
        // Each badge count must equal the number of rows in its tab.
        assertEquals("2", badge(R.id.ll_receiving));
        assertEquals("2", badge(R.id.ll_pending));
        assertEquals("6", badge(R.id.ll_complete));
    }

    @Test
    public void searchFindsOneOrder() {
        open(null);
        search("10002");
        expect(waiting, "10002");
        assertEquals("1", badge(R.id.ll_receiving));
    }

    @Test
    public void emptyOrUnmatchedSearch() {
        open(null);
        search("");
        // The expected rows are already on screen, so expect would pass at once; settle lets the
        // empty search finish first, so the check sees its outcome.
        settle();
        expect(waiting, "10001", "10002");
        search("99999");
        expect(waiting);
        // A badge that is not visible reads as the empty string.
        assertEquals("", badge(R.id.ll_receiving));
    }

    @Test
    public void acceptAndRejectMoveWaitingOrders() throws Exception {
        open(null);
        // The left button accepts: the order moves from waiting to taken and its server status
        // becomes 1.
        click(row(waiting, "10001").findViewById(R.id.tv_left));
        expect(waiting, "10002");
        expect(taken, "10001", "10003", "10004");
        assertEquals("1", status("10001"));
        click(row(waiting, "10002").findViewById(R.id.tv_right));
        // The right button only opens a dialog; the reject takes effect after its ok button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        expect(waiting);
        assertEquals("", badge(R.id.ll_receiving));
        assertEquals("-1", status("10002"));
    }

    @Test
    public void completeAndTransferMoveTakenOrders() throws Exception {
        open(null);
        // The pending tab is brought on screen before its row buttons are tapped.
        click(main.findViewById(R.id.pending_layout));
        expect(taken, "10003", "10004");
        click(row(taken, "10003").findViewById(R.id.tv_left));
        expect(taken, "10004");
        expect(done, "10003", "10005", "10006", "10007", "10008", "10009", "10010");
        assertEquals("2", status("10003"));
        click(row(taken, "10004").findViewById(R.id.tv_right));
        // The right button on a taken order opens a dialog, and its transfer option hands the
        // order back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_diaodu));
        expect(taken);
        // A transferred order is no longer this staff's, so the server detail has no status.
        assertNull(status("10004"));
        // The newest message is read at index 0 and must mention the hand-back.
        String news = server.messages(StaffServer.DEMO_TOKEN).get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(news, news.contains("转回平台"));
    }

    @Test
    public void aTappedOrderShowsItsDetail() {
        open(null);
        click(row(waiting, "10001"));
        Activity detail = startIntent(started(main, TakeOutFoodOrderDetailActivity.class.getName()));
        assertDetail(detail, "黄焖鸡米饭 x2", R.string.待接单);
        assertEquals("联系人：李女士 13900000011", text(detail, R.id.tv_contact));
        assertEquals("备注：少辣，放门口", text(detail, R.id.tv_note));
        assertEquals("金额：¥36.00", text(detail, R.id.tv_amount));
    }

    @Test
    public void detailIntentsOpenTheOrderAtStartAndLater() {
        // With the second argument "1" the run order detail opens, and with "0" the takeout
        // detail, both at start and later.
        open(MainActivity.getToOrderDetailIntent(RuntimeEnvironment.getApplication(), "10002", "1"));
        assertDetail(startIntent(started(main, RunOrderDetailActivity.class.getName())), "帮取快递（菜鸟驿站）", R.string.待接单);
        // newIntent delivers the second intent to the running screen instead of creating a new
        // one.
        controller.newIntent(MainActivity.getToOrderDetailIntent(main, "10005", "0"));
        assertDetail(startIntent(started(main, TakeOutFoodOrderDetailActivity.class.getName())), "兰州牛肉面", R.string.已完成);
    }

    private void search(String number) {
        type(main, R.id.et_orderNum, number);
        click(main.findViewById(R.id.tv_searchorder_btn));
    }

    private String badge(int tab) {
        // The badge is the second child of the tab view's parent; a badge that is not visible
        // reads as an empty string.
        View badge = ((ViewGroup) main.findViewById(tab).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    private static void assertDetail(Activity detail, String title, int status) {
        waitFor(() -> text(detail, R.id.tv_title).equals(title));
        assertEquals(detail.getString(status), text(detail, R.id.tv_status));
    }

    /** The order's status on the server (null once it is no longer this staff's). */
    private static String status(String id) throws Exception {
        // The order id is spliced into the JSON body as a quoted string.
        return HttpUtils.requestData("staff/order/detail", "{\"order_id\":\"" + id + "\"}").execute().body().data.status;
    }

    static Fragment tab(FragmentActivity a, Class<?> type) {
        // get throws NoSuchElementException when no attached fragment has exactly this class;
        // subclasses do not match.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getClass() == type).findFirst().get();
    }

    /** Waits until the list shows exactly these order numbers. */
    static void expect(Fragment list, String... ids) {
        // Compared as sets, so row order and repeats do not matter; waitFor retries until they
        // match, and an empty id list waits for an empty tab.
        waitFor(() -> new HashSet<>(ids(list)).equals(new HashSet<>(Arrays.asList(ids))));
    }

    private static List<String> ids(Fragment list) {
        List<String> ids = new ArrayList<>();
        RecyclerView rows = (RecyclerView) list.getView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // substring(1) drops the label's first character, keeping the order number after it.
            ids.add(text(rows.getChildAt(i), R.id.tv_order_id).substring(1));
        }
        return ids;
    }

    private static View row(Fragment list, String id) {
        // indexOf gives -1 for an id not shown, and getChildAt then yields null, so a click on it
        // fails.
        return ((RecyclerView) list.getView()).getChildAt(ids(list).indexOf(id));
    }
}
