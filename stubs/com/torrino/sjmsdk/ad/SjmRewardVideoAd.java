// Stand-in for the Sjm ad SDK reward video ad (not served): the host of the project's reward video adapters. loadAd
// builds them in AdapterTable's order, gives the one built the slot's config and the reward the app asked for, and
// loads it; one that cannot be built or fails to load gives way to the next. showAD shows the one loading. The adapter
// hands its events (posted on the main thread by its network) to the app's listener.
package com.torrino.sjmsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import com.torrino.sjmsdk.adcore.AdapterTable;

import org.json.JSONException;
import org.json.JSONObject;

public class SjmRewardVideoAd {

    private final Activity activity;
    private final String posId;
    private final SjmRewardVideoAdListener listener;
    private String userId;
    private String rewardName;
    private int rewardAmount;
    private String extra;
    private JSONObject reward;
    private SjmRewardVideoAdAdapter adapter;
    private int next;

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
        try {
            reward = new JSONObject().put("user_id", userId).put("reward_name", rewardName)
                    .put("reward_amount", rewardAmount).put("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        next = 0;
        loadNext(new SjmAdError(999002, "no ad for " + posId));
    }

    private void loadNext(SjmAdError error) {
        next = AdapterTable.start(AdapterTable.REWARD_VIDEO, next, built -> {
            adapter = (SjmRewardVideoAdAdapter) built;
            adapter.next = this::loadNext;
            adapter.reward = reward;
            // the slot's config: the real SDK's server hands one out; here there is none, so each adapter keeps its defaults
            adapter.setParams(new JSONObject());
            adapter.loadAd();
        }, activity, posId, listener, false);
        if (next < 0) {
            adapter = null;
            listener.onSjmAdError(error);
        }
    }

    public void showAD(Activity activity) {
        if (adapter == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSjmAdShowError(new SjmAdError(999001, "ad not loaded")));
            return;
        }
        adapter.showAD(activity);
    }

    /** The ad's price as its adapter tells it (no network bids here: the slot's price). */
    public int getECPM() {
        return adapter != null ? adapter.getECPM() : 0;
    }
}
