/*
 * Routes pushed alarm notices to per-group message stores and answers alarm queries for the UI, as
 * a single shared instance. notify sorts each push by command code: alarm, picture, handling and
 * face notices go to one queue, and passenger-rule changes go to another. Each queue has its own
 * worker thread, while group rebuilds run on a looper thread. Workers parse the JSON, find the
 * IMsgGroup for the alarm type through the business layer and MsgGroupFactory, update it, and send
 * broadcasts. init must run before notify, because notify posts to msgHandler and feeds queues
 * that only the threads started in init drain. Query methods save their last AlarmQueryParam so
 * later calls can page on, and merge a companion custom-alarm query sorted newest first.
 */
package com.android.business.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.BroadCase;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.common.PushWatcher;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleInterface;
import com.android.business.group.GroupModuleProxy;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.android.business.message.group.BaseMsgGroup;
import com.android.business.message.group.IMsgGroup;
import com.android.business.message.group.MsgGroupFactory;
import com.android.business.push.export.PushModuleProxy;
import com.android.dahua.dhcommon.util.ListUtil;
import com.android.dahua.dhcommon.util.JsonUtil;
import com.velvara.business.AlarmBusiness;
import com.velvara.business.AlarmBusinessImpl;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.logmodule.FileLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pushes through notify once the push module has this watcher registered; init adds it as
 * an alarm watcher only when useDelayBroadCast is true, and uninit removes both kinds of
 * registration.
 */
public class MsgGroupsManger extends PushWatcher {

    /**
     * Bundle key for the message group id in both the new-message and handle-message broadcasts.
     */
    public static final String NotifyMsgGroupId ="msgGroupId";

    /**
     * Bundle key for the alarm id in the handle-message broadcast; the new-message broadcast
     * carries the alarm id under Key_ALARM_CODE instead.
     */
    public static final String NotifyMsgId ="msgId";

    private static final String TAG = "MsgGroupsManger";
    /**
     * Set in init before the worker threads start, so every queued message handled later sees it;
     * it stays null until init runs.
     */
    Context context;

    private AlarmBusiness alarmGroupInterface = AlarmBusinessImpl.getInstance();
    private GroupModuleInterface groupModuleInterface = GroupModuleProxy.getInstance().getBusiness();

    /**
     * Groups built by createAlarmGroups, read and replaced only while holding lock. Lookups by
     * group id go through MsgGroupFactory instead, so this list serves only group listing,
     * subscription listing and the search by message id.
     */
    private List<IMsgGroup> msgGroupList = new ArrayList<IMsgGroup>();
    /**
     * Zero-length arrays used only as monitors: lock guards msgGroupList and lock_rule guards
     * alarmRuleInfos, including the whole-list swap in queryAlarmRules.
     */
    private final byte[] lock = new byte[0];
    private final byte[] lock_rule = new byte[0];

    /**
     * Cached passenger rules, filled by queryAlarmRules(true) and edited by the rule worker thread
     * as add, delete and update pushes arrive.
     */
    private List<PassengerRuleInfo> alarmRuleInfos = new ArrayList<>();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile MsgGroupsManger instance = null;
    /**
     * Copied into each group only when createAlarmGroups builds it, so a later setMaxAlarmMsgCount
     * affects only groups built after the call; it starts at 0.
     */
    private int MAX_NEW_MSG_COUNT;

    /**
     * Handler on the looper thread created in init; notify posts group rebuilds here, so init must
     * have run before those push codes arrive.
     */
    private Handler msgHandler;

    /**
     * Saved by queryAlarms so that queryAlarmsNext() can fetch the next page; queryAlarmsNext(apm)
     * moves its pageNo and cursor fields forward in place.
     */
    private BaseMsgGroup.AlarmQueryParam mAlarmQueryParam = null;
    /**
     * Saved by queryMyClaimMsgs for queryMyClaimNextMsgs, and advanced the same way as
     * mAlarmQueryParam.
     */
    private BaseMsgGroup.AlarmQueryParam mAlarmTaskQueryParam = null;

    /**
     * Group-tree filter for one message group: it captures the group id at construction and asks
     * AlarmBusinessImpl whether a device or channel belongs to that group.
     */
    private static class TreeMatch implements ICustomMatcher {

        private String mMsgGroupId;
        TreeMatch(String id) {
            mMsgGroupId = id;
        }
        @Override
        public boolean isDeviceMatch(String deviceId) {
            return AlarmBusinessImpl.getInstance().hasPermission(mMsgGroupId,deviceId);
        }

        @Override
        public boolean isChannelMatch(String channelId) {
            return AlarmBusinessImpl.getInstance().checkPermission(mMsgGroupId,channelId);
        }
    };

    /**
     * Broadcast sender that keys each send by group id; init configures it with 500 only when
     * useDelayBroadCast is true.
     */
    private ActionDelayBroadCast delayBroadCast = new ActionDelayBroadCast();

    //保存新的消息内部线程
    private Thread newMsgDealThread;
    private Thread newAlarmRuleThread;
    /**
     * Neither deque is given a capacity, so each is bounded only by Integer.MAX_VALUE and addLast
     * in notify effectively does not hit the full case.
     */
    private LinkedBlockingDeque<InnerMsg> newMsgDeque = new LinkedBlockingDeque<>();
    /**
     * Kept apart from newMsgDeque so rule changes are applied in arrival order on their own
     * thread, separate from the alarm traffic.
     */
    private LinkedBlockingDeque<InnerMsg> alarmRuleMsgDeque = new LinkedBlockingDeque<>();

