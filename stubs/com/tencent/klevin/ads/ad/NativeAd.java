// Stand-in for the Klevin ad SDK's self-render ad (Tencent, not served). No network: a load is filled at once with
// the ads asked for, which carry no content and no video; registered views report the ad shown, and a click on one of
// them a click. Events are posted on the main thread.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(NativeAdRequest request, NativeAdLoadListener listener) {
        List<NativeAd> ads = new ArrayList<>();
        for (int i = 0; i < request.adCount; i++) {
            ads.add(new NativeAd());
        }
        MAIN.post(() -> listener.onAdLoaded(ads));
    }

    public void registerAdInteractionViews(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick(this, v));
        }
        MAIN.post(() -> listener.onAdShow(this));
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public int getMediaMode() {
        return 0;
    }

    public int getPromotedType() {
        return 0;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getIcon() {
        return "";
    }

    public List<NativeImage> getImageList() {
        return new ArrayList<>();
    }

    public int getAdViewWidth() {
        return 0;
    }

    public int getAdViewHeight() {
        return 0;
    }

    public int getECPM() {
        return 0;
    }

    public void destroy() {
    }

    public interface NativeAdLoadListener {
        void onAdLoaded(Object ads);

        void onAdLoadError(int code, String msg);
    }

    public interface AdInteractionListener {
        void onAdShow(NativeAd ad);

        void onAdClick(NativeAd ad, View view);

        void onDetailClick(NativeAd ad, View view);

        void onAdError(NativeAd ad, int code, String msg);

        void onAdDetailClosed(NativeAd ad, int interactionType);
    }

    public interface VideoAdListener {
        void onVideoCached(NativeAd ad);

        void onVideoLoad(NativeAd ad);

        void onVideoError(int what, int extra);

        void onVideoStartPlay(NativeAd ad);

        void onVideoPaused(NativeAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoComplete(NativeAd ad);
    }
}
