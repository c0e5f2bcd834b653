/*
 * Loads an express ad from the ad library and shows it inside the container given at construction.
 * requestAd starts an asynchronous load with this object as the listener. handleLoaded destroys
 * any earlier ad, clears the container and makes it visible, and takes the first ad. It then binds
 * the interaction and video callbacks, sizes the ad from the configured SjmSize, adds its view and
 * renders it. Interaction events go to the base class's onSjm callbacks, while video events are
 * only logged.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.adcore.NativeExpressAdBase;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.List;

public class NativeExpressAdAdapter extends NativeExpressAdBase implements NativeExpressAd.NativeExpressAdLoadListener {

    private static final String TAG = "e";

    NativeExpressAdRequest.Builder requestBuilder;

    int width = 300;
    int height = 300;

    private NativeExpressAd expressAd;

    public NativeExpressAdAdapter(Activity activity, String adPosId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        super(activity,adPosId,listener,adContainer);

        requestBuilder = new NativeExpressAdRequest.Builder();
        // The request asks for one ad with sound muted; Long.parseLong throws
        // NumberFormatException when adPosId is not a decimal number.
        requestBuilder.setPosId(Long.parseLong(adPosId)).setAdCount(1);
        requestBuilder.setMute(true);

    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);
    }

    @Override
    public void requestAd() {

        loadAd();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    private void loadAd() {
        NativeExpressAd.load(requestBuilder.build(), this);
    }

    /**
     * Each dimension falls back when the configured size is missing or not positive: width to 375
     * and height to 0. For example 320 by 0 gives 320 by 0, and -1 by 200 gives 375 by 200.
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
        // The earlier ad is destroyed before the new one replaces it, so at most one library ad is
        // held.
        if (expressAd != null) {
            expressAd.destroy();
        }
        // The container is made visible again because onAdClose sets it to GONE after a close.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

        // Only the first ad is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        expressAd = list.get(0);

        // Loaded is reported before the listeners are bound and before the view is added or
        // rendered.
        onSjmAdLoaded();
        bindInteraction(expressAd);
        bindVideoListener(expressAd);
        expressAd.setAdSize(createAdSize());
        expressAd.setAutoPlayPolicy(1);
        adContainer.addView(expressAd.getAdView());
        expressAd.render();
    }

    private void bindInteraction(final NativeExpressAd ad) {
        ad.setInteractionListener(new NativeExpressAd.AdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }

            @Override
            public void onRenderFailed(View view, int code, String msg) {
                // The failure code and message go only to the log; the base class is told just
                // that rendering failed, and the ad is then destroyed.
                Log.d(TAG, "onRenderFailed, error: " + code + ", msg: " + msg);
                onSjmAdRenderFailed();
                ad.destroy();
            }

            @Override
            public void onAdShow(View view) {
                onSjmAdShow();
            }

            @Override
            public void onAdClick(View view) {
                onSjmAdClicked();
            }

            @Override
            public void onAdClose(View view) {
                // Close is reported, and the container hidden, only when the container is non-null
                // and still has children; the ad is destroyed in every case.
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                    onSjmAdClosed();
                }
                ad.destroy();
            }

            @Override
            public void onAdDetailClosed(int interactionType) {
                Log.d(TAG, "onAdDetailClosed, interactionType : " + interactionType);
            }
        });
    }

    private void bindVideoListener(NativeExpressAd ad) {
        // Every video event is only written to the debug log and none reaches the SDK listener.
        ad.setVideoAdListener(new NativeExpressAd.VideoAdListener() {
            @Override
            public void onVideoCached(View view) {
                Log.d(TAG, "onVideoCached");
            }

            @Override
            public void onVideoLoad(View view) {
                Log.d(TAG, "onVideoLoad");
            }

            @Override
            public void onVideoError(View view, int what, int extra) {
                Log.d(TAG, "onVideoError what: " + what + ", extra: " + extra);
            }

            @Override
            public void onVideoStartPlay(View view) {
                Log.d(TAG, "onVideoStartPlay");
            }

            @Override
            public void onVideoPaused(View view) {
                Log.d(TAG, "onVideoPaused");
            }

            @Override
            public void onProgressUpdate(View view, long current, long duration) {
                Log.d(TAG, "onProgressUpdate current: " + current + ", duration: " + duration);
            }

            @Override
            public void onVideoComplete(View view) {
                Log.d(TAG, "onVideoComplete");
            }
        });
    }
}
