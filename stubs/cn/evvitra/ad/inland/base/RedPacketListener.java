// Stand-in for the Evvitra ad SDK (not served): the red-packet animation's start and end.
package cn.evvitra.ad.inland.base;

public interface RedPacketListener extends RedPacketRenderThread.RenderCallback {
    void onAnimationStart();

    void onAnimationEnd();
}
