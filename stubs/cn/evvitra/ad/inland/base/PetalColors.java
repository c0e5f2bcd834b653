// Stand-in for the Evvitra ad SDK (not served): the red packets' bitmaps as RedPacketRenderThread.loadBitmap numbers
// them (0-4: the source bitmap at 100 % to 60 %), for the column packets and the smaller ones between them.
package cn.evvitra.ad.inland.base;

import java.util.Random;

public class PetalColors {
    public static final int[] colors = {0, 1, 2};
    public static final int[] altColors = {3, 4};
    public static final Random random = new Random();
}
