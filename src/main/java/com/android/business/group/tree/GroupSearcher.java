/*
 * Pages through the full list of device or channel ids and hands each page to the group module's
 * tree search, which appends matches to the caller's result list. A call with page index 0 reloads
 * the cached id list from the relation store, and later page indexes slice that same cached list,
 * so page 0 has to be requested first. Each search method returns true once the requested page
 * lies past the end, which tells the caller to stop paging.
 */
package com.android.business.group.tree;

import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleImpl;

import java.util.ArrayList;
import java.util.List;

public class GroupSearcher {
    /**
     * Cached by the page-0 call and reused by later pages, so ids added in between are not seen
     * until page 0 is requested again.
     */
    List<String> deviceList;
    List<String> channelList;

    // 从List中获取一页数据
    private List<String> getPageData(List<String> list, int pageIndex, int pageUnit) {
        // Example: 25 ids with a page size of 10 give ids 20 to 24 for page 2, while page 3 starts
        // at 30 and returns null.
        int fromIndex = pageIndex * pageUnit;
        if (fromIndex >= list.size()) {
            return null;
        }

        int toIndex = fromIndex + pageUnit;
        if (toIndex > list.size()) {
            toIndex = list.size();
        }

        // The page is a view over a fresh copy, so later changes to the cached list do not alter
        // it.
        List<String> pageList = new ArrayList<String>(list).subList(fromIndex, toIndex);

        return pageList;

    }
    
    // 分页搜索分组树中符合条件的设备
    public boolean searchDevicesDepth(List<DataInfo> list, String groupUuId, String rights, String keyWord,
            int pageIndex, int pageUnit) throws BusinessException {

        if (pageIndex == 0) {
            // 获取所有设备id
            deviceList = GroupDeviceIdRelation.instance().getAllDevices();
        }


        List<String> pageList = getPageData(deviceList, pageIndex, pageUnit);

        // A null or empty page means every id has already been searched.
        if ((pageList == null) || (pageList.size() == 0)) {
            return true;
        }

        GroupModuleImpl.getInstance().searchTreeDevsInList(list, groupUuId, pageList, keyWord);

        return false;

    }

    // 分页搜索分组树下符合条件的通道
    public boolean
            searchGroupTreeChannelsDepth(List<ChannelInfo> list, String groupUuId, String rights, String keyWord, int pageIndex, int pageUnit)
                    throws BusinessException {
        if (pageIndex == 0) {
            // 获取所有通道id
            channelList = GroupChannelIdRelation.instance().getAllChannels();
        }

        List<String> pageList = getPageData(channelList, pageIndex, pageUnit);

        if ((pageList == null) || (pageList.size() == 0)) {
            return true;
        }
        GroupModuleImpl.getInstance().searchTreeChannelsInList(list, groupUuId, pageList, keyWord);

        return false;

    }
}
