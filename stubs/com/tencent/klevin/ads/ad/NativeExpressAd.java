// Stand-in for the Klevin ad SDK's express ad (Tencent, not served). No network: a load is filled at once with the
// ads asked for; each one's view is an "广告" mark, rendered at the size set, then shown; a tap on it is a click. No
// video. Events are posted on the main thread. (The SDK makes its views with the application it runs in.)
package com.tencent.klevin.ads.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final TextView view;
    private AdInteractionListener listener;
    private AdSize size;

    private NativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("广告");
        view.setOnClickListener(v -> listener.onAdClick(v));
    }

    public static void load(NativeExpressAdRequest request, NativeExpressAdLoadListener listener) {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<NativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < request.adCount; i++) {
            ads.add(new NativeExpressAd(app));
        }
        MAIN.post(() -> listener.onAdLoaded(ads));
    }

    public void setInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAutoPlayPolicy(int policy) {
    }

    public void render() {
        MAIN.post(() -> listener.onRenderSuccess(view, size.width, size.height));
        MAIN.post(() -> listener.onAdShow(view));
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
    }

    public interface NativeExpressAdLoadListener {
        void onAdLoaded(Object ads);

        void onAdLoadError(int code, String msg);
    }

    public interface AdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFailed(View view, int code, String msg);

        void onAdShow(View view);

        void onAdClick(View view);

        void onAdClose(View view);

        void onAdDetailClosed(int interactionType);
    }

    public interface VideoAdListener {
        void onVideoCached(View view);

        void onVideoLoad(View view);

        void onVideoError(View view, int what, int extra);

        void onVideoStartPlay(View view);

        void onVideoPaused(View view);

        void onProgressUpdate(View view, long current, long duration);

        void onVideoComplete(View view);
    }
}
