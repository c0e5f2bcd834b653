// Stand-in for the Huawei HMS Scan Kit camera-error callback (not served).
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
