/*
 * Base listener for region changes; its only hook throws a NullPointerException unless overridden.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.entity.TalkStatus;

public class RegionEventAdapter {
    public void onRegionChanged(int id, TalkStatus type, String namespace, int newRegion) {
        throw null;
    }
}
