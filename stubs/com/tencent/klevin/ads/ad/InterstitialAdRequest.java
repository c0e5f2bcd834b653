// Stand-in for the Klevin ad SDK (Tencent, not served): a interstitial ad request. The stand-in fills one ad per request.
package com.tencent.klevin.ads.ad;

public class InterstitialAdRequest {

    public static class Builder {
        public Builder setPosId(long posId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest();
        }
    }
}
