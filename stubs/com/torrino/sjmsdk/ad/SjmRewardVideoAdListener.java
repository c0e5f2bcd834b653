// Stand-in for the Sjm ad SDK reward video listener (not served).
package com.torrino.sjmsdk.ad;

public interface SjmRewardVideoAdListener {
    void onSjmAdTradeId(String tradeId, String posId, boolean isCache);

    void onSjmAdLoaded(String adId);

    void onSjmAdVideoCached();

    void onSjmAdShow();

    void onSjmAdShowError(SjmAdError error);

    void onSjmAdClick();

    void onSjmAdVideoComplete();

    void onSjmAdExpose();

    void onSjmAdReward(String verifyResult, String response);

    void onSjmAdClose();

    void onSjmAdError(SjmAdError error);
}
