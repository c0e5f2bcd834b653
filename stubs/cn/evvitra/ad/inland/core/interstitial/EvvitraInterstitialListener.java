// Stand-in for the Evvitra ad SDK (not served): interstitial ad events.
package cn.evvitra.ad.inland.core.interstitial;

import cn.evvitra.ad.inland.core.EvvitraAdListener;

public interface EvvitraInterstitialListener extends EvvitraAdListener {
    void onAdRenderSuccess();
}
