/*
 * Single implementation of the message module that mostly forwards calls to `MsgGroupsManger`. It
 * uses `DataAdapterImpl` for server-side alarm details and `MsgConfigManger` for the alarm-type
 * white list. Several query methods call `getAllBaseMsgGroups` first and discard the result before
 * querying. Alarm lookups that return an alarm attach its message group, found by mapping the
 * alarm type through `AlarmBusinessManager`. Subscription status follows the platform protocol
 * version: above 0 it goes through the server, otherwise it is derived from or written to each
 * base group's local flag.
 */
package com.android.business.message;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.android.business.message.group.IMsgGroup;
import com.velvara.business.AlarmBusinessManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageModuleImpl implements MessageModuleInterface {
    /**
     * Volatile together with the double-checked lock in `getInstance` makes a fully constructed
     * instance visible to every thread.
     */
    private static volatile MessageModuleImpl _MessageModuleImpl;
    /**
     * Collaborators are fetched once, when the single instance is constructed.
     */
    private MsgGroupsManger msgGroupsManger = MsgGroupsManger.getInstance();
    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();

    private MsgConfigManger msgConfigManger = MsgConfigManger.getInstance();

    private MessageModuleImpl() {

    }

    public static MessageModuleImpl getInstance() {
        if (_MessageModuleImpl == null) {
            synchronized (MessageModuleImpl.class) {
                if (_MessageModuleImpl == null) {
                    _MessageModuleImpl = new MessageModuleImpl();
                }
            }
        }
        return _MessageModuleImpl;
    }

    @Override
    public boolean initMsgGroup(Context context) {
        return msgGroupsManger.init(context, true);
    }

    @Override
    public void setMaxAlarmMsgCount(int count) {
        msgGroupsManger.setMaxAlarmMsgCount(count);
    }

    @Override
    public AlarmMessageInfo getMsgById(String groupId, String msgId) {
        return msgGroupsManger.getMsgById(groupId, msgId);
    }


    @Override
    public MsgGroupInfo getMsgGroupInfoById(String id) {
        // A lookup that throws is printed and treated as not found, so the caller gets null.
        IMsgGroup msgGroup = null;
        try {
            msgGroup = msgGroupsManger.getMsgGroup(id);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (msgGroup != null) {
            return msgGroup.getData();
        } else {
            return null;
        }
    }

    @Override
    public List<MsgGroupInfo> getSubscribeBaseMsgGroups() throws BusinessException {
        return msgGroupsManger.getSubscribeMsgGroups();
    }

    @Override
    public List<AlarmMessageInfo> getGroupUndealMsgs(String msgGroupId, boolean recursion)
            throws BusinessException {
        return msgGroupsManger.getUndealAlarmList(msgGroupId, recursion);
    }

    @Override
    public List<AlarmMessageInfo> getGroupMyClaimMsgs(String msgGroupId, boolean recursion) throws BusinessException {
        return msgGroupsManger.getMyClaimTask(msgGroupId, recursion);
    }

    @Override
    public List<AlarmMessageInfo> getGroupDealedMsgs(String msgGroupId, boolean recursion)
            throws BusinessException {
        return msgGroupsManger.getDealedAlarmList(msgGroupId, recursion);
    }

    @Override
    public List<AlarmMessageInfo> queryAlarms(String msgGroupId,
                                              List<String> alarmSourceIds, List<String> channelIds,
                                              long startTime, long endTime, List<Integer> status, List<Integer> levels, int count)
            throws BusinessException {
        // The base group list is requested first and its result ignored; `getAlarmDetail` and
        // `queryMyClaimMsgs` do the same.
        msgGroupsManger.getAllBaseMsgGroups();
        return msgGroupsManger.queryAlarms(msgGroupId, alarmSourceIds, channelIds, startTime, endTime, status, levels, count);
    }

    @Override
    public List<AlarmMessageInfo> queryAlarmsNext() throws BusinessException {
        // Takes no criteria, so it continues from state the manager holds from an earlier
        // `queryAlarms`.
        return msgGroupsManger.queryAlarmsNext();
    }

    @Override
    public List<AlarmMessageInfo> queryUnDealAlarmsBySource(String sourceId, int count)
            throws BusinessException {
        return msgGroupsManger.queryUnDealAlarmBySource(sourceId, count);
    }

    @Override
    public AlarmMessageInfo getAlarmDetail(String alarmId, String alarmType)
            throws BusinessException {
        msgGroupsManger.getAllBaseMsgGroups();
        // The detail comes from the data adapter rather than the locally held group lists.
        AlarmMessageInfo alarmMessageInfo = dataAdapterInterface.getAlarmDetailByCode(alarmId,
                alarmType);
        // The alarm type is mapped to a group id; group info is attached only when that group
        // exists.
        IMsgGroup msgGroup = msgGroupsManger.getMsgGroup(AlarmBusinessManager.getInstance().getAlarmTypes(alarmMessageInfo.getAlarmType()));
        if (msgGroup != null) {
            alarmMessageInfo.setMsgGroupInfo(msgGroup.getData());
        }
        return alarmMessageInfo;
    }

    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId)
            throws BusinessException {
        return msgGroupsManger.getAlarmProcedures(alarmId);
    }


    @Override
    public void dealMsg(String msgId, AlarmMessageInfo info, AlarmConfirmInfo confirmResultInfo)
            throws BusinessException {
        msgGroupsManger.dealAlarm(msgId, info, confirmResultInfo);
    }

    @Override
    public List<AlarmMessageInfo> queryMyClaimMsgs(int count) throws BusinessException {
        msgGroupsManger.getAllBaseMsgGroups();
        return msgGroupsManger.queryMyClaimMsgs(count);
    }

    @Override
    public List<AlarmMessageInfo> queryMyClaimNextMsgs() throws BusinessException {
        // Continues paging from the last `queryMyClaimMsgs` call.
        return msgGroupsManger.queryMyClaimNextMsgs();
    }


    @Override
    public String getMsgGroupTreeKey(String groupId) throws BusinessException {
        return msgGroupsManger.getMsgGroupTreeKey(groupId);
    }

    @Override
    public List<AlarmMessageInfo> queryMsgGroupMulSrcAlarmsByPage(@NonNull String parentMsgGroupId, @Nullable List<String> msgGroupId, @Nullable List<String> channelId, long startTime,
                                                                  long endTime, int status, List<Integer> sourceIds, List<Integer> levels, int size) throws BusinessException {
        return msgGroupsManger.queryMulSrcMsgs(parentMsgGroupId, msgGroupId, channelId, startTime, endTime, status, sourceIds, levels, size);
    }

    @Override
    public List<AlarmMessageInfo> queryMsgGroupNextPageAlarm(@NonNull String msgGroupId) throws BusinessException {
        // Continues paging for the given group after `queryMsgGroupMulSrcAlarmsByPage`.
        return msgGroupsManger.queryNextPage(msgGroupId);
    }

    @Override
    public List<MsgGroupInfo> getAllBaseMsgGroups() throws BusinessException {
        return msgGroupsManger.getAllBaseMsgGroups();
    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        // First searches the non-recursive undealt lists of every base group, and asks the server
        // only when none of them matches.
        List<MsgGroupInfo> list = msgGroupsManger.getAllBaseMsgGroups();
        List<AlarmMessageInfo> alarms = new ArrayList<>();
        List<AlarmMessageInfo> lastAlarms = new ArrayList<>();
        for (MsgGroupInfo item : list) {
            alarms.addAll(msgGroupsManger.getUndealAlarmList(item.getId(), false));
        }
        for (AlarmMessageInfo item : alarms) {
            // `sourceId` must not be null, since `equals` is called on it.
            if (sourceId.equals(item.getAlarmSourceId())) {
                lastAlarms.add(item);
            }
        }
        if (lastAlarms.size() > 0) {
            // Sorts by time, newest first, so index 0 is the latest alarm, e.g. times 100, 300,
            // 200 become 300, 200, 100 and the alarm at 300 is returned; ties keep their order
            // because the sort is stable.
            Collections.sort(lastAlarms, new Comparator<AlarmMessageInfo>() {
                @Override
                public int compare(AlarmMessageInfo o1, AlarmMessageInfo o2) {
                    if (o2.getTime() < o1.getTime()) {
                        return -1;
                    } else if (o2.getTime() > o1.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            return lastAlarms.get(0);
        }
        // With no local match the server's answer is used, and a null answer is passed straight
        // back.
        AlarmMessageInfo alarmMessageInfo = DataAdapterImpl.getInstance().getLastAlarmBySourceId(sourceId);
        if (alarmMessageInfo == null) {
            return null;
        }
        // Group info is attached in the same way as in `getAlarmDetail`.
        String groupId = AlarmBusinessManager.getInstance().getAlarmTypes(alarmMessageInfo.getAlarmType());
        IMsgGroup msgGroup = msgGroupsManger.getMsgGroup(groupId);
        if (msgGroup != null) {
            alarmMessageInfo.setMsgGroupInfo(msgGroup.getData());
        }
        return alarmMessageInfo;
    }


    @Override
    public boolean isSubscribeGroupMsg(String groupId) throws BusinessException {
        return msgGroupsManger.isSubscribeNewMsg(groupId);
    }

    @Override
    public void setSubscribeGroupMsg(String groupId, boolean isSubscribe)
            throws BusinessException {
        msgGroupsManger.setSubscribeGroupMsg(groupId, isSubscribe);
    }

    @Override
    public int sendOenKeyGPSAlarm(double gpsLongitude, double gpsLatitude)
            throws BusinessException {
        return msgGroupsManger.sendOneKeyGPSAlarm(gpsLongitude, gpsLatitude);
    }

    @Override
    public int sendJsonGPSAlarm(double gpsLongitude, double gpsLatitude)
            throws BusinessException {
        return msgGroupsManger.sendJsonGPSAlarm(gpsLongitude, gpsLatitude);
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(AlarmMessageInfo alarmMessageInfo) throws BusinessException {
        return dataAdapterInterface.queryFaceAlarmDetailInfo(alarmMessageInfo);
    }

    /*****************************报警统计接口-模块订阅 start**************************/

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String msgType) throws BusinessException {
        // Stays 0 if fetching platform info throws, which selects the local branch below.
        int protocolVersion = 0;
        try {
            protocolVersion = MessageModuleAbilityIndex.getPlatformInfo().getProtocolVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlarmSubscribeStatus alarmSubscribeStatus = null;
        // Server path: a non-null status is also copied into every group's local flag, and a null
        // status is returned as is.
        if (protocolVersion > 0) {
            alarmSubscribeStatus = DataAdapterImpl.getInstance().getAlarmSubscribeStatus(msgType);
            if (alarmSubscribeStatus != null) {
                msgGroupsManger.setAllGroupSubscribeStatus(alarmSubscribeStatus);
            }
        } else {
            alarmSubscribeStatus = new AlarmSubscribeStatus();
            alarmSubscribeStatus.setMsgType(msgType);
            // Locally, only type "1" is computed from the groups; every other type is reported as
            // fully subscribed.
            if ("1".equals(msgType)) {
                List<MsgGroupInfo> allGroups = msgGroupsManger.getAllBaseMsgGroups();
                int selectCount = 0;
                StringBuilder sb = new StringBuilder();
                for (MsgGroupInfo group : allGroups) {
                    if (isSubscribeGroupMsg(group.getId())) {
                        selectCount++;
                        sb.append(group.getId()).append(",");
                    }
                }
                // An empty group list also lands here, since 0 subscribed equals 0 groups only
                // after this first check.
                if (selectCount == 0) {
                    alarmSubscribeStatus.setStatus("0");
                } else if (selectCount == allGroups.size()) {
                    alarmSubscribeStatus.setStatus("1");
                } else {
                    // Partial subscription lists the subscribed ids, e.g. groups A, B and C with A
                    // and C subscribed build "A,C,", which trimming turns into "A,C".
                    alarmSubscribeStatus.setStatus("2");
                    sb.deleteCharAt(sb.length() - 1);
                    alarmSubscribeStatus.setMsgData(sb.toString());
                }
            } else {
                alarmSubscribeStatus.setStatus("1");
            }
        }
        return alarmSubscribeStatus;
    }

    @Override
    public void setAlarmSubscribeStatus(String msgType, String status, String msgData) throws BusinessException {
        int protocolVersion = 0;
        try {
            protocolVersion = MessageModuleAbilityIndex.getPlatformInfo().getProtocolVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Server path: `msgData` must be non-null because it is split below; local flags follow
        // `msgData` alone, regardless of `status`.
        if (protocolVersion > 0) {
            DataAdapterImpl.getInstance().setAlarmSubscribeStatus(msgType, status, msgData);
            List<String> subscribeGroupIds = Arrays.asList(msgData.split(","));
            List<MsgGroupInfo> allGroups = msgGroupsManger.getAllBaseMsgGroups();
            for (MsgGroupInfo group : allGroups) {
                // Each base group is subscribed exactly when its id appears in the comma-separated
                // list.
                setSubscribeGroupMsg(group.getId(), subscribeGroupIds.contains(group.getId()));
            }
        } else if ("1".equals(msgType)) {
            List<MsgGroupInfo> allGroups = msgGroupsManger.getAllBaseMsgGroups();
            if ("0".equals(status)) {
                for (MsgGroupInfo group : allGroups) {
                    setSubscribeGroupMsg(group.getId(), false);
                }
            } else if ("1".equals(status)) {
                for (MsgGroupInfo group : allGroups) {
                    setSubscribeGroupMsg(group.getId(), true);
                }
            } else {
                // Any status other than "0" or "1" reads the ids from `msgData`; matching is
                // exact, so " B" does not match "B".
                String[] groupIds = msgData.split(",");
                for (MsgGroupInfo group : allGroups) {
                    boolean isSubscribe = false;
                    for (String groupId : groupIds) {
                        if (groupId.equals(group.getId())) {
                            setSubscribeGroupMsg(group.getId(), true);
                            isSubscribe = true;
                            break;
                        }
                    }
                    if (!isSubscribe) {
                        setSubscribeGroupMsg(group.getId(), false);
                    }
                }
            }
        }
    }

    /*****************************报警统计接口-模块订阅 end**************************/

    /*****************************报警业务逻辑 start*****************************/
    @Override
    public void setWhiteAlarmTypes(int[] alarmTypes) {
        msgConfigManger.setWhiteAlarmTypes(alarmTypes);
    }


    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String alarmType)
            throws BusinessException {
        return msgGroupsManger.queryAlarmStayNumberRuleInfo(alarmType);
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules(boolean refresh) throws BusinessException {
        return msgGroupsManger.queryAlarmRules(refresh);
    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId)
            throws BusinessException {
        return msgGroupsManger.queryAlarmRuleDetailById(ruleId);
    }

    @Override
    public int getUnReadMessageCounts(String groupId) {
        return msgGroupsManger.getUnReadMessageCounts(groupId);
    }

    /*****************************报警业务逻辑 end*****************************/
}
