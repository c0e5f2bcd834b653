// Stand-in for the iFLYTEK ad SDK's native ad loader (com.shu.priory, not served). No network: a load is filled at
// once, posted on the main thread.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;

public class IFLYNativeAd {

    private final IFLYBaseAdListener<NativeDataRef> listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYBaseAdListener<NativeDataRef> listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new NativeDataRef()));
    }
}
