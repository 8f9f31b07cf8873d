/*
 * Drives the order service and the screens that react to it through Robolectric against the
 * StaffServer. runService signs in, records every "tag_grab" count posted on the default EventBus
 * into waiting, then starts RequestOrderService, so a test can advance the main looper 10 s at a
 * time and see each poll arrive. The tests check that the work toggle starts and stops the
 * service, that a new order is reminded once, that screen-off and screen-on open and finish
 * LockScreenActivity, and that the no-network bar follows connectivity broadcasts.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.dorronor.shbstaff.activity.LockScreenActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.activity.TakeOutFoodOrderDetailActivity;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.service.RequestOrderService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StaffServer;

/** Reminders issue: the order service, the one-pixel screen and the network bar. */
public class RemindersTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts from "tag_grab" events, as strings; tests clear it before each poll so the next count
     * seen is fresh.
     */
    private final List<String> waiting = new ArrayList<>();

    private static boolean isService(Intent intent) {
        // True only for an intent aimed at RequestOrderService; a null intent gives false.
        return intent != null && RequestOrderService.class.getName().equals(intent.getComponent().getClassName());
    }

    /** Starts the service and waits for its first poll (the orders already waiting). */
    private ServiceController<RequestOrderService> runService() {
        signIn();
        // Registered before the service starts, so the count from its first poll is not missed.
        EventBus.getDefault().register(new Object() {
            @Subscriber(tag = "tag_grab")
            void grab(String count) {
                waiting.add(count);
            }
        });
        ServiceController<RequestOrderService> service = Robolectric.buildService(RequestOrderService.class).create().startCommand(0, 1);
        waitFor(() -> waiting.contains("2"));
        return service;
    }

    @Test
    public void workOnStartsTheServiceAndWorkOffStopsIt() {
        signIn();
        // With status "1" on the server before the main screen loads, that screen starts the
        // service itself.
        server.account(StaffServer.DEMO_TOKEN).addProperty("status", "1");
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> isService(shadowOf(main).getNextStartedService()));
        SettingActivity settings = start(SettingActivity.class, null);
        View remind = settings.findViewById(R.id.remind);
        waitFor(() -> ((android.widget.ToggleButton) remind).isChecked());
        click(remind);
        // The stop is read from the main screen's shadow although the settings screen received the
        // click.
        assertTrue(isService(shadowOf(main).getNextStoppedService()));
        click(remind);
        assertTrue(isService(shadowOf(main).getNextStartedService()));
        // Switching back on also writes the working status to the server.
        waitFor(() -> "1".equals(server.account(StaffServer.DEMO_TOKEN).get("status").getAsString()));
    }

    @Test
    public void aNewWaitingOrderBringsOneReminder() {
        // Both flags on, so the reminder must vibrate and speak as well as notify.
        Global.vibrator = true;
        Global.speech = true;
        ServiceController<RequestOrderService> service = runService();
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        int before = notifications.size();
        JsonObject order = server.addOrder(StaffServer.DEMO_TOKEN, "0", "新单", "12.00");
        String id = order.get("order_id").getAsString();
        // Each of the two polls reports 3 orders; starting from before = n, the count must end at
        // n + 1, so the second poll sees the same order without notifying again.
        for (int poll = 0; poll < 2; poll++) {
            waiting.clear();
            // Advancing the main looper 10 s lets the service's next poll run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            waitFor(() -> waiting.contains("3"));
        }
        assertEquals(before + 1, notifications.size());
        assertEquals(800, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(app.getString(R.string.您有新的订单请及时处理), shadowOf(tts).getLastSpokenText());

        // Order notifications use the order id as their notification id, so it must parse as an
        // int.
        Notification notification = notifications.getNotification(Integer.parseInt(id));
        // Tapping the notification opens the main screen, which goes on to the detail screen of
        // that order.
        MainActivity main = (MainActivity) startIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(id, started(main, TakeOutFoodOrderDetailActivity.class.getName()).getStringExtra("order_id"));

        // After destroy a further 10 s brings no count, so polling ends with the service.
        service.destroy();
        waiting.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertTrue(waiting.isEmpty());
    }

    @Test
    public void screenOffOpensAndScreenOnClosesTheOnePixelScreen() {
        runService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), open.getComponent().getClassName());
        // NEW_TASK is required because the start comes from outside an activity.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LockScreenActivity lock = (LockScreenActivity) startIntent(open);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void losingTheNetworkShowsTheBarAndRegainingHidesIt() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        View bar = main.findViewById(R.id.no_net);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection; the broadcast makes the main screen
        // check again.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The name changes on the server only while offline, so the label can show it only if the
        // account is fetched after reconnecting.
        server.account(StaffServer.DEMO_TOKEN).addProperty("name", "王师傅");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        // the account is reloaded
        waitFor(() -> "王师傅".equals(text(main, R.id.user_name)));
    }
}
