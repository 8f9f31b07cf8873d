package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class SetBankActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
