/*
 * Lets the user edit a personal introduction and send it to the server. initData prefills the edit
 * field from Global.intro with the cursor at its end. The confirm click trims the text, refuses an
 * empty one, and posts it as a JSON object with a single intro property. A reply whose error is
 * "0" sets RESULT_OK and closes the screen, so the caller learns of success only through the
 * result code; any other reply shows the server's message.
 */
package com.dorronor.shbstaff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateIntroActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.intro)
    EditText intro;
    @BindView(R.id.confirm_update)
    TextView confirmUpdate;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_intro);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        titleName.setText(R.string.个人简介);

        // TextUtils.isEmpty treats null and "" alike, so nothing is prefilled when no introduction
        // is stored.
        if (!TextUtils.isEmpty(Global.intro)) {

            intro.setText(Global.intro);
            // Setting the selection at the text length puts the cursor after the last character.
            intro.setSelection(Global.intro.length());

        }
    }

    @OnClick({R.id.title_back, R.id.confirm_update})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;
            case R.id.confirm_update:

                // Because the text is trimmed, input made only of spaces counts as empty and is
                // rejected below.
                final String introText = intro.getText().toString().trim();

                if (TextUtils.isEmpty(introText)) {

                    SnackUtils.show(confirmUpdate, getString(R.string.个人简介不能为空), intro);
                    return;
                }

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("intro", introText);

                // enqueue runs the request asynchronously; the callbacks below handle the result.
                HttpUtils.requestData("staff/account/update_intro", jsonObject.toString()).enqueue(new Callback<StaffResponse>() {
                    @Override
                    public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {

                        // Any exception while reading the reply, such as a null body or error
                        // field, is shown as a toast and written to the crash file instead of
                        // ending the activity.
                        try {
                            StaffResponse staffResponse = response.body();

                            if (staffResponse.error.equals("0")) {

                                setResult(RESULT_OK);
                                finish();
                            } else {

                                SnackUtils.show(confirmUpdate, staffResponse.message, intro);
                            }
                        } catch (Exception e) {

                            ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                            Utils.saveCrashInfo2File(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffResponse> call, Throwable t) {

                        // No reply arrived at all, so a generic network message is shown and the
                        // screen stays open.
                        SnackUtils.show(confirmUpdate, getString(R.string.网络出了点小问题), null);
                    }
                });
                break;
        }
    }
}
