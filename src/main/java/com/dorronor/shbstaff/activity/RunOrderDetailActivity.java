package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class RunOrderDetailActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
