/*
 * Converts latitude/longitude pairs between WGS-84, GCJ-02 and BD-09. WGS-84 to GCJ-02 adds an
 * offset built from the two polynomial-plus-sine functions, scaled from metres to degrees with the
 * ellipsoid constants. GCJ-02 and BD-09 convert through a fixed shift plus a small
 * polar-coordinate perturbation. The GCJ-02 to WGS-84 step is a one-step approximation, and the
 * BD-09/WGS-84 methods chain both stages through GCJ-02. Every method takes and returns latitude
 * first, then longitude.
 */
package com.android.dahua.map.base;

import java.util.Locale;

public class CoordinateConverter {

    // PI常量
    public static double PI = 3.14159265358979324;
    // 百度坐标偏移计算用的 PI * 3000 / 180
    public static double X_PI = 52.35987755982988;
    // 地球长半轴
    public static double AXIS_A = 6378245.0;
    // 第一偏心率平方
    public static double ECCENTRICITY_SQ = 0.00669342162296594323;

    /**
 * 纬度偏移计算
 */
public static double transformLat(double x, double y) {
    // x and y are the longitude and latitude offsets from the reference point (105, 35) supplied
    // by the callers, not raw coordinates. The result is a northward shift in metres, later scaled
    // to degrees.
    double res = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
    res += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
    res += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin((y / 3.0) * PI)) * 2.0 / 3.0;
    res += (160.0 * Math.sin((y / 12.0) * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
    return res;
}

/**
 * 经度偏移计算
 */
public static double transformLon(double x, double y) {
    // Takes the same inputs as transformLat and gives the eastward shift, which the converters
    // divide by the parallel's radius.
    double res = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
    res += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
    res += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin((x / 3.0) * PI)) * 2.0 / 3.0;
    res += (150.0 * Math.sin((x / 12.0) * PI) + 300.0 * Math.sin((x / 30.0) * PI)) * 2.0 / 3.0;
    return res;
}


/**
 * 保留6位小数
 */
private static double roundTo6Digits(double input) {
    // Locale.US keeps the decimal separator a dot so Double.valueOf can parse the text back. For
    // example, 39.9087654 formats as "39.908765" and returns 39.908765, with Formatter rounding
    // half up.
    String formattedString = String.format(Locale.US, "%.6f", input);
    return Double.valueOf(formattedString);
}

public static double[] gcj02ToWgs84(double lat, double lon) {
    // Treats the GCJ-02 input as if it were WGS-84 to get the forward offset d, then returns input
    // − d, since 2·lat − (lat + d) = lat − d. The offset at the input point stands in for the
    // offset at the unknown true point, so the result is approximate.
    double[] t = wgs84ToGcj02Raw(lat, lon);
    double mglat = 2 * lat - t[0];
    double mglon = 2 * lon - t[1];
    return new double[]{mglat, mglon};
}

public static double[] wgs84ToGcj02Raw(double lat, double lon) {
    // Outside the bounding box no offset is applied and the input comes back unchanged.
    if (isOutOfChina(lat, lon)) {
        return new double[]{lat, lon};
    }
    double latitude;
    double longitude;
    // 纬度偏移
    double ditude = transformLat(lon - 105.0, lat - 35.0);
    // 经度偏移
    double ongitude = transformLon(lon - 105.0, lat - 35.0);
    // magic becomes 1 − e²·sin²(lat). The latitude offset is divided by the meridian radius a(1 −
    // e²)/magic^1.5 and the longitude offset by the parallel radius a·cos(lat)/√magic, turning
    // both from metres into degrees.
    double radlat = lat / 180.0 * PI;

    double magic = Math.sin(radlat);
    magic = 1 - ECCENTRICITY_SQ * magic * magic;
    double sqrtmagic = Math.sqrt(magic);
    ditude = (ditude * 180.0) / ((AXIS_A * (1 - ECCENTRICITY_SQ)) / (magic * sqrtmagic) * PI);
    ongitude = (ongitude * 180.0) / (AXIS_A / sqrtmagic * Math.cos(radlat) * PI);
    latitude = lat + ditude;
    longitude = lon + ongitude;
    return new double[]{latitude, longitude};
}

/**
 * 判断坐标是否在国内
 */
public static boolean isOutOfChina(double lat, double lon) {
    // A plain rectangle test, not a border check. For example, (40, 116) is inside and gets
    // offset, while (40, 150) fails the longitude bound and is returned unchanged by the
    // converters.
    if (lon < 72.004 || lon > 137.8347)
        return true;
    if (lat < 0.8293 || lat > 55.8271)
        return true;
    return false;
}
    /**
 * wgs84 转 国测局 gcj02
 *
 */
public static double[] wgs84ToGcj02(double lat, double lon) {
    // Same computation as wgs84ToGcj02Raw, which is the variant gcj02ToWgs84 calls.
    if (isOutOfChina(lat, lon)) {
        return new double[]{lat, lon};
    }
    // 纬度
    double latitude;
    // 经度
    double longitude;
    double ditude = transformLat(lon - 105.0, lat - 35.0);
    double ongitude = transformLon(lon - 105.0, lat - 35.0);
    double radlat = lat / 180.0 * PI;
    double magic = Math.sin(radlat);
    magic = 1 - ECCENTRICITY_SQ * magic * magic;
    double sqrtmagic = Math.sqrt(magic);
    ditude = (ditude * 180.0) / ((AXIS_A * (1 - ECCENTRICITY_SQ)) / (magic * sqrtmagic) * PI);
    ongitude = (ongitude * 180.0) / (AXIS_A / sqrtmagic * Math.cos(radlat) * PI);
    latitude = lat + ditude;
    longitude = lon + ongitude;
    return new double[]{latitude, longitude};
}

public static double[] bd09ToGcj02(double lat, double lon) {
    // Removes BD-09's fixed shift (0.0065 longitude, 0.006 latitude), then trims the polar radius
    // and angle by small sine/cosine terms, undoing what gcj02ToBd09 adds. Unlike the GCJ-02 step,
    // there is no bounding-box check here.
    double x = lon - 0.0065;
    double y = lat - 0.006;
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
    double gg_lon = z * Math.cos(theta);
    double gg_lat = z * Math.sin(theta);
    return new double[]{gg_lat, gg_lon};
}

public static double[] gcj02ToBd09(double lat, double lon) {
    // Perturbs radius and angle first and adds the fixed shift last, the reverse order of
    // bd09ToGcj02.
    double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
    double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
    double bd_lon = z * Math.cos(theta) + 0.0065;
    double bd_lat = z * Math.sin(theta) + 0.006;
    return new double[]{bd_lat, bd_lon};
}

public static double[] wgs84ToBd09(double lat, double lon) {
    // WGS-84 goes to GCJ-02 first; outside the bounding box that stage is skipped, but the BD-09
    // shift is still applied.
    double[] t = wgs84ToGcj02(lat, lon);
    t = gcj02ToBd09(t[0], t[1]);
    return t;
}

public static double[] bd09ToWgs84(double lat, double lon) {
    double[] t = bd09ToGcj02(lat, lon);
    t = gcj02ToWgs84(t[0], t[1]);
    // 保留6 位小数
    t[0] = roundTo6Digits(t[0]);
    t[1] = roundTo6Digits(t[1]);
    return t;
}
}
