package map.model;

import com.velvara.android.mapadapter.MapConfig;

/**
 * @Description 坐标点
 */
public class LatLng2 {
    /**
     * 纬度
     */
    public final double latitude;

    /**
     * 经度
     */
    public final double longitude;
    /**
     * 坐标系
     */
    private int coordType;

    /**
     * This form reads its coordType from the platform in MapConfig, so the result depends on that
     * global setting.
     */
    public LatLng2() {
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.coordType = MapConfig.getInstance().getPlatform();
    }

    public int getCoordType() {
        return this.coordType;
    }

    /**
     * 构造方法
     * @param latitude 纬度
     * @param longitude 经度
     */
    public LatLng2(double latitude, double longitude) {
        // This form always tags the point with coordType 4, which can differ from the platform
        // value the no-argument form uses.
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = 4;
    }

    /**
     * 构造方法
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordType 坐标系
     */
    public LatLng2(double latitude, double longitude, int coordType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
    }
}
