/*
 * Adapts a Evvitra rewarded video to the SDK's reward-video base class. loadAd, through loadVideo,
 * builds a new ad for posId with a tolerate time of 5 and attaches an anonymous listener that
 * turns each Evvitra callback into the base onSjm* notifications: a successful load stores the bid
 * price, then reports the load and the cached video, and failures in loading, rendering, showing
 * or playing all become error 99995. showAD shows the current ad on the given or own activity and
 * tells the base class that showing started. setParams fills sharing, mPrice and landscape, while
 * getECPM/getRealEcpm and sendWindInfo/sendLossInfo use the price and the current ad.
 */
package com.torrino.sjmsdk.adSdk.i;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardVideoListener;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import org.json.JSONObject;

/**
 * Wraps a Evvitra rewarded video. Each loadVideo builds a new ad with its own listener, and bid
 * outcomes are reported back to Evvitra.
 */
public class RewardVideoAdAdapter extends SjmRewardVideoAdAdapter {
    /**
     * Replaced on every loadVideo; the pricing notifications and showVideo act on the latest one.
     */
    private EvvitraRewardedVideoAd rewardVideoAd;

    private boolean landscape = false;
    /**
     * Bid price from the latest onAdLoadSuccess; 0 until then, which makes getECPM and getRealEcpm
     * return mPrice.
     */
    double ecpm = 0.0;

    public RewardVideoAdAdapter(Activity activity, String s, SjmRewardVideoAdListener sjmRewardVideoAdListener,
                                boolean b) {
        super(activity, s, sjmRewardVideoAdListener, b);
    }

    public void loadVideo() {

        // Cleared first, so if the builder or constructor throws, rewardVideoAd stays null and
        // showVideo reports that no ad is available.
        rewardVideoAd = null;
        EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder().setSlotID(posId).setTolerateTime(5f).build();
        rewardVideoAd = new EvvitraRewardedVideoAd(getActivity(), evvitraSlotConfig);
        // Being an anonymous inner class, the listener writes this adapter's ecpm and calls its
        // onSjm* methods.
        rewardVideoAd.setEvvitraRewardVideoListener(new EvvitraRewardVideoListener() {
            @Override
            public void onAdExposure() {
                onSjmAdShow();
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                SjmAdError sjmAdError = new SjmAdError(99995, evvitraAdError.getFullErrorInfo());
                onSjmAdError(sjmAdError);
            }

            @Override
            public void onAdClick() {
                onSjmAdClick();
            }

            @Override
            public void onAdClose() {
                onSjmAdClose();
            }

            @Override
            public void onAdReward() {
                //应用奖励
                onSjmAdReward(posId);
            }

            @Override
            public void onAdLoadSuccess(double price) {
                // Stored first so getECPM reflects the bid when the loaded notification runs; the
                // cached notification follows in the same callback.
                ecpm = price;
                onSjmAdLoaded(posId);
                onSjmAdVideoCached();
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                SjmAdError sjmAdError = new SjmAdError(99995, evvitraAdError.getFullErrorInfo());
                onSjmAdError(sjmAdError);
            }

            @Override
            public void onAdRenderSuccess() {

            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
                SjmAdError sjmAdError = new SjmAdError(99995, evvitraAdError.getFullErrorInfo());
                onSjmAdError(sjmAdError);
            }

            @Override
            public void onAdPlayFailure(EvvitraAdError evvitraAdError) {

                SjmAdError sjmAdError = new SjmAdError(99995, evvitraAdError.getFullErrorInfo());
                onSjmAdError(sjmAdError);
            }

            // Start and skip events are not forwarded; only completion reaches the base class.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCompleted() {
                onSjmAdVideoComplete();
            }

            @Override
            public void onAdVideoSkip() {
            }

        });
        rewardVideoAd.loadAd();

    }

    @Override
    public void loadAd() {
        loadVideo();
    }

    @Override
    public void showAD() {

        // Shows on the adapter's own activity.
        showVideo(getActivity());
    }

    @Override
    public void showAD(Activity activity) {

        showVideo(activity);
    }

    @Override
    public void setParams(JSONObject jsonObject) {
        super.setParams(jsonObject);
        try {
            // Default "0.8"; an unparseable value is caught, leaving sharing unchanged.
            sharing = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            mPrice = jsonObject.optInt("price", 200);
        } catch (Throwable e) {

        }
        try {
            landscape = jsonObject.optBoolean("isLandscape", false);
        } catch (Throwable e) {

        }
    }

    @Override
    public void sendWindInfo() {
        if (rewardVideoAd != null) {
            // Reports mPrice with the generic source, not the bid price from the load.
            rewardVideoAd.notifyWinPrice(mPrice, EvvitraBidderSource.OtherReason);
        }

    }

    @Override
    public void sendLossInfo(int errorType, int price, String winAdnId) {
        if (rewardVideoAd != null) {
            // errorType 0 uses the generic source, any other value maps winAdnId; TimeOut is the
            // reason in both.
            if (errorType == 0) {
                rewardVideoAd.notifyWinPriceFailure(price, EvvitraBidderSource.OtherReason,
                        EvvitraLossReason.TimeOut);
            } else {
                rewardVideoAd.notifyWinPriceFailure(price, this.toBidderSource(winAdnId),
                        EvvitraLossReason.TimeOut);
            }
        }
    }

    private EvvitraBidderSource toBidderSource(String winAdnId) {
        EvvitraBidderSource bidderSource = EvvitraBidderSource.OtherReason;
        // Case-sensitive exact match; unlisted ids give OtherReason and a null id throws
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
            // Example: ecpm 1250 and sharing 0.8 give 1000; a non-positive ecpm returns mPrice
            // unscaled.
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


    private void showVideo(Activity activity) {
        // Non-null as soon as loadVideo built the ad, even before onAdLoadSuccess.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity);
            // startShowAd is called right after the show request is handed to Evvitra, without
            // waiting for an exposure callback.
            super.startShowAd();
        } else {
            // Uses error code 999001 with a fixed message, distinct from the 99995 used for
            // Evvitra failures.
            onSjmAdError(new SjmAdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
        }
    }


    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
    }


}
