package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class NewLoginActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
