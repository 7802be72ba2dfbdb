/*
 * Loads device or channel records in fixed-size pages of ids. generateLoadId fills idList from the
 * group-device or group-channel relation, chosen by the group-tree device-node setting. load then
 * slices one page out of that list and hands it to the device or channel module. hasReachEnd tells
 * callers when the page start has passed the end of the list. generateLoadId must run before
 * paging, because idList starts null and every page then reads as empty.
 */
package com.android.business.device.loaders;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.FileLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照直接获取设备和通道id的方式
 *
 */
public class LoaderImplByDevChlIds implements ILoader
{
    private static final String TAG = "LoaderImplByDevChlIds";

    private DeviceModuleInterface deviceInterface = DeviceModuleProxy.getInstance().getBusiness();
    private ChannelModuleInterface channelModuleInterface = ChannelModuleProxy.getInstance().getBusiness();
    private List<String> idList;
    private byte[] lock = new byte[0];
    /**
     * Page size in ids; getAllDevList may rescale it when all channels are listed, and
     * setFixLoadCount overwrites it.
     */
    private int fixLoadCount = 100;
    private boolean mbShowGroupTreeDevNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();

    private void getAllDevList(String key)
    {
        if (TextUtils.isEmpty(key))
        {
            if(mbShowGroupTreeDevNode)
            {
                idList = GroupDeviceIdRelation.instance().getAllDevices();
            }else
            {
                idList = GroupChannelIdRelation.instance().getAllChannels();

                int devCount = GroupDeviceIdRelation.instance().getSize();
                int chlCount = idList.size();
                if (0 != devCount)
                {
                    // Scales the page by the channels-per-device ratio plus one half, e.g. 300
                    // channels over 100 devices gives 100 * 3.5 = 350 ids per page. Because it
                    // multiplies the current value, each repeated call with an empty key grows the
                    // page again.
                    fixLoadCount = (int)((double)fixLoadCount * (0.5 + (float)chlCount/(float)devCount));
                }else
                {
                    // With no devices known, the page is tripled instead, which also avoids
                    // dividing by zero.
                    fixLoadCount = fixLoadCount * 3;
                }
            }
        }else
        {
            if(mbShowGroupTreeDevNode)
            {
                idList = GroupDeviceIdRelation.instance().get(key);
            }else
            {
                idList = GroupChannelIdRelation.instance().getChannels(key);
            }

        }
    }

    private List<String> getPageIdList(int page)
    {
        if (null == idList)
        {
            return null;
        }
        // Pages are zero-based: page 2 at size 100 covers ids 200 to 299, and the end index is
        // clamped to the list size for the last partial page.
        int pageStart = page * fixLoadCount;
        if (pageStart >= idList.size())
        {
            //已经加载到最后一页
            return null;
        }
        int pageEnd = pageStart + fixLoadCount;
        pageEnd = pageEnd > idList.size() ? idList.size() : pageEnd;

        List<String> list = new ArrayList<String>();
        // The slice is copied into a new list, so the caller does not hold a subList view backed
        // by idList.
        synchronized(lock){
            list.addAll(idList.subList(pageStart, pageEnd));
        }
        return list;
    }

    @Override
    public void generateLoadId(String groupId)
    {
        getAllDevList(groupId);
    }

    @Override
    public boolean hasReachEnd(int page)
    {
        if (null == idList)
        {
            return true;
        }
        // End is reported once the page start reaches or passes the list size, e.g. 150 ids and a
        // page size of 100 end at page 2.
        if (page * fixLoadCount >= idList.size())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean load(int page) throws BusinessException
    {
        List<String> mDevIdList = getPageIdList(page);
        if (null != mDevIdList && mDevIdList.size() > 0)
        {
            if (mbShowGroupTreeDevNode) {
                deviceInterface.loadGroupDeviceList(mDevIdList);
            }else
            {
                channelModuleInterface.loadChannelList(mDevIdList);
            }
            FileLogger.error(TAG, "doBusiness end, page " + page);
        }
        // Returns true in every case; a null, empty or past-the-end page loads nothing, and module
        // failures propagate as BusinessException.
        return true;
    }

    @Override
    public void setFixLoadCount(int loadCount)
    {
        fixLoadCount = loadCount;
    }

}
