// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Playback of a channel's records. */
public class DPSPBCamera extends Camera {
    private final DPSPBCameraParam param;

    public DPSPBCamera(DPSPBCameraParam param) {
        this.param = param;
    }

    @Override
    public int beginTime() { return begin(param.playBackInfo); }

    @Override
    public int endTime() { return end(param.playBackInfo); }

    @Override
    public boolean canOpen() {
        return param.getCameraID() != null && !param.getCameraID().isEmpty();
    }
}
