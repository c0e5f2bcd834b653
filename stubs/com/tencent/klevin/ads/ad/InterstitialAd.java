// Stand-in for the Klevin ad SDK's interstitial ad (Tencent, not served). No network: a load is filled at once, and
// show plays the ad at once: shown, then closed. Events are posted on the main thread.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean shown;

    public static void load(InterstitialAdRequest request, InterstitialAdLoadListener listener) {
        InterstitialAd ad = new InterstitialAd();
        MAIN.post(() -> listener.onAdLoaded(ad));
    }

    public boolean isValid() {
        return !shown;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        shown = true;
        MAIN.post(listener::onAdShow);
        MAIN.post(listener::onAdClosed);
    }

    public interface InterstitialAdLoadListener {
        void onAdLoaded(Object ad);

        void onAdLoadError(int code, String msg);
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdDetailClosed(int interactionType);

        void onAdError(int code, String msg);
    }
}
