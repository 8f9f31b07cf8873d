package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class SetIdentityActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
