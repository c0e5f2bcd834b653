// Stand-in for the Sjm ad SDK core (not served): what a self-render ad's data offers the app.
package com.torrino.sjmsdk.adcore.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.List;

public interface NativeAdDataProvider {
    void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams clickViewLayoutParams, List<View> clickViews);

    void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener);

    void setNativeAdEventListener(SjmNativeAdEventListener listener);

    int getAdPatternType();

    void destroy();

    void resume();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    int getAppScore();

    String getCTAText();

    long getDownloadCount();

    int getPictureWidth();

    int getPictureHeight();

    int getECPM();

    String getECPMLevel();

    int getVideoDuration();

    double getAppPrice();
}
