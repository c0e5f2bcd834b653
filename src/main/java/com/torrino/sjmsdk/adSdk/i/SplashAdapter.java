/*
 * Runs one EvvitraSplashAd per load and passes its events to the Sjm splash lifecycle. loadAd or
 * loadAdIntoContainer builds and loads a fresh ad. The listener methods forward load, render,
 * exposure, click, skip and close to the base class, and renderAd shows the ad from one of two
 * callbacks depending on containerReady. Bidding results go the other way: reportWinPrice and
 * notifyLoss post a message, and messageHandler passes it to the current splashAd.
 */
package com.torrino.sjmsdk.adSdk.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;
import com.torrino.sjmsdk.adcore.BaseSplashAd;

import org.json.JSONObject;

/**
 * Bridges EvvitraSplashAd callbacks to the Sjm splash events, and reports bidding results back to
 * the ad through messageHandler.
 */
public class SplashAdapter extends BaseSplashAd implements EvvitraSplashListener {

    /**
     * Replaced on each load, so the bidding messages and renderAd act on the latest instance.
     */
    EvvitraSplashAd splashAd;
    /**
     * Stays 0 until onAdLoadSuccess reports a positive price; getBidPrice and getEcpm then fall
     * back to the configured price.
     */
    double loadPrice = 0;

    public SplashAdapter(Activity activity, SjmSplashAdListener listener, String placementId, int timeout) {
        super(activity, listener, placementId, timeout);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        loadSplashAd();
    }

    @Override
    public void loadAdIntoContainer(ViewGroup container) {
        super.loadAdIntoContainer(container);
        loadSplashAd();
    }

    /**
     * Builds a new EvvitraSplashAd on every call. The listener is set before loadAd so that every
     * callback from this load reaches this adapter.
     */
    private void loadSplashAd() {
        EvvitraSlotConfig config = new EvvitraSlotConfig.Builder().setSlotID(slotId).build();
        splashAd = new EvvitraSplashAd(getActivity(), config);
        splashAd.setEvvitraSplashListener(this);
        splashAd.loadAd();
    }

    @Override
    public void onContainerReady(ViewGroup container) {//容器就绪时直接显示
        super.onContainerReady(container);
        // Rendering is split by containerReady: when it is set this callback shows the ad, and
        // when it is not, onAdRenderSuccess does.
        if (containerReady) {
            renderAd();
        }
    }

    @Override
    public void parseExtras(JSONObject extras) {
        super.parseExtras(extras);
        try {
            // A non-numeric "sharing" makes parseFloat throw, and the catch leaves sharing at its
            // previous value; a missing key gives 0.8.
            sharing = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            // optInt does not throw: a missing or non-integer "price" yields 200.
            int price = extras.optInt("price", 200);
            this.price = price;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void reportWinPrice() {
        if (splashAd != null) {
            // Posts what=1 rather than calling the ad directly, so notifyWinPrice runs on
            // messageHandler's thread; nothing is posted before a load has created splashAd.
            messageHandler.sendEmptyMessage(1);
        }
    }

    int lossPrice = 0;
    String lossReason;

    @Override
    public void notifyLoss(int lossType, int bestPrice, String biddingAdnID) {
        // Kept in fields because the handler reads them later; a second loss before the message
        // runs overwrites them.
        this.lossPrice = bestPrice;
        this.lossReason = biddingAdnID;
        if (splashAd != null) {
            // lossType 0 reports OtherReason as the source, and any other value maps biddingAdnID
            // through toBidderSource; both use lossPrice and TimeOut.
            if (lossType == 0) {
                messageHandler.sendEmptyMessage(2);
            } else {
                messageHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * adapter, so every bidding report is delivered there.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    splashAd.notifyWinPrice(price, EvvitraBidderSource.OtherReason);
                    break;
                case 2:
                    splashAd.notifyWinPriceFailure(lossPrice, EvvitraBidderSource.OtherReason, EvvitraLossReason.TimeOut);
                    break;
                case 3:
                    splashAd.notifyWinPriceFailure(lossPrice, toBidderSource(lossReason), EvvitraLossReason.TimeOut);
                    break;
            }
        }
    };

    /**
     * Exact, case-sensitive match, e.g. "gdt" gives YouLiangHui and both "TT" and "csjbd" give
     * ChuanShanJia; an unknown id gives OtherReason.
     */
    private EvvitraBidderSource toBidderSource(String bs) {
        EvvitraBidderSource bidderSource = EvvitraBidderSource.OtherReason;
        if (bs.equals("TT")) {
            bidderSource = EvvitraBidderSource.ChuanShanJia;
        } else if (bs.equals("csjbd")) {
            bidderSource = EvvitraBidderSource.ChuanShanJia;
        } else if (bs.equals("gdt")) {
            bidderSource = EvvitraBidderSource.YouLiangHui;
        } else if (bs.equals("ks")) {
            bidderSource = EvvitraBidderSource.KuaiShou;
        } else if (bs.equals("BD")) {
            bidderSource = EvvitraBidderSource.BaiDu;
        } else if (bs.equals("sig")) {
            bidderSource = EvvitraBidderSource.Sigmob;
        }
        return bidderSource;
    }

    @Override
    public int getBidPrice() {
        // Example: loadPrice 512.0 with sharing 0.8 gives (int) 409.6 = 409. Without a load price,
        // the configured price is returned unscaled.
        if (loadPrice > 0) {
            return (int) (this.loadPrice * sharing);
        }
        return price;
    }

    @Override
    public int getEcpm() {
        if (loadPrice > 0) {
            return (int) this.loadPrice;
        }
        return price;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        // Saved before onSjmAdLoaded so a bid price read during that call already uses the loaded
        // price.
        this.loadPrice = price;
        onSjmAdLoaded();
        Log.d("test", "onAdLoadSuccess=" + price);
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        // Load, render and show failures all report the same error code with the SDK's full error
        // text.
        onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderSuccess() {
        Log.d("test", "onAdRenderSuccess");
        if (!containerReady) {
            renderAd();
        }
    }

    private void renderAd() {
        if (container != null) {
            Log.d("test", "onAdLoadSuccess.showAd=");
            // Earlier children are cleared so only this ad's view remains; with no container
            // nothing is shown.
            container.removeAllViews();
            splashAd.showAd(this.container);
        }
    }

    @Override
    public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
        onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdExposure() {
        onSjmAdShow();
    }

    @Override
    public void onAdShowFailure(EvvitraAdError evvitraAdError) {
        onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdClick() {
        onSjmAdClicked();
    }

    @Override
    public void onAdSkip() {
        onSjmAdSkip();
    }

    @Override
    public void onAdClose() {
        onSjmAdClosed();
    }
}
