/*
 * Walks the signed-out start: with no token the main screen forwards to NewLoginActivity, from
 * which tests register a new account, fetch SMS codes and get refused sign-ins and registrations
 * from the StaffServer. Codes are read back from the server, and pick confirms the city and
 * community pickers. One test points Api.BASE_URL at a local server that sends broken city and
 * community replies.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Objects;

import stubserver.StaffServer;

/** Sign-in and registration, from the app's start without a token. */
public class SignInTest extends AppTestSupport {
    /**
     * Phone number for new registrations; SMS codes are looked up on the server by it.
     */
    static final String MOBILE = "13900000002";

    @Test
    public void newAccountRegistersAndSignsIn() {
        NewLoginActivity login = signInScreen();
        Activity reg = register(login);
        type(reg, R.id.register_user_name, "王五");
        getSmsCode(reg);
        type(reg, R.id.login_user_code, server.lastSms(MOBILE));
        type(reg, R.id.login_user_pwd, "abc123");
        type(reg, R.id.login_user_again_pwd, "abc123");
        click(reg.findViewById(R.id.tv_chooseCity));
        pick();
        assertEquals("广东省-深圳", text(reg, R.id.tv_chooseCity));
        click(reg.findViewById(R.id.tv_chooseCommunity));
        pick();
        assertEquals("深圳:南山区·蔚蓝海岸社区", text(reg, R.id.tv_chooseCommunity));
        click(reg.findViewById(R.id.register_btn));
        // Registration finishes its own screen, leaving the sign-in screen open underneath.
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_mobile, MOBILE);
        type(login, R.id.login_passwd, "abc123");
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals("101", server.account(Api.TOKEN).get("business_id").getAsString());
        // The screen the sign-in screen started after success.
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        waitFor(() -> text(main, R.id.user_name).equals("王五"));
        assertEquals(MOBILE, text(main, R.id.user_phone));
    }

    @Test
    public void repeatedSmsCodeNeedsTheImageCode() {
        NewLoginActivity login = signInScreen();
        Activity reg = register(login);
        getSmsCode(reg);
        String first = server.lastSms(MOBILE);
        click(reg.findViewById(R.id.title_back));
        reg = register(login);
        getSmsCode(reg);
        // The second request shows the image-code popup instead of sending at once.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View view = pop.getContentView();
        // The image arrives later; it must be there before the code is typed.
        waitFor(() -> ((ImageView) view.findViewById(R.id.image_code)).getDrawable() != null);
        type(view, R.id.image_code_input, server.lastImageCode());
        click(view.findViewById(R.id.image_code_confirm));
        assertFalse(pop.isShowing());
        // Confirming the image code sends a new SMS, different from the first.
        waitFor(() -> !first.equals(server.lastSms(MOBILE)));
        // A final copy, since reg was reassigned and the lambda needs an effectively final
        // variable.
        Activity r = reg;
        // The button now shows a countdown ending in "s".
        waitFor(() -> text(r, R.id.verification).endsWith("s"));
    }

    @Test
    public void signInRefusals() {
        NewLoginActivity login = signInScreen();
        // Empty fields are refused locally, so the snackbar is read at once; the wrong password
        // needs the server, hence the wait below.
        click(login.findViewById(R.id.login_btn));
        assertEquals("手机号不能为空哦", snack(login));
        type(login, R.id.login_mobile, StaffServer.DEMO_MOBILE);
        click(login.findViewById(R.id.login_btn));
        assertEquals("密码不能为空哦", snack(login));
        type(login, R.id.login_passwd, "wrong1");
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> "手机号或密码错误".equals(snack(login)));
        // The sign-in screen stays open and no token is set.
        assertFalse(login.isFinishing());
        assertEquals("", Api.TOKEN);
    }

    @Test
    public void registerRefusals() {
        Activity reg = register(signInScreen());
        // Each later step fixes the last refused field, so every message comes from the next check
        // in order.
        assertEquals("用户名不能为空哦", submit(reg));
        type(reg, R.id.register_user_name, "王五");
        type(reg, R.id.register_user_phone, MOBILE);
        type(reg, R.id.login_user_code, "000000");
        // Five characters, one short of the minimum 6.
        type(reg, R.id.login_user_pwd, "abc12");
        type(reg, R.id.login_user_again_pwd, "abc12");
        assertEquals("密码不能小于6位哦", submit(reg));
        type(reg, R.id.login_user_pwd, "abc123");
        assertEquals("两次密码输入不一致", submit(reg));
        type(reg, R.id.login_user_again_pwd, "abc123");
        assertEquals("请选择城市", submit(reg));
        click(reg.findViewById(R.id.tv_chooseCity));
        pick();
        // With the local checks passed, the server refuses the made-up code.
        submit(reg);
        waitFor(() -> "短信验证码错误".equals(snack(reg)));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void brokenCityAndCommunityRepliesLeaveTheScreenUp() throws Exception {
        Activity reg = register(signInScreen());
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", x -> {
            // a success without a city list, and an error page for the communities
            byte[] body = (x.getRequestURI().getQuery().endsWith("city") ? "{\"error\":\"0\",\"message\":\"\"}"
                    : "<html>502 Bad Gateway</html>").getBytes();
            // Status 200 for both, so only the body tells the app the reply is broken.
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        broken.start();
        // Every later request from the app goes to this server.
        Api.BASE_URL = "http://127.0.0.1:" + broken.getAddress().getPort() + "/";
        String city = text(reg, R.id.tv_chooseCity);
        click(reg.findViewById(R.id.tv_chooseCity));
        settle();
        // A reply without a city list leaves the label unchanged.
        assertEquals(city, text(reg, R.id.tv_chooseCity));
        click(reg.findViewById(R.id.tv_chooseCommunity));
        waitFor(() -> "出现异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        broken.stop(0);
    }

    private static String submit(Activity reg) {
        click(reg.findViewById(R.id.register_btn));
        // Read right after the click, so only checks made before any request show up here.
        return snack(reg);
    }

    private NewLoginActivity signInScreen() {
        // The main screen's forward intent is launched to get the sign-in screen.
        return (NewLoginActivity) startIntent(started(start(MainActivity.class, null), NewLoginActivity.class.getName()));
    }

    private Activity register(Activity login) {
        click(login.findViewById(R.id.login_register));
        return next(login);
    }

    private void getSmsCode(Activity reg) {
        type(reg, R.id.register_user_phone, MOBILE);
        // Kept to tell a new SMS from one already logged for the number.
        String before = server.lastSms(MOBILE);
        click(reg.findViewById(R.id.verification));
        // Ends on a new SMS or, for a repeated request, on the image-code popup.
        waitFor(() -> !Objects.equals(server.lastSms(MOBILE), before) || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    /** Confirms the picker dialog's first rows. */
    private void pick() {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Cleared each try so views from an earlier attempt don't add up.
            found.clear();
            if (d != null && d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        click(found.get(0));
    }
}
