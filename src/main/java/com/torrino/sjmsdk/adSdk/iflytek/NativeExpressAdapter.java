/*
 * Wraps an iFlytek native ad as a banner-style express ad built on BaseNativeExpressAd, reporting
 * through SjmBannerAdListener. Both constructors create and configure an IFLYNativeAd with this
 * object as listener. loadAd empties the container and requests an ad, and the result comes back
 * through onAdLoaded or onAdFailed. The loaded NativeDataRef kept in adInfo feeds bidding reports,
 * pricing and rendering. Rendering places a poster with a close button into expressContainer; the
 * close button clears it and reports the close.
 */
package com.torrino.sjmsdk.adSdk.iflytek;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.adcore.BaseNativeExpressAd;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import sjm.xuitls.x;

public class NativeExpressAdapter extends BaseNativeExpressAd implements IFLYBaseAdListener<NativeDataRef> {
    /**
     * 官方库
     */
    private IFLYNativeAd nativeAd;

    @Override
    public void onAdLoaded(NativeDataRef nativeDataRef) {
        bindAdInfo(nativeDataRef);
    }

    /**
     * Same setup as the four-argument form, except that no container is passed to the base class.
     */
    public NativeExpressAdapter(Activity context, String objAppId, SjmBannerAdListener adListener) {
        super(context, objAppId, adListener);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), objAppId, this);
        }
        // The request is given the device id read through SjmDeviceId as "oaid", debug mode and a
        // bid floor of 0.01.
        nativeAd.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }


    public NativeExpressAdapter(Activity context, String objAppId, SjmBannerAdListener adListener, ViewGroup frameLayout) {
        super(context, objAppId, adListener,frameLayout);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), objAppId, this);
        }
        nativeAd.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }


    @Override
    public void setContainer(ViewGroup frameLayout) {
        super.setContainer(frameLayout);
        if (autoRender) {
        }
    }

    @Override
    public void setWidth(int w) {
        super.setWidth(w);
    }

    @Override
    public void loadAd() {
        // Any earlier ad view is removed before the new request, so a stale ad is not left visible
        // while the next one loads.
        super.loadAd();
        clearContainer();
        nativeAd.loadAd();
    }

    @Override
    public void showAd() {
        // Renders at once without checking adInfo, so it has to follow a successful load.
        renderExpressView(expressContainer);
    }

    @Override
    public void setAdConfig(JSONObject jsonObject) {
        super.setAdConfig(jsonObject);
        // Missing keys give a share of 0.8 and a price of 400. A non-numeric "sharing" throws
        // inside parseFloat, is swallowed, and leaves shareRatio unchanged.
        try {
            shareRatio = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            price = jsonObject.optInt("price", 400);
        } catch (Throwable e) {

        }
    }

    //告诉sdk竞价成功
    @Override
    public void notifyBiddingSuccess() {
        if (adInfo != null) {
            adInfo.onBiddingSuccess();
        }
    }

    @Override
    public void notifyBiddingFailure(int winEcpm, int lossReason, String adId) {
        // Nothing is reported before an ad is loaded. A winning price of 0 is reported as code 105
        // "no data", and anything else as code 101 with lossReason as text.
        if (adInfo != null) {
            if (winEcpm == 0) {
                //胜出价格为0时上报无数据
                adInfo.onBiddingFailure(105, "no data");
            } else {
                //否则上报竞败原因
                adInfo.onBiddingFailure(101, "" + lossReason);
            }
        }
    }

    //返回分成后的价格
    @Override
    public int getEcpm() {

        // The loaded ad's price is multiplied by 100, truncated and stored over the configured
        // price before the share is applied: getPrice 3.5 gives 350, and 0.8 of that gives 280.
        // Without an ad the configured price is used, 400 by default, giving 320.
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.geteCPM()=" + (adInfo.getPrice() * 100));
                price = (int) (adInfo.getPrice() * 100);
            }
        } catch (Throwable e) {

        }

        return (int) (price * shareRatio);

    }

    //返回真实eCPM
    @Override
    public int getRealEcpm() {
        // Returns the unshared price, refreshing it from the loaded ad the same way as getEcpm; a
        // failure while reading falls back to the stored value.
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.getRealEcpm()=" + (adInfo.getPrice() * 100));
                price = (int) (adInfo.getPrice() * 100);
                return price;
            }
        } catch (Throwable e) {
            Log.d("test", "adInfo.getRealEcpm().e=" + e.getMessage());
        }
        return price;
    }

    SjmNativeAdContainer adContainer;
    ImageView posterView;
    ImageView closeView;

    /**
     * Inflates a new view on each call, so the view fields always refer to the ones last attached.
     */
    private void renderExpressView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.sjm_express_view, null);
        adContainer = contentView.findViewById(R.id.sjm_nativeAdContainer);
        posterView = contentView.findViewById(R.id.sjm_img_poster);
        closeView = contentView.findViewById(R.id.sjm_close_iv);
        adContainer.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        x.image().bind(posterView, adInfo.getImgUrl());
        // Clicks are reported to the base class first, then to the SDK, and the SDK then opens the
        // detail page.
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSjmAdClicked();
                adInfo.onClick(v, new Object[0]);
                adInfo.showIntroduce();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        // Exposure is reported to the SDK on the poster, and to the base class, only after the
        // view is attached.
        container.removeAllViews();
        container.addView(contentView);
        adInfo.onExposure(posterView);
        onSjmAdShow();
    }

    /**
     * Uses the view fields set by renderExpressView, so it has to run after a render.
     */
    private void closeAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        if (expressContainer.getChildCount() > 0) {
            expressContainer.removeAllViews();
        }
        onSjmAdClosed();
    }

    /**
     * 清理模板
     */
    private void clearContainer() {
        // Clears only when both the container and the SDK object exist; loadAd calls this before
        // each request.
        if (expressContainer != null && nativeAd != null) {
            expressContainer.removeAllViews();
        }
    }

    /**
     * Filled by bindAdInfo; read by rendering, clicks, bidding and pricing.
     */
    NativeDataRef adInfo;

    /**
     * Stores the result and reports the load. Rendering follows at once only when autoRender is
     * false; otherwise showAd has to be called.
     */
    public void bindAdInfo(NativeDataRef nativeAds) {
        this.adInfo = nativeAds;
        onSjmAdLoaded();
        if (!autoRender) {
            showAd();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onAdFailed(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorDescription()));
    }

    @Override
    public void onDownloading() {

    }
}
