package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class UpdatePasswordActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
