// Stand-in for the Sjm ad SDK entry point (not served). No ad network is reached: init runs the project's init
// adapters, which start the ad networks' stand-ins.
package com.torrino.sjmsdk;

import android.content.Context;
import android.util.Log;

import com.torrino.sjmsdk.adcore.AdapterTable;
import com.torrino.sjmsdk.adcore.BaseSdkAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SjmSdk {

    public static void init(Context context, String id) {
        // The real SDK gets each network's app id and key from its server; here a network gets the app's id and no key.
        JSONObject config = new JSONObject();
        try {
            config.put("appId", id).put("appKey", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> type : AdapterTable.INIT) {
            try {
                BaseSdkAdapter adapter = (BaseSdkAdapter) AdapterTable.build(type, context.getApplicationContext(), config);
                Log.d("SjmSdk", type.getName() + " init " + (adapter.init() || adapter.initSdk()));
            } catch (ReflectiveOperationException e) {
                Log.d("SjmSdk", type.getName() + " not built: " + e);
            }
        }
    }
}
