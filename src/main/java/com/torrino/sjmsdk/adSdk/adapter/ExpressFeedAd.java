/*
 * Wraps one ad-library NativeExpressAd as an SjmNativeAd so that a list caller can render each ad
 * into a container of its own. The caller sets the size with setAdSize and the listeners, then
 * calls render. render binds the library's interaction and video callbacks, renders, and places
 * the ad view as the container's only child. Interaction events are relayed to the
 * FeedFullVideoAdInteractionListener and video events to the FeedVideoPlayListener. Each event
 * passes the container rather than the library view, and each is skipped when its listener is
 * null.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeAd;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;

public class ExpressFeedAd implements NativeExpressAd.VideoAdListener, SjmNativeAd {

    private static final String TAG = "d";

    Context context;
    FeedVideoPlayListener videoPlayListener;
    NativeExpressAd expressAd;
    FeedFullVideoAdInteractionListener fullVideoListener;
    /**
     * Set by render; it is the view returned by getExpressAdView and cleared by onAdClose, so it
     * is null until render runs.
     */
    ViewGroup container;
    /**
     * Applied to the library ad on every render; if setAdSize was never called, null is passed to
     * setAdSize.
     */
    AdSize adSize;

    ExpressFeedAd(Context context, NativeExpressAd videoAd) {
        this.expressAd = videoAd;
        this.context=context;
        created=true;
    }

    private boolean created;


    @Override
    public View getExpressAdView() {
        return container;
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        fullVideoListener = listener;
    }

    @Override
    public void render(ViewGroup adContainer) {
        container = adContainer;
        bindInteraction(expressAd);
        bindVideoListener(expressAd);
        // Listeners and size are applied before render is called, so every render re-binds them
        // from the current field values.
        expressAd.setAdSize(adSize);
        expressAd.setAutoPlayPolicy(1);
        expressAd.render();
        // When the ad view is already the container's first child, it is left in place; the
        // listeners, size and render call above have still run.
        if(adContainer.getChildCount()>0&&adContainer.getChildAt(0)==expressAd.getAdView()){//说明已经加载过，不用再reload
            return;
        }
        if(adContainer.getChildCount()>0){
            adContainer.removeAllViews();
        }
        // An Android view can have only one parent, and addView throws if it already has one, so
        // the ad view is first detached from any earlier container.
        if(expressAd.getAdView().getParent()!=null){
            ViewGroup viewGroup= (ViewGroup) expressAd.getAdView().getParent();
            viewGroup.removeView(expressAd.getAdView());
        }
        adContainer.addView(expressAd.getAdView());
        // Success is reported here with fixed 1080 by 1920 dimensions as soon as the view is
        // attached, apart from any onRenderSuccess the library raises through bindInteraction; the
        // early return above skips this report.
        if(fullVideoListener!=null){
            fullVideoListener.onRenderSuccess(getExpressAdView(),1080.0F,1920.0F);
        }
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    private void bindInteraction(final NativeExpressAd ad) {
        ad.setInteractionListener(new NativeExpressAd.AdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if(fullVideoListener!=null){
                    fullVideoListener.onRenderSuccess(getExpressAdView(), width, height);
                }
            }

            @Override
            public void onRenderFailed(View view, int code, String msg) {
                Log.d(TAG, "onRenderFailed, error: " + code + ", msg: " + msg);
                if(fullVideoListener!=null){
                    fullVideoListener.onRenderFail(getExpressAdView(),new SjmAdError(code,msg));
                }
                ad.destroy();
            }

            @Override
            public void onAdShow(View view) {
                if(fullVideoListener!=null){
                    // Show and click pass 0 as the second argument rather than any value from the
                    // library.
                    fullVideoListener.onAdShow(getExpressAdView(), 0);
                }
            }

            @Override
            public void onAdClick(View view) {
                if(fullVideoListener!=null){
                    fullVideoListener.onAdClicked(getExpressAdView(), 0);
                }
            }

            @Override
            public void onAdClose(View view) {
                // Close is forwarded, and the container hidden, only when the container exists and
                // still holds children; the library ad is destroyed in every case.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    if (fullVideoListener != null) {
                        fullVideoListener.onSjmAdClose();
                    }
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
        // This object is itself the video listener, so the methods below relay to whichever
        // FeedVideoPlayListener is set when each event arrives.
        ad.setVideoAdListener(this);
    }

    @Override
    public void onSjmVideoPlayListener(FeedVideoPlayListener listener) {
        this.videoPlayListener=listener;
    }

    @Override
    public void onVideoCached(View view) {

    }

    @Override
    public void onVideoLoad(View view) {
        if(videoPlayListener!=null){
            videoPlayListener.onVideoInit();
        }
    }

    @Override
    public void onVideoError(View view, int what, int extra) {
        if(videoPlayListener!=null){
            // The code is what, and extra becomes the message as a decimal string; for example
            // what 3 and extra 42 give SjmAdError(3, "42").
            videoPlayListener.onVideoError(new SjmAdError(what,""+extra));
        }
    }

    @Override
    public void onVideoStartPlay(View view) {
    }

    @Override
    public void onVideoPaused(View view) {

        if(videoPlayListener!=null){
            videoPlayListener.onVideoPause();
        }
    }

    @Override
    public void onProgressUpdate(View view, long current, long duration) {
    }

    @Override
    public void onVideoComplete(View view) {
        if(videoPlayListener!=null){
            videoPlayListener.onVideoCompleted();
        }
    }

    /**
     * This method and the SjmNativeAd methods after it have empty bodies.
     */
    @Override
    public void onSjmAdLoaded() {

    }

    @Override
    public void onSjmAdShow() {

    }

    @Override
    public void onSjmAdError(SjmAdError error) {

    }

    @Override
    public void onSjmAdClicked() {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {

    }

    @Override
    public void onResume() {

    }
}
