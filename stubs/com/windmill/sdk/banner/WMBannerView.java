// Stand-in for the WindMill ad SDK's banner view (Sigmob, not served). No network: a load is filled at once; the banner
// is an "广告" mark, shown once it is on screen; a tap on it is a click. Events are posted on the main thread.
package com.windmill.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends TextView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final AdInfo info = new AdInfo();
    private WMBannerAdListener listener;
    private boolean ready;

    public WMBannerView(Activity activity) {
        super(activity);
        setText("广告");
        setOnClickListener(v -> listener.onAdClicked(info));
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void setAutoAnimation(boolean animate) {
    }

    public void loadAd(WMBannerAdRequest request) {
        MAIN.post(() -> {
            ready = true;
            listener.onAdLoadSuccess(request.placementId);
        });
    }

    public void destroy() {
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MAIN.post(() -> listener.onAdShown(info));
    }
}
