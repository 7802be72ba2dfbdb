/*
 * Converts latitude/longitude points between WGS-84, GCJ-02 and BD-09, and picks the conversion a
 * point needs for the map level held in MapConfig. convertForMapType is the entry point: it reads
 * the point's coordinate type tag and the current map level, then routes to the pair methods,
 * which take and return LatLng2. WGS-84 to GCJ-02 adds an offset built from a polynomial plus sine
 * terms and scales it to degrees with an ellipsoid, but only inside a fixed bounding box. The
 * BD-09 methods work on the point's polar form.
 */
package com.velvara.android.mapadapter;

import map.model.LatLng2;

public class CoordTransform {
	
	//中国范围,用来判断是否需要偏移
	private static double maxLon = 137.8347; //最大经度
	private static double minLon = 72.004; //最小经度 
	private static double maxLat = 55.8271; //最大纬度
	private static double minLat = 0.8293; //最小纬度
	//经纬度转换的系数
    private static double semiMajorAxis = 6378245.0;    // a
    private static double eccentricitySq = 0.00669342162296594323;     // ee
    
	/**
	 * Polynomial part of the latitude offset. As latOffset's callers pass it, its first parameter
	 * receives the longitude minus 105 and its second the latitude minus 35.
	 */
	private static final double transformLat(double dLat, double dLon) {
		return -100.0 + 2.0 * dLat + 3.0 * dLon + 0.2 * dLon * dLon + 0.1 * dLat * dLon + 0.2 * Math.sqrt(Math.abs(dLat));
	}
	
	private static final double latSinXTerm(double dLat, double dLon) {
		return (20.0 * Math.sin(6.0 * dLat * Math.PI) + 20.0 * Math.sin(2.0 * dLat * Math.PI)) * 2.0 / 3.0;
	}
	
	private static final double latSinYTerm(double dLat, double dLon) {
		return (20.0 * Math.sin(dLon * Math.PI) + 40.0 * Math.sin(dLon/3.0 * Math.PI)) * 2.0 / 3.0;
	}
	
	private static final double latSinYLongTerm(double dLat, double dLon) {
		return (160.0 * Math.sin(dLon/12.0 * Math.PI) + 320 * Math.sin(dLon * Math.PI/30.0)) * 2.0 / 3.0;
	}

	private static final double transformLon(double dLat, double dLon) {
		return 300.0 + dLat + 2.0 * dLon + 0.1 * dLat * dLat + 0.1 * dLat * dLon + 0.1 * Math.sqrt(Math.abs(dLat));
	}
	
	private static final double lonSinXTerm(double dLat, double dLon) {
		return (20.0 * Math.sin(6.0 * dLat * Math.PI) + 20.0 * Math.sin(2.0 * dLat * Math.PI)) * 2.0 / 3.0;
	}
	
	private static final double lonSinYTerm(double dLat, double dLon) {
		return (20.0 * Math.sin(dLat * Math.PI) + 40.0 * Math.sin(dLat/3.0 * Math.PI)) * 2.0 / 3.0;
	}
	
	private static final double lonSinYLongTerm(double dLat, double dLon) {
		return (150.0 * Math.sin(dLat/12.0 * Math.PI) + 300.0 * Math.sin(dLat/30.0 * Math.PI)) * 2.0 / 3.0;
	}
	
	public static LatLng2 bd09ToGcj02Coords(double laty, double lonx){
		double x = lonx - 0.0065;
		double y = laty - 0.0060;
		// Radius and angle are nudged by small sine and cosine terms of the shifted coordinates.
		// gcj02ToBd09Coords applies the same nudges with opposite signs, in reverse order.
		double z = Math.sqrt(x * x + y * y)- 0.00002 * Math.sin(y * Math.PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
		double lat = z * Math.sin(theta);
		double lon = z * Math.cos(theta);
		return new LatLng2(lat, lon);
	}
	
	public static LatLng2 gcj02ToBd09Coords(double laty, double lonx){
		double x = lonx;
		double y = laty;
		double z = Math.sqrt(x * x + y * y)+ 0.00002 * Math.sin(y * Math.PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
		double lat = z * Math.sin(theta) + 0.0060;
		double lon = z *Math.cos(theta) + 0.0065;
		
		return new LatLng2(lat, lon);
	}
	
	public static LatLng2 wgs84ToGcj02Coords(double latd, double lond){
		// Outside the box the point is returned as given: (51.5, -0.1) fails lon < 72.004 and is
		// not shifted.
		if (outOfChina(latd, lond)) {
			return new LatLng2(latd, lond);
		}
		double dLat = latOffset(lond - 105.0, latd - 35.0);
		double dLon = lonOffset(lond - 105.0, latd - 35.0);
		double radLat = latd / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - eccentricitySq * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// magic * sqrtMagic is (1 - ee times sin squared of the latitude) to the power 1.5. These
		// divisors are therefore the meridian radius and the parallel's radius, which turn the
		// offsets into degrees.
		dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySq)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * Math.PI);
		double latitude = latd + dLat + 0.00005;
		double longitude = lond + dLon - 0.000015;
		return new LatLng2(latitude, longitude);
	}
	
	public static boolean outOfChina(double lat, double lon) {
		return lon < minLon || lon > maxLon || lat < minLat || lat > maxLat;
	}
	
	public static double latOffset(double x, double y) {
		double ret = transformLat(x, y);
		ret += latSinXTerm(x, y);
		ret += latSinYTerm(x, y);
		ret += latSinYLongTerm(x, y);
		return ret;
	}
	
	public static double lonOffset(double x, double y) {
		double ret = transformLon(x, y);
		ret += lonSinXTerm(x, y);
		ret += lonSinYTerm(x, y);
		ret += lonSinYLongTerm(x, y);
		return ret;
	}
	
	public static LatLng2 bd09ToGcj02(LatLng2 latlon) {
		return bd09ToGcj02Coords(latlon.latitude, latlon.longitude);
	}
	
	public static LatLng2 gcj02ToBd09(LatLng2 latlon) {
		return gcj02ToBd09Coords(latlon.latitude, latlon.longitude);
	}

	public static LatLng2 convertForMapType(LatLng2 latlon){
		// 2: Baidu map, otherwise Google map
		int mapType = MapConfig.getInstance().getMapLevel();

		int coordType = latlon.getCoordType();

		LatLng2 target = latlon;
		// Any tag other than 1, 2 or 3 leaves the point unchanged, and so does a point already in
		// the map's own system.
		switch (coordType){
			case 2: // BD-09
				target = mapType == 2 ? latlon : bd09ToGcj02(latlon);
				break;
			case 3: // GCJ-02 (Google)
				target = mapType == 2 ? gcj02ToBd09(latlon) : latlon;
				break;
			case 1: // WGS-84
				target = mapType == 2 ? wgs84ToBd09(latlon) : wgs84ToGcj02(latlon);
				break;
		}
		return target;
	}

	public static LatLng2 wgs84ToBd09(LatLng2 latlon) {
		LatLng2 latlngTmp = wgs84ToGcj02(latlon);
		latlngTmp = gcj02ToBd09(latlngTmp);
		// The fixed latitude and longitude adjustments apply only on this WGS-84 to BD-09 path,
		// after both conversions.
		return new LatLng2(latlngTmp.latitude - 0.000057, latlngTmp.longitude + 0.000020);
	}
	
	public static LatLng2 wgs84ToGcj02(LatLng2 latlon) {
		return wgs84ToGcj02Coords(latlon.latitude, latlon.longitude);
	}
}