    /**
     * Rebuilds the group list and registers a tree filter for each group. It runs on the looper
     * thread after login or an alarm-type change, and from getAllBaseMsgGroups while that method
     * already holds lock; Java monitors are reentrant, so the nested lock does not deadlock.
     */
    private void createAlarmGroups() {

        try {
            // A failure here is only printed, and building goes on with whatever types the
            // business layer already holds.
            alarmGroupInterface.loadAlarmTypes();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        List<MsgGroupInfo> groups = alarmGroupInterface.getFilteredGroups();
        // An empty filtered list returns here, so the previous msgGroupList stays as it was and no
        // tree filters are registered either.
        if (ListUtil.isEmpty(groups)) return;
        // Clearing and refilling under one lock means readers that also synchronize on lock see
        // either the old list or the complete new one.
        synchronized(lock){
            msgGroupList.clear();
            for (MsgGroupInfo group : groups) {
                IMsgGroup msgGroup = null;
                try {
                    msgGroup = MsgGroupFactory.getInstance().createMsgGroup(context, group,
                            alarmGroupInterface.getAlarmTypeIds(group.getId()));
                    // A group with the id "100" is still passed through the factory but is left
                    // out of the list.
                    if (msgGroup == null || TextUtils.equals(group.getId(), "100")) continue;
                    msgGroup.setMaxAlarmMsgCount(MAX_NEW_MSG_COUNT);
                    msgGroupList.add(msgGroup);
                } catch (BusinessException e) {
                    // A failing group is logged and skipped, and the remaining groups are still
                    // built.
                    FileLogger.error(TAG, "MsgGroup create failed, err : " + e.errorDescription);
                }
            }
        }

        //设置过滤的征对消息组的树形结构
        List<MsgGroupInfo> groupInfos = alarmGroupInterface.getAllGroups();
        // Filters are registered for all groups from getAllGroups, not only the filtered ones.
        // Each key is "id&name", the same format getMsgGroupTreeKey returns; for example, id "5"
        // and name "Fire" give "5&Fire". Device nodes are shown for the DEVICE group or when the
        // common setting asks for them.
        for (MsgGroupInfo groupInfo : groupInfos) {
            groupModuleInterface.addGroupTreeFilter(String.format("%s&%s", groupInfo.getId(),
                    groupInfo.getName()),true, TextUtils.equals(groupInfo.getId(),
                    AlarmGroupType.DEVICE) || CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(),
                    alarmGroupInterface.isValidGroup(groupInfo.getId()),
                    new MsgGroupsManger.TreeMatch(groupInfo.getId()));
        }
    }

    /**
     * Applies a pushed handling record to the group that owns its alarm type. When the group
     * returns the updated message, this sends MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE with the
     * group id and alarm id.
     */
    private void dealMsgHandleNotify(Context context, String msg){
        AlarmHandleInfo handleInfo = JsonUtil.fromJson(msg,AlarmHandleInfo.class);
        IMsgGroup msgGroup = getMsgGroupByAlarmType(handleInfo.getAlarmType());
        if (msgGroup == null) return;
        AlarmMessageInfo alarmMessageInfo = null;
        try {
            alarmMessageInfo = msgGroup.updateHandleState(handleInfo);
        } catch (BusinessException e) {
            e.printStackTrace();
            return;
        }
        // No broadcast is sent when updateHandleState gives back null.
        if (alarmMessageInfo==null)return;
        Bundle bundle = new Bundle();
        bundle.putString(NotifyMsgGroupId,msgGroup.getId());
        bundle.putString(NotifyMsgId,alarmMessageInfo.getAlarmId());
        try {
            delayBroadCast.send("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE",
                    msgGroup.getId(),bundle,context);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在线程中处理新来的消息
     */
    private void dealNewMsgOnInnerThread(InnerMsg msg){
        // Runs only on newMsgDealThread. notify queues only these four codes, so every queued
        // message matches one branch.
        if (msg.msgCmd == PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()) {
            handleNewMsgNotify(context,msg.msgContent);
        }else if (msg.msgCmd ==
                PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue()){
            handleAlarmPictureMsgNotify(context,msg.msgContent);
        }
        else if (msg.msgCmd ==
                PushMessageCode.CMD_ALARM_HANDLE_MESSAGE.getValue()){
            dealMsgHandleNotify(context,msg.msgContent);
        }else if (msg.msgCmd ==
                PushMessageCode.CMD_NOTIFY_FACE_INFO.getValue()){
            handleFaceAlarmMsgNotify(context,msg.msgContent);
        }
    }

    // 自定义报警查询参数
    private BaseMsgGroup.AlarmQueryParam getCustomQueryParam(BaseMsgGroup.AlarmQueryParam apm) {
        // Builds the companion query for the custom alarm group: alarm types are those of
        // CUSTOM_ALARM, and channelIds become the passenger rule ids as strings. The other filters
        // are copied, but the cursor fields alarmId and alarmDate are not. The result is a fresh
        // object on every call, so the pageNo increment that queryAlarmsNext applies to it is
        // discarded.
        BaseMsgGroup.AlarmQueryParam customParam = new BaseMsgGroup.AlarmQueryParam();
        customParam.alarmGrade = apm.alarmGrade;
        customParam.alarmTypes = new ArrayList<>();
        // A BusinessException here leaves alarmTypes as the empty list set above, rather than
        // returning null.
        try {
            List<AlarmTypeInfo> alarmTypeInfos = AlarmBusinessManager.getInstance().
                    getAlarmTypes(AlarmGroupType.CUSTOM_ALARM);
            // A null type list returns null, and callers then skip the custom merge and the sort.
            if (alarmTypeInfos == null) return null;
            List<Integer> alarmTypeTmp = new ArrayList<>();
            for (AlarmTypeInfo alarmTypeInfo : alarmTypeInfos) {
                alarmTypeTmp.add(alarmTypeInfo.getAlarmTypeId());
            }
            customParam.alarmTypes = alarmTypeTmp;
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        customParam.byFaceAlarm = apm.byFaceAlarm;
        // A BusinessException here leaves channelIds at the new param's default, and the method
        // still returns a param.
        try {
            List<PassengerRuleInfo> alarmRules = DataAdapterImpl.
                    getInstance().queryAlarmRules();
            if (alarmRules == null) return null;
            List<String> ruleTmp = new ArrayList<>();
            for (PassengerRuleInfo alarmRuleInfo : alarmRules) {
                ruleTmp.add(String.valueOf(alarmRuleInfo.getRuleId()));
            }
            customParam.channelIds = ruleTmp;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        customParam.deviceIds = apm.deviceIds;
        customParam.endTime = apm.endTime;
        customParam.startTime = apm.startTime;
        customParam.handleStatus = apm.handleStatus;
        customParam.handleUser = apm.handleUser;
        customParam.queryCount = apm.queryCount;
        // Callers run queryAlarmsNext on the source param first, which has already increased its
        // pageNo. For example, a first query at page 0 leaves the source at 1, so the custom query
        // asks for page 0, the same page just fetched.
        customParam.pageNo = apm.pageNo - 1;
        return customParam;
    }

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the second check stops two racing threads from each creating one.
     */
    public static MsgGroupsManger getInstance() {
        if (instance == null){
            synchronized (MsgGroupsManger.class){
                if(instance == null){
                    instance = new MsgGroupsManger();
                }
            }
        }
        return instance;
    }

    /**
     * Keys for the new-message broadcast bundle filled in handleNewMsgNotify.
     */
    public static final String Key_ALARM_NAME = "Key_ALARM_NAME";
    public static final String Key_ALARM_TYPE = "Key_ALARM_TYPE";
    public static final String Key_ALARM_CODE = "Key_ALARM_CODE";
    public static final String Key_ALARM_GROUP_ARRAY = "msgGroupIds";
    public static final String Key_ALARM_CODE_ARRAY = "msgIds";

    /**
     * Maps the alarm type to a group id through the business layer, then asks the factory for the
     * group; an empty id gives null without touching the factory.
     */
    private IMsgGroup getMsgGroupByAlarmType(int type){
        String msgGroupId = alarmGroupInterface.getGroupIdByType(type);
        if (TextUtils.isEmpty(msgGroupId)) return null;
        return MsgGroupFactory.getInstance().getMsgGroup(msgGroupId);
    }

    /**
     * Linear scan under lock; the first group in list order that holds the message wins, and null
     * means no built group has it.
     */
    private IMsgGroup getMsgGroupByMsgId(String msgId){
        synchronized(lock) {
            for (IMsgGroup group : msgGroupList) {
                if (group.hasMsg(msgId)) {
                    return group;
                }
            }
        }
        return null;
    }


    /**
     * Routes a picture push to a group and hands it the alarm id together with the raw JSON.
     */
    private void handleAlarmPictureMsgNotify(Context context, String msg) {

        int alarmType = 0;
        String strAlarmId = null;
        // If the JSON fails to parse, alarmType stays 0 and strAlarmId stays null, so the id
        // search below returns at the empty check.
        try {
            JSONObject jsonobject = new JSONObject(msg);
            strAlarmId = jsonobject.optString("alarmID");
            alarmType =  jsonobject.optInt("alarmType");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 有报警类型时按类型查找消息组，否则按报警ID查找
        IMsgGroup msgGroup = null;
        // optInt yields 0 for a missing type, so a push without a type falls back to searching
        // msgGroupList by alarm id.
        if (alarmType > 0)
            msgGroup = getMsgGroupByAlarmType(alarmType);
        else{
            if(TextUtils.isEmpty(strAlarmId)) return;
            msgGroup = getMsgGroupByMsgId(strAlarmId);
        }

        if (msgGroup == null) return;

        try {
            msgGroup.updateMsgPic(strAlarmId,msg);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Spreads one face push over both face-related groups. Each comma-separated alarm code is
     * offered to the PERSON_TYPE and FACE_RECOGNIZE groups with the whole JSON object; for
     * example, "a1,a2" with both groups present makes four updateFaceMsg calls.
     */
    private void handleFaceAlarmMsgNotify(Context context, String msg){

        try {
            JSONObject jsonobject = new JSONObject(msg);
            String alarmID = jsonobject.optString("alarmCode");
            if(TextUtils.isEmpty(alarmID)) return;
            String[]alarmCodes = alarmID.split(",");
            // An input made only of commas, such as ",", splits to an empty array, because split
            // drops trailing empty strings.
            if(alarmCodes.length <=0) return;
            String[] groups = new String[]{
                    AlarmGroupType.PERSON_TYPE, AlarmGroupType.FACE_RECOGNIZE
            };
            for (String alarmCode : alarmCodes) {
                for (String g : groups) {
                    // The try sits inside both loops, so an exception for one code and group pair
                    // skips only that pair.
                    try {
                        IMsgGroup msgGroup = getMsgGroup(g);
                        if (msgGroup != null) {
                            msgGroup.updateFaceMsg(alarmCode,jsonobject);
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a new alarm, stores it in its group and broadcasts
     * MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE. The two listed types skip storing and broadcasting and
     * go to GPSAlarmManager instead.
     */
    private void handleNewMsgNotify(Context context, String msg) {

        // optInt gives 0 when the field is absent, so -1 survives only until parsing succeeds.
        int alarmType = -1;
        try {
            JSONObject jsonobject = new JSONObject(msg);
            alarmType =  jsonobject.optInt("alarmType");

        } catch (JSONException e) {
            // Malformed JSON is logged as raw text and the notice is dropped.
            FileLogger.error(msg);
            return;
        }

        String strGroupId = alarmGroupInterface.getGroupIdByType(alarmType);

        // GPS报警单独分发
        if (alarmType == 8
                || alarmType == 2022){
            // This branch does not check for an empty group id; it relies on the factory returning
            // null for an unknown id.
            IMsgGroup msgGroup = MsgGroupFactory.getInstance().getMsgGroup(strGroupId);
            if (msgGroup == null) return;
            AlarmMessageInfo alarmMessageInfo = null;
            try {
                alarmMessageInfo = msgGroup.parseJsonMsg(msg);
                GPSAlarmManager.getInstance().dispatchGPSAlarm(context,alarmMessageInfo);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            return;
        }

        if (TextUtils.isEmpty(strGroupId)) return;
        IMsgGroup msgGroup = MsgGroupFactory.getInstance().getMsgGroup(strGroupId);
        if (msgGroup == null) return;
        AlarmMessageInfo alarmMessageInfo = null;
        try {
            alarmMessageInfo = msgGroup.parseJsonMsg(msg);
            if (alarmMessageInfo == null) return;
            // A false result from addNewMsg stops the method before the broadcast, so listeners
            // hear only about messages the group accepted.
            if (!msgGroup.addNewMsg(alarmMessageInfo)) return;
        } catch (BusinessException e) {
            e.printStackTrace();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(NotifyMsgGroupId,msgGroup.getId());
        bundle.putInt(Key_ALARM_TYPE,alarmMessageInfo.getAlarmType());
        bundle.putString(Key_ALARM_NAME,alarmMessageInfo.getName());
        bundle.putString(Key_ALARM_CODE, alarmMessageInfo.getAlarmId());
        try {
            delayBroadCast.send("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE",
                    msgGroup.getId(),bundle,context);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理客流规则的变化
     */
    private void modifyAlarmStayRules(InnerMsg msg) throws BusinessException {
        // 新增报警规则
        if (msg.msgCmd == PushMessageCode.CMD_ADD_STAY_NUMBER_RULE.getValue()){
            // Parsed with fastjson and appended without checking for an existing ruleId, so the
            // same add pushed twice leaves two cached entries.
            PassengerRuleInfo alarmRuleInfo = JSON.parseObject(msg.msgContent,
                    PassengerRuleInfo.class);
            if (alarmRuleInfo == null) return;
            synchronized (lock_rule){
                alarmRuleInfos.add(alarmRuleInfo);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("ruleId",alarmRuleInfo.getRuleId());
            // Only the rule id is broadcast; receivers must read the details from the cache or the
            // server.
            BroadCase.send("ALARM_ADD_STAR_NUMBER_RULE",bundle,context);
            return;
        }
        //客流规则删除
        if (msg.msgCmd == PushMessageCode.CMD_DELETE_STAY_NUMBER_RULES.getValue()){
            try {
                // A missing ruleIds array returns without a broadcast, and a non-integer entry
                // throws JSONException, so nothing is removed and nothing is broadcast.
                JSONObject json = new JSONObject(msg.msgContent);
                JSONArray arrRuleId = json.optJSONArray("ruleIds");
                if (arrRuleId == null) return;
                ArrayList<Integer> ruleIds = new ArrayList<>();
                for(int i =0;i<arrRuleId.length();i++){
                    ruleIds.add(arrRuleId.getInt(i));
                }

                synchronized (lock_rule) {
                    // Walking backwards keeps remove(i) from shifting entries not yet visited;
                    // with three entries, index 2 is removed before 1 and 0 are checked. Every
                    // cached entry with a listed id goes, duplicates included.
                    for (int i = alarmRuleInfos.size() - 1;i>=0;i--){
                        PassengerRuleInfo ruleInfo =
                                alarmRuleInfos.get(i);
                        for (int ruleId : ruleIds) {
                            if (ruleId == ruleInfo.getRuleId()) {
                                alarmRuleInfos.remove(i);
                                break;
                            }
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // The broadcast carries every requested id, whether or not it was in the cache.
                bundle.putIntegerArrayList("ruleIds",ruleIds);
                BroadCase.send("ALARM_DELETE_STAR_NUMBER_RULE",bundle,context);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }
        //报警规则修改
        if (msg.msgCmd == PushMessageCode.CMD_UPDATE_STAY_NUMBER_RULE.getValue()){
            PassengerRuleInfo alarmRuleInfo = JSON.parseObject(msg.msgContent,
                    PassengerRuleInfo.class);
            if (alarmRuleInfo == null) return;
            synchronized (lock_rule) {
                // Only the name of the first matching cached rule is updated, and an id not in the
                // cache changes nothing but is still broadcast.
                for(PassengerRuleInfo ruleInfo : alarmRuleInfos){
                    if (ruleInfo.getRuleId() == alarmRuleInfo.getRuleId()) {
                        ruleInfo.setRuleName(alarmRuleInfo.getRuleName());
                        break;
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("ruleId",alarmRuleInfo.getRuleId());
            BroadCase.send("ALARM_UPDATE_STAR_NUMBER_RULE",bundle,context);
        }
    }

    /**
     * Pairs a push command code with its raw JSON as it moves from notify's thread to a worker
     * queue.
     */
    private static class InnerMsg{
        int msgCmd;
        String msgContent;
        InnerMsg(int msgCmd,String msgContent){
            this.msgCmd = msgCmd;
            this.msgContent = msgContent;
        }
    }

    /**
     * Passes the param fields by position to the server query; alarmId and alarmDate act as the
     * cursor from the previous page.
     */
    private List<AlarmMessageInfo> queryAlarmFromServer(BaseMsgGroup.AlarmQueryParam apm)
            throws BusinessException {
        return  DataAdapterImpl.getInstance().queryMulSrcAlarm(apm.deviceIds, apm.channelIds,
                apm.startTime, apm.endTime, apm.alarmTypes,
                apm.alarmGrade, apm.handleStatus,
                apm.handleUser, apm.pageNo, apm.queryCount,
                apm.byFaceAlarm, apm.alarmId, apm.alarmDate);
    }

    /**
     * Compares by the sign of the difference rather than casting the long to int, which avoids
     * overflow. With timeDown false, times 100 and 200 give timeDif 100 and a result of 1, so 200
     * sorts first, newest first. timeDown true gives oldest first.
     */
    private void sort(List<AlarmMessageInfo> msgs, final boolean timeDown) {
        Collections.sort(msgs, new Comparator<AlarmMessageInfo>() {

            @Override
            public int compare(AlarmMessageInfo entity1, AlarmMessageInfo entity2) {
                long timeDif = entity2.getTime() - entity1.getTime();
                if (timeDif == 0) return 0;
                if (timeDown) return timeDif > 0 ? -1 : 1;
                else return timeDif > 0 ? 1 : -1;
            }
        });
    }

    /**
     * Starts the two queue workers. Each blocks in take and handles messages one at a time in FIFO
     * order, because notify adds at the tail; an interrupt ends the loop.
     */
    private void startMsgHandleThread(){

        newMsgDealThread = new Thread("MSGGroupsMsgHandleThread"){
            @Override
            public void run() {
                try {
                    while (true) {
                        final InnerMsg msg = MsgGroupsManger.this.newMsgDeque.take();
                        dealNewMsgOnInnerThread(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        newMsgDealThread.start();

        newAlarmRuleThread = new Thread("MSGPassengerAlarmRuleThread"){
            @Override
            public void run() {
                try {
                    while (true) {
                        final InnerMsg msg = MsgGroupsManger.this.alarmRuleMsgDeque.take();
                        // A BusinessException from one rule message is printed, and the loop moves
                        // on to the next message.
                        try {
                            modifyAlarmStayRules(msg);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        newAlarmRuleThread.start();
    }

    /**
     * interrupt wakes a worker blocked in take, and clearing the fields lets a later init pass its
     * newMsgDealThread guard and start new workers; a thread that is no longer alive keeps its
     * field.
     */
    private void stopMsgHandleThread(){

        if (newMsgDealThread != null && newMsgDealThread.isAlive()){
            newMsgDealThread.interrupt();
            newMsgDealThread = null;
        }

        if (newAlarmRuleThread != null && newAlarmRuleThread.isAlive()
                ){
            newAlarmRuleThread.interrupt();
            newAlarmRuleThread = null;
        }

    }

    /**
     * Locates the group by the message's alarm type; a null message raises BusinessException(10),
     * and an unknown type returns false.
     */
    public boolean dealAlarm(AlarmMessageInfo msg, AlarmConfirmInfo alarmConfirmInfo) throws BusinessException {

        if (msg == null) throw new BusinessException(10);
        IMsgGroup msgGroup = getMsgGroupByAlarmType(msg.getAlarmType());
        if (msgGroup == null) return false;
        return msgGroup.dealMsg(msg, alarmConfirmInfo);
    }

    /**
     * 查询报警处理详细信息
     * @param alarmId 报警id
     */
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) throws BusinessException {
        return DataAdapterImpl.getInstance().getAlarmProcedures(alarmId);
    }

    /**
     * 获取消息组的基本信息
     */
    public List<MsgGroupInfo> getAllBaseMsgGroups(){

        // Builds the group list lazily on first use and returns null, not an empty list, when
        // nothing could be built. Server calls inside createAlarmGroups run while lock is held, so
        // other readers of the list wait.
        synchronized(lock){
            if (ListUtil.isEmpty(msgGroupList)) {
                createAlarmGroups();
            }

            if (ListUtil.isEmpty(msgGroupList)) return null;
            List<MsgGroupInfo> groupList=new ArrayList<>();

            for (IMsgGroup msgGroup : msgGroupList) {
                groupList.add(msgGroup.getData());
            }
            return groupList;
        }
    }

    /**
     * 查询已处理的告警事件列表
     * @param msgGroupId 告警组id
     * @param fromServer 如果为true返回数据为最新数据
     */
    public List<AlarmMessageInfo> getDealedAlarmList(String msgGroupId,boolean fromServer)
            throws BusinessException {
        // A null msgGroupId resolves to the PERSON_TYPE group through getMsgGroup.
        return getMsgGroup(msgGroupId).getDealedMsgList(fromServer);
    }

    public AlarmMessageInfo getMsgById(String groupId,String msgId) {
        IMsgGroup msgGroup =  MsgGroupFactory.getInstance().getMsgGroup(groupId);
        // Returns null for an unknown group id rather than throwing.
        if (msgGroup == null) return null;
        return msgGroup.getMsg(msgId);
    }

    public IMsgGroup getMsgGroup(String id) throws BusinessException {
        // A null id maps to the PERSON_TYPE group; any other id is a factory lookup that returns
        // null when unknown, and nothing in the body throws.
        if (id == null) return MsgGroupFactory.getInstance().getMsgGroup(AlarmGroupType.PERSON_TYPE);
        IMsgGroup msgGroup =  MsgGroupFactory.getInstance().getMsgGroup(id);
        if (msgGroup == null) {
            return null;
        }
        return msgGroup;
    }

    /**
     * 获取消息组对应的树形结构
     */
    public String getMsgGroupTreeKey(String msgGroupId) throws BusinessException {
        MsgGroupInfo group = alarmGroupInterface.getGroupInfo(msgGroupId);
        // An unknown group raises BusinessException(5); otherwise the key matches the "id&name"
        // form that createAlarmGroups registers.
        if (group == null) throw new BusinessException(5);
        return String.format("%s&%s",group.getId(),group.getName());
    }

    /**
     * 查询认领到我手上的报警列表
     * @param msgGroupId 告警组id
     * @param fromServer 如果为true返回数据为最新数据
     */
    public List<AlarmMessageInfo> getMyClaimTask(String msgGroupId, boolean fromServer)
            throws BusinessException {
        return getMsgGroup(msgGroupId).getMyClaimTask(fromServer);
    }

    /**
     * 获取已订阅消息组的基本信息
     */
    public List<MsgGroupInfo> getSubscribeMsgGroups(){

        synchronized(lock){
            // Unlike getAllBaseMsgGroups, this does not build the list, so it returns null until a
            // build has happened.
            if (ListUtil.isEmpty(msgGroupList)) return null;
            List<MsgGroupInfo> groupList=new ArrayList<MsgGroupInfo>();

            for (IMsgGroup msgGroup : msgGroupList) {
                if (msgGroup.isSubscribe()){
                    groupList.add(msgGroup.getData());
                }
            }
            return groupList;
        }
    }

    /**
     * 获取未读消息数量
     * @param msgGroupId 告警组id
     */
    public int getUnReadMessageCounts(String msgGroupId) {
        IMsgGroup msgGroup =  MsgGroupFactory.getInstance().getMsgGroup(msgGroupId);
        // An unknown group counts as 0 unread messages.
        if (msgGroup == null) return 0;
        return msgGroup.getUnReadMessageCounts();
    }

    /**
     * 查询未处理的告警事件列表
     * @param msgGroupId 告警组id
     * @param fromServer 如果为true返回数据为最新数据
     */
    public List<AlarmMessageInfo> getUndealAlarmList(String msgGroupId,
                                                     boolean fromServer) throws BusinessException {
        IMsgGroup msgGroup = getMsgGroup(msgGroupId);
        // An unknown group raises BusinessException(5), the same code getMsgGroupTreeKey uses.
        if (msgGroup == null)  throw new BusinessException(5);
        return msgGroup.getUndealMsgList(fromServer);
    }

    /**
     * 初始化
     */
    public boolean init(Context context, boolean useDelayBroadCast) {
        // The launcher started again in a live process finds the workers running; a second set
        // would split a burst of notices between two senders.
        if (newMsgDealThread != null) {
            return true;
        }
        // The alarm-watcher registration and the delay-broadcast setup happen only in this case.
        if (useDelayBroadCast){
            PushModuleProxy.getInstance().addAlarmWatcher(this);
            delayBroadCast.init(500);
        }
        // Stored before the workers start because their handlers read this field.
        this.context = context;
        alarmGroupInterface.init(context);
        // Dedicated looper thread for group rebuilds; uninit quits it.
        HandlerThread thread = new HandlerThread("AlarmMsgHandlerThread");
        thread.start();
        msgHandler = new Handler(thread.getLooper());
        startMsgHandleThread();
        return true;
    }

    /**
     * 是否有新消息订阅
     * @param msgGroupId 告警组id
     */
    public boolean isSubscribeNewMsg(String msgGroupId) throws BusinessException {
        return getMsgGroup(msgGroupId).isSubscribe();
    }

    /**
     * 添加来自消息的处理信息
     * @param content  服务器发送的Json信息
     */
    @Override
    public void notify(Context context, Intent it, int msgType, String cmd, String content) throws BusinessException {
        // Runs on the push module's calling thread and only routes: rebuilds go to the looper, the
        // four alarm codes to newMsgDeque, the three rule codes to alarmRuleMsgDeque, and
        // subscribe-status changes are handled inline. Other codes are ignored.
        if (msgType == PushMessageCode.First_Login_Sucess.getValue() || msgType == PushMessageCode.CMD_ALARM_TYPE_CHANGE.getValue()) {
            // The rebuild makes business-layer calls, so it runs on the looper thread instead of
            // the caller's.
            msgHandler.post(new Runnable() {
                @Override
                public void run() {
                    createAlarmGroups();
                }
            });
        }else if(msgType == PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue()
                || msgType == PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue()
                || msgType == PushMessageCode.CMD_ALARM_HANDLE_MESSAGE.getValue()
                || msgType == PushMessageCode.CMD_NOTIFY_FACE_INFO.getValue()){
            InnerMsg msg = new InnerMsg(msgType,content);
            try {
                newMsgDeque.addLast(msg);
            }catch(IllegalStateException e){
                FileLogger.error(TAG,"the new MSG deque is Full");
            }
        }else if(msgType == PushMessageCode.CMD_DELETE_STAY_NUMBER_RULES.getValue()
                ||msgType == PushMessageCode.CMD_ADD_STAY_NUMBER_RULE.getValue()
                ||msgType == PushMessageCode.CMD_UPDATE_STAY_NUMBER_RULE.getValue()){
            InnerMsg msg = new InnerMsg(msgType, content);
            alarmRuleMsgDeque.addLast(msg);
        }else if(msgType == PushMessageCode.CMD_UPDATE_ALARM_SUBSCRIBE_STATUS.getValue()){
            // A status whose msgType is "1" is applied to every group first; the change broadcast
            // goes out for any non-null status.
            Gson gson = new Gson();
            AlarmSubscribeStatus status = gson.fromJson(content,AlarmSubscribeStatus.class);
            if (status == null) return;
            if ("1".equals(status.getMsgType())){
                setAllGroupSubscribeStatus(status);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED",status);
            BroadCase.send("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED",bundle,context);
        }
    }

    /**
     * 按报警规则ID查询报警规则详细信息
     * @param ruleId 报警规则id
     */
    public PassengerRuleInfo queryAlarmRuleDetailById(int ruleId) throws BusinessException {
        return DataAdapterImpl.getInstance().queryAlarmRuleDetailById(ruleId);
    }

    /**
     * 查询所有已创建的客流报警
     * @param fromServer 如果为true返回数据为最新数据
     */
    public List<PassengerRuleInfo> queryAlarmRules(boolean fromServer)throws BusinessException{
        // lock_rule is held across the server call, so the rule worker waits until the fetch
        // finishes.
        synchronized (lock_rule) {
            if (fromServer) {
                List<PassengerRuleInfo> rlts =
                        DataAdapterImpl.getInstance().queryAlarmRules();
                // A null server result keeps the cached rules. The list returned is a copy of
                // the cached rules, taken under lock_rule.
                if (rlts!=null)alarmRuleInfos = rlts;
            }
            return new ArrayList<>(alarmRuleInfos);
        }
    }

    /**
     * 客流报警查询
     * @param ruleId 报警规则id
     */
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleId)throws BusinessException{
        return DataAdapterImpl.getInstance().queryAlarmStayNumberRuleInfo(ruleId);
    }

    /**
     * 查询报警信息类表
     * @param msgGroupId 告警组id
     * @param deviceIds 设备列表
     * @param channelIds 通道列表
     * @param stime 开始时间
     * @param etime 结束时间
     * @param alarmGrade 报警等级
     * @param handleStatus 处理状态
     * @param pageCount 返回条数
     */
    public List<AlarmMessageInfo> queryAlarms(String msgGroupId,
                                              List<String> deviceIds, List<String> channelIds, long stime,
                                              long etime, List<Integer> alarmGrade, List<Integer> handleStatus,
                                              int pageCount) throws BusinessException {

        // Starts a fresh paged query at page 0 and saves its param in mAlarmQueryParam for
        // queryAlarmsNext(). An empty group id means all groups merged with the custom-alarm
        // companion; otherwise the types of that group are used.
        BaseMsgGroup.AlarmQueryParam apm = new BaseMsgGroup.AlarmQueryParam();
        apm.deviceIds = deviceIds;
        apm.channelIds = channelIds;
        apm.startTime = stime;
        apm.endTime = etime;
        apm.alarmGrade = alarmGrade;
        apm.handleStatus = handleStatus;
        apm.pageNo = 0;
        apm.queryCount = pageCount;

        List<AlarmMessageInfo> rlt = new ArrayList<>();
        // 全部告警
        if(TextUtils.isEmpty(msgGroupId)) {

            apm.alarmTypes = null;
            apm.byFaceAlarm = false;
            mAlarmQueryParam = apm;

            List<AlarmMessageInfo> nrlt = queryAlarmsNext(mAlarmQueryParam);
            if (nrlt != null){
                rlt.addAll(nrlt);
            }

            // Reads mAlarmQueryParam after queryAlarmsNext has moved its pageNo from 0 to 1, so
            // the companion query fetches page 0 as well.
            BaseMsgGroup.AlarmQueryParam customAlarmQueryParam = getCustomQueryParam(mAlarmQueryParam);
            if (customAlarmQueryParam != null) {
                nrlt = queryAlarmsNext(customAlarmQueryParam);
                // Sorting happens only when custom results were merged, and it puts the newest
                // first.
                rlt.addAll(nrlt);

                // 排序
                sort(rlt, false);
            }

        }else { // 按告警组进行查询
            List<AlarmTypeInfo> alarmTypeInfos = AlarmBusinessManager.getInstance().
                    getAlarmTypes(msgGroupId);
            List<Integer> alarmTypeTmp = new ArrayList<>();
            for (AlarmTypeInfo alarmTypeInfo : alarmTypeInfos) {
                alarmTypeTmp.add(alarmTypeInfo.getAlarmTypeId());
            }
            apm.alarmTypes = alarmTypeTmp;

            // Only the FACE_RECOGNIZE group queries by face alarm, which changes how
            // queryAlarmsNext fills face details.
            apm.byFaceAlarm = TextUtils.equals(msgGroupId, AlarmGroupType.FACE_RECOGNIZE);

            //客流告警的通道列表
            if (TextUtils.equals(msgGroupId,AlarmGroupType.CUSTOM_ALARM) && ListUtil.isEmpty(apm.channelIds)) {
                List<PassengerRuleInfo> alarmRules = DataAdapterImpl.
                        getInstance().queryAlarmRules();
                // Returns null here before mAlarmQueryParam is updated, so the previous saved
                // query stays in place.
                if (alarmRules == null) return null;
                List<String> ruleTmp = new ArrayList<String>();
                for (PassengerRuleInfo alarmRuleInfo : alarmRules) {
                    ruleTmp.add(String.valueOf(alarmRuleInfo.getRuleId()));
                }
                apm.channelIds = ruleTmp;
            }
            mAlarmQueryParam = apm;
            List<AlarmMessageInfo> nrlt = queryAlarmsNext(mAlarmQueryParam);
            rlt.addAll(nrlt);
        }

        return rlt;
    }

    /**
     * 查询更多报警信息
     */
    public List<AlarmMessageInfo> queryAlarmsNext()throws BusinessException {

        // queryAlarms must have run first, because the saved param is passed straight into
        // getCustomQueryParam.
        List<AlarmMessageInfo> rlt = queryAlarmsNext(mAlarmQueryParam);
        BaseMsgGroup.AlarmQueryParam customAlarmQueryParam = getCustomQueryParam(mAlarmQueryParam);
        if (customAlarmQueryParam != null) {
            List<AlarmMessageInfo> nrlt = queryAlarmsNext(customAlarmQueryParam);
            rlt.addAll(nrlt);

            // 排序
            sort(rlt, false);
        }

        return rlt;
    }

    /**
     * 查询指定条件下信息列表
     * @param groupId 告警组id
     * @param srcIDs 设备id列表
     * @param channelIds 通道id列表
     * @param periodBegin 开始时间
     * @param periodEnd 结束时间
     * @param alarmGrade 报警等级
     * @param alarmTypes 报警类型
     * @param dealStatus 报警状态
     * @param pageCount 返回条数
     */
    public List<AlarmMessageInfo> queryMulSrcMsgs(String groupId, List<String> srcIDs,
                                                  List<String> channelIds, long periodBegin,
                                                  long periodEnd, int alarmGrade,
                                                  List<Integer> alarmTypes, List<Integer> dealStatus,
                                                  int pageCount) throws BusinessException {
        return getMsgGroup(groupId).queryMulSrcMsgs(srcIDs,
                        channelIds,
                        periodBegin,
                        periodEnd,
                        alarmGrade,
                        alarmTypes,
                        dealStatus,
                        pageCount);
    }

    /**
     * 查询我认领的任务
     * @param pageCount 返回条数
     */
    public List<AlarmMessageInfo> queryMyClaimMsgs(int pageCount) throws BusinessException {

        // Queries pending alarms handled by the current user, across all groups with no type
        // filter, and saves the param in mAlarmTaskQueryParam for queryMyClaimNextMsgs.
        BaseMsgGroup.AlarmQueryParam apm = new BaseMsgGroup.AlarmQueryParam();
        apm.handleStatus = new ArrayList<Integer>(){{
            add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
        }};
        // If reading the user fails, handleUser keeps its default and the query still runs.
        try {
            apm.handleUser = MessageModuleAbilityIndex.getUserInfo().getName();
        }catch (Exception e){
            e.printStackTrace();
        }

        apm.startTime = -1;
        apm.endTime = -1;
        apm.pageNo = 0;
        apm.queryCount = pageCount;

        List<AlarmMessageInfo> rlt = new ArrayList<AlarmMessageInfo>();
        // 全部告警
        apm.alarmTypes = null;
        apm.byFaceAlarm = false;
        mAlarmTaskQueryParam = apm;

        List<AlarmMessageInfo> nrlt = queryAlarmsNext(mAlarmTaskQueryParam);
        if (nrlt != null){
            rlt.addAll(nrlt);
        }

        // apm is the same object as mAlarmTaskQueryParam, so the companion query reads the pageNo
        // already advanced above.
        BaseMsgGroup.AlarmQueryParam customAlarmQueryParam = getCustomQueryParam(apm);
        if (customAlarmQueryParam != null) {
            nrlt = queryAlarmsNext(customAlarmQueryParam);
            rlt.addAll(nrlt);

            // 排序
            sort(rlt, false);
        }
        return rlt;
    }

    /**
     * 查询我认领下一页任务
     */
    public List<AlarmMessageInfo> queryMyClaimNextMsgs() throws BusinessException {

        // Null until queryMyClaimMsgs has saved a param.
        if (mAlarmTaskQueryParam == null) return null;
        List<AlarmMessageInfo> rlt = queryAlarmsNext(mAlarmTaskQueryParam);

        BaseMsgGroup.AlarmQueryParam customAlarmQueryParam = getCustomQueryParam(mAlarmTaskQueryParam);
        if (customAlarmQueryParam != null) {
            List<AlarmMessageInfo> nrlt = queryAlarmsNext(customAlarmQueryParam);
            rlt.addAll(nrlt);

            // 排序
            sort(rlt, false);
        }

        return rlt;
    }

    /**
     * 查询消息列表下一页的消息
     * @param msgGroupId 告警组id
     */
    public List<AlarmMessageInfo> queryNextPage(String msgGroupId) throws BusinessException {
        return getMsgGroup(msgGroupId).queryNextPage();
    }

    /**
     * 查询根据来源查询出来的未处理告警
     * @param sourceID 告警来源
     * @param pageCount 返回条数
     */
    public List<AlarmMessageInfo> queryUnDealAlarmBySource(String sourceID, int pageCount) throws BusinessException {

        // One page of unprocessed alarms for a single channel. The param is not saved and no
        // custom merge is done, so there is no next-page call for this query.
        BaseMsgGroup.AlarmQueryParam apm = new BaseMsgGroup.AlarmQueryParam();
        apm.channelIds = new ArrayList<String>(){{
            add(sourceID);
        }};
        apm.handleStatus = new ArrayList<Integer>(){{
            add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED));
        }};
        apm.pageNo = 0;
        apm.queryCount = pageCount;
        return queryAlarmsNext(apm);
    }

    /**
     * Builds a gpsInfo object with the coordinates, plus the user id and the current time, and
     * sends it through sendGeneralJsonReq. It returns 0 whatever the request does.
     */
    int sendJsonGPSAlarm(double latitude, double longitude) throws BusinessException {

        JSONObject js = new JSONObject();

        try {
            JSONObject js_gpsinfo = new JSONObject();
            js_gpsinfo.put("longitude", longitude);
            js_gpsinfo.put("latitude", latitude);
            js.put("gpsInfo", js_gpsinfo);

            try {

                UserInfo ui = MessageModuleAbilityIndex.getUserInfo();
                // A failure or a null user leaves out only the userId field; the request is still
                // sent.
                if (ui != null)	js.put("userId", ui.userId);

            } catch (Exception e) {
                e.printStackTrace ();
            }

            // Seconds since the epoch, from the millisecond clock divided by 1000.
            js.put("alarmTime", (System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataAdapterImpl.getInstance().sendGeneralJsonReq("kafka.notifyAlarm", js, 4, 0);
        return 0;
    }

    /**
     * Builds a "key(value)" text and returns the server's result. For example, longitude 120.1 and
     * latitude 30.5 give "longitude(120.1)latidude(30.5)height(0)…alarmlevel(1)" followed by the
     * alarmPerson entry.
     */
    int sendOneKeyGPSAlarm(double latitude, double longitude) throws BusinessException {

        String strAlarmInfo = null;
        strAlarmInfo = "longitude(" + longitude + ")";
        strAlarmInfo += "latidude(" + latitude + ")";
        strAlarmInfo += "height(" + 0 + ")";
        strAlarmInfo += "angle(" + 0 + ")";
        strAlarmInfo += "speed(" + 0 + ")";
        strAlarmInfo += "stars(" + 0 + ")";
        strAlarmInfo += "antenna(" + 0 + ")";
        strAlarmInfo += "orientation(" + 0 + ")";
        strAlarmInfo += "alarm(" + 0 + ")";
        strAlarmInfo += "alarmlevel(" + 1 + ")";

        try {
            UserInfo ui = MessageModuleAbilityIndex.getUserInfo();
            strAlarmInfo += "alarmPerson(" + ui.getName() + ")";
        } catch (Exception e) {
            e.printStackTrace();
            // A failure reading the user leaves out only the person field.
        }


        // Sent with a null source and the current time in seconds.
        return DataAdapterImpl.getInstance().sendAlarmToServer(
                null, 4901, AlarmEventType.ALARM_EVENT_OCCUR.getValue(),
                System.currentTimeMillis() / 1000, strAlarmInfo) ;

    }

    /**
     * Status "1" opens every group, and "2" opens only the groups whose id appears in the
     * comma-separated msgData; any other status closes all groups. For example, with "2" and
     * "3,7", group "3" opens and group "5" closes. The group list is built on demand.
     */
    public void setAllGroupSubscribeStatus(AlarmSubscribeStatus status) throws BusinessException {
        List<MsgGroupInfo> infos  = getAllBaseMsgGroups();
        if (infos == null) return;
        for (MsgGroupInfo info : infos) {
            String msgGroupId = info.getId();
            boolean open = false;
            if ("1".equals(status.getStatus())){
                open = true;
            }else if ("2".equals(status.getStatus())){
                List<String> ids = Arrays.asList(status.getMsgData().split(","));
                open = ids.contains(msgGroupId);
            }
            setSubscribeGroupMsg(msgGroupId,open);
        }
    }

    /**
     * Takes effect only for groups built afterwards by createAlarmGroups.
     */
    public void setMaxAlarmMsgCount(int count){
        MAX_NEW_MSG_COUNT = count;
    }

    // 订阅消息
    public void setSubscribeGroupMsg(String msgGroupId, boolean open)
            throws BusinessException {
        // A null group id subscribes or cancels the PERSON_TYPE group through getMsgGroup.
        if (open)
            getMsgGroup(msgGroupId).subscribe();
        else
            getMsgGroup(msgGroupId).cancelSubscribe();
    }

    /**
     * 反初始化
     */
    public void uninit() {
        // Detaches from the push module, releases the business layer, stops both workers and quits
        // the looper. msgGroupList and the alarm-rule cache are left as they are.
        PushModuleProxy.getInstance().removeWatcher(this);
        PushModuleProxy.getInstance().removeAlarmWatcher(this);
        AlarmBusinessImpl.getInstance().release();
        stopMsgHandleThread();
        if (msgHandler != null) {
            msgHandler.getLooper().quit();
        }
    }

    /**
     * Same as dealAlarm by alarm type, except that the caller names the group directly.
     */
    public boolean dealAlarm(String msgGroupId,AlarmMessageInfo msg,AlarmConfirmInfo alarmConfirmInfo) throws BusinessException{
        return getMsgGroup(msgGroupId).dealMsg(msg, alarmConfirmInfo);
    }

    /**
     * Fetches one page and records the last alarm's DB id and time in apm as the cursor for the
     * next call. Each result gets its group info and, where the group holds a cached copy, its
     * linked videos and face info. Person and face alarms without a cached copy get face details
     * from the server. pageNo then advances.
     */
    private List<AlarmMessageInfo> queryAlarmsNext(BaseMsgGroup.AlarmQueryParam apm) throws BusinessException {
        if (apm == null) return null;
        List<AlarmMessageInfo> alarms = queryAlarmFromServer(apm);
        // An empty page keeps the previous cursor, but pageNo still advances below.
        if (alarms.size() > 0){
            apm.alarmId = alarms.get(alarms.size() - 1).getAlarmDBId();
            apm.alarmDate = String.valueOf(alarms.get(alarms.size() - 1).getTime());
        }
        List<AlarmMessageInfo> alarmQueryMsg = new ArrayList<>();
        for (AlarmMessageInfo alarm : alarms) {
            String alarmMsgGroup = AlarmBusinessManager.getInstance().getGroupIdByType(alarm.getAlarmType());
            // When the type maps to no group id, getMsgGroup returns the PERSON_TYPE group. The
            // group-id check on the next line then fails, so such alarms take the else branch.
            IMsgGroup msgGroup = getMsgGroup(alarmMsgGroup);
            if (msgGroup != null) alarm.setMsgGroupInfo(msgGroup.getData());
            if (!apm.byFaceAlarm && (AlarmGroupType.PERSON_TYPE.equals(alarmMsgGroup) || AlarmGroupType.FACE_RECOGNIZE.equals(alarmMsgGroup))){
                if (msgGroup != null) {
                    AlarmMessageInfo msgInfo = msgGroup.getMsg(alarm.getAlarmId());
                    if (msgInfo != null) {
                        alarm.setFaceInfo(msgInfo.getFaceInfo());
                        alarm.setLinkVideos(msgInfo.getLinkVideos());
                    } else alarmQueryMsg.add(alarm);
                }
            }else if (msgGroup != null) {
                AlarmMessageInfo msgInfo = msgGroup.getMsg(alarm.getAlarmId());
                if (msgInfo != null) {
                    alarm.setLinkVideos(msgInfo.getLinkVideos());
                }
            }

        }

        if (alarmQueryMsg.size() >0 && !apm.byFaceAlarm){
            for (AlarmMessageInfo info : alarmQueryMsg) {
                // One server request per queued alarm; each face record takes its time from the
                // alarm.
                AlarmMessageInfo.FaceInfo faceInfo = DataAdapterImpl.getInstance().queryFaceAlarmDetailInfo(info);
                info.setFaceInfo(faceInfo);
                faceInfo.setTime(String.valueOf(info.getTime()));
            }
        }
        // Advanced even after an empty page, so a companion built with pageNo minus 1 always names
        // the page just fetched.
        apm.pageNo++;
        return alarms;
    }

}
