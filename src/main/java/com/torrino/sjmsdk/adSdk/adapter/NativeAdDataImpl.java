/*
 * Exposes one library NativeAd through the NativeAdDataProvider interface. The text, icon, image,
 * size and eCPM getters read from the library ad, while several app-related getters return fixed
 * values. bindAdToView registers the container and click views and relays show, click and error
 * events to the event listener. bindMediaView relays video events to the media listener it is
 * given, and destroy passes through to the library ad.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdMediaListener;
import com.torrino.sjmsdk.adcore.natives.NativeAdDataProvider;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

public class NativeAdDataImpl implements NativeAdDataProvider {
    private NativeAd nativeAd;
    private boolean enabled=false;
    /**
     * Read each time an interaction event arrives, so a listener set after bindAdToView still
     * receives events; with none set, events are dropped.
     */
    private SjmNativeAdEventListener eventListener;
    private SjmNativeAdMediaListener mediaListener;

    NativeAdDataImpl(NativeAd nativeAd){
        this.nativeAd=nativeAd;
    }

    void setEnabled(boolean isEnabled){
        enabled=isEnabled;
    }
    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams clickViewExactLayoutParam, List<View> clickViews) {
        // Only the container and clickViews are registered with the library ad; detail click and
        // detail close events have empty bodies.
        nativeAd.registerAdInteractionViews(container, clickViews, new NativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(NativeAd nativeAd) {
                if(eventListener!=null){
                    eventListener.onSjmAdShown();
                }
            }

            @Override
            public void onAdClick(NativeAd nativeAd, View view) {
                if(eventListener!=null){
                    eventListener.onSjmAdClicked();
                }
            }

            @Override
            public void onDetailClick(NativeAd nativeAd, View view) {

            }

            @Override
            public void onAdError(NativeAd nativeAd, int i, String s) {
                if(eventListener!=null){
                    eventListener.onSjmAdError(new SjmAdError(i,s));
                }
            }

            @Override
            public void onAdDetailClosed(NativeAd nativeAd, int i) {

            }
        });
    }

    @Override
    public void bindMediaView(SjmMediaView mediaView, final SjmNativeAdMediaListener listener) {
        // The callbacks below use the listener argument captured here, not the mediaListener
        // field, so later changes to the field do not reach them; a null argument turns every
        // video event into a no-op.
        this.mediaListener=listener;
        nativeAd.setVideoAdListener(new NativeAd.VideoAdListener() {
            @Override
            public void onVideoCached(NativeAd nativeAd) {
                if(listener!=null){
                    // Caching is reported as a load with the value 0.
                    listener.onSjmVideoLoaded(0);
                }
            }

            @Override
            public void onVideoLoad(NativeAd nativeAd) {
                if(listener!=null){
                    listener.onSjmVideoReady();
                }
            }

            @Override
            public void onVideoError(int i, int i1) {
                if(listener!=null){
                    // The first value is the code and the second becomes the message as a decimal
                    // string; for example (2, 7) gives SjmAdError(2, "7").
                    listener.onSjmVideoError(new SjmAdError(i,i1+""));
                }
            }

            @Override
            public void onVideoStartPlay(NativeAd nativeAd) {
                if(listener!=null){
                    listener.onSjmVideoStart();
                }
            }

            @Override
            public void onVideoPaused(NativeAd nativeAd) {
                if(listener!=null){
                    listener.onSjmVideoPause();
                }
            }

            @Override
            public void onProgressUpdate(long l, long l1) {
                if(listener!=null){
                    // Progress goes out through onSjmVideoLoaded with the second value cast to
                    // int, so a long above Integer.MAX_VALUE would wrap.
                    listener.onSjmVideoLoaded((int) l1);
                }
            }

            @Override
            public void onVideoComplete(NativeAd nativeAd) {
                if(listener!=null){
                    listener.onSjmVideoCompleted();
                }
            }
        });
    }

    @Override
    public int getAdPatternType() {
        // 媒体类型 1004 / 1002 返回 2，其余返回 1
        return nativeAd.getMediaMode()==1004||nativeAd.getMediaMode()==1002?2:1;
    }

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener listener) {
        this.eventListener=listener;
    }


    @Override
    public void destroy() {
        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIcon();
    }

    @Override
    public String getImgUrl() {
        // With no images the icon URL is returned, and with images the first one; getImgList can
        // run up to three times here, building a fresh list each time.
        return getImgList()!=null&&getImgList().size()>0?getImgList().get(0):nativeAd.getIcon();
    }

    @Override
    public List<String> getImgList() {
        // A new list is built on every call, so callers may change it without affecting the
        // library ad.
        List<String> imgList=new ArrayList<>();
        for(NativeImage nativeImage:nativeAd.getImageList()){
            imgList.add(nativeImage.getImageUrl());
        }
        return imgList;
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isAppAd() {
        // Only promoted type 1 counts as an app ad; any other value gives false.
        return this.nativeAd.getPromotedType()== 1;
    }

    @Override
    public int getAppStatus() {
        // This getter and getProgress, getAppScore, getCTAText, getDownloadCount, getECPMLevel,
        // getVideoDuration and getAppPrice return fixed values without reading the library ad.
        return 1;
    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public long getDownloadCount() {
        return 1;
    }

    @Override
    public int getPictureWidth() {
        return nativeAd.getAdViewWidth();
    }

    @Override
    public int getPictureHeight() {
        return nativeAd.getAdViewHeight();
    }

    @Override
    public int getECPM() {
        return nativeAd.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public double getAppPrice() {
        return 0;
    }
}
