// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served). No network to start.
package com.shu.priory;

import android.content.Context;
import android.util.Log;

public class IFLYAdSDK {

    public static void init(Context context) {
        Log.d("IFLYAdSDK", "init " + context.getPackageName());
    }
}
