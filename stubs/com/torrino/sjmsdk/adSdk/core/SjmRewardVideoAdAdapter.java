// Stand-in for the Sjm ad SDK core (not served): the base of the reward video adapters. It hands the adapter's events
// to the app's listener; the reward carries a trade id made here and the reward the app asked for. An error before the
// ad has loaded goes to the host instead, which tries its next adapter. Nothing bids here: the price is the slot's.
package com.torrino.sjmsdk.adSdk.core;

import android.app.Activity;
import android.util.Log;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.function.Consumer;

public abstract class SjmRewardVideoAdAdapter {

    private final Activity activity;
    private final SjmRewardVideoAdListener listener;
    protected String posId, sjm_adID;
    protected float sharing;
    protected int mPrice;
    private boolean loaded;
    /** Set by the host: takes an error that came before the ad loaded, and tries the host's next adapter. */
    public Consumer<SjmAdError> next;
    /** Set by the host: the reward the app asked for, sent back with the reward. */
    public JSONObject reward = new JSONObject();

    public SjmRewardVideoAdAdapter(Activity activity, String posId, SjmRewardVideoAdListener listener, boolean muted) {
        this.activity = activity;
        this.posId = sjm_adID = posId;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    public abstract void destroy();

    public abstract long getExpireTimestamp();

    public abstract boolean hasShown();

    public void setParams(JSONObject config) {
    }

    public int getECPM() {
        return mPrice;
    }

    public int getRealEcpm() {
        return mPrice;
    }

    public void sendWindInfo() {
    }

    public void sendLossInfo(int lossType, int winPrice, String winAdnId) {
    }

    /** The adapter has asked its network to show the ad. */
    protected void startShowAd() {
        Log.d("SjmSdk", getClass().getName() + " shows " + posId);
    }

    protected void onSjmAdLoaded(String adId) {
        loaded = true;
        Log.d("SjmSdk", getClass().getName() + " loaded " + posId);
        listener.onSjmAdLoaded(adId);
    }

    protected void onSjmAdVideoCached() {
        listener.onSjmAdVideoCached();
    }

    protected void onSjmAdShow() {
        listener.onSjmAdShow();
    }

    protected void onSjmAdExpose() {
        listener.onSjmAdExpose();
    }

    protected void onSjmAdClick() {
        listener.onSjmAdClick();
    }

    protected void onSjmAdVideoComplete() {
        listener.onSjmAdVideoComplete();
    }

    protected void onSjmAdReward(String posId) {
        String tradeId = UUID.randomUUID().toString().replace("-", "");
        try {
            reward.put("trade_id", tradeId).put("pos_id", posId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onSjmAdReward(tradeId, reward.toString());
    }

    protected void onSjmAdClose() {
        listener.onSjmAdClose();
    }

    protected void onSjmAdShowError(SjmAdError error) {
        listener.onSjmAdShowError(error);
    }

    protected void onSjmAdError(SjmAdError error) {
        if (!loaded && next != null) {
            next.accept(error);
        } else {
            listener.onSjmAdError(error);
        }
    }
}
