// Stand-in for the OkGo HTTP library (not served): response cache kept in SharedPreferences.
package com.lzy.okgo.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lzy.okgo.OkGo;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private static final String PREFS_NAME = "okgo_cache";

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the library's SQLite cache, bodies are kept Base64-encoded in SharedPreferences, and
     * nothing is read or stored before OkGo.init.
     */
    private SharedPreferences prefs() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stored body for key, or null. */
    public byte[] get(String key) {
        SharedPreferences prefs = prefs();
        String stored = prefs == null ? null : prefs.getString(key, null);
        return stored == null ? null : Base64.decode(stored, Base64.NO_WRAP);
    }

    public void put(String key, byte[] body) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, Base64.encodeToString(body, Base64.NO_WRAP)).apply();
        }
    }

    public boolean clear() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.edit().clear().commit();
    }
}
