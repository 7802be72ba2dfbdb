// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.TalkParam;

/** A talk to a device or channel, described by its parameters. */
public class AudioBaseTalk {
    private final TalkParam param;

    protected AudioBaseTalk(TalkParam param) {
        this.param = param;
    }

    public TalkParam getParam() {
        return param;
    }
}
