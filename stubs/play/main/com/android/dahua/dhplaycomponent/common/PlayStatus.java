// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.common;

public enum PlayStatus {
    eStatusUnknow, eStreamStartRequest, eStreamPlayed, ePlayFirstFrame, eNetworkaAbort, ePlayFailed, eStatusTimeOut, ePlayNoPermission, ePlayEnd, ePlayOver, eBadFile, eSeekSuccess, eSeekFailed, eSeekCrossBorder
}
