/*
 * Keeps the in-memory state of one alarm message group and answers the UI's queries about it.
 * Incoming alarms pass through parseJsonMsg, which turns either of two JSON layouts into an
 * AlarmMessageInfo, and then through addNewMsg. addNewMsg stores them in msgMap, keyed by alarm
 * id, and puts them at the head of newMsgList, the capped list of new messages. Server queries go
 * through a DataAdapterInterface and are merged into the same two collections, each guarded by its
 * own lock object. Handling updates from dealMsg or updateHandleState edit the stored instance in
 * place and usually drop it from newMsgList. setMaxAlarmMsgCount must run before anything touches
 * msgMap, because the map is only created there.
 */
package com.android.business.message.group;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmMessageInfo.FaceInfo;
import com.android.business.entity.AlarmMessageInfo.ReadType;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.BaseAlarmMsgInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MsgConfigManger;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.dahua.dhcommon.util.ListUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.dhcommon.util.DateUtil;
import com.velvara.business.AlarmBusinessManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one MsgGroupInfo, and none of its state is static, so every group keeps its
 * own lists, face cache and subscription flag.
 */
public class BaseMsgGroup implements IMsgGroup
{

    private MsgGroupInfo mData;
    private Context context;
    
    /**
     * Guards every read and write of newMsgList. Sorting and copying in getUndealMsgList also
     * happen under it, so callers get a consistent snapshot.
     */
    private final byte[] newMsgListLock = new byte[0];
    /**
     * New-message list in insertion order, newest first. Single adds and batches are inserted at
     * index 0, and capacity trimming removes from the tail.
     */
    private List<AlarmMessageInfo> newMsgList = new ArrayList<AlarmMessageInfo>();
    
    /**
     * Holds face details that arrive before their alarm, keyed by alarm id. addNewMsg attaches and
     * removes the entry when the matching message shows up. It is a ConcurrentHashMap, so it is
     * used without a lock.
     */
    private  Map<String, FaceInfo> cacheFaceInfos = new ConcurrentHashMap<String, FaceInfo>();
    
    /**
     * Guards msgMap. Every access in this class takes it, including the iterations in the state
     * filters.
     */
    private byte[] msgMapLock = new byte[0];
    /**
     * Holds all messages this group has stored, keyed by alarm id, so a later message with the
     * same id replaces the earlier one. It stays null until setMaxAlarmMsgCount builds it.
     */
    private Map<String, AlarmMessageInfo> msgMap = null;
    /**
     * Defaults to true, but the constructor replaces it with the persisted value.
     */
    boolean isSubscribe = true;

	private List<Integer> mAlarmTypeList;
	/**
	 * Caches the preference key built by getRealKey. An empty value means the key has not been
	 * built yet.
	 */
	private String mRealSubscribeKey = "";
	
	private final static int DEFAULT_QUERY_MSG_COUNT = 20;
	/**
	 * Upper bound on the size of newMsgList, changed by setMaxAlarmMsgCount. A value above 10000
	 * turns trimming off.
	 */
	private int MAX_NEW_MSG_COUNT = 200;
	private static final String MSG_GROUP_SUB_STATE = "MsgGroupSubscribeState&";
	/**
	 * Holds the query of the last queryMulSrcMsgs call so queryNextPage can fetch the following
	 * page. It is null until that call.
	 */
	private AlarmQueryParam mAlarmQueryParam;
	DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();
	
	public BaseMsgGroup(Context context, MsgGroupInfo groupInfo, List<Integer> alarmTypeList){
		mData = groupInfo;
    	this.context = context;
    	this.mAlarmTypeList = alarmTypeList;
    	// mData and context must already be set here, because reading the stored subscription
    	// state builds its key from getId() and reads preferences through context.
    	isSubscribe = getGroupSPSubState();
	}
	
	@Override
	public String getId() {
		return mData.getId();
	}
	/**
	 * Returns false and stores nothing while the group is unsubscribed. Otherwise any cached face
	 * info for the same alarm id is attached and consumed first. The message then goes to the map
	 * and the head of the new list, and one tail entry may be trimmed.
	 */
	@Override
	public boolean addNewMsg(AlarmMessageInfo msg) throws BusinessException {
        if (!isSubscribe) {
        	return false;
        }
		// The size check only skips the lookup when nothing is cached.
		if (cacheFaceInfos.size() > 0){
			FaceInfo faceInfo = cacheFaceInfos.get(msg.getAlarmId());
			if (faceInfo != null){
				msg.setFaceInfo(faceInfo);
				cacheFaceInfos.remove(msg.getAlarmId());
			}
		}
		addToMap(msg);
    	addToNewMsgList(msg);
    	checkNewMsgListCapacity();
		return true;
	}
	
	/**
	 * Appends at most one picture URL: the "message" field when it is non-empty, otherwise
	 * "alarmPicture". optString gives "" for missing keys, so a missing "message" falls back to
	 * the path. Unparsable JSON leaves both null and adds nothing, and so does an unknown alarm
	 * code.
	 */
	@Override
	public void updateMsgPic(String alarmCode, String json)
			throws BusinessException {
		String pic = null;
		String path = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			pic = jsonObject.optString("message");
			path = jsonObject.optString("alarmPicture");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AlarmMessageInfo msg = getMsg(alarmCode);
		if (msg != null && !TextUtils.isEmpty(pic)){
			msg.getPicurlArray().add(pic);
		}else if(msg != null && !TextUtils.isEmpty(path)){
			msg.getPicurlArray().add(path);
		}
	}
	
	/**
	 * If the alarm is not stored yet, the parsed face info waits in cacheFaceInfos until addNewMsg
	 * receives that alarm id. A second face update for the same id overwrites the cached one.
	 */
	@Override
	public void updateFaceMsg(String alarmCode, JSONObject json)
			throws BusinessException {
		AlarmMessageInfo msg = getMsg(alarmCode);
		FaceInfo faceInfo = parseFaceInfo(json);
		if (msg != null){
			msg.setFaceInfo(faceInfo);
		}else{
			cacheFaceInfos.put(alarmCode, faceInfo);
		}
	}
	
