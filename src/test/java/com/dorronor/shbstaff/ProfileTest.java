/*
 * Drives the profile screens reached from the drawer header and checks each change twice: on
 * screen, and in the account object the test server holds for the demo token. profile signs in,
 * drains the main screen's started settings screens, opens the profile and waits for its progress
 * wheel to hide. Child screens open through open and, once finished, are handed back through back,
 * so the parent gets the result as it would on a device. Several tests first edit the server
 * account so the profile loads in the state under test.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.UserManagerActivity;
import com.dorronor.shbstaff.model.Global;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StaffServer;

/** Profile issue: each job changes the account on the server and the profile shows it. */
public class ProfileTest extends AppTestSupport {

    @Test
    public void sexIsChosenInThePopup() {
        UserManagerActivity profile = profile();
        click(profile.findViewById(R.id.set_sex));
        // The sex options live in a popup window, found as the application's latest one.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.woman));
        waitFor(() -> text(profile, R.id.sex).equals(profile.getString(R.string.女)));
        assertEquals("2", account().get("sex").getAsString());
    }

    @Test
    public void mobileChangesWithItsSmsCodeOnly() {
        UserManagerActivity profile = profile();
        Activity data = open(profile, R.id.user_title_layout);
        assertEquals(StaffServer.DEMO_MOBILE, text(data, R.id.user_phone));
        Activity update = open(data, R.id.mobile_layout);
        String mobile = "13900000002";
        type(update, R.id.update_user_phone, mobile);
        click(update.findViewById(R.id.verification));
        // the app's own answer, so that its message cannot follow the next one
        assertSnack(update, update.getString(R.string.验证码获取成功));
        // The wrong code is any value other than the one sent: 000001 when the real code is
        // 000000, and 000000 otherwise.
        type(update, R.id.update_user_code, server.lastSms(mobile).equals("000000") ? "000001" : "000000");
        click(update.findViewById(R.id.register_btn));
        assertSnack(update, "短信验证码错误");
        // The code the server recorded for the new mobile must be accepted and close the screen.
        type(update, R.id.update_user_code, server.lastSms(mobile));
        click(update.findViewById(R.id.register_btn));
        waitFor(update::isFinishing);
        // Results go back one level at a time: the update screen's to the data screen, and later
        // the data screen's to the profile.
        back(data, update);
        assertEquals(mobile, text(data, R.id.user_phone));
        click(data.findViewById(R.id.title_back));
        back(profile, data);
        waitFor(() -> text(profile, R.id.user_phone).equals(mobile));
        assertEquals(mobile, account().get("mobile").getAsString());
    }

    @Test
    public void identityNeedsAnEighteenCharacterNumber() {
        // The verify flag is changed before the profile loads, so it starts unverified.
        account().getAsJsonObject("verify").addProperty("verify", "3");
        UserManagerActivity profile = profile();
        assertEquals(profile.getString(R.string.未认证), text(profile, R.id.identity_status));
        Activity identity = open(profile, R.id.set_identity);
        assertEquals(profile.getString(R.string.未认证), text(identity, R.id.verify_state));
        type(identity, R.id.real_name, "张伟");
        // Seventeen characters must be refused with the message and leave the screen open.
        type(identity, R.id.id_number, "44030519900101123");
        click(identity.findViewById(R.id.submit));
        assertSnack(identity, "请输入 18 位身份证号");
        // Eighteen characters must be accepted and put the identity under review on the server.
        type(identity, R.id.id_number, "440305199001011234");
        click(identity.findViewById(R.id.submit));
        waitFor(identity::isFinishing);
        back(profile, identity);
        waitFor(() -> text(profile, R.id.identity_status).equals(profile.getString(R.string.待审核)));
        assertEquals("0", account().getAsJsonObject("verify").get("verify").getAsString());
    }

