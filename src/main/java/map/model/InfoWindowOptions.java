/*
 * Mutable options for adding a marker: position, view and vertical offset. Each setter returns
 * this so the calls can be chained.
 */
package map.model;

import android.view.View;

/**
 * @Description 气泡信息配置项
 */
public class InfoWindowOptions {
    private LatLng2 position;
    private View view;
    /**
     * Defaults to 0 until setYOffset is called; position and view default to null.
     */
    private int yOffset;

    public InfoWindowOptions() {
    }

    public InfoWindowOptions setView(View view) {
        this.view = view;
        return this;
    }

    public View getView() {
        return this.view;
    }

    public LatLng2 getPosition() {
        return this.position;
    }

    public InfoWindowOptions setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public int getYOffset() {
        return this.yOffset;
    }

    public InfoWindowOptions setPosition(LatLng2 position) {
        this.position = position;
        return this;
    }
}
