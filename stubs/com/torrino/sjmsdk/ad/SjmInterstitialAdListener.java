// Stand-in for the Sjm ad SDK interstitial ad listener (not served): the events every ad reports.
package com.torrino.sjmsdk.ad;

public interface SjmInterstitialAdListener extends SjmAdListener {
}
