package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

/**
 * Detail of an errand order (from other than "0").
 */
public class RunOrderDetailActivity extends OrderDetailActivity {
    @Override
    protected int title() {
        return R.string.跑腿订单详情;
    }
}
