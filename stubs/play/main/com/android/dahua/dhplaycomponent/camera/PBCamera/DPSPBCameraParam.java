// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;

public class DPSPBCameraParam extends Camera.Param {
    PlayBackInfo playBackInfo = new PlayBackInfo();

    public void setPlayBackInfo(PlayBackInfo info) { this.playBackInfo = info; }
}
