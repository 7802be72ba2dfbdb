// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Live stream of a channel through the CloudBase platform. */
public class CloudBaseRTCamera extends Camera {
    private final CloudBaseRTCameraParam param;

    public CloudBaseRTCamera(CloudBaseRTCameraParam param) {
        this.param = param;
    }

    public CloudBaseRTCameraParam getCameraParam() {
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
