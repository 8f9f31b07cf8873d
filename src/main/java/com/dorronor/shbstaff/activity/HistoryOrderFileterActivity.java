/*
 * Filter screen where exactly one of three conditions stays in effect: an order-number search, a
 * week/month deal time, or a start/end date range. currentEventFrom records which group was
 * touched last. resetViewState sets it and clears the other groups, so only the last group's input
 * survives. Confirm builds the result Intent through getSelectedCondition. A failed check there
 * throws IllegalArgumentException, whose message is toasted while the screen stays open. For deal
 * time, the chosen label is the one that is disabled.
 */
package com.dorronor.shbstaff.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.dorronor.shbstaff.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HistoryOrderFileterActivity extends AppCompatActivity {

    /**
     * Only one of these keys, or the start/end key further down, is put in any result Intent.
     */
    public static final String INTENT_RESULT_ORDER_NUM = "orderNum";
    public static final String INTENT_RESULT_DEAL_TIME = "dealTime";

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search_order_num)
    EditText etSearchOrderNum;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Holds the condition group touched last. It is 0 until the user interacts, and 0 matches no
     * case in getSelectedCondition, so confirming then shows an error.
     */
    private int currentEventFrom;
    /**
     * Four distinct codes for currentEventFrom. Only search, deal time and start/end are accepted
     * when confirming.
     */
    private static final int EVENT_FROM_RESET = 0x21;
    private static final int EVENT_FROM_SEARCH = 0x18;
    private static final int EVENT_FROM_DEAL_TIME = 0x19;
    private static final int EVENT_FROM_START_END_TIME = 0x20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_fileter);
        ButterKnife.bind(this);

        //监听订单号输入框焦点(当顾客点击输入框时，重置之前点击的状态)
        etSearchOrderNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus is gained. Losing focus leaves the state as it is.
                if (hasFocus) {
                    resetViewState(EVENT_FROM_SEARCH);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_week, R.id.tv_month, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both time labels open the same picker, which writes into the label that was tapped.
            case R.id.tv_end_time:
            case R.id.tv_start_time:
                selectStartOrEndTime((TextView) view);
                break;
            case R.id.iv_search:
                // When search is the active group there is no break, so control falls through into
                // the confirm case. Otherwise the search icon does nothing.
                if (currentEventFrom != EVENT_FROM_SEARCH) break;
            case R.id.tv_confirm:
                try {
                    // getSelectedCondition runs before setResult. If it throws, neither setResult
                    // nor finish is reached.
                    setResult(RESULT_OK, getSelectedCondition());
                    finish();
                } catch (IllegalArgumentException e) {
                    Toast.makeText(HistoryOrderFileterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_month:
            case R.id.tv_week:
                selectDealTime(view);
                break;

            case R.id.tv_reset:
                resetViewState(EVENT_FROM_RESET);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 获取选择的查询条件
     */
    private Intent getSelectedCondition() {
        Intent intent = new Intent();
        // Only the extra for the active group is added, so the caller never gets two conditions at
        // once.
        switch (currentEventFrom) {
            case EVENT_FROM_SEARCH:
                intent.putExtra(INTENT_RESULT_ORDER_NUM, getSearchCondition());
                break;
            case EVENT_FROM_DEAL_TIME:
                intent.putExtra(INTENT_RESULT_DEAL_TIME, getDealTimeCondition());
                break;
            case EVENT_FROM_START_END_TIME:

                HashMap<String, Long> startAndEndTimeCondition = getStartAndEndTimeCondition();
                // The value is start and end epoch milliseconds joined by "_", with the end
                // already moved one day on; start 1000 and end 5000 give "1000_5000".
                intent.putExtra(INTENT_RESULT_START_END_TIME, startAndEndTimeCondition.get("startTime") + "_" + startAndEndTimeCondition.get("endTime"));
                break;
            default:

                throw new IllegalArgumentException(getString(R.string.请选择筛选条件));
        }
        return intent;
    }

    private String getSearchCondition() {
        String searchOrderNum = etSearchOrderNum.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so text of only spaces passes as
        // an order number.
        if (TextUtils.isEmpty(searchOrderNum)) {
            throw new IllegalArgumentException(getString(R.string.请输入单号));
        }
        return searchOrderNum;
    }

    private String getDealTimeCondition() {
        // Both labels enabled means nothing was picked. selectDealTime re-enables the other label
        // each time, so at most one is disabled, and the disabled one is returned.
        if (tvWeek.isEnabled() && tvMonth.isEnabled())
            throw new IllegalArgumentException(getString(R.string.请选择交易时间));
        return !tvWeek.isEnabled() ? "week" : "month";
    }

    public static final String INTENT_RESULT_START_END_TIME = "start_EndTime";

    private HashMap<String, Long> getStartAndEndTimeCondition() {
        // The picker listener stores each Date in the label's tag, and clearStartAndEndTimeState
        // sets it back to null. The text is not read here.
        Date startTime = (Date) tvStartTime.getTag();
        Date endTime = (Date) tvEndTime.getTag();
        if (startTime == null || endTime == null)
            throw new IllegalArgumentException(getString(R.string.请选择时间));

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTime);
        // before is strict, so an end equal to the start passes.
        if (endCalendar.before(startCalendar)) {
            throw new IllegalArgumentException(getString(R.string.结束时间要大于开始时间));
        }
        // The end moves one calendar day later, so the range covers the end day itself. Picking
        // the same day twice gives a range one day long when both dates carry the same time of
        // day.
        endCalendar.add(Calendar.DATE, 1);
        endTime = endCalendar.getTime();
        HashMap<String, Long> hashMap = new HashMap<>();
        hashMap.put("startTime", startTime.getTime());
        hashMap.put("endTime", endTime.getTime());
        return hashMap;
    }

    /**
     * 选择交易时间
     */
    private void selectDealTime(View view) {
        //重置其它状态
        resetViewState(EVENT_FROM_DEAL_TIME);
        //将所选择的标签置为失效状态
        view.setEnabled(false);
        //将另一个标签置为生效状态
        if (view.getId() == R.id.tv_week) {
            tvMonth.setEnabled(true);
        } else {
            tvWeek.setEnabled(true);
        }

    }

    /**
     * Tapping either time label clears search and deal time but keeps any start or end date
     * already picked.
     */
    private void selectStartOrEndTime(final TextView tv) {
        //重置之前的状态
        resetViewState(EVENT_FROM_START_END_TIME);
        //点击选择时间
        TimePickerView timePickerView = new TimePickerView(HistoryOrderFileterActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens at the current date each time, not at the date already in the label's
        // tag.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The text is for display. The tag holds the Date that the confirm path reads.
                // Cancelling the picker leaves both unchanged.
                tv.setText(formatDate(date));
                tv.setTag(date);
            }
        });
        timePickerView.show();
    }

    private void resetViewState(int eventFrom) {
        // The reset path stores EVENT_FROM_RESET, which getSelectedCondition does not accept, so
        // confirm after reset asks the user to choose again.
        currentEventFrom = eventFrom;
        //重置其它控件的状态
        switch (eventFrom) {
            case EVENT_FROM_SEARCH:
                clearDealTimeState();
                clearStartAndEndTimeState();
                break;

            case EVENT_FROM_DEAL_TIME:
                clearSearchState();
                clearStartAndEndTimeState();
                break;

            case EVENT_FROM_START_END_TIME:
                clearSearchState();
                clearDealTimeState();
                break;

            // Reached by EVENT_FROM_RESET, so reset clears all three groups.
            default:
                clearSearchState();
                clearDealTimeState();
                clearStartAndEndTimeState();
                break;
        }
    }

    private void clearSearchState() {
        etSearchOrderNum.setText("");
        // Dropping focus here means a later tap on the field fires the focus listener again.
        etSearchOrderNum.clearFocus();
        //隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service can be null, so the keyboard is hidden only when one is returned.
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearchOrderNum.getWindowToken(), 0);
        }
    }

    /**
     * 清除本周和本月的选择状态
     */
    private void clearDealTimeState() {
        // Enabled on both labels is the "nothing picked" state that getDealTimeCondition rejects.
        tvWeek.setEnabled(true);
        tvMonth.setEnabled(true);
    }

    private void clearStartAndEndTimeState() {
        tvStartTime.setText("");
        // Clearing the tag, not just the text, is what makes the date check in
        // getStartAndEndTimeCondition fail.
        tvStartTime.setTag(null);
        tvEndTime.setText("");
        tvEndTime.setTag(null);
    }

    private String formatDate(@NonNull Date date) {
        // A new formatter is made on each call, using the default locale and zero-padded fields;
        // month 3, day 5 comes out as "-03-05".
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


}
