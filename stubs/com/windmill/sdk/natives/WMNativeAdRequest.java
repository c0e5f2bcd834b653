// Stand-in for the WindMill ad SDK (Sigmob, not served): a native ad request for a number of ads of a placement.
package com.windmill.sdk.natives;

import java.util.Map;

public class WMNativeAdRequest {

    final String placementId;
    final int count;

    public WMNativeAdRequest(String placementId, String userId, int count, Map<String, Object> options) {
        this.placementId = placementId;
        this.count = count;
    }
}
