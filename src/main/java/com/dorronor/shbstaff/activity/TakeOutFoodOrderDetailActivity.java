package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class TakeOutFoodOrderDetailActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
