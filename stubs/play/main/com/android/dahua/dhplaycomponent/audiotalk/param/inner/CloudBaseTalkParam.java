// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class CloudBaseTalkParam extends TalkParam {
    public void setUseHttps(int useHttps) { }
    public void setRoute(boolean route) { }
    public void setUserId(String userId) { }
    public void setDomainId(String domainId) { }
    public void setRegionId(String regionId) { }
}
