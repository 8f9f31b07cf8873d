package com.dorronor.shbstaff.activity;

/**
 * SKELETON: to be completed.
 */
public class WhatSpeechActivity extends BaseActivity {
    @Override
    public void initView() {
    }
}
