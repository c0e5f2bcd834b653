/*
 * Hosts an X5 web page for the water service and connects it to native screens, code scanning,
 * login, sharing and point conversion. When the view is created, a stored shop token decides
 * whether the page loads at once or only after a background shop login. In parallel it fetches
 * water card data and a share link. The page calls back through the WebInterface methods
 * registered as "NativeListener". The scan methods store scanType before starting the scanner, and
 * the launcher callback registered in the constructor routes the result by that value. State
 * shared across these paths includes shopToken, scanType, scanStr, showJifenDialog and the cached
 * score and ratio.
 */
package com.alteria.water.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.ml.scan.HmsScan;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.alteria.water.R;
import com.alteria.water.activity.DeliveryRecordsActivity;
import com.alteria.water.activity.DeliveryWaterServiceActivity;
import com.alteria.water.activity.EditLoginPasswordActivity;
import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.SacnQCodeActivity;
import com.alteria.water.activity.SaoWaterDesActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.bean.LoginActivityBean;
import com.alteria.water.bean.ShareContentBean;
import com.alteria.water.bean.ShareErweimaActivityBean;
import com.alteria.water.bean.ShopLoginBean;
import com.alteria.water.bean.WaterCardManageActivityBean;
import com.alteria.water.bean.WaterCardManageActivityBean2;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.dialog.DialogJifenZhuanhuaHint;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.AndroidBug5497Workaround2;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.PermissionsChecker;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.SnackBarUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.inter.DefaultWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.ycbjie.webviewlib.widget.WebProgress;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Web page fragment whose content comes from the page at MyUrl.waterService; most behaviour is
 * driven by JavaScript calls into WebInterface.
 */
public class WaterServiceFragment extends Fragment {
    @BindView(R.id.water_service_fl)
    FrameLayout shop_web_lecture_hall_fl;
    private Context mContext;//当前Activity的上下文对象
    private X5WebView mWebView;
    @BindView(R.id.water_service_progress2)
    WebProgress progress;

    /**
     * Page loaded by initX5Web on every (re)build of the web view.
     */
    private String url = MyUrl.waterService;
    /**
     * Filled from preferences or from the "token" header of the shop login; goValueApp hands it to
     * the page.
     */
    private String shopToken = "";
    /**
     * Registered in the constructor because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    private ActivityResultLauncher launcher;
    /**
     * Set by the JavaScript scan methods just before the scanner opens; "1" and "2" select the
     * handling in the launcher callback.
     */
    private String scanType;
    /**
     * Scanned text, trimmed to an identifier for type "1" or sent to the page unchanged for type
     * "2".
     */
    private String scanStr;
    /**
     * Registration link assembled by getShareURL once the share request succeeds.
     */
    private String shareURL;
    @BindView(R.id.water_service_top_status_view)
    View water_service_top_status_view;
    private Unbinder unbinder;

