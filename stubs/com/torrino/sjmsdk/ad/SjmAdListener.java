// Stand-in for the Sjm ad SDK (not served): the events every ad type but the reward video hands to the app.
package com.torrino.sjmsdk.ad;

public interface SjmAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdError(SjmAdError error);

    void onSjmAdClosed();

    void onSjmAdClicked();
}
