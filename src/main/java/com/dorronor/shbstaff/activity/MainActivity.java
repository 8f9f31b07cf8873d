/*
 * Runs the staff home screen: a side drawer with the account header and a five-item menu, plus a
 * three-tab ViewPager of order lists with count badges and an order-number search. initView binds
 * the views, registers with EventBus, attaches the badges and asks for permissions. initData sets
 * up the toolbar, the drawer toggle, the menu and the pager. Each onResume posts message 1 to the
 * handler, which calls requestAccount; its response fills data, starts the order service when
 * status is "1" and redraws the header through initAccount. selectedPosition is shared between tab
 * highlighting and search, and incoming intents can open an order detail screen or switch tabs.
 */
package com.dorronor.shbstaff.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.adapter.ManagerItemAdapter;
import com.dorronor.shbstaff.fragment.OrderCompleteFragment;
import com.dorronor.shbstaff.fragment.WaitPendingFragment;
import com.dorronor.shbstaff.fragment.WaitReceivingFragment;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.service.RequestOrderService;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.JumpToUtils;
import com.dorronor.shbstaff.utils.PermissionsUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.BadgeTextView;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.CallDialog;
import com.dorronor.shbstaff.widget.GlideCircleTransform;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import ezy.assist.compat.SettingsCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主页
 */
