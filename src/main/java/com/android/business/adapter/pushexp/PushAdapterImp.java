/*
 * Wraps three push calls to the mobile API that DataAdapterExpressImpl provides: reading a
 * device's message subscription status, registering the device for push, and changing a
 * subscription. Each method builds a request from its arguments, passes the API call result
 * through ResponseUnwrapper.unwrap, and then either copies the result into an AlarmSubscribeStatus
 * or discards it. One shared instance serves all callers through getInstance. registerDevice
 * records the latest push ID in that instance.
 */
package com.android.business.adapter.pushexp;

import app.core.common.api.ResponseUnwrapper;

import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressAppGetMessageSubscribeStatusResp;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressAppRegisterDeviceParam;
import com.talberel.autonet.dataadapterexpress_new.bean.ExpressAppSubscribeMessageParam;

import java.util.Locale;

/**
 * 推送适配器实现
 */
public class PushAdapterImp implements PushAdapterInterface{
    private static final String TAG = "PushAdapterImp";
    /**
     * Endpoint paths are protected and non-final, so a subclass can redirect any call; the status
     * query and the subscription change are given the same path string.
     */
    protected String EXPRESS_APP_SUBSCRIBEMESSAGE = "/admin/API/app/subscribe/message";
    protected String EXPRESS_APP_REGISTERDEVICE   = "/admin/API/app/register/device";
    protected String EXPRESS_APP_GETMESSAGESUBSCRIBESTATUS ="/admin/API/app/subscribe/message";

    /**
     * 自持有单例对象
     */
    static class Instance {
        /**
         * The holder class is initialized on first access from getInstance, so the single instance
         * is created once, under the JVM's class-initialization lock.
         */
        static PushAdapterImp instance = new PushAdapterImp();
    }

    /**
     *  获取PushAdapterImp实例
     *
     * @return  PushAdapterImp实例
     */
    public static PushAdapterInterface getInstance() {
        return PushAdapterImp.Instance.instance;
    }

    /**
     * Holds the push ID from the most recent registerDevice call; because the instance is shared,
     * each new registration replaces it.
     */
    private String deviceToken;//推送令牌

    /**
     * 获取设备消息订阅状态
     *
     * @param deviceId 设备ID
     * @throws BusinessException 业务异常
     */
    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String deviceId) throws BusinessException {
        // Fetches the subscription status for deviceId and unwraps the call result into the
        // response bean, whose data block is copied below.
        ExpressAppGetMessageSubscribeStatusResp expressAppGetMessageSubscribeStatusResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().expressAppGetMessageSubscribeStatus(EXPRESS_APP_GETMESSAGESUBSCRIBESTATUS, deviceId));
        AlarmSubscribeStatus alarmSubscribeStatus = new AlarmSubscribeStatus();
        // With no data block, the returned object keeps the defaults of a fresh
        // AlarmSubscribeStatus, so callers still get an object rather than null.
        if (expressAppGetMessageSubscribeStatusResp.data != null){
            alarmSubscribeStatus.setStatus(expressAppGetMessageSubscribeStatusResp.data.status);
            alarmSubscribeStatus.setMsgData(expressAppGetMessageSubscribeStatusResp.data.msgData);
            alarmSubscribeStatus.setMsgType(expressAppGetMessageSubscribeStatusResp.data.msgType);
        }
        // Logs the values as read back from the returned object, so a missing data block appears
        // in the log as the entity defaults.
        FileLogger.debug(TAG , "msgType---"+alarmSubscribeStatus.getMsgType());
        FileLogger.debug(TAG , "status---"+alarmSubscribeStatus.getStatus());
        FileLogger.debug(TAG , "msgData---"+alarmSubscribeStatus.getMsgData());
        return alarmSubscribeStatus;
    }


    /**
     * 注册设备推送
     *
     * @param pushId：推送ID
     * @param deviceId：设备MAC
     * @param pushService：推送服务
     * @throws BusinessException 业务异常
     */
    @Override
    public void registerDevice(String pushId, String deviceId, String pushService) throws BusinessException {
        // Stored before the request is sent, so the field holds the new ID even when the
        // registration call then throws.
        deviceToken = pushId;
        ExpressAppRegisterDeviceParam expressAppRegisterDeviceParam = new ExpressAppRegisterDeviceParam();
        expressAppRegisterDeviceParam.setDeviceToken(pushId);
        // Device type is the fixed string 1, the locale takes the Locale.toString form such as
        // en_US, and the deviceId argument is sent as the mac field.
        expressAppRegisterDeviceParam.setDeviceType("1");
        expressAppRegisterDeviceParam.setPushService(pushService);
        expressAppRegisterDeviceParam.setLocale(Locale.getDefault().toString());
        expressAppRegisterDeviceParam.setMac(deviceId);

        // The unwrapped result is not used; the method only reports failure by throwing.
        ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().expressAppRegisterDevice(EXPRESS_APP_REGISTERDEVICE, expressAppRegisterDeviceParam));
    }

    /**
     * 修改设备消息订阅
     *
     * @param msgType 消息类型
     * @param status 消息订阅状态
     * @param msgData 消息数据
     * @throws BusinessException 业务异常
     */
    @Override
    public void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException {
        ExpressAppSubscribeMessageParam expressAppSubscribeMessageParam = new ExpressAppSubscribeMessageParam();
        expressAppSubscribeMessageParam.setMsgData(msgData);
        expressAppSubscribeMessageParam.setMsgType(msgType);
        expressAppSubscribeMessageParam.setStatus(status);

        // As in registerDevice, the result is dropped and only a thrown exception signals failure.
        ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().expressAppSubscribeMessage(EXPRESS_APP_SUBSCRIBEMESSAGE, expressAppSubscribeMessageParam));
    }
}
