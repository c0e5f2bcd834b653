// Stand-in for the Evvitra ad SDK's banner (not served): an Evvitra ad view (AdViewHolder) the app puts in its
// container.
package cn.evvitra.ad.inland.core.banner;

import android.app.Activity;

import cn.evvitra.ad.inland.base.AdViewHolder;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraBannerAd extends AdViewHolder {

    public EvvitraBannerAd(Activity activity, EvvitraSlotConfig config) {
        super(activity, config, false);
    }

    public void setEvvitraBannerListener(EvvitraBannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRendered() {
        ((EvvitraBannerListener) listener).onAdRenderSuccess();
    }
}
