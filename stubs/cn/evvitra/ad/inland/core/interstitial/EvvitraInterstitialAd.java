// Stand-in for the Evvitra ad SDK's interstitial (not served): an Evvitra ad view (AdViewHolder) shown over the
// activity, closed at once.
package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;

import cn.evvitra.ad.inland.base.AdViewHolder;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraInterstitialAd extends AdViewHolder {

    public EvvitraInterstitialAd(Activity activity, EvvitraSlotConfig config) {
        super(activity, config, false);
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRendered() {
        ((EvvitraInterstitialListener) listener).onAdRenderSuccess();
    }

    public void showAd(Activity activity) {
        showOver(activity);
        MAIN.post(this::close);
    }
}
