/*
 * Receives MQTT push messages for the logged-in user and passes each decoded text to one
 * registered callback. startMessageService asks the server for the broker address, port, user name
 * and encrypted password, decrypts the password, fills four topic slots and creates an MqttManager
 * with this object as its listener. stopMessageService disconnects and drops that manager. Broker
 * payloads arrive in onMqttReceive, which posts them to a private HandlerThread so that
 * dealMessage runs there. The singleton's mIsStart flag guards start and stop, and
 * setSubscribeAlarm restarts the service with the saved environment and author id.
 */
package com.android.business.adapter.messageexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;
import app.mqtt.MqttManager;
import app.mqtt.MqttEventListener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.callback.IMessageCallback;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMConfigGetMqConfigParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMConfigGetMqConfigResp;
import com.mm.dss.encrypt.AesDecryptor;

import java.util.Iterator;
import java.util.List;

/**
 *订阅MQ消息
 */
public class MessageAdapter implements MqttEventListener {


    /**
     * Relative request path passed as the first argument of bRMConfigGetMqConfig in
     * startMessageService.
     */
    protected  String BRM_CONFIG_GETMQCONFIG = "/admin/API/BRM/Config/GetMqConfig";
    private static final String TAG = MessageAdapter.class.getSimpleName();

    /**
     * Per-user topic prefixes: startMessageService appends mAuthorId, so author id "42" gives
     * "mq/alarm/msg/topic/42".
     */
    private static final String MQTT_MESSAGE_TOPIC = "mq/alarm/msg/topic/";
    private static final String MQTT_EVENT_TOPIC = "mq/event/msg/topic/";
    private static final String MQTT_COMMON_TOPIC = "mq/common/msg/topic";
    private static final String MQTT_GPS_TOPIC = "mq/vehicle/app/gps/topic";
    private MqttManager mqttManager;
    private IMessageCallback mCallback = null;
    /**
     * Broker port set by startMessageService; it stays -1 until the first start and becomes 1883
     * when the address carries no usable port.
     */
    private int mSvrPort = -1;
    private String mSvrIp;

    /**
     * True from a completed startMessageService until the next stopMessageService; each of the two
     * returns early when the flag is already in its target state.
     */
    private boolean mIsStart = false;
    /**
     * Kept so setSubscribeAlarm can restart with the same arguments.
     */
    private EnvironmentInfo mEvnInfo = null;
    private String mAuthorId;

    private HandlerThread handlerThread;
    private Handler messageHandler;
    private static final int MESSAGE_WHAT = 1;

    /**
     * When false, the alarm topic slot is left empty on the next start.
     */
    private boolean mSubscribeMessageState = true;

    /**
     * Holder class: the JVM builds the singleton on the first getInstance call, and class
     * initialization runs that construction once.
     */
    private static class Instance {
        static MessageAdapter instance = new MessageAdapter();
    }

    public static MessageAdapter getInstance() {
        return Instance.instance;
    }

    private MessageAdapter() {
        initMessageHandler();
    }

