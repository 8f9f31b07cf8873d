/*
 * Runs the settings screen. initView binds the views and copies agreement addresses from an
 * observed view model into Api. initData fills the screen from saved preferences, the server's
 * account status and the audio system. One click handler serves every tappable view. The
 * work-status toggle drives reminders, vibration and the order-request event. The speech toggle
 * starts an engine check whose answer arrives in onActivityResult, and logout clears saved
 * credentials and opens the login screen. The Hawk keys "volume", "remind", "vibrator" and
 * "speech" and the Global flags carry these settings beyond this screen.
 */
package com.dorronor.shbstaff.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.ActivityCollector;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomLoadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.DownloadTTSDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The BindView fields stay null until ButterKnife.bind in initView runs, so any code that reads
 * them needs initView to have run first.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.remind)
    ToggleButton remind;
    @BindView(R.id.vibrator)
    ToggleButton vibrator;
    @BindView(R.id.warning_layout)
    RelativeLayout warningLayout;
    @BindView(R.id.check_update)
    RelativeLayout checkUpdate;
    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.setting_seekbar)
    SeekBar settingSeekbar;
    @BindView(R.id.volume_num)
    TextView volumeNum;
    /**
     * One params object is reused for every move of the volume label; its left margin slides the
     * label along with the seek bar position.
     */
    RelativeLayout.LayoutParams paramsStrength;
    DisplayMetrics displayMetrics;
    Data data;
    /**
     * Pixels per volume step, used to place the volume label; percentPerStep is the matching
     * percentage per step.
     */
    int stepWidth;
    int width;
    int percentPerStep;
    /**
     * Request code that ties the voice-data check started in checkTts to its answer in
     * onActivityResult.
     */
    private static final int CHECK_CODE = 1;
    @BindView(R.id.version)
    TextView version;
    ProgressDialog downloadDialog;
    @BindView(R.id.work_status)
    TextView workStatus;
    int streamMaxVolume;
    @BindView(R.id.speech)
    ToggleButton speech;
    /**
     * A new engine is made each time the speech toggle is switched on; it is shut down when
     * replaced and in onDestroy.
     */
    TextToSpeech tts;
    private static final String TAG = "SettingActivity";

    @BindView(R.id.what_speech)
    TextView whatSpeech;
    @BindView(R.id.r_protocol)
    RelativeLayout rProtocol;
    @BindView(R.id.r_yinsi)
    RelativeLayout rYinsi;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ViewModelProviders.of(this)
                .get(MyProtocolViewModel.class)
                .getContent()
                .observe(this, protocolData -> {
                    // A failure while reading the data, such as a null value from the view model,
                    // is only printed; Api fields not yet assigned keep their earlier values.
                    try {
                        Log.d(TAG, "initData: 数据发生变化了... "+protocolData.getPrivacy_protocol());
                        Api.privacy_protocol = protocolData.getPrivacy_protocol();
                        Api.privacy_policy = protocolData.getPrivacy_policy();
                        Api.protocol = protocolData.getProtocol();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        titleName.setText(R.string.设置);
        // Only started here; its callback runs later on the main thread, after the rest of
        // initData has finished.
        requestAccount();
        version.setText("V" + Utils.getVersion());
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);

        //设置语音说明 下面有下划线
        whatSpeech.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (Global.vibrator) {
            vibrator.setChecked(true);
        } else {
            vibrator.setChecked(false);
        }
        // remind still has its layout state (off) here; requestAccount's answer sets both again.
        if (!remind.isChecked()) {
            vibrator.setChecked(false);
        }

        if (Global.speech) {
            speech.setChecked(true);
        } else {
            speech.setChecked(false);
        }

        paramsStrength = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        displayMetrics = this.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The screen width, less a 51 dp allowance, is split evenly per volume step. With a 1080
        // px screen, 51 dp = 153 px and 15 steps, this gives (1080 - 153) / 15 = 61 px per step,
        // because integer division drops the remainder.
        stepWidth = (width - Utils.dipToPx(this, 51)) / streamMaxVolume;
        settingSeekbar.setMax(streamMaxVolume);
        // The saved volume defaults to half the maximum, 7 of 15 after integer division. The same
        // value is applied to the music stream, so the system volume matches the bar on entry.
        settingSeekbar.setProgress(Hawk.<Integer>get("volume", streamMaxVolume / 2));
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Hawk.<Integer>get("volume", streamMaxVolume / 2), 0);

        // Places the label at the current step, e.g. step 7 × 61 px = 427 px from the left.
        paramsStrength.leftMargin = settingSeekbar.getProgress() * stepWidth;
        volumeNum.setLayoutParams(paramsStrength);
        // Integer percent per step: 100 / 15 = 6, so step 14 reads 84%. The top step would give
        // 90%, so it is shown as a fixed 100% instead.
        percentPerStep = 100 / streamMaxVolume;
        if (settingSeekbar.getProgress() == settingSeekbar.getMax()) {
            volumeNum.setText("100%");
        } else {
            volumeNum.setText(settingSeekbar.getProgress() * percentPerStep + "%");
        }
        volumeNum.setLayoutParams(paramsStrength);
        // Attached after the first setProgress, so loading the saved value does not write it back.
        // Every later change, from the user or from code, saves the level and applies it to the
        // music stream with no system UI. It also moves the label.
        settingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Hawk.put("volume", progress);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                paramsStrength.leftMargin = progress * stepWidth;
                percentPerStep = 100 / streamMaxVolume;
                volumeNum.setLayoutParams(paramsStrength);
                if (progress == seekBar.getMax()) {
                    volumeNum.setText("100%");
                } else {
                    volumeNum.setText(progress * percentPerStep + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows the loading dialog and asks the server for the account. When error is "0", it sets the
     * work-status toggle, the status label and, while working, the vibration toggle from the
     * status field, where "1" means working.
     */
    private void requestAccount() {
        CustomLoadingIndicatorDialog.showProgressDialog(SettingActivity.this);
        HttpUtils.requestData("staff/account/index", "")
                .enqueue(new retrofit2.Callback<StaffResponse>() {
                    @Override
                    public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                        try {
                            // A null body, as Retrofit gives for a non-success HTTP status, throws
                            // here. The catch then shows a message and records the exception
                            // through Utils.saveCrashInfo2File.
                            StaffResponse accountResponse = response.body();
                            if (accountResponse.error.equals("0")) {
                                data = accountResponse.data;
                                if (data.status.equals("1")) {
                                    remind.setChecked(true);
                                    // Vibration is restored from the saved flag only in the
                                    // working branch; in the resting branch the vibration toggle
                                    // keeps what initData set.
                                    vibrator.setChecked(Global.vibrator);
                                    workStatus.setText(R.string.工作);
                                } else {
                                    remind.setChecked(false);
                                    workStatus.setText(R.string.休息);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                            Utils.saveCrashInfo2File(e);
                        } finally {
                            // The loading dialog is dismissed on every outcome of onResponse, and
                            // in onFailure as well.
                            CustomLoadingIndicatorDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffResponse> call, Throwable t) {
                        CustomLoadingIndicatorDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //检查语音资源
        if (requestCode == CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                //出错处理
                int result = tts.setLanguage(Locale.CHINA);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    if (isTTSApp()) {
                        startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                        Toast.makeText(this, R.string.文字转语音, Toast.LENGTH_LONG).show();
                    } else {
                        new DownloadTTSDialog(this).show();
                    }
                    speech.setChecked(false);
                } else {
                    speech.setChecked(true);
                    Global.speech = true;
                    Hawk.put("speech", true);
                }
            } else {
                speech.setChecked(false);
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    @Override
    @OnClick({R.id.what_speech, R.id.title_back, R.id.remind, R.id.r_protocol, R.id.r_yinsi, R.id.vibrator, R.id.warning_layout, R.id.check_update, R.id.exit_login, R.id.speech})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.what_speech:
                intent = new Intent(SettingActivity.this, WhatSpeechActivity.class);
                intent.putExtra("url", "http://help.example/wap/news/help-596.html");
                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.r_protocol:
                intent.setClass(SettingActivity.this, WhatSpeechActivity.class);
                // Api.protocol and Api.privacy_policy are filled by the view model observer in
                // initView; until it has delivered data they keep whatever Api held before.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.r_yinsi:
                intent.setClass(SettingActivity.this, WhatSpeechActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
            case R.id.remind:
                // A toggle has already flipped when its click arrives, so isChecked gives the new
                // state.
                if (remind.isChecked()) {
                    Hawk.put("remind", true);
                    workStatus.setText(R.string.工作);
                    //启动请求订单
                    EventBus.getDefault().post(true, "request_new_order");
                    requestWorkStatus("staff/account/set_status", 1);
                } else {
                    Hawk.put("remind", false);
                    workStatus.setText(R.string.休息);
                    // Turning reminders off also turns vibration off and saves that, also when the
                    // toggle shows off while the saved flag is still on.
                    if (vibrator.isChecked() || Global.vibrator){
                        vibrator.setChecked(false);
                        Hawk.put("vibrator", false);
                        Global.vibrator = false;
                    }
                    //停掉请求订单
                    EventBus.getDefault().post(false, "request_new_order");
                    requestWorkStatus("staff/account/set_status", 0);
                }
                break;
            case R.id.vibrator:
                // Vibration may only change while reminders are on. Otherwise the toggle is forced
                // back off, the global flag is cleared and a snackbar explains why.
                if (remind.isChecked()) {
                    if (vibrator.isChecked()) {
                        Hawk.put("vibrator", true);
                        Global.vibrator = true;
                    } else {
                        Hawk.put("vibrator", false);
                        Global.vibrator = false;
                    }
                } else {
                    vibrator.setChecked(false);
                    Global.vibrator = false;
                    SnackUtils.show(remind, getString(R.string.都不提醒了为什么还要振动呢), null);
                }

                break;
            case R.id.check_update:
                MainActivity.instance.checkUpdate(this, true);
                break;
            case R.id.exit_login:
                requestLoginOut();
                break;
            case R.id.speech:
                if (speech.isChecked()) {
                    // only the newest engine is used; an earlier one is released
                    if (tts != null) {
                        tts.shutdown();
                    }
                    // Engine start-up is asynchronous; only a successful init goes on to the
                    // voice-data check.
                    tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                checkTts();
                            }
                        }
                    });
                } else {
                    // Switching off needs no engine. It clears the flag and the saved setting at
                    // once, and any existing engine keeps running until it is replaced or
                    // onDestroy runs.
                    Global.speech = false;
                    Hawk.put("speech", false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Tells the server about the logout, then logs out locally whether the call succeeds or fails.
     * On failure a network message is shown as well.
     */
    private void requestLoginOut() {
        CustomLoadingIndicatorDialog.showProgressDialog(SettingActivity.this);
        HttpUtils.httpRequest("staff/entry/logout", "", new HttpRequestCallback() {


            @Override
            public void onSuccess(StaffResponse result) {
                try {
                    loginOut();
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomLoadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                CustomLoadingIndicatorDialog.dismiss();
                loginOut();
                SnackUtils.show(exitLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    private void loginOut() {
        // Closes every tracked activity, clears the saved user, tokens and registration id, and
        // stops push delivery and order requests. It then empties the in-memory token and opens
        // the login screen.
        Intent intent = new Intent(this, NewLoginActivity.class);
        ActivityCollector.finishAll();
        Hawk.put("user", null);
        Hawk.put("token", null);
        Hawk.put("upload_token", null);
        Hawk.put("register_id", null);
        JPushInterface.stopPush(getApplicationContext());
        //停掉请求订单
        EventBus.getDefault().post(false, "request_new_order");
        Api.TOKEN = "";
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.shutdown();
        }
    }

    /**
     * Sends {"status": status}, where 1 means working and 0 means resting. A network failure shows
     * a message.
     */
    private void requestWorkStatus(String url, final int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData(url, object.toString())
                .enqueue(new retrofit2.Callback<StaffResponse>() {
                    @Override
                    public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {

                        try {
                            // On success only a snackbar is shown, anchored on the logout view and
                            // naming the new state; a non-"0" error shows nothing.
                            StaffResponse statusResponse = response.body();
                            if (statusResponse.error.equals("0")) {
                                if (status == 1) {
                                    SnackUtils.show(exitLogin, getString(R.string.开始工作), null);
                                } else {
                                    SnackUtils.show(exitLogin, getString(R.string.休息中), null);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                            Utils.saveCrashInfo2File(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffResponse> call, Throwable t) {
                        SnackUtils.show(exitLogin, getString(R.string.网络出了点小问题), null);
                    }
                });
    }


    public void checkTts() {
        //全局的 用来检测语音出错用
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, CHECK_CODE);
    }

    public boolean isTTSApp() {
        // Scans the installed packages for either of two specific speech-engine package names,
        // compared without case, and stops at the first match. It returns false when neither is
        // found.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.iflytek.speechcloud") || packageInfo.packageName.equalsIgnoreCase("com.google.android.tts")) {
                return true;
            }
        }
        return false;
    }

}
