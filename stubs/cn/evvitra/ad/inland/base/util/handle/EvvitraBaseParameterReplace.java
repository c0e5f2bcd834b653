// Stand-in for the Evvitra ad SDK (not served): the macros of an ad's tracking links (the bid's own macro values
// would come first; the stand-in's fill has none) and their replacement in a link.
package cn.evvitra.ad.inland.base.util.handle;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.j0;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class EvvitraBaseParameterReplace {

    protected final Map<String, String> AllParameter = new HashMap<>();

    public EvvitraBaseParameterReplace(String bidId, List<EvvitraCustomAdData.SeatbidBean.BidBean.McBean.macroValues> macroList) {
    }

    public EvvitraBaseParameterReplace(EvvitraCustomParseAdData adData) {
    }

    public abstract void handleClickParameter(j0 clickBean, EvvitraADClickType clickType);

    public String handleReplace(String url) {
        for (Map.Entry<String, String> macro : AllParameter.entrySet()) {
            url = url.replace(macro.getKey(), macro.getValue());
        }
        return url;
    }
}
