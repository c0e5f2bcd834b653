/*
 * Loads a batch of express ads from the ad library and delivers them to the
 * SjmNativeExpressAdListListener as ExpressFeedAd wrappers, which the caller renders itself.
 * setAdCount both records the count and starts the request, so it is the call that triggers
 * loading. Each loaded ad gets its own AdSize from the configured SjmSize before the list is
 * delivered.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeAd;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.adcore.NativeExpressAdListBase;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdListAdapter extends NativeExpressAdListBase implements NativeExpressAd.NativeExpressAdLoadListener {

    private static final String TAG = "f";

    NativeExpressAdRequest.Builder requestBuilder;

    List<SjmNativeAd> ads;

    private int count = 1;

    public NativeExpressAdListAdapter(Activity activity, String adPosId, SjmNativeExpressAdListListener listener) {
        super(activity,adPosId,listener);

        requestBuilder = new NativeExpressAdRequest.Builder();
        // Long.parseLong throws NumberFormatException when adPosId is not a decimal number; the ad
        // count is set later, on each load.
        requestBuilder.setPosId(Long.parseLong(adPosId));
        requestBuilder.setMute(true);

    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);
    }

    @Override
    public void setAdCount(int count) {
        // Each call starts another request, and the count is written into the shared request
        // builder on every load.
        this.count = count;

        loadAds();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    private void loadAds() {
        requestBuilder.setAdCount(count);

        NativeExpressAd.load(requestBuilder.build(), this);
    }

    /**
     * Same fallback as a single ad: width 375 and height 0 unless the configured size is positive;
     * for example 0 by 250 gives 375 by 250.
     */
    private AdSize createAdSize() {
        float width = 375.0F;
        float height = 0.0F;
        if (size != null) {
            if (size.getWidth() > 0) {
                width = size.getWidth();
            }
            if (size.getHeight() > 0) {
                height = size.getHeight();
            }
        }
        return new AdSize(width, height);
    }

    @Override
    public void onAdLoaded(Object result) {
        List<NativeExpressAd> list = (List<NativeExpressAd>) result;
        handleLoaded(list);
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    public void handleLoaded(List<NativeExpressAd> list) {
        // A new list replaces ads on every load, holding one wrapper per library ad in the order
        // received.
        ads = new ArrayList<>();
        for (NativeExpressAd expressAd : list) {
            ExpressFeedAd ad = new ExpressFeedAd(getActivity(),expressAd);
            ad.setAdSize(createAdSize());

            ads.add(ad);
        }

        // The base class learns of the load before the listener gets the list; with a null
        // adListener, the wrappers are built but not delivered.
        super.onSjmAdLoaded();
        if (adListener != null) {
            adListener.onSjmNativeExpressAd(ads);
        }
    }
}
