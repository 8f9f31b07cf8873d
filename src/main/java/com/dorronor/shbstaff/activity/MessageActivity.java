package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class MessageActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
