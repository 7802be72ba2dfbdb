// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Live stream of a channel through the DPS platform. */
public class DPSRTCamera extends Camera {
    private final DPSRTCameraParam param;

    public DPSRTCamera(DPSRTCameraParam param) {
        this.param = param;
    }

    public DPSRTCameraParam getCameraParam() {
        return param;
    }

    @Override
    public boolean canOpen() {
        return param.getCameraID() != null && !param.getCameraID().isEmpty();
    }

    @Override
    public int streamType() {
        return param.getRealInfo().getStreamType();
    }
}
