// Stand-in for the WindMill ad SDK's native ad loader (Sigmob, not served). No network: a load is filled at once with
// the ads asked for. Events are posted on the main thread.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        MAIN.post(() -> {
            ads.clear();
            for (int i = 0; i < request.count; i++) {
                ads.add(new WMNativeAdData(context));
            }
            listener.onFeedAdLoad(request.placementId);
        });
    }

    public void destroy() {
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