    @Test
    public void bankAccountIsSet() {
        // An empty account name before loading makes the bank row start unverified.
        account().getAsJsonObject("account_info").addProperty("account_name", "");
        UserManagerActivity profile = profile();
        assertEquals(profile.getString(R.string.未认证), text(profile, R.id.bank_status));
        Activity bank = open(profile, R.id.set_bank);
        type(bank, R.id.account_name, "张伟");
        type(bank, R.id.account_number, "6222020200001234567");
        type(bank, R.id.bank_name, "工商银行");
        click(bank.findViewById(R.id.submit));
        waitFor(bank::isFinishing);
        back(profile, bank);
        waitFor(() -> text(profile, R.id.bank_status).equals(profile.getString(R.string.已认证)));
        assertEquals("6222020200001234567", account().getAsJsonObject("account_info").get("account_number").getAsString());
    }

    @Test
    public void passwordChangesOnlyWhenTypedTwiceAlike() {
        UserManagerActivity profile = profile();
        Activity password = open(profile, R.id.update_pwd);
        click(password.findViewById(R.id.verification));
        assertSnack(password, password.getString(R.string.验证码获取成功));
        type(password, R.id.sms_code, server.lastSms(StaffServer.DEMO_MOBILE));
        type(password, R.id.passwd, "654321");
        type(password, R.id.passwd_again, "654320");
        click(password.findViewById(R.id.submit));
        assertSnack(password, password.getString(R.string.两次密码输入不一致));
        // settle lets any work from the refused submit finish, so the unchanged password below is
        // not read too early.
        settle();
        assertEquals(StaffServer.DEMO_PASSWD, account().get("passwd").getAsString());
        type(password, R.id.passwd_again, "654321");
        click(password.findViewById(R.id.submit));
        waitFor(password::isFinishing);
        back(profile, password);
        // The success message appears on the profile only after the finished screen's result is
        // handed back.
        assertSnack(profile, profile.getString(R.string.修改成功));
        assertEquals("654321", account().get("passwd").getAsString());
    }

    @Test
    public void introMustNotBeEmpty() {
        UserManagerActivity profile = profile();
        Activity intro = open(profile, R.id.update_intro);
        // A single space must count as empty.
        type(intro, R.id.intro, " ");
        click(intro.findViewById(R.id.confirm_update));
        assertSnack(intro, intro.getString(R.string.个人简介不能为空));
        type(intro, R.id.intro, "新的简介");
        click(intro.findViewById(R.id.confirm_update));
        waitFor(intro::isFinishing);
        back(profile, intro);
        // Global.intro is static and set outside the screen, so it is polled until the new text
        // arrives.
        waitFor(() -> "新的简介".equals(Global.intro));
        assertEquals("新的简介", account().get("intro").getAsString());
    }

    @Test
    public void rowsOpenWhileTheProfileCannotLoad() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.user_name).length() > 0);
        // The server stops after the main screen has loaded; the profile then cannot load, yet its
        // data row must still open and show the demo mobile.
        server.stop();
        UserManagerActivity profile = start(UserManagerActivity.class, new Intent(main, UserManagerActivity.class));
        settle();
        Activity data = open(profile, R.id.user_title_layout);
        assertEquals(StaffServer.DEMO_MOBILE, text(data, R.id.user_phone));
    }

    /** Signs in, opens the app, then the profile from the drawer's header, loaded. */
    private UserManagerActivity profile() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.user_name).length() > 0);
        // Draining the started settings screens leaves the profile's start as the next activity
        // for open.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the prompts' settings screens
        }
        UserManagerActivity profile = (UserManagerActivity) open(main, R.id.user_layout);
        // The progress wheel hides once loading ends, and only then are the profile's fields read.
        waitFor(() -> profile.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        return profile;
    }

    private JsonObject account() {
        return server.account(StaffServer.DEMO_TOKEN);
    }

    private static Activity open(Activity from, int row) {
        click(from.findViewById(row));
        return next(from);
    }

    /** Hands a finished screen's result to the screen that opened it. */
    private static void back(Activity parent, Activity child) {
        // The child has to be finishing already, or no result is ready to hand back.
        assertTrue(child.isFinishing());
        // The child's own starting intent serves as the request that receiveResult matches.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void assertSnack(Activity activity, String message) {
        waitFor(() -> message.equals(snack(activity)));
        // The message must appear while the screen stays open, which shows the input was refused.
        assertFalse(activity.isFinishing());
    }
}
