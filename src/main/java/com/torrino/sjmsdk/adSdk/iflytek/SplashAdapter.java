/*
 * Runs an iFlytek splash ad through BaseSplashAd. The constructor builds an IFLYSplashAd with this
 * object as listener, and loadAd or fetchAndShowIn send the request. onAdLoaded stores the
 * SplashDataRef in adInfo and reports the load. The SDK's exposure, skip, click and countdown-end
 * callbacks are passed straight to the matching base-class notifications. adInfo also backs the
 * bidding reports and the eCPM values.
 */
package com.torrino.sjmsdk.adSdk.iflytek;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.shu.priory.IFLYSplashAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;
import com.torrino.sjmsdk.adcore.BaseSplashAd;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

public class SplashAdapter extends BaseSplashAd implements IFLYSplashListener {
    /**
     * 官方库
     */
    private IFLYSplashAd splashAd;
    boolean loading=false;
    @Override
    public void onAdLoaded(SplashDataRef splashDataRef) {
        bindAdInfo(splashDataRef);
    }

    /**
     * Sets count_down to 5 and turns on download prompts and debug mode. It also sets a 0.01 bid
     * floor and passes the device id as "oaid".
     */
    public SplashAdapter(Activity context, SjmSplashAdListener listener, String objAppId, int extSplashTimout) {
        super(context, listener, objAppId,extSplashTimout);
        splashAd = new IFLYSplashAd(getActivity(), objAppId, this);
        splashAd.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        splashAd.setParameter("count_down", 5);
        splashAd.setParameter("download_alert", true);
        splashAd.setParameter("debug_mode", true);
        splashAd.setParameter("bid_floor", 0.01);
    }
    @Override
    public void loadAd() {
        super.loadAd();
        loading=false;
        splashAd.loadAd();
    }
    @Override
    public void fetchAndShowIn(ViewGroup container) {
        // Only sends the request here; display happens in bindAdInfo when autoShow is false, or
        // later through showAd.
        super.fetchAndShowIn(container);
        Log.d("test", "SjmSplashAdApi.fetchAndShowIn");
        splashAd.loadAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        // Hands the container to the base class, then asks the SDK to draw the splash in it.
        super.showAd(container);
        splashAd.showAd(container);
    }

    @Override
    public void setAdConfig(JSONObject jsonObject) {
        super.setAdConfig(jsonObject);
        // Missing keys give a share of 0.8 and a price of 200, below the 400 used by the native
        // adapters; an unparseable "sharing" keeps the previous shareRatio.
        try {
            shareRatio = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            price = jsonObject.optInt("price", 200);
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
        // Nothing is reported without a loaded ad. A winning price of 0 gives code 105; otherwise
        // code 101 is sent with lossReason as text.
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

        // The ad price times 100, truncated, replaces the stored price before the share is
        // applied. With no ad, the default 200 times 0.8 gives 160.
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
        // Returns the unshared price using the same conversion; the stored value is returned when
        // there is no ad or reading fails.
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.getRealEcpm()=" + (adInfo.getPrice() * 100));
                price = (int) (adInfo.getPrice() * 100);
                return  price;
            }
        } catch (Throwable e) {
            Log.d("test", "adInfo.getRealEcpm().e="+e.getMessage());
        }
        return price;
    }

    /**广告曝光成功的回调
     */
    @Override
    public void onAdExposure() {
        super.notifyAdExposure();
    }

    /**广告跳过
     */
    @Override
    public void onAdSkip() {
        super.notifyAdSkipped();
    }

    /**广告点击回调
     */
    @Override
    public void onAdClick() {
        super.notifyAdClicked();
    }

    /**广告倒计时结束关闭回调
     */
    @Override
    public void onAdTimeOver() {
        super.notifyAdTimeOver();
    }

    SplashDataRef adInfo;
    /**
     * Logs the price and reports the load. It shows the splash in the container field straight
     * away only when autoShow is false.
     */
    public void bindAdInfo(SplashDataRef splashDataRef) {
        adInfo=splashDataRef;
        Log.d("test", "adInfo.onAdLoaded()=" + adInfo.getPrice());
        notifyAdLoaded();
        if (!autoShow){
            splashAd.showAd(container);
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
        // Forwards the SDK's error code and message.
        super.notifyAdError(new SjmAdError(adError.getErrorCode(),adError.getMessage()));
    }

    @Override
    public void onDownloading() {

    }
}
