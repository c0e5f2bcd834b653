// Stand-in for the Sjm ad SDK core (not served): the base of the full-screen video adapters. Ready and play-ended have
// no event in the app's listener.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;

public abstract class BaseFullScreenVideoAd extends BaseAd {

    public BaseFullScreenVideoAd(Activity activity, String posId, SjmFullScreenVideoAdListener listener) {
        super(activity, posId, listener, null);
    }

    public abstract void loadAd();

    public abstract void showAd();

    protected void onAdReady() {
    }

    protected void onPlayEnded() {
    }
}
