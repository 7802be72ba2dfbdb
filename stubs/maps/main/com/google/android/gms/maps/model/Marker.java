// Stand-in for the maps SDK: keeps markers, lines, camera and listeners and calls back; draws no map.
package com.google.android.gms.maps.model;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private static final int DEFAULT_ICON_SIZE = 48;
    private final GoogleMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng latLng) { position = latLng; }

    public void setIcon(BitmapDescriptor descriptor) { icon = descriptor; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.removeOverlay(this); }

    /** The icon stands with its bottom centre on the marker's point. */
    public boolean covers(Point anchor, Point tap) {
        int w = icon != null && icon.width > 0 ? icon.width : DEFAULT_ICON_SIZE;
        int h = icon != null && icon.height > 0 ? icon.height : DEFAULT_ICON_SIZE;
        return tap.x >= anchor.x - w / 2 && tap.x <= anchor.x + w / 2 && tap.y >= anchor.y - h && tap.y <= anchor.y;
    }
}
