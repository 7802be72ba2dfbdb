/*
 * Answers GroupSrcInterface queries straight from the tree held by GroupCacheManager. Lookups by
 * id go through GroupCacheManager.getGroup, so unknown ids raise BusinessException. Sibling paging
 * works on a parent's child list in insertion order. The likeGroupName and orderType arguments are
 * not used.
 */
package com.android.business.groupsource.cache;

import android.text.TextUtils;

import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 直接从Root内存中缓存的根节点和相关分组树信息
 */
public class GroupCacheReader implements GroupSrcInterface{
	private static class Instance {
		static GroupCacheReader instance = new GroupCacheReader();
	}
	
	public static GroupCacheReader instance() {
		return Instance.instance;
	}
	
	private GroupCacheReader() {
		
	}
	
	@Override
	public List<GroupInfo> getChildGroups(String orderType, String groupId)	throws BusinessException {
		return GroupCacheManager.getInstance().getGroup(groupId).getChildGroupInfo();
	}
	
	@Override
	public GroupInfo getGroup(String id) throws BusinessException {
		// A null or empty id returns the root's data.
		if (TextUtils.isEmpty(id)) {
			return GroupCacheManager.getInstance().getRootGroup().mData;
		}
		return GroupCacheManager.getInstance().getGroup(id).mData;
	}

	@Override
	public GroupInfo getNextSiblingGroup(String likeGroupName, String parentId, GroupInfo cur) throws BusinessException {	
		List<GroupInfo> list = GroupCacheManager.getInstance().getGroup(parentId).getChildGroupInfo();
		if(list == null || list.size() == 0)
			return null;
		
		if(cur == null){
			return list.get(0);
		}else{
			Iterator<GroupInfo> itGroup = list.iterator();
			while(itGroup.hasNext()){
				GroupInfo curGroup = itGroup.next();
				// The last child has no next sibling, so the loop stops before testing it; with
				// children [A, B, C], cur B gives C and cur C gives null.
				if(itGroup.hasNext()){
					if(curGroup.getGroupId().equals(cur.getGroupId()))
						return itGroup.next();
				}else{
					break;
				}
			}
		}
		return null;
	}

	@Override
	public List<GroupInfo> getNextSiblingGroups(String likeGroupName, String parentId, GroupInfo cur, int count) throws BusinessException {
		List<GroupInfo> groupList = GroupCacheManager.getInstance().getGroup(parentId).getChildGroupInfo();
		if (groupList == null) {
			return null;
		}
		
		int index = -1;
		if ((cur == null)) {
			// With no cursor, the first count children are returned, or fewer if there are fewer;
			// this branch returns a subList view of the fresh list.
			return groupList.subList(0, groupList.size() < count ? groupList.size() : count);
		} else {
			for (int i = 0; i < groupList.size(); i++) {	
				if (groupList.get(i).getGroupId().equals(cur.getGroupId())) {
					index = i;
					break;
				}
			}
		}
		
		// A cursor that is not among the children, or that is the last child, yields null rather
		// than an empty list.
		if (index < 0 || index + 1 >= groupList.size()) { // 如果找不到,或者当前节点已经是最后一个子节点
			return null;
		}

		// The end index is clipped to the list size: with five children, cur at index 1 and count
		// 3 gives indexes 2 to 4, and cur at index 3 gives index 4 alone.
		List<GroupInfo> nextSiblings = groupList.subList(index + 1, index + count + 1 > groupList.size() ? groupList.size() : index + count + 1);
		if (nextSiblings == null) {
			return null;
		}
		// Copying the view gives the caller a list that does not depend on the backing list.
		return new ArrayList<GroupInfo>(nextSiblings);		
	} 

	@Override
	public GroupInfo getRoot() throws BusinessException {
		return GroupCacheManager.getInstance().getRootGroup().mData;
	}

	@Override
	public boolean hasGroupTreeData() {
		// Tree data exists once loadAllGroup has set a root, and it is gone again after
		// clearGroupData or deleting the root.
		if(GroupCacheManager.getInstance().getRootGroup() != null) {
			return true;
		}
		return false;
	}
}
