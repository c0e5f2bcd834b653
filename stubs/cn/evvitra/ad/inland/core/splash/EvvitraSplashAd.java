// Stand-in for the Evvitra ad SDK's splash ad (not served): an Evvitra ad view (AdViewHolder) shown in the app's
// container; its time is over at once.
package cn.evvitra.ad.inland.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.AdViewHolder;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraSplashAd extends AdViewHolder {

    public EvvitraSplashAd(Activity activity, EvvitraSlotConfig config) {
        super(activity, config, false);
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRendered() {
        ((EvvitraSplashListener) listener).onAdRenderSuccess();
    }

    public void showAd(ViewGroup container) {
        container.addView(this);
        MAIN.post(listener::onAdClose);
    }
}
