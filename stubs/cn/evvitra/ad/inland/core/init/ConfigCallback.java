// Stand-in for the Evvitra ad SDK (not served): takes the config answer into use.
package cn.evvitra.ad.inland.core.init;

import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.network.HttpConfigCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public class ConfigCallback implements HttpConfigCallBack {

    @Override
    public void onSuccess(String response, EvvitraServiceConfig config) {
        EvvitraServiceConfigParse.getInstance().setConfig(config);
    }

    @Override
    public void onFail(EvvitraAdBaseError error) {
        LogEvvitra.e("config refused: " + error.getErrorMessage());
    }
}
