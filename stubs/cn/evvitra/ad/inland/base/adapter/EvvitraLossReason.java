// Stand-in for the Evvitra ad SDK (not served): why a bid was lost, as reported back.
package cn.evvitra.ad.inland.base.adapter;

public enum EvvitraLossReason {
    TimeOut
}
