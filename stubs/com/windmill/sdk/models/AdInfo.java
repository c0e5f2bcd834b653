// Stand-in for the WindMill ad SDK (Sigmob, not served): what a shown ad tells of itself. No network bids here, so it
// has no eCPM.
package com.windmill.sdk.models;

public class AdInfo {

    public String geteCPM() {
        return "";
    }
}
