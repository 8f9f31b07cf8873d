/*
 * Checks the main screen right after start: the account fields shown once signed in, the redirect
 * to sign-in without a token, the prompts raised at start, and the back key. Tests that sign in
 * call signIn before start. The prompt and back tests empty the queue of activities the main
 * screen started before looking at what a later action starts.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Build issue: the start, the account on the main screen, the prompts and back. */
public class MainScreenTest extends AppTestSupport {

    @Test
    public void signedInStartShowsTheAccount() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        // The user name fills in asynchronously; waiting for it makes the checks below see the
        // loaded account.
        waitFor(() -> text(main, R.id.user_name).length() > 0);
        assertEquals(server.account(stubserver.StaffServer.DEMO_TOKEN).get("name").getAsString(), text(main, R.id.user_name));
        assertEquals(stubserver.StaffServer.DEMO_MOBILE, text(main, R.id.user_phone));
        assertEquals(main.getString(R.string.跑腿), text(main, R.id.tv_type));
        // the demo account is verified: no banner
        assertEquals(View.GONE, main.findViewById(R.id.is_verify).getVisibility());
    }

    @Test
    public void withoutTokenTheAppGoesToSignIn() {
        started(start(MainActivity.class, null), NewLoginActivity.class.getName());
    }

    @Test
    public void promptsOpenTheSettingsScreens() {
        signIn();
        // notifications switched off for this app (operation 11 is posting notifications)
        Context context = RuntimeEnvironment.getApplication();
        // The mode is set for this app's uid before the main screen starts, because the prompt
        // count below is taken with it in place.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(11, context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = start(MainActivity.class, null);
        // the battery prompt opens its settings screen at once
        boolean battery = false;
        Intent next;
        // Several activities may be started; the loop drains them all and records whether any
        // carried the battery optimisation action.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            battery |= Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction());
        }
        assertTrue(battery);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        int prompts = 0;
        // Only support AlertDialogs still showing count as prompts; each positive button must lead
        // to the app details settings screen, and idle lets the click's work run first.
        for (Dialog dialog : dialogs) {
            if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
                prompts++;
                ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
            }
        }
        // Exactly two such prompts must be shown with notifications off.
        assertEquals(2, prompts);
    }

    @Test
    public void backSendsTheAppHome() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the prompts' screens
        }
        // onKeyDown is called directly with a back key down event; the main screen must start a
        // home intent and stay unfinished.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!main.isFinishing());
    }
}
