// Stand-in for the Sjm ad SDK core (not served): the base of a native express adapter that loads with requestAd into
// adContainer.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;

public abstract class NativeExpressAdBase extends BaseAd {

    protected final ViewGroup adContainer;

    public NativeExpressAdBase(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
        adContainer = container;
    }

    public abstract void requestAd();

    protected void onSjmAdRenderFailed() {
        onSjmAdError(new SjmAdError(999004, "ad not rendered"));
    }
}
