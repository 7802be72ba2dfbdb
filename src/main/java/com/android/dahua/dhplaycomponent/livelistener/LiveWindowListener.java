/*
 * Turns the play-window callbacks into calls on three listener adapters (PTZ control, player
 * status, user gestures) and on the PlayController that owns the channels. Most callbacks first
 * let BaseWindowListener do its own handling, then forward to whichever adapter is set; a null
 * adapter simply drops that event. Player error codes are turned into a PlayStatus by mappers
 * chosen from the channel's camera class. A Handler keyed by window index plus one arms a start-up
 * timeout in onStreamStartRequest and reports eStatusTimeOut unless a played, finished,
 * disconnected or terminal-error callback cancels it first. After release() every reference is
 * null, so later callbacks are mostly ignored.
 */
package com.android.dahua.dhplaycomponent.livelistener;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.ControlEventAdapter;
import com.android.dahua.dhplaycomponent.GestureEventAdapter;
import com.android.dahua.dhplaycomponent.PlayController;
import com.android.dahua.dhplaycomponent.PlayerEventAdapter;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FinanceCloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.FinanceCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.PtzState;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.BaseWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.velvara.logmodule.FileLogger;

public class LiveWindowListener extends BaseWindowListener implements IWindowListener
{
    /**
     * Receives PTZ zoom and direction events from zoom gestures, edge slips and long presses; null
     * until setPtzListener is called.
     */
    private ControlEventAdapter ptzListener = null;
    /**
     * Receives playback status, time, data and error events; null until setStatusListener is
     * called, and each status path checks it before use.
     */
    private PlayerEventAdapter statusListener = null;
    /**
     * Receives touch, drag, fish-eye and layout gestures; null until setUserEventListener is
     * called.
     */
    private GestureEventAdapter userEventListener = null;
    /**
     * Supplies the PlayChannel for a window index and takes back play errors, wait-indicator and
     * split-layout updates; set once here and cleared only by release().
     */
    private PlayController cameraManager = null;
    /**
     * Zero or negative turns the start-up timeout off, because onStreamStartRequest arms it only
     * when this is above 0; the value is multiplied by 1000 to get the Handler delay in
     * milliseconds.
     */
    private int delaySeconds=0; // 启动超时限制 单位:秒

    /**
     * The controller is stored as given. The three listeners start null, so nothing is forwarded
     * until their setters are called.
     */
    public LiveWindowListener(PlayController cameraManager)
    {
        this.cameraManager = cameraManager;
    }

    /**
     * Call at most once. The handler's pending timeouts are removed before the field is nulled,
     * and a second call would dereference the already-null handler.
     */
    public void release()
    {
        ptzListener = null;
        statusListener = null;
        userEventListener = null;
        // Pending timeout messages are removed first, so none can fire after the listeners have
        // been cleared.
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
        cameraManager = null;
    }

    /**
     * Reports eBadFile with -1 as the third argument, which is the value every fixed-status report
     * in this class passes instead of a player error code.
     */
    @Override
    public void onBadFile(int winIndex)
    {
        super.onBadFile(winIndex);
        if (statusListener != null)
        {
            statusListener.onTypedEvent(winIndex, PlayStatus.eBadFile, -1);
        }
    }

    @Override
    public void onControlClick(int nWinIndex, ControlType clickedControl)
    {
        super.onControlClick(nWinIndex, clickedControl);
        FileLogger.debug("LiveWindowListener","onControlClick" + nWinIndex);
        if(userEventListener != null){
            userEventListener.onControlType(nWinIndex,clickedControl);
        }
    }

    @Override
    public boolean onDirectionEvent(Direction direction)
    {
        return super.onDirectionEvent(direction);
    }

    /**
     * Unlike the neighbouring gesture callbacks, this one does not call the base class. The angle
     * pair goes straight to the gesture listener's onScroll.
     */
    @Override
    public void onDoingSitPosition(int nWinIndex, float nAngle, float lastAngle)
    {
        if(userEventListener != null){
            userEventListener.onScroll(nWinIndex,nAngle,lastAngle);
        }
    }

    @Override
    public void onEZoomBegin(int nWinIndex)
    {
        FileLogger.debug("LiveWindowListener","onEZoomBegin");
        super.onEZoomBegin(nWinIndex);
    }

