// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;

public class CloudBaseTalk extends AudioBaseTalk {
    public CloudBaseTalk(CloudBaseTalkParam param) {
        super(param);
    }
}
