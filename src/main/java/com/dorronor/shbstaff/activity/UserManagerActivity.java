/*
 * Shows and edits a staff member's profile: header, sex, identity and bank status, group, and
 * links to password and intro screens. initView inflates the layout, binds views and registers for
 * EventBus; initData touches those views, so it needs them bound. It shows the group from the
 * profile cached under "user" and starts a fetch from staff/account/index. A successful fetch
 * replaces data, re-caches it and redraws the rows through initAccount. The fetch repeats after an
 * edit screen returns RESULT_OK for request code 1 and on a true "user_changed" event; sex changes
 * in place through a popup that posts to staff/account/sex.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.GlideCircleTransform;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

public class UserManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head)
    ImageView head;
    /**
     * Profile read from the Hawk cache at start; it feeds the group line and is the first value of
     * data.
     */
    Data userData;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.identity_status)
    TextView identityStatus;
    @BindView(R.id.bank_status)
    TextView bankStatus;
    @BindView(R.id.progress_wheel)
    LinearLayout progress;
    @BindView(R.id.tv_groupInfo)
    TextView tvGroupInfo;
    /**
     * Current profile: starts as the cached copy and is replaced by each successful
     * requestUserData. onClick builds its extras from it.
     */
    Data data;
    /**
     * Most recent sex popup; each showChooseSex call replaces it.
     */
    PopupWindow chooseSexPop;
    @BindView(R.id.update_pwd)
    LinearLayout updatePwd;
    @BindView(R.id.set_bank)
    LinearLayout setBank;
    @BindView(R.id.set_identity)
    LinearLayout setIdentity;
    @BindView(R.id.set_sex)
    LinearLayout setSex;
    @BindView(R.id.user_title_layout)
    RelativeLayout userTitleLayout;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    public void initData() {
        super.initData();

        // The fetch is only enqueued here. Its callback fills the status, name, phone, avatar and
        // sex views later, and nothing else sets them.
        requestUserData();
        userData = Hawk.get("user");
        // The rows read data; until the request succeeds they use this cached profile.
        data = userData;
        // Needs a cached profile with a group; an empty group_name shows the no-station text after
        // the prefix. The line is set only here, so a later fetch does not change it.
        tvGroupInfo.setText(getString(R.string.所属配送站m) + (TextUtils.isEmpty(userData.group.group_name) ? getString(R.string.暂无所属配送站) : userData.group.group_name));
        titleName.setText(R.string.资料管理);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_manager);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; while registered, changed receives "user_changed"
        // events.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.user_title_layout, R.id.set_sex, R.id.set_identity, R.id.set_bank, R.id.update_pwd, R.id.title_back,R.id.update_intro})
    @Override
    public void onClick(View v) {
        // Every screen opened here uses request code 1, which onActivityResult treats as a
        // possible edit. The extras read data: the cached profile until requestUserData succeeds.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.user_title_layout:
                intent.setClass(this, BaseDataActivity.class);
                intent.putExtra("face", data.face);
                intent.putExtra("name", data.name);
                intent.putExtra("mobile", data.mobile);
                intent.putExtra("verify",data.verify);
                startActivityForResult(intent, 1);
                break;
            case R.id.set_sex:
                // Sex is edited in a popup on this screen rather than in another activity.
                showChooseSex();
                break;
            case R.id.set_identity:
                intent.setClass(this, SetIdentityActivity.class);
                intent.putExtra("verify",data.verify);
                startActivityForResult(intent, 1);
                break;
            case R.id.set_bank:
                intent.setClass(this, SetBankActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.update_pwd:
                intent.setClass(this, UpdatePasswordActivity.class);
                intent.putExtra("phone", data.mobile);
                startActivityForResult(intent, 1);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.update_intro:
                intent.setClass(this, UpdateIntroActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts as a saved edit; a cancel shows nothing and
        // keeps the current rows.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // setSex is the anchor view for every snackbar on this screen.
                SnackUtils.show(setSex, getString(R.string.修改成功), null);
                requestUserData();
            }
        }

    }

    /**
     * Builds a new popup on each call, so chooseSexPop always points at the latest one, which
     * dismiss can close.
     */
    private void showChooseSex() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.user_manager_pop, null);
        // The popup root covers the whole window; true makes the popup focusable.
        chooseSexPop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        chooseSexPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
        chooseSexPop.showAtLocation(popupView, Gravity.BOTTOM, 0, 20);
        // Touches that land on the full-window root itself, not on a child that handles them,
        // close the popup. Returning false leaves the event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        TextView man = popupView.findViewById(R.id.man);
        TextView woman = popupView.findViewById(R.id.woman);
        man.setText(R.string.男);
        woman.setText(R.string.女);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 stands for male and 2 for female, the codes initAccount reads back from
                // data.sex. The popup closes without waiting for the reply.
                requestUpdateSex(1);
                dismiss();
            }
        });

        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpdateSex(2);
                dismiss();
            }
        });
    }

    private void dismiss() {
        // The check lets the touch handler and both buttons call this whether or not a popup
        // exists or is still shown.
        if (null != chooseSexPop && chooseSexPop.isShowing()) {
            chooseSexPop.dismiss();
        }
    }

    private void requestUpdateSex(final int sex) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is a JSON object such as {"sex":2}.
            jsonObject.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<StaffResponse> call = HttpUtils.requestData("staff/account/sex", jsonObject.toString());
        call.enqueue(new retrofit2.Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse body = response.body();
                    // error "0" marks success. Only the label changes; data.sex keeps its old
                    // value until the next requestUserData.
                    if (body.error.equals("0")) {
                        if (sex == 1) {
                            UserManagerActivity.this.sex.setText(R.string.男);
                        } else {
                            UserManagerActivity.this.sex.setText(R.string.女);
                        }
                        SnackUtils.show(setSex, getString(R.string.修改成功), null);
                    } else {
                        SnackUtils.show(setSex, body.message, null);
                    }
                } catch (Exception e) {
                    // A null body, as Retrofit returns for a non-2xx response, throws above and
                    // ends here with a toast and a saved crash log.
                    ToastUtil.show(getApplicationContext(),getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                SnackUtils.show(setSex, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    private void requestUserData() {
        // The index request sends an empty body.
        Call<StaffResponse> call = HttpUtils.requestData("staff/account/index", "");
        call.enqueue(new retrofit2.Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse body = response.body();
                    if (body.error.equals("0")) {
                        data = body.data;
                        // Saving under "user" means initData on a later visit starts from this
                        // copy.
                        Hawk.put("user", data);
                        Global.intro = data.intro;
                        // The progress view is hidden only on success, so it stays visible after a
                        // failure or an error code.
                        progress.setVisibility(View.GONE);
                        // verify codes map as 3 or 2 to not verified, 1 to verified and 0 to
                        // pending; any other value leaves the text as it was.
                        if (data.verify.verify.equals("3")||data.verify.verify.equals("2")) {
                            identityStatus.setText(R.string.未认证);
                        } else if (data.verify.verify.equals("1")) {
                            identityStatus.setText(R.string.已认证);
                        } else if (data.verify.verify.equals("0")) {
                            identityStatus.setText(R.string.待审核);
                        }
                        // The bank row counts as verified when account_name is non-empty.
                        if (TextUtils.isEmpty(data.account_info.account_name)) {
                            bankStatus.setText(R.string.未认证);
                        } else {
                            bankStatus.setText(R.string.已认证);
                        }
                        // initAccount runs last, once data holds the new profile.
                        initAccount();
                    } else {
                        SnackUtils.show(setSex, body.message, null);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(),getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                SnackUtils.show(setSex, getString(R.string.网络出了点小问题), null);
                Log.d("112233", t.toString());
            }
        });
    }

    private void initAccount() {
        if (null != data) {
            // A face that is null, empty or a single space falls back to the bundled default
            // picture, rounded to match the circular Glide transform used for real avatars.
            if (!TextUtils.isEmpty(data.face) && !TextUtils.equals(data.face, " ")) {
                Glide.with(this)
                        .load(data.face + "")
                        .transform(new GlideCircleTransform(this))
                        .into(head);
            } else {
                head.setImageBitmap(Utils.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.order_default_pic)));
            }

            userPhone.setText(data.mobile);
            userName.setText(data.name);
            Global.from = data.from;
            // "1" and "2" match the codes sent by requestUpdateSex; any other value shows as not
            // set.
            if (data.sex.equals("1")) {
                sex.setText(R.string.男);
            } else if (data.sex.equals("2")) {
                sex.setText(R.string.女);
            } else {
                sex.setText(R.string.未设置);
            }
        }
    }

    /**
     * Runs for an EventBus post tagged "user_changed"; false is ignored and true triggers a fresh
     * fetch.
     */
    @Subscriber(tag = "user_changed")
    private void changed(boolean changed){
        if(changed){
            requestUserData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed screen gets no further events.
        EventBus.getDefault().unregister(this);
    }
}
