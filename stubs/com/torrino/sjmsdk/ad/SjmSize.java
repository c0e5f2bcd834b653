// Stand-in for the Sjm ad SDK ad size (not served): width and height in dp, 0 meaning "fit the content".
package com.torrino.sjmsdk.ad;

public class SjmSize {

    private final int width;
    private final int height;

    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
