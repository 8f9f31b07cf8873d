/*
 * Shows history orders in two tabs, completed and abnormal, under a label holding the chosen day.
 * The date row opens a single-date picker in a dialog and pushes the picked date to both
 * fragments. The filter icon starts HistoryOrderFileterActivity for a result, and that result is
 * handed on only to the fragment on the visible tab. initData uses the views bound in initView, so
 * initView must run first.
 */
package com.dorronor.shbstaff.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.adapter.ViewPagerAdapter;
import com.dorronor.shbstaff.fragment.AbnormalFragment;
import com.dorronor.shbstaff.fragment.CompletedFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryOrderActivity extends BaseActivity {

    /**
     * This request code comes back through onActivityResult with the filter activity's result.
     */
    public static final int REQUEST_CODE_FILTER_CONDITION = 0x123;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    private CompletedFragment completedFragment;
    /**
     * Month is zero-based, as Calendar.MONTH gives it. These fields are set only in initData and
     * are not updated when a date is picked, so the picker always reopens at the current month.
     */
    int year,month,day;
    private AbnormalFragment abnormalFragment;
    private ViewPagerAdapter adapter;
    /**
     * Positions in this list are the tab positions: 0 is completed and 1 is abnormal.
     * onActivityResult indexes it by the pager's current item.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        titleName.setText(R.string.历史订单);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // With zero-based months, March 5 gives month 2, so the label reads "3-5".
        tvDate.setText((month+1) +"-"+day);
        completedFragment = new CompletedFragment();
        abnormalFragment = new AbnormalFragment();
        fragments.add(completedFragment);
        fragments.add(abnormalFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, this);
        tabViewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages. In fixed mode they share
        // the width equally instead of scrolling.
        tabLayout.setupWithViewPager(tabViewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, from any request, goes to whichever fragment is showing, found through the
        // pager position.
        int currentItem = tabViewpager.getCurrentItem();
        fragments.get(currentItem).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title_back, R.id.ll_select_date, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_select_date:
                // The dialog is shown first, and its window content is then replaced with the
                // picker below.
                final AlertDialog dialog = new AlertDialog.Builder(HistoryOrderActivity.this).create();
                dialog.show();
                DatePicker picker = new DatePicker(HistoryOrderActivity.this);
                // Adds 1 to turn the zero-based month into the picker's month number, so month 2
                // opens the picker on March.
                picker.setDate(year, month + 1);
                picker.setMode(DPMode.SINGLE);
                picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        dialog.dismiss();
                        // keep only "month-day" for display
                        String subDate = date.substring(date.indexOf("-") + 1);
                        tvDate.setText(subDate);
                        // Both fragments get the full, untrimmed string, whichever tab is visible.
                        completedFragment.setDate(date);
                        abnormalFragment.setDate(date);


                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // MATCH_PARENT width with WRAP_CONTENT height lets the picker span the dialog and
                // size its own height.
                dialog.getWindow().setContentView(picker, params);
                dialog.getWindow().setGravity(Gravity.CENTER);
                break;
            case R.id.iv_select:
                startActivityForResult(new Intent(HistoryOrderActivity.this, HistoryOrderFileterActivity.class), REQUEST_CODE_FILTER_CONDITION);
                break;
        }
    }
}
