// Stand-in for the Sjm ad SDK splash ad (not served): the host of the project's splash adapters. fetchAndShowIn builds
// them in AdapterTable's order, gives the one built the slot's config and starts it in the container; one that cannot
// be built or fails to load gives way to the next. The adapter hands its events (posted on the main thread by its
// network) to the app's listener: shown, then closed when its time is over, or skipped.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.adcore.AdapterTable;
import com.torrino.sjmsdk.adcore.BaseSplashAd;

import org.json.JSONObject;

public class SjmSplashAd {

    private final Activity activity;
    private final SjmSplashAdListener listener;
    private final String posId;
    private final int timeout;
    private ViewGroup container;
    private int next;

    public SjmSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.timeout = timeout;
    }

    public void fetchAndShowIn(ViewGroup container) {
        this.container = container;
        next = 0;
        loadNext(new SjmAdError(999002, "no ad for " + posId));
    }

    private void loadNext(SjmAdError error) {
        next = AdapterTable.start(AdapterTable.SPLASH, next, built -> {
            BaseSplashAd ad = (BaseSplashAd) built;
            ad.next = this::loadNext;
            // the slot's config: the real SDK's server hands one out; here there is none, so each adapter keeps its defaults
            ad.configure(new JSONObject());
            ad.fetchAndShowIn(container);
        }, activity, listener, posId, timeout);
        if (next < 0) {
            listener.onSjmAdError(error);
        }
    }
}
