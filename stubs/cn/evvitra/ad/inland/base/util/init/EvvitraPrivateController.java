// Stand-in for the Evvitra ad SDK (not served): what the app lets the SDK read of the device.
package cn.evvitra.ad.inland.base.util.init;

public interface EvvitraPrivateController {
    boolean isCanUsePhoneState();

    boolean isCanUseMacAddress();

    boolean isCanUseLocation();

    boolean isCanUseGaid();

    boolean isCanReadAppList();

    String getImei();

    String getMac();

    String getOaid();

    EvvitraLocation getLocation();
}
