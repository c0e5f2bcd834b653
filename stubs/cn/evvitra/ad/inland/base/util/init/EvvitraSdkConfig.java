// Stand-in for the Evvitra ad SDK (not served): the app's id and key for the SDK. The stand-in reads no device data,
// so it needs no privacy controller, and it always logs.
package cn.evvitra.ad.inland.base.util.init;

public class EvvitraSdkConfig {

    public final String appId, appKey;

    private EvvitraSdkConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public static class Builder {
        private String appId, appKey;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEnableLog(boolean enable) {
            return this;
        }

        public Builder setPrivateController(EvvitraPrivateController controller) {
            return this;
        }

        public EvvitraSdkConfig build() {
            return new EvvitraSdkConfig(appId, appKey);
        }
    }
}
