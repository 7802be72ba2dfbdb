/*
 * Manages overlays by id: replaces an overlay's point list or removes it.
 */
package map.model;

import java.util.List;

/**
 * @Description 覆盖物管理类
 */
public interface OverlayManager{
    void updatePoints(String overId, List<LatLng2> points);
    void remove(String overId);
}
