/*
 * Handles the HTTP result of a bid request and passes the outcome to a bidding listener. On
 * success the result is parsed into the holder's bid data. The DSP id, creative id and video flag
 * are copied into the adapter config, the ad data is tagged with the slot ID, and the bid price is
 * reported. Failures pass on the error's code and message.
 */
package cn.evvitra.ad.inland.base;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 竞价广告加载结果回调
 */
public final class BiddingResponseCallback implements HttpCallBack {
    public final BidAdHolder adRequest;
    public final EvvitraBiddingLoadListener listener;

    public BiddingResponseCallback(BidAdHolder adHolder, EvvitraBiddingLoadListener listener) {
        this.adRequest = adHolder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be an EvvitraCustomParseAdData, because this cast sits outside the try
        // and any other type throws to the caller.
        EvvitraCustomParseAdData evvitraCustomTemplateAdData = (EvvitraCustomParseAdData) o;
        try {
            adRequest.bidData = evvitraCustomTemplateAdData.parseBid();
            EvvitraAdapterADConfig adapterConfig = adRequest.adapterConfig;
            // Without an adapter config the config fields and the slot ID are left unset, but the
            // price is still reported.
            if (adapterConfig != null) {
                adapterConfig.setDspid(adRequest.bidData.getDspid());
                adRequest.adapterConfig.setCrid(adRequest.bidData.getCrid());
                adRequest.adapterConfig.setAd_type(adRequest.bidData.isVideo());
                evvitraCustomTemplateAdData.setSlotID(adRequest.adapterConfig.getSlotID());
            }
            LogEvvitra.e("onSuccess price=" + evvitraCustomTemplateAdData.getBidPrice());
            if (listener != null) {
                listener.onAdLoadSuccess(evvitraCustomTemplateAdData.getBidPrice());
            }
        } catch (Throwable e) {
            // If parsing or the listener throws, the error goes to the SDK report and the listener
            // is told the load failed, so the bid still completes.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            if (listener != null) {
                // Every throwable is reported with the same SERVER_DATA_JSON_IS_NULL code, and the
                // exception's text is used as the message.
                listener.onAdLoadFailure(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL.getErrorCode(), String.valueOf(e));
            }
        }
    }

    @Override
    public void onFail(EvvitraAdBaseError error) {
        // A null error is dropped, and the listener hears nothing.
        if (listener != null && error != null) {
            listener.onAdLoadFailure(error.getErrorCode(), error.getErrorMessage());
        }
    }
}
