// Stand-in for the Evvitra ad SDK (not served): the SDK's config as it came.
package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

public interface HttpConfigCallBack {
    void onSuccess(String response, EvvitraServiceConfig config);

    void onFail(EvvitraAdBaseError error);
}
