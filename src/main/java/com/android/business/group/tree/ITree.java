/*
 * Contract the group trees implement: paging a group's children after a sibling, depth loads of
 * devices or channels under a parent, channel lookup and expandability per device, and searches
 * that fill caller-supplied lists.
 */
package com.android.business.group.tree;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface ITree {
    /**
     * Returns up to count children of grpId that come after sibling; a null sibling starts the
     * page from the beginning.
     */
    List<DataInfo> getGroupChildDataList(String grpId, DataInfo sibling, int count) throws BusinessException;

    /**
     * @Description 获取设备列表(树结构设备)
     */
    List<DataInfo> getGroupDevListDepth(String parentId, DataInfo dataInfo, int length)
            throws BusinessException;

    /**
     * @Description 获取通道列表(树结构通道)
     */
    List<DataInfo> getGroupChlListDepth(String parentId, DataInfo dataInfo, int length) throws BusinessException;

    /**
     * Loads devices or channels, whichever node kind the tree shows.
     */
    List<DataInfo> getGroupDevOrChlDepth(String parentId, DataInfo dataInfo, int length) throws BusinessException;

    List<ChannelInfo> getCstmTreeChannelsOfDevice(String id) throws BusinessException;

    boolean isTreeDevNodeHasChild(String id) throws BusinessException;

    boolean searchChannel(List<ChannelInfo> result, List<String> matchList, String likeStr) throws BusinessException;

    boolean searchDevice(List<DataInfo> result, List<String> matchList, String likeStr) throws BusinessException;
}
