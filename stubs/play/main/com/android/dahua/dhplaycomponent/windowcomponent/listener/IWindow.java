// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

/** One cell of the play window. */
public interface IWindow {
    void showRefreshBtn();
    void hideRefreshBtn();
    void showWaitProgress();
    void hideWaitProgress();
}
