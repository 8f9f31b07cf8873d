/*
 * Shows a statistics screen with two tab-like text views that swap an order-count fragment and an
 * income-count fragment inside the content frame. initView must run before initData, since the
 * views are bound there. initData then writes the title and fetches the fragment manager that
 * onClick uses. Each fragment is created lazily on its first tab click and afterwards only hidden
 * or shown, so neither is recreated while the screen lives.
 */
package com.dorronor.shbstaff.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.fragment.IncomeCountFragment;
import com.dorronor.shbstaff.fragment.OrderCountFragment;

public class TongJiActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.income_count)
    TextView incomeCount;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Set in initData; onClick uses it without a null check, so initData must have run first.
     */
    FragmentManager manager;

    /**
     * Null until the order tab is first clicked; after that the same instance is reused.
     */
    Fragment orderFragment;
    Fragment incomeFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_money_count);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        titleName.setText(R.string.统计报表);
        manager = getSupportFragmentManager();
    }


    @OnClick({R.id.title_back, R.id.order_count, R.id.income_count})
    public void onClick(View view) {

        // One transaction collects the hide, add or show steps for a click and is committed once
        // at the end, so the swap is applied together.
        FragmentTransaction transaction = manager.beginTransaction();

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.order_count:

                // the income fragment may not have been created yet
                if (incomeFragment != null) {
                    transaction.hide(incomeFragment);
                }
                if (orderFragment == null) {

                    // Added into R.id.content rather than replaced, so an already added income
                    // fragment stays attached and is only hidden.
                    orderFragment = new OrderCountFragment();
                    transaction.add(R.id.content, orderFragment);

                } else {

                    transaction.show(orderFragment);

                }
                // Backgrounds and text colours are flipped as a pair: the selected tab becomes
                // blue with white text and the other becomes white with black text.
                incomeCount.setBackgroundResource(R.drawable.count_right_white_bg);
                orderCount.setBackgroundResource(R.drawable.count_left_blue_bg);

                incomeCount.setTextColor(getResources().getColor(R.color.black));
                orderCount.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.income_count:
                // the order fragment may not have been created yet
                if (orderFragment != null) {
                    transaction.hide(orderFragment);
                }
                if (incomeFragment == null) {
                    incomeFragment = new IncomeCountFragment();
                    transaction.add(R.id.content, incomeFragment);
                } else {
                    transaction.show(incomeFragment);
                }

                incomeCount.setBackgroundResource(R.drawable.count_right_blue_bg);
                orderCount.setBackgroundResource(R.drawable.count_left_white_bg);

                incomeCount.setTextColor(getResources().getColor(R.color.white));
                orderCount.setTextColor(getResources().getColor(R.color.black));
                break;
        }
        transaction.commit();
    }
}