    /**
     * Only the first entry of "similarFaces" is read. With no entries, only the face image URL is
     * set. Both image URLs are resolved through getUrlByAddress.
     */
    private FaceInfo parseFaceInfo(JSONObject faceInfoObj)
    {
    	FaceInfo info = new FaceInfo();
    	info.setFaceImageUrl(getUrlByAddress(faceInfoObj.optString("faceImageUrl")));
    	try {  
    		JSONArray jsonArray = faceInfoObj.optJSONArray("similarFaces");
    		if (jsonArray != null && jsonArray.length() > 0) {  
    			JSONObject fObj = jsonArray.getJSONObject(0); 
    			info.setName(fObj.optString("name"));
    			info.setPersonTypeId(fObj.optString("personTypeId"));
    			info.setPersonTypeName(fObj.optString("personTypeName"));
    			info.setPersonId(fObj.optString("personId"));
    			info.setGender(fObj.optString("gender"));
    			info.setBirthday(fObj.optString("birthday"));
    			info.setNationality(fObj.optString("nationality"));
    			info.setMemo(fObj.optString("memo"));
    			info.setRepositoryId(fObj.optString("repositoryId"));
    			info.setRepositoryName(fObj.optString("repositoryName"));
    			info.setRepositoryColor(fObj.optString("repositoryColor"));
				String similarity = fObj.optString("similarity");
				// An empty similarity becomes 0.0. A non-numeric one is logged and leaves the
				// FaceInfo's own default.
				if (TextUtils.isEmpty(similarity)){
					info.setSimilarity(0.0);
				}else{
					try {
						info.setSimilarity(Double.parseDouble(similarity));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				info.setHousePhotoUrl(getUrlByAddress(fObj.optString("faceImageUrl")));
    		}   
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}   
    	return info;
    }
	
	/**
	 * With refresh, fetches up to 20 unprocessed alarms, drops any already in msgMap, and adds the
	 * rest to the head of the new list and to the map. In both cases the new list is then sorted
	 * newest first and a copy is returned, so callers can iterate without the lock.
	 */
	@Override
	public List<AlarmMessageInfo> getUndealMsgList(boolean isRefresh) throws BusinessException{
		final int handleState = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED);
		if (isRefresh){
			List<Integer> handleStatus = new ArrayList<Integer>(){{add(handleState);}};
			List<AlarmMessageInfo> unDealedMsgList = queryMsgs(handleStatus, DEFAULT_QUERY_MSG_COUNT);
			if (unDealedMsgList != null){
				synchronized (msgMapLock) {
					// Walks backwards so that removing index i does not shift entries still to be
					// visited. Example: with three results where index 1 is already stored, i=2 is
					// kept, i=1 is removed and i=0 is kept.
					for (int i = unDealedMsgList.size() - 1; i >= 0; i--){
						AlarmMessageInfo msgInfo = msgMap.get(unDealedMsgList.get(i).getAlarmId());
						if (msgInfo != null){
							unDealedMsgList.remove(i);
						}
					}
				}
				addListToNewMsgList(unDealedMsgList);
				addListToMap(unDealedMsgList);
			}
		}
		List<AlarmMessageInfo> result;
		synchronized (newMsgListLock) {
	    	Collections.sort(newMsgList,new Comparator<AlarmMessageInfo>() {

				@Override
				public int compare(AlarmMessageInfo msg1, AlarmMessageInfo msg2) {
					// The arguments are reversed so that later times sort first.
					return Long.compare(msg2.getTime(), msg1.getTime());
				}
			});
	    	
	    	result = new ArrayList<AlarmMessageInfo>(newMsgList);
	    }
		return result;
	}
	
	// queryCount 一次请求后台要求的最大消息数
	List<AlarmMessageInfo> queryMsgs(List<Integer> list, int queryCount) throws BusinessException{
		// Always asks for page 0 of this group's alarm types in the given states, setting the face
		// flag for the person and face-recognition groups. For the custom-alarm group, the rule
		// ids as strings become the channel filter, and the method returns null if the rules can't
		// be read. Every result is tagged with this group's info.
		AlarmQueryParam queryParam = new AlarmQueryParam();
		queryParam.handleStatus = list;
		queryParam.pageNo = 0;
		queryParam.queryCount = queryCount;
		queryParam.alarmTypes = mAlarmTypeList;
		boolean byFaceAlarm = TextUtils.equals(mData.getId(), AlarmGroupType.PERSON_TYPE) || TextUtils.equals(mData.getId(), AlarmGroupType.FACE_RECOGNIZE);
		queryParam.byFaceAlarm = byFaceAlarm;
		if (TextUtils.equals(mData.getId(),  AlarmGroupType.CUSTOM_ALARM)){
			List<PassengerRuleInfo> queryAlarmRules = dataAdapterInterface.queryAlarmRules();
			if (queryAlarmRules == null){
				return null;
			}
			List<String> channelIds = new ArrayList<String>();
			for (PassengerRuleInfo passengerRuleInfo : queryAlarmRules) {
				channelIds.add(String.valueOf(passengerRuleInfo.getRuleId()));
			}
			queryParam.channelIds = channelIds;
		}
		List<AlarmMessageInfo> msgList = queryAlarmFromServer(queryParam);
		for (AlarmMessageInfo item : msgList) {
			item.setMsgGroupInfo(mData);
		}
		return msgList;
	}

	
	@Override
	public MsgGroupInfo getData() {
		return mData;
	}

	/**
	 * Counts only messages in the new list whose read type is Unread. Handled messages kept only
	 * in msgMap are not counted.
	 */
	@Override
	public int getUnReadMessageCounts() {
		int counts = 0;
		synchronized (newMsgListLock) {
			for (AlarmMessageInfo item : newMsgList) {
				if (item.getReadType() == ReadType.Unread) {
					++counts;
				}
			}
		}
		return counts;
	}
	
	
	/**
	 * With refresh, merges up to 20 resolved, suggested or ignored alarms from the server into
	 * msgMap. The result always comes from the map, so it also includes messages handled locally
	 * through dealMsg or updateHandleState.
	 */
	@Override
	public List<AlarmMessageInfo> getDealedMsgList(boolean refresh) throws BusinessException{
		int resolvedState = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
		int suggestedState = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED);
		int ignoredState = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED);
		
