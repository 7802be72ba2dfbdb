/*
 * Base for group trees that page groups, devices and channels out of the group source and the
 * group-to-id relation stores. There are two paging modes: getGroupChildDatas lists one level
 * (child groups, then devices, then channels), and the depth loaders walk a whole subtree depth
 * first, resuming after the last node of the previous page. Both modes end in
 * loadGroupPageTypeDataInner, which slices one group's id list and asks the subclass's
 * loadChannels or loadDevices for the entities. Subclasses configure the category, rights and tree
 * key state that the loaders and searches read. Nodes listed under a group other than their own
 * are wrapped in LogicalInfo, so a resume call can recover the group they were listed in.
 */
package com.android.business.group.tree;

import android.text.TextUtils;

import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceFactory;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleInterface;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.groupsource.GroupSrcManager;
import com.android.dahua.dhcommon.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GroupTreeBase {

    private int mFilterNodeType = 0;
    /**
     * -1 switches off rights filtering in filterChannelByRight; any other value is a bit mask, and
     * a channel must share at least one bit with it to stay in the list.
     */
    protected long mFilterRight = -1;
    protected List<ChannelInfo.ChannelCategory> mChannelCategory;
    /**
     * Passed as the tree key to every GroupSrcManager call for child, sibling and paged groups;
     * subclasses overwrite it.
     */
    protected String mTreeKey = "4";

    /**
     * All three module interfaces are fetched once, when each instance is constructed.
     */
    protected DeviceModuleInterface devInterface = DeviceModuleProxy.getInstance().getBusiness();
    protected ChannelModuleInterface channelInterface = ChannelModuleProxy.getInstance().getBusiness();
    protected PrivilegeModuleInterface privilegeModuleInterface = PrivilegeModuleProxy.getInstance().getBusiness();

    /**
     * 树节点类型: 分组/设备/通道
     *
     */
    public static class GroupNodeType {
        /**
         * Single-bit flags, so several node types can be combined into one int, as the node type
         * passed to setFilter is.
         */
        public static final int NODE_TYPE_GROUP = 0b0000_0001;
        public static final int NODE_TYPE_DEVICE = 0b0000_0010;
        public static final int NODE_TYPE_CHANNEL = 0b0000_0100;
    }

    /**
     * 在当前分组及其下级分组中深度加载节点，直到填满一页
     *
     */
    private void loadChildGroupToDownDepth(int nodeTypeFlag, GroupInfo curGroup, DataInfo dataInfo, int pageSize,
                                           List<DataInfo> resultList) {

        // Returns at once when the page is already full, which also stops the recursion into
        // further child groups.
        if ((pageSize - resultList.size() <= 0)) {
            return;
        }

        List<DataInfo> dataList = null;
        // Only the exact channel flag selects channels; any other value, including a combined
        // flag, loads devices.
        if (nodeTypeFlag == GroupNodeType.NODE_TYPE_CHANNEL) {
            ChannelInfo chnInfo = (ChannelInfo) dataInfo;
            // dataInfo is the resume cursor for this group only; child groups are entered with
            // null so that each one starts from its first node.
            dataList = loadGroupPageChannel(curGroup.getGroupId(), chnInfo, pageSize - resultList.size());
        } else {

            DeviceInfo devInfo = (DeviceInfo) dataInfo;
            dataList = loadGroupPageDevice(curGroup.getGroupId(), devInfo, pageSize - resultList.size());
        }

        if (dataList != null) {
            resultList.addAll(dataList);
        }

        // If the group's own nodes filled the page, its child groups are not visited.
        if (pageSize == resultList.size()) {
            return;
        }

        // A failure while listing child groups is printed and swallowed, and the page keeps
        // whatever was gathered so far.
        try {
            List<GroupInfo> subGroups = getChildGroups(curGroup.getGroupId());
            if (subGroups != null) {
                for (GroupInfo subGroup : subGroups) {
                    if (resultList.size() >= pageSize) {
                        break;
                    }

                    // Depth first: the whole subtree of one child group is drained before the next
                    // child is started.
                    loadChildGroupToDownDepth(nodeTypeFlag, subGroup, null, pageSize, resultList);
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }

    private List<DataInfo> loadDataFromRootDepth(int nodeTypeFlag, String currentGroupUUId, DataInfo curDataInfo,
                                                 int pageSize, List<DataInfo> resultList) throws BusinessException {
        // Throws for an unknown group; otherwise it appends to the caller's list and returns that
        // same list.
        GroupInfo curGroup = GroupSrcManager.getInstance().getGroup(currentGroupUUId);
        if (curGroup == null) {
            throw new BusinessException(1000001);
        }

        loadChildGroupToDownDepth(nodeTypeFlag, curGroup, curDataInfo, pageSize, resultList);
        return resultList;
    }

    // 分页获取分组树深度遍历所有子树节点
    private List<DataInfo> loadGroupTypeDataDepthInner(int nodeTypeFlag, String rootGroupUUId, DataInfo curDataInfo,
                                                       int pageSize) throws BusinessException {

        if (TextUtils.isEmpty(rootGroupUUId)) {
            throw new BusinessException(1000001);
        }

        // 第一次加载
        if (null == curDataInfo) {
            // Without a cursor a single pass from the root is enough, because the descent covers
            // the root's whole subtree.
            List<DataInfo> resultList = new ArrayList<DataInfo>(pageSize);
            loadDataFromRootDepth(nodeTypeFlag, rootGroupUUId, null, pageSize, resultList);
            return resultList;
        }

        // 上一级的分组ID 通道/设备节点ID 不能为空
        String groupUUId = null;
        DataInfo dataInfo = null;
        // The cursor is either the bare node, whose own group id is used, or a LogicalInfo wrapper
        // carrying the group it was listed under, as built by checkDataInfoGroupId.
        if (nodeTypeFlag == GroupNodeType.NODE_TYPE_CHANNEL) {            // 获取的通道分组

            if (curDataInfo instanceof ChannelInfo) {
                dataInfo = curDataInfo;
                groupUUId = ((ChannelInfo) curDataInfo).getGroupUuId();

            } else if (curDataInfo instanceof LogicalInfo) {
                LogicalInfo logiInfo = (LogicalInfo) curDataInfo;
                dataInfo = logiInfo.getDataInfo();
                groupUUId = logiInfo.getGroupUUId();
            }

        } else if (nodeTypeFlag == GroupNodeType.NODE_TYPE_DEVICE) {    // 设备分组

            if (curDataInfo instanceof DeviceInfo) {
                dataInfo = curDataInfo;
                groupUUId = ((DeviceInfo) curDataInfo).getGroupUuid();

            } else if (curDataInfo instanceof LogicalInfo) {
                LogicalInfo logiInfo = (LogicalInfo) curDataInfo;
                dataInfo = logiInfo.getDataInfo();
                groupUUId = logiInfo.getGroupUUId();
            }
        }

        // Any other cursor type, or a node type flag other than device or channel, leaves these
        // values null and throws.
        if ((dataInfo == null) || TextUtils.isEmpty(groupUUId)) {
            throw new BusinessException(1000001);
        }

        List<DataInfo> resultList = new ArrayList<DataInfo>(pageSize);
        DataInfo resumeAfter = dataInfo;
        // Resumes inside the cursor's group subtree, then moves to the next sibling group or to an
        // ancestor's next sibling until the page fills or the root's tree is used up. Example:
        // with a page size of 20 and 6 nodes left after the cursor in group A, A's sibling B
        // supplies the next 14 from its start.
        while (resultList.size() < pageSize) {

            loadDataFromRootDepth(nodeTypeFlag, groupUUId, resumeAfter, pageSize, resultList);

            if (resultList.size() == pageSize) {
                break;
            }

            // Only the first group resumes after the cursor; every later group is read from its
            // beginning.
            resumeAfter = null;
            GroupInfo sibilingGroup = findSibOrParentAvilableGroup(rootGroupUUId, groupUUId);
            if (sibilingGroup == null) {
                break;
            }
            groupUUId = sibilingGroup.getGroupId();
        }

        return resultList;
    }

    //检查当前父节点下是否要加通道
    protected boolean checkAddChlNodesToParentGroup(DataInfo data) {
        //树根为空，需要加
        if (data == null) {
            return true;
        }

        //父节点为分组,需要加通道
        if (data instanceof GroupInfo) {
            return true;
        }

        //父节点为通道，需要加通道
        if (data instanceof ChannelInfo) {
            return true;
        }

        //逻辑节点, 且其子节点为通道节点
        if (data instanceof LogicalInfo) {
            LogicalInfo logi = (LogicalInfo) data;
            return logi.getDataInfo() instanceof ChannelInfo;
        }

        return false;
    }

    //检查当前父节点下是否要加设备
    protected boolean checkAddDevNodesToParentGroup(DataInfo data) {
        //树根为空，需要加
        if (data == null) {
            return true;
        }

        //父节点为分组,需要加设备
        if (data instanceof GroupInfo) {
            return true;
        }

        //父节点为设备，需要加设备
        if (data instanceof DeviceInfo) {
            return true;
        }

        //逻辑节点, 且其子节点为设备节点
        if (data instanceof LogicalInfo) {
            LogicalInfo logi = (LogicalInfo) data;
            return logi.getDataInfo() instanceof DeviceInfo;
        }

        return false;
    }

    // 设备/通道未设置分组时设为当前分组；所属分组与当前分组不同时，包装成LogicalInfo
    protected void checkDataInfoGroupId(final String groupId, List<DataInfo> dataInfos) {
        // Changes the list in place: entries may be replaced by LogicalInfo wrappers, so callers
        // must expect that type in the results. A device or channel with no group gets this group
        // written onto the object itself.
        if (dataInfos == null) {
            return;
        }

        DataInfo di = null;
        for (int i = 0; i < dataInfos.size(); i++) {
            di = dataInfos.get(i);
            if (di instanceof DeviceInfo) {
                DeviceInfo devi = (DeviceInfo) di;
                // Example: a device whose group is B, listed under group A, is replaced by a
                // LogicalInfo holding that device and group A, while the device keeps B.
                if (devi.getGroupUuid() == null || devi.getGroupUuid().isEmpty()) {
                    devi.setGroupUuid(groupId);
                } else if (!devi.getGroupUuid().equals(groupId)) {
                    LogicalInfo log = new LogicalInfo();
                    log.setDataInfo(devi);
                    log.setGroupUUId(groupId);
                    dataInfos.set(i, log);
                }
            } else if (di instanceof ChannelInfo) {
                ChannelInfo devi = (ChannelInfo) di;
                if (devi.getGroupUuId() == null || devi.getGroupUuId().isEmpty()) {
                    devi.setGroupUuId(groupId);
                } else if (!devi.getGroupUuId().equals(groupId)) {
                    LogicalInfo log = new LogicalInfo();
                    log.setDataInfo(devi);
                    log.setGroupUUId(groupId);
                    dataInfos.set(i,log);
                }
            }
        }
    }

    /**
     * Returns false when nothing was filtered (a null list or rights -1) and true otherwise;
     * channels that fail the mask are removed from the given list in place.
     */
    protected boolean filterChannelByRight(List<ChannelInfo> list) {
        if (list == null) {
            return false;
        }

        if (mFilterRight == -1) {
            return false;
        }

        for (Iterator<ChannelInfo> iterator = list.iterator(); iterator.hasNext();) {
            ChannelInfo channel = iterator.next();
            long rights = channel.getRights();
            // A channel is kept when its rights share at least one bit with the filter mask.
            if ((rights & mFilterRight) == 0) {
                iterator.remove();
            }
        }
        return true;
    }

    protected void filterDeviceByCategoryRight(List<DeviceInfo> dataList) {
        // Removes devices in place: those with no channel in the configured categories, those
        // failing the rights check, and those whose lookup throws.
        Iterator<DeviceInfo> it = dataList.listIterator();
        while (it.hasNext()) {
            DeviceInfo dev = it.next();
            try {
                List<ChannelInfo> channelInfos = channelInterface.getChannelListByCategory(dev.getUuid(),
                        mChannelCategory);
                if ((channelInfos == null)
                        || (channelInfos.size() == 0)) {
                    it.remove();
                    continue;
                }
                
                if(!privilegeModuleInterface.hasRightByDevUuID(dev.getUuid(), (int) mFilterRight)) {
                    it.remove();
                }
            }catch (BusinessException e) {
                it.remove();
            }
        }
    }

    /**
     * 获取当前节点所在分组的兄弟分组或者父分组的兄弟分组，如果以rootGroupUUId为根的树无其它可用分组则返回null
     * @param rootGroupUUId 分组测树根
     * @param curGroupUUId  当前节点所在的分组UUID
     */
    public GroupInfo findSibOrParentAvilableGroup(final String rootGroupUUId, final String curGroupUUId) {

        // Returns null at the root, so the climb stops there. Otherwise it tries the next sibling
        // under the parent, and if there is none it climbs one level and repeats from the parent.
        // Example: for group A1 under A under the root with no sibling after A1, the search moves
        // to A and returns A's next sibling. Lookup failures are printed and give null.
        GroupInfo curGroup = null;
        String parentGroupUUId = null;
        GroupInfo sibilingGroup = null;
        try {
            curGroup = GroupSrcManager.getInstance().getGroup(curGroupUUId);
            if (rootGroupUUId.equals(curGroupUUId)) {
                return null;
            }

            parentGroupUUId = curGroup.getParentUuid();

            sibilingGroup = GroupSrcManager.getInstance().getNextSiblingGroup(mTreeKey, parentGroupUUId, curGroup);
            if (sibilingGroup != null) {
                return sibilingGroup;
            } else {
                // Resolves the parent group and uses its id as the current group for the recursive
                // step.
                parentGroupUUId = GroupSrcManager.getInstance().getGroup(parentGroupUUId).getGroupId();
                return findSibOrParentAvilableGroup(rootGroupUUId, parentGroupUUId);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected List<GroupInfo> getChildGroups(String parentGroupUUID) throws BusinessException {
        
       return GroupSrcManager.getInstance().getChildGroups(mTreeKey, parentGroupUUID);
    }

    public List<DataInfo> getGroupChildDatas(String groupUuid, DataInfo dataInfo, final int pageSize)
            throws BusinessException {
        if (TextUtils.isEmpty(groupUuid)) {
            groupUuid = GroupSrcManager.getInstance().getGroup(groupUuid).getOrgUUID();
        }

        List<DataInfo> dataList = new ArrayList<DataInfo>();
        // Child groups come first. dataInfo is the last node of the previous page, and a null or
        // GroupInfo cursor means the groups are not yet exhausted.
        if ((dataInfo == null) || (dataInfo instanceof GroupInfo)) {
            List<GroupInfo> groupList = getSiblingChildGroupList(groupUuid, (GroupInfo)dataInfo, pageSize);
            ListUtil.addAll(dataList, groupList);
            if (dataList.size() >= pageSize) {
                return dataList;
            }

            // Reset so the device stage starts from the group's first device.
            dataInfo = null;
        }

        // A wrapped node is unwrapped so the type checks below see the real device or channel.
        if (dataInfo instanceof LogicalInfo) {
            dataInfo = ((LogicalInfo) dataInfo).getDataInfo();
        }

        // The type check guards the cast: a ChannelInfo cursor fails
        // checkAddDevNodesToParentGroup, so devices are skipped and the cursor reaches the channel
        // stage unchanged. Example: with a page size of 20 and 5 groups left, up to 15 devices are
        // asked for, and if 10 come back, up to 10 channels follow.
        if (checkAddDevNodesToParentGroup(dataInfo) && isDevNodesNeed()) {
            List<DataInfo> devList = loadGroupPageDevice(groupUuid, (DeviceInfo) dataInfo, pageSize - dataList.size());
            ListUtil.addAll(dataList, devList);

            if (dataList.size() >= pageSize) {
                return dataList;
            }

            // Cleared so the channel stage starts from the group's first channel.
            dataInfo = null;
        }

        if (checkAddChlNodesToParentGroup(dataInfo) && isChlNodesNeed()) {
            List<DataInfo> chnlList = loadGroupPageChannel(groupUuid, (ChannelInfo) dataInfo, pageSize - dataList.size());
            ListUtil.addAll(dataList, chnlList);
        }

        return dataList;
    }

    protected List<GroupInfo> getSiblingChildGroupList(String parentGroupUUId, GroupInfo siblingGroup, final int pageSize)
            throws BusinessException {
        return GroupSrcManager.getInstance().getNextPageGroups(mTreeKey, parentGroupUUId, siblingGroup, pageSize);
    }

    // 通道加载分组下通道(要检查权限)
    protected List<ChannelInfo> loadChannelsCheckRights(List<String> chlUuidList) throws BusinessException {
        // Empty or null input gives null rather than an empty list.
        if (chlUuidList == null || chlUuidList.size() == 0) {
            return null;
        }
        List<ChannelInfo> list = channelInterface.loadChannelListByCategory(chlUuidList, mChannelCategory);
        // The rights filter changes the loaded list in place; its boolean result is not used here.
        filterChannelByRight(list);
        return list;
    }

    // 通道加载分组下通道(不要检查权限)
    protected List<ChannelInfo> loadChannelsNotCheckRights(List<String> chlUuidList) throws BusinessException {
        if (chlUuidList == null || chlUuidList.size() == 0) {
            return null;
        }
        return channelInterface.loadChannelListByCategory(chlUuidList, mChannelCategory);
    }

    // 传入参数是分组,获取分组下面的通道
    public List<DataInfo> loadGroupPageChannel(String groupUUId, ChannelInfo curChn, int pageSize) {

        // A group missing from the relation map gives null, while a group that is present but has
        // no channels after the cursor gives an empty list.
        if (!GroupChannelIdRelation.instance().containsKey(groupUUId)) {
            return null;
        }

        String curChannelUUId = null;

        if (curChn != null) {
            // The cursor is located by matching this serial code against the entries of the
            // group's id list.
            curChannelUUId = curChn.getChnSncode();
        }

        List<String> chlUuidList = GroupChannelIdRelation.instance().get(groupUUId);
        List<DataInfo> dataList = new ArrayList<DataInfo>(pageSize);

        loadGroupPageTypeDataInner(dataList, GroupNodeType.NODE_TYPE_CHANNEL, curChannelUUId, chlUuidList, pageSize);

        // Wrapping happens after loading, so nodes owned by another group carry this group into
        // later resume calls.
        checkDataInfoGroupId(groupUUId, dataList);

        return dataList;
    }

    /**
     * // 分页获取分组树深度遍历所有子树节点
     * @param groupRootNode : 分组树根
     * @param curLevelDataInfo ：前一页数据的末尾节点
     */
    public List<DataInfo> loadGroupPageChannelDepth(String groupRootNode, DataInfo curLevelDataInfo, final int pageSize)
            throws BusinessException {

        // An unknown root throws before the walk starts; the walk then uses the group's uuid as
        // its root.
        GroupInfo group = GroupSrcManager.getInstance().getGroup(groupRootNode);
        if (group == null) {
            throw new BusinessException(5);
        }

        final int nodeType = GroupNodeType.NODE_TYPE_CHANNEL;

        return loadGroupTypeDataDepthInner(nodeType, group.getUuid(), curLevelDataInfo, pageSize);

    }

    // 传入参数是分组,获取分组下面的设备
    public List<DataInfo> loadGroupPageDevice(String groupUUId, DeviceInfo curDev, int pageSize) {
        // 分组下没有设备
        if (!GroupDeviceIdRelation.instance().containsKey(groupUUId)) {
            return null;
        }

        String curDeviceUUId = null;
        // Same cursor rule as for channels, using the device serial code.
        if (curDev != null) {
            curDeviceUUId = curDev.getSnCode();
        }

        // 分组下的设备ID集合
        List<String> devUuidList = GroupDeviceIdRelation.instance().get(groupUUId);
        List<DataInfo> dataList = new ArrayList<DataInfo>(pageSize);

        loadGroupPageTypeDataInner(dataList, GroupNodeType.NODE_TYPE_DEVICE, curDeviceUUId, devUuidList, pageSize);

        checkDataInfoGroupId(groupUUId, dataList);

        return dataList;
    }

    // 分页获取分组树深度遍历所有子树节点
    public List<DataInfo> loadGroupPageDeviceDepth(String groupRootNode, DataInfo curLevelDataInfo, final int pageSize)
            throws BusinessException {

        GroupInfo group = GroupSrcManager.getInstance().getGroup(groupRootNode);
        if (group == null) {
            throw new BusinessException(5);
        }

        final int nodeTypeFlag = GroupNodeType.NODE_TYPE_DEVICE;

        return loadGroupTypeDataDepthInner(nodeTypeFlag, group.getUuid(), curLevelDataInfo, pageSize);
    }

    // 分页获取分组下面的设备/通道
    protected void loadGroupPageTypeDataInner(final List<DataInfo> dataInfos, int nodeType, final String curNodeUuid,
            final List<String> list, final int pageSize) {
        if (list == null || list.size() == 0) {
            return;
        }

        // -1 means no cursor, so reading starts at index 0; a cursor that is not found, or that
        // sits on the last entry, gives no nodes.
        int curNodeIndex = -1;
        if (!TextUtils.isEmpty(curNodeUuid)) {
            curNodeIndex = list.indexOf(curNodeUuid);
            if (curNodeIndex < 0) {
                return;
            }

            if (curNodeIndex + 1 >= list.size()) {
                return;
            }
        }

        // Example: with 10 ids, the cursor at index 3 and a page size of 4, ids 4 to 7 are loaded
        // first.
        int fromIndex = curNodeIndex + 1;
        int size = list.size();
        int toIndex = fromIndex + pageSize;
        if (toIndex > size) {
            toIndex = size;
        }

        // Loops because loadChannels or loadDevices may return fewer entities than the ids asked
        // for, and each retry asks only for the shortfall. Continuing the example, if 2 of ids 4
        // to 7 come back, fromIndex becomes 8 and toIndex becomes 4 - 2 + 8 = 10, so ids 8 and 9
        // are tried next; after that fromIndex equals the size and the loop ends.
        while (fromIndex < toIndex && toIndex <= size) {
            List<String> uuIdList = (new ArrayList<>(list)).subList(fromIndex, toIndex);

            // A failed batch is printed and skipped, but fromIndex still moves past it.
            try {
                if (nodeType == GroupNodeType.NODE_TYPE_CHANNEL) {
                    // 从通道模块获取通道信息
                    List<ChannelInfo> channelList = loadChannels(uuIdList);
                    if (channelList != null) {
                        dataInfos.addAll(channelList);
                    }
                } else if (nodeType == GroupNodeType.NODE_TYPE_DEVICE) {
                    // 从设备模块获取设备信息
                    List<DeviceInfo> devList = loadDevices(uuIdList);
                    if (devList != null) {
                        dataInfos.addAll(devList);
                    }
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            fromIndex += uuIdList.size();

            // pageSize is compared with the list's total size, so the caller should pass an empty
            // list.
            if (dataInfos.size() >= pageSize) {
                break;
            }

            toIndex = (pageSize - dataInfos.size() + fromIndex);
            if (toIndex > size) {
                toIndex = size;
            }

        }

        return;
    }

    /**
     * Subclasses decide how ids become entities, for example with or without a rights check.
     */
    public abstract List<ChannelInfo> loadChannels(List<String> chlUuidList) throws BusinessException;

    public abstract List<DeviceInfo> loadDevices(List<String> devUuidList) throws BusinessException;

    /**
     * 在给定的通道ID列表中搜索通道
     * @param resultList 通道结果集
     * @param chlUUIdList 待搜索的通道ID列表
     * @param keyWord 搜索关键字
     * @return 通道ID列表为空时返回true
     */
    public boolean searchChannel(List<ChannelInfo> resultList, List<String> chlUUIdList, String keyWord)
            throws BusinessException {
        
        // Returns false whenever there were ids to search, even if none matched; only a null or
        // empty id list gives true.
        if(chlUUIdList != null && !chlUUIdList.isEmpty()) {
            
            List<ChannelInfo> list = channelInterface.searchChannelsInList(chlUUIdList, keyWord, mChannelCategory);
            filterChannelByRight(list);
            if(list != null && list.size() > 0) {
                resultList.addAll(list);
            }
            
            return false;
            
        }
        
        return true;
    }
    
    public boolean searchDevice(List<DataInfo> resultList, List<String> devUUIdList, String keyWord)
            throws BusinessException {

        if( (devUUIdList == null) || devUUIdList.size() == 0) {
            return true;
        }

        List<DataInfo> devList = new ArrayList<DataInfo>();

        // Removes entries from the caller's id list in place, keeping only device types strictly
        // between the begin and end markers.
        if (mTreeKey.equals("6")) {//对讲树只显示对讲设备
            Iterator<String> iter = devUUIdList.iterator();

            while (iter.hasNext()) {
                String uuid = iter.next();
                int type = DeviceFactory.getInstance().getDevice(uuid).mData.getType().getValue();
                if (!((type > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue()) && (type < DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()))){
                    iter.remove();
                }
            }
        }

        // Matches are appended to the caller's list, and the method reports false once the id list
        // was not empty.
        devList.addAll(devInterface.searchDevicesInList(devUUIdList, keyWord));
        resultList.addAll(devList);
        return false;
    }

    public abstract boolean isDevNodesNeed();

    public abstract boolean isChlNodesNeed();

    /**
     * Subclasses call this to configure the tree. The category list is kept as given, without a
     * copy, and rights follows the mFilterRight rule above.
     */
    public void setFilter(int nodeType, List<ChannelInfo.ChannelCategory> channelCategory, long rights) {
        mFilterNodeType = nodeType;
        mChannelCategory = channelCategory;
        mFilterRight = rights;
    }

}
