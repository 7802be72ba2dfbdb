package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.type.RegionType;

/**
 * onRegionChanged throws NullPointerException unless a subclass overrides it.
 */
public class RegionEventAdapter {
    public void onRegionChanged(int id, RegionType type, String namespace, int newRegion) {
        throw null;
    }
}
