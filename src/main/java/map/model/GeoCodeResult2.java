package map.model;

/**
 * @Description 地图初始化controller执行geoCode后返回
 */
public class GeoCodeResult2 {

    /**
     * 构造方法
     */
    public GeoCodeResult2(String address, int code, String info, LatLng2 loc, String adcode, AddressComponent component){

    }

    /**
     * @Description GeoCode结果地址组成
     */
    public static class AddressComponent {

        /**
         * 构造方法
         */
        public AddressComponent(String country, String province, String city, String district, String street, String cityCode, int adCode, int streetNumber) {

        }
    }
}
