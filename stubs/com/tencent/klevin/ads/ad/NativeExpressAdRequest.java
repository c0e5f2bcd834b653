// Stand-in for the Klevin ad SDK (Tencent, not served): an express ad request for a number of ads.
package com.tencent.klevin.ads.ad;

public class NativeExpressAdRequest {

    final int adCount;

    private NativeExpressAdRequest(int adCount) {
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

        public Builder setMute(boolean mute) {
            return this;
        }

        public NativeExpressAdRequest build() {
            return new NativeExpressAdRequest(adCount);
        }
    }
}
