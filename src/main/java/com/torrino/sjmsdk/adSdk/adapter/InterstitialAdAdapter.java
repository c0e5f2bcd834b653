/*
 * Loads and shows a single interstitial ad from the ad library behind the InterstitialAdBase
 * callbacks. loadAd starts an asynchronous request with this object as the load listener, and
 * setAd keeps the ad that arrives. showAd displays that ad at most once per load. The library's
 * show, click, close and error events are relayed to the base class's onSjm callbacks.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.InterstitialAdBase;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

public class InterstitialAdAdapter extends InterstitialAdBase implements InterstitialAd.InterstitialAdListener, InterstitialAd.InterstitialAdLoadListener{
    private static final String TAG = "a";
    private InterstitialAd interstitialAd;
    private boolean shown;

    InterstitialAdRequest.Builder requestBuilder;

    public InterstitialAdAdapter(Activity activity, String adPosId, SjmInterstitialAdListener listener) {
        super(activity,adPosId,listener);

        requestBuilder = new InterstitialAdRequest.Builder();
        // Long.parseLong throws NumberFormatException when adPosId is not a decimal number, so a
        // bad id fails at construction.
        requestBuilder.setAdCount(1).setPosId(Long.parseLong(adPosId));

    }

    @Override
    public void loadAd() {
        // The previous ad is dropped before the request, so showAd reports not ready until
        // onAdLoaded delivers a new one; shown is cleared so the new ad can be shown once.
        interstitialAd = null;
        InterstitialAd.load(requestBuilder.build(),this);
        shown = false;
    }

    @Override
    public void showAd() {
        // Showing needs a loaded ad that the library still reports as valid; the show listener is
        // attached only here, right before show.
        if (interstitialAd != null && interstitialAd.isValid()) {
            if (!shown) {
                interstitialAd.setListener(this);
                interstitialAd.show();
                shown = true;
            } else {
                onAdAlreadyShown();
            }
        } else {
            onAdNotReady();
        }
    }

    @Override
    public void showAd(Activity activity) {
        showAd();
    }

    public void onAdLoaded(Object result) {
        // The result arrives as Object and is cast, so a value that is not an InterstitialAd
        // throws ClassCastException.
        InterstitialAd ad = (InterstitialAd) result;
        setAd(ad);
    }

    public void onAdLoadError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    public void setAd(InterstitialAd ad) {
        interstitialAd = ad;
        onSjmAdLoaded();
    }

    public void onAdDetailClosed(int i) {
    }

    public void onAdShow() {
        onSjmAdShow();
    }

    public void onAdClick() {
        onSjmAdClicked();
    }

    public void onAdClosed() {
        onSjmAdClosed();
    }

    public void onAdError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

}
