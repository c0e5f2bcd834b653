// Stand-in for the Klevin ad SDK (Tencent, not served): a native ad request for a number of ads.
package com.tencent.klevin.ads.ad;

public class NativeAdRequest {

    final int adCount;

    private NativeAdRequest(int adCount) {
        this.adCount = adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public Builder setPosId(long posId) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(adCount);
        }
    }
}
