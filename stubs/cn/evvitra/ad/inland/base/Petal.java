// Stand-in for the Evvitra ad SDK (not served): one falling red packet: where, which bitmap (color) and kind.
package cn.evvitra.ad.inland.base;

public class Petal {
    public int x, y, color, kind;

    public Petal(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
