package com.dorronor.shbstaff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.shbstaff.model.ActivityCollector;
import com.dorronor.shbstaff.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StaffServer;

/**
 * Shared set-up of the tests: the stand-in server on this machine, Api.BASE_URL pointed at it,
 * and helpers that run the main looper while answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected StaffServer server;

    @Before
    public void startServer() throws Exception {
        server = StaffServer.start();
        Api.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        idle();
        server.stop();
        // the bus and the screen list outlive a test in Robolectric's sandbox
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        ActivityCollector.finishAll();
    }

    /** Signs in as the data file's staff account, as the sign-in screen leaves it. */
    protected void signIn() {
        Hawk.put("token", StaffServer.DEMO_TOKEN);
        Api.TOKEN = StaffServer.DEMO_TOKEN;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the network answers that are on their way arrive (for checks that nothing changes). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Clicks a view and runs the looper, so the next click is not swallowed. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Builds the activity that the given one started last. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return startIntent(intent);
    }

    /** Waits for a started screen of this action or class name, skipping the others. */
    protected static Intent started(Activity a, String what) {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null && (what.equals(i[0].getAction())
                || i[0].getComponent() != null && what.equals(i[0].getComponent().getClassName())));
        return i[0];
    }

    /** The text view of this id in an activity or under a view. */
    private static TextView view(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    protected static String text(Object root, int id) {
        return view(root, id).getText().toString();
    }

    protected static void type(Object root, int id, String text) {
        view(root, id).setText(text);
    }

    /** The text of the newest Snackbar on the activity's screen, or null. */
    protected static String snack(Activity a) {
        idle();
        return snack(a.getWindow().getDecorView());
    }

    private static String snack(View v) {
        String found = v.getId() == android.support.design.R.id.snackbar_text ? ((TextView) v).getText().toString() : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = snack(((ViewGroup) v).getChildAt(i));
            found = s != null ? s : found;
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    protected static Activity startIntent(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
