// Stand-in for the Klevin ad SDK (Tencent, not served): an express ad's size in dp.
package com.tencent.klevin.ads.ad;

public class AdSize {

    final float width, height;

    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
