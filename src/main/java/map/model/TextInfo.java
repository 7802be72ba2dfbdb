package map.model;

/**
 * 文本信息结果，通过 MapController.OnGetGeoCodeResultListener 返回
 */
public class TextInfo {

    /**
     * 构造方法
     */
    public TextInfo(LatLng2 location, String txt) {

    }
}
