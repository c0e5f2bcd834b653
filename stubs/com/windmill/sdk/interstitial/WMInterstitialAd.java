// Stand-in for the WindMill ad SDK's interstitial (Sigmob, not served). No network: a load is filled at once, and show
// plays the ad at once: started, ended, closed. Events are posted on the main thread.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        AdInfo info = new AdInfo();
        MAIN.post(() -> listener.onInterstitialAdPlayStart(info));
        MAIN.post(() -> listener.onInterstitialAdPlayEnd(info));
        MAIN.post(() -> listener.onInterstitialAdClosed(info));
    }

    public void destroy() {
    }
}
