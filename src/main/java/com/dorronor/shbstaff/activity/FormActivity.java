package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.google.gson.JsonObject;

/**
 * The profile's small forms (identity, bank account, password): a title bar and a submit button
 * whose request returns RESULT_OK to the profile once the server accepts it; a refusal shows the
 * server's message.
 */
public abstract class FormActivity extends BaseActivity implements View.OnClickListener, HttpRequestCallback {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.submit)
    TextView submit;

    void initView(int layout, int title) {
        setContentView(layout);
        ButterKnife.bind(this);
        titleName.setText(title);
    }

    abstract void onSubmit();

    @OnClick({R.id.title_back, R.id.submit})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else {
            onSubmit();
        }
    }

    static String text(EditText field) {
        return field.getText().toString().trim();
    }

    void post(String api, JsonObject json) {
        HttpUtils.httpRequest(api, json.toString(), this);
    }

    @Override
    public void onSuccess(StaffResponse response) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        SnackUtils.show(submit, code == -1 ? getString(R.string.网络出了点小问题) : msg, null);
    }
}
