/*
 * Offers one registered method that opens the video-analyse screen through the launcher singleton
 * with the caller's Context.
 */
package com.talberel.videoanalysecomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.videoanalysecomponent.launcher.VideoAnalyseLauncher;

public class VideoAnalyseComponentAbilityProvider {

    @RegMethod
    public void startVideoAnalyseActivity(Context context) {
        VideoAnalyseLauncher.getInstance().launch(context);
    }
}
