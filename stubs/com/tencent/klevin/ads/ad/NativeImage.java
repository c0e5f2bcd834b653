// Stand-in for the Klevin ad SDK (Tencent, not served): one picture of a native ad.
package com.tencent.klevin.ads.ad;

public class NativeImage {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
