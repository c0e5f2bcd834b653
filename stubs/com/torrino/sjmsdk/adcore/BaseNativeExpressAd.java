// Stand-in for the Sjm ad SDK core (not served): the base of the banner adapters, shown in a container the app gives
// now or later.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

public abstract class BaseNativeExpressAd extends BaseAd {

    protected boolean loadOnly, autoRender, containerReady;

    public BaseNativeExpressAd(Activity activity, String posId, SjmBannerAdListener listener) {
        this(activity, posId, listener, null);
    }

    public BaseNativeExpressAd(Activity activity, String posId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    public void loadAd() {
    }

    public void showBanner() {
    }

    public void showAd() {
    }

    public void setContainer(ViewGroup container) {
        this.container = expressContainer = container;
    }

    public void showInContainer(ViewGroup container) {
        setContainer(container);
    }

    public void setWidth(int width) {
        setSize(new SjmSize(width, 0));
    }

    public void onVisibilityChanged(int visibility) {
    }

    public void onResume() {
    }
}
