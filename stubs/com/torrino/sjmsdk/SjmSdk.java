// Stand-in for the Sjm ad SDK entry point (not served). No ad network is reached; init only records the app id.
package com.torrino.sjmsdk;

import android.content.Context;
import android.util.Log;

public class SjmSdk {

    private static Context appContext;
    private static String appId;

    public static void init(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
        Log.d("SjmSdk", "init appId=" + appId + " package=" + appContext.getPackageName());
    }
}
