// Stand-in for the Evvitra ad SDK (not served): a bid answer as parsed: the bid, its price and its slot. The
// stand-in's fill promotes no app.
package cn.evvitra.ad.inland.ad.javabean;

public class EvvitraCustomParseAdData {

    private final EvvitraCustomAdData.SeatbidBean.BidBean bid;
    private final double bidPrice;
    private String slotID;

    public EvvitraCustomParseAdData(EvvitraCustomAdData.SeatbidBean.BidBean bid, double bidPrice) {
        this.bid = bid;
        this.bidPrice = bidPrice;
    }

    public EvvitraCustomAdData.SeatbidBean.BidBean parseBid() {
        return bid;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean getAppInfoBean() {
        return null;
    }

    public void setSlotID(String slotID) {
        this.slotID = slotID;
    }
}
