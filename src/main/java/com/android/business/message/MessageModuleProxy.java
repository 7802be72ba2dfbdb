/*
 * Gives callers one shared entry point to the message module and forwards every call to the
 * MessageModuleInterface taken from MessageModuleImpl.getInstance() when the proxy is built. Plain
 * lookups and settings run on the caller's thread, and they return or throw there. Each method
 * that takes a BaseHandler instead wraps its call in a BaseRunnable built with that handler. Those
 * methods answer only through handler messages: what is 1 on success, and obj holds the result, a
 * Boolean true, or nothing for plain actions. The proxy keeps no state besides the delegate.
 */
package com.android.business.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class MessageModuleProxy {
    /**
     * 单例
     */
    private static volatile MessageModuleProxy _MessageModuleProxy = null;
    /**
     * Dedicated monitor for the lazy creation in instance(). The volatile on the instance field
     * lets the unlocked first check see a fully built proxy.
     */
    private final static Object _MessageModuleProxyLock = new Object();

    /**
     * Set once in the constructor and never reassigned; every public method reads it.
     */
    private MessageModuleInterface _MessageInterface;

    private MessageModuleProxy() {
        // Every proxy call ends in this implementation object. The proxy adds handler messaging
        // only, with no caching of its own.
        _MessageInterface = MessageModuleImpl.getInstance();
    }

    public static MessageModuleProxy instance() {
        // The first check skips the lock once the proxy exists. The second check inside the lock
        // stops two racing threads from each building a proxy.
        if (_MessageModuleProxy == null) {
            synchronized (_MessageModuleProxyLock) {
                if (_MessageModuleProxy == null) {
                    _MessageModuleProxy = new MessageModuleProxy();
                }
            }
        }

        return _MessageModuleProxy;
    }

    public boolean initMsgGroup(Context context) {
        // Synchronous: runs on the caller's thread and returns the delegate's result unchanged.
        return _MessageInterface.initMsgGroup(context);
    }

    public String getMsgGroupTreeKey(String msgGroupId) throws BusinessException {
        return _MessageInterface.getMsgGroupTreeKey(msgGroupId);
    }

    public void getAllBaseMsgGroups(final BaseHandler handler) {
        // Pattern for all handler-based methods. The BaseRunnable is only constructed here and is
        // never stored or started by this class. The same handler is given to BaseRunnable and
        // used inside doBusiness for the success message.
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<MsgGroupInfo> msgGroupInfos = _MessageInterface.getAllBaseMsgGroups();
                // Success is signalled with what = 1 and the delegate's list as obj. Whatever the
                // delegate returns, including null, is passed through as is.
                handler.obtainMessage(1, msgGroupInfos).sendToTarget();
            }
        };
    }

    public void getSubscribeBaseMsgGroups(final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<MsgGroupInfo> msgGroupInfos = _MessageInterface.getSubscribeBaseMsgGroups();
                handler.obtainMessage(1, msgGroupInfos).sendToTarget();
            }
        };
    }

    public boolean isSubscribeGroupMsg(String msgGroupId) throws BusinessException {
        return _MessageInterface.isSubscribeGroupMsg(msgGroupId);
    }

    public void setSubscribeGroupMsg(String msgGroupId, boolean isSubscribe) throws BusinessException {
        _MessageInterface.setSubscribeGroupMsg(msgGroupId, isSubscribe);
    }

    public void setMaxAlarmMsgCount(int count) {
        _MessageInterface.setMaxAlarmMsgCount(count);
    }

    public void getGroupUndealMsgs(final String msgGroupId, final boolean isFlush, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // isFlush is passed through untouched; the delegate decides what it changes about
                // the result.
                List<AlarmMessageInfo> alarmMsgInfos = _MessageInterface.getGroupUndealMsgs(msgGroupId, isFlush);
                handler.obtainMessage(1, alarmMsgInfos).sendToTarget();
            }
        };
    }

    public void getGroupDealedMsgs(final String msgGroupId, final boolean isFlush, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmMessageInfo> alarmMsgInfos = _MessageInterface.getGroupDealedMsgs(msgGroupId, isFlush);
                handler.obtainMessage(1, alarmMsgInfos).sendToTarget();
            }
        };
    }

    public void getGroupMyClaimMsgs(final String msgGroupId, final boolean isFlush, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmMessageInfo> alarmMsgInfos = _MessageInterface.getGroupMyClaimMsgs(msgGroupId, isFlush);
                // Unlike the other list queries, this one attaches the group id as Bundle extra
                // "msgGroupId". A handler serving several groups can then tell which group this
                // list belongs to.
                Message message = handler.obtainMessage(1, alarmMsgInfos);
                Bundle data = new Bundle();
                data.putString("msgGroupId", msgGroupId);
                message.setData(data);
                message.sendToTarget();
            }
        };
    }

    public AlarmMessageInfo getMsgById(String msgGroupId, String msgId) {
        // Synchronous lookup. The ability provider exposes the same call and reaches the same
        // MessageModuleImpl instance.
        return _MessageInterface.getMsgById(msgGroupId, msgId);
    }

    public MsgGroupInfo getMsgGroupInfoById(String groupId) {
        return _MessageInterface.getMsgGroupInfoById(groupId);
    }

    public void dealMsg(final String msgGroupId, final AlarmMessageInfo msgInfo, final AlarmConfirmInfo confirmInfo, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                _MessageInterface.dealMsg(msgGroupId, msgInfo, confirmInfo);
                // No obj is attached: what = 1 only reports that dealMsg returned without
                // throwing.
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    public int getUnReadMessageCounts(String msgGroupId) {
        // Synchronous count lookup with no declared exception; the delegate's value is returned
        // directly.
        return _MessageInterface.getUnReadMessageCounts(msgGroupId);
    }

    public void getAlarmProcedures(final String id, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmHandleInfo> infos = _MessageInterface.getAlarmProcedures(id);
                handler.obtainMessage(1, infos).sendToTarget();
            }
        };
    }

    /**
     * 设置白名单报警类型
     * @param alarmTypes
     */
    public void setWhiteAlarmTypes(int[] alarmTypes) {
        _MessageInterface.setWhiteAlarmTypes(alarmTypes);
    }

    /**
     * 发送一键报警
     * @param handler
     * 回调返回错误码
     * @param latitude
     *   纬度
     * @param longitude
     *  经度
     */
    public void asynSendOneKeyGPSAlarm(final BaseHandler handler, final double latitude, final double longitude) {

        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Latitude and longitude are forwarded as given. No range check is done here, so
                // values outside ±90 or ±180 reach the delegate unchanged.
                _MessageInterface.sendOenKeyGPSAlarm(latitude, longitude);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }
    /**
     * 发送json格式的GPS报警
     *
     * @param latitude
     *   纬度
     * @param longitude
     * 经度
     * @param handler
     * 回调返回错误码
     */
    public void asynSendJsonGPSAlarm(final double latitude, final double longitude, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same success signal as the one-key alarm; only the delegate method differs.
                _MessageInterface.sendJsonGPSAlarm(latitude, longitude);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

     /**
     * 查询报警组下一页报警
     *
     * @param msgGroupId
     * 报警组id
     * @param handler
     * 回调返回错误码
     */
    public void asynQueryMsgGroupNextPageAlarm(@NonNull final String msgGroupId, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The proxy keeps no paging cursor. Only the group id is passed, so which page
                // comes next is tracked outside this class.
                List<AlarmMessageInfo> alarms = _MessageInterface.queryMsgGroupNextPageAlarm(msgGroupId);
                handler.obtainMessage(1, alarms).sendToTarget();
            }
        };
    }

    /**
     * 获取报警详情
     *
     * @param alarmCode
     *  报警编码
     * @param alarmDate
     *  日期
     * @param handler
     * 回调返回报警详情
     */
    public void asynQueryAlarmDetail(final String alarmCode, final String alarmDate, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // alarmCode and alarmDate are forwarded as strings; the date format is not checked
                // here.
                AlarmMessageInfo alarmMessageInfo = _MessageInterface.getAlarmDetail(alarmCode, alarmDate);
                handler.obtainMessage(1, alarmMessageInfo).sendToTarget();
            }
        };
    }

    /**
     * 获取最新一条监控报警数据
     * @param id 源id
     * @param handler
     */
    public void getLastAlarmBySourceId(final String id, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // id is forwarded as the source id. The ability provider's getLastAlarmBySourceId
                // calls the same implementation.
                AlarmMessageInfo lastAlarmBySourceId = _MessageInterface.getLastAlarmBySourceId(id);
                handler.obtainMessage(1, lastAlarmBySourceId).sendToTarget();
            }
        };
    }

    /**
     * 查询多资源报警类型对应有报警返回的资源信息
     *
     * @param msgGroupId  报警组id
     * @param devIdList   设备id
     * @param chlIdList   通道id
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param alarmTypes  报警类型
     * @param levelList   报警等级
     * @param result      处理结果
     * @param request_num 每页记录数
     *                    成功通知：AlarmMessageInfo 列表
     *                    失败通知：BusinessException
     */
    public void asynQueryMsgGroupMulSrcAlarmsByPage(@NonNull final String msgGroupId, @Nullable final List<String> devIdList, @Nullable final List<String> chlIdList, final long startTime, final long endTime, final int alarmTypes, final List<Integer> levelList, final List<Integer> result, final int request_num, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // All filters and times are passed through unchanged. devIdList and chlIdList may
                // be null, as their annotations allow, and request_num sets the page size.
                List<AlarmMessageInfo> alarmMessageInfoList = _MessageInterface.queryMsgGroupMulSrcAlarmsByPage(msgGroupId, devIdList, chlIdList, startTime, endTime, alarmTypes, levelList, result, request_num);
                handler.obtainMessage(1, alarmMessageInfoList).sendToTarget();
            }
        };
    }

    /**
     * 查询人脸图片信息
     *
     * @param alarmMessageInfo 人脸报警信息
     * @param baseHandler      成功通知：true
     *                         失败通知：BusinessException
     */
    public void queryFaceAlarmDetailInfo(final AlarmMessageInfo alarmMessageInfo, final BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                AlarmMessageInfo.FaceInfo faceAlarmDetailInfo = _MessageInterface.queryFaceAlarmDetailInfo(alarmMessageInfo);
                // A null result leaves alarmMessageInfo untouched, but success (true) is still
                // sent below.
                if (faceAlarmDetailInfo != null) {
                    if (TextUtils.isEmpty(faceAlarmDetailInfo.getTime())) {
                        // Falls back to the alarm's own time when the face info has none. For
                        // example, an empty face time with an alarm time of 123 becomes "123".
                        faceAlarmDetailInfo.setTime(String.valueOf(alarmMessageInfo.getTime()));
                    }
                    alarmMessageInfo.setFaceInfo(faceAlarmDetailInfo);
                }
                // The face info is written into the caller's alarmMessageInfo rather than sent.
                // obj is only Boolean true, so the handler must read the result from the object it
                // passed in.
                baseHandler.obtainMessage(1, true).sendToTarget();
            }
        };
    }

    /**
     * 获取最新订阅的报警配置
     * @param type
     * @param baseHandler
     */
    public void getAlarmSubscribeStatus(final String type,final BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness() throws BusinessException {
                // type is passed straight through, and the handler receives the
                // AlarmSubscribeStatus as obj.
                AlarmSubscribeStatus alarmSubscribeStatus = _MessageInterface.getAlarmSubscribeStatus(type);
                baseHandler.obtainMessage(1, alarmSubscribeStatus).sendToTarget();
            }
        };
    }

    /**
     * 修改最新订阅的报警配置
     * @param type
     * @param status
     * @param msgData
     * @param baseHandler
     */
    public void setAlarmSubscribeStatus(final String type,final String status, final String msgData, final BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness() throws BusinessException {
                _MessageInterface.setAlarmSubscribeStatus(type,status,msgData);
                // Success carries Boolean true as obj, like queryFaceAlarmDetailInfo. Other
                // actions send what = 1 with no obj.
                baseHandler.obtainMessage(1, true).sendToTarget();
            }
        };
    }

    /**
     * 根据规则id查询报警规则详情
     * @param ruleId
     * @param baseHandler
     */
    public void queryAlarmRuleDetailById(final int ruleId, final BaseHandler baseHandler){
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                PassengerRuleInfo passengerRuleInfo =
                        _MessageInterface.queryAlarmRuleDetailById(ruleId);
                baseHandler.obtainMessage(1, passengerRuleInfo).sendToTarget();
            }
        };
    }

    /**
     * 查询报警规则
     * @param isRefresh
     * @param baseHandler
     */
    public void queryAlarmPassengerRules(final boolean isRefresh,final BaseHandler baseHandler){
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<PassengerRuleInfo> passengerRuleInfos =
                        _MessageInterface.queryAlarmRules(isRefresh);
                baseHandler.obtainMessage(1, passengerRuleInfos).sendToTarget();
            }
        };
    }

    /**
     * 查询报警滞留人数规则
     *
     * @param code        报警编码
     * @param baseHandler 成功:返回AlarmStayNumberRuleInfo
     *                    失败:BusinessException
     */
    public void queryAlarmStayNumberRuleInfo(final String code, final BaseHandler baseHandler) {
        new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // code is passed as the lookup key, and the handler gets the
                // AlarmStayNumberRuleInfo as obj.
                AlarmStayNumberRuleInfo alarmStayNumberRuleInfo = _MessageInterface.queryAlarmStayNumberRuleInfo(code);
                baseHandler.obtainMessage(1, alarmStayNumberRuleInfo).sendToTarget();
            }
        };
    }
}
