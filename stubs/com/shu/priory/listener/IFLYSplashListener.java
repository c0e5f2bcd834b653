// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served): splash events.
package com.shu.priory.listener;

import com.shu.priory.conn.SplashDataRef;

public interface IFLYSplashListener extends IFLYBaseAdListener<SplashDataRef> {
    void onAdExposure();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
