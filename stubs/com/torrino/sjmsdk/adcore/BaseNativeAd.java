// Stand-in for the Sjm ad SDK core (not served): the base of the native express (template) adapters that load with
// loadAd and show into the app's container on load unless told to wait (loadOnly, autoShow, rendered).
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

public abstract class BaseNativeAd extends BaseAd {

    protected View adView, templateView;
    protected boolean loadOnly, autoShow, rendered, paused, muted;

    public BaseNativeAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    public abstract void loadAd();

    public void setSize2(SjmSize size) {
        setSize(size);
    }

    public void setAdSize(SjmSize size) {
        setSize(size);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void showAd() {
    }

    public void showBanner() {
    }

    public void showNativeAd() {
    }

    /** The user did not want the ad: it is gone, as if closed. */
    protected void onDislike() {
        onSjmAdClosed();
    }
}
