/*
 * Adapts an iFlytek native ad to the express native-ad contract of BaseNativeAd. The constructor
 * builds and configures the IFLYNativeAd with this object as its listener, loadAd sends the
 * request, and the SDK answers through onAdLoaded or onAdFailed. A loaded NativeDataRef is kept in
 * adInfo, which bidding reports, price lookups and rendering all read. Rendering inflates a
 * poster-and-close-button layout into expressContainer, loads the ad image into it and reports
 * exposure to both the SDK and the base class. The close button and onCancel clear
 * expressContainer and report the ad as closed.
 */
package com.torrino.sjmsdk.adSdk.iflytek;

import android.app.Activity;
import android.content.Context;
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
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.adcore.BaseNativeAd;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import sjm.xuitls.x;

public class NativeExpressAd2 extends BaseNativeAd implements IFLYBaseAdListener<NativeDataRef> {
    private static final String TAG = NativeExpressAd2.class.getSimpleName();

    /**
     * 官方库
     */
    private IFLYNativeAd nativeAd;

    /**
     * SDK success callback; it hands the result to bindAdInfo, which stores it and may show it at
     * once.
     */
    @Override
    public void onAdLoaded(NativeDataRef nativeDataRef) {
        bindAdInfo(nativeDataRef);
    }

    public NativeExpressAd2(Activity context, String objAppId, SjmNativeExpressAdListener adListener, ViewGroup frameLayout) {
        super(context, objAppId, adListener, frameLayout);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), objAppId, this);
        }
        // Before any load, the request is given the device id read through SjmDeviceId as "oaid",
        // debug mode and a bid floor of 0.01.
        nativeAd.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }

    /**
     * Last known ad width and height. loadWithSize refreshes them only from positive view sizes,
     * so a view that is not laid out yet keeps the earlier values.
     */
    int w = 0;
    int h = 0;

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);

    }

    @Override
    public void loadAd() {
        loadWithSize();
    }

    private boolean loading;

    @Override
    public void setPaused(boolean pause) {
        super.setPaused(pause);
        this.paused = pause;
    }

    /**
     * Converts the screen width from pixels to dp and rounds to the nearest whole number: 1080 px
     * at density 2.75 gives 392.7, plus 0.5 is 393.2, which casts to 393.
     */
    public static int getScreenWidthDp(Context context){

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (widthPixels / density + 0.5f);
    }

    /**
     * Resets loading and records the current view size into w and h. It falls back to the screen
     * width in dp when no width has been seen, then starts the SDK request; the result arrives
     * later through onAdLoaded or onAdFailed.
     */
    private void loadWithSize() {
        loading = false;

        if (adView != null) {
            if (adView.getWidth() > 0) {
                w = adView.getWidth();
            }
            if (adView.getHeight() > 0) {
                h = adView.getHeight();
            }
        }
        if (w==0){
            w=getScreenWidthDp(getActivity());
        }
        nativeAd.loadAd();
    }


    @Override
    public void setAdConfig(JSONObject jsonObject) {
        super.setAdConfig(jsonObject);
        // "sharing" is read as a string and parsed, so a non-numeric value throws
        // NumberFormatException, which is swallowed and leaves shareRatio as it was. Missing keys
        // fall back to a share of 0.8 and a price of 400.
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
        // Both bidding reports are dropped while adInfo is null. A winning price of 0 reports code
        // 105 "no data"; any other value reports code 101 with lossReason turned into text, so
        // lossReason 2 sends "2".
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

        // Once an ad is loaded, its price times 100, truncated, replaces the configured price, so
        // later calls and getRealEcpm see the same value. The share is then applied and the result
        // truncated again: getPrice 5.0 gives 500, and with shareRatio 0.8 the result is 400. With
        // no ad, the default price 400 gives 320.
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
        // Uses the same price conversion as getEcpm but without the share, and it also updates
        // price. If reading the price throws, the last stored price is returned.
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

    @Override
    public void showAd() {
        // Rendering needs a loaded ad; without one the base class is told the ad is not ready and
        // nothing is drawn.
        if (adInfo == null) {
            onAdNotReady();
            return;
        }
        super.showAd();
        renderExpressView(expressContainer);
    }

    /**
     * Set by bindAdInfo from the SDK callback; read by bidding, pricing, rendering and the click
     * handler.
     */
    NativeDataRef adInfo;

    /**
     * Runs on each load result. It stores the ad, makes expressContainer visible and empties it so
     * no earlier ad view stays, reports the load, then renders straight away only when autoShow is
     * false.
     */
    public void bindAdInfo(NativeDataRef nativeAds) {
        this.adInfo = nativeAds;
        if (expressContainer.getVisibility() != View.VISIBLE) {
            expressContainer.setVisibility(View.VISIBLE);
        }
        if (expressContainer.getChildCount() > 0) {
            expressContainer.removeAllViews();
        }
        onSjmAdLoaded();
        if (!autoShow) {
            showAd();
        }
    }

    SjmNativeAdContainer adContainer;
    ImageView posterView;
    ImageView closeView;

    /**
     * Builds a fresh view from the express layout on every call, so the three view fields always
     * point at the views currently attached.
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

        // A tap on the poster reports the click to the base class first, then to the SDK, then
        // asks the SDK to open the ad's detail.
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
                hideAd();
            }
        });
        // The image is bound, the view replaces whatever the container holds, and exposure is
        // reported on the poster and to the base class right after the view is attached.
        x.image().bind(posterView, adInfo.getImgUrl());
        container.removeAllViews();
        container.addView(contentView);
        adInfo.onExposure(posterView);
        onSjmAdShow();
    }

    /**
     * Hides the three views, empties expressContainer and reports the close; it relies on
     * renderExpressView having set the view fields.
     */
    private void hideAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        if (expressContainer.getChildCount() > 0) {
            expressContainer.removeAllViews();
        }
        notifyAdClosed();
    }

    @Override
    public void onCancel() {
        // Acts only when something is displayed: a null or empty container makes this a no-op, so
        // no close is reported without an ad on screen.
        if (expressContainer != null && expressContainer.getChildCount() > 0) {
            expressContainer.removeAllViews();
            expressContainer.setVisibility(View.GONE);
            notifyAdClosed();
        }
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onAdFailed(AdError adError) {
        // SDK errors are passed on with their code. The description is concatenated with "", so a
        // null description becomes the text "null".
        onSjmAdError(new SjmAdError(adError.getErrorCode(), "" + adError.getErrorDescription()));

    }

    @Override
    public void onDownloading() {

    }
}