    @Override
    public void onEZoomEnd(int nWinIndex)
    {
        FileLogger.debug("LiveWindowListener","onEZoomEnd");
        super.onEZoomEnd(nWinIndex);
    }

    @Override
    public void onEZooming(int nWinIndex, float deltaSize)
    {
        FileLogger.debug("LiveWindowListener","onEZooming"+deltaSize);
        super.onEZooming(nWinIndex, deltaSize);
    }

    @Override
    public boolean onEvent(EventType eventType, String value, String extraValue)
    {
        return super.onEvent(eventType, value, extraValue);
    }

    /**
     * 获取文件播放的起始和结束时间
     * @param winIndex
     * @param start
     * @param end
     */
    @Override
    public void onFileTime(int winIndex,final Time start, Time end)
    {
        super.onFileTime(winIndex, start, end);
        if(statusListener != null){
            statusListener.onLongRangeEvent(winIndex,start.toSeconds(), end.toSeconds());
        }
        if(cameraManager != null){
            PlayChannel channel = cameraManager.getChannel(winIndex);
            if ( null != channel ) {
                if ( channel.getCamera()!=null && channel.getCamera() instanceof  FileCamera) {
                    // The check is a case-insensitive substring search on the whole path, so
                    // "/a/B.MP4" passes, and so would any path with "mp4" anywhere in it. Other
                    // file types leave the channel's play time unchanged.
                    if (((FileCamera)channel.getCamera()).getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                        channel.setPlayTime(start.toSeconds());
                    }
                }
            }
        }
    }

