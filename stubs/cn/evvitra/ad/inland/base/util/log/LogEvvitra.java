// Stand-in for the Evvitra ad SDK's log (not served).
package cn.evvitra.ad.inland.base.util.log;

import android.util.Log;

public class LogEvvitra {

    public static void e(String message) {
        Log.e("Evvitra", message);
    }
}
