/*
 * Shows an iFlytek native ad as an interstitial. The ad is requested with loadAd, kept in adInfo
 * when the SDK calls onAdLoaded, and displayed only when showAd is called. Display fills a feed
 * layout with the ad's title, text and image, then opens it in an SjmCommonDialog once the image
 * has loaded, reporting exposure at that moment. The dialog field holds the open dialog until the
 * close button cancels it and reports the close. Bidding reports and eCPM values are read from the
 * same adInfo.
 */
package com.torrino.sjmsdk.adSdk.iflytek;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.BaseInterstitialAd;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;
import com.torrino.sjmsdk.utils.SjmCommonDialog;

import org.json.JSONObject;

import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

public class NativeInterstitialAdapter extends BaseInterstitialAd implements IFLYBaseAdListener<NativeDataRef> {
    private static final String TAG = NativeInterstitialAdapter.class.getSimpleName();

    /**
     * 官方库
     */
    private IFLYNativeAd nativeAd;

    @Override
    public void onAdLoaded(NativeDataRef nativeDataRef) {
        bindAdInfo(nativeDataRef);
    }

    /**
     * Before any load, the request is given the device id as "oaid", debug mode and a 0.01 bid
     * floor.
     */
    public NativeInterstitialAdapter(Activity activity, String objAppId, SjmInterstitialAdListener adListener) {
        super(activity, objAppId, adListener);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), objAppId, this);
        }
        nativeAd.setParameter("oaid", SjmDeviceId.getDeviceId(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }

    @Override
    public void loadAd() {
        // Only starts the request; a result reaches bindAdInfo, which does not display it.
        loading = false;
        nativeAd.loadAd();
    }

    @Override
    public void showAd() {
        // Guards the Activity form, which reads adInfo without checking it.
        if (adInfo != null) {
            showAd(getActivity());
        } else {
            onAdNotReady();
        }
    }

    private boolean loading;

    @Override
    public void showAd(Activity context) {
        // The layout is built with the given context, but the dialog later uses getActivity(). The
        // close handler is wired before the image check. An empty image URL reports error 10500
        // and stops with no dialog. The dialog is created only in the image callback, so nothing
        // is shown or exposed until the image arrives.
        Log.d("test", "onShowAd");
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.sjm_bd_feed_native_ad, null, false);
        TextView title = contentView.findViewById(R.id.sjm_native_title);
        TextView text = contentView.findViewById(R.id.sjm_native_text);
        ImageView sourceText = contentView.findViewById(R.id.sjm_native_baidulogo);
        ImageView imageView = contentView.findViewById(R.id.sjm_native_main_image);
        ImageButton close = contentView.findViewById(R.id.sjm_button_close);
        FrameLayout flDl = contentView.findViewById(R.id.sjm_bd_fl);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels and drops the dialog, then reports the close; a dialog exists only after
                // the image has loaded.
                dialog.cancel();
                dialog = null;
                notifyAdClosed();
            }
        });
        title.setText(adInfo.getTitle());
        text.setText(adInfo.getDesc());

        if (TextUtils.isEmpty(adInfo.getImgUrl())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        Log.d("test", "nativeExpressAD.getImageUrl()=" + adInfo.getImgUrl() + ",,adInfo.getTitle()=" + adInfo.getTitle());
        // On success the dialog wraps contentView and exposure is counted on the image; a load
        // error reports 10501 and no dialog opens.
        x.image().bind(imageView, adInfo.getImgUrl(), new Callback.CommonCallback() {
            @Override
            public void onSuccess(Object result) {
                showAd((Drawable) result);
            }

            private void showAd(Drawable drawable) {
                dialog = new SjmCommonDialog(getActivity(), contentView);
                dialog.show();
                adInfo.onExposure(imageView);
                onSjmAdShow();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onSjmAdError(new SjmAdError(10501, "素材加载失败"));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        // The whole frame is the click target: the base class hears of the click first, then the
        // SDK gets the click report and opens the detail page.
        flDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSjmAdClicked();
                adInfo.onClick(v, new Object[0]);
                adInfo.showIntroduce();
            }
        });
    }

    SjmCommonDialog dialog;

    @Override
    public void setAdConfig(JSONObject jsonObject) {
        super.setAdConfig(jsonObject);
        try {
            // The defaults are a share of 0.8 and a price of 400; an unparseable "sharing" keeps
            // the previous shareRatio.
            shareRatio = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }
        try {
            price = jsonObject.optInt("price", 400);
        } catch (Throwable e) {

        }
    }

    //告诉sdk竞价成功
    @Override
    public void notifyBiddingSuccess() {
        if (adInfo != null) {
            adInfo.onBiddingSuccess();
        }
    }

    @Override
    public void notifyBiddingFailure(int winEcpm, int lossReason, String adId) {
        // Nothing is sent before an ad is loaded. A winning price of 0 sends code 105; otherwise
        // code 101 is sent with lossReason as text.
        if (adInfo != null) {
            if (winEcpm == 0) {
                //胜出价格为0时上报无数据
                adInfo.onBiddingFailure(105, "no data");
            } else {
                //否则上报竞败原因
                adInfo.onBiddingFailure(101, "" + lossReason);
            }
        }
    }

    //返回分成后的价格
    @Override
    public int getEcpm() {

        // Stores the ad price times 100, truncated, then applies the share: getPrice 2.0 gives
        // 200, and 0.8 of that is 160. Without an ad, the default 400 gives 320.
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.geteCPM()=" + (adInfo.getPrice() * 100));
                price = (int) (adInfo.getPrice() * 100);
            }
        } catch (Throwable e) {

        }

        return (int) (price * shareRatio);

    }

    //返回真实eCPM
    @Override
    public int getRealEcpm() {
        // Same conversion without the share; the stored price is the fallback when there is no ad
        // or reading fails.
        try {
            if (adInfo != null) {
                Log.d("test", "adInfo.getRealEcpm()=" + (adInfo.getPrice() * 100));
                price = (int) (adInfo.getPrice() * 100);
                return price;
            }
        } catch (Throwable e) {
            Log.d("test", "adInfo.getRealEcpm().e=" + e.getMessage());
        }
        return price;
    }

    /**
     * adInfo is set by bindAdInfo. contentView is the layout from the latest showAd and is what
     * the dialog displays.
     */
    NativeDataRef adInfo;
    View contentView;

    /**
     * Stores the ad and reports the load; displaying is left to showAd.
     */
    public void bindAdInfo(NativeDataRef nativeAds) {
        this.adInfo = nativeAds;
        onSjmAdLoaded();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onAdFailed(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorDescription()));
    }

    @Override
    public void onDownloading() {

    }
}
