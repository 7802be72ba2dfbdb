// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class ExpressTalkParam extends TalkParam {
}
