// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk;

import android.os.Handler;
import android.os.Looper;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.entity.TalkStatus;
import com.android.dahua.dhplaycomponent.livelistener.TalkListener;

/**
 * One talk session: it needs a target (the param's camera id), reports its result to the
 * listener on the main thread, and keeps whether it is talking, sampling and playing sound.
 */
public class AudioTalker {
    private final AudioBaseTalk talk;
    private TalkListener listener;
    private boolean talking;
    private boolean sampling;
    private boolean sound;

    public AudioTalker(AudioBaseTalk talk) {
        this.talk = talk;
    }

    public void setListener(TalkListener listener) {
        this.listener = listener;
    }

    /** 0 when the talk starts; the result reaches the listener afterwards. */
    public int startTalk() {
        final boolean ok = talk != null && talk.getParam() != null && talk.getParam().target() != null
                && !talk.getParam().target().isEmpty();
        talking = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTalkResult(ok ? TalkStatus.eTalkSuccess : TalkStatus.eTalkFailed);
                }
            }
        });
        return ok ? 0 : 1;
    }

    public boolean isTalking() { return talking; }
    public void stopTalk() { talking = false; }
    public int startSampleAudio() { sampling = talking; return talking ? 0 : 1; }
    public void stopSampleAudio() { sampling = false; }
    public void playSound() { sound = talking; }
    public void stopSound() { sound = false; }

    public void destroy() {
        stopSampleAudio();
        stopSound();
        stopTalk();
        listener = null;
    }
}
