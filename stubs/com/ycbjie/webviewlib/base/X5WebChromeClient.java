// Stand-in for the ycbjie WebViewLib library (not served): base chrome client the app subclasses.
package com.ycbjie.webviewlib.base;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {

    public X5WebChromeClient(WebView webView, Context context) {
    }
}
