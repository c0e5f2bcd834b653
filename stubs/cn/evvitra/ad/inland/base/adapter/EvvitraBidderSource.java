// Stand-in for the Evvitra ad SDK (not served): the network that won a bid, as reported back.
package cn.evvitra.ad.inland.base.adapter;

public enum EvvitraBidderSource {
    OtherReason, ChuanShanJia, YouLiangHui, KuaiShou, BaiDu, Sigmob
}
