/*
 * Declares the message module's operations: group set-up, per-group subscription, GPS alarm
 * sending, alarm queries, alarm details and handling, and alarm rules. Paged queries come in
 * pairs, where a first call with criteria is followed by a next-page call that takes no criteria
 * or only a group id. The shown implementation, `MessageModuleImpl`, forwards most calls to
 * `MsgGroupsManger`.
 */
package com.android.business.message;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface MessageModuleInterface {

    /**
     * The implementation returns the result of initialising the group manager with this context.
     */
    boolean initMsgGroup(Context context);

    void setMaxAlarmMsgCount(int count);

    /**
     * The implementation hands this array to `MsgConfigManger.setWhiteAlarmTypes`, treating the
     * values as alarm types.
     */
    void setWhiteAlarmTypes(int[] channelIds);

    void setSubscribeGroupMsg(String groupId, boolean isSubscribe) throws BusinessException;


    int sendOenKeyGPSAlarm(double gpsLongitude, double gpsLatitude)
            throws BusinessException;

    int sendJsonGPSAlarm(double gpsLongitude, double gpsLatitude)
            throws BusinessException;

    List<MsgGroupInfo> getSubscribeBaseMsgGroups()
            throws BusinessException;

    /**
     * The implementation reads the first argument as a message group id.
     */
    List<AlarmMessageInfo> getGroupUndealMsgs(String alarmType, boolean recursion)
            throws BusinessException;

    List<AlarmMessageInfo> getGroupMyClaimMsgs(String groupTypes, boolean recursion) throws BusinessException;

    List<AlarmMessageInfo> getGroupDealedMsgs(String alarmType, boolean recursion) throws BusinessException;

    /**
     * In the implementation, the seventh list is passed on as alarm levels.
     */
    List<AlarmMessageInfo> queryAlarms(String parentGroupId,
                                       List<String> alarmSourceIds, List<String> channelIds,
                                       long startTime, long endTime, List<Integer> status, List<Integer> sourceIds, int count)
            throws BusinessException;

    /**
     * Returns the next page for the criteria given to the last `queryAlarms`.
     */
    List<AlarmMessageInfo> queryAlarmsNext() throws BusinessException;


    List<AlarmMessageInfo> queryUnDealAlarmsBySource(String sourceId, int count)
            throws BusinessException;

    AlarmMessageInfo getAlarmDetail(String alarmId, String alarmType)
            throws BusinessException;

    List<AlarmHandleInfo> getAlarmProcedures(String alarmId)
            throws BusinessException;

    void dealMsg(String msgId, AlarmMessageInfo alarmMessageInfo, AlarmConfirmInfo confirmResultInfo)
            throws BusinessException;

    List<AlarmMessageInfo> queryMyClaimMsgs(int count) throws BusinessException;

    /**
     * Returns the next page after `queryMyClaimMsgs`.
     */
    List<AlarmMessageInfo> queryMyClaimNextMsgs() throws BusinessException;

    AlarmMessageInfo getMsgById(String groupId, String msgId);

    String getMsgGroupTreeKey(String groupId) throws BusinessException;

    /**
     * The first id is the parent group, and the implementation forwards `msgSource` as a list of
     * child group ids.
     */
    List<AlarmMessageInfo> queryMsgGroupMulSrcAlarmsByPage(@NonNull String msgGroupId, @Nullable List<String> msgSource, @Nullable List<String> channelId, long startTime,
                                                           long endTime, int status, List<Integer> sourceIds, List<Integer> levels, int size) throws BusinessException;

    /**
     * Returns the next page for a group queried with `queryMsgGroupMulSrcAlarmsByPage`.
     */
    List<AlarmMessageInfo> queryMsgGroupNextPageAlarm(@NonNull String msgGroupId) throws BusinessException;

    List<MsgGroupInfo> getAllBaseMsgGroups() throws BusinessException;

    /**
     * The implementation returns the newest locally held undealt alarm from this source, falling
     * back to the server, and null when neither has one.
     */
    AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException;


    /**
     * The implementation returns null when the group is unknown or its lookup throws.
     */
    MsgGroupInfo getMsgGroupInfoById(String msgGroupId);

    boolean isSubscribeGroupMsg(String groupId) throws BusinessException;

    int getUnReadMessageCounts(String groupId);

    /**
     * 查询人脸报警详情
     */
    AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(AlarmMessageInfo alarmMsgInfo) throws BusinessException;

    /**
     * 查询报警扭转规则
     */
    AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String alarmType) throws BusinessException;

    /**
     * 查询报警联动规则
     */
    List<PassengerRuleInfo> queryAlarmRules(boolean refresh) throws BusinessException;

    /**
     * 查询报警联动规则-通过ID
     */
    PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException;


    /**
     * 查询报警推送订阅状态
     *
     * @param msgType 1代表分组报警推送
     * @return：null：代表没有该项设置 0：代表不订阅 1：代表全订阅 2：代表部分订阅，msgData中描述的哪些组和哪些通用报警类型订阅
     */
    AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException;

    /**
     * Uses the same status codes as the getter; for partial subscription, `msgData` holds
     * comma-separated group ids.
     */
    void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException;
}
