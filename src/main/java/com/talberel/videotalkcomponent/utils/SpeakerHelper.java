/*
 * Switches call audio between the loudspeaker and the earpiece, and resets to the loudspeaker-off
 * normal mode. setSpeakerOn combines the hidden AudioSystem.setForceUse call, reached through
 * forceUse, with public AudioManager settings. resetSpeaker touches only the public settings. A
 * single instance, created lazily through a holder class, is shared and keeps the last
 * AudioManager it fetched.
 */
package com.talberel.videotalkcomponent.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class SpeakerHelper {
    private static final String TAG = "f";

    private AudioManager audioManager;

    public static SpeakerHelper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        static SpeakerHelper INSTANCE = new SpeakerHelper();
    }

    public void setSpeakerOn(Context context, boolean on){
        try {
            // An exception in either branch is caught and printed, so a failure partway through
            // leaves the earlier settings in place.
            audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // AudioSystem.setForceUse is reached by reflection in forceUse. A lookup or invoke
            // failure is logged there and the rest of the branch still runs.
            if (on) {//切换扬声器
                forceUse(1, 1);
                // Switching on also unmutes the microphone and ends in normal mode.
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);

                audioManager.setMode(AudioManager. MODE_NORMAL );
                Log.i(TAG, "toggleSpeaker: speakeron " + audioManager.isSpeakerphoneOn() );

            }else {
                forceUse(1, 0);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setRouting(AudioManager. MODE_NORMAL , AudioManager.ROUTE_EARPIECE, -1);
                // The earpiece path ends in communication mode on API 21 and later, and in in-call
                // mode below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    audioManager.setMode(AudioManager. MODE_IN_COMMUNICATION );
                }
                else {
                    audioManager.setMode(AudioManager. MODE_IN_CALL );
                }
                Log.i(TAG, "toggleSpeaker: speakeroff " + audioManager.isSpeakerphoneOn() );
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void forceUse(int usage, int config){
        try {
            Class<?> audioSystem = Class.forName("android.media.AudioSystem");
            Method setForceUse = audioSystem.getMethod("setForceUse", int.class, int.class );
            // setForceUse is static, so invoke is given a null target.
            setForceUse.invoke( null, usage, config);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void resetSpeaker(Context context){
        try {
            AudioManager audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // A missing audio service leaves everything unchanged.
            if (null == audioManager){
                return;
            }
            // Unlike setSpeakerOn, this leaves the forced-use setting from forceUse as it was.
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager. MODE_NORMAL );
        }
        catch (Exception E){
            E.printStackTrace();
        }
    }
}
