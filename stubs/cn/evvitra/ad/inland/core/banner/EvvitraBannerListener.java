// Stand-in for the Evvitra ad SDK (not served): banner ad events.
package cn.evvitra.ad.inland.core.banner;

import cn.evvitra.ad.inland.core.EvvitraAdListener;

public interface EvvitraBannerListener extends EvvitraAdListener {
    void onAdRenderSuccess();
}
