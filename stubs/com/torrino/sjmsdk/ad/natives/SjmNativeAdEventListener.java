// Stand-in for the Sjm ad SDK (not served): events of a self-render ad bound to the app's views.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.ad.SjmAdError;

public interface SjmNativeAdEventListener {
    void onSjmAdShown();

    void onSjmAdClicked();

    void onSjmAdError(SjmAdError error);
}
