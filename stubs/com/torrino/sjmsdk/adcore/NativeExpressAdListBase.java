// Stand-in for the Sjm ad SDK core (not served): the base of an express ad list adapter; setting the count loads.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmNativeExpressAdListListener;

public abstract class NativeExpressAdListBase extends BaseAd {

    protected final SjmNativeExpressAdListListener adListener;

    public NativeExpressAdListBase(Activity activity, String posId, SjmNativeExpressAdListListener listener) {
        super(activity, posId, listener, null);
        adListener = listener;
    }

    public abstract void setAdCount(int count);
}
