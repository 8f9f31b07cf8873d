/*
 * Drives the signed-in main screen's drawer: each test taps one row of the drawer's RecyclerView
 * through tap, then checks the screen or effect that follows. tap first empties the queue of
 * activities the main screen starts on its own, so later getNextStartedActivity calls see only
 * what the tap started. scan writes a camera frame image to the cache directory, builds the
 * capture activity from the intent the scan row started, and hands its result back to the main
 * screen. The statistics test computes the expected counts and income from the server's done
 * orders and compares them with both tabs of the report screen.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.activity.UserManagerActivity;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import stubserver.StaffServer;

/** Issue 6: the main screen's drawer rows and their screens. */
public class DrawerTest extends AppTestSupport {

    /** Starts the signed-in main screen, opens the drawer and taps the row showing the title. */
    private MainActivity tap(int position, int title) {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        // Each call removes one started intent, and the empty body loops until none are left, so
        // the row tap's intent is the next one found.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the prompts' screens
        }
        ((DrawerLayout) main.findViewById(R.id.main_drawerlayout)).openDrawer(GravityCompat.START, false);
        RecyclerView list = main.findViewById(R.id.manager_list);
        // A RecyclerView that has not been measured and laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null; an exact 800 by 800 pixel pass binds
        // the rows that fit.
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 800, 800);
        // Only positions inside the 800 pixel area get a holder; a position beyond it yields null
        // and throws here.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The title check confirms that the position matches the intended row before it is tapped.
        assertEquals(main.getString(title), text(row, R.id.manager_title));
        click(row);
        return main;
    }

    /** Puts an image holding the text as a QR code (none when null) before the camera, and scans it. */
    private MainActivity scan(String text) throws Exception {
        MainActivity main = tap(0, R.string.扫一扫);
        // The frame starts all white, and only the QR modules are painted black, so a null text
        // leaves a plain white image.
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            // i walks the 300 by 300 grid row by row, with x = i % 300 and y = i / 300, so i = 301
            // is pixel (1, 1).
            for (int i = 0; i < 300 * 300; i++) {
                if (m.get(i % 300, i / 300)) frame.setPixel(i % 300, i / 300, Color.BLACK);
            }
        }
        // The try block closes the stream, so the PNG is fully written before the capture activity
        // is created below.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "camera_frame.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan row starts the camera for a result; the same intent builds the capture activity
        // and matches its result to the request.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(CaptureActivity.class, intent).create().get();
        // The capture activity's result code and data go back to the main screen as the answer to
        // that request.
        shadowOf(main).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return main;
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCodeOpensItsPage() throws Exception {
        // System.nanoTime makes the encoded address differ on every run, so a page left loaded by
        // an earlier step cannot match.
        String url = "https://shop.example/scan?id=" + System.nanoTime();
        assertEquals(url, loadedUrl(next(scan(url))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageWithoutCodeShowsTheToast() throws Exception {
        // A plain white frame carries no code, so the scan fails and only the toast text is
        // checked.
        scan(null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fundsRowOpensItsPage() {
        assertEquals("https://shop.example/staff", loadedUrl(next(tap(1, R.string.资金管理))));
    }

    @Test
    public void messagesListTheRecordedOnes() throws Exception {
        // The recorded list is emptied first, so the messages screen opens on its empty view, and
        // the accept call below adds the only message.
        JsonArray recorded = server.messages(StaffServer.DEMO_TOKEN);
        while (recorded.size() > 0) recorded.remove(0);
        Activity none = next(tap(2, R.string.消息管理));
        waitFor(() -> none.findViewById(R.id.message_empty).getVisibility() == View.VISIBLE);
        // accepting an order makes the stand-in record a message
        HttpUtils.requestData("staff/order/accept", "{\"order_id\":\"10001\"}").execute();
        ListView list = next(tap(2, R.string.消息管理)).findViewById(R.id.message_list);
        // waitFor polls until the adapter reports one message; the row is then built straight from
        // the adapter, not from laid-out children.
        waitFor(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(recorded.get(0).getAsJsonObject().get("title").getAsString(), text(row, R.id.message_title));
        assertEquals(recorded.get(0).getAsJsonObject().get("content").getAsString(), text(row, R.id.message_content));
    }

    @Test
    public void statisticsMatchTheDoneOrders() throws Exception {
        signIn();
        // Only orders with status 2 are fetched; the expected figures are derived from them alone.
        List<Items> done = HttpUtils.requestData("staff/order/items", "{\"status\":\"2\"}").execute().body().data.items;
        // LocalDate.toString gives yyyy-MM-dd, so prefixes of 10, 7 and 0 characters pick today,
        // this month and every order.
        String today = LocalDate.now().toString();
        String[] count = new String[3], income = new String[3];
        for (int i = 0; i < 3; i++) {
            int n = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (Items o : done) {
                // dateline holds epoch seconds as text; the day is taken in the JVM's default zone
                // before the prefix is compared.
                LocalDate day = Instant.ofEpochSecond(Long.parseLong(o.dateline)).atZone(ZoneId.systemDefault()).toLocalDate();
                // the same day, month or any: a prefix of yyyy-MM-dd
                if (day.toString().startsWith(today.substring(0, new int[]{10, 7, 0}[i]))) {
                    n++;
                    sum = sum.add(new BigDecimal(o.amount));
                }
            }
            count[i] = String.valueOf(n);
            // Income is rounded half up to two places and printed without an exponent, so amounts
            // 12.5 and 3.255 sum to 15.755 and show as 15.76.
            income[i] = sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        FragmentActivity tongji = (FragmentActivity) next(tap(3, R.string.统计报表));
        click(tongji.findViewById(R.id.order_count));
        // The order count tab must show the count figures for today, this month and in total.
        checkFigures(tongji, count);
        click(tongji.findViewById(R.id.income_count));
        // Once the income tab is chosen, the first fragment must be hidden; checkFigures then
        // reads the last-added fragment, not an older one.
        assertTrue(tongji.getSupportFragmentManager().getFragments().get(0).isHidden());
        checkFigures(tongji, income);
    }

    /** Checks the last opened tab's today, month and total figures once they have arrived. */
    private static void checkFigures(FragmentActivity tongji, String[] expected) {
        List<Fragment> tabs = tongji.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is the tab opened most recently.
        View tab = tabs.get(tabs.size() - 1).getView();
        int[] cells = {R.id.count_today, R.id.count_month, R.id.count_total};
        // Only the total cell is waited on; once it has text, all three figures are compared at
        // once.
        waitFor(() -> text(tab.findViewById(cells[2]), R.id.count_value).length() > 0);
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], text(tab.findViewById(cells[i]), R.id.count_value));
        }
    }

    @Test
    public void settingsRowAndProfileOpenTheirScreens() {
        // The settings row opens its own screen; the profile header in the same drawer must open
        // the user screen.
        MainActivity main = tap(4, R.string.应用设置);
        started(main, SettingActivity.class.getName());
        click(main.findViewById(R.id.user_layout));
        started(main, UserManagerActivity.class.getName());
    }
}
