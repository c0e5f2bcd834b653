// Stand-in for the Evvitra ad SDK (not served): what a tap on an ad view calls.
package cn.evvitra.ad.inland.base;

public interface AdCallbacks {

    interface ClickCallback {
        void onClick();

        void onHotspotClick();

        void onDismiss();
    }
}