    public WaterServiceFragment() {
        // Results with any code other than RESULT_OK, such as a cancelled scan, are ignored
        // without a message.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Logger.e("launcher:", result.getResultCode() + "------" + scanType);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The scanner activity returns its HmsScan under "SCAN_RESULT"; a missing
                        // scan falls through to the failure toast.
                        HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                        if (hmsScan != null) {
                            scanStr = hmsScan.originalValue;
                            Logger.e("扫描结果为:", scanStr + ",scanType：" + scanType);
                            // Type "1" cuts the device identifier out of the text.
                            // "x?device=A12&k=1" gives "A12", "x?MID=77&deviceId=9" gives "77",
                            // and "x?deviceId=9" gives "9". Text with none of the markers is used
                            // whole.
                            if (TextUtils.equals("1", scanType)) {
                                // "device=" is tested first, but it does not match "deviceId=", so
                                // MID codes that also carry deviceId still reach the MID branch.
                                if (scanStr.contains(("device="))) {
                                    scanStr = scanStr.split("device=", -1)[1].split("&")[0];
                                } else if (scanStr.contains(("MID="))) {
                                    scanStr = scanStr.split("MID=", -1)[1].split("&deviceId")[0];
                                } else if (scanStr.contains(("deviceId="))) {
                                    scanStr = scanStr.split("deviceId=", -1)[1];
                                }
                                Logger.e("扫描结果为 OOO:", String.valueOf(true));
                                // The destination depends on the prefix of the untrimmed original
                                // value. Shop codes open the no-card page with type=1 and the
                                // extracted MID; all other codes open SaoWaterDesActivity with the
                                // id.
                                if (hmsScan.originalValue.startsWith("http://shop.watersupplier.example")) {
                                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.noCardWater + "?type=1&MID=" + scanStr));
                                } else {
                                    startActivity(new Intent(getActivity(), SaoWaterDesActivity.class).putExtra("id", scanStr));
                                }
                            } else if (TextUtils.equals("2", scanType)) {
                                // Type "2" asks for confirmation before returning the code to the
                                // page; declining the dialog sends nothing.
                                new DialogHint(getActivity(), "确定", "确定绑定实体卡？", new DialogHint.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Calls the page function with the quoted code and the
                                        // number 2, e.g. javascript:scanCodeAppResult("AB12",2).
                                        String jsM = "javascript:scanCodeAppResult(" + toJsString(scanStr) + "," + Integer.parseInt(scanType) + ")";
                                        Logger.e("扫描结果为 jsM:", jsM);
                                        if (mWebView != null) {
                                            mWebView.loadUrl(jsM);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showToast("识别失败");
                            }
                        } else {
                            ToastUtils.showToast("识别失败");
                        }
                    }
                });
    }

    private static String toJsString(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from attach onward; the web view, chrome client, dialogs and error toasts all use
        // it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_water_service, null, false);
        unbinder = ButterKnife.bind(this, view);
        //动态设置沉浸式状态栏
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams fl_title_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(1, getActivity()));
        //marging是左上右下
        fl_title_layoutParams.setMargins(0, statusBarHeight, 0, 0);
        water_service_top_status_view.setLayoutParams(fl_title_layoutParams);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a saved shop token the page loads directly; without one the shop login runs first
        // and builds the page when it finishes.
        shopToken = SharedPreferenceUtil.getStringData("SHOP_TOKEN");
        Logger.e("SHOPACTIVITY", url);
        if (TextUtils.isEmpty(shopToken)) {
            Logger.e("如果登录了", "用户没登录");
            loginShopApp();
        } else {
            Logger.e("如果登录了", "用户登录了");
            initX5Web(url, shop_web_lecture_hall_fl);
        }
        // Starts with showJifenDialog false, so this first call only caches the score and ratio.
        watercardindex();
        getShareURL();
        AndroidBug5497Workaround2.assistActivity(getActivity());
    }

    /**
     * Performs the shop login with the saved phone number. Whether it succeeds, fails or returns
     * no token, the page is still built, so the user always gets a page. A token, when returned,
     * is also saved.
     */
    private void loginShopApp() {
        String phone = SharedPreferenceUtil.getStringData("phone");
        Logger.e("商城登录", phone);
        if (TextUtils.isEmpty(phone)) {
            Logger.e("商城登录", "aaaa");
            initX5Web(url, shop_web_lecture_hall_fl);
        } else {
            // Form POST sent with OkHttp directly rather than through OkgoUtils, so its callbacks
            // run on an OkHttp worker thread.
            RequestBody requestBody = new FormBody.Builder().add("account", phone).add("password", "app").add("type", "NativeApp").build();
            Request request = new Request.Builder()
                    .url("http://api.watersupplier.example/prod-api/user/user/accountLogin")
                    .post(requestBody)
                    .build();

            //创建okHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    //执行失败，做相应的提示
                    ToastUtils.showToast("商城登录失败");
                    // Web views must be created on the main thread, so the rebuild is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> initX5Web(url, shop_web_lecture_hall_fl));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // The token is read from the response header; the body is never read, so the
                    // response is closed right away.
                    shopToken = response.header("token");
                    response.close();
                    if (TextUtils.isEmpty(shopToken)) {
                        Logger.e("商城登录", "bbbb");
                        new Handler(Looper.getMainLooper()).post(() -> initX5Web(url, shop_web_lecture_hall_fl));
                    } else {
                        Logger.e("商城登录", "ccc");
                        //WebView只能在主线程创建和添加
                        new Handler(Looper.getMainLooper()).post(() -> initX5Web(url, shop_web_lecture_hall_fl));
                        SharedPreferenceUtil.SaveData("SHOP_TOKEN", shopToken);
                    }
                }
            });
        }
    }

    /**
     * Replaces any existing web view with a new one, so repeated logins do not stack views. The
     * progress bar is shown until the chrome client reports progress.
     */
    private void initX5Web(String url, ViewGroup parentView) {
        progress.show();
        if (mWebView != null) {
            // The old view is detached before destroy so the container never holds a destroyed
            // view.
            parentView.removeView(mWebView);
            mWebView.destroy();
        }
        parentView.addView(mWebView = new X5WebView(mContext));
        //加载需要显示的网页
        mWebView.loadUrl(url);
        //添加js监听
        mWebView.addJavascriptInterface(new WaterServiceFragment.WebInterface(), "NativeListener");
        // The custom chrome client forwards load progress to the WebProgress bar.
        mWebView.setWebChromeClient(new MX5WebChromeClient(mWebView, mContext));
    }

    /**
     * Combines flags that hide the status and navigation bars and dim system UI while keeping
     * layout stable.
     */
    private void fullScreen(View view) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        view.setSystemUiVisibility(flags);
    }

    /**
     * Chrome client that mirrors page progress (0–100) onto the WebProgress bar before the
     * library's own handling.
     */
    public class MX5WebChromeClient extends X5WebChromeClient {

        public MX5WebChromeClient(WebView webView, Context context) {
            super(webView, context);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Listener with empty bodies: progress, errors and titles reported through it are ignored.
     */
    private DefaultWebListener interWebListener = new DefaultWebListener() {

        @Override
        public void startProgress(int newProgress) {

        }

        @Override
        public void hindProgressBar() {

        }

        @Override
        public void showErrorView(int type) {

        }

        @Override
        public void showTitle(String title) {

        }
    };

    /**
     * Submits a point conversion with the login token. Code LOGIN_CODE1 makes the page refresh its
     * water card via refreshWaterCard('refresh') and shows the server message. LOGIN_CODE2 forces
     * a new login, and any other code only shows the message.
     */
    private void scoreChange(String score) {
        //确认转化
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("score", score);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.setscoreChange, map, new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Logger.d("确认转化", response.body());

                WaterCardManageActivityBean2 waterCardManageActivityBean2 = new Gson().fromJson(response.body(),
                        WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean2.getCode()) {
                    String jsM = "javascript:refreshWaterCard('refresh')";
                    Logger.e("refreshWaterCard jsM:", jsM);
                    if (mWebView != null) {
                        mWebView.loadUrl(jsM);
                    }
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean2.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Password login requested by the page. On success it stores the token, user id, credentials,
     * NEW_SHOP flag and doubletime. It then notifies the two listening screens and runs
     * loginShopApp, which reads the phone just saved and rebuilds the page with a fresh shop
     * token.
     */
    private void loginApp(String phone, String password) {
        //密码登录
        Map<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", password);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.login, map, new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Logger.d("密码登录", response.body());

                LoginActivityBean loginActivityBean = new Gson().fromJson(response.body(), LoginActivityBean.class);

                if (Contans.LOGIN_CODE1 == loginActivityBean.getCode()) {
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, loginActivityBean.getData().getUserinfo().getToken());
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, loginActivityBean.getData().getUserinfo().getUser_id());
                    //保存账号密码到本地
                    SharedPreferenceUtil.SaveData("phone", phone);
                    SharedPreferenceUtil.SaveData("password", password);
                    SharedPreferenceUtil.SaveData(Contans.NEW_SHOP, "is");
                    SharedPreferenceUtil.SaveData("doubletime", loginActivityBean.getData().getUserinfo().getDoubletime());

                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    loginShopApp();
                } else {
                    ToastUtils.showToast(loginActivityBean.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Skipped entirely when no login token is stored. Otherwise it builds the registration link
     * from the returned ShareCode and userID; LOGIN_CODE2 forces a new login.
     */
    private void getShareURL() {
        String share_token = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        if (TextUtils.isEmpty(share_token)) {

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", share_token);
            Logger.d("map", map.toString());
            OkgoUtils.upJson(MyUrl.shareImage, map, new StringCallback() {

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    Logger.d("取出分享图片", response.body());

                    ShareErweimaActivityBean shareErweimaActivityBean = new Gson().fromJson(response.body(),
                            ShareErweimaActivityBean.class);
                    if (Contans.LOGIN_CODE1 == shareErweimaActivityBean.getCode()) {
                        shareURL = "http://wx.watersupplier.example/#/pages/user-register/user-register?ShareCode" + "="
                                + shareErweimaActivityBean.getData().getShareCode()
                                + "&userID" + "=" + shareErweimaActivityBean.getData().getUserId();
                    } else if (Contans.LOGIN_CODE2 == shareErweimaActivityBean.getCode()) {
                        UtilBox.anewLogin(mContext);
                    } else {
                        ToastUtils.showToast(shareErweimaActivityBean.getMsg());
                    }

                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    super.onError(response);
                    ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
                }
            });
        }
    }

    /**
     * Methods exposed to the page as NativeListener. WebView bridge calls arrive off the main
     * thread, which is why goValueApp posts its loadUrl to the UI thread.
     */
    public class WebInterface {
        @JavascriptInterface
        public void goBuyCard(String json) {
            // The page's argument is appended verbatim to the shop base URL, e.g. "goods?id=5"
            // opens MyUrl.shopUrl + "goods?id=5".
            startActivity(new Intent(mContext, ShopActivity.class).putExtra("url", MyUrl.shopUrl + json));
        }

        @JavascriptInterface
        public void chatIndex(String json) {
            startActivity(new Intent(mContext, ShopActivity.class).putExtra("url", MyUrl.shopUrl + json));
        }

        @JavascriptInterface
        public void scanCodeWater(String json) {
            // Appending "" turns a null argument into "null", which matches neither branch in the
            // launcher callback and ends in the failure toast.
            scanType = json + "";
            // Unlike scanCode, this opens the scanner without checking camera permission.
            launcher.launch(new Intent(mContext, SacnQCodeActivity.class));
        }

        @JavascriptInterface
        public void bindCard(String json) {
            scanType = json + "";
            launcher.launch(new Intent(mContext, SacnQCodeActivity.class));
        }

        @JavascriptInterface
        public void scanCode(String json) {
            scanType = json + "";
            Logger.e("商城回调", "scanCode scanCodeResult" + json);
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(getContext());
            if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
                // The explanation snackbar is shown only while the camera permission is missing;
                // the request below runs in either case.
                SnackBarUtil.show(getActivity(), water_service_top_status_view, "相机权限说明：", "用于扫码识别卡片上二维码操作");
            }
            XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request((permissions, all) -> {
                // The scanner opens only when every requested permission was granted.
                if (all) {
                    launcher.launch(new Intent(getActivity(), SacnQCodeActivity.class));
                } else {
                    ToastUtils.showToast("请打开相机权限，否则无法使用此功能");
                }
            });
        }

        @JavascriptInterface
        public void paySuccess(String json) {
            Logger.e("商城回调", "paySuccess" + json);
            // The three water-card payment tags refresh the water card screen; any other value,
            // including null, refreshes the main screen.
            if (TextUtils.equals("fetchWater", json) || TextUtils.equals("haveCardOpenWater", json)
                    || TextUtils.equals("recwater", json)) {
                LiveEventBus.get().with("updateWaterCardManageActivity").post("Update");
            } else {
                LiveEventBus.get().with("updateMainNewActivity").post("Update");
            }
        }

        @JavascriptInterface
        public void goValueApp() {
            Logger.e("商城回调", "goValueApp");
            // Hands the shop token to the page, e.g. token "abc" gives
            // javascript:appSetTokenA('abc','NativeApp',true).
            String jsM = "javascript:appSetTokenA('" + shopToken + "','NativeApp',true)";
            requireActivity().runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl(jsM);
                }
            });
        }

        @JavascriptInterface
        public void shareWxChartShop(String json) {
            Logger.e("商城回调", "shareWxChartShop" + json);
            Logger.e("shareWxChartShop：", json);
            ShareContentBean shareContentBean = new Gson().fromJson(json, ShareContentBean.class);
            // Without an image, a link share uses the bundled logo bitmap as its thumbnail; with
            // one, the network image is shared.
            if (TextUtils.isEmpty(shareContentBean.getImage())) {
                WeChatShareUtils.getInstance(getActivity()).shareUrl(shareContentBean.getCurrentPage(), shareContentBean.getTitle(), BitmapFactory.decodeResource(
                        getResources(),
                        R.mipmap.qmllogo), shareContentBean.getDes(), 0);
            } else {
                WeChatShareUtils.getInstance(getActivity()).shareNetWorkImageUrl(shareContentBean.getCurrentPage(),
                        shareContentBean.getImage(), shareContentBean.getTitle(), shareContentBean.getDes(), 0);
            }
        }

        @JavascriptInterface
        public void wxPay(String json) {
            Logger.e("商城回调", "wxPay" + json);
            Logger.e("支付：", json);
            // Only logs the payload and shows it as a toast; no payment is started here.
            ToastUtils.showToast(json);
        }

        @JavascriptInterface
        public void logoutApp() {
            Logger.e("商城回调", "logoutApp");
            // Clears the token, user id and saved credentials, opens the login screen and finishes
            // all tracked activities. Any exception, for example getActivity() returning null
            // after detach, is logged and the rest is skipped.
            try {
                JPushInterface.onResume(getActivity().getApplication());
                SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
                SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, "");
                SharedPreferenceUtil.SaveData("phone", "");
                SharedPreferenceUtil.SaveData("password", "");
                startActivity(new Intent(mContext, LoginActivity.class));
                ActivityUtils.getInstance().finishAllActivity();
            } catch (Exception e) {
                Logger.e("logoutApp", String.valueOf(e.getMessage()));

            }
        }

        @JavascriptInterface
        public void shopTopTool(String str) {
            Logger.e("商城回调", "shopTopTool" + str);
            // Relays the string unchanged on the "shopTopTool" event channel for other screens.
            LiveEventBus.get().with("shopTopTool").post(str);
            Logger.e("shopTopTool", str);
        }

        @JavascriptInterface
        public void startActWeb(String json) {
            // Only these three labels are handled; any other string does nothing.
            if (TextUtils.equals("配送服务", json)) {
                startActivity(new Intent(getActivity(), DeliveryWaterServiceActivity.class).putExtra("type", "haveCard"));
            } else if (TextUtils.equals("配送记录", json)) {
                startActivity(new Intent(getActivity(), DeliveryRecordsActivity.class));
            } else if (TextUtils.equals("积分转化", json)) {
                // Sets the flag first so the data request it starts opens the conversion dialog
                // with a fresh score and ratio.
                showJifenDialog = true;
                watercardindex();

            }
        }

        @JavascriptInterface
        public void forgetPwd() {
            Logger.e("商城回调", "forgetPwd");
            startActivity(new Intent(mContext, EditLoginPasswordActivity.class).putExtra("type", "login"));
        }

        @JavascriptInterface
        public void loginApp(String json) {
            //密码登录
            Logger.e("商城回调", "json" + json);
            try {
                // Malformed JSON is swallowed, so the page gets no response and no login happens.
                ShopLoginBean shopLoginBean = new Gson().fromJson(json, ShopLoginBean.class);
                WaterServiceFragment.this.loginApp(shopLoginBean.getAccount(), shopLoginBean.getPassword());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Conversion ratio and total points as returned by watercardindex; both start as "0".
     */
    private String bili = "0";
    private String totalJifen = "0";
    /**
     * Volatile because it is set from the JavaScript bridge thread and read in the request
     * callback.
     */
    private volatile boolean showJifenDialog = false;

    /**
     * Fetches water card data and caches score and ratio. The dialog flag is read and cleared at
     * the start of the success handler, so each "积分转化" request opens at most one dialog. With
     * score "120" and ratio "10", the dialog gets "10" and "120", and confirming it calls
     * scoreChange with the entered score.
     */
    private void watercardindex() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Watercardindex, map, new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                UtilBox.dismissDialog();
                boolean showDialog = showJifenDialog;
                showJifenDialog = false;
                Logger.d("取出水卡中心数据", response.body());
                WaterCardManageActivityBean bean = new Gson().fromJson(response.body(),
                        WaterCardManageActivityBean.class);
                Logger.d("取出水卡中心数据111", bean.toString());
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    totalJifen = bean.getData().getScore();
                    bili = bean.getData().getScoreratio();
                    Logger.d("取出水卡中心数据111", "1111");
                    if (showDialog) {
                        new DialogJifenZhuanhuaHint(mContext, bili, totalJifen, score -> scoreChange(score));
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    Logger.d("取出水卡中心数据111", "2222");
                    UtilBox.anewLogin(mContext);
                    UtilBox.dismissDialog();
                } else if (3 == bean.getCode()) {
                    Logger.d("取出水卡中心数据111", "3333");
                    UtilBox.dismissDialog();
                } else {
                    Logger.d("取出水卡中心数据111", "444");
                    UtilBox.dismissDialog();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
                // Cleared on error so that a later plain refresh does not unexpectedly open the
                // dialog.
                showJifenDialog = false;
                UtilBox.dismissDialog();
            }
        });
    }

    /**
     * Opens the gallery picker through the fragment result API with request code 1234.
     */
    public void selectAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1234);
    }

    public static Uri getUri(Context mContext, Intent intent) {
        Uri fileUri = intent.getData();
        String type = intent.getType();
        if (fileUri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = fileUri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;

                // When several rows match, the last _ID read wins; 0 marks no match.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                if (index != 0) {
                    fileUri = Uri.parse("content://media/external/images/media/" + index);
                    if (fileUri != null) {
                        Log.i("urishi", fileUri.toString());
                    }
                }
            }
        }
        return fileUri;
    }

    @Override
    public void onDestroyView() {
        // If no web view was ever created, for example while the shop login is still pending, the
        // exception is caught and logged. Teardown then continues.
        try {
            mWebView.clearCache(true);
            mWebView.destroy();
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroyView();
        // Unbinding comes last so the bound views stay valid during super.onDestroyView().
        unbinder.unbind();
    }

}
