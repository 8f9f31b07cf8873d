package com.dorronor.shbstaff.fragment;

import com.dorronor.shbstaff.R;

/**
 * The order statistics tab: done orders today, this month and in total.
 */
public class OrderCountFragment extends CountFragment {
    public OrderCountFragment() {
        super("staff/count/order", R.string.今日订单, R.string.本月订单, R.string.累计订单);
    }
}
