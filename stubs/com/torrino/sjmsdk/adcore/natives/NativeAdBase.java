// Stand-in for the Sjm ad SDK core (not served): the base of a self-render ad adapter; reload loads, and the loaded
// ad goes to the app's listener as its data.
package com.torrino.sjmsdk.adcore.natives;

import android.app.Activity;

import com.torrino.sjmsdk.ad.natives.SjmNativeAdData;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdListener;
import com.torrino.sjmsdk.adcore.BaseAd;

public abstract class NativeAdBase extends BaseAd {

    private final SjmNativeAdListener adListener;

    public NativeAdBase(Activity activity, String posId, SjmNativeAdListener listener) {
        super(activity, posId, listener, null);
        adListener = listener;
    }

    public abstract void reload();

    protected void onSjmNativeAdLoaded(SjmNativeAdData data) {
        onSjmAdLoaded();
        adListener.onSjmNativeAdLoaded(data);
    }
}
