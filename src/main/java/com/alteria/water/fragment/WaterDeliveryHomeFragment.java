/*
 * Shows a water-delivery home page built from one server reply: an image banner, a rich-text
 * description in a WebView, and a buy button. onCreateView binds the views, wires the button to
 * report "buyWaterCard" to the listener given to setOnclick, and starts the request. On a success
 * code, the reply's image URLs refill mListPhoto, and then initBanner and initContentWeb build the
 * page. onDestroyView destroys the WebView and unbinds the views, and the reply callback checks a
 * bound view for null so that a late reply is dropped.
 */
package com.alteria.water.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.bean.WaterDeliveryHomeBean;
import com.alteria.water.utils.BannerHolder;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.IBackListener;
import com.alteria.water.utils.ImageZoom;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//水站配送  首页

public class WaterDeliveryHomeFragment extends Fragment {


    @BindView(R.id.water_delivery_home_ban)
    ConvenientBanner water_delivery_home_ban;
    @BindView(R.id.water_delivery_home_content)
    FrameLayout water_delivery_home_content;
    @BindView(R.id.water_delivery_home_buy)
    TextView water_delivery_home_buy;

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to null the bound fields, which is
     * how the reply callback notices the view is gone.
     */
    private Unbinder unbinder;

    /**
     * Banner image URLs in reply order, and a tapped banner position indexes into this same list.
     * It is cleared before each refill, so a repeated reply does not append duplicates.
     */
    private List<String> mListPhoto = new ArrayList<>();

    private WebView mWebView;
    /**
     * Stays null until setOnclick is called, and taps on buy do nothing while it is null.
     */
    private IBackListener iBackListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_water_delivery_home, null, false);
        unbinder = ButterKnife.bind(this, view);

        water_delivery_home_buy.setOnClickListener(v -> {
            //回调
            if (iBackListener != null) {
                iBackListener.back("buyWaterCard");
            }
        });

        // Started after binding so that the callback can fill the views, and it runs again each
        // time the view is recreated.
        getHttpBannerList();

        return view;
    }

    /**
     * 获取轮播列表
     */
    private void getHttpBannerList() {
        Map map = new HashMap();
        // The stored login token goes with the request, and position is sent as the literal "2".
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("position", "2");
        OkgoUtils.upJson(MyUrl.richHomeIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response after onDestroyView finds the bound views null and is dropped.
                if (water_delivery_home_ban == null) {
                    return;
                }
                WaterDeliveryHomeBean me = new Gson().fromJson(response.body(), WaterDeliveryHomeBean.class);
                // LOGIN_CODE1 builds the page, LOGIN_CODE2 sends the user to log in again, and any
                // other code shows the server's message as a toast.
                if (Contans.LOGIN_CODE1 == me.getCode()) {
                    mListPhoto.clear();
                    for (WaterDeliveryHomeBean.DataDTO.BannerListDTO bannerListDTO : me.getData().getBannerList()) {
                        mListPhoto.add(bannerListDTO.getImage());
                    }
                    // initBanner reads mListPhoto, so it must run after the loop above, while
                    // initContentWeb creates a new WebView on every call.
                    initBanner();
                    initContentWeb(me.getData().getRichDesc());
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
     * 初始化富文本
     */
    private void initContentWeb(String richContent) {
        mWebView = new WebView(getActivity());
        water_delivery_home_content.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//  加载JS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only API 21 and up have mixed-content modes, so older devices skip this call.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);//  解决图片不显示
        // A value of 0 is fully transparent ARGB, which lets the frame's background show behind
        // the page.
        mWebView.setBackgroundColor(0); // 网页背后的颜色;
        webSettings.setSupportZoom(true);//  设置是否支持变焦
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//  启用或禁用DOM存储API

        //设置显示内容
        UtilBox.showX5Info(mWebView, richContent);

        //禁用长按功能
        mWebView.setOnLongClickListener(v -> true);
        //禁用触摸功能
        mWebView.setOnTouchListener((v, event) -> true);
    }


    //初始化-----轮播
    private void initBanner() {
        // Auto-advances every 3000 ms and loops only when there is more than one image, so a
        // single URL gives size 1, fails the check and does not loop.
        water_delivery_home_ban.setPages(new BannerHolder(), mListPhoto)
                .setPointViewVisible(true) //设置指示器是否可见
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_dot})// 设置指示器选中和未被选中的样式
                .startTurning(3000)  //设置自动切换（同时设置了切换时间间隔）
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    // The position is an index into mListPhoto, so the zoom view opens at the
                    // tapped image with the whole list.
                    @Override
                    public void onItemClick(int position) {
                        //放大预览图片
                        ImageZoom.show(getActivity(), position, mListPhoto);
                    }
                })//监听事件
                .setCanLoop(mListPhoto.size() > 1);  //设置是否循环轮播
    }

    public void setOnclick(IBackListener iBackListener) {
        this.iBackListener = iBackListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed while its frame is still bound, then nulled so a repeat call does not destroy
        // it twice.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // After this the bound fields are null, which the reply callback checks, and a second
        // unbind throws.
        unbinder.unbind();
    }
}
