// Stand-in for the Evvitra ad SDK (not served): what a click can open.
package cn.evvitra.ad.inland.ad.config;

public class EvvitraCustomAdActiveType {

    public enum EvvitraCustomTarget {
        deeplink
    }
}
