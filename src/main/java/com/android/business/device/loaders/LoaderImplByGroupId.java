/*
 * Loads devices group by group, treating each page index as one group id. generateLoadId records
 * whether all groups were requested and builds mGroupIdList. An empty id yields the root group
 * first, followed by every other cached group; any other id yields just that group. load(page)
 * fetches that group's devices, marks the group as loaded, and registers the device and channel
 * ids with the relation manager. mGroupIdList is null until generateLoadId runs.
 */
package com.android.business.device.loaders;

import android.text.TextUtils;

import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupDeviceIdRelationUtils;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.cache.Group;
import com.android.business.groupsource.cache.GroupCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照分组id逐个加载分组下设备
 * 以及其所有通道的方式
 *
 */
public class LoaderImplByGroupId implements ILoader
{
    private DeviceModuleInterface deviceInterface =
        DeviceModuleProxy.getInstance().getBusiness();
    private List<String> mGroupIdList;
    private boolean isLoadAllDevices = false;

    private void getGroupList(String groupId)
    {
        // The list is replaced on every call, so a missing root group or a cache error leaves it
        // empty, and hasReachEnd then reports the end at page 0.
        mGroupIdList = new ArrayList<String>();

        if(TextUtils.isEmpty(groupId))
        {
            try
            {
                Group rootGroup = GroupCacheManager.getInstance().getRootGroup();
                if(rootGroup == null){
                    return;
                }

                String rootGroupId = rootGroup.mData.getGroupId();

                //把root group的id加进去
                mGroupIdList.add(rootGroupId);

                List<GroupInfo> groupList = GroupCacheManager.getInstance().getAllGroupInfo();

                int size = groupList.size();

                for (int i = 0; i < size; i++)
                {
                    if (groupList.get(i).getGroupId().equals(rootGroupId))
                    {
                        // 跳过rootgroup，因为它已经添加过了
                        continue;
                    }
                    mGroupIdList.add(groupList.get(i).getGroupId());
                }

            }
            catch (BusinessException e)
            {
                // Errors are only printed; any group ids added before the failure stay in the
                // list.
                e.printStackTrace();
            }
        }
        else
        {
            mGroupIdList.add(groupId);
        }
    }

    private String getPageGroupId(int page)
    {
        if (page >= mGroupIdList.size())
        {
            // 已经加载到最后一页
            return null;
        }

        return mGroupIdList.get(page);
    }

    @Override
    public void generateLoadId(String groupId)
    {
        if (TextUtils.isEmpty(groupId))
        {
            isLoadAllDevices = true;
        }
        else
        {
            isLoadAllDevices = false;
        }
        getGroupList(groupId);
    }

    @Override
    public boolean hasReachEnd(int page)
    {
        if (page >= mGroupIdList.size())
        {
            // 已经加载到最后一页
            return true;
        }
        return false;
    }

    @Override
    public boolean load(int page) throws BusinessException
    {
        String groupId = getPageGroupId(page);
        if(TextUtils.isEmpty(groupId)){
            return true;
        }

        GroupInfo groupInfo = null;
        try
        {
            Group grp = GroupCacheManager.getInstance().getGroup(groupId);
            if(grp != null){
                groupInfo = grp.mData;
            }
        }
        catch (BusinessException e1)
        {
            e1.printStackTrace();
        }

        // Groups already marked finished are skipped only in load-all mode; a single requested
        // group is reloaded on each call.
        if (isLoadAllDevices)
        {
            if(groupInfo != null && groupInfo.isDeviceLoadFinished())
            {
                return true;
            }
        }

        // The devices are fetched by group id alone, with no id list passed.
        List<DeviceInfo> allDevices = deviceInterface.loadGroupDeviceList(groupId, null);
        if(groupInfo != null){
            // The finished flag is set only after the fetch returns, so a thrown BusinessException
            // leaves the group unmarked for a later load.
            groupInfo.setDeviceLoadFinished(true);
        }

        GroupDeviceIdRelationUtils.getInstance().addDeviceChlIdsToManager(groupId,
                allDevices);

        return true;
    }

    /**
     * Page size has no effect here because each page is exactly one group.
     */
    @Override
    public void setFixLoadCount(int loadCount)
    {
    }

}
