/*
 * Marker handle that forwards visible changes to a MarkerManager under its own id, and keeps the
 * position and extra bundle locally for getters.
 */
package map.model;

import map.api.MarkerManager;
import map.model.overlay.MarkerItem;

import android.os.Bundle;
import android.view.View;

/**
 * @Description Marker
 */
public class Marker2 implements MarkerItem {
    private String markerId;
    private LatLng2 position;
    private Bundle extraInfo;
    private MarkerManager markerManager;

    /**
     * Keeps only the id, manager and position; the manager receives all later updates under this
     * id.
     */
    public Marker2(String id, MarkerManager manager, LatLng2 latLng, View view, int colorId) {
        this.markerId = id;
        this.markerManager = manager;
        this.position = latLng;
    }

    public void setInfoWindowView(View view) {
        this.markerManager.updateInfoWindowView(this.markerId, view);
    }

    /**
     * Extra info stays local and is never sent to the manager; it is null until setExtraInfo is
     * called.
     */
    public Bundle getExtraInfo() {
        return this.extraInfo;
    }

    public void hideInfoWindow() {
        this.markerManager.hideInfoWindow(this.markerId);
    }

    public void remove() {
        this.markerManager.removeMarker(this.markerId);
    }

    /**
     * Updates the local copy first, so getPosition returns the new value without asking the
     * manager.
     */
    public void setPosition(LatLng2 latLng) {
        this.position = latLng;
        this.markerManager.updateMarkerPosition(this.markerId, latLng);
    }

    public LatLng2 getPosition() {
        return this.position;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
