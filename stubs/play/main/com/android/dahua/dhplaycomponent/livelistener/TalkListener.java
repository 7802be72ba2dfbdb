// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.livelistener;

import com.android.dahua.dhplaycomponent.PlayController;
import com.android.dahua.dhplaycomponent.RegionEventAdapter;
import com.android.dahua.dhplaycomponent.entity.TalkStatus;

/** Hands a talker's result to the talk callback of the window that talks. */
public class TalkListener {
    private final int winIndex;
    private final RegionEventAdapter callback;

    public TalkListener(int winIndex, RegionEventAdapter callback, PlayController controller) {
        this.winIndex = winIndex;
        this.callback = callback;
    }

    public void onTalkResult(TalkStatus status) {
        if (callback != null) {
            callback.onRegionChanged(winIndex, status, "", status == TalkStatus.eTalkSuccess ? 0 : 1);
        }
    }
}
