// Stand-in for the Klevin ad SDK (Tencent, not served): a reward ad request. The stand-in fills one ad per request.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest {

    public static class Builder {
        public Builder setPosId(long posId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder autoMute(boolean mute) {
            return this;
        }

        public Builder setRewardTime(int seconds) {
            return this;
        }

        public RewardAdRequest build() {
            return new RewardAdRequest();
        }
    }
}
