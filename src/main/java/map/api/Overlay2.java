/*
 * Handle for an overlay already on the map; changes made through it go to whatever manager created
 * it.
 */
package map.api;

import map.model.LatLng2;

import java.util.List;

/**
 * @Description 覆盖物
 */
public interface Overlay2 {
    void remove();

    void setPoints(List<LatLng2> points);
}
