// Stand-in for the iFLYTEK ad SDK's splash ad (com.shu.priory, not served). No network: a load is filled at once, and
// the splash (an "广告" mark) plays at once in the container: shown, then its time is over. Events are posted on the
// main thread.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

public class IFLYSplashAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final IFLYSplashListener listener;

    public IFLYSplashAd(Context context, String adUnitId, IFLYSplashListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        MAIN.post(() -> listener.onAdLoaded(new SplashDataRef()));
    }

    public void showAd(ViewGroup container) {
        TextView mark = new TextView(container.getContext());
        mark.setText("广告");
        container.addView(mark);
        MAIN.post(listener::onAdExposure);
        MAIN.post(listener::onAdTimeOver);
    }
}
