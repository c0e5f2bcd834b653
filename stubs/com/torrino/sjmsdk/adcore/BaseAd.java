// Stand-in for the Sjm ad SDK core (not served): what every adapter base but the reward video's shares. The slot id,
// revenue share, price, container and size under each name the adapter families use; the per-slot config and bidding
// hooks (each family overrides its own spelling; nothing bids here, only one adapter runs at a time); and the events,
// handed to the app's listener. An error before the ad has loaded goes to the host instead, which tries its next adapter.
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

import org.json.JSONObject;

import java.util.function.Consumer;

public abstract class BaseAd {

    private final Activity activity;
    protected final SjmAdListener sjmListener;
    protected String posId, placementId, slotId;
    protected float sharing, shareRatio;
    protected int price, mPrice;
    protected ViewGroup container, expressContainer;
    protected SjmSize size, adSize;
    protected boolean enabled;
    private boolean loaded;
    /** Set by the host: takes an error that came before the ad loaded, and tries the host's next adapter. */
    public Consumer<SjmAdError> next;

    protected BaseAd(Activity activity, String posId, SjmAdListener listener, ViewGroup container) {
        this.activity = activity;
        this.posId = placementId = slotId = posId;
        this.sjmListener = listener;
        this.container = expressContainer = container;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Gives the adapter its slot's config, under each family's name for that step. */
    public void configure(JSONObject config) {
        setParams(config);
        setAdConfig(config);
        parseExtras(config);
    }

    public void setParams(JSONObject config) {
    }

    public void setAdConfig(JSONObject config) {
    }

    public void parseExtras(JSONObject config) {
    }

    public void setSize(SjmSize size) {
        this.size = adSize = size;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getECPM() {
        return price;
    }

    public int getEcpm() {
        return price;
    }

    public int getRealEcpm() {
        return price;
    }

    public int getBidPrice() {
        return price;
    }

    public int getPrice() {
        return price;
    }

    public void sendWinInfo() {
    }

    public void notifyBiddingSuccess() {
    }

    public void reportWinPrice() {
    }

    public void sendLossInfo(int lossType, int winPrice, String winAdnId) {
    }

    public void notifyBiddingFailure(int winPrice, int lossReason, String winAdnId) {
    }

    public void notifyLoss(int lossType, int winPrice, String winAdnId) {
    }

    public void onBidLoss(int lossType, int winPrice, String winAdnId) {
    }

    public void destroy() {
    }

    protected void onSjmAdLoaded() {
        loaded = true;
        Log.d("SjmSdk", getClass().getName() + " loaded " + posId);
        sjmListener.onSjmAdLoaded();
    }

    protected void onSjmAdShow() {
        sjmListener.onSjmAdShow();
    }

    protected void onSjmAdClicked() {
        sjmListener.onSjmAdClicked();
    }

    protected void onSjmAdClosed() {
        sjmListener.onSjmAdClosed();
    }

    protected void onSjmAdError(SjmAdError error) {
        if (!loaded && next != null) {
            next.accept(error);
        } else {
            sjmListener.onSjmAdError(error);
        }
    }

    protected void notifyAdClosed() {
        onSjmAdClosed();
    }

    protected void finishAd() {
        onSjmAdClosed();
    }

    protected void onAdNotReady() {
        onSjmAdError(new SjmAdError(999001, "ad not loaded"));
    }

    protected void notifyAdNotReady() {
        onAdNotReady();
    }

    protected void onNotReady() {
        onAdNotReady();
    }

    protected void onAdAlreadyShown() {
        onSjmAdError(new SjmAdError(999003, "ad already shown"));
    }

    protected void notifyAdAlreadyShown() {
        onAdAlreadyShown();
    }

    protected void onAlreadyShown() {
        onAdAlreadyShown();
    }
}
