// Stand-in for the Evvitra ad SDK (not served): the answer to a request, with the request's report.
package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

public interface EvvitraHttpNetCallBack {
    void onSuccess(String response, EvvitraADNetBodyParameter request);

    void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter request);
}
