// Stand-in for the OPPO (HeyTap) push client (not served). There is no HeyTap push service here: register registers
// locally with a registerId made on this machine once and kept in the app's preferences, and answers onRegister
// with code 0 on the main thread.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static final String TAG = "HeytapPushManager";
    private static boolean debug;
    private static String registerId;

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("heytap_push_local", Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        registerId = id;
        if (debug) {
            Log.d(TAG, "registered locally, registerId=" + id);
        }
        String packageName = context.getPackageName();
        String answer = id;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, answer, packageName, null));
    }

    /** Asks for the notification permission; there is no HeyTap service here to show its prompt. */
    public static void requestNotificationPermission() {
        if (debug) {
            Log.d(TAG, "requestNotificationPermission");
        }
    }

    public static void setRegisterID(String id) {
        registerId = id;
        if (debug) {
            Log.d(TAG, "registerId set to " + registerId);
        }
    }
}
