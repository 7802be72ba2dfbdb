// Stand-in for the maps SDK: keeps markers, lines, camera and listeners and calls back; draws no map.
package com.google.android.gms.maps.model;

/** An icon: its size in pixels, or 0 when it is not known (a resource that is decoded only on drawing). */
public final class BitmapDescriptor {
    final int width;
    final int height;

    BitmapDescriptor(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
