/*
 * Fills the profile screen from intent extras and hands a mobile change back to the caller.
 * BaseActivity's order means initView has bound the fields before initData writes to them. onClick
 * serves both bound targets. onActivityResult copies a returned number into the row and records
 * RESULT_OK, which the caller receives when this screen finishes.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.widget.GlideCircleTransform;

/**
 * Personal data: the face, name and mobile the profile gives. The mobile row changes the number
 * through UpdateMobileActivity; a change shows here and goes back to the profile as RESULT_OK.
 */
public class BaseDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_data);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        titleName.setText(R.string.个人资料);
        String face = getIntent().getStringExtra("face");
        // With an empty or missing face URL the head view keeps the image from the layout.
        if (!TextUtils.isEmpty(face)) {
            Glide.with(this).load(face).transform(new GlideCircleTransform(this)).into(head);
        }
        // A missing extra gives null, which the TextView shows as empty.
        userName.setText(getIntent().getStringExtra("name"));
        userPhone.setText(getIntent().getStringExtra("mobile"));
    }

    @OnClick({R.id.title_back, R.id.mobile_layout})
    @Override
    public void onClick(View v) {
        // Only the back arrow and the mobile row are bound, so any other id is the mobile row.
        if (v.getId() == R.id.title_back) {
            finish();
        } else {
            Intent intent = new Intent(this, UpdateMobileActivity.class);
            // Passes the number shown now, so a second edit starts from the number returned by the
            // first.
            intent.putExtra("mobile", userPhone.getText().toString());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any RESULT_OK whose "type" is "phone" is applied, and a
        // null type fails the equals test.
        if (resultCode == RESULT_OK && "phone".equals(data.getStringExtra("type"))) {
            userPhone.setText(data.getStringExtra("value"));
            // The result only reaches the caller when this screen finishes, for example through
            // the back arrow.
            setResult(RESULT_OK);
        }
    }
}
