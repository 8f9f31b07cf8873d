package com.dorronor.shbstaff.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * SKELETON: to be completed.
 */
public class RequestOrderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
