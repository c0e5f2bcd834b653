// Stand-in for the Evvitra ad SDK (not served): reward video events.
package cn.evvitra.ad.inland.core.reward;

import cn.evvitra.ad.inland.core.EvvitraAdListener;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraRewardVideoListener extends EvvitraAdListener {
    void onAdRenderSuccess();

    void onAdReward();

    void onAdPlayFailure(EvvitraAdError error);

    void onVideoStart();

    void onVideoCompleted();

    void onAdVideoSkip();
}
