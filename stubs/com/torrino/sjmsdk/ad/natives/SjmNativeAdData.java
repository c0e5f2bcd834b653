// Stand-in for the Sjm ad SDK (not served): a loaded self-render ad, backed by the adapter's data.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.adcore.natives.NativeAdDataProvider;

public class SjmNativeAdData {

    private final NativeAdDataProvider provider;

    public SjmNativeAdData(NativeAdDataProvider provider) {
        this.provider = provider;
    }

    public void destroy() {
        provider.destroy();
    }
}
