/*
 * Base listener for PTZ control events. Both hooks throw a NullPointerException via throw null, so
 * any subclass that can receive these events must override them.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.PtzState;

public class ControlEventAdapter {
    public void onStateChanged(int index, PtzDirection direction, boolean validNow, boolean validSoon) {
        throw null;
    }

    public void onSizeChanged(int winIndex, float scale, PtzDirection direction, PtzState state) {
        throw null;
    }
}
