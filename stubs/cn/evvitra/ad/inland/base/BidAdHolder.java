// Stand-in for the Evvitra ad SDK (not served): a bid request's state: the slot's adapter config and the bid won.
package cn.evvitra.ad.inland.base;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

public class BidAdHolder {
    public EvvitraCustomAdData.SeatbidBean.BidBean bidData;
    public EvvitraAdapterADConfig adapterConfig;
}
