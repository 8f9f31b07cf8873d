// Stand-in for the date-picker library's month view: a layout holding a framework DatePicker
// and a confirm button "确定" that reports the picked day as "y-M-d" without zero padding.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final android.widget.DatePicker picker;
    private OnDatePickedListener listener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        picker = new android.widget.DatePicker(context);
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDatePicked(picker.getYear() + "-" + (picker.getMonth() + 1)
                            + "-" + picker.getDayOfMonth());
                }
            }
        });
        addView(confirm, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the given month (1-based). Today is preselected when it is that month, else day 1.
     */
    public void setDate(int year, int month) {
        Calendar now = Calendar.getInstance();
        int day = 1;
        if (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month) {
            day = now.get(Calendar.DAY_OF_MONTH);
        }
        picker.updateDate(year, month - 1, day);
    }

    /** Single-day picking is the only mode. */
    public void setMode(DPMode mode) {
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
