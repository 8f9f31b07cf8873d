/*
 * Lists history orders through OrderListFragment's loader. Each request carries the type plus
 * exactly one filter condition. The first condition is today's date. setDate and the filter
 * screen's result each replace the condition and reload at once.
 */
package com.dorronor.shbstaff.fragment;

import android.app.Activity;
import android.content.Intent;

import com.dorronor.shbstaff.activity.HistoryOrderFileterActivity;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Done orders of the history (staff/order/history of its type), of today until setDate picks a
 * day or the filter screen's result gives another condition.
 */
public class CompletedFragment extends OrderListFragment {
    private final String type;

    public CompletedFragment() {
        this("complete");
    }

    protected CompletedFragment(String type) {
        super("staff/order/history", null, 0, 0);
        this.type = type;
        // Formats the date without zero padding, so the 5th of March of year y becomes "y-3-5".
        filter("date", new SimpleDateFormat("yyyy-M-d").format(new Date()));
    }

    /** date: "y-M-d". */
    public void setDate(String date) {
        filter("date", date);
        load();
    }

    /**
     * The fields are name/value pairs. params is replaced, not updated, so the previous condition
     * is dropped. filter("start_time", "a", "end_time", "b") yields type, start_time and end_time.
     * An odd count throws at fields[i + 1].
     */
    private void filter(String... fields) {
        params = new JsonObject();
        params.addProperty("type", type);
        for (int i = 0; i < fields.length; i += 2) {
            params.addProperty(fields[i], fields[i + 1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed filter screen leaves the current list and its condition unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String num = data.getStringExtra(HistoryOrderFileterActivity.INTENT_RESULT_ORDER_NUM);
        String dealTime = data.getStringExtra(HistoryOrderFileterActivity.INTENT_RESULT_DEAL_TIME);
        // An order number wins over a deal time, and a deal time wins over a range.
        if (num != null) {
            filter("order_id", num);
        } else if (dealTime != null) {
            filter("deal_time", dealTime);
        } else {
            // With neither of the first two extras, the range extra is required in the form
            // "start_end": "s_e" gives start_time "s" and end_time "e".
            String[] time = data.getStringExtra(HistoryOrderFileterActivity.INTENT_RESULT_START_END_TIME).split("_");
            filter("start_time", time[0], "end_time", time[1]);
        }
        load();
    }
}
