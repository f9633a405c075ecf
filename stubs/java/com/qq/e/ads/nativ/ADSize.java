// Stand-in for the GDT ad SDK (an ad service, not rebuilt): the requested ad size in dp (-2: auto).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
