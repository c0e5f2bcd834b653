// Stand-in for the Evvitra ad SDK (not served): a click as touched, in screen pixels (a-d: down and up), the distance
// moved (e, f), in the view's pixels (g-j: down and up), and its down and up times in ms (v, w).
package cn.evvitra.ad.inland.base;

public class j0 {
    public float a, b, c, d, e, f, g, h, i, j;
    public long v, w;
}
