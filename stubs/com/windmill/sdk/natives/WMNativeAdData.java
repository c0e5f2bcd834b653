// Stand-in for the WindMill ad SDK's native ad (Sigmob, not served): an "广告" mark with no video and nothing to
// download. render hands its view over, then it is shown; a tap on it is a click. Events are posted on the main thread.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final AdInfo info = new AdInfo();
    private final TextView view;
    private NativeAdInteractionListener listener;

    WMNativeAdData(Context context) {
        view = new TextView(context);
        view.setText("广告");
        view.setOnClickListener(v -> listener.onADClicked(info));
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(NativeADMediaListener listener) {
    }

    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    /**
     * Always 0 in this stub, unlike the SDK, which gives each ad's own pattern.
     */
    public int getAdPatternType() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public void destroy() {
    }

    public void render() {
        MAIN.post(() -> listener.onADRenderSuccess(info, view, view.getWidth(), view.getHeight()));
        // Exposure follows render at once here, whether or not the view is on screen, while the
        // SDK reports it when the ad is seen.
        MAIN.post(() -> listener.onADExposed(info));
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo info);

        void onADClicked(AdInfo info);

        void onADRenderSuccess(AdInfo info, View view, float width, float height);

        void onADError(AdInfo info, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
