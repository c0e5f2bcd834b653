// Stand-in for the Sjm ad SDK core (not served): the base of the interstitial adapters: load, then show once.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;

public abstract class BaseInterstitialAd extends BaseAd {

    public BaseInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener, null);
    }

    public abstract void loadAd();

    public abstract void showAd();

    public void showAd(Activity activity) {
        showAd();
    }

    public void showOnActivity(Activity activity) {
        showAd();
    }
}
