// Stand-in for the Sjm ad SDK native express (template) ad (not served): the host of the project's native express
// adapters. loadAd builds them in AdapterTable's order, gives the one built the slot's config and the size, and loads
// it; one that cannot be built or fails to load gives way to the next. The adapter puts its network's ad view into the
// container and hands its events (posted on the main thread by its network) to the app's listener.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.adcore.AdapterTable;
import com.torrino.sjmsdk.adcore.BaseAd;
import com.torrino.sjmsdk.adcore.BaseNativeAd;
import com.torrino.sjmsdk.adcore.NativeExpressAdBase;

import org.json.JSONObject;

public class SjmNativeExpressAd {

    private final Activity activity;
    private final String posId;
    private final SjmNativeExpressAdListener listener;
    private final ViewGroup container;
    private SjmSize size;
    private int next;

    public SjmNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.container = container;
    }

    public void setSize(SjmSize size) {
        this.size = size;
    }

    public void loadAd() {
        next = 0;
        loadNext(new SjmAdError(999002, "no ad for " + posId));
    }

    private void loadNext(SjmAdError error) {
        next = AdapterTable.start(AdapterTable.NATIVE_EXPRESS, next, built -> {
            BaseAd ad = (BaseAd) built;
            ad.next = this::loadNext;
            // the slot's config: the real SDK's server hands one out; here there is none, so each adapter keeps its defaults
            ad.configure(new JSONObject());
            ad.setSize(size);
            if (ad instanceof NativeExpressAdBase) {
                ((NativeExpressAdBase) ad).requestAd();
            } else {
                ((BaseNativeAd) ad).loadAd();
            }
        }, activity, posId, listener, container);
        if (next < 0) {
            listener.onSjmAdError(error);
        }
    }
}
