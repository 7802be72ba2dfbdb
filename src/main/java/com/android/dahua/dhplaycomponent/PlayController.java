/*
 * Coordinates a grid of video cells with a per-cell record of playback state, keeping the two in
 * step for play, pause, stop, record, snapshot, audio, two-way talk, PTZ, electronic zoom and
 * fish-eye control. Each public action looks up the PlayChannel for a window index, forwards the
 * work to PlayWindow or the shared AudioTalker, then updates that channel's flags, toolbar
 * flashing and RecordCallback notifications. initWithSplit or initWithWindow must run first,
 * because many methods use playWindow without a null check. Integer results follow one convention,
 * 0 for success and 1 for refusal or failure. UI work that may be triggered off the main path is
 * posted to the Handler.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.os.Handler;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatus;
import com.android.dahua.dhplaycomponent.common.StreamTypeSet;
import com.android.dahua.dhplaycomponent.livelistener.LiveWindowListener;
import com.android.dahua.dhplaycomponent.livelistener.PlayChannel;
import com.android.dahua.dhplaycomponent.livelistener.TalkListener;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放控制器，视频播放的所有操作在此控制器中完成。
 *
 */
public class PlayController {

    /**
     * Per-cell state keyed by window index. The ConcurrentHashMap's iterators are weakly
     * consistent, so the many loops over entrySet keep running without
     * ConcurrentModificationException while other calls change the map.
     */
    private ConcurrentHashMap<Integer, PlayChannel> channels = new ConcurrentHashMap<>();

    /**
     * Created in initWithSplit with this controller and installed on playWindow. It is nulled by
     * destroy, which is why every use checks for null.
     */
    private LiveWindowListener windowListener;

    /**
     * Assigned only in initWithSplit. Methods that dereference it unchecked require that call to
     * have happened first.
     */
    private PlayWindow playWindow;

    /**
     * The no-argument constructor binds to the Looper of the thread that builds the controller.
     * showWaitAndRefresh, postHideWait and onPlayError run their UI work there.
     */
    private Handler handler = new Handler();

    /**
     * Gates every start/stop toolbar flash call in this class. While it is false, flag and
     * callback updates still happen without any flashing.
     */
    private boolean toolbarFlashEnabled = false;
    /**
     * Copied onto each channel's close-user-function flag when that channel is stopped. It is set
     * through setUserCloseEnabled.
     */
    private boolean closeUserFunction = false;
    /**
     * When false, showWaitProgress does nothing, so no wait indicator appears for any cell.
     */
    private boolean waitProgressEnabled = true;

    /**
     * Created in initWithSplit. It runs the capture animation after a successful snapshot that
     * asks for one.
     */
    private CaptureController helper;

    /**
     * A single talk session shared by all cells. It is non-null only between startTalkWith and
     * stopAudioTalk.
     */
    private AudioTalker audioTalker;
    /**
     * Handed to each TalkListener built in startTalkWith.
     */
    private RegionEventAdapter callback;

    /**
     * Toolbar button positions passed to the flash calls: 0 for record, 1 for talk, 2 for audio.
     */
    private int recordBtnIndex = 0, talkBtnIndex = 1, audioBtnIndex = 2;
    private RecordCallback recordCallback;

    /**
     * Winds down everything attached to a cell without removing it: recording, listening audio,
     * talk and PTZ are each stopped, then rendering is hidden and loading/paused are cleared. The
     * page-switch methods call this for cells that leave view. An unregistered index is a no-op.
     */
    private void stopChannelActivities(int channelIdx) {
        if (channels.containsKey(channelIdx)) {
            if (channels.get(channelIdx).isRecording()) {
                stopRecord(channelIdx);
                channels.get(channelIdx).setRecording(false);
                if (toolbarFlashEnabled)
                    playWindow.stopToolbarBtnFlash(channelIdx, recordBtnIndex, FlashMode.Shining);

                if (recordCallback != null)
                    recordCallback.onRecordStopped(channelIdx);
            }

            // stopAudio leaves the flags set when the window refuses to stop, so the flag is
            // cleared here regardless.
            if (channels.get(channelIdx).isAudioPlaying()) {
                stopAudio(channelIdx);
                channels.get(channelIdx).setAudioPlaying(false);
                if (toolbarFlashEnabled)
                    playWindow.stopToolbarBtnFlash(channelIdx, audioBtnIndex, FlashMode.Normal);
            }

            // stopAudioTalk tears down the shared talker, which ends talk on every cell, not only
            // this one.
            if (channels.get(channelIdx).isTalking()) {
                stopAudioTalk(channelIdx);
                channels.get(channelIdx).setTalking(false);
                if (toolbarFlashEnabled)
                    playWindow.stopToolbarBtnFlash(channelIdx, talkBtnIndex, FlashMode.Normal);
            }

            if (channels.get(channelIdx).isPtzEnabled()) {
                setPtzMode(channelIdx, false);
                channels.get(channelIdx).setPtzEnabled(false);
            }
            // Rendering is hidden rather than stopped, so the cell can be shown again by
            // showPlayRander on a later page switch.
            playWindow.hidePlayRander(channelIdx);
            if (windowListener != null)
                windowListener.cancelMessages(channelIdx);
            channels.get(channelIdx).setLoading(false);
            channels.get(channelIdx).setPaused(false);
        }
    }

    /**
     * Acts only on a registered index whose window is a CellWindow with a non-null cell play
     * window. Any other case returns without touching the UI.
     */
    private void hideRefreshBtn(int channelIdx) {
        if (channels.containsKey(channelIdx)) {
            IWindow cellWindow = playWindow.getWindow(channelIdx);
            if (cellWindow != null && cellWindow instanceof CellWindow
                    && ((CellWindow) cellWindow).getCellPlayWin() != null) {
                cellWindow.hideRefreshBtn();
            }
        }
    }

