// Stand-in for the Klevin ad SDK's reward ad (Tencent, not served). No network: a load is filled at once (the ad,
// then its video prepared), and show plays it at once: shown, played to the end, rewarded, closed. Events are posted
// on the main thread.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

public class RewardAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private RewardAdListener listener;

    public static void load(RewardAdRequest request, RewardAdLoadListener listener) {
        RewardAd ad = new RewardAd();
        MAIN.post(() -> listener.onAdLoaded(ad));
        MAIN.post(() -> listener.onVideoPrepared(ad));
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        MAIN.post(listener::onAdShow);
        MAIN.post(listener::onVideoComplete);
        MAIN.post(listener::onReward);
        MAIN.post(listener::onAdClosed);
    }

    public interface RewardAdLoadListener {
        void onAdLoaded(Object ad);

        void onAdLoadError(int code, String msg);

        void onVideoPrepared(RewardAd ad);
    }

    public interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdDetailClosed(int interactionType);

        void onAdError(int code, String msg);

        void onAdSkip();

        void onReward();

        void onVideoComplete();
    }
}
