/*
 * Portrait activity whose window is shrunk to one pixel at the top-left corner, with flags to show
 * over the keyguard and dismiss it. It registers with EventBus in onCreate and unregisters in
 * onDestroy. It stays open until an event tagged "finish_one_pixel" arrives, then finishes.
 */
package com.dorronor.shbstaff.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LockScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        //1个像素
        Window window = getWindow();
        // Width and height of 1 at x 0 and y 0, anchored top-left, keep the window as small as
        // possible on screen.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;
        attributes.gravity = Gravity.START | Gravity.TOP;
        window.setAttributes(attributes);
        EventBus.getDefault().register(this);
        Log.e("onCreate", "Activity创建");
    }

    @Subscriber(tag = "finish_one_pixel")
    public void onFinishOnePixelActivity(String s) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        Log.e("onDestroy", "Activity销毁");
    }
}
