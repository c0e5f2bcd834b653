// Stand-in for the ycbjie WebViewLib library (not served): web page event listener with empty defaults.
package com.ycbjie.webviewlib.inter;

public class DefaultWebListener {

    public void startProgress(int newProgress) {
    }

    public void showErrorView(int type) {
    }

    public void showTitle(String title) {
    }

    public void hindProgressBar() {
    }
}
