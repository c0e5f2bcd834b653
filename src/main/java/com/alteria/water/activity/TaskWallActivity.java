/*
 * Hosts a WebView page chosen from the type intent extra and lets its scripts call back into the
 * app through WebInterface. An empty type loads the task wall page with the stored user id and its
 * signature, and localLife loads a fixed discount page. The chrome client copies page titles into
 * the title bar and turns page file pickers into a gallery pick, whose result comes back through
 * onActivityResult to the stored callback. The back button and the back key both step through web
 * history before closing. Page scripts can show toasts, start WeChat shares, inject a login call
 * on the shop host and log the user out.
 */
package com.alteria.water.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.ShareContentBean;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.TaskWallUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;

public class TaskWallActivity extends BaseActivity {


    @BindView(R.id.task_wall_back)
    RelativeLayout task_wall_back;
    @BindView(R.id.task_wall_web)
    WebView webView;
    @BindView(R.id.task_wall_title)
    TextView titleTv;

    @BindView(R.id.task_wall_img)
    ImageView task_wall_img;


    private String url;
    /**
     * Pending file-chooser callback from the page; stored in onShowFileChooser and answered and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Read from the type intent extra; null or empty selects the default task wall page.
     */
    private String type = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_task_wall;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // The back bar is 50dp tall and is pushed down by the status bar height, because the
        // translucent status bar set above lets content draw under it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, this));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        task_wall_back.setLayoutParams(layoutParams);
        initWeb();


    }

    private void initWeb() {
        webView.setWebChromeClient(new ReWebChomeClient());
        // Page scripts reach WebInterface under the name NativeListener, for example
        // NativeListener.paySuccess().
        webView.addJavascriptInterface(new WebInterface(), "NativeListener");
        WebSettings webSettings = webView.getSettings();
        // 让系统不对图片进行阻塞
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // On API 21 and above this replaces the always-allow mode set at the top, so the later
        // call is the one that counts there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //启用混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A missing or empty type builds the task wall URL; among non-empty values only localLife
        // selects a page here.
        if (TextUtils.isEmpty(type)) {
            // The sign parameter comes from TaskWallUtil.sign over the same stored user id that
            // goes into the query.
            url = "https://sdkh5.gouzixsw.com/#/?channelId=870&userId=" + SharedPreferenceUtil.getStringData(Contans.LOGIN_USERID) + "&sign="
                    + TaskWallUtil.sign(SharedPreferenceUtil.getStringData(Contans.LOGIN_USERID));
        } else {
            if ("localLife".equals(type)) {
                url = "https://ymhuichong.kuaizhan.com/#/discount/index?channel=XHB";
            }
        }

        webView.loadUrl(url);
    }

    /**
     * Bound through TaskWallActivity_ViewBinding; steps back one page of web history and closes
     * the activity only when there is none.
     */
    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key while the page has history; otherwise the key goes on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and clearing the field makes the null
        // check in goValueApp skip any load that arrives afterwards.
        destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }


    public void selectAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 1234 is the request code onActivityResult matches to hand the picked image back to the
        // page.
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1234) {
                // The query only tests whether the resolver can answer for this URI; the cursor is
                // closed unread, and a null cursor sends the intent through getUri instead.
                Uri uri = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                if (c == null) {
                    uri = getUri(this, data);
                } else {
                    c.close();
                }
                Uri[] results = new Uri[]{uri};
                // The page gets a one-element array, and the field is cleared so the next chooser
                // stores a fresh callback.
                mValueCallback.onReceiveValue(results);
                mValueCallback = null;
            }
        } else {
            // A cancelled or failed result of any request code answers the chooser with null,
            // which WebView treats as no file chosen.
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }


    }


    /**
     * 将 file:// 类型的图片 Uri 转换为 content://media/external/images/media/id 类型
     *
     * @param context 上下文
     * @param intent  Intent
     * @return Uri
     */
    public static Uri getUri(Context context, Intent intent) {
        Uri fileUri = intent.getData();
        String type = intent.getType();
        // Only file-scheme URIs whose MIME type contains image/ are converted; anything else is
        // returned unchanged.
        if (!fileUri.getScheme().equals(ContentResolver.SCHEME_FILE) || type == null || !type.contains("image/")) {
            return fileUri;
        }
        String encodedPath = fileUri.getEncodedPath();
        if (encodedPath == null) {
            return fileUri;
        }
        // The path is decoded so it matches the stored file path, for example %20 becomes a space.
        String imagePath = Uri.decode(encodedPath);
        ContentResolver cr = context.getContentResolver();

        StringBuffer buff = new StringBuffer();
        // Builds the selection (_data=?) so the path goes in as a bound argument rather than being
        // spliced into the query text.
        buff.append("(")
                .append(MediaStore.Images.ImageColumns.DATA)
                .append("=").append("?")
                .append(")");
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{imagePath}, null);
        // 0 means no match; the loop keeps the _ID of the last matching row.
        int index = 0;
        if (cur != null) {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            }
            cur.close();
        }
        if (index != 0) {
            Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
            if (uri_temp != null) {
                fileUri = uri_temp;
                Log.i("urishi", fileUri.toString());
            }
        }
        return fileUri;
    }


    private void upFile(String url) {

    }


    /**
     * Keeps the title bar in step with the page and turns page file pickers into a gallery pick.
     */
    public class ReWebChomeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing a slash, such as a bare address or path, are skipped so the
            // previous text stays.
            if (!title.contains("/")) {
                titleTv.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells WebView the app will answer the callback, which happens in
            // onActivityResult.
            mValueCallback = filePathCallback;
            selectAlbum();
            return true;
        }
    }

    public class WebInterface {

        @JavascriptInterface
        public void test(String name) {
            ToastUtils.showToast("android来自：" + name);
        }

        /**
         * 关闭结束页面
         */
        @JavascriptInterface
        public void finishApp() {
            finish();
        }

        /**
         * 支付成功
         */
        @JavascriptInterface
        public void paySuccess() {
            ToastUtils.showToast("支付成功");
            // Posts Update on the updateMainNewActivity channel for any observer registered
            // elsewhere.
            LiveEventBus.get().with("updateMainNewActivity")
                    .post("Update");
        }

        /**
         * 去商城时登录连接
         * The phone and password go only to a page of the shop's own host, not to the task wall.
         */
        @JavascriptInterface
        public void goValueApp() {
            ToastUtils.showToast("进入商城..");
            // Builds a javascript: URL that calls the page's loginNativeAndroid with the stored
            // phone, the password and the tag NativeApp.
            String changePass = "javascript:loginNativeAndroid(" + "'" + SharedPreferenceUtil.getStringData("phone")
                    + "'" + "," + "'" + SharedPreferenceUtil.getStringData("password") + "'"
                    + ","
                    + "'" + "NativeApp" + "'" + ")";
            // The null check, getUrl and loadUrl all run on the UI thread, where WebView calls
            // must happen.
            runOnUiThread(() -> {
                if (webView != null && Uri.parse(MyUrl.shopUrl).getHost().equals(Uri.parse(webView.getUrl()).getHost())) {
                    webView.loadUrl(changePass);
                }
            });
        }


        @JavascriptInterface
        public void shareWxChartShop(String url, String title, String des, String pic) {
            // The page passes a path relative to MyUrl.shopUrl; title, description and image go
            // through unchanged.
            WeChatShareUtils.getInstance(TaskWallActivity.this).shareNetWorkImageUrl(MyUrl.shopUrl + url, pic, title, des, 0);
        }

        /**
         * 这是微信分享
         */
        @JavascriptInterface
        public void shareWxChart() {

        }


        /**
         * 这是商城 微信分享
         */
        @JavascriptInterface
        public void shareWxChartShop(String json) {
            Logger.e("shareWxChartShop：", json);
            Gson gson = new Gson();
            // Unlike the four-argument form, the JSON carries a full page URL that is used as is.
            ShareContentBean bean = gson.fromJson(json, ShareContentBean.class);
            WeChatShareUtils.getInstance(TaskWallActivity.this).shareNetWorkImageUrl(bean.getCurrentPage(), bean.getImage(), bean.getTitle(), bean.getDes(), 0);
        }

        /**
         * 这是支付
         */
        @JavascriptInterface
        public void wxPay(String json) {
            Logger.e("支付：", json);
            ToastUtils.showToast(json);
        }

        /**
         * 这里退出登陆的方法
         */
        @JavascriptInterface
        public void logoutApp(String json) {
            // Clears the token, user id, phone and password to empty strings, opens LoginActivity,
            // then finishes the activities ActivityUtils tracks.
            try {
                JPushInterface.onResume(TaskWallActivity.this.getApplication());
                SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
                SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, "");
                SharedPreferenceUtil.SaveData("phone", "");
                SharedPreferenceUtil.SaveData("password", "");
                //退出当前activity页面
                startActivity(new Intent(mContext, LoginActivity.class));
                ActivityUtils.getInstance().finishAllActivity();

            } catch (Exception e) {

            }

        }
    }
}
