// Stand-in for the ad SDK library's resource class (the library is not served): its two layouts, their ids and its
// string are the app's resources (src/main/res: layout/sjm_*.xml, values/strings_ad.xml), so these point at the app's R.
package com.torrino.sjmdaly;

public final class R {

    public static final class layout {
        public static int sjm_express_view = com.alteria.water.R.layout.sjm_express_view;
        public static int sjm_bd_feed_native_ad = com.alteria.water.R.layout.sjm_bd_feed_native_ad;
    }

    public static final class id {
        public static int sjm_nativeAdContainer = com.alteria.water.R.id.sjm_nativeAdContainer;
        public static int sjm_img_poster = com.alteria.water.R.id.sjm_img_poster;
        public static int sjm_close_iv = com.alteria.water.R.id.sjm_close_iv;
        public static int sjm_native_title = com.alteria.water.R.id.sjm_native_title;
        public static int sjm_native_text = com.alteria.water.R.id.sjm_native_text;
        public static int sjm_native_baidulogo = com.alteria.water.R.id.sjm_native_baidulogo;
        public static int sjm_native_main_image = com.alteria.water.R.id.sjm_native_main_image;
        public static int sjm_button_close = com.alteria.water.R.id.sjm_button_close;
        public static int sjm_bd_fl = com.alteria.water.R.id.sjm_bd_fl;
    }

    public static final class string {
        public static int evvitra_custom_ad_download_now = com.alteria.water.R.string.evvitra_custom_ad_download_now;
    }
}
