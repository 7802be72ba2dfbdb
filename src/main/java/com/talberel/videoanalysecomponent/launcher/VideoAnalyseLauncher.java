/*
 * Opens the video analysis screen from any Context through one shared launcher instance.
 */
package com.talberel.videoanalysecomponent.launcher;

import android.content.Context;
import android.content.Intent;

import com.talberel.videoanalysecomponent.activity.VideoAnalyseActivity;

public class VideoAnalyseLauncher {
    private static volatile VideoAnalyseLauncher instance = null;

    /**
     * The volatile field lets the unlocked check see a fully built instance, and the check inside
     * the lock stops two threads from each creating one.
     */
    public static VideoAnalyseLauncher getInstance() {
        if (instance == null) {
            synchronized (VideoAnalyseLauncher.class) {
                if (instance == null) {
                    instance = new VideoAnalyseLauncher();
                }
            }
        }
        return instance;
    }

    public void launch(Context context) {
        Intent it = new Intent(context, VideoAnalyseActivity.class);
        context.startActivity(it);
    }
}
