/*
 * Declares an empty interface that types can implement as a tag.
 */
package cn.evvitra.ad.inland.base;

public interface AdMarker {
}
