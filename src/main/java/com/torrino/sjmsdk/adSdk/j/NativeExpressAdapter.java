/*
 * Loads native ads through one reusable WMNativeAd and shows the first returned item in the
 * container. loadNativeAd sizes the request from templateView or the screen width. onFeedAdLoad
 * takes the first WMNativeAdData, prepares the container and reports loaded. showNativeAd then
 * binds listeners and calls render, and onADRenderSuccess puts the rendered view into the
 * container. Exposure stores the AdInfo whose eCPM drives the bid price, and choosing a dislike
 * reason empties and hides the container.
 */
package com.torrino.sjmsdk.adSdk.j;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.adcore.BaseNativeAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NativeExpressAdapter extends BaseNativeAd implements WMNativeAd.NativeAdLoadListener, WMNativeAdData.NativeAdInteractionListener {
    private final static String TAG = "d";
    private boolean loading;

    /**
     * The item currently shown; set in onFeedAdLoad and released in destroy.
     */
    WMNativeAdData nativeAdData;
    private WMNativeAd nativeAd;

    public NativeExpressAdapter(Activity activity, String placementId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, placementId, listener, container);
    }

    @Override
    public void setAdSize(SjmSize size) {
        super.setAdSize(size);
    }

    @Override
    public void loadAd() {
        loadNativeAd();
    }

    @Override
    public void setMuted(boolean muted) {
        super.setMuted(muted);
        this.muted = muted;
    }

    /**
     * These persist across loads: once a size is taken, it is reused whenever templateView does
     * not report a positive one later.
     */
    int adWidth = 0, adHeight = 0;

    public static int pxToDp(Context context) {
        // Screen width in pixels divided by density, rounded by adding 0.5 before truncating, e.g.
        // 1080 / 2.75 = 392.7, plus 0.5 is 393.2, giving 393.
        return (int) ((float) context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private void loadNativeAd() {
        loading = false;
        if (templateView != null) {
            // Only positive sizes are taken, since a view that has not been laid out reports 0.
            if (templateView.getWidth() > 0) {
                adWidth = templateView.getWidth();
            }
            if (templateView.getHeight() > 0) {
                adHeight = templateView.getHeight();
            }
        }
        //广告位宽高
        if (adWidth == 0) {
            // The fallback width is the screen width in dp less 20, e.g. 393 - 20 = 373; the
            // height stays 0 unless templateView measured one.
            adWidth = (pxToDp(getActivity()) - 20);
        }
        if (adHeight == 0) {
            adHeight = 0;
        }
        Map<String, Object> adRequestOptions = new HashMap<>();
        adRequestOptions.put("ad_key_width", adWidth);
        adRequestOptions.put("ad_key_height", adHeight);

        // The loader is created only once. Later loads build a new options map, but it is not
        // passed to the existing WMNativeAd, which keeps the request from its first load.
        if (nativeAd == null) {
            nativeAd = new WMNativeAd(getActivity(), new WMNativeAdRequest(placementId, "", 1, adRequestOptions));
        }

        // This adapter receives onError or onFeedAdLoad for this load.
        nativeAd.loadAd(this);
    }

    @Override
    public void parseExtras(JSONObject extras) {
        super.parseExtras(extras);
        try {
            sharing = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            // A missing or non-integer "price" gives 400 without throwing.
            int price = extras.optInt("price", 400);
            this.price = price;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void destroy() {
        // The ad data is released before its loader, and both are nulled, so a second destroy does
        // nothing and the next load creates a new WMNativeAd.
        if (nativeAdData != null) {
            nativeAdData.destroy();
            nativeAdData = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public int getBidPrice() {
        try {
            // adInfo is set only in onADExposed, so before exposure this returns the configured
            // price times sharing, e.g. 400 * 0.8 = 320; a numeric eCPM replaces price first.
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

    @Override
    public void showNativeAd() {
        super.showNativeAd();
        Log.d("test", "showAd=" + 111);
        // The interaction listener and the extra listeners are attached before render so that
        // exposure, click and render callbacks reach this adapter.
        nativeAdData.setInteractionListener(this);
        bindNativeAd(nativeAdData, placementId);
        nativeAdData.render();
    }

    @Override
    public void onError(WindMillError error, String placementId) {
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onFeedAdLoad(String s) {
        // Only the first item is used. A null or empty list is reported as an error.
        List<WMNativeAdData> mNativeDataList = nativeAd.getNativeADDataList();
        if (mNativeDataList != null && mNativeDataList.size() > 0) {
            Log.d("robin", "onFeedAdLoad:" + mNativeDataList.size());
            nativeAdData = mNativeDataList.get(0);

            // The container is made visible again because a dislike selection leaves it GONE, and
            // earlier children are removed before the new ad arrives.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // The load is reported before showing, and the ad is shown at once unless the base
            // class's rendered flag is set.
            onSjmAdLoaded();
            if (!rendered) {
                showNativeAd();
            }


        } else {
            onSjmAdError(new SjmAdError(-1, "native ad list is empty"));
        }
    }

    AdInfo adInfo;

    @Override
    public void onADExposed(AdInfo adInfo) {
        // Kept for getBidPrice and getPrice, which read its eCPM.
        this.adInfo = adInfo;
        onSjmAdShow();
    }

    @Override
    public void onADClicked(AdInfo info) {
        onSjmAdClicked();
    }

    @Override
    public void onADRenderSuccess(AdInfo info, View view, float v, float v1) {
        Log.d("robin", "----------onADRenderSuccess----------:");
        // Replaces whatever the container holds with the view the SDK rendered.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onADError(AdInfo info, WindMillError windMillError) {
        onSjmAdError(new SjmAdError(windMillError.getErrorCode(), windMillError.getMessage()));
    }

    private void bindNativeAd(WMNativeAdData nativeAdData, String placementId) {
        // Media callbacks are attached only when getAdPatternType returns 4, and they only log.
        if (nativeAdData.getAdPatternType() == 4) {
            nativeAdData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    Log.d("robin", "----------onVideoLoad----------");
                }

                @Override
                public void onVideoError(WindMillError windMillError) {
                    Log.d("robin", "----------onVideoError----------:" + windMillError.toString());
                }

                @Override
                public void onVideoStart() {
                    Log.d("robin", "----------onVideoStart----------");
                }

                @Override
                public void onVideoPause() {
                    Log.d("robin", "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    Log.d("robin", "----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("robin", "----------onVideoCompleted----------");
                }
            });
        }

        // Download callbacks are attached only when getInteractionType returns 1; they log
        // progress and change no state.
        if (nativeAdData.getInteractionType() == 1) {
            nativeAdData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.d("robin", "----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("robin", "----------onDownloadActive----------");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("robin", "----------onDownloadPaused----------");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("robin", "----------onDownloadFailed----------");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("robin", "----------onDownloadFinished----------");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("robin", "----------onInstalled----------");
                }
            });
        }

        // Dislike callbacks are attached for every ad; of these, only onSelected changes the
        // display.
        nativeAdData.setDislikeInteractionCallback(getActivity(), new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d("robin", "----------onShow----------");
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                Log.d("robin", "----------onSelected----------:" + i + ":" + s + ":" + b);
                // 用户选择不喜欢原因后，移除广告展示
                if (container != null && container.getChildCount() > 0) {
                    // Reached only while the container holds the ad, so onDislike is reported once
                    // per shown ad; the next onFeedAdLoad makes the container visible again.
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    onDislike();
                }
            }

            @Override
            public void onCancel() {
                Log.d("robin", "----------onCancel----------");
            }
        });
    }
}
