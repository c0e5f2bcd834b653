/*
 * Shows the web page passed in the url extra inside an X5 WebView. The WebView is created in code
 * and added to a frame below a custom top bar that sits under the translucent status bar. When a
 * page finishes loading, injected scripts hide a page element and forward the src of any clicked
 * element to a JavaScript bridge, which opens http images in a zoom viewer. The chrome client
 * drives the progress bar and moves full-screen video views in and out of the window manager.
 * onDestroy detaches and destroys the WebView.
 */
package com.alteria.water.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.utils.ImageZoom;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.UtilBox;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

/**
 * 知识讲堂页
 */

public class KnowledgeLectureHallActivity extends BaseActivity {
    @BindView(R.id.knowledge_lecture_hall_progress)
    ProgressBar knowledge_lecture_hall_progress;
    @BindView(R.id.knowledge_lecture_hall_top)
    RelativeLayout knowledge_lecture_hall_top;
    @BindView(R.id.knowledge_lecture_hall_fl)
    FrameLayout knowledge_lecture_hall_fl;
    private WebView mWebView;
    private String url;
    private View fullScreenLayer;
    private WindowManager windowManager;

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = getWindowManager();
        ButterKnife.bind(this);
        //处理沉浸式 显示返回按钮的处理
        StatusBarCompat.translucentStatusBar(this);
        // 获取状态栏高度
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // The top bar is 44dp tall and gets the status bar height as its top margin, so with the
        // translucent status bar it sits just below the bar instead of underneath it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, this));
        params.setMargins(0, statusBarHeight, 0, 0); //设置margin值
        knowledge_lecture_hall_top.setLayoutParams(params);
        findViewById(R.id.knowledge_lecture_hall_back).setOnClickListener(view -> {
            finish();
        });
        url = getIntent().getStringExtra("url");
        initX5Web(url, knowledge_lecture_hall_fl);
    }

    private void initX5Web(String url, ViewGroup llBottom) {
        // The WebView is built here rather than in the layout; onDestroy uses mWebView to detach
        // it from this frame and destroy it.
        mWebView = new WebView(this);
        llBottom.addView(mWebView);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//是否运行JS代码
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop on, hence the version check; it lets
            // https pages load http resources.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setBlockNetworkImage(false);
        webSetting.setSupportZoom(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);
        mWebView.loadUrl(url);
        // Exposes the bridge to page scripts as window.imageListener, the name the injected click
        // script calls.
        mWebView.addJavascriptInterface(new JavascriptInterface2(KnowledgeLectureHallActivity.this), "imageListener");
        mWebView.setWebViewClient(new WebViewClient() {
            // Runs as loading starts, so it only clears the h5_profile_btn text if that element
            // already exists at that moment.
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                //页面开始加载时的操作
                webView.loadUrl("javascript:(function() {" +
                        "document.getElementById('h5_profile_btn').innerText='';})()");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //隐藏 opr_inner_fr 元素，并把点击到的图片地址交给 imageListener
                view.loadUrl("javascript:(function() {;" +
                        "document.getElementsByClassName('opr_inner_fr')[0].style.display='none';})()");
                // The listener sits on the whole window, so every click sends its target's src. A
                // click on an element with no src gives the bridge no http URL, and the bridge
                // ignores it.
                view.loadUrl("javascript:(function() { " +
                        "window.addEventListener('click',function(p){console.log('调用：',p.srcElement);" +
                        "window.imageListener.openImage(p.srcElement.src)"
                        +
                        "}); " +
                        "})()");
            }
        });
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                title.contains("/");
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Full-screen video: the view is added straight to the window as an
                // application-type window with system bars hidden. It is stored in fullScreenLayer
                // so onHideCustomView can remove it.
                windowManager.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));
                fullScreen(view);

                fullScreenLayer = view;
            }


            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                // Progress runs from 0 to 100. At 100 the bar becomes INVISIBLE, which keeps its
                // space; any lower value, such as a new load starting after a link, shows it
                // again.
                knowledge_lecture_hall_progress.setProgress(i);
                super.onProgressChanged(webView, i);
                if (knowledge_lecture_hall_progress.getProgress() == 100) {
                    knowledge_lecture_hall_progress.setVisibility(View.INVISIBLE);
                } else {
                    knowledge_lecture_hall_progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHideCustomView() {
                // Removes the view stored by onShowCustomView and drops the reference, so this
                // depends on a matching show having run first.
                windowManager.removeViewImmediate(fullScreenLayer);
                fullScreenLayer = null;
            }
        });

    }

    private void fullScreen(View rootView) {
        // Sets low-profile mode, hides the navigation and status bars, and keeps the layout stable
        // while they are hidden.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private String getUrl() {
        return "https://mp.weixin.qq.com/mp/appmsgalbum?action=getalbum&__biz=MzkzMDYzMjY0MQ==&scene=1&album_id=3268977043673677826";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_knowledge_lecture_hall;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), and the field is nulled so a
        // second pass skips this block.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * js交互接口
     */
    public class JavascriptInterface2 {
        /**
         * openImage is annotated with JavascriptInterface so page scripts can call it through the
         * name registered on the WebView.
         */
        private Activity context;

        public JavascriptInterface2(Activity activity) {
            this.context = activity;
        }

        /**
         * 提供给js识别的方法
         *
         * @param url
         */
        @JavascriptInterface
        public void openImage(String url) {
            Logger.e("图集：", url);
            // A null URL or one not starting with http is ignored. Otherwise the list is reset to
            // hold just this URL, so the viewer gets a one-image set; for example, clicking a
            // single http image opens only that image.
            if (url == null || !url.startsWith("http")) {

            } else {
                imgUrlList.clear();
                imgUrlList.add(url);//当前图片url
                ImageZoom.show(KnowledgeLectureHallActivity.this, url, imgUrlList);
            }
        }
    }

    /**
     * Reused list for the zoom viewer; each open clears it and adds the single clicked URL.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
}
