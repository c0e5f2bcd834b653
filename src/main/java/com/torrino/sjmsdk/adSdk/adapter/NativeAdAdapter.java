/*
 * Loads one native ad from the ad library and delivers it to the SjmNativeAdListener wrapped as
 * SjmNativeAdData. reload starts a request unless one is already in flight. The load callback
 * clears the loading flag and posts the first ad as a message to MessageHandler, which calls
 * onNativeAdReady on the handler's thread. That method wraps the ad in NativeAdDataImpl, copies
 * the enabled flag, and keeps the result so that the next reload can destroy it.
 */
package com.torrino.sjmsdk.adSdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdData;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdListener;
import com.torrino.sjmsdk.adcore.natives.NativeAdBase;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeAdAdapter extends NativeAdBase implements NativeAd.NativeAdLoadListener {

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the adapter.
     */
    protected MessageHandler handler=new NativeAdAdapter.MessageHandler(this);

    NativeAdRequest.Builder requestBuilder;
    protected boolean loading;//是否正在加载中
    protected SjmNativeAdData nativeAdData;

    @Override
    public void onAdLoaded(Object result) {
        List<NativeAd> ads= (List<NativeAd>) result;
        loading=false;
        onNativeAdsLoaded(ads);
    }

    protected static class MessageHandler extends Handler{

        /**
         * Holds the adapter weakly, so a queued message does not keep it reachable; if the adapter
         * has been collected, the message is dropped.
         */
        WeakReference<NativeAdAdapter> ref;

        public MessageHandler(NativeAdAdapter adAdapter){
            ref=new WeakReference<NativeAdAdapter>(adAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                NativeAd bean= (NativeAd) msg.obj;
                NativeAdAdapter adAdapter=ref.get();
                if(adAdapter!=null){
                    adAdapter.onNativeAdReady(bean);
                }
            }
        }
    }
    /**
     * 构造方法
     * @param activity
     * @param adPosId 广告位id
     */
    public NativeAdAdapter(Activity activity, String adPosId, SjmNativeAdListener listener) {
        super(activity,adPosId, listener);
        initRequest();
    }

    /**
     * 重新加载广告。正在加载中时直接返回，否则先销毁上一个广告数据再请求广告
     */
    @Override
    public void reload() {
        if(loading){
            return;
        }
        if(nativeAdData!=null){
            nativeAdData.destroy();
        }
        // loading is set only on this path and both load callbacks clear it, so a second reload
        // during a pending request is ignored.
        loading=true;
        loadAd();
    }
    protected void initRequest() {
        requestBuilder = new NativeAdRequest.Builder();
        requestBuilder.setPosId(Long.parseLong(posId)).setAdCount(1);
    }
    protected void loadAd(){
        NativeAd.load(requestBuilder.build(),this);
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        loading=false;
        onSjmAdError(new SjmAdError(code, msg));
    }

    public void onNativeAdsLoaded(List<NativeAd> ads) {
        // A null or empty list posts nothing, so neither the listener nor nativeAdData changes; of
        // a larger list only the first ad is used.
        if(ads!=null&&ads.size()>0){
            Message message= Message.obtain();
            message.what=0;
            message.obj=ads.get(0);
            handler.sendMessage(message);
        }
    }
    private void onNativeAdReady(NativeAd bean){
        NativeAdDataImpl data=new NativeAdDataImpl(bean);
        data.setEnabled(enabled);
        nativeAdData=new SjmNativeAdData(data);
        onSjmNativeAdLoaded(nativeAdData);
    }

}