    /**
     * Uses the same CellWindow guards as hideRefreshBtn.
     */
    private void hideWaitProgress(int channelIdx) {
        if (channels.containsKey(channelIdx)) {
            IWindow cellWindow = playWindow.getWindow(channelIdx);
            if (cellWindow != null && cellWindow instanceof CellWindow
                    && ((CellWindow) cellWindow).getCellPlayWin() != null) {
                cellWindow.hideWaitProgress();
            }
        }
    }

    /**
     * Reads the "is_offline_device" channel property. It returns false when the channel is
     * unknown, the property is missing, or the value is not a Boolean.
     */
    private boolean isOfflineDevice(int channelIdx) {
        if (channels.containsKey(channelIdx)) {
            Object objOfflineDevice = channels.get(channelIdx)
                    .getProperty("is_offline_device");
            if (objOfflineDevice != null && objOfflineDevice instanceof Boolean) {
                return (boolean) objOfflineDevice;
            }
        }
        return false;
    }

    /**
     * The refresh button is suppressed for cells marked offline by isOfflineDevice, so no retry is
     * offered there.
     */
    private void showRefresh(int channelIdx) {
        if (channels.containsKey(channelIdx)) {
            IWindow cellWindow = playWindow.getWindow(channelIdx);
            if (cellWindow != null && cellWindow instanceof CellWindow
                    && ((CellWindow) cellWindow).getCellPlayWin() != null && !isOfflineDevice(channelIdx)) {
                cellWindow.showRefreshBtn();
            }
        }
    }

    /**
     * Also requires waitProgressEnabled.
     */
    private void showWaitProgress(int channelIdx) {
        if (channels.containsKey(channelIdx) && waitProgressEnabled) {
            IWindow cellWindow = playWindow.getWindow(channelIdx);
            if (cellWindow != null && cellWindow instanceof CellWindow
                    && ((CellWindow) cellWindow).getCellPlayWin() != null) {
                cellWindow.showWaitProgress();
            }
        }
    }

    /**
     * Starts playback asynchronously and marks the channel loading, unpaused and with user
     * functions open. The flags are set only for registered indices, and the result is always 0,
     * even when the play request itself fails later.
     */
    public int startPlay(int channelIdx) {
        playWindow.playAsync(channelIdx);
        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setLoading(true);

        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setPaused(false);

        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setCloseUserFunction(false);

        return 0;
    }

    public void releaseCustomView(int winIndex) {
        if (playWindow != null) {
            playWindow.releaseCutomView(winIndex);
        }
    }

    /**
     * Stops first and unregisters only when stopPlay returns 0. Otherwise the channel and its
     * camera stay in place and the stop error is returned. An unknown index gives 1.
     */
    public int removeChannel(int channelIdx) {
        if (channels.containsKey(channelIdx)) {
            int state = this.stopPlay(channelIdx);
            if (state == 0) {
                channels.remove(channelIdx);
                playWindow.removeCamera(channelIdx);
                if (windowListener != null) {
                    windowListener.cancelMessages(channelIdx);
                }
            }
            return state;
        }
        return 1;
    }

    /**
     * Succeeds only for a channel that is both playing and paused. Any other state returns 1
     * without calling the window.
     */
    public int resumePlay(int win) {
        int DHECERROR = 1;
        if (channels.containsKey(win) && channels.get(win).isPlaying()
                && channels.get(win).isPaused()) {
            playWindow.resume(win);
            channels.get(win).setPaused(false);
            DHECERROR = 0;
        }
        return DHECERROR;
    }

    public void resumeWindow(int windowIndex) {
        playWindow.resumeWindow(windowIndex);
    }

    public void setBorderColor(int color) {
        playWindow.setCellWindowBorderColor(color);
    }

    public void setIdentity(int selectId) {
        if (playWindow != null) {
            playWindow.setIdentity(selectId);
        }
    }

    public void notifyListener(int selectId) {
        if (windowListener != null) {
            windowListener.onWindowSelected(selectId);
        }
    }

    public void showCustomView(int winIndex) {
        if (playWindow != null) {
            playWindow.showCustomView(winIndex);
        }
    }

