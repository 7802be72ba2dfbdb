/*
 * Owns the in-memory group tree: a root Group, plus a map from each group's uuid to its node. The
 * device and channel id lists live apart from the nodes, in GroupDeviceIdRelation and
 * GroupChannelIdRelation. loadAllGroup rebuilds everything from DataAdapterInterface.queryGroup,
 * using the user's root group id from PreferenceStore; it picks a root and lets
 * Group.CreateAllChild build the rest through CreateGroup. getGroup maps a null id to the root and
 * throws BusinessException(5) for unknown ids. While mIsSaveGroupToDB is true, each delete, reload
 * or refresh is copied to the database through GroupDBWriter.
 */
package com.android.business.groupsource.cache;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.persistence.GroupDBWriter;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**负责所有Group对象的创建、访问和管理
 */
public class GroupCacheManager {
	private final String TAG = GroupCacheManager.class.getSimpleName();
	private static class Instance {
		static GroupCacheManager instance = new GroupCacheManager();
	}
	
	public static GroupCacheManager getInstance() {
		return Instance.instance;
	}
	
	/**
	 * If the environment lookup fails it is only printed, which leaves envApplication null for
	 * later preference reads.
	 */
	private GroupCacheManager() {
		try {
			envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		mDataAdapterInterface = DataAdapterImpl.getInstance();
	}
	
	/** 创建分组,把新分组加入到map中
	 */
	public Group CreateGroup(Group parent, final GroupInfo data) {
		if (parent != null) {
			data.setParentUuid(parent.getId());
		} else {
			data.setParentUuid(null);
		}
		
		Group newGroup = new Group(data);
		synchronized(mGroupThreadLock){
		     // The map key is the uuid returned by getId, while the relation stores below are
		     // keyed by getGroupId.
		     mGroupFactory.put(newGroup.getId(), newGroup);
		}
		// The device and channel lists move into the relation stores and are then nulled, so
		// GroupInfo objects in the tree do not carry them.
		GroupDeviceIdRelation.instance().put(data.getGroupId(),data.getDevList());
		data.setDevList(null);
		GroupChannelIdRelation.instance().put(data.getGroupId(), data.getChannelList());
		data.setChannelList(null);
		return newGroup;
	}
	
	/** 清除所有数据
	 */
	public void clearGroupData() {
		synchronized(mGroupThreadLock){
			if (mRootGroup != null) {
				mRootGroup.deleteAllChild();
			}
			// deleteAllChild unregisters only the descendants, so the root's own entry goes when
			// the map is cleared here.
			mGroupFactory.clear();
			GroupDeviceIdRelation.instance().clear();
			GroupChannelIdRelation.instance().clear();
			mRootGroup = null;
		}
	}
	
	/** 检测是否包含此分组
	 * @param groupID
	 * @return
	 */
	public boolean containGroup(String groupID) {
		synchronized(mGroupThreadLock){
			if (TextUtils.isEmpty(groupID)) {
				return false;
			}
			
			// A key that maps to null counts as absent.
			boolean bIsContain = mGroupFactory.containsKey(groupID);
			if (bIsContain) {
				if (mGroupFactory.get(groupID) != null) {
					return true;
				}
				return false;		
			}
			return false;
		}
	}
	
	/** 删除分组，分组有子分组 要删除所有子分组及其可能的子孙分组
	 * @param id
	 * @throws BusinessException
	 */
	public void deleteGroup(String id) throws BusinessException {
		Group toDeletedGroup = getGroup(id);
		Group parentGroup = null;
		try {
			// Deleting the root leaves parentGroup null, so the else branch empties the whole tree
			// and drops the root.
			parentGroup = (toDeletedGroup == mRootGroup) ? null : getGroup(toDeletedGroup.mData.getParentUuid());
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		if (parentGroup != null) {
			parentGroup.deleteChild(toDeletedGroup);
		} else {	
			mRootGroup.deleteAllChild();
			mRootGroup = null;
		}	
		if(mIsSaveGroupToDB){
			 updateDBAllGroups();
		}
	}
	
	/** 获得所有分组的GroupData
	 * @return
	 * @throws BusinessException
	 */
	public List<GroupInfo> getAllGroupInfo() throws BusinessException {
		List<GroupInfo> allData = new ArrayList<GroupInfo>();
		synchronized(mGroupThreadLock){
			// The order follows HashMap iteration, not tree order.
			Iterator<Map.Entry<String, Group>> iter = mGroupFactory.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Group> entry = iter.next();
				allData.add(entry.getValue().mData);
			}
		}
	
		return allData;
	}
	
	/** 根据分组的Id获得分组节点
	 * @param groupId
	 * @return
	 * @throws BusinessException
	 */
	public Group getGroup(String groupId) throws BusinessException {
		//  当传入groupId为null时，默认返回根节点
		if(groupId == null){
			// A null id stands for the root, and it throws when no tree has been loaded.
			if(mRootGroup == null)
			throw new BusinessException(5);
			return mRootGroup;
		}
		synchronized(mGroupThreadLock){
			if(!mGroupFactory.containsKey(groupId))	
				throw new BusinessException(5);
			return mGroupFactory.get(groupId);
		}
	}

	/** 根据分组ID获得GroupData
	 * @param groupId
	 * @return
	 * @throws BusinessException
	 */
	public GroupInfo getGroupInfo(String groupId) throws BusinessException{
		return getGroup(groupId).mData;
	}
	
	/** 根据传过来的分组,获得其父级名字的集合, 包括本身
	 * @throws BusinessException 
	 */
	public List<String> getParentGroupNameList(String groupId) throws BusinessException {
		if(TextUtils.isEmpty(groupId)) {
			return null;
		}
		
		List<String> parentNameList = new LinkedList<String>();
		Group group = getGroup(groupId);
		GroupInfo groupData = group.mData;
		parentNameList.add(groupData.getGroupName());
		
		// Walks up through the parent uuids, putting each name at the front, until the root's
		// group id is reached; for group C under B under root A the result is [A, B, C].
		while (!mRootGroup.mData.getGroupId().equals(groupData.getGroupId())) {
			group = getGroup(groupData.getParentUuid());
			groupData = group.mData;
			parentNameList.add(0, groupData.getGroupName());
		}
		
		return parentNameList;
	}
	
	public Group getRootGroup() {
		return mRootGroup;
	}
	
	/** 获得分组树的根节点Id
	 * @return
	 * @throws BusinessException 
	 */
	public String getUserRootGroupId() throws BusinessException {
		return PreferenceStore.getInstance(envApplication).getString2("USER_GROUPID");
	}
	
	public boolean isLoadingAllGroup() {
		return bLoadingAllGroup;
	}
	
	/** 加载获取和创建所有分组，全部存储到内存Root中
	 * @throws BusinessException 
	 */
	public void loadAllGroup() throws BusinessException {	
		// The flag is set before the lock is taken and reset when the query fails, so
		// isLoadingAllGroup reports true even while this thread waits for the lock.
		bLoadingAllGroup = true;
		synchronized(mGroupThreadLock){
			if (mRootGroup != null) {
				mRootGroup.deleteAllChild();
			}
			mGroupFactory.clear();
			GroupDeviceIdRelation.instance().clear();
			GroupChannelIdRelation.instance().clear();
			
			String rootGroupId = null;
			FileLogger.info(TAG, "business load group begin");
			List<GroupInfo> list = null;
			try {
				rootGroupId = getUserRootGroupId();
				// 查询所有组
				list = mDataAdapterInterface.queryGroup(rootGroupId);
			}catch(BusinessException e) {
				bLoadingAllGroup = false;
				throw e;
			}
			
			if(list != null && !list.isEmpty()) {
				mRootGroup = null;
				for(GroupInfo e : list) {
					// The first entry with an empty parent id becomes the root; breaking right
					// after the removal stops the for-each from going on over the changed list.
					if(TextUtils.isEmpty(e.getGroupParentId())) {
						mRootGroup = CreateGroup(null, e);
						list.remove(e);
						break;
					}
				}
				// 如果找不到根节点group,则将第一个group节点作为根节点
				if(mRootGroup == null) {
					// With no parentless entry, whatever group comes first in the query result is
					// used as the root.
					mRootGroup = CreateGroup(null, list.get(0));
					list.remove(0);
				}
				// The remaining list is used up by CreateAllChild; entries whose parent never
				// appears in the tree stay behind and are not cached.
				mRootGroup.CreateAllChild(list);
			}
			FileLogger.info(TAG, "business create all group end");
		}
		bLoadingAllGroup = false;
		
		// The database write runs after the lock is released, from the map as it stands then.
		if(mIsSaveGroupToDB){
			updateDBAllGroups();
		}
	}
	

	public Group loadGroupInfo(final String groupId) throws BusinessException {
		Group targetGroup = getGroup(groupId);
		// getGroup throws for an unknown id, so this check only catches an id that maps to null.
		if(targetGroup == null){
			return null;
		}
		GroupInfo newInfo = mDataAdapterInterface.queryGroupInfo(groupId);
		if(newInfo != null){
			// The node is updated in place, and only this one group is written to the database.
			targetGroup.updateGroupDataInfo(newInfo);
			
			if(mIsSaveGroupToDB){
				updateDBGroup(groupId);
			}
		}
		
		return targetGroup;
	}
	/** 加载获取和创建相关分组
	 * @param groupId
	 * @param oldParentGroupId
	 * @throws BusinessException 
	 */
	public Group reLoadGroup(String groupId, String oldParentGroupId) throws BusinessException {
		// 获取父组
		String parentGroupId = oldParentGroupId;
		// Without an old parent id, the parent is taken from the cached group's current parent
		// uuid.
		if(TextUtils.isEmpty(oldParentGroupId)) {
			Group group = getGroup(groupId);
			if(group == null) {
				return null;
			}
			parentGroupId = group.mData.getParentUuid();
		}
		
		Group parentGroup = getGroup(parentGroupId);
		if(parentGroup == null) {
			return null;
		}
		
		// 如果包含此组,则删除数据和关联,在组树中剥离此组
		if(containGroup(groupId)) {
			Group group = getGroup(groupId);
			if(group != null) {
				parentGroup.deleteChild(group);
			}
		}
		
		// 得到要添加的组信息
		GroupInfo info = mDataAdapterInterface.queryGroupInfo(groupId);
		if(info == null) {
			return null;
		}
		
		// 重新生成组
		info.setGroupParentId(parentGroupId);
		parentGroup.AddChild(info);
		
		if (mIsSaveGroupToDB) {
			updateDBAllGroups();
		}
		
		// Looks groupId up in the map again, which throws if no group is registered under that id.
		return getGroup(groupId);
	}

	/** 从组织树中移除该组
	 * @param group
	 */
	public void removeGroup(Group group) {
		// Only this node is unregistered; callers remove its descendants first through
		// Group.deleteAllChild.
		GroupDeviceIdRelation.instance().remove(group.mData.getGroupId());
		GroupChannelIdRelation.instance().remove(group.mData.getGroupId());
		synchronized(mGroupThreadLock){
			mGroupFactory.remove(group.getId());
		}		
	}

	/**数据库处理：更新所有
	 * @throws BusinessException 
	 */
	private void updateDBAllGroups() throws BusinessException{
		List<GroupInfo> list = getAllGroupInfo();
		GroupDBWriter.getInstance().writeAllGroupToDB(list);
	}
	
	/**数据库处理：更新单个
	 * @throws BusinessException 
	 */
	private void updateDBGroup(String groupId) throws BusinessException{
		GroupInfo group = getGroupInfo(groupId);
		GroupDBWriter.getInstance().updateDBGroupInfo(group);
	}
	
	private HashMap<String, Group> mGroupFactory = new HashMap<String, Group>(); 
	/**
	 * Zero-length array used only as the monitor for the map and the root.
	 */
	private byte[] mGroupThreadLock = new byte[] {};
	private Group mRootGroup = null;	
	private DataAdapterInterface mDataAdapterInterface;	
	private Context envApplication;
	/**
	 * Read without the lock by isLoadingAllGroup.
	 */
	private boolean bLoadingAllGroup = false;
	
	//  标记当前分组数据是否存储到数据库中
	private boolean mIsSaveGroupToDB = true;
}
