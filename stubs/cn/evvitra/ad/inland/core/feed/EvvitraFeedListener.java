// Stand-in for the Evvitra ad SDK (not served): feed ad events; the rendered ad comes as its view.
package cn.evvitra.ad.inland.core.feed;

import android.view.View;

import cn.evvitra.ad.inland.core.EvvitraAdListener;

public interface EvvitraFeedListener extends EvvitraAdListener {
    void onAdRenderSuccess(View view);
}
