// Stand-in for the Sjm ad SDK's device info (not served): what the app lets ad networks read. The app gives the ad
// SDK no privacy consent, so nothing is allowed and no device id is handed on.
package com.torrino.sjmsdk.utils;

public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private final PrivacyConfig privacyConfig = new PrivacyConfig();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public PrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public static class PrivacyConfig {
        public boolean isCanUsePhoneState() {
            return false;
        }

        public boolean isCanUseMacAddress() {
            return false;
        }

        public boolean isCanUseLocation() {
            return false;
        }

        public boolean isCanUseGaid() {
            return false;
        }

        public boolean isCanReadAppList() {
            return false;
        }

        public String getImei() {
            return null;
        }

        public String getMac() {
            return null;
        }

        public String getOaid() {
            return null;
        }
    }
}
