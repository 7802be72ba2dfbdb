// Stand-in for the talk SDK's listener (com.lorreno.opensdk): the play SDK stand-in's talker reports
// one result; a started talk is ready to play, anything else is reported as an error.
package com.lorreno.opensdk;

import com.android.dahua.dhplaycomponent.entity.TalkStatus;
import com.android.dahua.dhplaycomponent.livelistener.TalkListener;

public abstract class LCOpenSDK_TalkerListener extends TalkListener {

    public LCOpenSDK_TalkerListener() {
        super(0, null, null);
    }

    public abstract void onTalkResult(String id, int error);

    public abstract void onTalkPlayReady();

    @Override
    public void onTalkResult(TalkStatus status) {
        if (status == TalkStatus.eTalkSuccess) {
            onTalkPlayReady();
        } else {
            onTalkResult(status.name(), status.ordinal());
        }
    }
}
