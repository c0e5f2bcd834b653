// Stand-in for the Sjm ad SDK core (not served): the interstitial base as one family's adapters name it.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;

public abstract class InterstitialAdBase extends BaseInterstitialAd {

    public InterstitialAdBase(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
    }
}
