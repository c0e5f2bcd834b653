/*
 * Drives the Sjm interstitial through WMInterstitialAd. Each loadAd creates a fresh ad with this
 * adapter as listener, and showAd shows it once per load. Callbacks are forwarded to the Sjm
 * interstitial events, with close finishing the ad. The bid price uses the eCPM from the AdInfo
 * seen at play start, otherwise the configured price, which defaults to 200.
 */
package com.torrino.sjmsdk.adSdk.j;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.BaseInterstitialAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

public class InterstitialAdapter extends BaseInterstitialAd implements WMInterstitialAdListener {
    private final static String TAG = "c";

    private WMInterstitialAd interstitialAd;

    private boolean shown;

    public InterstitialAdapter(Activity activity, String placementId, SjmInterstitialAdListener listener) {
        super(activity, placementId, listener);
    }

    @Override
    public void loadAd() {
        Log.d("test", "loadAd");
        createAd();
        interstitialAd.loadAd();
        // Cleared on each load so showAd allows one show of the newly loaded ad.
        shown = false;
    }

    @Override
    public void showAd() {
        // If there is no ad or it is not ready, this calls onNotReady; the first call shows the
        // ad, and later calls get onAlreadyShown until the next loadAd.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            onNotReady();
        } else {
            if (!shown) {
                interstitialAd.show(getActivity(), null);
                shown = true;
            } else {
                onAlreadyShown();
            }
        }
    }

    @Override
    public void showOnActivity(Activity activity) {
        // The activity argument is not used; showAd shows on getActivity().
        showAd();
    }

    private WMInterstitialAd createAd() {
        // Any earlier ad is destroyed before a new one replaces it, so repeated loads keep a
        // single live instance.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        WMInterstitialAdRequest request = new WMInterstitialAdRequest(placementId, "", null);
        interstitialAd = new WMInterstitialAd(getActivity(), request);
        interstitialAd.setInterstitialAdListener(InterstitialAdapter.this);
        return interstitialAd;
    }

    @Override
    public void parseExtras(JSONObject extras) {
        super.parseExtras(extras);
        try {
            // A non-numeric "sharing" throws inside the try and leaves sharing unchanged; a
            // missing one gives 0.8.
            sharing = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            int price = extras.optInt("price", 200);
            this.price = price;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void destroy() {
        // Nulled after destroy so showAd reports not ready and a second destroy does nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public int getBidPrice() {
        try {
            // Example: an eCPM of "250" with sharing 0.8 returns 200 and stores 250 in price; a
            // non-numeric eCPM is skipped by the catch.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                price = Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable ignored) {
        }
        return (int) (price * sharing);
    }

    @Override
    public int getPrice() {
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                return Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable ignored) {
        }
        return price;
    }

    @Override
    public void onBidLoss(int lossType, int bestPrice, String biddingAdnID) {

    }


    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        onSjmAdLoaded();
    }

    AdInfo adInfo;


    @Override
    public void onInterstitialAdPlayStart(AdInfo info) {
        // Stored here so later bid and price queries use the eCPM of the ad that started playing.
        adInfo = info;
        onSjmAdShow();
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo info) {
    }

    @Override
    public void onInterstitialAdClicked(AdInfo info) {
        onSjmAdClicked();
    }

    @Override
    public void onInterstitialAdClosed(AdInfo info) {
        finishAd();
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
        onSjmAdError(new SjmAdError(windMillError.getErrorCode(), windMillError.getMessage()));
    }

    @Override
    public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
        Log.d("test", "loadAd.onInterstitialAdPlayError");
        onSjmAdError(new SjmAdError(windMillError.getErrorCode(), windMillError.getMessage()));
    }
}
