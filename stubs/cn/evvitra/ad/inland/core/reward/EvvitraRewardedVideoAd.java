// Stand-in for the Evvitra ad SDK's reward video (not served): an Evvitra ad view (AdViewHolder) shown over the
// activity that plays at once: started, played to the end, rewarded with a red-packet rain (the SDK's
// RedPacketRenderThread drawing on a TextureView), closed.
package cn.evvitra.ad.inland.core.reward;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.TextureView;

import cn.evvitra.ad.inland.base.AdViewHolder;
import cn.evvitra.ad.inland.base.RedPacketRenderThread;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

public class EvvitraRewardedVideoAd extends AdViewHolder {

    public EvvitraRewardedVideoAd(Activity activity, EvvitraSlotConfig config) {
        super(activity, config, true);
    }

    public void setEvvitraRewardVideoListener(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRendered() {
        ((EvvitraRewardVideoListener) listener).onAdRenderSuccess();
    }

    public void showAd(Activity activity) {
        EvvitraRewardVideoListener videoListener = (EvvitraRewardVideoListener) listener;
        Bitmap packet = Bitmap.createBitmap(46, 60, Bitmap.Config.ARGB_8888);
        packet.eraseColor(Color.RED);
        RedPacketRenderThread rain = new RedPacketRenderThread(getResources(), packet);
        TextureView rainView = new TextureView(activity);
        rainView.setSurfaceTextureListener(rain);
        showOver(activity);
        MAIN.post(videoListener::onVideoStart);
        MAIN.post(videoListener::onVideoCompleted);
        MAIN.post(() -> {
            addView(rainView);
            rain.start();
            videoListener.onAdReward();
        });
        MAIN.post(() -> {
            // the thread waits for the view's surface (none without a display): stop it even if it has not begun waiting
            synchronized (rain.lock) {
                rain.stopped = true;
                rain.lock.notify();
            }
            rain.interrupt();
            close();
        });
    }
}
