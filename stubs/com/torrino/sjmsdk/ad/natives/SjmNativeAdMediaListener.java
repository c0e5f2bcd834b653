// Stand-in for the Sjm ad SDK (not served): video events of a self-render ad.
package com.torrino.sjmsdk.ad.natives;

import com.torrino.sjmsdk.ad.SjmAdError;

public interface SjmNativeAdMediaListener {
    void onSjmVideoLoaded(int value);

    void onSjmVideoReady();

    void onSjmVideoError(SjmAdError error);

    void onSjmVideoStart();

    void onSjmVideoPause();

    void onSjmVideoCompleted();
}
