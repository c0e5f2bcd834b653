// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served): a loaded native ad. No network: it carries no content
// and no price, and its reports (exposure, click, bidding result) have nowhere to go.
package com.shu.priory.conn;

import android.view.View;

public class NativeDataRef {

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public double getPrice() {
        return 0;
    }

    public void onExposure(View view) {
    }

    public void onClick(View view, Object... args) {
    }

    public void showIntroduce() {
    }

    public void onBiddingSuccess() {
    }

    public void onBiddingFailure(int code, String reason) {
    }
}
