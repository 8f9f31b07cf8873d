/*
 * Opens the order history from the signed-in main screen and checks how its completed and abnormal
 * tabs narrow under a picked day and under results from the filter screen. openHistory has to run
 * first in every test: it fills the history and tab fields and waits for the unfiltered order
 * numbers. Filter results are delivered with receiveResult against an intent captured by
 * filterRequest, which taps the filter icon each time. pick and find work a date dialog by
 * searching its view tree for a DatePicker and the confirm button.
 */
package com.dorronor.shbstaff;

import static com.dorronor.shbstaff.OrdersTest.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.dorronor.shbstaff.activity.HistoryOrderActivity;
import com.dorronor.shbstaff.activity.HistoryOrderFileterActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.fragment.AbnormalFragment;
import com.dorronor.shbstaff.fragment.CompletedFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Issue 9: the order history's tabs, day picker and filter. */
@Config(qualifiers = "h1600dp")
public class HistoryTest extends AppTestSupport {
    /**
     * Every expected day in a test is counted back from this one value, so all dates within a test
     * agree.
     */
    private final LocalDate today = LocalDate.now();
    private HistoryOrderActivity history;
    private Fragment completed, abnormal;

    private void openHistory() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_history_order));
        history = (HistoryOrderActivity) startIntent(started(main, HistoryOrderActivity.class.getName()));
        completed = OrdersTest.tab(history, CompletedFragment.class);
        abnormal = OrdersTest.tab(history, AbnormalFragment.class);
        // These unfiltered rows must be present before any narrowing is checked, so a later match
        // cannot come from a list that is still loading.
        expect(completed, "10005", "10006");
        expect(abnormal, "10011");
    }

    @Test
    public void aPickedDayNarrowsBothTabs() {
        openHistory();
        TabLayout tabs = history.findViewById(R.id.tabLayout);
        assertEquals("已完成", tabs.getTabAt(0).getText());
        assertEquals("异常", tabs.getTabAt(1).getText());
        click(history.findViewById(R.id.ll_select_date));
        LocalDate day = today.minusDays(1);
        pick(ShadowDialog.getLatestDialog(), day);
        // getMonthValue and getDayOfMonth are unpadded ints, so month 3 day 5 reads 3-5.
        assertEquals(day.getMonthValue() + "-" + day.getDayOfMonth(), text(history, R.id.tv_date));
        expect(completed, "10007");
        expect(abnormal);
    }

    @Test
    public void eachFilterNarrowsTheTabOnScreen() {
        openHistory();
        // an order number, through the filter screen
        Intent request = filterRequest();
        Activity filter = startIntent(request);
        filter.findViewById(R.id.et_search_order_num).requestFocus();
        type(filter, R.id.et_search_order_num, "10009");
        click(filter.findViewById(R.id.tv_confirm));
        // The screen finishing shows that the filter screen accepted the number.
        assertTrue(filter.isFinishing());
        shadowOf(history).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        expect(completed, "10009");
        expect(abnormal, "10011");
        // this month, as the filter screen returns it
        shadowOf(history).receiveResult(filterRequest(), Activity.RESULT_OK,
                new Intent().putExtra(HistoryOrderFileterActivity.INTENT_RESULT_DEAL_TIME, "month"));
        // Entry i is how many days ago completed order 10005 + i falls; an order belongs to this
        // month when stepping back that many days stays in today's month, so near a month's start
        // the 3, 10 and 40 day ones drop out.
        int[] daysAgo = {0, 0, 1, 3, 10, 40};
        List<String> month = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (today.minusDays(daysAgo[i]).getMonth() == today.getMonth()) {
                // 10005 + i maps index 0 to 10005 and index 5 to 10010.
                month.add("" + (10005 + i));
            }
        }
        expect(completed, month.toArray(new String[0]));
        // a range of one day, on the abnormal tab
        ((ViewPager) history.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        // The range is two start-of-day epoch millisecond values joined by an underscore, from two
        // days ago to yesterday.
        shadowOf(history).receiveResult(filterRequest(), Activity.RESULT_OK,
                new Intent().putExtra(HistoryOrderFileterActivity.INTENT_RESULT_START_END_TIME, ms(2) + "_" + ms(1)));
        expect(abnormal, "10012");
    }

    @Test
    public void theFilterScreenRefusesItsMistakes() {
        openHistory();
        Activity filter = startIntent(filterRequest());
        // Each confirm tap must leave the screen open with the matching toast, and each step adds
        // one piece: nothing chosen, a focused but empty number field, a start time without a day,
        // then an end before the start.
        confirm(filter, R.string.请选择筛选条件);
        filter.findViewById(R.id.et_search_order_num).requestFocus();
        confirm(filter, R.string.请输入单号);
        click(filter.findViewById(R.id.tv_start_time));
        confirm(filter, R.string.请选择时间);
        pick(ShadowDialog.getLatestDialog(), today);
        click(filter.findViewById(R.id.tv_end_time));
        pick(ShadowDialog.getLatestDialog(), today.minusDays(1));
        confirm(filter, R.string.结束时间要大于开始时间);
    }

    private Intent filterRequest() {
        click(history.findViewById(R.id.iv_select));
        // The filter screen opens for a result; its intent is what receiveResult matches against.
        return shadowOf(history).getNextStartedActivityForResult().intent;
    }

    private static void confirm(Activity filter, int message) {
        click(filter.findViewById(R.id.tv_confirm));
        assertEquals(filter.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
    }

    private long ms(int daysAgo) {
        // Midnight of that day in the default zone, as epoch milliseconds.
        return today.minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Picks the day in a dialog holding a framework DatePicker and a "确定" button. */
    private static void pick(Dialog dialog, LocalDate day) {
        // DatePicker months are zero-based, so getMonthValue is lowered by one before updateDate.
        View root = dialog.getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(find(root, Button.class));
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search; a Button matches only when its text is 确定, so other buttons in the
        // dialog are skipped.
        if (type.isInstance(view) && (type != Button.class || "确定".equals(((Button) view).getText().toString()))) {
            return view;
        }
        // The condition also ends the loop at leaves, which are not ViewGroups, and null comes
        // back when no descendant matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
