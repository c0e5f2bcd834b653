// Stand-in for the Sjm ad SDK core (not served): the base of the splash adapters. The host starts one with
// fetchAndShowIn(container); the events come under both families' names.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

public abstract class BaseSplashAd extends BaseAd {

    protected boolean containerReady, autoShow;

    public BaseSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int timeout) {
        super(activity, posId, listener, null);
    }

    public void loadAd() {
    }

    public void fetchAndShowIn(ViewGroup container) {
        loadAdIntoContainer(container);
    }

    public void loadAdIntoContainer(ViewGroup container) {
        this.container = container;
    }

    public void onContainerReady(ViewGroup container) {
        this.container = container;
        containerReady = true;
    }

    public void showAd(ViewGroup container) {
        this.container = container;
    }

    protected void onSjmAdSkip() {
        ((SjmSplashAdListener) sjmListener).onSjmAdSkip();
    }

    protected void notifyAdLoaded() {
        onSjmAdLoaded();
    }

    protected void notifyAdExposure() {
        onSjmAdShow();
    }

    protected void notifyAdClicked() {
        onSjmAdClicked();
    }

    protected void notifyAdSkipped() {
        onSjmAdSkip();
    }

    protected void notifyAdTimeOver() {
        onSjmAdClosed();
    }

    protected void notifyAdError(SjmAdError error) {
        onSjmAdError(error);
    }
}
