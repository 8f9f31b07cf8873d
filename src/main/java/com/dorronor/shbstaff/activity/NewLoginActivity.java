/*
 * Signs the staff member in. onClick sends the register link to RegisterActivity. Otherwise it
 * trims and checks both fields, posts them as JSON, and keeps a progress dialog up until either
 * callback dismisses it. On success the token is stored and the main screen opened. On failure a
 * message is shown at the button.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomLoadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

/**
 * Sign-in screen: mobile and password go to staff/entry/login; the token is kept in Hawk "token"
 * and Api.TOKEN and the main screen (singleTask) comes back, reloading the account on resume.
 * The link opens RegisterActivity.
 */
public class NewLoginActivity extends BaseActivity {
    @BindView(R.id.login_mobile)
    EditText mobileEt;
    @BindView(R.id.login_passwd)
    EditText passwdEt;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_btn, R.id.login_register})
    public void onClick(View view) {
        // The register link skips validation and leaves this screen open underneath.
        if (view.getId() == R.id.login_register) {
            startActivity(new Intent(this, RegisterActivity.class));
            return;
        }
        // Trimming makes a field holding only spaces count as empty.
        String mobile = mobileEt.getText().toString().trim();
        String passwd = passwdEt.getText().toString().trim();
        // Validation stops at the first empty field, and the mobile is checked before the
        // password.
        if (TextUtils.isEmpty(mobile)) {
            SnackUtils.show(loginBtn, getString(R.string.手机号不能为空哦), mobileEt);
            return;
        }
        if (TextUtils.isEmpty(passwd)) {
            SnackUtils.show(loginBtn, getString(R.string.密码不能为空哦), passwdEt);
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        json.addProperty("passwd", passwd);
        // Shown before the request and dismissed first in both callbacks, so the dialog never
        // outlives the request.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest("staff/entry/login", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomLoadingIndicatorDialog.dismiss();
                // The token goes into Api.TOKEN and is also saved under the Hawk key "token".
                Api.TOKEN = response.data.token;
                Hawk.put("token", Api.TOKEN);
                startActivity(new Intent(NewLoginActivity.this, MainActivity.class));
                // finish removes the sign-in screen, so going back from the main screen doesn't
                // return here.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                CustomLoadingIndicatorDialog.dismiss();
                // Code -1 shows a fixed string resource in place of msg; any other code shows the
                // server's msg.
                SnackUtils.show(loginBtn, code == -1 ? getString(R.string.网络出了点小问题) : msg, null);
            }
        });
    }
}
