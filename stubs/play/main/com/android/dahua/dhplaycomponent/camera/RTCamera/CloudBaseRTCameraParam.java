// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCameraParam extends Camera.Param {
    public void setRoute(boolean route) { }
    public void setUserId(String userId) { }
    public void setDomainId(String domainId) { }
    public void setRegionId(String regionId) { }
    public void setXOperateCode(String code) { }
    public void setXOperateName(String name) { }
}
