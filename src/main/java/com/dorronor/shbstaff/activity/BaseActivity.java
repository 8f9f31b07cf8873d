/*
 * Gives each subclass one start-up order and keeps it registered with ActivityCollector from
 * onCreate until onDestroy.
 */
package com.dorronor.shbstaff.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorronor.shbstaff.model.ActivityCollector;

/**
 * The screens' base: onCreate runs initView, then initData; ActivityCollector knows every open
 * screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // initView runs first because subclasses' initData fills the views that initView inflates
        // and binds.
        initView();
        initData();
    }

    public abstract void initView();

    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
