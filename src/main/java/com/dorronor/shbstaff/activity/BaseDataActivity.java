package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class BaseDataActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
