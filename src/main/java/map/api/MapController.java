/*
 * Declares the location and geocoding operations of a map backend. Results come back through the
 * nested listener interfaces, which are registered with the setters, and not as return values;
 * getLocationData is the only query that returns directly.
 */
package map.api;

import map.model.GeoCodeResult2;
import map.model.LatLng2;
import map.model.LocationData;
import map.model.LocationOption;
import map.model.SuggestionResult2;
import map.model.TextInfo;

/**
 * @Description 地图能力的扩展方法
 */
public interface MapController {
    void startLocation();
    void stopLocation();
    /**
     * Returns a coordinate directly, unlike geocode and suggestion results, which arrive through
     * the registered listeners.
     */
    LatLng2 getLocationData();
    void setLocationInfo(LocationOption locationInfo);
    void setOnGetGeoCodeResultListener(OnGetGeoCodeResultListener resultListener);
    void setOnGetSuggestionResultListener(OnGetSuggestionResultListener2 listener);
    void setOnLocationListener(OnLocationListener onLocationListener);

    /**
     * A single listener gets both text-info and geocode results, so an implementation must define
     * both callbacks.
     */
    interface OnGetGeoCodeResultListener{
        void onGetTextInfoResult(TextInfo textInfo);
        void onGetGeoCodeResult(GeoCodeResult2 result);
    }

    interface OnGetSuggestionResultListener2{
        void onGetSuggestionResult(SuggestionResult2 result);
    }

    interface OnLocationListener{
        void onLocationReceived(LocationData locationData);
    }
}
