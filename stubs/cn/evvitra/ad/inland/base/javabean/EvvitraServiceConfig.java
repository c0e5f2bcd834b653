// Stand-in for the Evvitra ad SDK (not served): the SDK's config as the config request answers it; its data is JSON
// text of DataBean.
package cn.evvitra.ad.inland.base.javabean;

public class EvvitraServiceConfig {

    private int code;
    private String message;
    private String data;
    private String cfgVer;
    private DataBean dataBean;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getCfgVer() {
        return cfgVer;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {
        /** A tap anywhere on an ad is a click, with no download confirmation first. */
        boolean hotspot = true;
    }
}
