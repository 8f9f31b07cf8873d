package com.dorronor.shbstaff.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.simple.eventbus.EventBus;

/**
 * Tells the main screen when the network is lost ("no_net") and when it is back
 * ("network_connected").
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        EventBus.getDefault().post(true, info != null && info.isConnected() ? "network_connected" : "no_net");
    }
}
