package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Data;
import com.google.gson.JsonObject;

/**
 * Identity verification, given the account's "verify": shows its state and, when not applied or
 * refused, sends a real name and an ID number to staff/verify/apply.
 */
public class SetIdentityActivity extends FormActivity {

    @BindView(R.id.verify_state)
    TextView verifyState;
    @BindView(R.id.apply_layout)
    View applyLayout;
    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.id_number)
    EditText idNumber;

    @Override
    public void initView() {
        initView(R.layout.activity_set_identity, R.string.实名认证);
    }

    @Override
    public void initData() {
        super.initData();
        // "0" pending and "1" verified only show the state; "2" refused and "3" may apply.
        String state = ((Data.Verify) getIntent().getSerializableExtra("verify")).verify;
        switch (state) {
            case "0":
                verifyState.setText(R.string.待审核);
                break;
            case "1":
                verifyState.setText(R.string.已认证);
                break;
            case "2":
                verifyState.setText(R.string.审核未通过);
                break;
            default:
                verifyState.setText(R.string.未认证);
        }
        applyLayout.setVisibility("0".equals(state) || "1".equals(state) ? View.GONE : View.VISIBLE);
    }

    @Override
    void onSubmit() {
        JsonObject json = new JsonObject();
        json.addProperty("name", text(realName));
        json.addProperty("id_number", text(idNumber));
        post("staff/verify/apply", json);
    }
}
