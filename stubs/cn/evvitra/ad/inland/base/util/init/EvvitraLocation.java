// Stand-in for the Evvitra ad SDK (not served): a location the app hands the SDK.
package cn.evvitra.ad.inland.base.util.init;

public class EvvitraLocation {

    public final double latitude, longitude, accuracy;

    public EvvitraLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
