/*
 * Plays a WMInterstitialAd as a full-screen video. Each loadAd discards any previous ad, builds a
 * new one with this adapter as listener and starts loading, and showAd plays it once per load.
 * Callbacks go to the base class: load success also marks the ad ready, play end is reported as
 * ended, and close finishes the ad. Once playback has started, the bid price switches from the
 * configured price to the real eCPM.
 */
package com.torrino.sjmsdk.adSdk.j;

import android.app.Activity;
import android.text.TextUtils;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.torrino.sjmsdk.adcore.BaseFullScreenVideoAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends BaseFullScreenVideoAd implements WMInterstitialAdListener {
    private WMInterstitialAd interstitialAd;

    private boolean shown;

    public FullScreenVideoAdapter(Activity activity, String placementId, SjmFullScreenVideoAdListener listener) {
        super(activity, placementId, listener);
    }

    @Override
    public void loadAd() {
        createAd();
        interstitialAd.loadAd();
        // Reset on each new load so the newly loaded ad can be shown once.
        shown = false;
    }

    @Override
    public void showAd() {
        // If there is no ad or it is not ready, this calls onNotReady; the first call after a load
        // shows the ad, and later calls get onAlreadyShown.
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

    private WMInterstitialAd createAd() {
        // Destroys the previous ad first, so repeated loads never leave an older instance alive
        // alongside the new one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        WMInterstitialAdRequest request = new WMInterstitialAdRequest(placementId, "", null);
        interstitialAd = new WMInterstitialAd(getActivity(), request);
        interstitialAd.setInterstitialAdListener(FullScreenVideoAdapter.this);
        return interstitialAd;
    }

    @Override
    public void parseExtras(JSONObject extras) {
        super.parseExtras(extras);
        try {
            sharing = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            // A missing or non-integer "price" gives 400 without throwing.
            int price = extras.optInt("price", 400);
            this.price = price;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public int getBidPrice() {
        try {
            // adInfo is set only in onInterstitialAdPlayStart; a numeric eCPM there, e.g. "600"
            // with sharing 0.8, returns 480 and also replaces price.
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
        // Reports loaded and then ready, in that order.
        onSjmAdLoaded();
        onAdReady();
    }

    AdInfo adInfo;

    @Override
    public void onInterstitialAdPlayStart(AdInfo info) {
        adInfo = info;
        onSjmAdShow();
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo info) {
        // The end of playback is reported separately from the close, which comes later through
        // onInterstitialAdClosed.
        onPlayEnded();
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
        onSjmAdError(new SjmAdError(windMillError.getErrorCode(), windMillError.getMessage()));
    }
}
