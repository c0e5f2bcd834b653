/*
 * Loads and shows a rewarded video from the ad library behind SjmRewardVideoAdAdapter. loadAd
 * clears ready and starts an asynchronous request. Either the load callback or onVideoPrepared
 * then stores the RewardAd and sets ready. showAD checks readiness, attaches this object as the
 * show listener and shows the ad. The library's show, click, close, reward and completion events
 * are relayed to the base class.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

public class RewardVideoAdAdapter extends SjmRewardVideoAdAdapter implements RewardAd.RewardAdListener, RewardAd.RewardAdLoadListener {

    private RewardAd rewardAd;

    private boolean ready = false;
    RewardAdRequest.Builder requestBuilder;

    public RewardVideoAdAdapter(Activity activity, String adPosId, SjmRewardVideoAdListener listener, boolean muted) {
        super(activity,adPosId,listener,muted);

        requestBuilder = new RewardAdRequest.Builder();
        // The request passes the muted flag, a reward time of 30 and a count of one;
        // Long.parseLong throws NumberFormatException for a non-numeric adPosId.
        requestBuilder.autoMute(muted).setRewardTime(30).setPosId(Long.parseLong(adPosId)).setAdCount(1);
    }

    @Override
    public void loadAd() {
        ready = false;
        RewardAd.load(requestBuilder.build(), this);
    }

    @Override
    public void showAD() {
        if (isReady()) {
            rewardAd.setListener(this);
            rewardAd.show();
            super.startShowAd();
        }
    }

    @Override
    public void showAD(Activity activity) {
        // The activity argument is not used; this behaves like showAD().
        if (isReady()) {
            rewardAd.setListener(this);
            rewardAd.show();
            super.startShowAd();
        }

    }

    /**
     * Not ready means no load has delivered an ad since loadAd, or destroy has cleared it; the
     * base class then gets a show error with code 999001.
     */
    private boolean isReady() {
        if (!ready||rewardAd == null) {
            onSjmAdShowError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
    }

    @Override
    public void destroy() {
        // Only the reference is cleared and ready stays true, but isReady still fails because
        // rewardAd is null.
        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void onAdShow() {
        // Each library show event reports exposure first and then show.
        super.onSjmAdExpose();
        super.onSjmAdShow();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClick();
    }

    @Override
    public void onAdClosed() {
        super.onSjmAdClose();
    }

    @Override
    public void onAdDetailClosed(int i) {

    }

    @Override
    public void onAdError(int i, String s) {
        super.onSjmAdError(new SjmAdError(i, s));
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onReward() {
        super.onSjmAdReward(posId);
    }

    @Override
    public void onVideoComplete() {
        super.onSjmAdVideoComplete();
    }

    @Override
    public void onVideoPrepared(RewardAd rewardAd) {
        // Loaded is reported to the base only from here, with sjm_adID; the load callback reports
        // a cached video instead.
        this.rewardAd = rewardAd;
        ready = true;
        super.onSjmAdLoaded(sjm_adID);
    }

    @Override
    public void onAdLoaded(Object o) {
        handleCached((RewardAd) o);
    }

    @Override
    public void onAdLoadError(int i, String s) {

        super.onSjmAdError(new SjmAdError(i, s));
    }

    /**
     * Reached from onAdLoaded; the ad becomes showable at this point, even before onVideoPrepared.
     */
    public void handleCached(RewardAd rewardAd) {

        this.rewardAd = rewardAd;
        this.ready = true;
        onSjmAdVideoCached();
    }
}
