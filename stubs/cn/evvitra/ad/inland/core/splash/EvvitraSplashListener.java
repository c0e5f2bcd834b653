// Stand-in for the Evvitra ad SDK (not served): splash ad events.
package cn.evvitra.ad.inland.core.splash;

import cn.evvitra.ad.inland.core.EvvitraAdListener;

public interface EvvitraSplashListener extends EvvitraAdListener {
    void onAdRenderSuccess();

    void onAdSkip();
}
