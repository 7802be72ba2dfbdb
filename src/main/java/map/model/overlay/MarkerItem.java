/*
 * Marker handle contract: change the info window, position and extra bundle, or remove the marker.
 */
package map.model.overlay;

import map.model.LatLng2;

import android.os.Bundle;
import android.view.View;

/**
 * @Description 地图标记覆盖物接口
 */
public interface MarkerItem{

    void setInfoWindowView(View view);

    Bundle getExtraInfo();

    void hideInfoWindow();

    void remove();

    void setPosition(LatLng2 latLng2);

    LatLng2 getPosition();

    void setExtraInfo(Bundle bundle);
}
