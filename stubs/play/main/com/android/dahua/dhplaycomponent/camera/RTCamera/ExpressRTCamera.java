// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Live stream of a channel through the Express platform. */
public class ExpressRTCamera extends Camera {
    private final ExpressRTCameraParam param;

    public ExpressRTCamera(ExpressRTCameraParam param) {
        this.param = param;
    }

    public ExpressRTCameraParam getCameraParam() {
        return param;
    }

    @Override
    public boolean canOpen() {
        return param.getCameraID() != null && !param.getCameraID().isEmpty();
    }

    @Override
    public int streamType() {
        return param.getStreamType();
    }
}
