// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.livelistener;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays the shutter sound of a snapshot from a raw resource. */
public class CapturePlayer {
    private final Context context;
    private MediaPlayer player;

    public CapturePlayer(Context context) {
        this.context = context;
    }

    public void open(int port, int rawResId) {
        release();
        player = MediaPlayer.create(context, rawResId);
    }

    public void start(int port, int loop) {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
