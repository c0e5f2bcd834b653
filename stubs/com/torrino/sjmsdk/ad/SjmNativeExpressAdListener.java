// Stand-in for the Sjm ad SDK native express (template) ad listener (not served).
package com.torrino.sjmsdk.ad;

public interface SjmNativeExpressAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdError(SjmAdError error);

    void onSjmAdClosed();

    void onSjmAdClicked();
}
