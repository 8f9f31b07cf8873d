/*
 * Runs the staff registration screen: it collects a name, phone, SMS code, password and city, then
 * posts them as a JSON body to the entry endpoint. initData wires the skill grid, the phone
 * watcher and the click listeners. onClick then drives four flows: loading cities or communities
 * into option pickers on the first tap, requesting an SMS code, and submitting after isOk
 * validates the inputs. The SMS flow can detour through an image-code popup via mHandler, and a
 * successful send starts a one-second countdown that shares the time field with the phone watcher.
 * The picker listeners set city_id and community_id, which isOk and requestRegister then read.
 */
package com.dorronor.shbstaff.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.adapter.SkillItemAdapter;
import com.dorronor.shbstaff.listener.HttpRequestCityCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.CityResponse;
import com.dorronor.shbstaff.model.DataCity;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.RegisterCommunityMode;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomLoadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ImageCodeUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.GridViewForScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler message code for the community response. It must differ from 1, which mHandler uses
     * for the image-code popup.
     */
    private static final int REQUEST_COMMUNITY = 1000;
    /**
     * Log tag used for the community reply and for registration failures.
     */
    private static final String TAG = "jyw";
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.register_user_name)
    EditText userNameEt;
    @BindView(R.id.register_user_phone)
    EditText userPhoneEt;
    @BindView(R.id.verification)
    TextView verificationTv;
    @BindView(R.id.login_user_code)
    EditText userCodeEt;
    @BindView(R.id.login_user_pwd)
    EditText userPwdEt;
    @BindView(R.id.login_user_again_pwd)
    EditText userAgainPwdEt;
    @BindView(R.id.choose_skill)
    TextView chooseSkill;
    @BindView(R.id.skill_grid)
    GridViewForScrollView skillGv;
    @BindView(R.id.skill)
    LinearLayout skill;
    @BindView(R.id.check)
    CheckBox checkCb;
    @BindView(R.id.agreement)
    TextView agreementTv;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.tv_chooseCity)
    TextView tvChooseCity;
    @BindView(R.id.tv_chooseCommunity)
    TextView tvChooseCommunity;

    /**
     * Told which grid position changed through setPosition, on each tap that alters the selection.
     */
    SkillItemAdapter skillAdapter;
    /**
     * Grid rows looked up by the position of a tap; each row supplies a cate_id and a title.
     */
    List<Items> skillData = new ArrayList<>();
    /**
     * selectedSkill and selectedSkillTitle are kept in step: one cate_id and its title per chosen
     * skill.
     */
    List<String> selectedSkill = new ArrayList<>();
    List<String> selectedSkillTitle = new ArrayList<>();
    /**
     * Both pickers are created once in initData; each successful load replaces their rows and
     * their listener.
     */
    private OptionsPickerView pvCityOptions, pvCommunityOptions;
    /**
     * Province names, and at the same index that province's city names, as fed to pvCityOptions.
     */
    private ArrayList<String> provinceItems;
    private ArrayList<ArrayList<String>> cityItems;
    /**
     * City names, and at the same index that city's business names, as fed to pvCommunityOptions.
     */
    private ArrayList<String> communityCityItems;
    private ArrayList<ArrayList<String>> communityItems;

    @Override
    public void initView() {
        // The layout must be set before binding, because the binder requires every bound id to
        // exist in it.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

    }

    /**
     * Taken from the launching intent; it is -1 when the intent has no "type" extra.
     */
    int type;
    /**
     * Only the picker listeners set these two. isOk requires city_id but not community_id, and
     * requestRegister sends both.
     */
    private String city_id;
    private String community_id;

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", -1);
        titleName.setText(R.string.申请入驻);
        titleBack.setOnClickListener(this);
        skillAdapter = new SkillItemAdapter(this);

        //城市列表
        pvCityOptions = new OptionsPickerView(this);

        // Both pickers start empty; their rows are filled only after their first successful fetch.
        pvCommunityOptions = new OptionsPickerView(this);
        pvCityOptions.setCancelable(true);
        pvCommunityOptions.setCancelable(true);

        agreementTv.setText(R.string.江湖维修师傅入驻协议);

        // Sent as the "from" field of the registration body.
        from = "paotui";
        skillGv.setAdapter(skillAdapter);
        skillGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped skill. A cate_id that is already chosen is removed together
                // with its title; otherwise it is added, unless eight are already chosen. Example:
                // with eight skills chosen, tapping a ninth shows a snackbar and returns before
                // setPosition, so the grid does not change.
                String cate_id = skillData.get(position).cate_id;
                String title = skillData.get(position).title;
                if (selectedSkill.contains(cate_id)) {
                    selectedSkill.remove(cate_id);
                    selectedSkillTitle.remove(title);
                } else {
                    if (selectedSkill.size() == 8) {
                        SnackUtils.show(registerBtn, getString(R.string.最多只能选择八个技能), null);
                        return;
                    }
                    selectedSkill.add(cate_id);
                    selectedSkillTitle.add(title);
                }
                // Reached only when the selection actually changed.
                skillAdapter.setPosition(position);
            }
        });

        userPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the code button only for exactly 11 characters while no countdown is
                // running; time is 60 only between countdowns. Example: typing the 11th digit
                // while time is 42 keeps the button disabled, and the timer's reset checks the
                // length again later.
                if (s.toString().length() == 11 && time == 60) {
                    verificationTv.setEnabled(true);
                    verificationTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.verify_ok_bg));
                } else {
                    verificationTv.setEnabled(false);
                    verificationTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.verify_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        verificationTv.setOnClickListener(this);
        tvChooseCity.setOnClickListener(this);
        tvChooseCommunity.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

    }
    /**
     * Created on the thread that builds the activity, so messages sent from network threads are
     * handled on the UI thread. A message with what 1 opens the image-code popup;
     * REQUEST_COMMUNITY carries the raw community body in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    showImageCodePopup();
                    break;
                case REQUEST_COMMUNITY:
                    dealShowCommunity((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * isOk fills these from the trimmed inputs, and the register click reads them right after the
     * check passes.
     */
    String userName, code, userPwd, userPhone;
    String from = "";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_chooseCity:
                // Loaded city data is reused. Only a missing or empty list triggers a fetch, and a
                // successful fetch opens the picker itself.
                if (data!=null&&data.size()>0){
                    pvCityOptions.show();
                }else {
                    requestCity();
                }
                break;
            case R.id.tv_chooseCommunity:
                // dataCommunity stays null until a reply parses, so a failed fetch is retried on
                // the next tap.
                if (dataCommunity!=null&&dataCommunity.size()>0){
                    pvCommunityOptions.show();
                }else {
                    requestCommunity();
                }
                break;
            case R.id.verification:
                // A null image code leaves img_code out of the body, so this first request carries
                // only the trimmed phone number.
                SnackUtils.show(verificationTv, getString(R.string.正在获取验证码), verificationTv);
                requestSendSms(userPhoneEt.getText().toString().trim(), null);
                break;
            case R.id.register_btn:
                // isOk sets userName, userPhone, code and userPwd while it checks, which is why
                // they can be passed straight on. The null options value is dropped by
                // JSONObject.put, so the body has no options key.
                if (isOk()) {
                    //申请入驻
                    requestRegister(userName, userPhone, code, userPwd, null);
                }
                break;

        }
    }

    /**
     * Provinces from the last successful city reply, indexed by the picker's first column.
     */
    List<DataCity> data;

    /**
     * Posts an empty JSON object. It fills provinceItems with provinces and cityItems with
     * each province's cities, both index-aligned with data, and opens the picker once loaded.
     */
    private void requestCity() {
        // The body is an empty JSON object, "{}".
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        // The loading dialog is dismissed on success, on an error code and on failure.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpCityRequest("staff/data/city", json, new HttpRequestCityCallback() {
            @Override
            public void onSuccess(CityResponse response) {
                String error = response.error;
                // Only "0" counts as success; any other code shows the server's message instead.
                if (error.equals("0")) {
                    //成功获取城市信息
                    provinceItems = new ArrayList<>();
                    cityItems = new ArrayList<>();
                    data = response.data;
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            //省
                            provinceItems.add(data.get(i).province_name);
                            ArrayList<String> city = new ArrayList<>();
                            //市
                            List<DataCity.ChildrenEntity> children = data.get(i).children;
                            if (children != null && children.size() > 0) {
                                for (int x = 0; x < children.size(); x++) {
                                    city.add(children.get(x).city_name);
                                }
                            } else {
                                // A province with no cities still gets one empty row, so
                                // cityItems keeps one list per province and picker indexes
                                // match data. Picking that row changes nothing, because the
                                // listener requires children.
                                city.add("");
                            }
                            cityItems.add(city);
                        }
                    }
                    if (data != null && data.size() > 0) {
                        // The trailing true links the two columns, so the second column lists the
                        // entries at the first column's index. This is why cityItems must hold
                        // exactly one list per province.
                        pvCityOptions.setPicker(provinceItems, cityItems, true);
                        pvCityOptions.setCyclic(false);
                    }
                    // The listener reads data rather than provinceItems, so it always sees the
                    // list from the latest fetch.
                    pvCityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            if (data != null && data.size() > 0) {
                                if (data.get(options1).children != null && data.get(options1).children.size() > 0) {
                                    // options1 picks the province and option2 the city within it.
                                    // Example: choosing the second city of the first province
                                    // takes city_id from data[0].children[1], copies it to
                                    // Api.CITY_ID and shows "province-city".
                                    city_id = data.get(options1).children.get(option2).city_id;
                                    Api.CITY_ID = city_id;
                                    tvChooseCity.setText(data.get(options1).province_name + "-" + data.get(options1).children.get(option2).city_name);
                                }
                            }
                        }
                    });
                    pvCityOptions.show();
                    CustomLoadingIndicatorDialog.dismiss();
                } else {
                    CustomLoadingIndicatorDialog.dismiss();
                    ToastUtil.show(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onSuccess(RegisterCommunityMode response) {

            }

            @Override
            public void onFailure(int code, String msg) {
                CustomLoadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * Null until a community reply parses; an empty list also triggers a fetch on the next tap.
     */
    List<RegisterCommunityMode.DataBean> dataCommunity;
    /**
     * The reply to this request comes back through requestHttp as a REQUEST_COMMUNITY message,
     * which mHandler passes to dealShowCommunity.
     */
    private void requestCommunity(){
        requestHttp("staff/data/cb");
    }

    /**
     * Runs on the UI thread via mHandler. Only a successful, non-empty list builds and shows the
     * picker. Otherwise dataCommunity stays empty, so the next tap fetches again.
     */
    private void dealShowCommunity(String json){
        RegisterCommunityMode communityMode;
        try {
            communityMode = dealCommunityJson(json);
        } catch (Exception e) {
            // an error page, a body that is not an object, or an item without a listed field
            ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
            Utils.saveCrashInfo2File(e);
            return;
        }
        // getError() cannot be null here, because dealCommunityJson reads "error" with
        // getAsString, which throws rather than returning null.
        if (communityMode.getError().equals("0")){
            //成功获取小区
            communityCityItems = new ArrayList<>();
            communityItems = new ArrayList<>();
            // dealCommunityJson always sets a non-null list, though it may be empty. An empty list
            // builds no picker and leaves the loading dialog as it is.
            dataCommunity = communityMode.getData();
            if (dataCommunity!=null&&dataCommunity.size()>0){
                //获取到小区数据
                for (RegisterCommunityMode.DataBean item :
                        dataCommunity) {
                    ArrayList<String> business = new ArrayList<>();
                    String city_name = item.getCity_name();
                    if (!TextUtils.isEmpty(city_name)){
                        communityCityItems.add(city_name);
                    } else {
                        // an empty row keeps communityCityItems index-aligned with dataCommunity
                        communityCityItems.add("");
                    }
                    List<RegisterCommunityMode.DataBean.BusinessBean> businessBeanList = item.getBusiness();
                    if (businessBeanList!=null&&businessBeanList.size()>0){
                        for (int i = 0; i < businessBeanList.size(); i++) {
                            business.add(businessBeanList.get(i).getBusiness_name());
                        }
                    }
                    // Every city adds a list, even an empty one, so communityItems stays
                    // index-aligned with dataCommunity, which the listener indexes with options1.
                    communityItems.add(business);
                }
                // With linked columns, the second column shows communityItems at the selected
                // city's index.
                pvCommunityOptions.setPicker(communityCityItems,communityItems,true);
                pvCommunityOptions.setCyclic(false);
                pvCommunityOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Example: options1 1 and option2 0 select the second city and its first
                        // business. A city with no businesses clears community_id and shows the
                        // city name followed by a bare colon. city_id is taken from the city on
                        // every pick.
                        String business_name = "";
                        if (dataCommunity!=null&&dataCommunity.size()>0){
                            RegisterCommunityMode.DataBean dataBean = dataCommunity.get(options1);
                            String city_name = dataBean.getCity_name();
                            city_id = dataBean.getCity_id();
                            List<RegisterCommunityMode.DataBean.BusinessBean> businessBeans = dataBean.getBusiness();
                            if (businessBeans!=null&&businessBeans.size()>0){
                                RegisterCommunityMode.DataBean.BusinessBean businessBean = businessBeans.get(option2);
                                business_name = businessBean.getBusiness_name();
                                community_id = businessBean.getBusiness_id();
                            }else {
                                community_id = "";
                            }
                            tvChooseCommunity.setText(city_name + ":" + business_name);
                        }else {
                            city_id ="";
                        }
                    }
                });
                pvCommunityOptions.show();
                CustomLoadingIndicatorDialog.dismiss();
            }

        }else {
            //请求数据失败
            CustomLoadingIndicatorDialog.dismiss();
            ToastUtil.show(this,communityMode.getMessage());
        }
    }

    /**
     * Parses the community reply by hand with Gson. "error", "message", "business" and every
     * listed item field must be present, or get() returns null and getAsString throws (the caller
     * catches it and shows a message). Business fields are optional and default to "". A non-"0"
     * error yields an empty data list.
     */
    private RegisterCommunityMode dealCommunityJson(String response){
        RegisterCommunityMode communityMode = new RegisterCommunityMode();
        List<RegisterCommunityMode.DataBean> data = new ArrayList<>();
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonObject rootObj = (JsonObject) parser.parse(response);  //创建JsonObject对象
        String error = rootObj.get("error").getAsString();
        String message = rootObj.get("message").getAsString();
        if(!error.equals("0")) {
            //值为0时才为正常数据 否则为接口返回的错误信息
            ToastUtil.show(RegisterActivity.this, message);
        }else {
            // getAsJsonArray returns null when "data" is absent or is not an array; the size()
            // call then throws, and the caller catches it.
            JsonArray dataArray = rootObj.getAsJsonArray("data");  //得到为data的json数组
            for (int i = 0; i < dataArray.size(); i++) {
                JsonElement jsonElement = dataArray.get(i);
                RegisterCommunityMode.DataBean item = new RegisterCommunityMode.DataBean();
                JsonObject itemObj = jsonElement.getAsJsonObject();
                item.setCity_id(itemObj.get("city_id").getAsString());
                item.setProvince_id(itemObj.get("province_id").getAsString());
                item.setCity_name(itemObj.get("city_name").getAsString());
                item.setTheme_id(itemObj.get("theme_id").getAsString());
                item.setPhone(itemObj.get("phone").getAsString());
                item.setCity_code(itemObj.get("city_code").getAsString());
                item.setMobile(itemObj.get("mobile").getAsString());
                item.setMail(itemObj.get("mail").getAsString());
                item.setKfqq(itemObj.get("kfqq").getAsString());
                item.setOrderby(itemObj.get("orderby").getAsString());
                item.setAudit(itemObj.get("audit").getAsString());
                item.setDateline(itemObj.get("dateline").getAsString());
                item.setAdcode(itemObj.get("adcode").getAsString());
                item.setProvince_name(itemObj.get("province_name").getAsString());
                item.setPy(itemObj.get("py").getAsString());
                // A business array must be present. An empty one skips setBusiness, and
                // dealShowCommunity treats that city as having no businesses.
                JsonArray businessOrderArray = itemObj.get("business").getAsJsonArray();
                    if (businessOrderArray.size()>0){
                        List<RegisterCommunityMode.DataBean.BusinessBean> businessBeans = new ArrayList<>();
                        for (int x = 0; x < businessOrderArray.size(); x++) {
                            JsonElement businessJsonEle = businessOrderArray.get(x);
                            JsonObject businessJsonObj = businessJsonEle.getAsJsonObject();
                            RegisterCommunityMode.DataBean.BusinessBean businessBean = new RegisterCommunityMode.DataBean.BusinessBean();
                            JsonElement businessIdObj = businessJsonObj.get("business_id");
                            businessBean.setBusiness_id(businessIdObj == null ? "" : businessIdObj.getAsString());
                            JsonElement cityIdObj = businessJsonObj.get("city_id");
                            businessBean.setCity_id(cityIdObj == null ? "" : cityIdObj.getAsString());
                            JsonElement businessNameObj = businessJsonObj.get("business_name");
                            businessBean.setBusiness_name(businessNameObj == null ? "" : businessNameObj.getAsString());
                            JsonElement orderbyObj = businessJsonObj.get("orderby");
                            businessBean.setOrderby(orderbyObj == null ? "" : orderbyObj.getAsString());
                            JsonElement datelineObj = businessJsonObj.get("dateline");
                            businessBean.setDateline(datelineObj == null ? "" : datelineObj.getAsString());
                            businessBeans.add(businessBean);
                        }
                        item.setBusiness(businessBeans);
                    }
                data.add(item);
            }
        }
        // These are set on both paths, so an error reply returns an empty data list together with
        // its code and message.
        communityMode.setData(data);
        communityMode.setError(error);
        communityMode.setMessage(message);
        return communityMode;
    }


    /**
     * Builds a new client per call and sends a bodiless GET. enqueue already runs off the main
     * thread. A reply reaches the UI only through mHandler, a failure as a message, and the return
     * value is always null.
     */
    public String requestHttp(final String api){
        final OkHttpClient client = new OkHttpClient();
        new Thread(){
            @Override
            public void run() {
                super.run();
                // The api name is appended unencoded as the API query value. For example,
                // staff/data/cb gives BASE_URL + "api.php?API=staff/data/cb".
                final Request request = new Request.Builder()
                        .url(Api.BASE_URL + "api.php?API=" + api)//请求的url
                        .build();
                //创建/Call
                Call call = client.newCall(request);
                //加入队列 异步操作
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //请求失败执行的方法
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(RegisterActivity.this, R.string.网络出了点小问题);
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //获得返回体
                        final String s = response.body().string();
                        Log.d(TAG, "onResponse: 请求地址：=="+ request.url());
                        Log.d(TAG, "onResponse: 返回成功==="+s);
                        // A non-2xx reply also arrives here, and its body goes to
                        // dealShowCommunity like any other.
                        Message message = Message.obtain();
                        message.what =REQUEST_COMMUNITY;
                        message.obj=s;
                        mHandler.sendMessage(message);
                    }
                });
            }
        }.start();
        return null;
    }

    /**
     * Ticks every second starting at once. The display decrements time, and when it reaches 0 the
     * label and time (back to 60) are restored, and the button for an 11-digit number. While it
     * runs, time stays below 60, which keeps the phone watcher from enabling the button.
     */
    private void startTimerTask() {
        verificationTv.setEnabled(false);
        verificationTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.verify_bg));
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label shows time and then decrements it, so the first label reads
                        // 60s. The decrement runs on the UI thread, while the check below runs on
                        // the timer thread.
                        verificationTv.setText(time-- + "s");
                    }
                });
                // Example: after the tick that shows 1s, time is 0, so a later check queues the
                // reset; until then each tick only updates the label.
                if (time <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            verificationTv.setText(R.string.再次获取);
                            time = 60;
                            // only for a number that the text watcher would accept
                            boolean valid = userPhoneEt.getText().toString().length() == 11;
                            verificationTv.setEnabled(valid);
                            verificationTv.setBackgroundDrawable(getResources().getDrawable(valid ? R.drawable.verify_ok_bg : R.drawable.verify_bg));
                        }
                    });
                    // Stops the timer and its thread only after the reset has been queued to the UI thread.
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Builds the entry body from the arguments plus from, city_id and community_id. JSONObject.put
     * drops a key whose value is null, so a null community_id or option leaves that key out.
     */
    private void requestRegister(String uname, String mobile, String sms_code, String passwd, JSONArray option) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uname", uname);
            jsonObject.put("mobile", mobile);
            jsonObject.put("sms_code", sms_code);
            jsonObject.put("passwd", passwd);
            jsonObject.put("from", from);
            jsonObject.put("city_id",city_id);
            jsonObject.put("business_id",community_id);
            jsonObject.put("options", option);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        // Retrofit delivers these callbacks on Android's main thread, which is why they can touch
        // views directly.
        retrofit2.Call<StaffResponse> call = HttpUtils.requestData("staff/entry/combine", json);
        call.enqueue(new retrofit2.Callback<StaffResponse>() {
            @Override
            public void onResponse(retrofit2.Call<StaffResponse> call, retrofit2.Response<StaffResponse> response) {
                try {
                    // body() is null for a non-2xx reply. The exception that follows is caught
                    // below and shown as a generic error.
                    String error = response.body().error;
                    if (error.equals("0")) {
                        //注册成功后关闭页面
                        EventBus.getDefault().post(true, "register_status");
                        Toast.makeText(RegisterActivity.this, getString(R.string.注册成功), Toast.LENGTH_SHORT).show();
                        finish();
                        CustomLoadingIndicatorDialog.dismiss();
                    } else {
                        CustomLoadingIndicatorDialog.dismiss();
                        Snackbar.make(verificationTv, response.body().message, Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    CustomLoadingIndicatorDialog.dismiss();
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<StaffResponse> call, Throwable t) {
                CustomLoadingIndicatorDialog.dismiss();
                SnackUtils.show(verificationTv, getString(R.string.网络出了点小问题), verificationTv);
                Log.d(TAG, t.toString());
            }
        });

    }

    /**
     * img_code is added only when it is non-empty. The button's request therefore carries only the
     * phone, and the popup's request carries both.
     */
    private void requestSendSms(String mobile, String img_code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            if (!TextUtils.isEmpty(img_code)) {
                jsonObject.put("img_code", img_code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        retrofit2.Call<StaffResponse> call = HttpUtils.requestData("magic/sendsms", json);
        call.enqueue(new retrofit2.Callback<StaffResponse>() {
            @Override
            public void onResponse(retrofit2.Call<StaffResponse> call, retrofit2.Response<StaffResponse> response) {
                try {
                    // A missing data object throws on sms_code, and the catch below turns that
                    // into the generic error.
                    if (response.body().error.equals("0")) {
                        // sms_code "1" routes to the image-code popup through mHandler, and the
                        // popup's input sends this request again with img_code. Any other value
                        // starts the countdown.
                        if (response.body().data.sms_code.equals("1")) {
                            Message message = Message.obtain();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } else {
                            startTimerTask();
                            Snackbar.make(verificationTv, getString(R.string.验证码获取成功), Snackbar.LENGTH_LONG).show();
                        }

                    } else {
                        Snackbar.make(verificationTv, response.body().message, Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<StaffResponse> call, Throwable t) {
                SnackUtils.show(verificationTv, getString(R.string.网络出了点小问题), verificationTv);
            }
        });
    }

    /**
     * 验证是否可以提交注册
     *
     * @return 输入有效时为 true
     */
    public boolean isOk() {
        // Every input is read before any check runs, so these fields are updated even when a check
        // fails.
        userName = userNameEt.getText().toString().trim();
        code = userCodeEt.getText().toString().trim();
        userPwd = userPwdEt.getText().toString().trim();
        String againPwd = userAgainPwdEt.getText().toString().trim();
        userPhone = userPhoneEt.getText().toString().trim();


        // Checks stop at the first failure and show its message on verificationTv. The order is:
        // name, phone, code, password present, password at least 6 characters, passwords match,
        // city chosen. Example: a 5-character password with a matching repeat fails the length
        // check and never reaches the match check.
        if (TextUtils.isEmpty(userName)) {
            SnackUtils.show(verificationTv, getString(R.string.用户名不能为空哦), verificationTv);
            return false;
        }

        if (TextUtils.isEmpty(userPhone)) {
            SnackUtils.show(verificationTv, getString(R.string.手机号不能为空哦), verificationTv);
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            SnackUtils.show(verificationTv, getString(R.string.验证码不能为空哦), verificationTv);
            return false;
        }
        if (TextUtils.isEmpty(userPwd)) {
            SnackUtils.show(verificationTv, getString(R.string.密码不能为空哦), verificationTv);
            return false;
        }
        if (userPwd.length() < 6) {
            SnackUtils.show(verificationTv, getString(R.string.密码不能小于6位哦), verificationTv);
            return false;
        }
        if (!userPwd.equals(againPwd)) {
            SnackUtils.show(verificationTv, getString(R.string.两次密码输入不一致), verificationTv);
            return false;
        }
       // community_id is not checked, so registration can go ahead without a community. city_id
       // can come from either picker.
       if (TextUtils.isEmpty(city_id)){
           SnackUtils.show(verificationTv, getString(R.string.请选择城市), verificationTv);
           return false;
       }

        return true;
    }

    /**
     * Countdown seconds, where 60 means idle; the phone watcher, the timer and its reset all read
     * this field.
     */
    int time = 60;

    /**
     * The popup is anchored to the view whose id is layout in the current content view.
     */
    private void showImageCodePopup() {
        new ImageCodeUtils(RegisterActivity.this, new ImageCodeUtils.SendSmsCodeListener() {
            @Override
            public void sendSmsCode(String img_code) {
                // Sends the untrimmed phone text together with the entered image code.
                requestSendSms(userPhoneEt.getText().toString(), img_code);
            }
        }).showImageCodePopupWindow(findViewById(R.id.layout));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds again after the base class has run. Every bound id must already be in the content
        // view, because the binder requires each one.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }
}
