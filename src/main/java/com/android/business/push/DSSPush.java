/*
 * Receives push messages as JSON strings from the data adapter, queues them and dispatches them on
 * background threads. init stores the context, registers this object as the general message
 * callback and an AlarmCallBack as the alarm callback, then starts two threads: one drains msgList
 * (fed by callback and addMsg), the other drains alarmList (fed by AlarmCallBack). Both threads
 * hand each non-empty message to dealCallbackMsg, which reads "cmd" and sends general JSON
 * transports to GeneralJsonNotify and every other command to the shared PushWatched. Because each
 * queue has its own thread, alarms never wait behind ordinary messages, but order between the two
 * queues is not kept.
 */
package com.android.business.push;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.common.PushMessageCode;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;
import com.android.dahua.dhcommon.util.JsonUtil;
import com.velvara.logmodule.FileLogger;

import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;

public class DSSPush implements PushInterface, IMessageCallback {
    private static final String TAG = DSSPush.class.getSimpleName();
    private Context mContext;
    /**
     * Created without a capacity, so its bound is Integer.MAX_VALUE and put does not block for
     * space in practice.
     */
    private LinkedBlockingDeque<String> msgList = new LinkedBlockingDeque<String>();
    /**
     * Filled only by AlarmCallBack and drained only by alarmDispatchThread.
     */
    private LinkedBlockingDeque<String> alarmList = new LinkedBlockingDeque<String>();
    /**
     * Loop condition of both dispatch threads, checked only before each take, so a thread blocked
     * in take would notice a change only after its next message arrives.
     */
    private boolean bQuit = false;

    private void dealCallbackMsg(String jsonMsg) {
        try {
            JSONObject jsono = new JSONObject(jsonMsg);
            // optInt yields 0 when "cmd" is missing or not a number, and that 0 is then compared
            // with the command codes like any other value.
            int cmd = jsono.optInt("cmd");
            FileLogger.info(TAG, "dealCallbackMsg " + cmd);

            if (cmd == PushMessageCode.DPSDK_CMD_GENERALJSONTRANSPORT
                .getValue()) {
                // "notify.data" is read as one literal key containing a dot, not as a nested path;
                // if it is missing, optString gives "" and GeneralJsonNotify fails to parse it and
                // only prints the error.
                String data = jsono.optString("notify.data");
                handleGenJson(data);
            } else if (cmd == PushMessageCode.DPSDK_CMD_SENDDATATOMDL
                .getValue()) {
                // The raw message is parsed again to read "method"; if JsonUtil yields null, the
                // message reaches no watcher.
                JSONObject dataObj = JsonUtil.toJsonObject(jsonMsg);
                if (dataObj != null) {
                    String method = dataObj.optString("method");
                    PushWatched.getInstance().notifyWatchers(mContext, null, cmd, method, jsonMsg);
                }
            } else {
                // Every other command reaches the watchers with an empty method string and a null
                // intent.
                PushWatched.getInstance().notifyWatchers(mContext, null, cmd, "", jsonMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleGenJson(String jsonMsg) {
        GeneralJsonNotify.getInstance().handleGeneralJsonNotify(mContext, jsonMsg);
    }

    private void initMsgLooper() {
        Thread msgThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // An interrupted take leaves msg null, the emptiness check skips it and the loop
                // waits again, so interrupting does not end the thread.
                while (!bQuit) {
                    String msg = null;
                    try {
                        msg = msgList.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        dealCallbackMsg(msg);
                    }
                }
            }
        }, "eventDispatchThread");
        msgThread.start();
        Thread alarmThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (!bQuit) {
                    String msg = null;
                    try {
                        msg = alarmList.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        dealCallbackMsg(msg);
                    }
                }
            }
        }, "alarmDispatchThread");
        alarmThread.start();
    }

    @Override
    public boolean init(Context context) throws BusinessException {
        // mContext is set before the callbacks are registered and the threads start, because
        // dispatch passes it on. A failed registration is logged, and init then returns
        // false; the threads still start for messages added through addMsg.
        mContext = context;
        boolean registered = true;
        DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();
        try {
            dataAdapter.registerMessageCallback(this);
            // Alarms get their own callback object so they land in alarmList instead of msgList;
            // if the first registration throws, this one is skipped too.
            dataAdapter.registerAlarmMessageCallback(new AlarmCallBack());
        } catch (BusinessException e) {
            e.printStackTrace();
            registered = false;
        }

        // Each call starts two new threads on the same queues, so calling init twice gives two
        // consumers per queue.
        initMsgLooper();
        return registered;
    }

    @Override
    public String getPushType() {
        // Returns "DSSPush", which MixPush appends to its combined type string.
        return  DSSPush.class.getSimpleName();
    }

    @Override
    public void setPushWatcher(PushCallbackInterface pc) {
    }

    @Override
    public String getUUID(Context context) throws BusinessException {
        // This channel has no device identity, so this and the next two getters always return
        // null.
        return null;
    }

    @Override
    public String getRegistrationID(Context context) throws BusinessException {
        return null;
    }

    @Override
    public String getJpushTag(Context context) throws BusinessException {
        return null;
    }


    @Override
    public void callback(String message) {
        try {
            // Only general messages are logged on arrival; alarm messages are queued without
            // logging.
            FileLogger.info(TAG, "jsonMsg " + message);
            msgList.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMsg(String message) {
        try {
            msgList.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so it can put into the alarmList of the DSSPush that created it.
     */
    class AlarmCallBack implements IMessageCallback {
        @Override
        public void callback(String message) {
            try {
                alarmList.put(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
