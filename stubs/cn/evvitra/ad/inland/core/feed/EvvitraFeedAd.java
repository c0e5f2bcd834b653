// Stand-in for the Evvitra ad SDK's feed ad (not served): an Evvitra ad view (AdViewHolder), handed to the app once
// rendered.
package cn.evvitra.ad.inland.core.feed;

import android.app.Activity;

import cn.evvitra.ad.inland.base.AdViewHolder;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraFeedAd extends AdViewHolder {

    public EvvitraFeedAd(Activity activity, EvvitraSlotConfig config) {
        super(activity, config, false);
    }

    public void setEvvitraFeedListener(EvvitraFeedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRendered() {
        ((EvvitraFeedListener) listener).onAdRenderSuccess(this);
    }
}
