/*
 * Performs marker operations keyed by the marker's string id, so each marker handle forwards its
 * calls here with its own id.
 */
package map.api;

import map.model.LatLng2;

import android.view.View;

/**
 * @Description 覆盖物管理类
 */
public interface MarkerManager{
    void removeMarker(String markerId);

    void updateMarkerPosition(String markerId, LatLng2 latLng);

    void updateInfoWindowView(String markerId, View view);

    void hideInfoWindow(String markerId);
}
