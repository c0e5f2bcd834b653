/*
 * Adapts a Evvitra banner to the SDK's native-express base class, with the adapter registered as
 * the banner's own listener. loadAd builds a slot config for posId with a tolerate time of 5 and
 * starts the request. The Evvitra callbacks then drive the lifecycle: onAdLoadSuccess stores the
 * bid price in ecpm, reports the load and, unless loadOnly is set, puts the banner into container
 * through showBanner. setParams fills sharing and mPrice, which getECPM and getRealEcpm scale or
 * fall back on, and sendWinInfo/sendLossInfo report the auction result on the same bannerAd.
 */
package com.torrino.sjmsdk.adSdk.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.core.banner.EvvitraBannerAd;
import cn.evvitra.ad.inland.core.banner.EvvitraBannerListener;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.adcore.BaseNativeExpressAd;

import org.json.JSONObject;

/**
 * Wraps a Evvitra banner for the native-express base class. Evvitra callbacks go to the base onSjm*
 * notifications, and bid outcomes go back to Evvitra.
 */
public class BannerAdAdapter extends BaseNativeExpressAd implements EvvitraBannerListener {
    private static final String TAG = "a";
    /**
     * Bid price from the last onAdLoadSuccess; it stays 0 until then, which makes getECPM and
     * getRealEcpm fall back to mPrice.
     */
    double ecpm = 0.0;
    private EvvitraBannerAd bannerAd;
    private boolean loadStarted;

    public BannerAdAdapter(Activity activity, String s, SjmBannerAdListener sjmBannerAdListener) {
        super(activity, s, sjmBannerAdListener);
    }

    public BannerAdAdapter(Activity activity, String s, SjmBannerAdListener sjmBannerAdListener,
                           ViewGroup viewGroup) {
        super(activity, s, sjmBannerAdListener, viewGroup);
    }

    @Override
    public void loadAd() {
        loadBannerAd();
    }


    /**
     * If building or starting the request throws, the exception is reported to the listener
     * as an error callback.
     */
    private void loadBannerAd() {
        loadStarted = true;

        try {
            // A new config and ad are built on every load, replacing any earlier bannerAd.
            EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder().setSlotID(posId).setTolerateTime(5f).build();
            bannerAd = new EvvitraBannerAd(getActivity(), evvitraSlotConfig);
            bannerAd.setEvvitraBannerListener(this);
            bannerAd.loadAd();
        } catch (Exception e) {
            // Posted, so the error reaches the listener after this load call has returned.
            new Handler(Looper.getMainLooper()).post(() -> super.onSjmAdError(new SjmAdError(99995, e.toString())));
        }
    }


    @Override
    public void showBanner() {

        // Does nothing until loadBannerAd has constructed bannerAd, or when there is no container.
        if (container != null && bannerAd != null) {
            container.removeAllViews();
            // The Evvitra banner object itself is the view added; earlier children are removed
            // first so repeated calls leave exactly one banner.
            container.addView(bannerAd);
        }

    }

    @Override
    public void setParams(JSONObject jsonObject) {
        super.setParams(jsonObject);
        try {
            // A missing key yields the default "0.8"; a non-numeric value throws
            // NumberFormatException, which is caught so sharing keeps its earlier value.
            sharing = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            // optInt returns 200 when the key is absent or cannot be read as an int.
            mPrice = jsonObject.optInt("price", 200);
        } catch (Throwable e) {

        }
    }

    @Override
    public void sendWinInfo() {
        if (bannerAd != null) {
            // Reports mPrice, the configured price, not the loaded ecpm, with the generic bidder
            // source.
            bannerAd.notifyWinPrice(mPrice, EvvitraBidderSource.OtherReason);
        }
    }

    @Override
    public void sendLossInfo(int errorType, int price, String winAdnId) {
        if (bannerAd != null) {
            // errorType 0 reports the loss with the generic source, while any other value maps
            // winAdnId to a known network; TimeOut is passed as the reason in both branches.
            if (errorType == 0) {
                bannerAd.notifyWinPriceFailure(price, EvvitraBidderSource.OtherReason,
                        EvvitraLossReason.TimeOut);
            } else {
                bannerAd.notifyWinPriceFailure(price, this.toBidderSource(winAdnId),
                        EvvitraLossReason.TimeOut);
            }
        }
    }

    /**
     * Exact, case-sensitive matching: "TT" and "csjbd" both give ChuanShanJia, and any unlisted id
     * falls to OtherReason; a null winAdnId throws NullPointerException.
     */
    private EvvitraBidderSource toBidderSource(String winAdnId) {
        EvvitraBidderSource bidderSource = EvvitraBidderSource.OtherReason;
        if (winAdnId.equals("TT")) {
            bidderSource = EvvitraBidderSource.ChuanShanJia;
        } else if (winAdnId.equals("csjbd")) {
            bidderSource = EvvitraBidderSource.ChuanShanJia;
        } else if (winAdnId.equals("gdt")) {
            bidderSource = EvvitraBidderSource.YouLiangHui;
        } else if (winAdnId.equals("ks")) {
            bidderSource = EvvitraBidderSource.KuaiShou;
        } else if (winAdnId.equals("BD")) {
            bidderSource = EvvitraBidderSource.BaiDu;
        } else if (winAdnId.equals("sig")) {
            bidderSource = EvvitraBidderSource.Sigmob;
        }
        return bidderSource;
    }

    @Override
    public int getECPM() {
        // Example: ecpm 1000 with sharing 0.8 gives 800, and the cast truncates, so 999 * 0.8 =
        // 799.2 becomes 799; a zero or negative bid price falls back to the unscaled mPrice.
        if (ecpm > 0) {
            return (int) (ecpm * sharing);
        }

        return mPrice;
    }

    @Override
    public int getRealEcpm() {
        // Same fallback as getECPM but without the sharing factor.
        if (ecpm > 0) {
            return (int) ecpm;
        }

        return mPrice;
    }


    @Override
    public void onAdRenderSuccess() {

    }

    @Override
    public void onAdLoadSuccess(double price) {
        ecpm = price;
        // Makes a container hidden by an earlier onAdClose visible again before the new banner
        // goes in.
        if (container != null && container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        onSjmAdLoaded();
        // With loadOnly set, the caller must call showBanner itself later.
        if (!loadOnly) {
            showBanner();
        }
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        super.onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
        super.onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdExposure() {
        onSjmAdShow();
    }

    @Override
    public void onAdClick() {
        onSjmAdClicked();
    }

    @Override
    public void onAdShowFailure(EvvitraAdError evvitraAdError) {
        super.onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdClose() {
        // The close notification fires only while something is in the container, so a second
        // close, or one before showBanner, reports nothing.
        if(container!=null && container.getChildCount()>0){
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onSjmAdClosed();
        }
    }


}
