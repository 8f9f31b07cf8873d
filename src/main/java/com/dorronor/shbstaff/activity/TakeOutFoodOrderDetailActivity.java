package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

/**
 * Detail of a take-out food order (from "0").
 */
public class TakeOutFoodOrderDetailActivity extends OrderDetailActivity {
    @Override
    protected int title() {
        return R.string.外卖订单详情;
    }
}
