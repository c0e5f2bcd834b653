/*
 * Shows a lecture page in an X5 WebView whose address comes from the server. After the view is
 * created, getHttpUrl sends the login token, and a success code passes the returned link to
 * initX5Web, which builds the WebView under the bound frame and loads it. Links without
 * "profile_ext" open KnowledgeLectureHallActivity instead, and the bound progress bar tracks
 * loading. Full-screen content requested by the page is added straight to the activity's window
 * and is re-flagged on resume until the page hides it.
 */
package com.alteria.water.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.activity.KnowledgeLectureHallActivity;
import com.alteria.water.bean.WaterDeliverySpeakBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

//水站配送   讲座
public class WaterDeliverySpeakFragment extends Fragment {

    /**
     * Stays null until a reply succeeds, and is destroyed and nulled in onDestroyView.
     */
    private WebView mWebView;

    private Unbinder unbinder;

    @BindView(R.id.water_delivery_spear_fl)
    FrameLayout water_delivery_spear_fl;
    @BindView(R.id.water_delivery_spear_progress)
    ProgressBar water_delivery_spear_progress;


    /**
     * Taken from the activity in onCreateView, and used to add and remove the full-screen layer
     * outside the fragment's own layout.
     */
    private WindowManager windowManager;
    /**
     * Holds the view currently shown full screen, or null; onHideCustomView removes it, and
     * onResume reapplies the flags only while it is set.
     */
    private View fullScreenLayer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_water_delivery_speak, null, false);
        unbinder = ButterKnife.bind(this, view);
        windowManager = getActivity().getWindowManager();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started once the view exists, so that the reply can add the WebView to the bound frame.
        getHttpUrl();
    }

    private void initX5Web(String link) {
        mWebView = new WebView(getActivity());
        water_delivery_spear_fl.addView(mWebView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//  加载JS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);//  解决图片不显示
        webSettings.setSupportZoom(true);//  设置是否支持变焦
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//  启用或禁用DOM存储API

        mWebView.loadUrl(link);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // A URL without "profile_ext" opens KnowledgeLectureHallActivity with the URL in
                // the "url" extra, and returning true stops this WebView from loading it. A URL
                // that contains the text falls through to default handling and loads here.
                if (!url.contains("profile_ext")) {
                    startActivity(new Intent(getActivity(), KnowledgeLectureHallActivity.class)
                            .putExtra("url", url));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webview, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, one script hides the first element with class
                // opr_inner_fr, and another adds a window click listener that passes the clicked
                // element's src to window.imageListener.openImage.
                super.onPageFinished(view, url);
                //去除更多选项
                view.loadUrl("javascript:(function() {;" +
                        "document.getElementsByClassName('opr_inner_fr')[0].style.display='none';})()");

                //添加图片点击事件
                view.loadUrl("javascript:(function() {" +
                        "window.addEventListener('click',function(p){" +
                        "console.log('调用：',p.srcElement);" +
                        "window.imageListener.openImage(p.srcElement.src)}); })()");

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                s.contains("/");
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The page's full-screen view is added directly to the window as an application
                // layer over the activity, given the full-screen flags, and remembered for later
                // removal and re-flagging.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
                windowManager.addView(view, params);
                fullScreen(view);
                fullScreenLayer = view;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar takes the new value before it is read back, so 100 hides it and any
                // lower value shows it again, as when a new page starts.
                water_delivery_spear_progress.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
                if (water_delivery_spear_progress.getProgress() == 100) {
                    water_delivery_spear_progress.setVisibility(View.INVISIBLE);
                } else {
                    water_delivery_spear_progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHideCustomView() {
                // Removes the layer synchronously and clears the field so that onResume stops
                // reapplying flags.
                windowManager.removeViewImmediate(fullScreenLayer);
                fullScreenLayer = null;
            }
        });
    }

    /**
     * 获取讲堂网址
     */
    private void getHttpUrl() {
        Map map = new HashMap();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.hallLink, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response after onDestroyView finds the frame null and is dropped.
                if (water_delivery_spear_fl == null) {
                    return;
                }
                WaterDeliverySpeakBean me = new Gson().fromJson(response.body(), WaterDeliverySpeakBean.class);
                // LOGIN_CODE1 loads the returned link, LOGIN_CODE2 sends the user to log in again,
                // and other codes show the server's message.
                if (Contans.LOGIN_CODE1 == me.getCode()) {
                    initX5Web(me.getData().getLink());
                } else if (Contans.LOGIN_CODE2 == me.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else {
                    ToastUtils.showToast(me.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }


    /**
     * Hides the navigation and status bars and dims the rest of the system UI.
     * LAYOUT_HIDE_NAVIGATION lets content lay out under the navigation bar, and LAYOUT_STABLE
     * keeps the insets steady as the bars come and go.
     */
    private void fullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the flags on every resume while a full-screen layer is showing.
        if (fullScreenLayer != null) {
            fullScreen(fullScreenLayer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed before unbind while the frame still holds it, then nulled so a repeat call
        // skips it.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Nulls the frame, which the reply callback checks to drop replies that arrive later.
        unbinder.unbind();
    }


    private String getUrl() {
        return "https://mp.weixin.qq.com/mp/appmsgalbum?action=getalbum&__biz=BIZ_ID_PLACEHOLDER&scene=1&album_id=ALBUM_ID_PLACEHOLDER";
    }
}
