// Stand-in for the Evvitra ad SDK (not served): the config in use, as the last config answer set it.
package cn.evvitra.ad.inland.base.javabean;

public class EvvitraServiceConfigParse {

    private static final EvvitraServiceConfigParse INSTANCE = new EvvitraServiceConfigParse();
    private EvvitraServiceConfig config;

    public static EvvitraServiceConfigParse getInstance() {
        return INSTANCE;
    }

    public void setConfig(EvvitraServiceConfig config) {
        this.config = config;
    }

    public boolean isHotspot() {
        return config == null || config.getDataBean() == null || config.getDataBean().hotspot;
    }

    public String getCfgVer() {
        return config == null ? null : config.getCfgVer();
    }
}
