package com.dorronor.shbstaff.widget;

import android.app.Application;
import android.content.Context;

import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.orhanobut.hawk.Hawk;

/**
 * Starts Hawk and restores the token and the reminder switches that were saved in it.
 */
public class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        Api.TOKEN = Hawk.get("token", "");
        Global.vibrator = Hawk.get("vibrator", false);
        Global.speech = Hawk.get("speech", false);
    }
}
