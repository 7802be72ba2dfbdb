/*
 * Holds one fixed alpha value and exposes it through AlphaProvider. There is no setter, so the
 * value cannot change after construction.
 */
package map.model;

import map.model.overlay.AlphaProvider;

/**
 * @Description 透明度实体类
 */
public class AlphaValue implements AlphaProvider {
    private float alpha;

    public AlphaValue(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return this.alpha;
    }
}