public class MainActivity extends CheckPermissionsActivity
        implements View.OnClickListener
{

    /**
     * Log tag used by the search and scan-result log lines.
     */
    private static final String TAG = "jyw";
    /**
     * These fields are filled by MainActivity$$ViewBinder during ButterKnife.bind in initView and
     * stay null before that call.
     */
    @BindView(R.id.tv_history_order)
    TextView tvHistoryOrder;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.bottom_line1)
    View bottomLine1;
    @BindView(R.id.wait_receiving)
    LinearLayout waitReceiving;
    @BindView(R.id.bottom_line2)
    View bottomLine2;
    @BindView(R.id.pending_layout)
    RelativeLayout pendingLayout;
    @BindView(R.id.complete_layout)
    LinearLayout completeLayout;
    @BindView(R.id.bottom_line3)
    View bottomLine3;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.main_drawerlayout)
    DrawerLayout mainDrawerlayout;
    @BindView(R.id.receiving_text)
    TextView receivingText;
    @BindView(R.id.pending_text)
    TextView pendingText;
    @BindView(R.id.complete_text)
    TextView completeText;
    @BindView(R.id.manager_list)
    RecyclerView managerList;
    @BindView(R.id.head)

    ImageView head;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.no_net)
    LinearLayout noNet;
    @BindView(R.id.is_verify)
    TextView goVerify;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_receiving)
    LinearLayout llReceiving;
    @BindView(R.id.ll_pending)
    LinearLayout llPending;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.et_orderNum)
    EditText etOrderNum;
    @BindView(R.id.tv_searchorder_btn)
    TextView tvSearchOrderBtn;

    /**
     * Attached to the three tab layouts in initView, then shown, hidden and numbered by the
     * tag_grab, tag_give and tag_complete subscribers.
     */
    BadgeTextView mReceivingBadge, mPendingBadge, mCompleteBadge;


    /**
     * Assigned in initView to the instance being set up; onDestroy does not reset it.
     */
    public static MainActivity instance;
    ActionBarDrawerToggle mToggle;
    FragmentManager fragmentManager;
    Fragment waitReceivingFragment;
    Fragment waitPendingFragment;
    Fragment orderCompleteFragment;
    FragmentPagerAdapter pagerAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Account payload from the last successful requestAccount; it is null until then, and
     * initAccount does nothing while it is null.
     */
    Data data;
    /**
     * Built in initData; the same intent is used to start and stop RequestOrderService.
     */
    Intent requestOrderServiceIntent;


    /**
     * Extras read by checkAndToOrderDetail; an order-from value of "0" opens the take-out detail,
     * and any other value opens the run-order detail.
     */
    public final static String INTENT_PARAM_IS_TO_DETIAL = "isToDetail";
    public final static String INTENT_PARAM_ORDER_ID = "orderID";
    public final static String INTENT_PARAM_ORDER_FROM = "orderFrom"; // 0外卖 1跑腿
    /**
     * Request code for the QR scan (0x101, which is 257); it differs from request code 1, used for
     * the identity screen, so onActivityResult can tell the two results apart.
     */
    public final static int REQUEST_CODE = 0x101;

    /**
     * Collects the package name of every installed package into a list and checks it for the given
     * name; a null package list gives false.
     */
    public static boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 生成调起此Activity并跳转到订单详情页面的Intent
     */
    public static Intent getToOrderDetailIntent(Context context, String orderID, String orderFrom) {
        // The detail flag must be true for checkAndToOrderDetail to act; the id and the origin are
        // passed on as they are.
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra(INTENT_PARAM_IS_TO_DETIAL, true);
        i.putExtra(INTENT_PARAM_ORDER_ID, orderID);
        i.putExtra(INTENT_PARAM_ORDER_FROM, orderFrom);
        return i;
    }

    /**
     * 检查是否需要跳到订单详情页面
     */
    private void checkAndToOrderDetail(@NonNull Intent intent) {

        // Any intent without the flag, such as a normal launch, stops here and opens nothing.
        if (!intent.getBooleanExtra(INTENT_PARAM_IS_TO_DETIAL, false)) {
            return;
        }

        String orderFrom = intent.getStringExtra(INTENT_PARAM_ORDER_FROM);
        String orderID = intent.getStringExtra(INTENT_PARAM_ORDER_ID);
        Intent i;
        // The constant-first equals handles a missing origin, which falls through to the run-order
        // screen; for example, "1" or null opens RunOrderDetailActivity.
        if ("0".equals(orderFrom)) {
            i = new Intent(this, TakeOutFoodOrderDetailActivity.class);
        } else {
            i = new Intent(this, RunOrderDetailActivity.class);
        }
        // Both detail screens are given the id under the same "order_id" key.
        i.putExtra("order_id", orderID);
        startActivity(i);
    }

    /**
     * Bound to the looper of the thread that builds the activity; only message 1 does anything,
     * which is to refresh the account, and other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestAccount();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Posting the message instead of calling requestAccount directly defers the request until
        // after onResume returns; it runs on every resume, so the header and the service state
        // refresh each time the screen comes back.
        handler.sendEmptyMessage(1);
    }

    /**
     * 加载视图
     */
    @Override
    public void initView() {
        // Binding must come after setContentView, because it looks up views in the inflated
        // layout, and before the badge setup, which uses llReceiving, llPending and llComplete.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        instance = this;
        // Paired with unregister in onDestroy; the @Subscriber methods below receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        // Handles the launch intent; intents delivered to a running instance arrive through
        // onNewIntent instead.
        checkAndToOrderDetail(getIntent());
        mReceivingBadge = new BadgeTextView(this);
        mReceivingBadge.setTargetView(llReceiving);
        mPendingBadge = new BadgeTextView(this);
        mPendingBadge.setTargetView(llPending);
        mCompleteBadge = new BadgeTextView(this);
        mCompleteBadge.setTargetView(llComplete);
        // Runs on every initView, so the permission dialogs can appear on each creation of the
        // screen.
        mustGivePermission();
    }

    /**
     * 拿取数据
     */
    @Override
    public void initData() {
        super.initData();
        // Must exist before requestAccount's callback or startAndStopRequestOrder starts the
        // service, because both pass this intent.
        requestOrderServiceIntent = new Intent(this, RequestOrderService.class);
        mainToolbar.setTitle("");
        tvHistoryOrder.setOnClickListener(this);
        goVerify.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        // getSupportActionBar returns this toolbar only after setSupportActionBar, so the two
        // calls below depend on this order.
        setSupportActionBar(mainToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toggle links the toolbar's home button to the drawer; syncState sets the icon to the
        // drawer's current state, and the listener keeps it in step afterwards.
        mToggle = new ActionBarDrawerToggle(this, mainDrawerlayout, mainToolbar,
                R.string.打开, R.string.关闭) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mToggle.syncState();
        mainDrawerlayout.addDrawerListener(mToggle);
        fragmentManager = getSupportFragmentManager();
        waitReceiving.setOnClickListener(this);
        pendingLayout.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        // With three pages, a limit of 3 keeps every page alive while switching, so each list
        // keeps its state.
        mainViewpager.setOffscreenPageLimit(3);
        //设置标题，图标，加载Fragment
        managerTitle.add(getString(R.string.扫一扫));
        managerTitle.add(getString(R.string.资金管理));
        managerTitle.add(getString(R.string.消息管理));
        managerTitle.add(getString(R.string.统计报表));
        managerTitle.add(getString(R.string.应用设置));

        // These three instances live as long as the activity; the pager adapter returns them, and
        // reSearchOrderForNum calls methods on them directly.
        waitReceivingFragment = new WaitReceivingFragment();
        waitPendingFragment = new WaitPendingFragment();
        orderCompleteFragment = new OrderCompleteFragment();

        // Highlights the first tab and sets selectedPosition up front, because the page listener
        // only reacts to later page changes.
        showView(0);

        // The list index is the tab index used by showView, the tab clicks and selectedPosition, so
        // this order is fixed.
        fragments.add(waitReceivingFragment);
        fragments.add(waitPendingFragment);
        fragments.add(orderCompleteFragment);
        // managerIcon runs in parallel with managerTitle: index i of each list makes menu item i,
        // and the switch in onItemClick relies on this order.
        managerIcon.add(R.mipmap.icon_sao);
        managerIcon.add(R.mipmap.icon_money);
        managerIcon.add(R.mipmap.icon_message);
        managerIcon.add(R.mipmap.icon_tongji);
        managerIcon.add(R.mipmap.setting);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter reads both lists through setData, and notifyDataSetChanged then draws the
        // five rows.
        managerAdapter = new ManagerItemAdapter(MainActivity.this);
        managerAdapter.setData(managerTitle, managerIcon);
        managerList.setLayoutManager(layoutManager);
        managerList.setAdapter(managerAdapter);
        managerAdapter.notifyDataSetChanged();
        managerAdapter.setOnItemClickListener(
                new ManagerItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // Adding 1 maps adapter position 0 to case 1; for example, tapping the
                        // fifth item (position 4) gives case 5 and opens SettingActivity, and any
                        // position outside 0 to 4 only closes the drawer.
                        switch (position + 1) {
                            case 1:
                                //扫一扫
                                Intent scanIntent = new Intent(MainActivity.this, CaptureActivity.class);
                                // Started for a result so the scan comes back to onActivityResult
                                // under REQUEST_CODE.
                                startActivityForResult(scanIntent, REQUEST_CODE);
                                break;
                            case 2:
                                intent.setClass(MainActivity.this, WhatSpeechActivity.class);
                                intent.putExtra("url", "https://shop.example/staff");
                                startActivity(intent);
                                break;
                            case 3:
                                intent.setClass(MainActivity.this, MessageActivity.class);
                                startActivity(intent);
                                break;
                            case 4:
                                intent.setClass(MainActivity.this, TongJiActivity.class);
                                startActivity(intent);
                                break;
                            case 5:
                                Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                                startActivity(settingIntent);
                                break;
                        }
                        // Runs after every item, the scan included, so the drawer is closed when
                        // the user returns.
                        mainDrawerlayout.closeDrawers();
                    }
                }
        );
        // getItem hands back the prebuilt instance by index; the page count follows the size of
        // the fragments list.
        pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        //切换fragment后下面tabLayout指示器也要跟着变化
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // hideView clears all three tabs first so only the new one stays highlighted;
                // showView also updates selectedPosition, which the search depends on.
                hideView();
                showView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainViewpager.setAdapter(pagerAdapter);
    }


    /**
     * Both views are wired to this method through the binder; a tap on the EditText clears it for
     * a new order number.
     */
    @OnClick({R.id.tv_searchorder_btn, R.id.et_orderNum})
    public void click(View view) {
        switch (view.getId()) {
            // A search turns off focus on the field, and the next tap on the field goes to the
            // et_orderNum case, which clears the text and makes it editable again.
            case R.id.tv_searchorder_btn:
                // 搜索订单
                etOrderNum.setFocusable(false);
                String orderNum = etOrderNum.getText().toString();
                // An empty field starts no search.
                if (!TextUtils.isEmpty(orderNum)) {
                    reSearchOrderForNum(orderNum);
                }
                break;
            case R.id.et_orderNum:
                etOrderNum.setText("");
                etOrderNum.setFocusable(true);
                etOrderNum.setFocusableInTouchMode(true);
                break;
        }
    }

    /**
     * 搜索出订单
     */
    private void reSearchOrderForNum(String orderNum) {
        Log.d(TAG, "reSearchOrderForNum: 被搜索的订单号：" + orderNum);

        // The list is empty until initData fills it, and then the search does nothing.
        if(fragments != null && fragments.size() > 0) {

            // selectedPosition is the selected tab, so a search applies only to the tab on screen.
            Fragment orderFrag = fragments.get(selectedPosition);

            // Each case sets the order id on the fragment for the visible tab and calls its
            // onResume directly so it reloads with that id; the instanceof check skips the call if
            // the fragment at that index is of another type.
            switch (selectedPosition) {
                case 0:
                    // 待接单 刷新订单
                    if(orderFrag instanceof WaitReceivingFragment) {
                        ((WaitReceivingFragment) orderFrag).setOrder_id(orderNum);
                        ((WaitReceivingFragment) orderFrag).onResume();

                    }
                    break;
                case 1:
                    // 待派单 刷新订单
                    if(orderFrag instanceof WaitPendingFragment) {
                        ((WaitPendingFragment) orderFrag).setOrder_id(orderNum);
                        ((WaitPendingFragment) orderFrag).onResume();
                    }
                    break;
                case 2:
                    // 已完成 刷新订单
                    if(orderFrag instanceof OrderCompleteFragment) {
                        ((OrderCompleteFragment) orderFrag).setOrder_id(orderNum);
                        ((OrderCompleteFragment) orderFrag).onResume();
                    }
                    break;
                // selectedPosition only takes 0, 1 or 2, because showView is its only setter.
                default:
                    break;
            }

        }
    }

    /**
     * Redraws the drawer header from data.
     */
    private void initAccount() {
        if (data != null) {
            // Verify code "0" or "2" shows goVerify with its own message, and "3" shows it with
            // its current text; any other value leaves its visibility unchanged.
            if (data.verify.verify.equals("0")) {
                goVerify.setVisibility(View.VISIBLE);
                goVerify.setText(R.string.请耐心等待哦);
            } else if (data.verify.verify.equals("2")) {
                goVerify.setVisibility(View.VISIBLE);
                goVerify.setText(R.string.请重新申请哦);
            } else if (data.verify.verify.equals("3")) {
                goVerify.setVisibility(View.VISIBLE);
            }
            // A face that is empty or a single space gets the bundled default picture, made round
            // by Utils.toRoundBitmap; otherwise Glide loads the face address with a circle
            // transform.
            if(!TextUtils.isEmpty(data.face) && !TextUtils.equals(data.face, " ")) {
                Glide.with(this)
                        .load("" + data.face)
                        .transform(new GlideCircleTransform(this))
                        .into(head);
            }else {
                head.setImageBitmap(Utils.toRoundBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.order_default_pic)));
            }
            userPhone.setText(data.mobile);
            userName.setText(data.name);
            // 这里判断是家政还是跑腿
            if ("house".equals(data.from)) {
                tvType.setText(R.string.家政);
            } else if ("paotui".equals(data.from)) {
                tvType.setText(R.string.跑腿);
            } else if ("weixiu".equals(data.from)) {
                tvType.setText(R.string.维修);
            }
            // Global.from is updated even when from matches none of the three types. In that case
            // tvType keeps its previous text.
            Global.from = data.from;

        }
    }


    /**
     * Field initializers run when the activity is constructed, before initView and initData, so
     * these lists exist when initData adds to them.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> managerTitle = new ArrayList<>();
    List<Integer> managerIcon = new ArrayList<>();
    ManagerItemAdapter managerAdapter;
    private CallDialog dialog;
    /**
     * Index of the highlighted tab; it starts at 0 and changes only through showView.
     */
    private int selectedPosition = 0;


    /**
     * Matches the register call in initView so no more events reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks only move the pager; the highlight changes through onPageSelected, which
        // ViewPager does not fire when the tapped tab is already shown.
        switch (view.getId()) {
            case R.id.tv_history_order:
                Intent intent = new Intent(this, HistoryOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.wait_receiving:
                mainViewpager.setCurrentItem(0);
                break;
            case R.id.pending_layout:
                mainViewpager.setCurrentItem(1);
                break;
            case R.id.complete_layout:
                mainViewpager.setCurrentItem(2);
                break;
            case R.id.user_layout:
                Intent userIntent = new Intent(this, UserManagerActivity.class);
                startActivity(userIntent);
                mainDrawerlayout.closeDrawers();
                break;
            case R.id.is_verify:
                Intent verifyIntent = new Intent(this, SetIdentityActivity.class);
                // Passes the verify object from the last account response to the identity screen.
                verifyIntent.putExtra("verify", data.verify);
                // Request code 1 is matched in onActivityResult to refresh the account after an
                // upload.
                startActivityForResult(verifyIntent, 1);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful identity upload shows a snackbar and requests the account again so the
        // verify state and goVerify update.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SnackUtils.show(pendingLayout, getString(R.string.上传成功), null);
            requestAccount();
        }
        // A missing result intent, such as when the scan screen is left without a result, does
        // nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Result type 1 opens result_string in WhatSpeechActivity, type 2 shows a
            // parse-failure toast, and any other type does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Log.d(TAG, "onActivityResult: 扫描二维码的地址 == " + result);
                Intent intent = new Intent();
                intent.setClass(this, WhatSpeechActivity.class);
                intent.putExtra("url", result);
                startActivity(intent);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(MainActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        String type = i.getStringExtra("type");
        // With no type extra, or before the views are bound, the intent is treated as a possible
        // order-detail request; otherwise "newOrder" selects tab 0 and "paiOrder" selects tab 1,
        // other types are ignored, and no detail check runs.
        if (TextUtils.isEmpty(type) || mainViewpager == null) {
            checkAndToOrderDetail(i);
            return;
        }
        if (type.equals("newOrder")) {
            mainViewpager.setCurrentItem(0);
        } else if (type.equals("paiOrder")) {
            mainViewpager.setCurrentItem(1);
        }
    }

    /**
     * Turns on only the given tab and updates selectedPosition. Positions outside 0 to 2 change
     * nothing.
     */
    private void showView(int position) {
        switch (position) {
            case 0:
                selectedPosition = 0;
                receivingText.setTextColor(getResources().getColor(R.color.colorTheme));
                bottomLine1.setVisibility(View.VISIBLE);
                break;
            case 1:
                selectedPosition = 1;
                pendingText.setTextColor(getResources().getColor(R.color.colorTheme));
                bottomLine2.setVisibility(View.VISIBLE);
                break;
            case 2:
                selectedPosition = 2;
                completeText.setTextColor(getResources().getColor(R.color.colorTheme));
                bottomLine3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets all three tabs to unselected (hidden line, black text) and leaves selectedPosition
     * alone; onPageSelected follows it with showView.
     */
    private void hideView() {
        bottomLine1.setVisibility(View.INVISIBLE);
        bottomLine2.setVisibility(View.INVISIBLE);
        bottomLine3.setVisibility(View.INVISIBLE);
        receivingText.setTextColor(getResources().getColor(R.color.black));
        pendingText.setTextColor(getResources().getColor(R.color.black));
        completeText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 更新账户信息
     */
    @Subscriber(tag = "account_changed")
    private void accountUpdate(boolean b) {
        // Only true triggers a refresh; false is ignored.
        if (b) {
            requestAccount();
        }
    }

    /**
     * Cleared by checkUpdate after its first successful version check.
     */
    private boolean isFirstUpdate = true;
    /**
     * Subscribed without a tag, so it receives boolean events posted under the default tag; true
     * hides the no-network banner, and false does nothing.
     */
    @Subscriber
    private void resetDrawableLayout(boolean b) {
        if (b) {
            if(noNet.getVisibility() == View.VISIBLE) {
                noNet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更改网络状态
     */
    @Subscriber(tag = "no_net")
    private void noNet(boolean b) {
        // The banner follows the posted value directly: true shows it, false hides it.
        if (b) {
            noNet.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the staff account and acts only on error codes "0" and "101"; any other code, and
     * any network failure, leaves the screen as it was.
     */
    private void requestAccount() {
        HttpUtils.requestData("staff/account/index", "")
                .enqueue(new retrofit2.Callback<StaffResponse>() {
                    @Override
                    public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                        try {
                            // Retrofit gives a null body for a non-success response, so the error
                            // check below then throws inside the try and ends in the catch block.
                            StaffResponse accountResponse = response.body();
                            if (accountResponse.error.equals("0")) {
                                data = accountResponse.data;
                                // Status "1" starts the order service; from API 26 it must be
                                // started as a foreground service.
                                if (data.status.equals("1")) {
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        startForegroundService(requestOrderServiceIntent);
                                    } else {
                                        startService(requestOrderServiceIntent);
                                    }
                                }
                                Global.intro = data.intro;
                                // Saves the account under the "user" key before the header is
                                // redrawn.
                                Hawk.put("user", data);
                                initAccount();

                            } else if ("101".equals(accountResponse.error)) {
                                Utils.goLogin(MainActivity.this);
                                Toast.makeText(BaseApplication.context, accountResponse.message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a missing field, shows a generic toast
                            // and writes the crash details to a file.
                            ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                            Utils.saveCrashInfo2File(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<StaffResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * 启动或停止请求订单服务
     */
    @Subscriber(tag = "request_new_order")
    private void startAndStopRequestOrder(boolean b) {
        // true starts RequestOrderService (as a foreground service on API 26 and up), and false
        // stops it.
        if (b) {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(requestOrderServiceIntent);
            } else {
                startService(requestOrderServiceIntent);
            }
        } else {
            stopService(requestOrderServiceIntent);
        }
    }

    /**
     * 网络连接成功显示页面
     */

    @Subscriber(tag = "network_connected")
    private void netWorkConnected(boolean isConnected) {
        // A connected event hides the banner and reloads the account; a false value changes
        // nothing.
        if (isConnected) {
            noNet.setVisibility(View.GONE);
            requestAccount();
        }
    }


    @Subscriber(tag = "tag_grab")
    private void setWaitReceivingCount(String event) {
        // "0" hides the badge, and any other string is shown as it is; for example, "12" shows 12.
        if ("0".equals(event)) {
            mReceivingBadge.setVisibility(View.GONE);
        } else {
            mReceivingBadge.setVisibility(View.VISIBLE);
            mReceivingBadge.setBadgeNumber(event);
        }

    }

    @Subscriber(tag = "tag_give")
    private void setWaitPendingCount(String event) {
        if ("0".equals(event)) {
            mPendingBadge.setVisibility(View.GONE);
        } else {
            mPendingBadge.setVisibility(View.VISIBLE);
            mPendingBadge.setBadgeNumber(event);
        }
    }

    @Subscriber(tag = "tag_complete")
    private void setWaitCompleteCount(String event) {
        if ("0".equals(event)) {
            mCompleteBadge.setVisibility(View.GONE);
        } else {
            mCompleteBadge.setVisibility(View.VISIBLE);
            mCompleteBadge.setBadgeNumber(event);
        }
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate(final Context context, final boolean isPress) {
        // Runs when the user asks (isPress) or on the first call; isFirstUpdate is cleared only in
        // onSuccess, so a failed first check is tried again on the next call.
        if(isPress || isFirstUpdate) {
            HttpUtils.httpRequest("magic/appver", null, new HttpRequestCallback() {
                @Override
                public void onSuccess(StaffResponse response) {
                    String apk_staff_version = response.data.apk_staff_version;
                    String apk_staff_force_update = response.data.apk_staff_force_update;
                    String apk_staff_download = response.data.apk_staff_download;
                    String apk_staff_intro = response.data.apk_staff_intro;
                    // Versions are compared part by part against Utils.getVersion(). A null or empty
                    // server version never shows the dialog.
                    if (!TextUtils.isEmpty(apk_staff_version) && Utils.compareVersion(apk_staff_version, Utils.getVersion()) > 0) {
                        Utils.showUpdateDialog(context, apk_staff_intro, apk_staff_download, apk_staff_force_update);
                    }else if(isPress){
                        ToastUtil.show(context,R.string.当前已是最新版本);
                    }
                    isFirstUpdate = false;
                }

                // Failure is ignored and isFirstUpdate stays true.
                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * 检查并申请所需权限
     */
    public void mustGivePermission() {
        // Both dialogs can be closed only with a button, and both appear together when both
        // permissions are missing; the positive buttons open this app's settings page.
        if (!SettingsCompat.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.请开启悬浮窗权限)
                    .setMessage(R.string.悬浮窗提示)
                    .setPositiveButton(getString(R.string.好的), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpToUtils.jumpToAppSettingsDetails(MainActivity.this);
                        }
                    })
                    .setNegativeButton(getString(R.string.不行), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }

        if (!isNotificationEnabled(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.请开启通知权限)
                    .setMessage(R.string.通知提示)
                    .setPositiveButton(R.string.好的, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpToUtils.jumpToAppSettingsDetails(MainActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.不行, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false)
                    .show();
        }
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!ignoreBatteryOptimize()) {
                JumpToUtils.ignoreBatteryOptimize(this);
            }
        }
    }


    /**
     * 设置悬浮窗口限制
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setOverlaysSettings() {
        // Opens the overlay settings screen only while the overlay check fails.
        if (!PermissionsUtils.canUseOverlays(this)) {
            JumpToUtils.jumpToOverlaysSettings(this);
        }
    }


    /**
     * 忽略电池优化
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean ignoreBatteryOptimize() {
        // Returns true when the app is already exempt from battery optimization;
        // mustGivePermission opens the exemption screen only when this is false.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    /**
     * 判断通知权限是否开启
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        // Reads the notification app-op through reflection, calling AppOpsManager's checkOpNoThrow
        // with the OP_POST_NOTIFICATION value, this uid and the package name, and compares the
        // result with MODE_ALLOWED.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotification = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is read as a static field, so Field.get ignores the argument
            // passed here.
            int value = (int) opPostNotification.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                | InvocationTargetException | IllegalAccessException e) {
            // Any reflection failure falls through to false, which makes mustGivePermission show
            // the notification dialog.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen through JumpToUtils and returns true to consume
        // the key, so back does not finish this activity; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpToUtils.jumpToHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
