// Stand-in for the Evvitra ad SDK's event reports (not served): no server to report to, so they are logged.
package cn.evvitra.ad.inland.base.util.event;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public class EvvitraADEventManager {

    public static void uploadNetEvent(EvvitraADNetBodyParameter request) {
        LogEvvitra.e("net event: status " + request.getStatus());
    }
}
