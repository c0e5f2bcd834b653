/*
 * Adapts a Evvitra feed ad, rendered to a View, to the SDK's native base class. loadAd builds a
 * slot config for posId with a tolerate time of 5 and a size taken from adSize (600 by 400 by
 * default), and the adapter listens to the resulting ad. onAdLoadSuccess only stores the bid
 * price; the load is reported to listeners in onAdRenderSuccess, which keeps the rendered view
 * and, unless loadOnly is set, places it in container. showBanner therefore has an effect only
 * after rendering, and onAdClose removes the view, hides the container and reports the close.
 * setParams provides sharing and mPrice for getECPM/getRealEcpm, and sendWinInfo/sendLossInfo
 * report bids on the current feedAd.
 */
package com.torrino.sjmsdk.adSdk.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.feed.EvvitraFeedAd;
import cn.evvitra.ad.inland.core.feed.EvvitraFeedListener;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.adcore.BaseNativeAd;

import org.json.JSONObject;

/**
 * Wraps a Evvitra feed ad rendered as a view. The ad counts as loaded only once the rendered view
 * exists.
 */
public class NativeExpressAdAdapter extends BaseNativeAd implements EvvitraFeedListener {
    private static final String TAG = "c";
    double ecpm = 0.0;
    private EvvitraFeedAd feedAd;
    private boolean loadStarted;
    /**
     * Rendered view from onAdRenderSuccess; null until then, which keeps showBanner a no-op.
     */
    View adView;

    public NativeExpressAdAdapter(Activity activity, String s, SjmNativeExpressAdListener sjmNativeExpressAdListener,
                                  ViewGroup viewGroup) {
        super(activity, s, sjmNativeExpressAdListener, viewGroup);
    }

    @Override
    public void setSize2(SjmSize size) {
        // Only delegates; the size sent with the request is read from adSize in getAdSize.
        super.setSize2(size);
    }


    @Override
    public void loadAd() {
        loadFeedAd();
    }

    // Requested ad size, falling back to 600x400 when none is set
    private int[] getAdSize() {
        int[] size = new int[2];
        int w = 600;
        int h = 400;
        // Each dimension falls back separately: an adSize of 0 by 300 gives 600 by 300, and a null
        // adSize gives 600 by 400.
        if (adSize != null) {
            if (adSize.getWidth() > 0) {
                w = adSize.getWidth();
            }
            if (adSize.getHeight() > 0) {
                h = adSize.getHeight();
            }
        }
        size[0] = w;
        size[1] = h;
        return size;
    }


    private void loadFeedAd() {
        // The size is read once per dimension, both from the same adSize. If building or starting
        // the request throws, the exception is reported as a load error.
        loadStarted = true;
        try {
            // Builds a new ad on every load, replacing feedAd.
            EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder()
                    .setSlotID(posId)
                    .setTolerateTime(5f)
                    .setSize(getAdSize()[0], getAdSize()[1])
                    .build();
            feedAd = new EvvitraFeedAd(getActivity(), evvitraSlotConfig);
            feedAd.setEvvitraFeedListener(this);
            feedAd.loadAd();
        } catch (Exception e) {
            // Posted, so the error reaches the listener after this load call has returned.
            new Handler(Looper.getMainLooper()).post(() -> super.onSjmAdError(new SjmAdError(99995, String.valueOf(e.getMessage()))));
        }

    }

    @Override
    public void setParams(JSONObject jsonObject) {
        super.setParams(jsonObject);
        try {
            // Default "0.8" when absent; an unparseable value is caught and sharing stays as it
            // was.
            sharing = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            // optInt falls back to 200 for a missing or non-numeric value.
            mPrice = jsonObject.optInt("price", 200);
        } catch (Throwable e) {

        }
    }

    @Override
    public void sendWinInfo() {
        if (feedAd != null) {
            // Sends mPrice, not the ecpm from the load.
            feedAd.notifyWinPrice(mPrice, EvvitraBidderSource.OtherReason);
        }
    }

    @Override
    public void sendLossInfo(int errorType, int price, String winAdnId) {
        if (feedAd != null) {
            // errorType 0 reports the generic source, otherwise winAdnId is mapped; TimeOut is
            // passed as the reason in both cases.
            if (errorType == 0) {
                feedAd.notifyWinPriceFailure(price, EvvitraBidderSource.OtherReason,
                        EvvitraLossReason.TimeOut);
            } else {
                feedAd.notifyWinPriceFailure(price, this.toBidderSource(winAdnId),
                        EvvitraLossReason.TimeOut);
            }
        }
    }

    private EvvitraBidderSource toBidderSource(String winAdnId) {
        EvvitraBidderSource bidderSource = EvvitraBidderSource.OtherReason;
        // Case-sensitive exact matching; unknown ids map to OtherReason, and null throws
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
            // Example: ecpm 300 and sharing 0.8 give 240; with no positive bid price mPrice is
            // returned as is.
            return (int) (ecpm * sharing);
        }

        return mPrice;
    }

    @Override
    public int getRealEcpm() {
        if (ecpm > 0) {
            // Unscaled bid price, truncated to int: 300.9 gives 300.
            return (int) ecpm;
        }

        return mPrice;
    }

    @Override
    public void showBanner() {
        // Clearing the container first leaves only the current ad view in it.
        if (container != null && adView!=null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    @Override
    public void onAdLoadSuccess(double price) {
        // The load is not reported here; listeners hear of it only after rendering succeeds.
        ecpm = price;
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        super.onSjmAdError(new SjmAdError(99995, evvitraAdError.getFullErrorInfo()));
    }

    @Override
    public void onAdRenderSuccess(View view) {
        this.adView=view;
        // Shows again a container hidden by a previous onAdClose.
        if(container!=null && container.getVisibility()!=View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
        // The view is stored before the load is reported, so a listener calling showBanner from
        // that callback finds it.
        onSjmAdLoaded();
        // When loadOnly is set, showBanner must be called later.
        if (!loadOnly) {
            showBanner();
        }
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
        // Close is reported only while a view is in the container, so a repeated close reports
        // nothing until the ad is shown again.
        if(container!=null && container.getChildCount()>0){
            container.removeAllViews();
            container.setVisibility(View.GONE);
            notifyAdClosed();
        }
    }
}
