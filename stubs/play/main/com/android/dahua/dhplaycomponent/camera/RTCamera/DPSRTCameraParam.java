// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.RealInfo;

public class DPSRTCameraParam extends Camera.Param {
    private RealInfo realInfo = new RealInfo();

    public void setRealInfo(RealInfo realInfo) { this.realInfo = realInfo; }
    public RealInfo getRealInfo() { return realInfo; }
}
