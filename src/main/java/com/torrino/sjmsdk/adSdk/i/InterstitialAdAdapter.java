/*
 * Adapts a Evvitra interstitial to the SDK's interstitial base class, with this adapter as the
 * Evvitra listener. loadAd builds a fresh ad for posId and clears the displayed flag, and
 * onAdLoadSuccess records the bid price and reports the load. showAd plays each loaded ad once:
 * the first call shows it and sets displayed, later calls report that it was already shown, and
 * calls before any load report it is not ready. setParams supplies sharing and mPrice for
 * getECPM/getRealEcpm, and sendWinInfo/sendLossInfo report the auction result on the current ad.
 */
package com.torrino.sjmsdk.adSdk.i;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.BaseInterstitialAd;

import org.json.JSONObject;

/**
 * Wraps a Evvitra interstitial. Each loaded ad can be shown at most once, and bid outcomes go back
 * to Evvitra.
 */
public class InterstitialAdAdapter extends BaseInterstitialAd implements EvvitraInterstitialListener {
    private static final String TAG = BaseInterstitialAd.class.getSimpleName();
    double ecpm = 0.0;
    private EvvitraInterstitialAd interstitialAd;

    /**
     * Set on the first showAd after a load and cleared by loadAd, so one loaded ad is not shown
     * twice.
     */
    private boolean displayed;

    public InterstitialAdAdapter(Activity activity, String s,
                                 SjmInterstitialAdListener sjmInterstitialAdListener) {
        super(activity, s, sjmInterstitialAdListener);
    }


    @Override
    public void loadAd() {
        loadInterstitialAd();
        // Reset after the request is started so the newly loaded ad can be shown.
        displayed = false;
    }

    @Override
    public void showAd() {
        // interstitialAd is non-null as soon as loading has begun, not only once it finished, so
        // this check alone does not mean the load succeeded.
        if (this.interstitialAd != null) {
            if (this.displayed == false) {
                showLoadedAd();
                this.displayed = true;
            } else {
                this.notifyAdAlreadyShown();
            }
        } else {
            notifyAdNotReady();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument is ignored; the ad is shown on getActivity().
        showAd();
    }

    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            // Drops the earlier ad before building a new one; an exception from the builder or
            // constructor here is not caught and reaches the caller of loadAd.
            interstitialAd = null;
        }
        EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder().setSlotID(posId).setTolerateTime(5f).build();
        interstitialAd = new EvvitraInterstitialAd(getActivity(), evvitraSlotConfig);
        interstitialAd.setEvvitraInterstitialListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void setParams(JSONObject jsonObject) {
        super.setParams(jsonObject);
        try {
            sharing = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            mPrice = jsonObject.optInt("price", 200);
        } catch (Throwable e) {

        }
    }

    @Override
    public void sendWinInfo() {
        if (interstitialAd != null) {
            // Reports the configured mPrice rather than the loaded ecpm.
            interstitialAd.notifyWinPrice(mPrice, EvvitraBidderSource.OtherReason);
        }

    }

    @Override
    public void sendLossInfo(int errorType, int price, String winAdnId) {
        if (interstitialAd != null) {
            // errorType 0 uses the generic source, other values map winAdnId; the loss reason is
            // TimeOut either way.
            if (errorType == 0) {
                interstitialAd.notifyWinPriceFailure(price, EvvitraBidderSource.OtherReason,
                        EvvitraLossReason.TimeOut);
            } else {
                interstitialAd.notifyWinPriceFailure(price, this.toBidderSource(winAdnId),
                        EvvitraLossReason.TimeOut);
            }

        }
    }

    private EvvitraBidderSource toBidderSource(String winAdnId) {
        EvvitraBidderSource bidderSource = EvvitraBidderSource.OtherReason;
        // Case-sensitive match of winAdnId; unknown ids give OtherReason and a null id throws
        // NullPointerException.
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
        if (ecpm > 0) {
            // For example ecpm 500 and sharing 0.8 give 400; without a positive bid price the
            // unscaled mPrice is returned.
            return (int) (ecpm * sharing);
        }

        return mPrice;
    }

    @Override
    public int getRealEcpm() {
        if (ecpm > 0) {
            return (int) ecpm;
        }

        return mPrice;
    }

    private void showLoadedAd() {
        if (interstitialAd != null) {
            // Shown on the adapter's own activity.
            interstitialAd.showAd(getActivity());
        } else {
            onSjmAdError(new SjmAdError(99995, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
        }
    }


    @Override
    public void onAdLoadSuccess(double price) {

        // Stored before the load is reported so getECPM already sees the bid price when listeners
        // react.
        ecpm = price;
        onSjmAdLoaded();

    }

    @Override
    public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        super.onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderSuccess() {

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
    public void onAdShowFailure(EvvitraAdError evvitraAdError) {

        super.onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdClick() {

        onSjmAdClicked();

    }

    @Override
    public void onAdClose() {
        // Closing does not reset displayed; a new loadAd is needed before showAd plays again.
        notifyAdClosed();
    }
}
