/*
 * Initializes the iFlytek ad SDK with the application context when the adapter's config holds an
 * "appId".
 */
package com.torrino.sjmsdk.adSdk.iflytek;

import android.content.Context;
import android.util.Log;

import com.shu.priory.IFLYAdSDK;
import com.torrino.sjmsdk.adcore.BaseSdkAdapter;

import org.json.JSONObject;

public class XFlySdkInitAdapter extends BaseSdkAdapter {
    private static final String TAG = XFlySdkInitAdapter.class.getSimpleName();

    public XFlySdkInitAdapter(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    /**
     * Returns true only when config and context are present and getString finds "appId"; a missing
     * key throws JSONException, which is caught and yields false. The appId is only logged, and
     * init receives just the application context.
     */
    @Override
    public boolean initSdk() {
        if (config != null) {
            if (getContext()!=null) {
                try {
                    String objAppId = config.getString("appId");
                    if (objAppId!=null){
                        Log.d("test", "SjmXFlySdkInitAdapter.objAppId=" + objAppId);
                        IFLYAdSDK.init(getContext().getApplicationContext());
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }
}
