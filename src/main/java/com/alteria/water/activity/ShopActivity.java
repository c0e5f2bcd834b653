/*
 * Hosts a web shop page in an X5 web view and connects it to the native app. onCreate reads the
 * page address from the intent. With a cached shop token it loads the page directly; otherwise it
 * first posts the saved phone to an account-login endpoint, stores the token header that comes
 * back and then loads the page on the UI thread. Page script calls WebInterface methods to share,
 * report payments, log in or out and close the screen. MX5WebChromeClient drives the progress bar,
 * full-screen views and the file chooser. The callbacks share mWebView, shopToken, shareURL and
 * mValueCallback.
 */
package com.alteria.water.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.LoginActivityBean;
import com.alteria.water.bean.ShareContentBean;
import com.alteria.water.bean.ShareErweimaActivityBean;
import com.alteria.water.bean.ShopLoginBean;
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
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.helper.SaveImageProcessor;
import com.ycbjie.webviewlib.inter.DefaultWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.ycbjie.webviewlib.widget.WebProgress;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShopActivity extends BaseActivity {


    @Override
    public int setBaseView() {
        // ButterKnife looks up the fields below by id when onCreate binds them, so every bound id
        // must exist in this layout.
        return R.layout.activity_shop;

    }

    private String TAG = "ShopActivity::";
    //标题
    @BindView(R.id.shop_title)
    TextView titleTv;

    @BindView(R.id.shop_web_lecture_hall_fl)
    FrameLayout shop_web_lecture_hall_fl;
    /**
     * Full-screen view handed over by the page. It is set while attached to the window and null
     * otherwise, so onHideCustomView removes exactly that view.
     */
    private View fullScreenLayer;
    /**
     * Taken in onCreate and used only by the chrome client to add and remove the full-screen view
     * outside the activity layout.
     */
    private WindowManager windowManager;
    /**
     * Replaced by each initX5Web call and null until the first one. This is why lifecycle
     * forwarding, back handling and goValueApp check it before use.
     */
    private X5WebView mWebView;
    //数据链接
    private String url;
    /**
     * Stays null until getShareURL succeeds; the two fixed-text share bridges pass it as it is at
     * the time of the call.
     */
    private String shareURL;
    /**
     * Either the value cached under SHOP_TOKEN or the header token from loginShopApp; goValueApp
     * injects it into the page.
     */
    private String shopToken = "";
    @BindView(R.id.shop_back_rl)
    RelativeLayout shop_back_rl;
    @BindView(R.id.shop_progress2)
    WebProgress progress;
    //全面屏顶部
    @BindView(R.id.shop_top_status_view)
    View shop_top_status_view;

    @Override
    public String setTitleText() {
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any web view exists because MX5WebChromeClient needs it later for
        // full-screen views.
        windowManager = getWindowManager();

        StatusBarCompat.translucentStatusBar(this);

        // Binding must happen before shop_top_status_view and the other bound views are touched
        // below.
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        // The strip is 1dp high and pushed down by the status bar height, so content below starts
        // under the translucent status bar; for example, a 24px status bar gives a 24px top
        // margin.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(1F, this));
        params.setMargins(0, statusBarHeight, 0, 0);
        shop_top_status_view.setLayoutParams(params);
        // With no address there is nothing to show, so the screen closes before any login or
        // network call.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        shopToken = SharedPreferenceUtil.getStringData("SHOP_TOKEN");
        Logger.e("SHOPACTIVITY", url);
        // An empty cached token triggers loginShopApp, which loads the page itself once it has a
        // token or has no phone to log in with.
        if (TextUtils.isEmpty(shopToken)) {
            Logger.e("没有token走到这里了", "1111");
            loginShopApp();
        } else {
            initX5Web(url, shop_web_lecture_hall_fl);
        }
        // Independent of the shop login: it needs only the main login token and fills shareURL
        // asynchronously, so a share made before it returns passes null.
        getShareURL();
        //软键盘修复开启
        AndroidBug5497Workaround2.assistActivity(this);
    }

    /**
     * Posts the saved phone number as a form login and reads the shop token from the response
     * header, then loads the page. Without a saved phone it loads the page with no login at all.
     */
    private void loginShopApp() {


        String phone = SharedPreferenceUtil.getStringData("phone");
        String passwordStr = "app";

        if (TextUtils.isEmpty(phone)) {
            initX5Web(url, shop_web_lecture_hall_fl);
            return;
        }

        // Form fields are account, password and type. The token is expected in a response header
        // named token, not in the body.
        Request request = new Request.Builder()
                .url("http://api.vendor.example/prod-api/user/user/accountLogin")
                .post(new FormBody.Builder()
                        .add("account", phone)
                        .add("password", passwordStr)
                        .add("type", "NativeApp")
                        .build())
                .build();
        // A new client is built for this single call. enqueue runs the callback on an OkHttp
        // worker thread rather than the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Any transport failure closes the shop screen after the message.
                ToastUtils.showToast("商城登录失败");
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Only the header is read; the response is closed without reading its body.
                shopToken = response.header("token");
                response.close();
                Logger.e("让我看看返回了什么内容", TextUtils.isEmpty(shopToken) ? "empty" : "token received");

                // A missing or empty header is handled like a network failure: message, then
                // close.
                if (TextUtils.isEmpty(shopToken)) {
                    ToastUtils.showToast("商城登录失败");
                    finish();
                    return;
                }

                // Cached so that the next launch skips this request and goes straight to
                // initX5Web.
                SharedPreferenceUtil.SaveData("SHOP_TOKEN", shopToken);
                // View work is posted back to the UI thread because this callback runs on a worker
                // thread.
                runOnUiThread(() -> initX5Web(url, shop_web_lecture_hall_fl));
            }
        });

    }

    /**
     * Removes and destroys any previous web view in viewGroup, then adds a new one, starts loading
     * url and attaches the script bridge, chrome client and long-press handler. Repeated calls
     * therefore leave exactly one web view in the container.
     */
    private void initX5Web(String url, ViewGroup viewGroup) {

        // Shown before loading starts; MX5WebChromeClient then updates it through
        // onProgressChanged.
        progress.show();
        if (mWebView != null) {
            viewGroup.removeView(mWebView);
            mWebView.destroy();
        }
        mWebView = new X5WebView(this);
        viewGroup.addView(mWebView);
        mWebView.loadUrl(url);

        // Page script reaches WebInterface as the global object NativeListener. Every method there
        // marked JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(new WebInterface(), "NativeListener");
        //设置显示进度条
        mWebView.setWebChromeClient(new MX5WebChromeClient(mWebView, this));

        //长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                //getHitTestResult 获取被点击的元素
                WebView.HitTestResult hittestresult = mWebView.getHitTestResult();

                // No hit result means nothing identifiable was pressed, so the event is left to
                // default handling.
                if (hittestresult == null) {

                    Logger.e("让我看看是走到了这一步么", "1111");

                    return false;
                }
                int type = hittestresult.getType();
                Logger.e("让我看看是走到了这一步么", "type" + type);
                // Only image hits, plain or inside a link, open the save dialog. Returning true
                // consumes the press so no other long-press handling follows.
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    //长按图片时弹出保存选项
                    requestPre();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Shows a one-item dialog. Picking the item requests storage permissions and, only when all
     * are granted, passes the web view to SaveImageProcessor to show its save menu.
     */
    private void requestPre() {
        //底部选择
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String[] items = {"保存图片"};


        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                XXPermissions xxPermissions = XXPermissions.with(ShopActivity.this);
                boolean isGranted;
                // From Android 11 (API R) the all-files permission is requested; older versions
                // request read and write external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    xxPermissions.permission(Permission.MANAGE_EXTERNAL_STORAGE);
                    PermissionsChecker permissionsChecker = new PermissionsChecker(ShopActivity.this);
                    // Holds the result of lacksPermissions, so it is true when at least one of the
                    // checked permissions is missing.
                    isGranted = permissionsChecker.lacksPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    xxPermissions.permission(Permission.READ_EXTERNAL_STORAGE)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionsChecker permissionsChecker = new PermissionsChecker(ShopActivity.this);
                    isGranted = permissionsChecker.lacksPermissions(
                            Permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                //缺少权限时先展示权限说明
                if (isGranted) {
                    // The explanation snackbar appears only while permissions are missing and the
                    // permissionSave flag is not true.
                    if (!SharedPreferenceUtil.getBooleanData("permissionSave")) {
                        SnackBarUtil.show(ShopActivity.this, shop_back_rl, "存储空间/照片权限说明：", "用于存储分享海报");
                    }
                }
                // The request is made whether or not the snackbar was shown; XXPermissions reports
                // the outcome through this callback.
                xxPermissions.request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        // all is false when only some permissions were granted, which is not
                        // enough to save, so only a message is shown.
                        if (!all) {
                            ToastUtils.showToast("请打开存储权限，否则无法使用此功能");
                        } else {
                            new SaveImageProcessor().showActionMenu(mWebView);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showToast("开启读写文件权限失败,无法保存。");
                    }
                });
            }
        });
        builder.create().show();
    }


    /**
     * Bridge methods called from page script through NativeListener. goValueApp posts its web view
     * call with runOnUiThread instead of calling the view directly.
     */
    public class WebInterface {

        @JavascriptInterface
        public void test(String tip) {
            ToastUtils.showToast("android来自：" + tip);
        }

        @JavascriptInterface
        public void finishApp() {
            Logger.e("商城回调", "finishApp");
            // RESULT_OK tells the caller that the page asked to close. Back navigation finishes
            // without setting a result.
            ShopActivity.this.setResult(RESULT_OK);
            finish();
        }

        //分享到微信
        @JavascriptInterface
        public void shareWxChart() {
            Logger.e("商城回调", "shareWxChart");
            // Shares shareURL with a fixed title, the bundled logo as thumbnail and a fixed
            // description; the last argument 0 is passed through to the helper.
            WeChatShareUtils.getInstance(ShopActivity.this).shareUrl(shareURL, "清沐蓝为健康而生", BitmapFactory.decodeResource(getResources(), R.mipmap.qmllogo), "清沐蓝是社区直饮水售卖平台，使用先进的过滤系统满足社区直饮水的需求， 是一款性能流畅 功能人性化值得信赖的社区饮水app", 0);
        }

        @JavascriptInterface
        public void shareUserCode() {
            Logger.e("商城回调", "shareUserCode");
            // Same call and arguments as shareWxChart, so both page actions share the same invite
            // link.
            WeChatShareUtils.getInstance(ShopActivity.this).shareUrl(shareURL, "清沐蓝为健康而生", BitmapFactory.decodeResource(getResources(), R.mipmap.qmllogo), "清沐蓝是社区直饮水售卖平台，使用先进的过滤系统满足社区直饮水的需求， 是一款性能流畅 功能人性化值得信赖的社区饮水app", 0);
        }

        @JavascriptInterface
        public void paySuccess(String pay) {
            Logger.e("商城回调", "paySuccess" + pay);
            // TextUtils.equals is null-safe. The three water payment types refresh the water card
            // screen; any other value, including null, refreshes the main screen.
            if (TextUtils.equals("fetchWater", pay) ||
                    TextUtils.equals("haveCardOpenWater", pay) ||
                    TextUtils.equals("recwater", pay)) {
                LiveEventBus.get().with("updateWaterCardManageActivity").post("Update");
            } else {
                LiveEventBus.get().with("updateMainNewActivity").post("Update");
            }
        }

        @JavascriptInterface
        public void goValueApp() {
            // The script string is built on the calling thread with the current shopToken. It is
            // evaluated on the UI thread only if a web view still exists then.
            final String jsCreateString = "javascript:appSetTokenA('" + shopToken + "','NativeApp',true)";
            Logger.e("商城回调", "goValueApp");
            runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl(jsCreateString);
                }
            });
        }

        //分享到微信
        @JavascriptInterface
        public void shareWxChartShop(String url, String title, String des, String pic) {
            Logger.e("商城回调", "shareWxChartShop");

            // url is relative to the page and is prefixed with MyUrl.shopUrl; pic is passed on as
            // a network image address.
            WeChatShareUtils.getInstance(ShopActivity.this).shareNetWorkImageUrl(MyUrl.shopUrl + url, pic, title, des, 0);

        }

        //分享商品 微信分享
        @JavascriptInterface
        public void shareWxChartShop(String j) {
            Logger.e("商城回调", "shareWxChartShop" + j);
            Logger.e("shareWxChartShop：", j);
            // The JSON is parsed into ShareContentBean. Without an image the bundled logo is used
            // as thumbnail; with one the network-image share is used, both targeting currentPage.
            ShareContentBean shareContentBean = new Gson().fromJson(j, ShareContentBean.class);

            if (TextUtils.isEmpty(shareContentBean.getImage())) {
                WeChatShareUtils.getInstance(ShopActivity.this).shareUrl(
                        shareContentBean.getCurrentPage(),
                        shareContentBean.getTitle(),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.qmllogo),
                        shareContentBean.getDes(), 0);
            } else {
                WeChatShareUtils.getInstance(ShopActivity.this).shareNetWorkImageUrl(
                        shareContentBean.getCurrentPage(),
                        shareContentBean.getImage(),
                        shareContentBean.getTitle(),
                        shareContentBean.getDes(), 0);
            }
        }

        @JavascriptInterface
        public void wxPay(String json) {
            Logger.e("商城回调", "wxPay" + json);
            Logger.e("支付：", json);
            // Only shows the received JSON; no payment is started here.
            ToastUtils.showToast(json);
        }

        //退出登录
        @JavascriptInterface
        public void logoutApp() {
            Logger.e("商城回调", "logoutApp");

            // Clears the shop token, login token, user id, phone and password, opens LoginActivity
            // and finishes every activity tracked by ActivityUtils. An exception stops the
            // sequence silently, so the steps after the failing one do not run.
            try {
                JPushInterface.onResume(getApplication());
                SharedPreferenceUtil.SaveData("SHOP_TOKEN", "");
                SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
                SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, "");
                SharedPreferenceUtil.SaveData("phone", "");
                SharedPreferenceUtil.SaveData("password", "");
                startActivity(new Intent(mContext, LoginActivity.class));
                ActivityUtils.getInstance().finishAllActivity();
            } catch (Exception e) {
            }

        }


        //登录
        @JavascriptInterface
        public void loginApp(String json) {


            Logger.e("商城回调","json"+json);
            try {
                // Expects JSON carrying account and password. A parse error is caught here and the
                // page stays as it is; the login result arrives later through the callbacks in
                // loginApp.
                ShopLoginBean shopLoginBean = new Gson().fromJson(json,ShopLoginBean.class);
                ShopActivity.this.loginApp(shopLoginBean.getAccount(),shopLoginBean.getPassword());
            }catch(Exception e){

            }
        }

        @JavascriptInterface
        public void shopTopTool(String type) {
            Logger.e("商城回调", "shopTopTool" + type);
            // Forwards the page's type string to observers of shopTopTool, then closes the shop
            // screen.
            LiveEventBus.get().with("shopTopTool").post(type);
            Logger.e("shopTopTool", type);
            finish();
        }

        //忘记密码
        @JavascriptInterface
        public void forgetPwd() {
            Logger.e("商城回调", "forgetPwd");
            // Opens the password edit screen with type set to login.
            startActivity(new Intent(mContext, EditLoginPasswordActivity.class).putExtra("type", "login"));
        }
    }


    /**
     * Hides the status and navigation bars on the given view and keeps the layout stable; used on
     * the view added in onShowCustomView.
     */
    private void fullScreen(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        view.setSystemUiVisibility(uiOptions);
    }


    /**
     * Extends the library chrome client to feed the progress bar, place page full-screen views
     * over the window and send file choosing to the photo picker.
     */
    public class MX5WebChromeClient extends X5WebChromeClient {
        public MX5WebChromeClient(WebView webView, Context context) {
            super(webView, context);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            progress.setProgress(newProgress);
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // The view goes to the window manager, not the activity layout. fullScreenLayer keeps
            // the reference so the same view can be removed later.
            windowManager.addView(view, new WindowManager.LayoutParams(2));
            ShopActivity.this.fullScreen(view);
            fullScreenLayer = view;
        }

        @Override
        public void onHideCustomView() {
            // Depends on onShowCustomView having stored the view first; the field is cleared after
            // removal.
            windowManager.removeViewImmediate(fullScreenLayer);
            fullScreenLayer = null;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // The callback is kept until onActivityResult delivers the chosen image or null.
            // Returning true tells the web view that this code handles the chooser.
            mValueCallback = filePathCallback;

            selectAlbum();

            return true;

        }
    }


    /**
     * Logs into the main account with JSON credentials. On a success code it stores the returned
     * token as both the login and shop token, stores the user id and credentials, sets NEW_SHOP
     * and tells the main and water card screens to refresh. It then calls loginShopApp, which
     * replaces SHOP_TOKEN with the header token if that login succeeds and reloads the page.
     */
    private void loginApp(String username, String password) {
        Logger.e("让我看看这是走到了哪里", "登录信息++" + username);
        Map<String, String> map = new HashMap<>();
        map.put("account", username);
        map.put("password", password);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.login, map, new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                Logger.d("密码登录", response.body());
                LoginActivityBean loginActivityBean =
                        new Gson().fromJson(response.body(), LoginActivityBean.class);
                // Success is decided by Contans.LOGIN_CODE1 alone; any other code shows the server
                // message and stores nothing.
                if (Contans.LOGIN_CODE1 == loginActivityBean.getCode()) {
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, loginActivityBean.getData().getUserinfo().getToken());
                    SharedPreferenceUtil.SaveData("SHOP_TOKEN", loginActivityBean.getData().getUserinfo().getToken());
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, loginActivityBean.getData().getUserinfo().getUser_id());
                    SharedPreferenceUtil.SaveData("phone", username);
                    SharedPreferenceUtil.SaveData("password", password);
                    SharedPreferenceUtil.SaveData(Contans.NEW_SHOP, "is");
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
                // Transport or HTTP errors show the generic network error string.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Fetches the user's share code with the main login token and builds the invite address into
     * shareURL. With no token nothing is requested and shareURL stays null.
     */
    private void getShareURL() {
        String token = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.shareImage, map, new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Logger.d("取出分享图片", response.body());
                ShareErweimaActivityBean shareErweimaActivityBean = new Gson().fromJson(response.body(), ShareErweimaActivityBean.class);
                if (Contans.LOGIN_CODE1 == shareErweimaActivityBean.getCode()) {
                    // The address is the register page with ShareCode and userID query values; for
                    // example, code ABC and user 7 end in ?ShareCode=ABC&userID=7.
                    shareURL = "http://share.vendor.example/#/pages/user-register/user-register?ShareCode=" + shareErweimaActivityBean.getData().getShareCode() +
                            "&userID=" + shareErweimaActivityBean.getData().getUserId();
                } else if (Contans.LOGIN_CODE2 == shareErweimaActivityBean.getCode()) {
                    // LOGIN_CODE2 calls UtilBox.anewLogin instead of showing a message.
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(shareErweimaActivityBean.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });

    }

    /***************
     * 销毁webView
     *************/
    @Override
    protected void onDestroy() {
        // mWebView is null when the screen closed before a page was created, for example with an
        // empty url. The resulting exception is caught and logged so super.onDestroy still runs.
        try {
            mWebView.clearCache(true);
            mWebView.destroy();
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    /**************
     * 同步 webview 的 onResume()  onPause()
     ***************/
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the page pauses and resumes with the activity; skipped before the first web
        // view exists.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Goes back in page history when possible and closes only when there is none, the
                // same rule as the hardware back key in onKeyDown.
                if (mWebView == null || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mWebView.goBack();
                }
                break;
            default:
                break;
        }
    }

    //处理回退事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys get default handling; the back key is always consumed here.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (mWebView == null || !mWebView.canGoBack()) {
            finish();
            return true;
        }
        mWebView.goBack();
        return true;
    }


    /**
     * On Lollipop and later finishAfterTransition runs any exit transition before finishing;
     * earlier versions finish at once.
     */
    public void handleFinish() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ShopActivity.this.finishAfterTransition();
        } else {
            finish();
        }
    }

    //文件选择回调
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Every callback of this listener has an empty body, so nothing happens when one is invoked.
     */
    private DefaultWebListener interWebListener = new DefaultWebListener() {
        @Override
        public void startProgress(int newProgress) {

        }

        @Override
        public void showErrorView(int type) {
        }

        @Override
        public void showTitle(String title) {
        }

        @Override
        public void hindProgressBar() {
        }
    };

    /**
     * Opens the system image picker. Request code 1234 links the result to the matching branch in
     * onActivityResult.
     */
    public void selectAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ShopActivity.this.startActivityForResult(intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, for any request code, hands null to the chooser callback so the
        // page's file input is released.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1234) {
                Uri uri = data.getData();
                // Probes the returned uri for the DATA column. If the resolver gives no cursor,
                // getUri tries to map a file uri to a media content uri; otherwise the uri is used
                // unchanged.
                String[] strings = {MediaStore.Images.Media.DATA};
                ContentResolver cr = getContentResolver();
                Cursor cursor = cr.query(uri, strings, null, null, null);
                if (cursor == null) {
                    uri = getUri(ShopActivity.this, data);
                } else {
                    cursor.close();
                }
                // The callback receives exactly one uri and is then cleared, so a later result
                // cannot reuse it.
                mValueCallback.onReceiveValue(new Uri[]{uri});
                mValueCallback = null;
            }
        } else {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }

    /**
     * 将 file 类型的图片 uri 转换为媒体库中的 content uri
     */
    public static Uri getUri(Context c, Intent data) {
        Uri u = data.getData();
        String scheme = u.getScheme();
        String type = data.getType();
        if (scheme.equals("file") && type != null && type.contains("image/")) {
            String path = u.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = c.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The selection is (_data=?), with the path bound as a query argument rather than
                // concatenated into it.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                if (cur != null) {
                    cur.moveToFirst();
                    // If several rows match, each one overwrites index, so the last row's id wins.
                    while (!cur.isAfterLast()) {
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(dataIdx);
                        cur.moveToNext();
                    }
                    cur.close();
                }
                // An id of 0 is treated as no match, and the original uri is returned.
                if (index == 0) {
                    //do nothing

                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        u = uri_temp;
                        Log.i("urishi", uri_temp.toString());
                    }
                }
            }
        }
        return u;
    }

    private void upFile(String url) {

    }

}
