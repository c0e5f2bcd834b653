/*
 * Runs the click handling for an ad view, chosen by the service config's hotspot flag. In hotspot
 * mode a click goes straight to AdViewHolder.performClick with the stored click type. Otherwise
 * onClick opens a DownloadPopup at the bottom of the activity's window, filled from the ad's app
 * info, and the click is performed only when the popup confirms. onHotspotClick acts only in
 * hotspot mode, and onDismiss does nothing.
 */
package cn.evvitra.ad.inland.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.ad.view.dialog.EvvitraDownloadSecondConfirmActivity;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.torrino.sjmdaly.R;

public final class AdClickHandler implements AdCallbacks.ClickCallback {

    public final EvvitraADClickType clickType;
    public final AdViewHolder adView;

    public AdClickHandler(AdViewHolder adView, EvvitraADClickType clickType) {
        this.adView = adView;
        this.clickType = clickType;
    }

    @Override
    public void onClick() {
        if (EvvitraServiceConfigParse.getInstance().isHotspot()) {
            // In hotspot mode both onClick and onHotspotClick perform the click.
            AdViewHolder.performClick(adView, clickType);
        } else {
            final DownloadPopup downloadPopup = new DownloadPopup(adView.activity);
            final View view = adView.activity.getWindow().getDecorView();
            final EvvitraCustomParseAdData parseAdData = adView.adData;
            EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener downloadPopupListener = new EvvitraDownloadSecondConfirmActivity.DownloadConfirmListener() {
                @Override
                public void onConfirm(EvvitraADClickType clickType) {
                    // Uses the click type the popup passes back, not the handler's field of the
                    // same name.
                    AdViewHolder.performClick(adView, clickType);
                }

                @Override
                public void onCancel() {
                }
            };
            // With no decor view or no ad data, nothing is shown and the click is never performed.
            if (view != null && parseAdData != null) {
                try {
                    final Activity activity = downloadPopup.activity;
                    // A finishing activity gets no popup, so the click is dropped.
                    if (activity != null && !activity.isFinishing()) {
                        downloadPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        // The listener is attached after the popup is shown, so a confirm only has
                        // an effect once this line has run.
                        downloadPopup.listener = downloadPopupListener;
                        final EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean infoBean = parseAdData.getAppInfoBean();
                        // Without app info the popup still shows, but the button text, logo, name,
                        // description and info view keep their defaults.
                        if (infoBean != null) {
                            downloadPopup.actionButton.setButtonText(downloadPopup.activity.getString(R.string.evvitra_custom_ad_download_now), false);
                            if (infoBean.getApp_logo() != null) {
                                HttpRequestUtil.downloadBitmap(downloadPopup.context, infoBean.getApp_logo().getUrl(), downloadPopup.logoView);
                            }
                            // A missing name or description is shown as empty text.
                            downloadPopup.nameText.setText(infoBean.getApp_name() != null ? infoBean.getApp_name() : "");
                            downloadPopup.descText.setText(infoBean.getApp_desc() != null ? infoBean.getApp_desc() : "");
                            downloadPopup.infoView.setAppInfo(infoBean);
                        }
                    }
                } catch (Throwable e) {
                    // Any error while building or showing the popup is reported to the SDK and the
                    // click is not performed.
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            }
        }
    }

    @Override
    public void onHotspotClick() {
        if (EvvitraServiceConfigParse.getInstance().isHotspot()) {
            AdViewHolder.performClick(adView, clickType);
        }
    }

    @Override
    public void onDismiss() {
    }
}
