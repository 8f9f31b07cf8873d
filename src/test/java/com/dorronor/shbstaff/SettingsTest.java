package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.activity.WhatSpeechActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.service.RequestOrderService;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.DownloadTTSDialog;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.Predicate;

import cn.jpush.android.api.JPushInterface;
import stubserver.StaffServer;

/** Settings issue: each row of the settings screen, opened over the signed-in main screen. */
public class SettingsTest extends AppTestSupport {
    private MainActivity main;
    private HttpServer proxy;

    @After
    public void dropProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (proxy != null) {
            proxy.stop(0);
        }
    }

    /** The settings screen as the drawer's row opens it, with its account loaded. */
    private SettingActivity open() {
        if (main == null) {
            signIn();
            main = start(MainActivity.class, null);
        }
        SettingActivity s = start(SettingActivity.class, new Intent(main, SettingActivity.class));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return s;
    }

    /** Waits for a started screen that matches, skipping the others. */
    private static Intent started(Activity a, Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(a).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Predicate<Intent> screen(Class<?> type) {
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
    }

    private String status() {
        return server.account(StaffServer.DEMO_TOKEN).get("status").getAsString();
    }

    /** Switches speech on; the engine lacks Chinese and no engine app is installed. */
    private DownloadTTSDialog offerDownload(SettingActivity s) {
        click(s.findViewById(R.id.speech));
        // the engine's start (asynchronous on a device)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent check = started(s, i -> TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(i.getAction()));
        // Robolectric's engine answers LANG_NOT_SUPPORTED for Chinese, which goes the way of LANG_MISSING_DATA
        shadowOf(s).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        return (DownloadTTSDialog) ShadowDialog.getLatestDialog();
    }

    /** A server on this machine, made the HTTP proxy, that answers code and 3000 bytes for any address. */
    private void serveDownloads(int code) throws IOException {
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", x -> {
            x.sendResponseHeaders(code, 3000);
            x.getResponseBody().write(new byte[3000]);
            x.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
    }

    @Test
    public void workStatusSurvivesAReload() {
        SettingActivity s = open();
        ToggleButton remind = s.findViewById(R.id.remind);
        assertFalse(remind.isChecked());
        click(remind);
        waitFor(() -> "1".equals(status()));
        assertEquals(RequestOrderService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        SettingActivity again = open();
        assertTrue(((ToggleButton) again.findViewById(R.id.remind)).isChecked());
        assertEquals("工作", ((TextView) again.findViewById(R.id.work_status)).getText().toString());
    }

    @Test
    public void vibrationIsRefusedWhileRemindersAreOff() {
        SettingActivity s = open();
        ToggleButton vibrator = s.findViewById(R.id.vibrator);
        click(vibrator);
        assertFalse(vibrator.isChecked());
        assertFalse(Global.vibrator);
        waitFor(() -> s.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text) != null);
        TextView text = s.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("都不提醒了为什么还要振动呢", text.getText().toString());
    }

    @Test
    public void vibrationIsKeptAcrossRestarts() {
        SettingActivity s = open();
        click(s.findViewById(R.id.remind));
        waitFor(() -> "1".equals(status()));
        click(s.findViewById(R.id.vibrator));
        Global.vibrator = false;
        // the app's next start
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(Global.vibrator);
        assertTrue(((ToggleButton) open().findViewById(R.id.vibrator)).isChecked());
    }

    @Test
    public void missingChineseOffersTheEngineDownload() {
        SettingActivity s = open();
        assertTrue(offerDownload(s).isShowing());
        assertFalse(((ToggleButton) s.findViewById(R.id.speech)).isChecked());
        assertFalse(Global.speech);
    }

    @Test
    public void theEngineDownloadOpensTheInstaller() throws Exception {
        serveDownloads(200);
        SettingActivity s = open();
        DownloadTTSDialog dialog = offerDownload(s);
        click(dialog.findViewById(R.id.xunfei));
        Intent install = started(s, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(3000, apk.length());
        assertTrue(apk.delete());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        serveDownloads(404);
        DownloadTTSDialog dialog = offerDownload(open());
        click(dialog.findViewById(R.id.google));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void volumeIsSetAndKept() {
        SettingActivity s = open();
        AudioManager audio = (AudioManager) s.getSystemService(Context.AUDIO_SERVICE);
        ((SeekBar) s.findViewById(R.id.setting_seekbar)).setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        SettingActivity again = open();
        assertEquals(3, ((SeekBar) again.findViewById(R.id.setting_seekbar)).getProgress());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(3 * (100 / 15) + "%", ((TextView) again.findViewById(R.id.volume_num)).getText().toString());
    }

    @Test
    public void updateDialogOnlyForANewerRelease() {
        SettingActivity s = open();
        Dialog before = ShadowDialog.getLatestDialog();
        click(s.findViewById(R.id.check_update));
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(before, ShadowDialog.getLatestDialog());
        server.setRelease("9.9", "0");
        click(s.findViewById(R.id.check_update));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("修复已知问题"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://downloads.example/staff.apk",
                started(s, i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        SettingActivity s = open();
        server.setRelease("9.9", "1");
        click(s.findViewById(R.id.check_update));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        started(s, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreementRowsOpenTheServedPages() {
        Api.protocol = null;
        SettingActivity s = open();
        waitFor(() -> Api.protocol != null);
        click(s.findViewById(R.id.r_protocol));
        assertEquals("https://staff.example/protocol.html", started(s, screen(WhatSpeechActivity.class)).getStringExtra("url"));
        click(s.findViewById(R.id.r_yinsi));
        assertEquals("https://staff.example/privacy_policy.html", started(s, screen(WhatSpeechActivity.class)).getStringExtra("url"));
        click(s.findViewById(R.id.what_speech));
        assertEquals("http://help.example/wap/news/help-596.html", started(s, screen(WhatSpeechActivity.class)).getStringExtra("url"));
    }

    @Test
    public void signOutLandsOnSignInWithTheTokenGone() {
        JPushInterface.pushStopped = false;
        SettingActivity s = open();
        click(s.findViewById(R.id.exit_login));
        started(s, screen(NewLoginActivity.class));
        assertNull(server.account(StaffServer.DEMO_TOKEN));
        assertFalse(Hawk.contains("token"));
        assertEquals("", Api.TOKEN);
        assertTrue(JPushInterface.pushStopped);
        assertTrue(main.isFinishing() && s.isFinishing());
        assertEquals(RequestOrderService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void signOutWorksWithoutTheServer() {
        SettingActivity s = open();
        server.stop();
        click(s.findViewById(R.id.exit_login));
        started(s, screen(NewLoginActivity.class));
        assertFalse(Hawk.contains("token"));
        assertEquals("", Api.TOKEN);
    }
}
