// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;

public class ExpressTalk extends AudioBaseTalk {
    public ExpressTalk(ExpressTalkParam param) {
        super(param);
    }
}
