// Stand-in for the Sjm ad SDK reward video ad (not served). No ad network is reached: loadAd reports the ad loaded
// and cached, and showAD reports it shown, exposed, played to the end, rewarded and closed, each posted on the main
// thread in that order. The reward carries a trade id made here and the reward the app asked for.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class SjmRewardVideoAd {

    private final Activity activity;
    private final String posId;
    private final SjmRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId;
    private String rewardName;
    private int rewardAmount;
    private String extra;
    private boolean loaded;

    public SjmRewardVideoAd(Activity activity, String posId, SjmRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onSjmAdLoaded(posId);
        });
        handler.post(listener::onSjmAdVideoCached);
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            handler.post(() -> listener.onSjmAdShowError(new SjmAdError(999001, "ad not loaded")));
            return;
        }
        loaded = false;
        String tradeId = UUID.randomUUID().toString().replace("-", "");
        String response = rewardResponse(tradeId);
        handler.post(listener::onSjmAdShow);
        handler.post(listener::onSjmAdExpose);
        handler.post(listener::onSjmAdVideoComplete);
        handler.post(() -> listener.onSjmAdReward(tradeId, response));
        handler.post(listener::onSjmAdClose);
    }

    /** No ad network took part, so there is no price. */
    public int getECPM() {
        return 0;
    }

    private String rewardResponse(String tradeId) {
        JSONObject json = new JSONObject();
        try {
            json.put("trade_id", tradeId);
            json.put("pos_id", posId);
            json.put("user_id", userId);
            json.put("reward_name", rewardName);
            json.put("reward_amount", rewardAmount);
            json.put("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
