// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served): a loaded splash ad. No network: no price, and its
// bidding result has nowhere to go.
package com.shu.priory.conn;

public class SplashDataRef {

    public double getPrice() {
        return 0;
    }

    public void onBiddingSuccess() {
    }

    public void onBiddingFailure(int code, String reason) {
    }
}