    /**
     * Starts a dedicated looper thread and binds a Handler to it; onMqttReceive calls this again
     * when the thread has died, replacing both fields.
     */
    private void initMessageHandler() {
        handlerThread = new HandlerThread("Message");
        handlerThread.start();
        messageHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only MESSAGE_WHAT messages that carry a payload are processed; any other message
                // is ignored.
                if (msg.what == MESSAGE_WHAT) {
                    if (msg.obj != null) {
                        final String message = (String)msg.obj;
                        dealMessage(message);
                    }
                }
            }
        };
    }

    /**
     * 处理原始消息
     */
    private void dealMessage(String mess) {
        // With no callback registered, the payload is dropped without being parsed.
        if (mCallback != null) {
            // MessageFormat turns the raw payload into a list of texts; a null list means there is
            // nothing to deliver.
            List<String> messages = MessageFormat.format(mess);

            if (messages == null) {
                return;
            }
            Iterator<String> iterator = messages.iterator();
            while (iterator.hasNext()) {
                String message = iterator.next();
                // several messages may be joined by "|***|"
                String[] messArray = message.split("\\|\\*\\*\\*\\|");
                // Pieces go to the callback in order, so "a|***|b" gives two calls, "a" then "b";
                // text without the separator is passed on whole.
                for (String string : messArray) {
                    mCallback.callback(string);
                }
            }
        }
    }

    @Override
    public void onConnectFailure(Throwable e) {
        // Failures are only logged here. When the throwable has no message, its toString form is
        // logged instead.
        FileLogger.info(TAG, "mqtt error :  " + (e.getMessage() == null ? e.toString() : e.getMessage()));
    }

    @Override
    public void onMqttReceive(String topic, String mess) {
        FileLogger.info(TAG, "mqtt topic :  " + topic + "---message :  " + mess);
        // Queues the payload on the handler thread, so dealMessage never runs on the caller's
        // thread and payloads are handled one at a time in arrival order.
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT;
        msg.obj = mess;
        // If the looper thread has stopped, a new thread and handler are built before sending, so
        // the payload still reaches a live looper.
        if (messageHandler != null && handlerThread != null && handlerThread.isAlive()) {
            messageHandler.sendMessage(msg);
        } else {
            initMessageHandler();
            messageHandler.sendMessage(msg);
        }
    }

    public void setMessageCallback(IMessageCallback callback) {
        this.mCallback = callback;
    }

    private boolean isSsl =false;
    public void setSsl(boolean ssl) {
        isSsl = ssl;
    }

    /**
     * Stores the flag, then, if the service is running, stops it, waits one second and starts it
     * again so the new topic set takes effect. When the service is stopped, the flag applies on
     * the next start.
     */
    public void setSubscribeAlarm(boolean subscribeMessageState) throws BusinessException {
        this.mSubscribeMessageState= subscribeMessageState;
        MessageFormat.setSubscribeAlarm(subscribeMessageState);
        if (mIsStart) {
            stopMessageService();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Stop has cleared mIsStart and mqttManager, so this call builds a new manager from
            // the saved arguments.
            startMessageService(mEvnInfo,mAuthorId);
        }
    }

    public void startMessageService(EnvironmentInfo evnInfo,
                                       String authorId) throws BusinessException {
        // A second start while running is ignored, even when the arguments differ.
        if (mIsStart) {
            return;
        }
        this.mEvnInfo = evnInfo;
        this.mAuthorId = authorId;
        BRMConfigGetMqConfigParam brmConfigGetMqConfigParam = new BRMConfigGetMqConfigParam();
        brmConfigGetMqConfigParam.clientMac = ClientSession.getInstance().getClientMac();
        brmConfigGetMqConfigParam.clientPushId = ClientSession.getInstance().getClientPushId();
        brmConfigGetMqConfigParam.clientType = ClientSession.getInstance().getClientType();
        brmConfigGetMqConfigParam.project = ClientSession.getInstance().getProject();
        brmConfigGetMqConfigParam.method="BRM.Config.GetMqConfig";
        BRMConfigGetMqConfigParam.DataBean brmConfigGetMqConfigParamDatabean = new BRMConfigGetMqConfigParam.DataBean();
        brmConfigGetMqConfigParamDatabean.setOptional("/admin/API/BRM/Config/GetMqConfig");
        brmConfigGetMqConfigParam.setData(brmConfigGetMqConfigParamDatabean);
        BRMConfigGetMqConfigResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMConfigGetMqConfig(BRM_CONFIG_GETMQCONFIG,brmConfigGetMqConfigParam));
        String subscribeAddress;
        // A reply without data aborts with error code 12; by then only mEvnInfo and mAuthorId have
        // changed.
        if (resp.data == null) {
            throw new BusinessException(12);
        }
        if (!TextUtils.isEmpty(resp.data.mqtt)) {
            subscribeAddress = resp.data.mqtt;
            try {
                mSvrPort = Integer.valueOf(subscribeAddress.substring(subscribeAddress.indexOf(":")+1,subscribeAddress.length()));
            } catch (Exception e) {
                mSvrPort = 1883;
                e.printStackTrace();
            }
        } else {
            // Without an mqtt field, the plain addr is used and the port is fixed at 1883.
            subscribeAddress = resp.data.addr;
            mSvrPort = 1883;
        }

        if (subscribeAddress.contains(":")) {
            subscribeAddress = subscribeAddress.substring(0,subscribeAddress.indexOf(":"));
        }
        FileLogger.info(TAG,"subscribeAddress = "+subscribeAddress);
        this.mSvrIp = subscribeAddress;
        String pwd = null;

        // An empty password leaves pwd null. With no user AES key, the password is decrypted in
        // ECB mode with a fixed key string. With a user key, CBC mode uses that key and its IV and
        // also sets isSsl. A decryption failure is printed, pwd stays null, and the connection is
        // still attempted.
        if (!TextUtils.isEmpty(resp.data.password)) {

            try {

                if(TextUtils.isEmpty(DataAdapterExpressImpl.getInstance().getUserImpl().getAESKey())){
                    pwd = AesDecryptor.decryptEcb(resp.data.password,"YOUR_AES_KEY");
                }else {
                    pwd = AesDecryptor.decryptCbc(resp.data.password,DataAdapterExpressImpl.getInstance().getUserImpl().getAESKey(),DataAdapterExpressImpl.getInstance().getUserImpl().getAESKeyIV());
                    isSsl=true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Slot order is alarm, event, common, GPS. Slot 0 stays null when alarm subscription is
        // off, while qos keeps one entry per slot.
        String[] topic = new String[4];
        if (mSubscribeMessageState) {
            topic[0] = MQTT_MESSAGE_TOPIC + mAuthorId;
        }
        topic[1] = MQTT_EVENT_TOPIC + mAuthorId;
        topic[2] = MQTT_COMMON_TOPIC;
        topic[3] = MQTT_GPS_TOPIC;

        int[] qos = {0, 0, 0, 0};
        FileLogger.info(TAG,"mqInfo = "+mSvrIp+ "  " + mSvrPort + "  " + resp.data.userName + " " + isSsl);
        // A manager is built only when none exists; stopMessageService clears it, so a start after
        // a stop creates a fresh one.
        if (mqttManager == null) {
            mqttManager = new MqttManager(mEvnInfo.getApplication(), isSsl, mSvrIp, mSvrPort, resp.data.userName, pwd, topic, qos, this);
            mqttManager.restart();
        }
        mIsStart = true;
    }

    public void stopMessageService() {
        if (!mIsStart) {
            FileLogger.info(TAG,"stopMessageService error, service is not start!!!");
            return;
        }
        // disconnect mqtt client.
        if (mEvnInfo != null && mqttManager != null) {
            // Disconnect is skipped when no environment was saved, but the fields below are reset
            // in either case.
            mqttManager.disconnect();
        }
        // the next start (a new login, or a change of the subscribed topics) connects anew
        mqttManager = null;
        mIsStart = false;
    }



}
