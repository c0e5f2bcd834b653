// Stand-in for the Huawei HMS Scan Kit code-image options (not served): the app only uses the defaults (black on white).
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {

    private HmsBuildBitmapOption() {
    }

    public static class Creator {
        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption();
        }
    }
}
