// Stand-in for the Evvitra ad SDK (not served): a bid answer's beans: a bid (DSP, creative, whether a video), the app
// it promotes, and its macros.
package cn.evvitra.ad.inland.ad.javabean;

public class EvvitraCustomAdData {

    public static class SeatbidBean {

        public static class BidBean {
            private String dspid, crid;
            private final boolean video;

            public BidBean(boolean video) {
                this.video = video;
            }

            public String getDspid() {
                return dspid;
            }

            public String getCrid() {
                return crid;
            }

            public boolean isVideo() {
                return video;
            }

            public static class AppInfoBean {
                private LogoBean app_logo;
                private String app_name, app_desc;

                public LogoBean getApp_logo() {
                    return app_logo;
                }

                public String getApp_name() {
                    return app_name;
                }

                public String getApp_desc() {
                    return app_desc;
                }

                public static class LogoBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }

            public static class McBean {
                public static class macroValues {
                }
            }
        }
    }
}