		// The three states are ORed into one mask that getStateMsgFromMap tests bit by bit. This
		// relies on each parseToInt value being a distinct bit.
		int dealed = resolvedState | suggestedState | ignoredState;
		
		if(refresh) {
			List<Integer> statusList = new ArrayList<>();
			statusList.addAll(Arrays.asList(resolvedState, suggestedState, ignoredState));  
			List<AlarmMessageInfo> remoteList;
			remoteList = queryMsgs(statusList, DEFAULT_QUERY_MSG_COUNT);
			addListToMap(remoteList);
		}
		
		return getStateMsgFromMap(dealed);
	}
	
    /**
     * A message qualifies when its state value shares any bit with stateMask. Matches are sorted
     * by their handle date string, latest first.
     */
    private List<AlarmMessageInfo> getStateMsgFromMap(int stateMask) {
    	List<AlarmMessageInfo> msgList = new ArrayList<AlarmMessageInfo>();
    	synchronized (msgMapLock) {
        	for (Entry<String, AlarmMessageInfo> iterable_element : msgMap.entrySet()) {
        		AlarmMessageInfo msg = iterable_element.getValue();
				if ((AlarmDealwithType.parseToInt(msg.getDealWith()) & stateMask) != 0){
					msgList.add(msg);
				}
			}
		}
    	Collections.sort(msgList, new Comparator<AlarmMessageInfo>() {

			@Override
			public int compare(AlarmMessageInfo msg1, AlarmMessageInfo msg2) {
				if (msg1.getHandleDate() == null || msg2.getHandleDate() == null){
					return 1;
				}
				return msg2.getHandleDate().compareTo(msg1.getHandleDate());
			}
		});
    	
		return msgList;
	}
    
	/**
	 * True when the state value includes the unprocessed bit.
	 */
	private boolean isNewMsgState(int state) {
    	return ((state & AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) != 0);
    }
	
	/**
	 * With queryFromServer, first merges the current user's pending alarms from the server into
	 * msgMap. It then returns every stored message that isMyTask accepts, newest occurrence first.
	 */
	@Override
	public List<AlarmMessageInfo> getMyClaimTask(boolean queryFromServer)  throws BusinessException{
		if (queryFromServer){
			List<AlarmMessageInfo> mySuspendMsgList = queryMySuspendMsg(DEFAULT_QUERY_MSG_COUNT);
			checkAllMyTaskMsgFromMap(mySuspendMsgList);
		}
		List<AlarmMessageInfo> taskList = new ArrayList<AlarmMessageInfo>();
        synchronized (msgMapLock) {
        	for (Entry<String, AlarmMessageInfo> alarmMsg : msgMap.entrySet()) {
        		AlarmMessageInfo value = alarmMsg.getValue();
    			if (isMyTask(value)){
    				taskList.add(value);
    			}
    		}
		}
        sortAlarmListByOccrTime(taskList);
		return taskList;
	}

    /**
     * Accepts pending or unprocessed messages whose handle user equals the logged-in user name. If
     * the user lookup throws, the name stays "".
     */
    private boolean isMyTask(AlarmMessageInfo msg)
    {
    	boolean ret = false;
    	String userName = "";
    	try {
			userName = MessageModuleAbilityIndex.getUserInfo().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	if ((msg.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING
    			|| msg.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)
    			&& TextUtils.equals(msg.getHandleUser(), userName)){
    		ret = true;
    	}
    	return ret;
    }
	
	/**
	 * Builds the same query shape as queryMsgs, but for pending alarms of the current user and
	 * with both time bounds at -1. Here, unreadable custom-alarm rules give an empty channel list
	 * instead of a null result.
	 */
	List<AlarmMessageInfo> queryMySuspendMsg(int queryCount) throws BusinessException{
		AlarmQueryParam queryParam = new AlarmQueryParam();
		queryParam.handleStatus = new ArrayList<Integer>(){};
		queryParam.handleStatus.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
		try {
			queryParam.handleUser = MessageModuleAbilityIndex.getUserInfo().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		queryParam.alarmTypes = mAlarmTypeList;
		queryParam.pageNo = 0;
		queryParam.queryCount = queryCount;
		queryParam.startTime = -1;
		queryParam.endTime = -1;
		boolean byFaceAlarm = TextUtils.equals(mData.getId(), AlarmGroupType.PERSON_TYPE) || TextUtils.equals(mData.getId(), AlarmGroupType.FACE_RECOGNIZE);
		queryParam.byFaceAlarm = byFaceAlarm;
		if (TextUtils.equals(mData.getId(), AlarmGroupType.CUSTOM_ALARM)){
			List<PassengerRuleInfo> queryAlarmRules = dataAdapterInterface.queryAlarmRules();
			List<String> channelIds = new ArrayList<String>();
			if (queryAlarmRules != null){
				for (PassengerRuleInfo passengerRuleInfo : queryAlarmRules) {
					channelIds.add(String.valueOf(passengerRuleInfo.getRuleId()));
				}
			}
			queryParam.channelIds = channelIds;
		}
		return queryAlarmFromServer(queryParam);
	}
	
	/**
	 * Sends the confirmation and treats only a return value of 0 as success. On success, the
	 * message takes the new state, handler and message, plus a handle date in epoch seconds. It is
	 * also marked read and added to msgMap if absent. On any other return value it returns false
	 * and changes nothing.
	 */
	@Override
	public boolean dealMsg(AlarmMessageInfo msg, AlarmConfirmInfo alarmConfirmInfo) throws BusinessException{
		int dealAlarm = dataAdapterInterface.dealAlarm(alarmConfirmInfo);
		if (dealAlarm == 0){
			msg.setDealWith(AlarmDealwithType.getValue(alarmConfirmInfo.dealWith));
			msg.setHandleUser(alarmConfirmInfo.handleUser);
			msg.setHandleDate(String.valueOf(System.currentTimeMillis()/1000));
			msg.setMessage(alarmConfirmInfo.alarmMessage);
			msg.setReadType(ReadType.Readed);
			
	        boolean containMsg = containMsg(msg);
	        if(containMsg == false){
	        	addToMap(msg);
	        }
	        // Only DPSDK alarms that are still unprocessed or pending stay in the new list, or are
	        // added to it once. Every other outcome removes the message from it.
	        if (msg.isDPSDKAlarm()){
	        	if (msg.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED 
	        			|| msg.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING){
		        	// 添加到新消息列表中
		        	boolean contains = false;
		        	// Duplicates are found by alarm id rather than by instance, since the list may
		        	// hold a different object with the same id.
		        	synchronized (newMsgListLock) {
		        		for (AlarmMessageInfo alarmMsg : newMsgList) {
							if (TextUtils.equals(msg.getAlarmId(), alarmMsg.getAlarmId())){
								contains = true;
								break;
							}
						}
					}
		        	if (!contains){
		        		addToNewMsgList(msg);
		        	}
		        }else{
		        	removeFromNewMsgList(msg);
		        }
	        }else{
	        	removeFromNewMsgList(msg);
	        }
	        return true;
		}
		return false;
	}
	
	/**
	 * Membership is decided by alarm id, the same key addToMap uses.
	 */
	private boolean containMsg(AlarmMessageInfo msg)
	{
        boolean  containsMsg = false;  
        synchronized (msgMapLock) 
        {
        	containsMsg = msgMap.containsKey(msg.getAlarmId()); 
        }  
		return containsMsg;
	}
	
	/**
	 * Inserts the batch at the head in its own order. No capacity trimming happens here.
	 */
	private void addListToNewMsgList(List<AlarmMessageInfo> list)
	{
		synchronized (newMsgListLock) {
			newMsgList.addAll(0, list);
        } 
	}
	
    private void addToNewMsgList(AlarmMessageInfo msg)
    {
        synchronized (newMsgListLock) 
        {
        	newMsgList.add(0, msg);
        }  
    }
    
    private void removeFromNewMsgList(AlarmMessageInfo msg)
    {
        synchronized (newMsgListLock) 
        {
        	// List.remove(Object) matches by equals and removes only the first match.
        	newMsgList.remove(msg);
        }  
    }
    
    private void clearNewMsgList()
    {
        synchronized (newMsgListLock) 
        {
        	newMsgList.clear();
        }  
    }
    
    /**
     * The empty check avoids removing index -1 from an empty list.
     */
    private void removeLastFromNewMsgList()
    {
        synchronized (newMsgListLock) 
        {
        	if(ListUtil.isEmpty(newMsgList)){
        		return;
        	}
        	newMsgList.remove(newMsgList.size() - 1);
        }  
    }
    
    /**
     * A null list, such as queryMsgs can return, is ignored.
     */
    private void addListToMap(List<AlarmMessageInfo> list){
    	if (list == null){
			return;
		}
    	for (AlarmMessageInfo alarmMessageInfo : list) {
			addToMap(alarmMessageInfo);
		}
    }
    
	/**
	 * put replaces any stored message with the same alarm id.
	 */
	private void addToMap(AlarmMessageInfo msg)
	{
        synchronized (msgMapLock) 
        {
        	msgMap.put(msg.getAlarmId(), msg); 
        }   
	}
	
	/**
	 * A null message is ignored. Removal is by alarm id.
	 */
	private void removeMsgFromMap(AlarmMessageInfo msg)
	{
		if (msg == null){
			return;
		}
        synchronized (msgMapLock) 
        {
        	msgMap.remove(msg.getAlarmId());
        }
	}
	
	/**
	 * Removing through the iterator lets entries be deleted during the walk without a
	 * ConcurrentModificationException. Entries whose state shares any bit with stateMask are
	 * removed.
	 */
	private void removeMsgFromMapByState(int stateMask) {
		synchronized (msgMapLock) {
			Iterator<Entry<String, AlarmMessageInfo>> iterator = msgMap.entrySet().iterator();
			while(iterator.hasNext()){
				Entry<String, AlarmMessageInfo> alarmMsg = iterator.next();
				AlarmMessageInfo value = alarmMsg.getValue();
				if ((AlarmDealwithType.parseToInt(value.getDealWith()) & stateMask) != 0){
					iterator.remove();
				}
			}
		}
	}
	
	/**
	 * Removes at most one entry per call, the tail one, which keeps the size within the cap after
	 * a single insert. Example: with a cap of 200, the 201st add drops the last entry. The removed
	 * message also leaves msgMap, so it can no longer be found by id.
	 */
	private void checkNewMsgListCapacity()
	{
		if (MAX_NEW_MSG_COUNT > 10000){
			return;
		}
		AlarmMessageInfo msgHas;
		synchronized (newMsgListLock) {
			if(ListUtil.isEmpty(newMsgList)){
				return;
			}
			if (newMsgList.size() > MAX_NEW_MSG_COUNT) {
				msgHas = newMsgList.remove(newMsgList.size() - 1);
			} else {
				return;
			}
		}
        // Map removal runs after newMsgListLock is released, so the two locks are not held
        // together here.
        removeMsgFromMap(msgHas);
	}
	
	@Override
	public AlarmMessageInfo getMsg(String msgId)
	{
        AlarmMessageInfo msgHas = null;  
        synchronized (msgMapLock) 
        {
        	msgHas = msgMap.get(msgId); 
        }  
        return msgHas;
	}
	
	@Override
	public boolean hasMsg(String msgId)
	{
        boolean  containsKey = false;  
        synchronized (msgMapLock) 
        {
        	containsKey = msgMap.containsKey(msgId); 
        }  
        return containsKey;
	}
	
	/**
	 * Also builds msgMap, and each call replaces it with an empty map, so this must run before
	 * messages are stored. Caps up to 500 get an ArrayMap and larger caps a HashMap.
	 */
	@Override
	public void setMaxAlarmMsgCount(int count)
	{
		MAX_NEW_MSG_COUNT =  count;
        //500条告警以下用ArrayMap，以上用HashMap
        if (MAX_NEW_MSG_COUNT <= 500){
        	msgMap = new ArrayMap<String, AlarmMessageInfo>();
        }else{
        	msgMap = new HashMap<String, AlarmMessageInfo>();
        }
	}
	
	
	/**
	 * Updates the in-memory flag and persists it under the key from getRealKey, so the constructor
	 * of a later instance restores it.
	 */
	private void setSubscribeInner(boolean isSubscribe) {
		this.isSubscribe = isSubscribe;
		setGroupSPSubState(isSubscribe);
	}
	
	@Override
	public void subscribe() {
		setSubscribeInner(true);
	}

	@Override
	public void cancelSubscribe() {
		setSubscribeInner(false);
	}

	@Override
	public boolean isSubscribe() {
		return isSubscribe;
	}

	/**
	 * Converts either payload layout. An empty alarmCode selects the device/channel layout
	 * (alarmID, strDeviceID, nChannel); otherwise the code-based layout (alarmCode, nodeCode,
	 * channelCode) is used. The method returns null only when the scheme lookup reports that the
	 * alarm source was not found.
	 */
	private AlarmMessageInfo ADSAlarmToMsgBean(BaseAlarmMsgInfo msgInfo){
		AlarmMessageInfo alarmMsg = new AlarmMessageInfo();
		alarmMsg.setAlarmType(msgInfo.alarmType);
		alarmMsg.setMsgGroupInfo(mData);
		
		// 后台DPSDK的告警接口只需要用到的字段
		// alarmID、strDeviceID、nChannel、eventType、time、alarmLinkInfo、message
		if (TextUtils.isEmpty(msgInfo.alarmCode)){
			DataAdapterInterface.AlarmSrcType srcType = new DataAdapterInterface.AlarmSrcType();
			String sourceId = msgInfo.strDeviceID;
			// nChannel is passed as both the channel and the input number.
			String alarmSourceId = getSourceIdByAlarmType(sourceId, msgInfo.nChannel,
					msgInfo.nChannel, msgInfo.alarmType, srcType);
			
			alarmMsg.setChannelNum(msgInfo.nChannel);
			alarmMsg.setAlarmSourceId(alarmSourceId);
			alarmMsg.setChannelId(alarmSourceId);
			alarmMsg.setAlarmId(msgInfo.alarmID);
			alarmMsg.setTime(msgInfo.time);
			alarmMsg.setDeviceId(msgInfo.strDeviceID);
			String dateTime = DateUtil.formatDateTime(msgInfo.time);
			alarmMsg.setLocalDate(dateTime);
			
			alarmMsg.setDPSDKAlarm(true);
			// Alarm types 8 and 2022 keep the raw message text. All other types get an event type,
			// optional link info, and pictures parsed from the message.
			if (msgInfo.alarmType != 8
					&& msgInfo.alarmType != 2022){
				alarmMsg.setEventType(AlarmEventType.getValue(msgInfo.eventType));
				
				// Scheme link info is looked up only when the white-list value for this type is 0
				// or less. A BusinessException there is logged, and the message is kept without
				// links.
				if (MsgConfigManger.getInstance().getWhiteAlarmTypes().get(msgInfo.alarmType) <= 0){
					try {
						AlarmSchemeLinkInfo info = SchemeModuleProxy.getInstance().getBusiness().getAlarmLinkInfo(alarmMsg.getAlarmSourceId(), alarmMsg.getAlarmType(), alarmMsg.getTime());
						if (!info.bFindAlarmSrc) {
							return null;
						}
						alarmMsg.setLinkVideos(info.alarmLinkVideos);
						alarmMsg.setLevel(info.alarmLevel);
					} catch (BusinessException e) {
						e.printStackTrace();
					}
				}
				
				parseDPSDKAlarmPictures(msgInfo, alarmMsg);
			}else{
				alarmMsg.setMessage(msgInfo.message);
			}
		}else{
			if (TextUtils.isEmpty(msgInfo.alarmSourceName)){
				// Without a source name, a nodeType of 1 uses the device name and any other value
				// uses the channel name.
				alarmMsg.setName(msgInfo.nodeType == 1? msgInfo.deviceName : msgInfo.channelName);
			}else{
				alarmMsg.setName(msgInfo.alarmSourceName);
			}
			alarmMsg.setAlarmSourceId(msgInfo.nodeCode);
			alarmMsg.setChannelId(msgInfo.channelCode);
			alarmMsg.setAlarmId(msgInfo.alarmCode);
			alarmMsg.setLevel(msgInfo.alarmGrade);
			alarmMsg.setTime(msgInfo.alarmDate);
			alarmMsg.setDeviceId(msgInfo.deviceCode);
			String dateTime = DateUtil.formatDateTime(msgInfo.alarmDate);
			alarmMsg.setLocalDate(dateTime);
			
			List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<AlarmSchemeLinkVideo>();
			
			// linkRealMonitors takes precedence whenever it is non-null, even if it is empty.
			// linkVideoChannels is used only when the first is null and the second is non-empty.
			// In every case a non-null list is set.
			if (msgInfo.linkRealMonitors != null){
				for (BaseAlarmMsgInfo.LinkRealMonitor item : msgInfo.linkRealMonitors) {
					AlarmSchemeLinkVideo alarmSchemeLinkVideo = linkVideo(linkVideos, item);
					if(alarmSchemeLinkVideo == null){
						continue;
					}
					linkVideos.add(alarmSchemeLinkVideo);
				}
				alarmMsg.setLinkVideos(linkVideos);
			} else if (msgInfo.linkVideoChannels != null && msgInfo.linkVideoChannels.size() > 0){
				for (BaseAlarmMsgInfo.LinkVideoChannel item : msgInfo.linkVideoChannels) {
					AlarmSchemeLinkVideo alarmSchemeLinkVideo = linkChannelVideo(linkVideos, item);
					if(alarmSchemeLinkVideo == null){
						continue;
					}
					linkVideos.add(alarmSchemeLinkVideo);
				}
				alarmMsg.setLinkVideos(linkVideos);
			}else{
				alarmMsg.setLinkVideos(linkVideos);
			}
			String alarmPicture = msgInfo.alarmPicture;
			if (!TextUtils.isEmpty(alarmPicture)){
				List<String> picurlArray = alarmMsg.getPicurlArray();
				picurlArray.add(alarmPicture);
			}
		}
		alarmMsg.setAlarmType(msgInfo.alarmType);
		alarmMsg.setHandleUser(msgInfo.handleUser);
		alarmMsg.setComment(msgInfo.comment);
		return alarmMsg;
	}

	// 返回null表示通道查询失败，调用方跳过该项
	private AlarmSchemeLinkVideo linkChannelVideo(
			List<AlarmSchemeLinkVideo> linkVideos,
			BaseAlarmMsgInfo.LinkVideoChannel item) {
		// Uses the payload's channel name when present. Only otherwise is the channel module
		// consulted, and a lookup failure drops the link.
		AlarmSchemeLinkVideo linkVideo = new AlarmSchemeLinkVideo();
		linkVideo.codeChannelId = item.channelId;
		if(!TextUtils.isEmpty(item.channelName)){
			linkVideo.strChannelName = item.channelName;
		}else{
			try {
				linkVideo.strChannelName = ChannelModuleProxy.getInstance().getChannel(item.channelId).getName();
			} catch (BusinessException e) {
				return null;
			}
		}
		return linkVideo;
	}

	// 返回null表示通道查询失败，调用方跳过该项
	private AlarmSchemeLinkVideo linkVideo(
			List<AlarmSchemeLinkVideo> linkVideos,
			BaseAlarmMsgInfo.LinkRealMonitor item) {
		// Unlike linkChannelVideo, the name always comes from the channel module.
		AlarmSchemeLinkVideo linkVideo = new AlarmSchemeLinkVideo();
		linkVideo.codeChannelId = item.channelCode;
		try {
			linkVideo.strChannelName = ChannelModuleProxy.getInstance().getChannel(item.channelCode).getName();
		} catch (BusinessException e) {
			return null;
		}
		return linkVideo;
	}
	
	@Override
	public AlarmMessageInfo getAlarmDetailByCode(String strAlarmCode, String strNodeCode) throws BusinessException{
		return dataAdapterInterface.getAlarmDetailByCode(strAlarmCode, strNodeCode);
	}
	
	/**
	 * Passes every field of the query to queryMulSrcAlarm by position. Fields that were never set
	 * go as null or -1.
	 */
	private List<AlarmMessageInfo> queryAlarmFromServer(AlarmQueryParam queryParam) throws BusinessException{
		return dataAdapterInterface
    			.queryMulSrcAlarm(queryParam.deviceIds, queryParam.channelIds, queryParam.startTime, queryParam.endTime,
    					queryParam.alarmTypes, queryParam.alarmGrade, queryParam.handleStatus,
    					queryParam.handleUser, queryParam.pageNo, queryParam.queryCount, queryParam.byFaceAlarm, queryParam.alarmId, queryParam.alarmDate);
	}
	
    /**
     * Orders latest time first by the sign of the difference.
     */
    private void sortAlarmListByOccrTime(List<AlarmMessageInfo> alarmList)
    {
        Collections.sort(alarmList, new Comparator<AlarmMessageInfo>() 
        {
            @Override
            public int compare(AlarmMessageInfo msg1, AlarmMessageInfo msg2) 
            {
                long diff = msg2.getTime() - msg1.getTime();
                if (diff == 0) 
                {
                    return 0;
                }
                
                return diff < 0 ? -1 : 1;
            }
        });
    }
	
    /**
     * Copies the handling fields into the stored instance instead of replacing it, so the same
     * object held in newMsgList sees the update. Alarms not yet stored are added as they are.
     */
    private void checkAllMyTaskMsgFromMap(List<AlarmMessageInfo> mySuspendMsgList){
    	synchronized (msgMapLock) {
    		for(AlarmMessageInfo msg : mySuspendMsgList){
    			AlarmMessageInfo msgHas = msgMap.get(msg.getAlarmId());
    			if(msgHas != null){
    				msgHas.setMessage(msg.getMessage());
    				msgHas.setDealWith(msg.getDealWith());
    				msgHas.setHandleUser(msg.getHandleUser());
    				msgHas.setHandleDate(msg.getHandleDate());
    			}else{
    				msgMap.put(msg.getAlarmId(), msg);
    			}
    		}
		}
    }
    
	/**
	 * Defaults to subscribed when nothing was stored.
	 */
	private boolean getGroupSPSubState() {
		PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
		return preferenceStore.getBoolean(getRealKey(getId()), true);
	}

	private void setGroupSPSubState(boolean isSub) {
		PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
		preferenceStore.putBoolean(getRealKey(getId()), isSub);
	}
	
	/**
	 * Builds server IP + user name + MSG_GROUP_SUB_STATE + group id, so the setting is kept per
	 * server, user and group. The result is cached. If reading the login info throws, the cache
	 * stays empty and the next call tries again. The id argument matters only for the first
	 * successful build.
	 */
	private String getRealKey(String id){
		if (!TextUtils.isEmpty(mRealSubscribeKey)){
			return mRealSubscribeKey;
		}
		try {
			LoginInfo loginInfo = MessageModuleAbilityIndex.getUserLoginInfo();
			mRealSubscribeKey = loginInfo.getIp() + loginInfo.getUserName() + MSG_GROUP_SUB_STATE + id;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mRealSubscribeKey;
	}
	
    @Override
	public List<AlarmMessageInfo> queryNextPage() throws BusinessException{
		return queryNext();
	}
    
    /**
     * Returns null when no query has been started. Alarms with a level below 1 get link videos and
     * a level from the scheme module. If the module reports the source missing, the whole page
     * comes back null and pageNo is not advanced. Otherwise pageNo is incremented so the next call
     * fetches the following page.
     */
    private List<AlarmMessageInfo> queryNext() throws BusinessException{
    	if (mAlarmQueryParam == null){
    		return null;
    	}
    	List<AlarmMessageInfo> alarmList = queryAlarmFromServer(mAlarmQueryParam);
    	
    	for (AlarmMessageInfo item : alarmList) {
    		if (item.getLevel() < 1){
    			try {
    				AlarmSchemeLinkInfo info = SchemeModuleProxy.getInstance().getBusiness().getAlarmLinkInfo(item.getAlarmSourceId(), item.getAlarmType(), item.getTime());
    				if (!info.bFindAlarmSrc) {
    					return null;
    				}
    				item.setLinkVideos(info.alarmLinkVideos);
    				item.setLevel(info.alarmLevel);
    			} catch (BusinessException e) {
    				e.printStackTrace();
    			}
    		}
		}
    	mAlarmQueryParam.pageNo++;
    	return alarmList;
    }
    
    /**
  	 * 解析告警图片
  	 */
  	private void parseDPSDKAlarmPictures(BaseAlarmMsgInfo bean,
  			AlarmMessageInfo doorMsgBean)
  	{
  		// A message containing "{" is parsed as JSON and params.Path is taken; otherwise the whole
  		// message is treated as the path. Only values ending in jpg, bmp or png are added:
  		// "snap/a.jpg" is added, "snap/a.gif" is not.
  		if (TextUtils.isEmpty(bean.message)){
  			return;
  		}
  		if (bean.message.contains("{")){
  			try {
  				JSONObject messageJson = new JSONObject(bean.message);
  				JSONObject paramsJson = messageJson.optJSONObject("params");
  				String path = paramsJson == null ? "" : paramsJson.optString("Path");
  				if (path.endsWith("jpg") || path.endsWith("bmp") || path.endsWith("png")){
  					doorMsgBean.getPicurlArray().add(path);
  				}
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
  		} else if (bean.message.endsWith("jpg") || bean.message.endsWith("bmp") || bean.message.endsWith("png")) {
  			doorMsgBean.getPicurlArray().add(bean.message);
  		}
  	}
  	
    /**
     * For a "|"-separated list, returns the first part that contains the server IP. Example: for
     * "A|B" where only B contains it, the result is B. The input is returned unchanged when no
     * part matches or the IP lookup fails.
     */
    private String getUrlByAddress(String address)
    {
        if (TextUtils.isEmpty(address) || !address.contains("|"))
        {
            return address;
        }
        String[] addrList = address.split("\\|");
        try
        {
            String ip = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
            for (String addr : addrList)
            {
                if (addr.contains(ip))
                {
                    return addr;
                }
            }
        } catch (BusinessException e)
        {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * For the pending state, keeps the text after the last "$" of the handle message, so "u$note"
     * gives "note", and turns null into "". Other states return the handle message unchanged.
     */
    private String getRemark(AlarmDealwithType pending, AlarmHandleInfo handleInfo) {
		String comment;
		if(pending == AlarmDealwithType.ALARM_DEALWITH_PENDING){
        	String handleMessage = handleInfo.getHandleMessage();
        	if(!TextUtils.isEmpty(handleMessage) && handleMessage.contains("$")){
        		if(handleMessage.lastIndexOf("$") == handleMessage.length()){
        			handleMessage = "";
        		}else{
        			handleMessage = handleMessage.substring(handleMessage.lastIndexOf("$") + 1);
        		}
        	}
        	if (TextUtils.isEmpty(handleMessage)){
        		handleMessage = "";
        	}
        	comment = handleMessage;
        } else{
        	comment = handleInfo.getHandleMessage();
        }
		return comment;
	}
	
	/**
	 * Handle status n maps to state value 2^(n-1), so status 3 gives 4. A stored alarm is updated
	 * in place, marked read and removed from the new list. An unknown one is built from the handle
	 * info, marked unread, and added to msgMap only, not to the new list.
	 */
	@Override
	public AlarmMessageInfo updateHandleState(AlarmHandleInfo handleInfo)
			throws BusinessException {
		AlarmMessageInfo messageInfo = getMsg(handleInfo.getAlarmCode());
		if (messageInfo != null){
			AlarmDealwithType type = AlarmDealwithType.getValue((int)Math.pow(2, handleInfo.getHandleStatus() - 1));
			messageInfo.setDealWith(type);
			messageInfo.setHandleUser(handleInfo.getHandleUser());
			messageInfo.setMessage(getRemark(type,handleInfo));
			messageInfo.setHandleDate(handleInfo.getHandleDate());
            messageInfo.setReadType(ReadType.Readed);
            removeFromNewMsgList(messageInfo);
		}else{
			AlarmDealwithType type = AlarmDealwithType.getValue((int)Math.pow(2, handleInfo.getHandleStatus() - 1));
			messageInfo = new AlarmMessageInfo();
			messageInfo.setMsgGroupInfo(mData);
			String remark = getRemark(type,handleInfo);
			messageInfo.setMessage(remark);
			messageInfo.setHandleDate(handleInfo.getHandleDate());
			messageInfo.setHandleUser(handleInfo.getHandleUser());
			messageInfo.setDealWith(type);
			messageInfo.setChannelId(handleInfo.getNodeCode());
			messageInfo.setDeviceId(handleInfo.getDeviceCode());
			messageInfo.setAlarmId(handleInfo.getAlarmCode());
			messageInfo.setTime(Long.valueOf(handleInfo.getAlarmDate()));
			messageInfo.setAlarmSourceId(handleInfo.getNodeCode());
			messageInfo.setEventType(AlarmEventType.getValue(handleInfo.getAlarmStat()));
			messageInfo.setAlarmType(handleInfo.getAlarmType());
			messageInfo.setName(handleInfo.getAlarmSourceName());
			messageInfo.setLevel(handleInfo.getAlarmGrade());
			messageInfo.setComment(handleInfo.getComment());
			messageInfo.setReadType(ReadType.Unread);
			if (!TextUtils.isEmpty(handleInfo.getAlarmPic())){
				String alarmPic = handleInfo.getAlarmPic();
				// alarmPic holds ";"-separated picture URLs.
				String[] split = alarmPic.split(";");
				for (String item : split) {
					messageInfo.getPicurlArray().add(item);
				}
			}
			if (!TextUtils.isEmpty(messageInfo.getComment())){
				List<AlarmSchemeLinkVideo> list = new ArrayList<AlarmSchemeLinkVideo>();
				String comment = messageInfo.getComment();
				// Each ";"-separated comment item is channelId,streamType,screenId; for example,
				// "c1,main,2" gives channel "c1", stream "main" and screen "2". An item that is
				// missing a comma or whose channel lookup fails is skipped.
				String[] split = comment.split(";");
				for (String item : split) {
					AlarmSchemeLinkVideo videoInfo = null;
					try {
						videoInfo = new AlarmSchemeLinkVideo();
						videoInfo.codeChannelId = item.substring(0, item.indexOf(","));
						videoInfo.strStreamType = item.substring(item.indexOf(",") + 1, item.lastIndexOf(","));
						videoInfo.strScreenId = item.substring(item.lastIndexOf(",") + 1);
						try {
							videoInfo.strChannelName = ChannelModuleProxy.getInstance().getChannel(videoInfo.codeChannelId).getName();
						} catch (BusinessException e) {
							continue;
						}
					} catch (StringIndexOutOfBoundsException e) {
						continue;
					}
					list.add(videoInfo);
				}
				messageInfo.setLinkVideos(list);
			}
			// Face detail is fetched only for the person and face-recognition groups. A null
			// result leaves face info unset.
			boolean byFaceAlarm = TextUtils.equals(getId(), AlarmGroupType.PERSON_TYPE) || TextUtils.equals(getId(), AlarmGroupType.FACE_RECOGNIZE);
			if (byFaceAlarm){
				FaceInfo faceInfo = queryFaceAlarmDetailInfo(messageInfo);
				if (faceInfo != null){
					messageInfo.setFaceInfo(faceInfo);
				}
			}
			addToMap(messageInfo);
		}
		return messageInfo;
	}
	
	@Override
	public FaceInfo queryFaceAlarmDetailInfo(AlarmMessageInfo messageInfo)
			throws BusinessException {
		return dataAdapterInterface.queryFaceAlarmDetailInfo(messageInfo);
	}
	
	/**
	 * Starts a new paged search with a single alarm type and returns page 0. The query is kept so
	 * queryNextPage continues from page 1. Neither msgMap nor the new list is touched.
	 */
	@Override
	public List<AlarmMessageInfo> queryMulSrcMsgs(List<String> deviceIds, List<String> channelIds, long startTime,
			long endTime, int alarmType, List<Integer> alarmGrade, List<Integer> handleStatus, int maxCount)
			throws BusinessException {
		AlarmQueryParam queryParam = new AlarmQueryParam();
		queryParam.deviceIds = deviceIds;
		queryParam.channelIds = channelIds;
		queryParam.startTime = startTime;
		queryParam.endTime = endTime;
		queryParam.alarmTypes = new ArrayList<Integer>(){{add(alarmType);}};
		queryParam.alarmGrade = alarmGrade;
		queryParam.handleStatus = handleStatus;
		queryParam.pageNo = 0;
		queryParam.queryCount = maxCount;
		boolean byFaceAlarm = TextUtils.equals(mData.getId(), AlarmGroupType.PERSON_TYPE) || TextUtils.equals(mData.getId(), AlarmGroupType.FACE_RECOGNIZE);
		queryParam.byFaceAlarm = byFaceAlarm;
		mAlarmQueryParam = queryParam;
		return queryNext();
	}
	
	/**
	 * Parses the payload with fastjson. The result is null if parsing yields null or if the
	 * conversion drops the alarm.
	 */
	@Override
	public AlarmMessageInfo parseJsonMsg(String alarmInfo)
			throws BusinessException {
		BaseAlarmMsgInfo msgInfo = JSON.parseObject(alarmInfo, BaseAlarmMsgInfo.class);
		AlarmMessageInfo messageInfo = null;
		if (msgInfo != null){
			messageInfo = ADSAlarmToMsgBean(msgInfo);
		}
		return messageInfo;
	}

	/**
	 * Holds the fields of one alarm query. The start and end times stay -1 unless a caller sets
	 * them, and queryCount defaults to 20 through the outer constant.
	 */
	public static class AlarmQueryParam {
		public List<String> deviceIds = null;
		public List<String> channelIds = null;
		public long startTime = -1;
		public long endTime = -1;
		public List<Integer> alarmTypes = null;
		public List<Integer> handleStatus = null;
		public List<Integer> alarmGrade = null;
		public String handleUser = null;
		public int pageNo = 0;
		public int queryCount = DEFAULT_QUERY_MSG_COUNT;
		public boolean byFaceAlarm;
		public String alarmGroupId;
		public String alarmId;
		public String alarmDate;
	}

	/**
	 * Appends a type-dependent suffix to sourceId and records in srcType whether the result names
	 * a channel. When both indexes are negative, or the type belongs to the device group, the id
	 * comes back unchanged. If srcType is null, a local object is used, so the caller cannot read
	 * the flag.
	 */
	public static String getSourceIdByAlarmType(String sourceId,
			int nChannel, int nInput, int alarmType, DataAdapterInterface.AlarmSrcType srcType) {

		if (srcType == null) {
			srcType = new DataAdapterInterface.AlarmSrcType();
		}

		srcType.bChannel = true;

		if (nChannel < 0 && nInput < 0) {
			srcType.bChannel = false;
			return sourceId;
		}

		if (TextUtils.equals(AlarmBusinessManager.getInstance()
				.getGroupIdByType(alarmType), AlarmGroupType.DEVICE)) {
			srcType.bChannel = false;

		} else if (alarmType == 2
				|| alarmType == 229
				|| alarmType == 220
				|| (alarmType > 80 && alarmType < 90)
				|| (alarmType >= 109 && alarmType < 113)
				|| (alarmType >= 17 && alarmType <= 19)
				|| (alarmType > 3101 && alarmType < 3130)
				|| (alarmType > 3201 && alarmType < 4200)
				|| (alarmType >= 4299 && alarmType <= 4399)) {
			// This branch uses nInput. For "D1" and input 2 it gives "D1$3$0$2".
			sourceId += "$3$0$" + nInput;

		} else if ((alarmType >= 40) && (alarmType <= 70)) {
			// Example: "D1" with channel 5 gives "D1$7$0$5".
			sourceId += "$7$0$" + nChannel;

		} else if ((alarmType > 1200 && alarmType < 1300)
				|| (alarmType > 4400 && alarmType < 4499)) {
			srcType.bChannel = false;

		} else if (alarmType >= 4502 && alarmType <= 4550) {
			// This range yields an empty id while bChannel stays true.
			sourceId = "";
		} else {
			// Fallback branch. Example: "D1" with channel 0 gives "D1$1$0$0".
			sourceId += "$1$0$" + nChannel;
		}
		return sourceId;
	}
}
