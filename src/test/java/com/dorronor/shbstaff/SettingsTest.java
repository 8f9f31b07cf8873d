package com.dorronor.shbstaff;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.activity.WhatSpeechActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.DownloadTTSDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import cn.jpush.android.api.JPushInterface;
import stubserver.StaffServer;

/** Settings issue: each row of the settings screen, opened over the signed-in main screen. */
public class SettingsTest extends AppTestSupport {
    /**
     * Null at each test's start, as JUnit makes a new instance per test; set by the first open().
     */
    private MainActivity main;
    private ServerSocket proxy;

    @After
    public void dropProxy() throws Exception {
        // System properties are JVM-wide, so the trust store and proxy would otherwise reach later
        // tests; clearing an unset key does nothing.
        for (String key : new String[]{"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
                "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(key);
        }
        if (proxy != null) proxy.close();
    }

    /** The settings screen as the drawer's row opens it, with its account loaded. */
    private SettingActivity open() {
        if (main == null) {
            signIn();
            main = start(MainActivity.class, null);
        }
        SettingActivity s = start(SettingActivity.class, new Intent(main, SettingActivity.class));
        // Relies on the screen showing a loading dialog as it starts; the settings are only read
        // once it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return s;
    }

    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static boolean on(Activity a, int id) {
        return ((ToggleButton) a.findViewById(id)).isChecked();
    }

    private void working(SettingActivity s) {
        tap(s, R.id.remind);
        // Precondition: reminders are off, so the tap switches them on.
        waitFor(() -> "1".equals(server.account(StaffServer.DEMO_TOKEN).get("status").getAsString()));
    }

    /** Switches speech on; the engine lacks Chinese and no engine app is installed. */
    private DownloadTTSDialog offerDownload(SettingActivity s) {
        tap(s, R.id.speech);
        // the engine's start (asynchronous on a device)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once the engine is up, the screen asks for the voice data check; the test answers that
        // request below.
        Intent check = started(s, TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // Robolectric's engine lacks Chinese: LANG_NOT_SUPPORTED, handled as LANG_MISSING_DATA
        shadowOf(s).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        return (DownloadTTSDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A proxy on this machine for https only: it ends the tunnel itself, with a certificate for the
     * engines' hosts that this JVM is made to trust, and answers code and 3000 bytes.
     */
    private void serveDownloads(int code) throws Exception {
        File store = new File(Files.createTempDirectory("tls").toFile(), "hosts.p12");
        // Runs the JDK's keytool to make an RSA key with a self-signed certificate for both
        // download hosts, valid two days, in a fresh PKCS12 store.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "hosts", "-dname", "CN=hosts", "-ext",
                "SAN=dns:shouji.360tpcdn.com,dns:downloads.example", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "secret").start();
        // Exit code 0 means the store was written; otherwise the test fails here, not at the
        // handshake.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(store), "secret".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // The same file becomes the default trust store, so HTTPS clients using default trust
        // accept the proxy's certificate.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Port 0 picks any free port on loopback.
        proxy = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            // Accepts one connection only, so each test can make a single download.
            try (Socket plain = proxy.accept()) {
                readHead(plain.getInputStream()); // CONNECT host:443
                plain.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
                // TLS over the accepted socket after the CONNECT reply; false leaves the plain
                // socket for try-with-resources to close.
                SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
                // Server mode must be set before the first read, which starts the handshake.
                s.setUseClientMode(false);
                readHead(s.getInputStream());
                // Any request gets the given code and 3000 zero bytes; the length header lets the
                // client read exactly that much.
                s.getOutputStream().write(("HTTP/1.1 " + code + " X\r\nContent-Length: 3000\r\nConnection: close\r\n\r\n").getBytes());
                s.getOutputStream().write(new byte[3000]);
                s.close();
            } catch (IOException ignored) {
                // the test fails on its own checks
            }
        }).start();
        // Set last, once the listener runs; the JVM's default proxy selector reads these for https
        // URLs.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    private static void readHead(InputStream in) throws IOException {
        // Stops after the blank line ending a head: even states look for '\r', odd ones for '\n'.
        // For "Host: x\r\n\r\n" the state goes 0, 1, 2, 3, 4; a byte breaking the run resets it to
        // 0, and end of stream jumps to 4.
        for (int state = 0; state < 4; ) {
            int b = in.read();
            state = b == -1 ? 4 : b == (state % 2 == 0 ? '\r' : '\n') ? state + 1 : 0;
        }
    }

    @Test
    public void workStatusSurvivesAReload() {
        SettingActivity s = open();
        assertFalse(on(s, R.id.remind));
        working(s);
        assertTrue(shadowOf(main).getNextStartedService().getComponent().getClassName().endsWith("RequestOrderService"));
        // A second open() reads the status back from the server.
        assertTrue(on(open(), R.id.remind));
    }

    @Test
    public void vibrationIsRefusedWhileRemindersAreOff() {
        SettingActivity s = open();
        tap(s, R.id.vibrator);
        // While reminders are off neither the toggle nor the global flag changes; a snackbar
        // explains instead.
        assertFalse(on(s, R.id.vibrator) || Global.vibrator);
        waitFor(() -> snack(s) != null);
        assertEquals("都不提醒了为什么还要振动呢", snack(s));
    }

    @Test
    public void vibrationIsKeptAcrossRestarts() {
        SettingActivity s = open();
        working(s);
        tap(s, R.id.vibrator);
        // Clearing the in-memory flag shows that onCreate restores it from stored settings.
        Global.vibrator = false;
        // the app's next start
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(Global.vibrator);
        assertTrue(on(open(), R.id.vibrator));
    }

    @Test
    public void theEngineDownloadOpensTheInstaller() throws Exception {
        // Must come before open(), so the proxy and trust are set when the download starts.
        serveDownloads(200);
        SettingActivity s = open();
        DownloadTTSDialog dialog = offerDownload(s);
        assertTrue(dialog.isShowing());
        assertFalse(on(s, R.id.speech) || Global.speech);
        click(dialog.findViewById(R.id.xunfei));
        Intent install = started(s, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer's URI names a file in the cache folder; it must hold the proxy's 3000
        // bytes and is deleted so it does not stay for later tests.
        File apk = new File(s.getCacheDir(), install.getData().getLastPathSegment());
        assertTrue(apk.length() == 3000 && apk.delete());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        serveDownloads(404);
        // The 404 is a failed download: a toast, and the dialog closes.
        DownloadTTSDialog dialog = offerDownload(open());
        click(dialog.findViewById(R.id.google));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void volumeIsSetAndKept() {
        SettingActivity s = open();
        AudioManager audio = s.getSystemService(AudioManager.class);
        ((SeekBar) s.findViewById(R.id.setting_seekbar)).setProgress(3);
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));
        // Volume changed outside the app; the next open shows the stored 3 and sets the stream
        // back to 3.
        audio.setStreamVolume(STREAM_MUSIC, 9, 0);
        assertEquals(3, ((SeekBar) open().findViewById(R.id.setting_seekbar)).getProgress());
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));
    }

    private AlertDialog checkUpdate(SettingActivity s) {
        tap(s, R.id.check_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateDialogOnlyForANewerRelease() {
        Application app = RuntimeEnvironment.getApplication();
        // Installed version 1.9; the server's default release is not newer, so the first check
        // only toasts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        SettingActivity s = open();
        tap(s, R.id.check_update);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // a part of two digits is newer than one of one digit
        server.setRelease("1.10", "0");
        // Part by part as numbers, 1.10 beats 1.9 since 10 > 9; as text "1.10" would sort before
        // "1.9".
        AlertDialog dialog = checkUpdate(s);
        assertTrue(text(dialog.getWindow().getDecorView(), android.R.id.message).contains("修复已知问题"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("https://downloads.example/staff.apk", started(s, Intent.ACTION_VIEW).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        SettingActivity s = open();
        // "1" marks the release as forced, where "0" above did not.
        server.setRelease("9.9", "1");
        AlertDialog dialog = checkUpdate(s);
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Back is ignored, and the dialog stays up even after the positive button opens the
        // download.
        dialog.onBackPressed();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        started(s, Intent.ACTION_VIEW);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreementRowsOpenTheServedPages() {
        // Cleared so the wait below proves the screen fetched the agreement links itself.
        Api.protocol = null;
        SettingActivity s = open();
        waitFor(() -> Api.protocol != null);
        int[] rows = {R.id.r_protocol, R.id.r_yinsi, R.id.what_speech};
        String[] pages = {"https://staff.example/protocol.html", "https://staff.example/privacy_policy.html",
                "http://help.example/wap/news/help-596.html"};
        for (int k = 0; k < 3; k++) {
            click(s.findViewById(rows[k]));
            // rows[k] must open WhatSpeechActivity with pages[k] as its url extra.
            assertEquals(pages[k], started(s, WhatSpeechActivity.class.getName()).getStringExtra("url"));
        }
    }

    private void signOut(SettingActivity s) {
        tap(s, R.id.exit_login);
        started(s, NewLoginActivity.class.getName());
        // Sign-out removes the stored token and empties the in-memory one.
        assertFalse(Hawk.contains("token"));
        assertEquals("", Api.TOKEN);
    }

    @Test
    public void signOutLandsOnSignInWithTheTokenGone() {
        // Reset first since the flag is static and an earlier test may have set it.
        JPushInterface.pushStopped = false;
        SettingActivity s = open();
        signOut(s);
        // The server no longer knows the token, so sign-out reached it.
        assertNull(server.account(StaffServer.DEMO_TOKEN));
        assertTrue(JPushInterface.pushStopped && main.isFinishing() && s.isFinishing());
        assertTrue(shadowOf(main).getNextStoppedService().getComponent().getClassName().endsWith("RequestOrderService"));
    }

    @Test
    public void signOutWorksWithoutTheServer() {
        SettingActivity s = open();
        // With the server stopped, the local steps checked in signOut must still all happen.
        server.stop();
        signOut(s);
    }
}
