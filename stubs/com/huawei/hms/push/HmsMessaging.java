// Stand-in for the Huawei HMS push messaging client (not served): there is no HMS push service here, it only keeps
// the auto-init setting.
package com.huawei.hms.push;

import android.content.Context;
import android.util.Log;

public class HmsMessaging {

    private static HmsMessaging instance;
    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
        Log.d("HmsMessaging", "autoInitEnabled=" + autoInitEnabled);
    }
}
