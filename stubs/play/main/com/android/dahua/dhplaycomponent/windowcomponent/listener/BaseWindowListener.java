// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/** Empty answers to every play window event; listeners override what they need. */
public class BaseWindowListener implements IWindowListener {
    public void onBadFile(int winIndex) { }

    public void onControlClick(int nWinIndex, ControlType clickedControl) { }

    public boolean onDirectionEvent(Direction direction) { return false; }

    public void onDoingSitPosition(int nWinIndex, float nAngle, float lastAngle) { }

    public void onEZoomBegin(int nWinIndex) { }

    public void onEZoomEnd(int nWinIndex) { }

    public void onEZooming(int nWinIndex, float deltaSize) { }

    public boolean onEvent(EventType eventType, String value, String extraValue) { return false; }

    public void onFileTime(int winIndex,Time start, Time end) { }

    public void onFishEyeWindowUserClick(int nWinIndex, float nAngle, float lastAngle) { }

    public void onFishEyeWindowUserMoveBegin(int nWinIndex, float nAngle, float lastAngle) { }

    public void onFishEyeWindowUserMoveEnd(int nWinIndex, float nAngle, float lastAngle) { }

    public void onFishEyeWindowUserMoving(int nWinIndex, float nAngle, float lastAngle) { }

    public void onFishEyeZoomBegin(int nWinIndex) { }

    public void onFishEyeZoomEnd(int nWinIndex, ZoomType clickedControl) { }

    public void onFishEyeZooming(int nWinIndex, float deltaSize) { }

    public boolean onFlingMoveing(int nWinIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction) { return false; }

    public void onIVSInfo(int winIndex, String type, byte[] data, long timestamp, long channelID, long result) { }

    public void onMaximineWindowSize(int nAreaWidth, int nAreaHeight, int nWinIndex) { }

    public void onMoveWindowBegin(int nWinIndex) { }

    public boolean onMoveWindowEnd(int nWinIndex, float x, float y) { return false; }

    public void onMovingWindow(int nWinIndex, float x, float y) { }

    public void onNetworkDisconnected(int nWinIndex) { }

    public void onNoMorePage(boolean bAtTheBegin) { }

    public void onPTZZoomBegin(int nWinIndex) { }

    public void onPTZZoomEnd(int nWinIndex, ZoomType clickedControl) { }

    public void onPTZZooming(int nWinIndex, float deltaSize) { }

    public void onPageChange(int nCurPage, int nPrePage, int direction) { }

    public void onPlayFinished(int nWinIndex) { }

    public void onPlayReady(int nWinIndex) { }

    public void onPlayerResult(int nWinIndex, int nResult, int nType) { }

    public void onPlayerTime(int winIndex, Time timestamp, int rate) { }

    public void onPlayerTimeAndStamp(int nWinIndex, String strTime, long nTimestamp, long nFrameIndex) { }

    public void onProgressStatus(int winIndex, String value) { }

    public void onReceiveData(int nWinIndex, byte[] data, int len) { }

    public void onReceiveData(int nWinIndex, int bitRate) { }

    public void onResolutionChanged(int nWinIndex, int nHeight, int nWidth) { }

    public void onResumeWindowSize(int nAreaWidth, int nAreaHeight, int nWinIndex) { }

    public boolean onScrollMoveing(int nWinIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) { return false; }

    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) { }

    public void onSlippingBegin(Direction drection) { }

    public void onSlippingEnd(Direction drection) { }

    public void onSplitNumber(int nCurCellNumber, int nCurPage, int nPreCellNumber, int nPrePage) { }

    public void onStartSitPosition(int nWinIndex, float nAngle, float lastAngle) { }

    public void onStopSitPosition(int nWinIndex, float nAngle, float lastAngle) { }

    public void onStreamLogInfo(int nWinIndex, String info) { }

    public void onStreamPlayed(int nWinIndex) { }

    public void onStreamStartRequest(int nWinIndex) { }

    public void onSurfaceChanged(CellWindow cellWindow, int nWinIndex) { }

    public void onSurfaceCreated(CellWindow cellWindow, int nWinIndex) { }

    public void onSwapCell(int srcIndex, int dstIndex) { }

    public boolean onTouch(int nWinIndex, MotionEvent e) { return false; }

    public void onTranslate(int nWinIndex,float offsetX, float offsetY) { }

    public boolean onTranslateBegin(int nWinIndex) { return false; }

    public boolean onTranslateEnd(int nWinIndex) { return false; }

    public boolean onWindowDBClick(int winIndex, int status) { return false; }

    public boolean onWindowLongPressBegin(int nWinIndex, Direction direction) { return false; }

    public boolean onWindowLongPressEnd(int nWinIndex, Direction direction) { return false; }

    public boolean onWindowLongPressed(int nWinIndex) { return false; }

    public boolean onWindowLongPressing(int nWinIndex, Direction direction) { return false; }

    public void onWindowSelected(int nWinIndex) { }

    public void onWindowUnSelected(int nWinIndex) { }

    public void onFrameLost(int winIndex) { }

    public void onRecordStop(int winIndex, int status) { }
}
