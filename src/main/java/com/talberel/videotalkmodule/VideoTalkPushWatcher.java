/*
 * Keeps an in-memory list of recent video-talk calls, newest first, mirrored into a VideoTalkDao
 * store and fed by push messages. init must come first: it registers with the push module, creates
 * the handler and builds the store on a background thread, so the store can still be null just
 * afterwards. Each CMD_VIDEOTALK_MESSAGE push is parsed on the handler thread, merged into or
 * added to the list and store, and passed to the listener. uninit unregisters and clears the list,
 * so the next getCallLogs rereads the store.
 */
package com.talberel.videotalkmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.velvara.logmodule.FileLogger;
import com.talberel.videotalkmodule.dao.VideoTalkDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTalkPushWatcher extends PushWatcher {

    private static final String LOG_TAG = "c";

    public interface VideoTalkListener {
        void onCallInfo(VideoTalkInfo callInfo);
    }

    static class VideoTalkPushWatcherHolder {
        static VideoTalkPushWatcher instance = new VideoTalkPushWatcher();
    }

    public static VideoTalkPushWatcher getInstance() {
        return VideoTalkPushWatcherHolder.instance;
    }

    /**
     * Null until init's background thread finishes, and left null if construction throws, because
     * that exception is only printed.
     */
    private VideoTalkDao store;
    private List<VideoTalkInfo> callLogs = new ArrayList<>();
    private VideoTalkListener listener;

    /**
     * True while the list still has to be read from the store; getCallLogs clears it on loading
     * and uninit sets it again.
     */
    private boolean loaded = true;

    /**
     * Callbacks need both this flag and a listener; it starts false, so setListener alone gives no
     * callbacks.
     */
    private boolean listenerEnabled = false;

    private Handler handler;

    public void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    store = new VideoTalkDao(CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        PushModuleProxy.getInstance().addEventWatcher(this);
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one, and each push is then handled on that thread.
        handler = new Handler();
    }

    public void uninit() {
        PushModuleProxy.getInstance().removeWatcher(this);
        callLogs.clear();
        loaded = true;
        handler = null;
    }

    public void setListenerEnabled(boolean enabled) {
        this.listenerEnabled = enabled;
    }

    @Override
    public void notify(Context context, Intent intent, int cmd, String guid, final String message) throws BusinessException {
        PushMessageCode code = PushMessageCode.valueOf(cmd);
        if (code == null)
            return;
        switch (code) {
            case CMD_VIDEOTALK_MESSAGE:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileLogger.info(LOG_TAG, "receive sip message");
                            handleSipMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }

    }

    private void handleSipMessage(String message) throws JSONException {
        JSONObject content = new JSONObject(message).optJSONObject("content");
        VideoTalkInfo callInfo = new VideoTalkInfo();
        callInfo.setCallNumber(content.optString("callNumber"));
        callInfo.setCallTime(content.optString("callTime"));
        callInfo.setTalkTime(content.optString("talkTime"));
        callInfo.setFormatTalkTime(content.optString("formatTalkTime"));
        callInfo.setFormatCallTime(content.optString("formatCallTime"));
        callInfo.setCallType(content.optString("callType"));
        callInfo.setEndState(content.optString("endState"));
        callInfo.setId(content.optString("id"));
        // Eviction is skipped when the new call will merge into the head, since a merge does not
        // grow the list; e.g. with 100 entries, a call from a new number drops the tail and the
        // insert brings the list back to 100.
        if (callLogs.size() >= 100 && !(TextUtils.equals(callInfo.getCallNumber(), callLogs.get(0).getCallNumber()) &&
                TextUtils.equals(callInfo.getEndState(), callLogs.get(0).getEndState()))) {
            //记录达到100条时先删除存储中最旧的一条,成功后再从列表移除
            try {
                VideoTalkInfo info = callLogs.get(callLogs.size() - 1);
                store.delete(info.getId());
                callLogs.remove(callLogs.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callLogs.size() > 0) {
            VideoTalkInfo firstInfo = callLogs.get(0);
            String oriId = firstInfo.getId();
            // A call with the same number and end state as the most recent entry is folded into
            // that entry with its count raised by one, instead of adding a row.
            if (TextUtils.equals(callInfo.getCallNumber(), firstInfo.getCallNumber()) &&
                    TextUtils.equals(callInfo.getEndState(), firstInfo.getEndState())) {
                firstInfo.setCount(firstInfo.getCount() + 1);
                firstInfo.setCallNumber(callInfo.getCallNumber());
                firstInfo.setCallTime(callInfo.getCallTime());
                firstInfo.setFormatCallTime(callInfo.getFormatCallTime());
                firstInfo.setTalkTime(callInfo.getTalkTime());
                firstInfo.setFormatTalkTime(callInfo.getFormatTalkTime());
                firstInfo.setCallType(callInfo.getCallType());
                firstInfo.setEndState(callInfo.getEndState());
                firstInfo.setId(callInfo.getId());
                // The store row is found by the head's old id, which was saved before setId
                // replaced it.
                store.update(oriId, firstInfo);
            } else {
                callLogs.add(0, callInfo);
                store.insert(callInfo);
            }
        } else {
            callLogs.add(0, callInfo);
            store.insert(callInfo);
        }
        if (listenerEnabled && listener != null) {
            // The listener gets the parsed call, not the merged head entry, so it does not carry
            // the raised count.
            listener.onCallInfo(callInfo);
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    public void removeCallLogs(List<String> ids) {
        if (ids == null)
            return;
        // True for zero or one id; e.g. ["a"] stops after removing "a", while ["a","b"] scans
        // every entry.
        boolean single = ids.size() > 1 ? false : true;
        Iterator<VideoTalkInfo> iter = callLogs.iterator();
        while (iter.hasNext()) {
            VideoTalkInfo info = iter.next();
            if (ids.contains(info.getId())) {
                iter.remove();
                store.delete(info.getId());
                if (single)
                    break;
            }
        }
    }

    public void setListener(VideoTalkListener listener) {
        this.listener = listener;
    }

    public List<VideoTalkInfo> getCallLogs() {
        // If the store is not ready, the in-memory list is returned and loaded stays true, so a
        // later call still performs the load.
        if (loaded && store != null) {
            loaded = false;
            if (store != null)
                callLogs = store.queryAll();
            if (callLogs == null)
                callLogs = new ArrayList<>();
        }
        return callLogs;
    }

}
