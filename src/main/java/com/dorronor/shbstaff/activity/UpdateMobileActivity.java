/*
 * Changes the staff member's mobile number through SMS verification. The screen shows the current
 * number passed as the "mobile" extra. It enables the verification button only for an 11-character
 * phone entry while no countdown runs. A verification click starts a 60-second countdown and asks
 * the server to send a code. If the reply's sms_code is "1", a popup collects an image code,
 * stores it in imageCode and resends the SMS request with it. Submitting posts the code and
 * number, and on success returns the new number to the caller with type "phone".
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ImageCodeUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateMobileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.current_mobile)
    TextView currentMobile;
    @BindView(R.id.update_user_phone)
    EditText updateUserPhone;
    @BindView(R.id.verification)
    TextView verification;
    @BindView(R.id.update_user_code)
    EditText updateUserCode;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    /**
     * Seconds left on the countdown. 60 means no countdown is running, which the text watcher
     * checks before enabling the button. The timer task counts it down and puts it back to 60 when
     * it ends.
     */
    int time = 60;    //设置验证码时间
    /**
     * Stays null until the image-code popup returns a value; once set, every later SMS request
     * carries it as img_code.
     */
    private String imageCode;


    @Override
    public void initView() {
        setContentView(R.layout.activity_update_mobile);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        titleName.setText(getString(R.string.手机号));

        String mobile = getIntent().getStringExtra("mobile");
        currentMobile.setText(getString(R.string.您当前手机号为)+mobile);

        updateUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // For example, typing the 11th character while time is still 60 enables the button
                // with the ok background. A 12th character, or any edit during a countdown,
                // disables it again.
                if (charSequence.toString().length() == 11 && time == 60) {

                    verification.setEnabled(true);

                    verification.setBackgroundDrawable(getResources().getDrawable(R.drawable.verify_ok_bg));

                } else {

                    verification.setEnabled(false);

                    verification.setBackgroundDrawable(getResources().getDrawable(R.drawable.verify_bg));

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.title_back, R.id.register_btn, R.id.verification})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;
            case R.id.register_btn:

                // The URL is passed in, so requestUpdateMobile only builds the body and handles
                // the reply.
                requestUpdateMobile("staff/account/update_mobile", updateUserCode.getText().toString().trim(), updateUserPhone.getText().toString().trim());

                break;
            case R.id.verification:
                // The countdown starts before the request is sent, so the button is disabled at
                // once even if the request later fails.
                startTimerTask();
                requestSendSms(updateUserPhone.getText().toString().trim());
                break;
        }
    }

    //启动定时任务
    private void startTimerTask() {

        // Disabling first keeps a second tap from starting another timer while this one runs.
        verification.setEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.verify_bg);
        verification.setBackgroundDrawable(drawable);

        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Post-decrement shows the current value before lowering it, so the first
                        // tick shows "60s" and leaves time at 59.
                        verification.setText(time-- + "s");

                    }
                });

                // When the count is used up, the task resets the state on the UI thread and
                // cancels the timer, which ends its thread.
                if (time <= 0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            verification.setText(R.string.再次获取);
                            time = 60;
                            // only for a number that the text watcher would accept
                            boolean valid = updateUserPhone.getText().toString().length() == 11;
                            verification.setEnabled(valid);
                            Drawable drawable = getResources().getDrawable(valid ? R.drawable.verify_ok_bg : R.drawable.verify_bg);
                            verification.setBackgroundDrawable(drawable);
                        }
                    });

                    timer.cancel();
                }

            }
        };

        // Delay 0 and period 1000 ms run the first tick at once and then one per second on the
        // Timer's own thread, which is why each UI change goes through runOnUiThread.
        timer.schedule(timerTask, 0, 1000);
    }

    //获取验证码
    private void requestSendSms(String mobile) {

        JSONObject json = new JSONObject();

        try {
            // A JSONException from put is only printed, and the request is still sent with
            // whatever was added before it.
            json.put("mobile", mobile);

            // img_code is added only after the popup has supplied one.
            if (imageCode != null)
                json.put("img_code", imageCode);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.requestData("magic/sendsms", json.toString()).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {

                try {


                    StaffResponse staffResponse = response.body();

                    // An error of "0" marks success here; any other value comes with a message
                    // that is shown next to the verification button.
                    if (staffResponse.error.equals("0")) {

                        if (response.body().data.sms_code.equals("1")) {
                            // Message.obtain takes a message from the shared pool; what = 1 is the
                            // only code mHandler acts on.
                            Message msg = Message.obtain();
                            msg.what = 1;

                            // mHandler is created together with the activity, so the popup is shown
                            // from that thread's looper.
                            mHandler.sendMessage(msg);
                        } else {

                            SnackUtils.show(verification, getString(R.string.验证码获取成功), verification);
                        }

                    } else {

                        SnackUtils.show(verification, staffResponse.message, verification);
                    }

                } catch (Exception e) {

                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {

                SnackUtils.show(verification, getString(R.string.网络出了点小问题), verification);
            }
        });
    }

    //提交手机号和验证码
    private void requestUpdateMobile(String url, String verifyCode, final String mobile) {

        JSONObject json = new JSONObject();

        try {

            json.put("sms_code", verifyCode);
            json.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.requestData(url, json.toString()).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {

                try {

                    StaffResponse staffResponse = response.body();

                    if (staffResponse.error.equals("0")) {

                        // The result intent carries "type" and "value" so the caller can tell
                        // which field changed and to what.
                        Intent intent = new Intent();

                        intent.putExtra("type", "phone");
                        intent.putExtra("value", mobile);

                        // The result must be set before finish so that it reaches the caller.
                        setResult(RESULT_OK, intent);
                        finish();


                    } else {

                        SnackUtils.show(verification, staffResponse.message, verification);
                    }

                } catch (Exception e) {

                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }


            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {

                SnackUtils.show(verification, getString(R.string.网络出了点小问题), verification);
            }

        });

    }


    /**
     * Acts only on what == 1 by showing the image-code popup; messages with any other code are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImageCodePopup();
            }
        }
    };

    /**
     * 图形验证码
     */
    private void showImageCodePopup() {
        // The listener runs when the popup returns a code: it saves the code and calls
        // requestSendSms again, so that request carries img_code. This resend does not restart the
        // countdown.
        ImageCodeUtils image = new ImageCodeUtils(UpdateMobileActivity.this, new ImageCodeUtils.SendSmsCodeListener() {

            @Override
            public void sendSmsCode(String imgCode) {

                imageCode = imgCode;

                requestSendSms(updateUserPhone.getText().toString());
            }
        });

        // The popup is anchored on the view found by R.id.layout in the current content view.
        View view = findViewById(R.id.layout);

        image.showImageCodePopupWindow(view);
    }
}
