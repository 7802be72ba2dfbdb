// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.entity;

public enum TalkStatus {
    eTalkSuccess, eTalkFailed, eSampleAudioFailed, eTalkReStart
}
