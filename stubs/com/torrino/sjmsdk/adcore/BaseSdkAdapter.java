// Stand-in for the Sjm ad SDK core (not served): the base of an ad network's init adapter, given the network's config
// (each family reads it under its own name and overrides its own init spelling).
package com.torrino.sjmsdk.adcore;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseSdkAdapter {

    private final Context context;
    protected final JSONObject params, config;

    public BaseSdkAdapter(Context context, JSONObject config) {
        this.context = context;
        this.params = this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public boolean init() {
        return false;
    }

    public boolean initSdk() {
        return false;
    }
}
