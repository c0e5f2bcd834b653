/*
 * Exposes openImage to page JavaScript through @JavascriptInterface. Each value starting with
 * "http" replaces the contents of one reused single-entry list and opens the zoom preview on that
 * list; every call is logged.
 */
package com.alteria.water.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public class JavascriptInterfaceAndroid {
    private Activity context;
    private ArrayList<String> imgUrlList = new ArrayList<>();

    public JavascriptInterfaceAndroid(Activity c) {
        context = c;
    }

    @JavascriptInterface
    public void openImage(String url) {
        Logger.e("图集：", url);
        if (url != null && url.startsWith("http")) {
            imgUrlList.clear();
            imgUrlList.add(url);
            ImageZoom.show(context, url, imgUrlList);
        }
    }


}
