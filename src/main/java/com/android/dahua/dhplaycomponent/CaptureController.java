/*
 * Owns one CapturePlayer: the constructor creates it and opens the raw capture resource on it,
 * startCapture calls start on it, and destroy releases it. The null checks make startCapture and
 * destroy do nothing when no player exists.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;

import com.android.dahua.dhplaycomponent.livelistener.CapturePlayer;

public class CaptureController {
    private CapturePlayer capturePlayer;
    private Context context;

    public CaptureController(Context context) {
        capturePlayer = null;
        this.context = context;
        initCapture();
    }

    private void initCapture() {
        capturePlayer = new CapturePlayer(this.context);
        if (null != capturePlayer) {
            capturePlayer.open(0, R.raw.capture);
        }
    }

    private void releaseCapture() {
        if (null != capturePlayer) {
            capturePlayer.release();
        }
    }

    public void startCapture() {
        if (null != capturePlayer) {
            capturePlayer.start(0, 0);
        }
    }

    public void destroy() {
        releaseCapture();
    }
}
