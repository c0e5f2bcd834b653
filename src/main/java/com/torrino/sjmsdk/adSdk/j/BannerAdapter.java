/*
 * Loads one WMBannerView per adapter and forwards its load, show, click, close and error callbacks
 * to the Sjm banner events. renderBanner attaches the view from showInContainer or onAdLoadSuccess
 * when containerReady is not set, and from onResume when it is. The bid price comes from the eCPM
 * in the AdInfo received at onAdShown and otherwise from the configured price.
 */
package com.torrino.sjmsdk.adSdk.j;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.adcore.BaseNativeExpressAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

public class BannerAdapter extends BaseNativeExpressAd implements WMBannerAdListener {
    private WMBannerView bannerView;

    public BannerAdapter(Activity activity, String placementId, SjmBannerAdListener listener) {
        super(activity, placementId, listener);
        // The view is created and given this listener in the constructor, so loadAd needs no
        // further setup and destroy has a view to release.
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(this);
    }

    public BannerAdapter(Activity activity, String placementId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, placementId, listener, container);
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(this);

    }

    @Override
    public void showInContainer(ViewGroup container) {
        super.showInContainer(container);
        if (!containerReady) {
            renderBanner();
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        super.onVisibilityChanged(visibility);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Auto animation is set before each request; the request carries only the placement id.
        bannerView.setAutoAnimation(true);
        bannerView.loadAd(new WMBannerAdRequest(placementId, "", null));
    }

    @Override
    public void onResume() {
        if (containerReady) {
            renderBanner();
        }
    }

    @Override
    public void parseExtras(JSONObject extras) {
        super.parseExtras(extras);
        try {
            sharing = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            // optInt never throws; a missing or non-integer "price" gives 400.
            int price = extras.optInt("price", 400);
            this.price = price;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public int getBidPrice() {
        // adInfo is set only in onAdShown, so before the first show this returns the configured
        // price times sharing. A numeric eCPM such as "500" with sharing 0.8 returns 400 and
        // leaves price at 500 for getPrice's fallback. A non-numeric one throws inside the try,
        // and the stored price is used.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                price = Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable ignored) {
        }
        return (int) (price * sharing);
    }

    @Override
    public int getPrice() {
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                return Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable ignored) {
        }
        return price;
    }

    @Override
    public void onBidLoss(int lossType, int bestPrice, String biddingAdnID) {

    }

    private void renderBanner() {
        // Does nothing until the view is ready and a container exists; then old children are
        // cleared and the banner is added.
        if (bannerView != null && bannerView.isReady() && container != null) {
            container.removeAllViews();
            if (bannerView != null) {
                container.addView(bannerView);
            }
        }
    }

    @Override
    public void onAdLoadSuccess(String s) {
        onSjmAdLoaded();
        if (!containerReady) {
            renderBanner();
        }

    }

    @Override
    public void onAdAutoRefreshed(AdInfo info) {

    }

    @Override
    public void onAdAutoRefreshFail(WindMillError windMillError, String s) {

    }

    AdInfo adInfo;

    @Override
    public void onAdLoadError(WindMillError windMillError, String s) {
        onSjmAdError(new SjmAdError(windMillError.getErrorCode(), windMillError.getMessage()));
    }

    @Override
    public void onAdShown(AdInfo info) {
        adInfo = info;
        onSjmAdShow();
    }

    @Override
    public void onAdClicked(AdInfo info) {
        onSjmAdClicked();
    }

    @Override
    public void onAdClosed(AdInfo info) {
        // The banner is removed from the container before the close is reported.
        if (container != null)
            container.removeAllViews();
        onSjmAdClosed();
    }

}
