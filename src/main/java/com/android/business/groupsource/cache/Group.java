/*
 * Builds one node of the in-memory group tree, holding its GroupInfo and its list of child nodes.
 * Every child node here is made through GroupCacheManager.CreateGroup, which also registers it in
 * the manager's id map. Deletion walks the subtree so that removed nodes are also unregistered
 * there. Each node guards its child list with its own lock, and the recursive calls take a child's
 * lock while the parent's is still held, so locks are always taken top-down.
 */
package com.android.business.groupsource.cache;

import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.GroupInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 分组对象
 */
public class Group {

	 public Group(GroupInfo data) {
		 mData = data;
	 }
	 public void AddChild(GroupInfo data) {
		// 线程同步
		 synchronized(mThreadLock) {
			
			// A child is added only when its parent id equals this node's group id; otherwise the
			// call does nothing, so callers must set the parent id first.
			if (data.getGroupParentId().equals(mData.getGroupId())) {
				if(mChildGroups == null){
					mChildGroups = new ArrayList<Group>();
					mData.setHasChild(true);
				}
				Group newGroup = GroupCacheManager.getInstance().CreateGroup(this, data);
				mChildGroups.add(newGroup);
			}
		 }
	}
	 
	public void CreateAllChild(List<GroupInfo> list) {
		synchronized(mThreadLock) {
			// 创建所有子的分组对象，及其子分组
			Iterator<GroupInfo> it=list.listIterator();
		    while(it.hasNext()){ 
		    	GroupInfo curData=it.next();
		    	if (curData.getGroupParentId().equals(mData.getGroupId())) {
		    		// 创建子对象
		    		if(mChildGroups == null){
		    			mChildGroups = new ArrayList<Group>();
		    			mData.setHasChild(true);
		    		}
				     // Matched entries are removed from the caller's list, so deeper recursive
				     // calls scan only what is left; the list must be mutable and shrinks as the
				     // tree is built.
				     Group newGroup = GroupCacheManager.getInstance().CreateGroup(this, curData);
					 mChildGroups.add(newGroup);
					//  添加删除buffer缓存中的节点Data，后续的删除不需要遍历这些数据
					 it.remove();
		    	}
		    }
		
		   // 递归创建子的子group
		    if (mChildGroups != null) {
				 // Recursion starts only after this level's full pass, so input order does not
				 // matter: with the list [C(parent B), B(parent A)] and this node A, the first
				 // pass takes B, then B's pass takes C.
				 for(Group child : mChildGroups) {			
					 child.CreateAllChild(list);
				 }
			}
	
		}
		
	}
	 /** 创建我的节点
	  */
	 public void addMineChild() {
		 GroupInfo data = new GroupInfo();
		 data.setParentUuid(null);
		 data.setGroupName("Mine");
		 // The Mine node gets the fixed group id "-1", and CreateGroup replaces the null parent
		 // uuid with this node's id.
		 data.setGroupId("-1");
		 Group newGroup = GroupCacheManager.getInstance().CreateGroup(this, data);
		 synchronized(mThreadLock) {
			 if (mChildGroups == null) {
				mChildGroups = new ArrayList<Group>();
			 }			 
			 mChildGroups.add(newGroup);
		 }
	 }
	 
	 /** 
	  * 所有节点都要删除
	  */
	public void deleteAllChild() {
		synchronized(mThreadLock) {
			if (mChildGroups != null) {
				for(Group child : mChildGroups) {
					child.deleteAllChild();
					// Each child's subtree is unregistered before the child itself, and the list
					// is cleared only after the whole walk.
					GroupCacheManager.getInstance().removeGroup(child);
				}
				//  mChildGroups删除
		        mChildGroups.clear();
			}
		}
	}
	
	/**
	 * 删除子节点
	 * @param group
	 */
	public void deleteChild(Group group) {
		synchronized(mThreadLock) {
			if (mChildGroups != null) {
				for(Group child : mChildGroups) {
					// Matching is by reference; the matched child's descendants go first, then its
					// own relation entries and map entry, before it leaves the list.
					if(child == group){
					    child.deleteAllChild();
					    GroupDeviceIdRelation.instance().remove(child.getId());	
						GroupChannelIdRelation.instance().remove(child.getId());
					    GroupCacheManager.getInstance().removeGroup(child);
					}
				}
				mChildGroups.remove(group);
			}			
		}
	}
	
	/** 获得子GroupData
	 */
	public List<GroupInfo> getChildGroupInfo() {
		List<GroupInfo> list = new ArrayList<GroupInfo>();
		synchronized(mThreadLock) {
			if (mChildGroups != null) {
				for(Group child : mChildGroups) {
					list.add(child.mData);
				}
			}
		}		
		return list;
	}
	
	/** 获得过滤掉无权限的分组
	 * @return
	 */
	public List<GroupInfo> getFilteredByPrvChildGroupInfo() {
		List<GroupInfo> list = new ArrayList<GroupInfo>();
		synchronized(mThreadLock) {
			if (mChildGroups != null) {
				for(Group child : mChildGroups) {
					// Children whose GroupInfo is marked as filtered are left out.
					if(!child.mData.isFilter())
					list.add(child.mData);
				}
			}
		}
		return list;
	}
	
	public String getId() {
		return mData.getUuid();
	}
	
	/** 更新分组数据
	 * @param groupData
	 */
	public void updateGroupDataInfo(GroupInfo groupData) {
		// Only the description, name and hasChild flag are copied into the existing GroupInfo. The
		// device and channel lists go to the relation stores, where a null or empty list removes
		// the entry instead of storing it.
		GroupInfo newGroup = groupData;
		//  设置mData
		mData.setGroupDesc(newGroup.getGroupDesc());
		mData.setGroupName(newGroup.getGroupName());
		mData.setHasChild(newGroup.isHasChild());
		// 设置设备
		if (newGroup.getDevList() != null
				&& newGroup.getDevList().size() > 0) {
			GroupDeviceIdRelation.instance().put(mData.getGroupId(),
					newGroup.getDevList());
		} else {
			GroupDeviceIdRelation.instance().remove(mData.getGroupId());
		}
		// 设置通道
		if (newGroup.getChannelList() != null
				&& newGroup.getChannelList().size() > 0) {
			GroupChannelIdRelation.instance().put(mData.getGroupId(),
					newGroup.getChannelList());
		} else {
			GroupChannelIdRelation.instance().remove(mData.getGroupId());
		}

	
	}
	 
	 private List<Group> mChildGroups = null; // 子节点数据
	 /**
	  * Zero-length array used only as this node's monitor for mChildGroups.
	  */
	 private byte[] mThreadLock = new byte[] {};
	 
	 /**
	  * Read directly by GroupCacheManager and GroupCacheReader.
	  */
	 public GroupInfo mData = null;

}
