// Stand-in for the Xiaomi push client (not served). There is no Xiaomi push service here: registerPush registers
// locally with a regId made on this machine once and kept in the app's preferences, and the results are reported
// through the app's logger (Logger.setLogger).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {

    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        Log.d(TAG, "registered locally, regId=" + regId);
        Logger.log("register success, regId=" + regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        prefs(context).edit().putString("alias", alias).apply();
        Logger.log("set alias success, alias=" + alias + ", category=" + category);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush_local", Context.MODE_PRIVATE);
    }
}
