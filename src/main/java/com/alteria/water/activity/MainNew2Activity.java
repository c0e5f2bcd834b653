/*
 * Hosts the app's four-tab bottom navigation, swapping fragments inside the ll_top container and
 * restyling the tab icons and labels to match. onCreate reads saved flags, sets up crash reporting
 * and push, shows tab 0, registers the event-bus listener and refreshes the shop token in the
 * background. The version check and notification prompt run 100 ms later. goPage is the single
 * entry for tab changes: it pairs showFragment, which keeps fragments alive by tag and toggles
 * their visibility, with showText, which highlights the chosen tab. Tabs 1 to 3 need a stored
 * login token when tapped, and a bus event can queue a tab that is applied on the next onResume.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melvirex.kit.PushUtil;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.MMKVBean;
import com.alteria.water.bean.SettingActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.fragment.HomeFragment;
import com.alteria.water.fragment.IntegralFragment;
import com.alteria.water.fragment.ShopFragment;
import com.alteria.water.fragment.WaterServiceFragment;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UpVersion;
import com.alteria.water.utils.UtilBox;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainNew2Activity extends BaseActivity {


    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.btn_ly1)
    LinearLayout btnLy1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btn_ly2)
    LinearLayout btnLy2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.btn_ly3)
    LinearLayout btnLy3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.btn_ly4)
    RelativeLayout btnLy4;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_top)
    FrameLayout llTop;

    /**
     * Re-fetched on every showFragment call rather than once in onCreate.
     */
    private FragmentManager mSupportFragmentManager;
    /**
     * The fragment hidden on the next switch; null until the first showFragment call, and
     * showFragment treats null plus an already-added target as a lost state.
     */
    private Fragment mCurrentFragment;
    private int currentIndex = -1;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as more than 2000 ms ago.
     */
    private long exitTime = 0;

    /**
     * Read once in onCreate from preferences and compared only with "0": isShow "0" passes false
     * to setNotPre, and TASK_SHOW "0" turns the notification prompt off.
     */
    private String isShow,NEW_SHOP,TASK_SHOW;

    @Override
    public int setBaseView() {
        return R.layout.activity_main_new2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this call, so every use of the tab views must come
        // after it.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);

        isShow = SharedPreferenceUtil.getStringData(Contans.LOGIN_SHOW);
        NEW_SHOP = SharedPreferenceUtil.getStringData(Contans.NEW_SHOP);
        TASK_SHOW = SharedPreferenceUtil.getStringData(Contans.LOGIN_TASK);
        // 腾讯bugly--崩溃
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Wrapped so a failure while setting the user id or device model is only logged and the
        // rest of onCreate still runs.
        try {
            CrashReport.setUserId(this, SharedPreferenceUtil.getStringData(Contans.LOGIN_USERID));
            CrashReport.setDeviceModel(this, Build.MODEL);
        }catch (Exception e){
            Logger.d("CrashReport",e.getMessage());
        }

        btnLy3.setVisibility(View.VISIBLE);

        initJPush();

        // Runs on the main thread after goPage(0) below has already queued the first tab, so the
        // update dialog and notification prompt appear over a populated screen.
        btnLy2.postDelayed(() -> {
            initUpdate();
            setNotPre(!"0".equals(isShow));
        }, 100);

        goPage(0);

        initActAction();

        loginShopApp();

        // 积分获取引导
        UtilBox.showIntroLookAD(this,btnLy3,
                new MMKVBean("积分获取", System.currentTimeMillis(), -1,
                        "欢迎使用清沐蓝，接下来观看广告获取积分吧\n 1、点击'积分获取'"), null);

    }

    private void initJPush() {
        try{

            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);

            String userId = SharedPreferenceUtil.getStringData(Contans.LOGIN_USERID);
            // The alias is set only when a user id is stored, always prefixed with "qml_".
            if (!TextUtils.isEmpty(userId)){
                JPushInterface.setAlias(this, 0, "qml_" + userId);
            }

            PushUtil mPushUtil = PushUtil.getInstance(getApplication(), "qml_" + userId);
            String manufacturer = Build.MANUFACTURER;
            // Lower-casing lets values such as "Xiaomi" or "HUAWEI" match; other manufacturers
            // match no case, get no vendor channel and rely on JPush alone. Any exception from the
            // setup is caught below and only logged.
            switch (manufacturer.toLowerCase()) {
                case "oppo":
                    mPushUtil.initOPPOPush();
                    break;
                case "huawei":
                    mPushUtil.initHuaWeiPush();
                    break;
                case "vivo":
                    mPushUtil.initVIVOPush();
                    break;
                case "xiaomi":
                    mPushUtil.initXM();
                    break;
            }

        }catch (Exception e){
            Logger.e("其他推送", "" + e);
        }
    }

    @Override
    public String setTitleText() {
       return null;
    }

    /**
     * Back needs a double press: a press more than 2000 ms after the last toast shows the toast
     * again and records the time, and a press within 2000 ms finishes and ends the process.
     * Example: exitTime 0, press at 10000 gives 10000 > 2000, so toast and exitTime = 10000; press
     * at 11500 gives 1500, so exit. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the index, then swaps the fragment before restyling the tabs; an index outside 0 to
     * 3 matches no case and changes nothing on screen.
     */
    private void goPage(int index) {
        currentIndex = index;
        switch (index) {
            case 0:
                showFragment(0);
                showText(0);
                break;
            case 1:
                showFragment(1);
                showText(1);
                break;
            case 2:
                showFragment(2);
                showText(2);
                break;
            case 3:
                showFragment(3);
                showText(3);
                break;
        }
    }

    /**
     * Each case first resets all four tabs, then gives one label its own color and bold weight.
     * The icon set here is the same resource the reset uses, so only label color and weight mark
     * the selected tab.
     */
    private void showText(int position) {
        switch (position) {
            case 0:
                resetTextView();
                img1.setImageResource(R.mipmap.xinwen);
                tv1.setTextColor(getResources().getColor(R.color.color2F80EC1));
                tv1.setTypeface(null, Typeface.BOLD);
                break;
            case 1:
                resetTextView();
                img2.setImageResource(R.mipmap.shuika);
                tv2.setTextColor(getResources().getColor(R.color.colorEEA800));
                tv2.setTypeface(null, Typeface.BOLD);
                break;
            case 2:
                resetTextView();
                img3.setImageResource(R.mipmap.jifen);
                tv3.setTextColor(getResources().getColor(R.color.color00CBBF));
                tv3.setTypeface(null, Typeface.BOLD);
                break;
            case 3:
                resetTextView();
                img4.setImageResource(R.mipmap.jifenshangcheng);
                tv4.setTextColor(getResources().getColor(R.color.color32C484));
                tv4.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    /**
     * Puts every tab back to the shared color44 text color and normal weight.
     */
    private void resetTextView() {
        int color = getResources().getColor(R.color.color44);

        img1.setImageResource(R.mipmap.xinwen);
        tv1.setTextColor(color);
        tv1.setTypeface(null, Typeface.NORMAL);

        img2.setImageResource(R.mipmap.shuika);
        tv2.setTextColor(color);
        tv2.setTypeface(null, Typeface.NORMAL);

        img3.setImageResource(R.mipmap.jifen);
        tv3.setTextColor(color);
        tv3.setTypeface(null, Typeface.NORMAL);

        img4.setImageResource(R.mipmap.jifenshangcheng);
        tv4.setTextColor(color);
        tv4.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Fragments are tagged with their index as a string ("0" to "3"), so a fragment added once is
     * found again by tag and reused instead of rebuilt.
     */
    private void showFragment(int index) {

        mSupportFragmentManager = getSupportFragmentManager();
        //如果之前没有添加过
        Fragment mFragment = mSupportFragmentManager.findFragmentByTag(index + "");

        // A new fragment is created only when no fragment carries the tag; the default case yields
        // a HomeFragment but it is still tagged with the given index.
        if (mFragment == null) {
            switch (index) {
                case 0:
                    mFragment = UtilBox.createFragment(HomeFragment.class);
                    break;
                case 1:
                    mFragment = UtilBox.createFragment(WaterServiceFragment.class);
                    break;
                case 2:
                    mFragment = UtilBox.createFragment(IntegralFragment.class);
                    break;
                case 3:
                    mFragment = UtilBox.createFragment(ShopFragment.class);
                    break;
                default:
                    mFragment = UtilBox.createFragment(HomeFragment.class);
                    break;
            }
        }
        Logger.e("mSupportFragmentManager::","11111");


        // Already added: normally just hide the previous fragment and show this one. If
        // mCurrentFragment is null while the manager still holds added fragments, as when it
        // restores them after the activity is recreated and the field starts empty again, every
        // fragment is removed, all activities are finished and a fresh MainNew2Activity is
        // started.
        if (mFragment.isAdded()) {
            Logger.e("mSupportFragmentManager::","2222 ");
            if(mCurrentFragment == null){
                //已添加但当前页丢失，重新启动主页
                List<Fragment> fragments = mSupportFragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    mSupportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                Logger.e("mSupportFragmentManager::"," 3333");
                ActivityUtils.getInstance().finishAllActivity();
                startActivity(new Intent(this, MainNew2Activity.class));
            }else{
                //正常切换
                Logger.e("mSupportFragmentManager::"," 4444");
                // commitAllowingStateLoss lets the switch run even after the state has been saved,
                // where plain commit would throw, at the cost that the transaction may not survive
                // a restore.
                mSupportFragmentManager.beginTransaction().hide(mCurrentFragment).show(mFragment).commitAllowingStateLoss();
            }
            Logger.e("mSupportFragmentManager::"," 555");
        } else {
            Logger.e("mSupportFragmentManager::"," 6666");
            // Marked visible before it is added, so the fragment starts in the visible state.
            mFragment.setUserVisibleHint(true);
            // The very first add has no previous fragment to hide, so it only adds.
            if (mCurrentFragment != null) {

                Logger.e("mSupportFragmentManager::","7777 ");
                mSupportFragmentManager.beginTransaction()
                        .hide(mCurrentFragment).add(R.id.ll_top,mFragment,index+"").commitAllowingStateLoss();
            } else {
                mSupportFragmentManager.beginTransaction()
                        .add(R.id.ll_top,mFragment,index+"").commitAllowingStateLoss();
                Logger.e("mSupportFragmentManager::","8888 ");
            }
            Logger.e("mSupportFragmentManager::","9999 ");
        }
        Logger.e("mSupportFragmentManager::","00000 ");

        // Stored so the next call knows which fragment to hide.
        mCurrentFragment = mFragment;

        // 添加回调
        if (mFragment instanceof HomeFragment){
            ((HomeFragment) mFragment).setCallBack(position -> {
                // A HomeFragment callback jumps to the shop tab directly through goPage, without
                // the token check that onViewClicked applies. The callbacks are set again each
                // time a fragment is shown.
                goPage(3);
            });
        }else if (mFragment instanceof IntegralFragment) {
            ((IntegralFragment) mFragment).setAdLookEndCallback(position -> {
                // After an ad has been watched in IntegralFragment, a guide anchored on the first
                // tab button is shown. When the guide's callback fires, an empty string is posted
                // on the "adIntro" channel for any observers.
                UtilBox.showIntroLookAD(this, btnLy1,
                        new MMKVBean("查看获取积分", System.currentTimeMillis(), -1,
                                "查看获取的积分：\n 3、点击'首页',右上角'积分'"),
                        position1 -> {
                            LiveEventBus.get().with("adIntro").post("");
                        });
            });
        }
    }

    /**
     * Tab 0 is always open; tabs 1 to 3 first check for a non-empty LOGIN_TOKEN and otherwise send
     * the user to login with a prompt. Tapping the current tab runs goPage again.
     */
    @OnClick({R.id.btn_ly1, R.id.btn_ly2, R.id.btn_ly3, R.id.btn_ly4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ly1://首页
                goPage(0);
                break;
            case R.id.btn_ly2://用水服务
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                } else {
                    goPage(1);
                }
                break;
            case R.id.btn_ly3://积分
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                } else {
                    goPage(2);
                }
                break;
            case R.id.btn_ly4://积分商城
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                } else {
                    goPage(3);
                }
                break;
        }
    }




    /**
     * 版本更新
     */
    private void initUpdate(){
        // The request body carries the current version and the lower-cased manufacturer.
        Map<String, String> map = new HashMap();
        map.put("version", UtilBox.getVersionCode(this));
        try {
            // Guarded because toLowerCase would throw if Build.MANUFACTURER were null; the
            // fallback text is sent instead.
            map.put("manufacturer", Build.MANUFACTURER.toLowerCase());
        }catch (Exception e){
            map.put("manufacturer","未知");
        }

        // Captured as final so the async callback can compare against it.
        final String ver= UtilBox.getVersionCode(this);
        Logger.d("map",map.toString());
        OkgoUtils.upJson(MyUrl.Indexversion, map, new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Logger.d("版本更新",response.body());
                SettingActivityBean settingActivityBean = new Gson().fromJson(response.body(), SettingActivityBean.class);
                // The update dialog opens only when the response code equals LOGIN_CODE1,
                // newversion is non-null, and newversion differs from the local string by exact
                // equality. Example: local "2" and server "2.0" count as different and trigger the
                // dialog. The enforce value is passed on to UpVersion.
                if (Contans.LOGIN_CODE1 == settingActivityBean.getCode()){//获取成功
                    if (ver.equals(settingActivityBean.getData().getNewversion())){//更新版本等于当前版本(不更新)

                    }else if (settingActivityBean.getData().getNewversion() != null){//弹对话框更新版本(有不是强制更新，强制安装两种)
                        String downloadurl = settingActivityBean.getData().getDownloadurl();
                        String content = settingActivityBean.getData().getContent();
                        String enforce = settingActivityBean.getData().getEnforce();
                        //下载安装
                        new UpVersion(MainNew2Activity.this,downloadurl,content,enforce).openDailog();
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any network or server error shows only the generic error toast.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 通知开启权限
     * @param isShow
     */
    private void setNotPre(boolean isShow) {

        // Checks run in order: TASK_SHOW "0" exits first, then a stored pushDialog flag exits, and
        // only when notifications are disabled is the dialog built.
        if ("0".equals(TASK_SHOW)){//屏蔽任务信息
            return;
        }

        boolean pushDialog = SharedPreferenceUtil.getBooleanData("pushDialog");

        boolean init = NotificationManagerCompat.from(this).areNotificationsEnabled();
        Logger.e("通知权限", ""+init+pushDialog);
        if (pushDialog) return;//不显示
        if (!init){//未开启
            new DialogHint(this, "确定", "没有开启通知权限，会错过福利活动！", new DialogHint.setOnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    Intent localIntent = new Intent();
                    try{
                        // On Android 8.0 and later the button opens the app's details page; older
                        // versions use the notification-settings action with the package name and
                        // uid passed as extras.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// android 8.0引导
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package",getPackageName(), null));
                        } else {
                            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            localIntent.putExtra("app_package", getPackageName());
                            localIntent.putExtra("app_uid", getApplicationInfo().uid);
                        }
                        startActivity(localIntent);

                    }catch (Exception e){
                        // If starting the first intent throws, it is reused with the app-details
                        // action and started only when some activity resolves it, so the fallback
                        // cannot throw for lack of a handler.
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        if (localIntent.resolveActivity(getApplication().getPackageManager()) != null) {
                            startActivity(localIntent);
                        }
                    }
                }
            }).setOnDismissListener(() -> SharedPreferenceUtil.SaveData("pushDialog",true));
        }
    }

    // 用户登录
    private void loginShopApp(){
        // Refreshes the shop token only when one is already stored and a phone number is saved;
        // otherwise it makes no request.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("SHOP_TOKEN"))) return;

        String phone = SharedPreferenceUtil.getStringData("phone");
        if (TextUtils.isEmpty(phone)) return;

        Request request = new Request.Builder()
                .url("http://shop.example/prod-api/user/user/accountLogin")
                .post(new FormBody.Builder()
                        .add("account", phone)
                        .add("password", "app")
                        .add("type", "NativeApp")
                        .build())
                .build();
        // A new client is built for each call; enqueue runs the request and its callbacks on
        // OkHttp's background threads, so the callbacks only log and write preferences.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("让我看看是走到了这一步么","首页登录商城失败");
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The token comes from the response header and is read before close releases the
                // response; an empty header keeps the token already stored.
                String shopToken = response.header("token");
                response.close();
                if (TextUtils.isEmpty(shopToken)) return;

                Logger.e("商城Token","获取成功");
                SharedPreferenceUtil.SaveData("SHOP_TOKEN",shopToken);
            }
        });
    }

    // tab 切换 统一
    private int shopCumTab = -1;
    /**
     * A tab queued by a bus event: isShopTop marks that one is waiting and shopCumTab holds its
     * index, or -1 when none is queued.
     */
    private boolean isShopTop = false;
    private void initActAction() {
        // When launched from a push whose typePush is "订单", the delivery-records screen opens on
        // top of this activity.
        String typePush = getIntent().getStringExtra("typePush");
        if ("订单".equals(typePush)){
            Intent intent = new Intent(this, DeliveryRecordsActivity.class);
            startActivity(intent);
        }

        // Tied to this activity's lifecycle. "首页" maps to tab 0, "用水服务" to tab 1 and "个人中心" to tab
        // 3; any other value is ignored. The switch itself waits for onResume.
        LiveEventBus.get().with("shopTopTool", String.class)
                .observe(this,new Observer<String>() {
                    @Override
                    public void onChanged(String value) {

                        if ("首页".equals(value)){
                            isShopTop = true;
                            shopCumTab = 0;
                        }else if ("个人中心".equals(value)){
                            isShopTop = true;
                            shopCumTab = 3;
                        }else if ("用水服务".equals(value)) {
                            isShopTop = true;
                            shopCumTab = 1;
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The queued tab is used once: the flag is cleared, goPage runs without the login check,
        // and the index goes back to -1. Example: "个人中心" sets shopCumTab to 3, and the next
        // onResume shows the shop tab.
        if (isShopTop){
            isShopTop = false;
            goPage(shopCumTab);
            shopCumTab = -1;
        }
    }
}
