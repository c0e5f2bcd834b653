// Stand-in for the vivo push client (not served). There is no vivo push service here: turning push on registers
// locally with a regId made on this machine once and kept in the app's preferences; each action answers its
// listener with state 0 (success) on the main thread.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {

    private static final String TAG = "PushClient";
    private static PushClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PushConfig config;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null) {
            throw new VivoPushException("PushConfig is null");
        }
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        SharedPreferences prefs = prefs();
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        Log.d(TAG, "push turned on locally, regId=" + regId);
        answer(listener, 0);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        prefs().edit().putString("alias", alias).apply();
        answer(listener, 0);
    }

    private void answer(IPushActionListener listener, int state) {
        if (listener != null) {
            mainHandler.post(() -> listener.onStateChanged(state));
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("vivo_push_local", Context.MODE_PRIVATE);
    }
}
