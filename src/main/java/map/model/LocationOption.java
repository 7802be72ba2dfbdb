/*
 * Location request settings. The class has no setters, so each getter returns the defaults set
 * here: GPS on, repeated location, address wanted, high-accuracy mode and a scan interval of
 * 30000.
 */
package map.model;

/**
 * @Description 定位模式配置信息实体类
 */
public class LocationOption {
    /**
     * @Description 定位模式枚举类
     */
    public static enum LocationMode {
        /**
         * The three modes a location request may use; the constructor picks Hight_Accuracy.
         */
        Hight_Accuracy, Battery_Saving, Device_Sensors;

    }

    /**
     * gps是否可用
     */
    private boolean gpsEnabled = true;
    /**
     * 是否单次定位
     */
    private boolean onceLocation = false;
    /**
     * 是否需要地址信息
     */
    private boolean needAddress = true;
    /**
     * 定位模式
     */
    private LocationOption.LocationMode locationMode;
    /**
     * 扫描间隔
     */
    private int scanInterval;

    /**
     * 构造方法
     */
    public LocationOption() {
        // Set here rather than where the field is declared; only the constructor assigns mode and
        // interval.
        this.locationMode = LocationOption.LocationMode.Hight_Accuracy;
        this.scanInterval = 30000;
    }

    /**
     * 获取定位模式
     * @return 定位模式
     */
    public LocationOption.LocationMode getLocationMode() {
        return this.locationMode;
    }

    /**
     * 获取扫描间隔
     * @return 获取扫描间隔
     */
    public int getScanInterval() {
        return this.scanInterval;
    }

    /**
     * GPS是否可用
     * @return GPS是否可用
     */
    public boolean isGpsEnabled() {
        return this.gpsEnabled;
    }

    /**
     * 是否需要地址信息
     * @return 是否需要地址信息
     */
    public boolean isNeedAddress() {
        return this.needAddress;
    }

    /**
     * 是否单次定位
     * @return 是否单次定位
     */
    public boolean isOnceLocation() {
        return this.onceLocation;
    }
}
