/*
 * Polyline handle that forwards removals and point updates to an OverlayManager, keyed by an id
 * generated for each instance.
 */
package map.model;

import map.api.Overlay2;

import java.util.List;
import java.util.UUID;

/**
 * @Description 覆盖物实体类
 */
public class PolylineOverlay implements Overlay2{
    /**
     * Each new instance gets a random UUID, which serves as the key the manager uses for this
     * overlay.
     */
    private String overlayId = UUID.randomUUID().toString();
    private OverlayManager manager;
    private List<LatLng2> points;

    public PolylineOverlay(int color, int strokeWidth, List<LatLng2> points, OverlayManager manager) {
        this.points = points;
        this.manager = manager;
    }

    public String getOverlayId() {
        return overlayId;
    }

    @Override
    public void remove() {
        this.manager.remove(this.overlayId);
    }

    @Override
    public void setPoints(List<LatLng2> points) {
        // Stores the new points locally and then sends the same list to the manager under this
        // overlay's id.
        this.points = points;
        this.manager.updatePoints(this.overlayId, this.points);
    }
}
