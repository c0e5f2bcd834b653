// Stand-in for the Evvitra ad SDK (not served): the events every Evvitra ad reports; each kind of ad adds its own.
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraAdListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdShowFailure(EvvitraAdError error);

    void onAdClick();

    void onAdClose();
}
