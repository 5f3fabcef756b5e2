/*
 * Both methods return a new two-element array, latitude at index 0 and longitude at index 1.
 */
package unnamed;

/**
 * 坐标: between the map's coordinates and the ones kept by the server, as {latitude, longitude}.
 * The map (AMap, GCJ-02) and the server use the same system, so both directions pass the pair on.
 */
public class CoordinateUtils {

    /** 地图坐标 → 服务器坐标 */
    public static double[] convert(double latitude, double longitude) {
        // A new array on every call, so callers may change it freely.
        return new double[]{latitude, longitude};
    }

    /** 服务器坐标 → 地图坐标 */
    public static double[] toMapCoordinate(double latitude, double longitude) {
        return new double[]{latitude, longitude};
    }
}
