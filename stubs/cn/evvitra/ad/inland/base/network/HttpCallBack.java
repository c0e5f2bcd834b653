// Stand-in for the Evvitra ad SDK (not served): the answer to an ad (bid) request.
package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

public interface HttpCallBack {
    void onSuccess(Object answer);

    void onFail(EvvitraAdBaseError error);
}
