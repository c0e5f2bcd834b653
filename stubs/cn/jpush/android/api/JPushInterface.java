// Stand-in for the JPush (Jiguang) Android push client (not served). There is no JPush service here: init registers
// locally with a registration id made on this machine once and kept in the app's preferences; the alias is kept with it.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_local";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", registrationId).apply();
        }
        if (debugMode) {
            Log.d(TAG, "registered locally, registrationId=" + registrationId);
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias set, sequence=" + sequence + ", alias=" + alias);
        }
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d(TAG, "onResume " + context);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