    /**
     * Posting lets any thread request this. Showing the wait indicator and hiding refresh happen
     * together on the handler's thread.
     */
    public void showWaitAndRefresh(final int channelIdx) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                showWaitProgress(channelIdx);
                hideRefreshBtn(channelIdx);
            }

        });
    }

    public void postHideWait(final int channelIdx) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                hideWaitProgress(channelIdx);
            }
        });
    }

    /**
     * Talk, recording and listening audio are stopped before the stream; each of those calls is a
     * no-op when not active. Because stopAudioTalk only checks that the index is registered,
     * stopping any registered cell ends the shared talk session. The main block runs for a playing
     * channel and also for an unknown index, where only cancelMessages takes effect. The result is
     * playWindow.stop's code, or 0 when it was not called.
     */
    public int stopPlay(int channelIdx) {
        int DHECERROR = 0;
        stopAudioTalk(channelIdx);
        stopRecord(channelIdx);
        stopAudio(channelIdx);
        if (channels.containsKey(channelIdx) && channels.get(channelIdx).isPtzEnabled()) {
            setPtzMode(channelIdx, false);
            channels.get(channelIdx).setPtzEnabled(false);
        }
        // A registered channel that is not playing skips all of this, so its flags and refresh
        // button are left as they are.
        if (!channels.containsKey(channelIdx) || channels.get(channelIdx).isPlaying()) {
            if (channels.containsKey(channelIdx))
                DHECERROR = playWindow.stop(channelIdx);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setCloseUserFunction(closeUserFunction);

            if (windowListener != null)
                windowListener.cancelMessages(channelIdx);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setLoading(false);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setStopFlag(false);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setPaused(false);

            // Offers a retry button in place of the stopped video, unless the device is marked
            // offline.
            showRefresh(channelIdx);
        }
        return DHECERROR;
    }

    /**
     * Same sequence as stopPlay but with stopAsync. There is no return code because the stop
     * finishes later.
     */
    public void stopPlayAsync(int channelIdx) {
        stopAudioTalk(channelIdx);
        stopRecord(channelIdx);
        stopAudio(channelIdx);
        if (channels.containsKey(channelIdx) && channels.get(channelIdx).isPtzEnabled()) {
            setPtzMode(channelIdx, false);
            channels.get(channelIdx).setPtzEnabled(false);
        }
        if (!channels.containsKey(channelIdx) || channels.get(channelIdx).isPlaying()) {
            if (channels.containsKey(channelIdx))
                playWindow.stopAsync(channelIdx);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setCloseUserFunction(closeUserFunction);

            if (windowListener != null)
                windowListener.cancelMessages(channelIdx);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setLoading(false);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setStopFlag(false);

            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setPaused(false);

            showRefresh(channelIdx);
        }
    }

    /**
     * Returns 1 without a window, for an unknown index, or when the channel is not recording. On
     * success the flag is cleared and onRecordStopped fires.
     */
    public int stopRecord(int channelIdx) {
        if (playWindow == null)
            return 1;

        if (!channels.containsKey(channelIdx)
                || !channels.get(channelIdx).isRecording())
            return 1;

        playWindow.stopRecord(channelIdx);
        channels.get(channelIdx).setRecording(false);
        if (toolbarFlashEnabled)
            playWindow.stopToolbarBtnFlash(channelIdx, recordBtnIndex, FlashMode.Shining);

        if (recordCallback != null)
            recordCallback.onRecordStopped(channelIdx);
        return 0;
    }

    /**
     * Shuts the talker down in order: sampling, sound, talk session, then destroy. It clears the
     * talking flag on every channel, notifying onTalkStopped for each. It returns 0 even when
     * there was no talker or the index was unknown.
     */
    public int stopAudioTalk(int channelIdx) {
        if (channels.containsKey(channelIdx) && audioTalker != null) {
            audioTalker.stopSampleAudio();
            audioTalker.stopSound();
            audioTalker.stopTalk();
            audioTalker.destroy();
            audioTalker = null;
            for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
                PlayChannel channel = entry.getValue();
                if (channel.isTalking() && channel.getWinIndex() != channelIdx) {
                    channel.setTalking(false);
                    if (toolbarFlashEnabled)
                        playWindow.stopToolbarBtnFlash(channel.getWinIndex(), talkBtnIndex, FlashMode.Normal);
                    if (recordCallback != null)
                        recordCallback.onTalkStopped(channel.getWinIndex());
                }
            }
            if (channels.containsKey(channelIdx))
                channels.get(channelIdx).setTalking(false);
            if (toolbarFlashEnabled)
                playWindow
                        .stopToolbarBtnFlash(channelIdx, talkBtnIndex, FlashMode.Normal);

            if (recordCallback != null)
                recordCallback.onTalkStopped(channelIdx);
        }
        return 0;
    }

    /**
     * Needs a talker already created by startTalkWith. It returns false when there is none or when
     * sampling fails to start; otherwise it starts playback and marks the cell talking.
     */
    public boolean startAudioTalk(int channelIdx) {
        if (audioTalker == null
                || audioTalker.startSampleAudio() != 0)
            return false;
        audioTalker.playSound();
        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setTalking(true);
        if (toolbarFlashEnabled)
            playWindow.startToolbarBtnFlash(channelIdx, talkBtnIndex, FlashMode.Normal);

        if (recordCallback != null)
            recordCallback.onTalkStarted(channelIdx);
        return true;
    }

    /**
     * Stops audio on all cells, then per channel ends talk, recording, PTZ and playback. Talk is
     * torn down by the first talking channel, and later ones still get 0 from stopAudioTalk.
     * audioOpened is cleared on every channel, playing or not. It always returns 0.
     */
    public int stopAll(boolean async) {
        playWindow.closeAllAudio();
        for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
            PlayChannel channel = entry.getValue();
            if (channel.isTalking()) {
                if (stopAudioTalk(channel.getWinIndex()) == 0) {
                    channel.setTalking(false);
                    if (toolbarFlashEnabled)
                        playWindow.stopToolbarBtnFlash(channel.getWinIndex(), talkBtnIndex, FlashMode.Normal);
                }
            }

            if (channel.isRecording()) {
                playWindow.stopRecord(channel.getWinIndex());
                channel.setRecording(false);
                if (toolbarFlashEnabled)
                    playWindow.stopToolbarBtnFlash(channel.getWinIndex(), recordBtnIndex, FlashMode.Shining);

                if (recordCallback != null)
                    recordCallback.onRecordStopped(channel.getWinIndex());
            }

            if (channel.isPtzEnabled()) {
                setPtzMode(channel.getWinIndex(), false);
                channel.setPtzEnabled(false);
            }

            if (channel.isPlaying()) {
                if (!async)
                    playWindow.stop(channel.getWinIndex());
                else
                    playWindow.stopAsync(channel.getWinIndex());
                // Checks the map again because the loop reads a live entry set, and the cell may
                // have been removed meanwhile.
                if (channels.containsKey(channel.getWinIndex()))
                    channels.get(channel.getWinIndex()).setCloseUserFunction(closeUserFunction);
                channel.setLoading(false);
                channel.setStopFlag(false);
                showRefresh(channel.getWinIndex());
            }
            channel.setAudioOpened(false);
            if (toolbarFlashEnabled)
                playWindow.stopToolbarBtnFlash(channel.getWinIndex(), audioBtnIndex, FlashMode.Normal);

        }
        return 0;
    }

    public void setPausedFlag(int channelIdx, boolean pause) {
        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setPaused(pause);
    }

    public void setStoppedFlag(int channelIdx, boolean stopped) {
        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setStopFlag(stopped);
    }

    public void setLoadingFlag(int channelIdx, boolean isloadingflag) {
        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setLoading(isloadingflag);
    }

    public void setSoundFlag(int channelIdx, boolean hasSound) {
        if (channels.containsKey(channelIdx))
            channels.get(channelIdx).setSoundFlag(hasSound);
    }

    /**
     * True when any registered channel has its talking flag set.
     */
    public boolean hasTalkingChannel() {
        for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
            if (entry.getValue().isTalking())
                return true;
        }
        return false;
    }

    /**
     * True for an empty map as well.
     */
    public boolean allChannelsStopped() {
        for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
            if (entry.getValue().isPlaying())
                return false;
        }
        return true;
    }

    /**
     * Reports the audio-opened flag. It is false for unknown indices.
     */
    public boolean isChannelReady(int channelIdx) {
        if (!channels.containsKey(channelIdx))
            return false;
        return channels.get(channelIdx).isAudioOpened();
    }

    /**
     * Takes positions [curPage*cells, (curPage+1)*cells) as the visible page; for example page 1
     * with 4 cells covers positions 4 to 7. Registered cells in that range that are not playing
     * are started. Every channel whose position falls outside the range is stopped asynchronously,
     * whatever its state.
     */
    public void stopChannelsOffPage() {
        int curPage = playWindow.getCurrentPage();
        int pageCellNum = playWindow.getPageCellNumber();
        int start = curPage * pageCellNum;
        int end = pageCellNum * (curPage + 1);
        for (int i = start; i < end; i++) {
            int idx = playWindow.getWinIndex(i);
            if (channels.containsKey(idx)
                    && !channels.get(idx).isPlaying()) {
                startPlay(idx);
            }
        }
        // The second loop maps each window index back to a position, because window indices and
        // grid positions can differ once windows are swapped.
        for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
            int winIndex = entry.getValue().getWinIndex();
            int pos = playWindow.getWinPosition(winIndex);
            if (pos >= start && pos < end)
                continue;
            stopPlayAsync(winIndex);
        }
    }

    /**
     * helper is dereferenced without a check, so initWithSplit must have run first. The window is
     * uninitialised and detached from its listener, and the listener is released.
     */
    public void destroy() {
        helper.destroy();
        helper = null;
        if (playWindow != null) {
            playWindow.uninit();
            playWindow.setWindowListener(null);
        }
        if (audioTalker != null)
            audioTalker.destroy();
        if (windowListener != null) {
            windowListener.release();
            windowListener = null;
        }
        callback = null;
	}

	/**
	 * Despite the name, this reports the PTZ-enabled flag.
	 */
	public boolean isChannelActive(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isPtzEnabled();
	}

	/**
	 * Reports isTalkEnabled. isChannelTalkOn reports the live talking flag instead.
	 */
	public boolean isChannelTalking(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isTalkEnabled();
	}

	public boolean isChannelPaused(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isPaused();
	}

	/**
	 * An unknown index reports false, not stopped.
	 */
	public boolean isChannelStopped(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isStopped();
	}

	public boolean isChannelPlaying(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isPlaying();
	}

	public boolean isChannelRecording(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isRecording();
	}

	public boolean isChannelSound(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isSoundOn();
	}

	public boolean isChannelTalkOn(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isTalking();
	}

	public void maximizeWindow(int windowIdx) {
		playWindow.maximizeWindow(windowIdx);
	}

	public void onWindowClick(int channelIdx) {
		playWindow.onWindowUserClick(channelIdx);
	}

	/**
	 * Only one cell plays audio at a time. Listening audio on other cells is stopped, and any talk
	 * session is ended before this cell's audio opens. It returns 1 without a window or when the
	 * window's playAudio fails. On success audioOpened is set and onAudioStarted fires.
	 */
	public int playAudio(int channelIdx) {
		if (playWindow == null)
			return 1;
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			PlayChannel channel = entry.getValue();
			if (channel.isAudioPlaying() && channel.getWinIndex() != channelIdx) {
				stopAudio(channel.getWinIndex());
			}
			if (channel.isTalking()) {
				int state = stopAudioTalk(channel.getWinIndex());
				if (channels.containsKey(channel.getWinIndex()) && state == 0) {
					channels.get(channel.getWinIndex()).setTalking(false);
					if (toolbarFlashEnabled)
						playWindow.stopToolbarBtnFlash(channelIdx, talkBtnIndex, FlashMode.Normal);
				}
			}

		}
		if (playWindow.playAudio(channelIdx) == 0) {
			if (channels.containsKey(channelIdx)) {
				channels.get(channelIdx).setAudioOpened(true);
				if (toolbarFlashEnabled)
					playWindow.startToolbarBtnFlash(channelIdx, audioBtnIndex, FlashMode.Normal);

				if (recordCallback != null)
					recordCallback.onAudioStarted(channelIdx);
			}
			return 0;
		}
		return 1;
	}

	/**
	 * Refuses with 1 unless the channel is registered, playing and not already paused. Any
	 * recording is stopped before pausing.
	 */
	public int pausePlay(int channelIdx) {
		int DHECERROR = 1;
		if (!channels.containsKey(channelIdx) || !channels.get(channelIdx).isPlaying()
				|| channels.get(channelIdx).isPaused()) {
			return DHECERROR;
		}

		if (channels.get(channelIdx).isRecording()) {
			stopRecord(channelIdx);
		}
		playWindow.pause(channelIdx);
		DHECERROR = 0;
		channels.get(channelIdx).setPaused(true);

		return DHECERROR;
	}

	/**
	 * Returns the window indices of channels whose playing flag is set, in the map's iteration
	 * order.
	 */
	private List<Integer> collectActiveIndices() {
		List<Integer> indices = new ArrayList<>();
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			PlayChannel channel = entry.getValue();
			if (channel.isPlaying())
				indices.add(channel.winIndex);
		}
		return indices;
	}

	/**
	 * Passes 1 and 1 as initWithSplit's page arguments.
	 */
	public void initWithWindow(Context context, PlayWindow window) {
		initWithSplit(context, 1, 1, window);
	}

	public void setSplitMode(int split, int pageNumber) {
		playWindow.setSplitMode(split, pageNumber);
	}

	public void setRetainEmpty(boolean retain) {
		playWindow.setRetainEmpty(retain);
	}

	public void setAudioPlayingFlag(int id, boolean flag) {
		if (channels.containsKey(id)) {
			channels.get(id).setAudioPlaying(flag);
		}
	}

	public int getSelectedIndex() {
		return playWindow.getSelectedWindowIndex();
	}

	/**
	 * Falls back to the main-stream value for unknown channels and other camera kinds. DPS cameras
	 * read the stream type from their real-play info and use main when that info is null; Express
	 * and cloud cameras read it straight from their parameters.
	 */
	public int getStreamType(int id) {
		int defaultType = StreamTypeSet.eMain.getValue();
		if (!channels.containsKey(id))
			return defaultType;

		Camera camera = channels.get(id).getCamera();
		if (camera instanceof DPSRTCamera) {
			DPSRTCamera dpsCamera = (DPSRTCamera) camera;
			return dpsCamera.getCameraParam().getRealInfo() != null ? dpsCamera
					.getCameraParam().getRealInfo().getStreamType()
					: StreamTypeSet.eMain.getValue();
		} else if (camera instanceof ExpressRTCamera) {
			ExpressRTCamera expressCamera = (ExpressRTCamera) camera;
			return expressCamera.getCameraParam().getStreamType();
		} else if (camera instanceof CloudBaseRTCamera) {
			CloudBaseRTCamera cloudCamera = (CloudBaseRTCamera) camera;
			return cloudCamera.getCameraParam().getStreamType();
		}
		return defaultType;
	}

	/**
	 * True when any channel has its audio-playing flag set.
	 */
	public boolean hasFlaggedChannel() {
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			if (entry.getValue().isAudioPlaying())
				return true;
		}
		return false;
	}

	public boolean hasRecording() {
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			if (entry.getValue().isRecording())
				return true;
		}
		return false;
	}

	public boolean isWindowMaximized() {
		return playWindow.isWindowMaximized();
	}

	/**
	 * Order matters: the window is stored, initialised with these page values, and its toolbar
	 * height zeroed. Only then is a listener bound to this controller attached. Calling this again
	 * replaces the helper, window and listener.
	 */
	public void initWithSplit(Context context, int curPage, int pageCount,
			PlayWindow window) {
		helper = new CaptureController(context);
		playWindow = window;
		playWindow.init(curPage, pageCount, 0);
		playWindow.setToolbarHeight(0);
		windowListener = new LiveWindowListener(this);
		playWindow.setWindowListener(windowListener);
	}

	/**
	 * updateType 1 winds down every playing cell except the selected one. updateType 0 winds down
	 * the old page and then re-shows the new page. updateType 2 only re-shows the new page. With 4
	 * cells, oldPage 0 and newPage 1, type 0 stops positions 0 to 3 and re-shows 4 to 7.
	 */
	public void restoreSplitWindows(int newPage, int oldPage, int updateType) {
		int pageCellNum = playWindow.getPageCellNumber();

		if (updateType == 1) {
			List<Integer> indices = collectActiveIndices();
			for (int i : indices) {
				if (i == getSelectedIndex())
					continue;
				stopChannelActivities(i);
			}
		}

		if (updateType == 0) {
			int end = pageCellNum * (oldPage + 1);
			for (int i = pageCellNum * oldPage; i < end; i++) {
				int idx = playWindow.getWinIndex(i);
				stopChannelActivities(idx);
			}
		}

		if (updateType == 0 || updateType == 2) {
			int end = pageCellNum * (newPage + 1);
			for (int i = pageCellNum * newPage; i < end; i++) {
				int idx = playWindow.getWinIndex(i);
				if (channels.containsKey(idx)) {
					// Cells flagged render-hidden stay hidden and are skipped, so they are not
					// marked loading.
					if (channels.get(idx).isRenderHidden()) {
						playWindow.hidePlayRander(idx);
						continue;
					}
					playWindow.showPlayRander(idx);
					channels.get(idx).setLoading(true);
					channels.get(idx).setPaused(false);
					// Audio is reopened only on the selected cell, and only if it had audio open
					// before.
					if (channels.get(idx).isAudioOpened()
							&& getSelectedIndex() == idx) {
						playAudio(idx);
						// Keeps the flag set even when playAudio returns 1.
						channels.get(idx).setAudioOpened(true);
						if (toolbarFlashEnabled)
							playWindow.startToolbarBtnFlash(idx, audioBtnIndex, FlashMode.Normal);

					}
				}

			}
		}
	}

	/**
	 * Records the flag and toggles the window's sit-position mode. It returns 0 for a registered
	 * index and 1 otherwise or without a window.
	 */
	public int setSitPositionEnabled(int channelIdx, boolean isPtzMode) {
		int defaultIdx = 1;
		if (playWindow == null)
			return defaultIdx;
		if (channels.containsKey(channelIdx)) {
			channels.get(channelIdx).setSitPositionEnabled(isPtzMode);
			if (isPtzMode)
				playWindow.enableSitPostion(channelIdx);
			else {
				playWindow.disableSitPostion(channelIdx);
			}
			defaultIdx = 0;
		}
		return defaultIdx;
	}

	/**
	 * Returns the stored play time, or 0 for an unknown index.
	 */
	public long getTimestamp(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return 0L;
		return channels.get(channelIdx).getPlayTime();
	}

	/**
	 * Reports a scale of 1 when no window is set.
	 */
	public float getScale(int channelIdx) {
		return playWindow != null ? playWindow.getScale(channelIdx) : 1;
	}

	public int getPageCellCount() {
		return playWindow.getPageCellNumber();
	}

	public void showCustomViewByTag(int winIndex, String tag) {
		if (playWindow != null) {
			playWindow.showCustomView(winIndex, tag);
		}
	}

	public void hideCustomView(int winIndex) {
		if (playWindow != null) {
			playWindow.hideCutomView(winIndex);
		}
	}

	public boolean isFishEyeStream(int channelIdx) {
		return playWindow != null ? playWindow.isFishEyeStream(channelIdx)
				: false;
	}

	public int getWinIndex(int channelIdx) {
		return playWindow.getWinIndex(channelIdx);
	}

	/**
	 * Returns the live PlayChannel, so changes made by the caller affect this controller's state.
	 * It returns null for unknown indices.
	 */
	public PlayChannel getChannel(int channelIdx) {
		if (!channels.containsKey(channelIdx)) {
			return null;
		}
		return channels.get(channelIdx);
	}

	public void setEncryptKey(int channelIdx, String key) {
		playWindow.setEncryptKey(channelIdx, key);
	}

	public void setWindowSwapInMoving(boolean inMoving) {
		if (playWindow != null) {
			playWindow.setWindowSwapInMoving(inMoving);
		}
	}

	/**
	 * Returns the window index of the first PTZ-enabled channel in iteration order, or -1.
	 */
	public int getFirstFlaggedIndex() {
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			PlayChannel channel = entry.getValue();
			if (channel.isPtzEnabled())
				return channel.getWinIndex();
		}
		return -1;
	}

	public void setCellWindowCount(int selected, int total) {
		playWindow.setCellWindowCount(selected, total);
	}

	/**
	 * Each of these three setters fills a differently named listener slot: PTZ, status and
	 * user-event. All are silently ignored before initialisation.
	 */
	public void setStatusListener(ControlEventAdapter listener) {
		if (windowListener != null) {
			windowListener.setPtzListener(listener);
		}
	}

	public void setFrameListener(PlayerEventAdapter listener) {
		if (windowListener != null) {
			windowListener.setStatusListener(listener);
		}
	}

	public void setSoundListener(GestureEventAdapter listener) {
		if (windowListener != null) {
			windowListener.setUserEventListener(listener);
		}
	}

	public int getSplitNumber() {
		return playWindow.getSplitNumber();
	}

	/**
	 * Reports the audio-playing flag.
	 */
	public boolean isChannelHeld(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isAudioPlaying();
	}

	/**
	 * Reports isOpened.
	 */
	public boolean isChannelOpen(int channelIdx) {
		if (!channels.containsKey(channelIdx))
			return false;
		return channels.get(channelIdx).isOpened();
	}

	public void setCallback(RegionEventAdapter callback) {
		this.callback = callback;
	}

	/**
	 * Electronic zoom is turned off before fish-eye is turned on. The result is the window's.
	 */
	public boolean enableFishEye(int channelIdx) {
		if (playWindow == null)
			return false;
		playWindow.disableEZoom(channelIdx);
		return playWindow.enableFishEye(channelIdx);
	}

	public void setRecordCallback(RecordCallback callback) {
		recordCallback = callback;
	}

	/**
	 * Always returns 0. For an index already in use, the old channel is stopped and removed first,
	 * and the new camera then replaces the old one in the window. If that stop fails, the old
	 * entry is still overwritten by the new channel here.
	 */
	public int addChannel(int channelIdx, Camera camera) {
		PlayChannel channel = new PlayChannel();
		channel.setWinIndex(channelIdx);
		channel.setCamera(camera);

		if (channels.containsKey(channelIdx)) {
			removeChannel(channelIdx);
			if (windowListener != null)
				windowListener.cancelMessages(channelIdx);

			channels.put(channelIdx, channel);
			playWindow.replaceCamera(channelIdx, camera);
		} else {
			channels.put(channelIdx, channel);
			playWindow.addCamera(channelIdx, camera);
		}
		return 0;
	}

	/**
	 * With newPage >= pageCount, positions newPage*oldPage up to newPage*(oldPage+1) are re-shown;
	 * for example newPage 4 and oldPage 1 give positions 4 to 7. Otherwise it scans
	 * pageCount*updateType up to pageCount*(updateType+1), keeping [newPage*oldPage,
	 * newPage*(oldPage+1)) and winding down the rest. For example pageCount 4, updateType 0,
	 * newPage 2 and oldPage 1 scan 0 to 3, re-show 2 and 3, and stop 0 and 1.
	 */
	public void updateSplitWindows(int newPage, int oldPage, int pageCount,
			int updateType) {
		if (newPage >= pageCount) {
			int end = newPage * (oldPage + 1);
			for (int i = newPage * oldPage; i < end; i++) {
				int windowIdx = playWindow.getWinIndex(i);

				if (channels.containsKey(windowIdx)) {
					if (channels.get(windowIdx).isRenderHidden()) {
						playWindow.hidePlayRander(windowIdx);
						continue;
					}
					playWindow.showPlayRander(windowIdx);
					channels.get(windowIdx).setLoading(true);
					channels.get(windowIdx).setPaused(false);
					if (channels.get(windowIdx).isAudioOpened()
							&& getSelectedIndex() == windowIdx) {
						playAudio(windowIdx);
						channels.get(windowIdx).setAudioOpened(true);
						if (toolbarFlashEnabled)
							playWindow.startToolbarBtnFlash(windowIdx, audioBtnIndex, FlashMode.Normal);
					}
				}

			}
		} else {
			int end = pageCount * (updateType + 1);
			int start = newPage * oldPage;
			int tempend = newPage * (oldPage + 1);
			for (int i = pageCount * updateType; i < end; i++) {
				int windowIdx = playWindow.getWinIndex(i);
				// Cells outside the new range are stopped, the others are shown again
				if (i < start || i >= tempend) {
					stopChannelActivities(windowIdx);
				} else {
					if (channels.containsKey(windowIdx)) {
						if (channels.get(windowIdx).isRenderHidden()) {
							playWindow.hidePlayRander(windowIdx);
							continue;
						}
						playWindow.showPlayRander(windowIdx);
						channels.get(windowIdx).setLoading(true);
						channels.get(windowIdx).setPaused(false);
						if (channels.get(windowIdx).isAudioOpened()
								&& getSelectedIndex() == windowIdx) {
							playAudio(windowIdx);
							channels.get(windowIdx).setAudioOpened(true);
							if (toolbarFlashEnabled)
								playWindow.startToolbarBtnFlash(windowIdx, audioBtnIndex, FlashMode.Normal);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns 1 for null or empty input. Otherwise it synchronously stops and clears every
	 * existing channel, then places camera i at the window found at grid position i. It returns 0.
	 */
	public int addChannels(List<Camera> cameras) {
		if (cameras == null || cameras.size() == 0)
			return 1;

		stopAndClear(false);
		for (int i = 0; i < cameras.size(); i++) {
			Camera camera = cameras.get(i);
			int winIndex = playWindow.getWinIndex(i);
			PlayChannel channel = new PlayChannel();
			channel.setWinIndex(winIndex);
			channel.setCamera(camera);
			channels.put(winIndex, channel);
			playWindow.addCamera(winIndex, camera);
		}
		return 0;
	}

	/**
	 * Returns -1 unless the channel is registered and playing.
	 */
	public float getPlaySpeed(int channelIdx) {
		if (channels.containsKey(channelIdx)
				&& channels.get(channelIdx).isPlaying())
			return playWindow.getPlaySpeed(channelIdx);
		return -1.f;
	}

	public void setRebackPlay(int winIndex, boolean isRebackPlay) {
		if (channels.containsKey(winIndex)) {
			channels.get(winIndex).setRebackPlay(isRebackPlay);
		}
	}

	public int getPageCount() {
		return playWindow.getPageCount();
	}

	/**
	 * Stops everything, then removes all cameras from the window, empties the map and drops every
	 * pending listener message. The result is stopAll's.
	 */
	public int stopAndClear(boolean async) {
		int DHECERROR = stopAll(async);
		playWindow.clearCameras();
		channels.clear();
		if (windowListener != null)
			windowListener.cancelAllMessages();
		return DHECERROR;
	}

	/**
	 * Applies the speed only to a playing channel. It always returns 0.
	 */
	public float setPlaySpeed(int channelIdx, float speed) {
		if (channels.containsKey(channelIdx)
				&& channels.get(channelIdx).isPlaying())
			playWindow.setPlaySpeed(channelIdx, speed);
		return 0.f;
	}

	/**
	 * Only network abort and play failure show the refresh button. The call is posted, so it may
	 * come from any thread.
	 */
	public void onPlayError(final int winId, PlayStatus errorStatus) {
		if (errorStatus == PlayStatus.eNetworkaAbort
				|| errorStatus == PlayStatus.ePlayFailed) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					showRefresh(winId);
				}
			});
		}
	}

	/**
	 * Seeks only a registered, playing channel. It always returns 0.
	 */
	public int seekTo(int channelIdx, long timestamp) {
		if (channels.containsKey(channelIdx)
				&& channels.get(channelIdx).isPlaying()) {
			Time stime = new Time(timestamp);
			playWindow.seekAsync(channelIdx, stime);
		}
		return 0;
	}

	/**
	 * PTZ and electronic zoom are kept mutually exclusive. Turning PTZ off also disables sit
	 * position. It returns 1 without a window or for an unknown index.
	 */
	public int setPtzMode(int channelIdx, boolean isPtzMode) {
		if (playWindow == null || !channels.containsKey(channelIdx))
			return 1;
		if (isPtzMode) {
			playWindow.enablePTZ(channelIdx);
			playWindow.disableEZoom(channelIdx);
			channels.get(channelIdx).setPtzEnabled(true);
		} else {
			playWindow.disablePTZ(channelIdx);
			playWindow.enableEZoom(channelIdx);
			channels.get(channelIdx).setPtzEnabled(false);
			setSitPositionEnabled(channelIdx, false);
		}
		return 0;
	}

	/**
	 * Returns 1 without a window, for an unknown index, or when audio is not playing. The flags
	 * are cleared and onAudioStopped fires only when the window reports 0.
	 */
	public int stopAudio(int channelIdx) {
		if (playWindow == null
				|| !channels.containsKey(channelIdx)
				|| !channels.get(channelIdx).isAudioPlaying())
			return 1;
		if (playWindow.stopAudio(channelIdx) == 0) {
			channels.get(channelIdx).setAudioPlaying(false);
			channels.get(channelIdx).setAudioOpened(false);
			if (toolbarFlashEnabled)
				playWindow.stopToolbarBtnFlash(channelIdx, audioBtnIndex, FlashMode.Normal);

			if (recordCallback != null)
				recordCallback.onAudioStopped(channelIdx);
			return 0;
		}
		return 1;
	}

	public void setPlayTime(int channelIdx, long playTime) {
		if (channels.containsKey(channelIdx))
			channels.get(channelIdx).setPlayTime(playTime);
	}

	/**
	 * Returns the window index of the first channel with isOpened set, or -1.
	 */
	public int getFirstFlaggedChannel() {
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			PlayChannel channel = entry.getValue();
			if (channel.isOpened())
				return channel.getWinIndex();
		}
		return -1;
	}

	/**
	 * Ends any talk and all listening audio first, clearing audio-playing on every channel. It
	 * then builds a new talker whose listener carries this index, the region callback and this
	 * controller. The talking flag is not set here; startAudioTalk sets it. If startTalk fails,
	 * the talker is torn down and 1 is returned.
	 */
	public int startTalkWith(int channelIdx, AudioBaseTalk audioTalk) {
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			PlayChannel channel = entry.getValue();
			if (channel.isTalking())
				stopAudioTalk(channel.getWinIndex());
		}
		for (Entry<Integer, PlayChannel> entry : channels.entrySet()) {
			PlayChannel channel = entry.getValue();
			if (channel.isAudioPlaying()) {
				stopAudio(channel.getWinIndex());
				channel.setAudioOpened(false);
				if (toolbarFlashEnabled)
					playWindow.stopToolbarBtnFlash(channelIdx, audioBtnIndex, FlashMode.Normal);
			}
			channel.setAudioPlaying(false);
		}

		audioTalker = new AudioTalker(audioTalk);
		audioTalker.setListener(new TalkListener(channelIdx, callback, this));
		if (audioTalker.startTalk() == 0) {
			if (toolbarFlashEnabled)
				playWindow.startToolbarBtnFlash(channelIdx, talkBtnIndex, FlashMode.Normal);

			return 0;
		}
		stopAudioTalk(channelIdx);
		return 1;
	}

	public void releaseCustomViewByTag(int winIndex, String tag) {
		if (playWindow != null) {
			playWindow.releaseCutomView(winIndex, tag);
		}
	}

	public void enableEZoomDisableFishEye(int channelId) {
		if (playWindow != null) {
			playWindow.enableEZoom(channelId);
			playWindow.disableFishEye(channelId);
		}
	}

	public boolean fishEyeMove(int windowIndex, int offsetX, int offsetY,
			int lastPosCount, int[][] lastPos) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeMove(windowIndex, offsetX, offsetY,
				lastPosCount, lastPos);
	}

	/**
	 * Ignored before initialisation. The stored value is copied onto channels as they stop.
	 */
	public void setUserCloseEnabled(boolean userAble) {
		if (playWindow != null) {
			closeUserFunction = userAble;
			playWindow.setCloseUserFunction(userAble);
		}
	}

	/**
	 * path[0] receives the recording and path[1] a snapshot taken first without animation, so the
	 * array needs at least two elements. The snapshot's result does not affect the return value.
	 * Recording is flagged only when the window returns 0.
	 */
	public int startRecord(int winIndex, String[] path, int duration) {
		int DHECERROR = 1;
		if (playWindow != null) {
			snapShot(winIndex, path[1], false);
			if (channels.containsKey(winIndex))
				DHECERROR = playWindow.startRecord(winIndex, path[0],
						duration);
			if (DHECERROR == 0) {
				channels.get(winIndex).setRecording(true);

				if (toolbarFlashEnabled) {
					playWindow.startToolbarBtnFlash(winIndex, recordBtnIndex, FlashMode.Shining);
				}
				if (recordCallback != null)
					recordCallback.onRecordStarted(winIndex);
			}
		}
		return DHECERROR;
	}

	/**
	 * Returns 1 without a window or for an unknown index. The capture animation runs only on a
	 * successful snapshot with captureAnim set.
	 */
	public int snapShot(int winIndex, String path, boolean captureAnim) {
		int DHECERROR = 1;
		if (playWindow != null) {
			if (channels.containsKey(winIndex)) {
				DHECERROR = playWindow.snapShot(winIndex, path);
			}

			if (DHECERROR == 0 && captureAnim) {
				helper.startCapture();
			}
		}
		return DHECERROR;
	}

	/**
	 * Enabling electronic zoom disables PTZ and clears its flag. Disabling it leaves PTZ
	 * unchanged.
	 */
	public int setEZoomEnabled(int winIndex, boolean eZoomFlag) {
		if (playWindow == null || !channels.containsKey(winIndex))
			return 1;
		if (eZoomFlag) {
			playWindow.enableEZoom(winIndex);
			playWindow.disablePTZ(winIndex);
			channels.get(winIndex).setPtzEnabled(false);
		} else {
			playWindow.disableEZoom(winIndex);
		}
		return 0;
	}

	public int getCurrentPage() {
		return playWindow.getCurrentPage();
	}

	/**
	 * The optional percent values are forwarded as given.
	 */
	public void setCustomView(int winIndex, CustomBaseView customView,
			int... percent) {
		if (playWindow != null) {
			playWindow.setCustomView(winIndex, customView, percent);
		}
	}

	public void addCustomView(int winIndex, CustomBaseView customView,
			String key, int... percent) {
		if (playWindow != null) {
			playWindow.addCustomView(winIndex, customView, key, percent);
		}

	}

	public void hideCustomViewByTag(int winIndex, String tag) {
		if (playWindow != null) {
			playWindow.hideCutomView(winIndex, tag);
		}
	}

	/**
	 * This and the following fish-eye calls return false when no window is set. Otherwise they
	 * return the window's result.
	 */
	public boolean fishEyeSetOption(int curWinIndex, int viewType,
			int installationMethod) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeSetOptInfo(curWinIndex, viewType,
				installationMethod);
	}

	public boolean fishEyeGetOption(int fishEyeType, int mode, int ruleId,
			int regionNum, int rectWidth, int[][] fishEyeRegion,
			int[][] regionName) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeGetOptInfo(fishEyeType, mode, ruleId,
				regionNum, rectWidth, fishEyeRegion, regionName);
	}

	public boolean fishEyeCheckPoint(int fishEyeType, int rectWidth,
			int curWinIndex, int butNumOpera) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeCheckPointPosition(fishEyeType, rectWidth,
				curWinIndex, butNumOpera);
	}

	public boolean fishEyeDrag(int mode, int orgPosX, int orgPosY, int curPosX,
			int curPosY, int[][] lastPos) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeDragPic(mode, orgPosX, orgPosY, curPosX,
				curPosY, lastPos);
	}

	public boolean fishEyeExtendPic(int mode, int rate, int curWinIndex,
			int windowsSplitMode, int[][] lastPos) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeExtend(mode, rate, curWinIndex,
				windowsSplitMode, lastPos);
	}

	public boolean fishEyeRotatePic(int viewType, int rotatNum,
			int curWinIndex, int[][] lastPos) {
		if (playWindow == null)
			return false;
		return playWindow.fishEyeRotate(viewType, rotatNum, curWinIndex,
				lastPos);
	}

	/**
	 * Does nothing before initialisation.
	 */
	public void setCoordinate(int winIndex, WinCoordinateInfo coordinateInfo) {
		if (playWindow == null)
			return;
		playWindow.setCoordinateData(winIndex, coordinateInfo);
	}

	/**
	 * Returns false when no window is set. Otherwise it returns the window's result.
	 */
	public boolean chooseAudioChannel(int audioType, int audioIndex,
			boolean isAudioOpen) {
		if (playWindow != null) {
			return playWindow.chooseAudio(audioType, audioIndex, isAudioOpen);
		}
		return false;
	}

}
