/*
 * Holds process-wide map settings in one eagerly created instance. CommonMap writes the map level
 * and platform, and CoordTransform reads the map level to pick conversions.
 */
package com.velvara.android.mapadapter;

public class MapConfig {
	private static final MapConfig instance = new MapConfig();

	private int mapLevel;
	private int platform;

	public static MapConfig getInstance(){
		return instance;
	}

	public int getPlatform(){
		return this.platform;
	}

	public int getMapLevel(){
		return this.mapLevel;
	}

	public void setPlatform(int platform){
		this.platform = platform;
	}

	public void setMapLevel(int level){
		this.mapLevel = level;
	}
}
