/*
 * Shows a fixed web page in a WebView with JavaScript enabled and lets that page open its images
 * in a zoomable viewer. Page scripts call the bridge registered as imageListener, passing a
 * comma-separated list of image URLs and the URL that was tapped. The bridge stores the list and
 * opens the viewer at the tapped image's position. A custom client shows a loading dialog while
 * each page loads, and long presses are consumed.
 */
package com.alteria.water.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.utils.ImageZoom;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;

/**
 * 平台资质
 */

public class PingtaiZizhiActivity extends BaseActivity {

    @BindView(R.id.pingtai_web)
    WebView pingtai_web;
    /**
     * Base address; the page file name is appended when loading.
     */
    private final String url = "http://platform.example/";


    /**
     * Image URLs from the latest bridge call, cleared and refilled on each call.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_pingtai_zizhi;
    }

    @Override
    public String setTitleText() {
        return "平台资质";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        pingtai_web.getSettings().setJavaScriptEnabled(true);
        pingtai_web.getSettings().setDefaultTextEncodingName("UTF-8");
        pingtai_web.setWebChromeClient(new WebChromeClient());
        pingtai_web.loadUrl(url + "pingtaizhizhi.html");

        // Exposes the bridge to page scripts under the name imageListener.
        pingtai_web.addJavascriptInterface(new JavascriptInterface2(PingtaiZizhiActivity.this), "imageListener");

        pingtai_web.setWebViewClient(new MyWebViewClient());

        //禁用长按事件
        pingtai_web.setLongClickable(false);
        // Returning true consumes the long press, so no default context action runs.
        pingtai_web.setOnLongClickListener(v -> true);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity's own teardown, and the field is cleared to
        // drop the reference.
        destroyWebView(pingtai_web);
        pingtai_web = null;
        super.onDestroy();
    }


    /**
     * js调用方法
     */
    public class JavascriptInterface2 {

        private Activity context;

        public JavascriptInterface2(Activity context) {
            this.context = context;

        }

        @JavascriptInterface
        public void openImage(String img, String currentImg) {
            final String[] tt = img.split(",");
            imgUrlList.clear();
            for (String s : tt) {
                imgUrlList.add(s);
            }
            // Defaults to 0 when the tapped URL is not in the list. The loop does not stop early,
            // so with duplicates the last match wins. For img "a,b,c" and currentImg "b", the
            // viewer opens at index 1.
            int index = 0;
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (currentImg.equals(imgUrlList.get(i))) {
                    index = i;
                }
            }
            ImageZoom.show(context, index, imgUrlList);
        }


    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            UtilBox.dismissDialog();
        }

        /**
         * Each page start shows the loading dialog, and onPageFinished dismisses it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            UtilBox.showDialog(PingtaiZizhiActivity.this,"");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }

}