    /**
     * The fish-eye callbacks forward under different gesture names: a click goes to onDragBegin,
     * the start of a move to onDrag, moving to onPinch and the end of a move to onDragEnd.
     */
    @Override
    public void onFishEyeWindowUserClick(int nWinIndex, float nAngle, float lastAngle)
    {
        super.onFishEyeWindowUserClick(nWinIndex, nAngle, lastAngle);
        if(userEventListener != null){
            userEventListener.onDragBegin(nWinIndex,nAngle,lastAngle);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int nWinIndex, float nAngle, float lastAngle)
    {
        super.onFishEyeWindowUserMoveBegin(nWinIndex, nAngle, lastAngle);
        if(userEventListener != null){
            userEventListener.onDrag(nWinIndex,nAngle,lastAngle);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int nWinIndex, float nAngle, float lastAngle)
    {
        super.onFishEyeWindowUserMoveEnd(nWinIndex, nAngle, lastAngle);
        if(userEventListener != null){
            userEventListener.onDragEnd(nWinIndex,nAngle,lastAngle);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int nWinIndex, float nAngle, float lastAngle)
    {
        super.onFishEyeWindowUserMoving(nWinIndex, nAngle, lastAngle);
        if(userEventListener != null){
            userEventListener.onPinch(nWinIndex,nAngle,lastAngle);
        }
    }

    /**
     * Fish-eye zoom begin, zooming and end go to the gesture listener as onGestureStart, onScale
     * with the size delta, and onGestureEnd.
     */
    @Override
    public void onFishEyeZoomBegin(int nWinIndex)
    {
        FileLogger.debug("LiveWindowListener","onFishEyeZoomBegin");
        super.onFishEyeZoomBegin(nWinIndex);
        if(userEventListener != null){
            userEventListener.onGestureStart(nWinIndex);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int nWinIndex, ZoomType clickedControl)
    {
        FileLogger.debug("LiveWindowListener","onFishEyeZoomEnd"+clickedControl.toString());
        super.onFishEyeZoomEnd(nWinIndex, clickedControl);
        if(userEventListener != null){
            userEventListener.onGestureEnd(nWinIndex);
        }
    }

    @Override
    public void onFishEyeZooming(int nWinIndex, float deltaSize)
    {
        FileLogger.debug("LiveWindowListener","onFishEyeZooming"+deltaSize);
        super.onFishEyeZooming(nWinIndex, deltaSize);
        if(userEventListener != null){
            userEventListener.onScale(nWinIndex,deltaSize);
        }
    }

    @Override
    public boolean onFlingMoveing(int nWinIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY,
                                  Direction direction)
    {
        return super.onFlingMoveing(nWinIndex,e1, e2, velocityX, velocityY,direction);
    }

    @Override
    public void onIVSInfo(int winIndex, String type, byte[] data, long timestamp, long channelID, long result)
    {
        super.onIVSInfo(winIndex,type, data, timestamp, channelID, result);
    }

    @Override
    public void onMaximineWindowSize(int nAreaWidth, int nAreaHeight, int nWinIndex)
    {
        super.onMaximineWindowSize(nAreaWidth, nAreaHeight, nWinIndex);
    }

    @Override
    public void onMoveWindowBegin(int nWinIndex)
    {
        FileLogger.debug("LiveWindowListener","onMoveWindowBegin" + nWinIndex);
        super.onMoveWindowBegin(nWinIndex);
        if(userEventListener != null){
            userEventListener.onLongPress(nWinIndex);
        }
    }

    /**
     * Returns whatever the gesture listener's onTapConfirmed returns. With no listener it returns
     * false, and the base class's result is ignored.
     */
    @Override
    public boolean onMoveWindowEnd(int nWinIndex, float x, float y)
    {
        FileLogger.debug("LiveWindowListener","onMoveWindowEnd" + nWinIndex+"x:"+x+"y:"+y);
        super.onMoveWindowEnd(nWinIndex,x,y);
        if(userEventListener != null){
            return userEventListener.onTapConfirmed(nWinIndex,x,y);
        }
        return false;
    }

    /**
     * Each move event is forwarded to the gesture listener's onFlingStart with the current
     * coordinates.
     */
    @Override
    public void onMovingWindow(int nWinIndex, float x, float y)
    {
        FileLogger.debug("LiveWindowListener","onMovingWindow" + nWinIndex+"x:"+x+"y:"+y);
        super.onMovingWindow(nWinIndex, x, y);
        if(userEventListener != null){
            userEventListener.onFlingStart(nWinIndex,x,y);
        }
    }

    // message "what" is the window index + 1; fires when the stream start request times out
    private Handler messageHandler = new Handler()
    {
        // Turns a timeout message back into its window by subtracting one: for example, what 3 is
        // reported as window 2 with eStatusTimeOut. If no status listener is set at that point,
        // the timeout is dropped.
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (statusListener != null)
            {
                statusListener.onTypedEvent(msg.what - 1, PlayStatus.eStatusTimeOut, -1);
            }
        }
    };

    /**
     * A disconnect stops the window's start-up timeout, so only eNetworkaAbort is reported. The
     * status listener hears of it before the controller's onPlayError is called.
     */
    @Override
    public void onNetworkDisconnected(int nWinIndex)
    {
        super.onNetworkDisconnected(nWinIndex);
        FileLogger.debug("LiveWindowListener","onNetworkDisconnected" + nWinIndex);

        if (messageHandler != null)
        {
            // Message codes are window index plus one, so every cancel must add the same offset
            // that onStreamStartRequest used.
            messageHandler.removeMessages(nWinIndex + 1);
        }
        if (statusListener != null)
        {
            statusListener.onTypedEvent(nWinIndex, PlayStatus.eNetworkaAbort, -1);
        }
        if (cameraManager != null)
        {
            cameraManager.onPlayError(nWinIndex, PlayStatus.eNetworkaAbort);
        }
    }

    @Override
    public void onNoMorePage(boolean bAtTheBegin)
    {
        super.onNoMorePage(bAtTheBegin);
    }

    /**
     * Zoom begin is reported with size 0 and the deFault direction, and zooming passes the raw
     * delta with deFault. Only the end callback carries a zoom-in or zoom-out direction.
     */
    @Override
    public void onPTZZoomBegin(int nWinIndex)
    {
        FileLogger.debug("LiveWindowListener","onPTZZoomBegin");
        super.onPTZZoomBegin(nWinIndex);
        if(ptzListener != null){
            ptzListener.onSizeChanged(nWinIndex,0,PtzDirection.deFault,PtzState.zoomBegin);
        }
    }

    @Override
    public void onPTZZoomEnd(int nWinIndex, ZoomType clickedControl)
    {
        FileLogger.debug("LiveWindowListener","onPTZZoomEnd"+clickedControl.toString());
        super.onPTZZoomEnd(nWinIndex, clickedControl);
        // Only ZOOM_IN and ZOOM_OUT produce a zoomEnd notification. Any other ZoomType ends the
        // zoom without telling the PTZ listener.
        switch(clickedControl){
            case ZOOM_IN:
                if(ptzListener != null){
                    ptzListener.onSizeChanged(nWinIndex,0,PtzDirection.zoomin,PtzState.zoomEnd);
                }
                break;
            case ZOOM_OUT:
                if(ptzListener != null){
                    ptzListener.onSizeChanged(nWinIndex,0,PtzDirection.zoomout,PtzState.zoomEnd);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPTZZooming(int nWinIndex, float deltaSize)
    {
        FileLogger.debug("LiveWindowListener","onPTZZooming"+deltaSize);
        super.onPTZZooming(nWinIndex, deltaSize);
        if(ptzListener != null){
            ptzListener.onSizeChanged(nWinIndex,deltaSize,PtzDirection.deFault,PtzState.zooming);
        }
    }

    /**
     * The controller rearranges its split windows for the new page before the gesture listener is
     * told of the page change, so the listener sees the layout already updated.
     */
    @Override
    public void onPageChange(int nCurPage, int nPrePage, int direction)
    {
        super.onPageChange(nCurPage, nPrePage, direction);
        FileLogger.debug("LiveWindowListener","onPageChange---prePage:"+nPrePage+"---newPage:"+nCurPage+"---type:"+direction);
        if(cameraManager != null){
            cameraManager.restoreSplitWindows(nCurPage,nPrePage,direction);
        }
        if(userEventListener != null){
            userEventListener.onIntTripleGesture(nCurPage,nPrePage,direction);
        }
    }

    /**
     * When playback ends, the pending timeout for that window is cancelled before ePlayEnd is
     * reported.
     */
    @Override
    public void onPlayFinished(int nWinIndex)
    {
        super.onPlayFinished(nWinIndex);

        if (messageHandler != null)
        {
            messageHandler.removeMessages(nWinIndex + 1);
        }
        if(statusListener != null){
            statusListener.onTypedEvent(nWinIndex, PlayStatus.ePlayEnd, -1);
        }

    }

    @Override
    public void onPlayReady(int nWinIndex)
    {
        super.onPlayReady(nWinIndex);
    }

    /** 播放错误
     * @param nWinIndex
     * @param nResult 错误码
     * @param nType
     */
    @Override
    public void onPlayerResult(int nWinIndex, int nResult, int nType)
    {
        FileLogger.debug("LiveWindowListener","onPlayerResulttype:"+nType+"code:---"+nResult);
        if(statusListener != null && cameraManager != null)
        {
            // Stays eStatusUnknow when no camera type below matches, and is then reported as it
            // is.
            PlayStatus playStatus = PlayStatus.eStatusUnknow;
            PlayChannel channel = cameraManager.getChannel(nWinIndex);
            if ( null != channel && null != channel.getCamera()) {
                // RTSP live and playback cameras use StatusCodeMapper. The next check starts a
                // separate if/else-if chain, so an RTSP camera still passes through it and keeps
                // this result only if none of its types match.
                if(channel.getCamera()!=null && (channel.getCamera() instanceof RTSPRTCamera || channel.getCamera() instanceof RTSPPBCamera)){
                    FileLogger.debug("LiveWindowListener","code1:"+nResult);
                    playStatus = StatusCodeMapper.toPlayStatus(nResult);
                }
                // Within this chain only one mapper runs: LCRTCamera first, then the Express, DPS,
                // CloudBase and FinanceCloud family, then the Cloud pair.
                if(channel.getCamera()!=null && channel.getCamera() instanceof LCRTCamera){
                    FileLogger.debug("LiveWindowListener","LCRTCamera code:"+nResult);
                    playStatus = StatusCodeMapper.toPlayStatus(nResult);
                }
                else if(channel.getCamera()!=null && (channel.getCamera() instanceof ExpressRTCamera
                        || channel.getCamera() instanceof ExpressPbCamera
                        || channel.getCamera() instanceof DPSRTCamera
                        || channel.getCamera() instanceof DPSPBCamera
                        || channel.getCamera() instanceof CloudBaseRTCamera
                        ||channel.getCamera() instanceof CloudBasePBCamera
                        || channel.getCamera() instanceof FinanceCloudRTCamera
                        || channel.getCamera() instanceof FinanceCloudPBCamera
                        )){
                    playStatus = ExpressStatusMapper.toPlayStatus(nResult);
                    FileLogger.debug("LiveWindowListener","code2:"+nResult);
                }
                else if(channel.getCamera()!=null && (channel.getCamera() instanceof CloudRTCamera ||channel.getCamera() instanceof CloudPBCamera)){
                    playStatus = CloudStatusMapper.toPlayStatus(nResult);
                    FileLogger.debug("LiveWindowListener","code3:"+nResult);
                }
                // An LCPBCamera is mapped only when nType is 1, using CloudStatusMapper. With any
                // other nType it stays eStatusUnknow.
                if(channel.getCamera()!=null && (channel.getCamera() instanceof LCPBCamera && nType == 1)){
                    playStatus = CloudStatusMapper.toPlayStatus(nResult);
                }
                // These checks run after the chain, so for a camera class that matches more than
                // one test, the last assignment wins.
                if(channel.getCamera()!=null && (channel.getCamera() instanceof CommunityCloudRTCamera)){
                    FileLogger.debug("LiveWindowListener","CommunityCloudRTCamera:"+nResult);
                    playStatus = StatusCodeMapper.toPlayStatus(nResult);
                }

                // nType 99 overrides any mapped status. For example, code 5 from a DPSRTCamera
                // with nType 99 is reported as ePlayFailed whatever ExpressStatusMapper would
                // return.
                if(nType == 99){
                    playStatus = PlayStatus.ePlayFailed;
                }
                // The timeout is cancelled only for the four final statuses. Any other mapped
                // status leaves a pending timeout armed for this window.
                if(playStatus == PlayStatus.eNetworkaAbort || playStatus == PlayStatus.ePlayFailed || playStatus== PlayStatus.ePlayEnd|| playStatus == PlayStatus.eBadFile)
                {
                    if (messageHandler!=null)
                    {
                        messageHandler.removeMessages(nWinIndex + 1);
                    }
                }
                FileLogger.debug("LiveWindowListener",""+playStatus.toString());
                // The raw player code goes to the listener along with the mapped status, so it can
                // tell apart codes that map to the same status.
                statusListener.onTypedEvent(nWinIndex, playStatus, nResult);
                cameraManager.onPlayError(nWinIndex, playStatus);

            }
        }
    }

    /**
     * For a FileCamera whose channel start time is above 0, the reported value is rate divided by
     * 1000 with integer division, so rate 65999 gives 65. In every other case the timestamp's
     * seconds are reported.
     */
    @Override
    public void onPlayerTime(int winIndex, Time timestamp, int rate)
    {
        super.onPlayerTime(winIndex, timestamp, rate);

        if(statusListener != null && cameraManager != null){
            PlayChannel channel = cameraManager.getChannel(winIndex);
            if(channel != null && channel.getCamera() != null)
            {
                if(channel.getCamera() instanceof FileCamera && channel.getStartTime() > 0)
                {
                    statusListener.onLongEvent(winIndex, rate/1000);
                }
                else
                {
                    statusListener.onLongEvent(winIndex, timestamp.toSeconds());
                }
            }
        }
    }

    /**
     * The channel's timestamp is stored before the listener is told, so a listener that reads the
     * channel in onLongRangeChanged sees the new value.
     */
    @Override
    public void onPlayerTimeAndStamp(int nWinIndex, String strTime, long nTimestamp, long nFrameIndex)
    {
        super.onPlayerTimeAndStamp(nWinIndex, strTime, nTimestamp, nFrameIndex);
        if(cameraManager != null){
            PlayChannel channel = cameraManager.getChannel(nWinIndex);
            if(channel != null)
            {
                channel.setTimestamp(nTimestamp);
            }
        }
        if(statusListener != null)
        {
            statusListener.onLongRangeChanged(nWinIndex,nTimestamp, nFrameIndex);
        }
    }

    @Override
    public void onProgressStatus(int winIndex, String value)
    {
        super.onProgressStatus(winIndex, value);
        if (statusListener!=null)
        {
            statusListener.onStringEvent(winIndex,value);
        }
    }

    /**
     * Raw buffer data is forwarded unchanged with its length, after the base class has handled it.
     */
    @Override
    public void onReceiveData(int nWinIndex, byte[] data, int len)
    {
        super.onReceiveData(nWinIndex, data, len);
        FileLogger.debug("LiveWindowListener","onReceiveData winIndex:---"+nWinIndex +"---data---len:"+len);
        if(statusListener != null){
            statusListener.onBufferEvent(nWinIndex, data,len);
        }
    }

    /**
     * This overload skips the base class and passes the bit rate straight to onIntEvent.
     */
    @Override
    public void onReceiveData(int nWinIndex, int bitRate)
    {
        if(statusListener != null){
            statusListener.onIntEvent(nWinIndex, bitRate);
        }
    }

    /**
     * The arguments are passed on in the order received, height before width.
     */
    @Override
    public void onResolutionChanged(int nWinIndex, int nHeight, int nWidth)
    {
        if(statusListener != null){
            statusListener.onIntTripleEvent(nWinIndex, nHeight, nWidth);
        }
    }

    @Override
    public void onResumeWindowSize(int nAreaWidth, int nAreaHeight, int nWinIndex)
    {
        super.onResumeWindowSize(nAreaWidth,nAreaHeight,nWinIndex);
    }

    /**
     * The gesture listener's onFling gets the scroll distances before the base class runs. The
     * result returned is the base class's, not the listener's.
     */
    @Override
    public boolean onScrollMoveing(int nWinIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                                   Direction direction)
    {
        if(userEventListener != null){
            userEventListener.onFling(nWinIndex,e1,e2,distanceX,distanceY,direction);
        }
        return super.onScrollMoveing(nWinIndex,e1, e2, distanceX, distanceY,direction);
    }

    /**
     * The gesture listener is notified only when the selection actually moves. Re-selecting the
     * same index is logged but not forwarded.
     */
    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex)
    {
        super.onSelectWinIndexChange(newWinIndex, oldWinIndex);

        FileLogger.debug("LiveWindowListener","oldWinIndex:---"+oldWinIndex + "---newWinIndex:"+newWinIndex);
        if (newWinIndex != oldWinIndex)
        {
            if(userEventListener != null){
                userEventListener.onIntGesture(newWinIndex, oldWinIndex);
            }
        }
    }

    /**
     * Edge slips are sent for the selected window, and only if its channel is open. They are
     * reported with window -1, the direction converted, and false for the last flag, where long
     * presses pass true; the third flag is false here and true in onSlippingEnd.
     */
    @Override
    public void onSlippingBegin(Direction drection)
    {
        FileLogger.debug("LiveWindowListener","onSlippingBegin"+drection.toString());
        super.onSlippingBegin(drection);
        if(ptzListener!=null) {
            if (cameraManager!=null && cameraManager.isChannelOpen(cameraManager.getSelectedIndex())) {
                ptzListener.onStateChanged(-1, toPtzDirection(drection), false, false);
            }
        }
    }

    @Override
    public void onSlippingEnd(Direction drection)
    {
        FileLogger.debug("LiveWindowListener","onSlippingEnd"+drection.toString());
        super.onSlippingEnd(drection);

        if(ptzListener!=null) {
            if (cameraManager!=null && cameraManager.isChannelOpen(cameraManager.getSelectedIndex())) {
                ptzListener.onStateChanged(-1, toPtzDirection(drection), true, false);
            }
        }
    }

    /**
     * Maps the eight compass directions one to one. Any other Direction value leaves the result
     * null, and that null is passed straight to the PTZ listener.
     */
    private PtzDirection toPtzDirection(Direction dire)
    {
        PtzDirection direction = null;
        switch(dire)
        {
            case Left: direction = PtzDirection.left;
                break;
            case Right: direction = PtzDirection.right;
                break;
            case Up: direction = PtzDirection.up;
                break;
            case Down: direction = PtzDirection.down;
                break;
            case Left_up: direction = PtzDirection.leftUp;
                break;
            case Left_down: direction = PtzDirection.leftDown;
                break;
            case Right_up: direction = PtzDirection.rightUp;
                break;
            case Right_down: direction = PtzDirection.rightDown;
                break;
        }
        return direction;
    }

    /**
     * The controller resizes its split layout from the old cell count and page to the new ones
     * before the gesture listener's onQuadGesture is called.
     */
    @Override
    public void onSplitNumber(int nCurCellNumber, int nCurPage, int nPreCellNumber, int nPrePage)
    {
        super.onSplitNumber(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage);

        FileLogger.debug("LiveWindowListener","onSplitNumber---prePage:"+nPrePage + "---newPage:"+nCurPage);
        FileLogger.debug("LiveWindowListener","onSplitNumber---nPreCellNumber:"+nPreCellNumber + "---nCurCellNumber"+nCurCellNumber);
        if(cameraManager != null){
            cameraManager.updateSplitWindows(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage);
        }
        if(userEventListener!= null){
            userEventListener.onQuadGesture(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage);
        }
    }

    /**
     * The sit-position start and stop callbacks skip the base class and go straight to the gesture
     * listener's onRotate and onRotateEnd.
     */
    @Override
    public void onStartSitPosition(int nWinIndex, float nAngle, float lastAngle)
    {
        if(userEventListener != null){
            userEventListener.onRotate(nWinIndex,nAngle,lastAngle);
        }
    }

    @Override
    public void onStopSitPosition(int nWinIndex, float nAngle, float lastAngle)
    {
        if(userEventListener != null){
            userEventListener.onRotateEnd(nWinIndex,nAngle,lastAngle);
        }
    }


    /**
     * Stream log text is forwarded as a named event.
     */
    @Override
    public void onStreamLogInfo(int nWinIndex, String info)
    {
        super.onStreamLogInfo(nWinIndex, info);
        if(statusListener != null){
            statusListener.onNamedEvent(nWinIndex, info);
        }
    }

    /**
     * The pending timeout is cancelled before eStreamPlayed is reported. The controller then hides
     * the wait indicator and sets the window's flags: paused false, loading true and stopped true.
     */
    @Override
    public void onStreamPlayed(int nWinIndex)
    {
        super.onStreamPlayed(nWinIndex);

        FileLogger.debug("LiveWindowListener","onStreamPlayed---" + nWinIndex);
        if (messageHandler != null)
        {
            messageHandler.removeMessages(nWinIndex + 1);
        }
        if(statusListener != null){
            statusListener.onTypedEvent(nWinIndex, PlayStatus.eStreamPlayed, -1);
        }
        if(cameraManager!=null){
            cameraManager.postHideWait(nWinIndex);
            cameraManager.setPausedFlag(nWinIndex, false);
            cameraManager.setLoadingFlag(nWinIndex, true);
            cameraManager.setStoppedFlag(nWinIndex, true);
        }
    }

    /**
     * Arms the start-up timeout. For window 0 with delaySeconds 10, message 1 is posted 10000 ms
     * later and becomes eStatusTimeOut for window 0 unless one of the cancelling callbacks removes
     * it first. Calling this twice for the same window leaves two pending messages.
     */
    @Override
    public void onStreamStartRequest(int nWinIndex)
    {
        Log.d("LiveWindowListener", "onStreamStartRequest---" + nWinIndex);
            if (messageHandler != null && delaySeconds>0)
            {
                messageHandler.sendEmptyMessageDelayed(nWinIndex + 1, delaySeconds * 1000);
            }

        if (statusListener != null)
        {
            statusListener.onTypedEvent(nWinIndex, PlayStatus.eStreamStartRequest, -1);
        }
        if(cameraManager!=null){
            // The wait indicator is shown after the request is reported to the status listener.
            cameraManager.showWaitAndRefresh(nWinIndex);
        }
    }

    @Override
    public void onSurfaceChanged(CellWindow cellWindow, int nWinIndex)
    {
        super.onSurfaceChanged(cellWindow,nWinIndex);
    }

    @Override
    public void onSurfaceCreated(CellWindow cellWindow, int nWinIndex)
    {
        super.onSurfaceCreated(cellWindow, nWinIndex);
    }

    @Override
    public void onSwapCell(int srcIndex, int dstIndex)
    {
        super.onSwapCell(srcIndex,dstIndex);
    }

    /**
     * Every touch goes to the gesture listener before the base class handles it. The base class's
     * result decides whether the event is consumed.
     */
    @Override
    public boolean onTouch(int nWinIndex, MotionEvent e)
    {
        if(userEventListener != null){
            userEventListener.onMotion(nWinIndex,e);
        }
        return super.onTouch(nWinIndex,e);
    }

    @Override
    public void onTranslate(int nWinIndex,float offsetX, float offsetY)
    {
        super.onTranslate(nWinIndex, offsetX, offsetY);
    }

    /**
     * Returns true whatever the base class does. onTranslateEnd does the same.
     */
    @Override
    public boolean onTranslateBegin(int nWinIndex)
    {
        super.onTranslateBegin(nWinIndex);
        return true;
    }

    @Override
    public boolean onTranslateEnd(int nWinIndex)
    {
        super.onTranslateEnd(nWinIndex);
        return true;
    }

    /**
     * The tap status is forwarded as an int pair, and the base class's result is returned.
     */
    @Override
    public boolean onWindowDBClick(int winIndex, int status)
    {
        FileLogger.debug("LiveWindowListener","onWindowDBClick---nWinIndex:" +winIndex);

        if (userEventListener!=null){
            userEventListener.onIntPairGesture(winIndex,status);
        }
        return super.onWindowDBClick(winIndex,status);
    }

    /**
     * A long press in a direction starts PTZ on the pressed window, not the selected one, and only
     * if that window's channel is open; onWindowLongPressEnd sends the matching stop with true as
     * the third flag.
     */
    @Override
    public boolean onWindowLongPressBegin(int nWinIndex, Direction direction)
    {
        FileLogger.debug("LiveWindowListener","onWindowLongPressBegin" + nWinIndex);
        if(ptzListener!=null) {
            if (cameraManager!=null && cameraManager.isChannelOpen(nWinIndex)) {
                ptzListener.onStateChanged(nWinIndex, toPtzDirection(direction), false, true);
            }
        }
        return super.onWindowLongPressBegin(nWinIndex,direction);
    }

    @Override
    public boolean onWindowLongPressEnd(int nWinIndex, Direction direction)
    {
        FileLogger.debug("LiveWindowListener","onWindowLongPressEnd" + nWinIndex);
        if(ptzListener!=null) {
            if (cameraManager!=null && cameraManager.isChannelOpen(nWinIndex)) {
                ptzListener.onStateChanged(nWinIndex, toPtzDirection(direction), true, true);
            }
        }
        return super.onWindowLongPressEnd(nWinIndex,direction);
    }

    @Override
    public boolean onWindowLongPressed(int nWinIndex)
    {
        FileLogger.debug("LiveWindowListener","onWindowLongPressed" + nWinIndex);
        return super.onWindowLongPressed(nWinIndex);
    }

    @Override
    public boolean onWindowLongPressing(int nWinIndex, Direction direction)
    {
        FileLogger.debug("LiveWindowListener","onWindowLongPressing" + nWinIndex);
        return super.onWindowLongPressing(nWinIndex,direction);
    }

    /**
     * Selecting a window is reported to the gesture listener as onDoubleTap, after the base class
     * has run.
     */
    @Override
    public void onWindowSelected(int nWinIndex)
    {
        super.onWindowSelected(nWinIndex);
        FileLogger.debug("LiveWindowListener","onWindowSelected" + nWinIndex);
        if(userEventListener != null){
            userEventListener.onDoubleTap(nWinIndex);
        }
    }

    @Override
    public void onWindowUnSelected(int nWinIndex)
    {
        super.onWindowUnSelected(nWinIndex);
    }

    /**
     * Can be replaced at any time. Passing null stops PTZ notifications without any other effect,
     * and the same holds for the other two setters.
     */
    public void setPtzListener(ControlEventAdapter ptzListener)
    {
        this.ptzListener = ptzListener;
    }

    public void setStatusListener(PlayerEventAdapter statusListener)
    {
        this.statusListener = statusListener;
    }

    public void setUserEventListener(GestureEventAdapter userEventListener)
    {
        this.userEventListener = userEventListener;
    }
    /**
     * Affects only timeouts armed after this call. Messages already posted keep their original
     * delay.
     */
    public void setDelaySeconds(int seconds){this.delaySeconds = seconds;}

    /**
     * Cancels a pending timeout for one window. It uses the same plus-one message code, so pass
     * the plain window index.
     */
    public void cancelMessages(int windowIndex){
        if (messageHandler != null)
        {
            messageHandler.removeMessages(windowIndex + 1);
        }
    }
    /**
     * Removes every pending timeout for all windows, but the handler stays usable, unlike
     * release().
     */
    public void cancelAllMessages(){
        if (messageHandler != null)
        {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Dropped frames are ignored; neither the base class nor any listener is told. onRecordStop
     * below likewise ignores its event.
     */
    @Override
    public void onFrameLost(int winIndex) {

    }

    @Override
    public void onRecordStop(int winIndex, int status) {

    }
}
