// Stand-in for the Evvitra ad SDK (not served): what a click opens (EvvitraCustomAdActiveType.EvvitraCustomTarget).
package cn.evvitra.ad.inland.base.javabean;

public class EvvitraADClickType {

    private String target;

    public String getTarget() {
        return target;
    }
}
