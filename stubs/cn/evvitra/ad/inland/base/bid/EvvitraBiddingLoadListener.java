// Stand-in for the Evvitra ad SDK (not served): a bid's result, with its price.
package cn.evvitra.ad.inland.base.bid;

public interface EvvitraBiddingLoadListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(int code, String message);
}
