/*
 * Builds three label and value cells from fragment_count and labels them with the subclass's
 * string resources. The values come from one request to api, sent each time the view is created.
 * The response's today, month and total fill the cells in that order. A failure shows the server's
 * message as a toast.
 */
package com.dorronor.shbstaff.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;

/**
 * A statistics tab: today's, this month's and the total figure of one staff/count call, under
 * the subclass's three labels.
 */
public abstract class CountFragment extends Fragment {
    private final String api;
    private final int[] labels;

    /**
     * labels must hold at least three string resource ids, in the order today, month, total.
     */
    CountFragment(String api, int... labels) {
        this.api = api;
        this.labels = labels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_count, container, false);
        int[] cells = {R.id.count_today, R.id.count_month, R.id.count_total};
        // The array is filled before the request starts, so the callback can write the three
        // values without looking the views up again.
        final TextView[] values = new TextView[3];
        for (int i = 0; i < 3; i++) {
            View cell = view.findViewById(cells[i]);
            ((TextView) cell.findViewById(R.id.count_label)).setText(labels[i]);
            values[i] = cell.findViewById(R.id.count_value);
        }
        // The request is sent with an empty body.
        HttpUtils.httpRequest(api, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                values[0].setText(response.data.today);
                values[1].setText(response.data.month);
                values[2].setText(response.data.total);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(view.getContext(), msg);
            }
        });
        return view;
    }
}
