// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.livelistener;

import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/** Turns a play result code of the window into a status. */
class StatusCodeMapper {
    static PlayStatus toPlayStatus(int code) {
        return PlayWindow.statusOf(code);
    }
}
