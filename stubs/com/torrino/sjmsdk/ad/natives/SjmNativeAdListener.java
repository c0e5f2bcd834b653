// Stand-in for the Sjm ad SDK self-render ad listener (not served): the loaded ad comes as its data.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.ad.SjmAdListener;

public interface SjmNativeAdListener extends SjmAdListener {
    void onSjmNativeAdLoaded(SjmNativeAdData data);
}
