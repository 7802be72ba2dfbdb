// Stand-in for the maps SDK: keeps markers, lines, camera and listeners and calls back; draws no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Hands the map to the callback from the main looper, once onCreate has run; the camera then settles. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            callback.onMapReady(map);
            map.settle();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(new Point((int) event.getX(), (int) event.getY()));
        }
        return true;
    }
}
