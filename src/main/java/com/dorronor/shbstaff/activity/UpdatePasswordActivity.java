/*
 * Changes the password in two steps: getting an SMS code for the "phone" extra, then submitting.
 * One onClick serves all three click targets: verification runs requestSendSms and the rest go to
 * FormActivity. When the server asks for an image code, a popup collects it and the SMS request is
 * sent again with it. onSubmit checks that both password entries match and posts the code and the
 * new password. Failures of either request end in FormActivity.onFailure.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ImageCodeUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.google.gson.JsonObject;

/**
 * Changes the password: an SMS code goes to the account's mobile ("phone"), then the code and the
 * new password, typed twice, go to staff/account/passwd.
 */
public class UpdatePasswordActivity extends FormActivity {

    @BindView(R.id.current_mobile)
    TextView currentMobile;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.passwd)
    EditText passwd;
    @BindView(R.id.passwd_again)
    EditText passwdAgain;
    /** Set by the image-code popup, then sent with every later SMS request. */
    private String imgCode;

    @Override
    public void initView() {
        initView(R.layout.activity_update_password, R.string.修改密码);
    }

    @Override
    public void initData() {
        super.initData();
        // The mobile label joins a string resource and the extra; a missing extra shows as "null".
        currentMobile.setText(getString(R.string.您当前手机号为) + getIntent().getStringExtra("phone"));
    }

    @OnClick(R.id.verification)
    @Override
    public void onClick(View v) {
        // Back and submit reach this method through the parent's bindings and are passed to
        // FormActivity.onClick.
        if (v.getId() == R.id.verification) {
            requestSendSms();
        } else {
            super.onClick(v);
        }
    }

    private void requestSendSms() {
        JsonObject json = new JsonObject();
        // The number comes from the intent extra, not from any field on the screen.
        json.addProperty("mobile", getIntent().getStringExtra("phone"));
        // img_code is added only after a popup has supplied one, and each later request sends it
        // again.
        if (imgCode != null) {
            json.addProperty("img_code", imgCode);
        }
        HttpUtils.httpRequest("magic/sendsms", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // sms_code "1": the server wants an image code before it sends another SMS.
                if ("1".equals(response.data.sms_code)) {
                    // The popup callback stores the code and calls this method again. If the
                    // server keeps answering "1", the popup returns each time.
                    new ImageCodeUtils(UpdatePasswordActivity.this, code -> {
                        imgCode = code;
                        requestSendSms();
                    }).showImageCodePopupWindow(submit);
                } else {
                    SnackUtils.show(submit, getString(R.string.验证码获取成功), smsCode);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Uses FormActivity's failure handling, which shows code -1 as a fixed string
                // resource and any other code as msg.
                UpdatePasswordActivity.this.onFailure(code, msg);
            }
        });
    }

    @Override
    void onSubmit() {
        // Both entries are trimmed before they are compared. Two empty entries are equal and get
        // sent.
        if (!text(passwd).equals(text(passwdAgain))) {
            SnackUtils.show(submit, getString(R.string.两次密码输入不一致), passwdAgain);
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("sms_code", text(smsCode));
        json.addProperty("passwd", text(passwd));
        // The SMS code is sent as typed, trimmed. A successful reply closes the screen with
        // RESULT_OK through FormActivity.
        post("staff/account/passwd", json);
    }
}
