// Stand-in for the Sjm ad SDK splash ad listener (not served): a splash ad also reports a skip. Loaded, shown and
// clicked need no answer from the app.
package com.torrino.sjmsdk.ad;

public interface SjmSplashAdListener extends SjmAdListener {
    @Override
    default void onSjmAdLoaded() {
    }

    @Override
    default void onSjmAdShow() {
    }

    @Override
    default void onSjmAdClicked() {
    }

    void onSjmAdSkip();
}
