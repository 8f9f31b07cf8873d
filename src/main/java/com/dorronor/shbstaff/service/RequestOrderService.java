/*
 * Polling runs on the main looper: onCreate starts run, and run posts itself again after each
 * request, while HttpUtils hands its answers to the main thread too, so known and first are only
 * touched there. Each successful answer adds its order ids to known, and ids not seen before go to
 * remind once the first answer is past. remind builds a notification for one order and then
 * vibrates or speaks as Global says. The screen receiver and the speech engine are created in
 * onCreate and released in onDestroy.
 */
package com.dorronor.shbstaff.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NotificationCompat;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.LockScreenActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;

import org.simple.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Order reminders while at work: a foreground service that asks for the waiting orders every ten
 * seconds and announces each new one (notification, vibration, speech as set), posting the waiting
 * count under tag_grab. While it runs, screen off opens the one-pixel screen and screen on closes it.
 */
public class RequestOrderService extends Service implements Runnable {
    /**
     * Used by the foreground notification and by each order notification, so both get the high
     * importance set when the channel is created in onStartCommand.
     */
    private static final String CHANNEL = "order";
    /**
     * Milliseconds, counted from when a request is sent, not from its answer, so polls start every
     * ten seconds however slowly replies come.
     */
    private static final long INTERVAL = 10000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Waiting orders already seen; those waiting at the first answer are only recorded. */
    private final Set<String> known = new HashSet<>();
    /**
     * Cleared only after a successful answer, so if the first request fails the next success still
     * just records.
     */
    private boolean first = true;
    private TextToSpeech tts;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // A service context has no task, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                // Only SCREEN_OFF and SCREEN_ON are registered, so this branch handles screen on.
                EventBus.getDefault().post("", "finish_one_pixel");
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        tts = new TextToSpeech(this, null);
        // The first poll starts at once; every later one is scheduled by run itself.
        handler.post(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.订单提醒), NotificationManager.IMPORTANCE_HIGH));
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.正在接收新订单))
                .build());
        // After the system kills and recreates the service, onCreate runs again with an empty
        // known set, so orders already waiting are recorded without a reminder.
        return START_STICKY;
    }

    /** One poll of the waiting orders; the next one is due an interval later. */
    @Override
    public void run() {
        HttpUtils.httpRequest("staff/order/items", "{\"status\":\"0\"}", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                List<Items> items = response.data.items;
                for (Items order : items) {
                    // add is evaluated first so that ids are recorded even on the first answer; it
                    // returns false for an id already present, so each order reminds at most once.
                    // Example: a first answer with ids 5 and 7 is recorded silently, and a later
                    // answer with 5, 7 and 9 reminds only for 9.
                    if (known.add(order.order_id) && !first) {
                        remind(order);
                    }
                }
                first = false;
                // The count covers every waiting order, known or new; three items post "3".
                EventBus.getDefault().post(String.valueOf(items.size()), "tag_grab");
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Scheduled whether or not the answer succeeds, so a failing server does not stop the
        // polling.
        handler.postDelayed(this, INTERVAL);
    }

    /**
     * The parsed order id serves as both the notification id and the PendingIntent request code,
     * so each order gets its own notification, and its own intent with extras kept current by
     * FLAG_UPDATE_CURRENT; order "42" uses 42 for both.
     */
    private void remind(Items order) {
        String notice = getString(R.string.您有新的订单请及时处理);
        Intent open = MainActivity.getToOrderDetailIntent(this, order.order_id, order.from);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(Integer.parseInt(order.order_id),
                new NotificationCompat.Builder(this, CHANNEL)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(notice)
                        .setContentText(order.title)
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, Integer.parseInt(order.order_id), open,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .build());
        if (Global.vibrator) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(800);
        }
        if (Global.speech) {
            // QUEUE_ADD lets several new orders from one answer be spoken in turn instead of
            // cutting each other off.
            tts.speak(notice, TextToSpeech.QUEUE_ADD, null);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending run stops the poll loop.
        handler.removeCallbacks(this);
        unregisterReceiver(screenReceiver);
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
