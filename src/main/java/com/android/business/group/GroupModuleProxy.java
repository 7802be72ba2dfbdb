/*
 * Wraps the group-tree module behind one process-wide instance. Synchronous queries go straight to
 * the GroupModuleInterface obtained from GroupModuleImpl. Asynchronous ones are packaged as
 * BaseRunnable or plain Runnable tasks that post their results to a BaseHandler. These tasks share
 * a small message protocol: what 1 carries a complete result, what 3 carries one page of a paged
 * load or search, and what 4 marks the end. When the group uuid is empty, several tasks first poll
 * isLoadingAllGroup every 500 ms, so they wait until a full group load is no longer in progress.
 * Paged work is driven by a cursor, which is either the last DataInfo of the previous page or a
 * page number.
 */
package com.android.business.group;

import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.CommonModuleProxy;
import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.tree.GroupSearcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupModuleProxy {

    private final String TAG = GroupModuleProxy.class.getName();

    /**
     * Set once in the constructor; every forwarding method except setLoadByGroupId goes through
     * it.
     */
    private GroupModuleInterface groupModule = null;

    /**
     * Cached pool; in this class only asynGetGroupDevChannelOnlinesDepth submits to it, and
     * shutdown() stops it and sets the field to null.
     */
    ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Returns the instance held by Instance; the JVM initializes that holder class on the first
     * call, so the proxy is created lazily and only once.
     */
    public static GroupModuleProxy getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static GroupModuleProxy instance = new GroupModuleProxy();
    }

    /**
     * Private, so getInstance is the only way to obtain a proxy.
     */
    private GroupModuleProxy() {
        groupModule = GroupModuleImpl.getInstance();
    }

    /**
     * Forwards the filter registration for treeType to the module unchanged; the overload below
     * also passes the bGetCustomTree and ignoreHideChannel flags.
     */
    public void addGroupTreeFilter(String treeType, boolean ignoreHideGroup, ICustomMatcher filter) {
        groupModule.addGroupTreeFilter(treeType, ignoreHideGroup, filter);
    }

    public void addGroupTreeFilter(String treeType, boolean bGetCustomTree, boolean ignoreHideGroup, boolean ignoreHideChannel, ICustomMatcher filter) {
        groupModule.addGroupTreeFilter(treeType, bGetCustomTree, ignoreHideGroup, ignoreHideChannel, filter);
    }

    /**
     * Loads one batch of up to batchCount items under groupUuid in the custom tree customTreeKey,
     * with datainfo as the cursor. A batch of exactly batchCount items is posted as what 3, so the
     * caller can request the next batch from its last item; a shorter, empty or null result is
     * posted as what 4. Example: batchCount 50 with 50 returned gives 3, while 20 returned gives 4
     * carrying those 20 items.
     */
    public void asynBatchLoadCustomGroupDepth(final String customTreeKey, final String groupUuid, final DataInfo datainfo, final int batchCount, final BaseHandler baseHandler) {
        BaseRunnable baseRunnable = new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<DataInfo> batchPageChannels = groupModule.getCstGroupPageDevChlDataDepth(customTreeKey, groupUuid, datainfo, batchCount);
                if (batchPageChannels != null && batchPageChannels.size() > 0 && batchPageChannels.size() == batchCount) {
                    baseHandler.obtainMessage(3, batchPageChannels).sendToTarget();
                } else {
                    baseHandler.obtainMessage(4, batchPageChannels).sendToTarget();
                }
            }
        };
    }

    /**
     * Same batch load for a tree given by an int key, which is converted to its decimal string.
     * Unlike the custom-tree variant, any non-empty list is posted as what 3, even a short one. So
     * what 4 appears only for a null or empty result, and the caller needs one extra request to
     * learn that the data has ended.
     */
    public void asynBatchLoadGroupDevChannelDepth(final int customTreeKey, final String groupUuid, final DataInfo datainfo, final int batchCount, final BaseHandler baseHandler) {
        BaseRunnable baseRunnable = new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<DataInfo> batchPageChannels = groupModule.getGroupPageDevOrChlDepth("" + customTreeKey, groupUuid, datainfo, batchCount);
                if (batchPageChannels != null && batchPageChannels.size() > 0) {
                    baseHandler.obtainMessage(3, batchPageChannels).sendToTarget();
                } else {
                    baseHandler.obtainMessage(4, batchPageChannels).sendToTarget();
                }
            }
        };
    }

    /**
     * Counts all items and online items under groupUuid by paging through
     * getGroupPageDevOrChlDepth 100 at a time on executorService, until a null or empty page comes
     * back. The last item of each page is the cursor for the next request. The counts are posted
     * once as what 1, with arg1 = total and arg2 = online. Example: pages of 100, 100 and 37
     * followed by an empty page give total 237.
     */
    public void asynGetGroupDevChannelOnlinesDepth(final int customTreeKey, final String groupUuid, final boolean isDevicetree, final BaseHandler baseHandler) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                List<DataInfo> datalist = new ArrayList<DataInfo>();
                DataInfo datainfo = null;
                boolean loadCompleted = false;
                int total = 0;
                int online = 0;
                while (!loadCompleted) {
                    // Clearing first matters: if the call below throws, datalist keeps this
                    // now-empty list. The empty check then ends the loop, and the counts gathered
                    // so far are still posted.
                    datalist.clear();
                    try {
                        datalist = groupModule.getGroupPageDevOrChlDepth("" + customTreeKey, groupUuid, datainfo, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (datalist != null && datalist.size() > 0) {
                        // Cursor for the next request; it is null for the first page.
                        datainfo = datalist.get(datalist.size() - 1);
                        // The global show-device-node setting decides whether page items are
                        // counted as devices or as channels; items wrapped in LogicalInfo are
                        // unwrapped first.
                        if (CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
                            for (DataInfo data : datalist) {
                                DeviceInfo deviceInfo = null;
                                if (data instanceof LogicalInfo) {
                                    deviceInfo = (DeviceInfo) ((LogicalInfo) data).getDataInfo();
                                } else {
                                    deviceInfo = (DeviceInfo) data;
                                }
                                if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                                    online++;
                                }
                            }
                            // total counts every item on the page, while online counts only those
                            // that passed the checks above.
                            total += datalist.size();
                        } else {
                            for (DataInfo data : datalist) {
                                ChannelInfo chnl = null;
                                if (data instanceof LogicalInfo) {
                                    chnl = (ChannelInfo) ((LogicalInfo) data).getDataInfo();
                                } else {
                                    chnl = (ChannelInfo) data;
                                }
                                // On a device tree an online channel always counts; on any other
                                // tree it must also have rights bit 0x1. Example: an online
                                // channel with rights 0x6 is counted on a device tree but not on
                                // another tree.
                                if (isDevicetree) {
                                    if (chnl.getState() == ChannelInfo.ChannelState.Online) {
                                        online++;
                                    }
                                } else {
                                    if ((chnl.getRights() & 1L) > 0L && chnl.getState() == ChannelInfo.ChannelState.Online) {
                                        online++;
                                    }
                                }
                            }
                            total += datalist.size();
                        }
                    } else {
                        loadCompleted = true;
                    }
                }
                // Sent only after the loop, so the handler gets a single message, which is (0, 0)
                // when there are no items.
                baseHandler.obtainMessage(1, total, online).sendToTarget();
            }
        };
        executorService.execute(runnable);
    }

    /**
     * Fetches the group list under groupUuid for an int tree key and posts it as what 1. With an
     * empty uuid it first sleeps in 500 ms steps while the module reports a full group load; an
     * interrupt is only printed and the wait continues.
     */
    public void asynGetGroupList(final int customTreeKey, final String groupUuid, final BaseHandler mBaseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                if (TextUtils.isEmpty(groupUuid)) {
                    while (groupModule.isLoadingAllGroup()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                List<GroupInfo> groupList = groupModule.getGroupList("" + customTreeKey, groupUuid);
                mBaseHandler.obtainMessage(1, groupList).sendToTarget();
            }
        };
    }

    /**
     * String-key twin of the method above, with the same wait-then-fetch order.
     */
    public void asynGetGroupList(final String customTreeKey, final String groupUuid, final BaseHandler mBaseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                if (TextUtils.isEmpty(groupUuid)) {
                    while (groupModule.isLoadingAllGroup()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                List<GroupInfo> groupList = groupModule.getGroupList(customTreeKey, groupUuid);
                mBaseHandler.obtainMessage(1, groupList).sendToTarget();
            }
        };
    }

    /**
     * Converts the int tree type to its decimal string, so 3 becomes "3", and delegates.
     */
    public void asynGetGroupTreePageData(final int treeType, final String groupUuid, final DataInfo datainfo, final int batchCount, final BaseHandler mBaseHandler) {
        asynGetGroupTreePageData("" + treeType, groupUuid, datainfo, batchCount, mBaseHandler);
    }

    /**
     * Returns one page of tree data under groupUuid, posted as what 1. The steps run in a fixed
     * order: wait out a full group load when the uuid is empty, load the group's devices if the
     * module says they are needed, then read the page, so the page read sees those devices.
     */
    public void asynGetGroupTreePageData(final String treeType, final String groupUuid, final DataInfo datainfo, final int batchCount, final BaseHandler baseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                if (TextUtils.isEmpty(groupUuid)) {
                    while (groupModule.isLoadingAllGroup()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (groupModule.isNeedPreLoadDevices(groupUuid)) {
                    groupModule.checkAndLoadDevicesByGroupId(groupUuid);
                }

                List<DataInfo> groupList = groupModule.getGroupTreePageData(treeType, groupUuid, datainfo, batchCount);
                baseHandler.obtainMessage(1, groupList).sendToTarget();
            }
        };
    }

    /**
     * Asks the module to reload all groups with false and posts an empty what 1 when it returns.
     * The handler receives no list and must query again to see the reloaded groups.
     */
    public void asynReLoadGroupList(final String groupUuid, final BaseHandler mBaseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                groupModule.reloadAllGroup(false);
                mBaseHandler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * Runs a single module search over group channels with the key, prefix and category list. The
     * whole result is posted at once as what 1, unlike the paged GroupSearcher searches below.
     */
    public void asynSearchGroupChannelsDepth(final String searchkey, final String prefixkey, final List<ChannelInfo.ChannelCategory> channelCategies, final BaseHandler baseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(baseHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<ChannelInfo> searchChannelsDepth = groupModule.searchGroupChannelsDepth(searchkey, prefixkey, channelCategies);
                baseHandler.obtainMessage(1, searchChannelsDepth).sendToTarget();
            }
        };
    }

    /**
     * The int overloads only convert treeType to a string and delegate.
     */
    public void asynSearchGroupTreeChannelsDepth(final int treeType, final String groupUuid, final String searchKey, final BaseHandler handler) {
        asynSearchGroupTreeChannelsDepth("" + treeType, groupUuid, searchKey, handler);
    }

    public void asynSearchGroupTreeDevChlDepth(final int treeType, final String groupUuid, final String searchKey, final BaseHandler handler) {
        asynSearchGroupTreeDevChlDepth("" + treeType, groupUuid, searchKey, handler);
    }

    /**
     * Streams channel search results in pages of 100. Page numbers start at 0 and grow by one, and
     * each non-empty page is posted as what 3. The loop stops when GroupSearcher reports the end
     * or when the handler's canRun() turns false. what 4 is posted in both cases, so that message
     * alone does not tell a finished search from a stopped one.
     */
    public void asynSearchGroupTreeChannelsDepth(final String treeType, final String groupUuid, final String searchKey, final BaseHandler baseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {

                GroupSearcher groupSearcher = new GroupSearcher();
                int pageNum = 0;
                int pageCount = 100;
                boolean searchEnd = false;
                while (!searchEnd && baseHandler.canRun()) {
                    // Each page gets a new list because each list is handed to the handler and may
                    // still be read after the next page starts.
                    List<ChannelInfo> channels = new ArrayList<ChannelInfo>(pageCount);
                    searchEnd = groupSearcher.searchGroupTreeChannelsDepth(channels, treeType, groupUuid, searchKey, pageNum, pageCount);
                    pageNum++;
                    if (channels.size() > 0) {
                        baseHandler.obtainMessage(3, channels).sendToTarget();
                    }
                }
                baseHandler.obtainMessage(4).sendToTarget();
            }
        };
    }

    /**
     * Runs two paged searches one after the other, devices first and then channels. Every
     * non-empty page is posted as what 3, and a single what 4 follows after both. Neither loop
     * checks canRun(), so this runs until both searches report their end.
     */
    public void asynSearchGroupTreeDevChlDepth(final String treeType, final String groupUuid, final String searchKey, final BaseHandler baseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                GroupSearcher groupSearcher = new GroupSearcher();
                int pageNum = 0;
                int pageCount = 100;
                boolean searchEnd = false;
                while (!searchEnd) {
                    ArrayList<DataInfo> queryDatas = new ArrayList<DataInfo>(pageCount);
                    searchEnd = groupSearcher.searchDevicesDepth(queryDatas, treeType, groupUuid, searchKey, pageNum, pageCount);
                    pageNum++;
                    if (queryDatas.size() > 0) {
                        baseHandler.obtainMessage(3, queryDatas).sendToTarget();
                    }
                }
                // Resets the cursor so the channel search starts again from page 0.
                searchEnd = false;
                pageNum = 0;
                while (!searchEnd) {
                    List<ChannelInfo> channels = new ArrayList<ChannelInfo>(pageCount);
                    searchEnd = groupSearcher.searchGroupTreeChannelsDepth(channels, treeType, groupUuid, searchKey, pageNum, pageCount);
                    pageNum++;
                    if (channels.size() > 0) {
                        baseHandler.obtainMessage(3, channels).sendToTarget();
                    }
                }
                baseHandler.obtainMessage(4).sendToTarget();
            }
        };
    }

    /**
     * Device-only version of the search above: pages of 100 devices are posted as what 3, then
     * what 4.
     */
    public void asynSearchGroupTreeDevDepth(final String treeType, final String groupUuid, final String searchKey, final BaseHandler baseHandler) {
        BaseRunnable baseRequest = new BaseRunnable(baseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                GroupSearcher groupSearcher = new GroupSearcher();
                int pageNum = 0;
                int pageCount = 100;
                boolean searchEnd = false;
                while (!searchEnd) {
                    ArrayList<DataInfo> queryDatas = new ArrayList<DataInfo>(pageCount);
                    searchEnd = groupSearcher.searchDevicesDepth(queryDatas, treeType, groupUuid, searchKey, pageNum, pageCount);
                    pageNum++;
                    if (queryDatas.size() > 0) {
                        baseHandler.obtainMessage(3, queryDatas).sendToTarget();
                    }
                }
                baseHandler.obtainMessage(4).sendToTarget();
            }
        };
    }

    public void clearCacheGroups() {
        this.groupModule.clearCacheGroups();
    }

    /**
     * Exposes the module itself, for calls this proxy does not wrap.
     */
    public GroupModuleInterface getBusiness() {
        return groupModule;
    }

    public List<String> getChannelGroupNamePathes(String chnnlid) throws BusinessException {
        return groupModule.getChannelGroupPath(chnnlid);
    }

    public List<ChannelInfo> getCustomTreeChannelListOfDev(String deviceUuid, String treeCode) throws BusinessException {
        return groupModule.getCustomTreeChannelsOfDev(deviceUuid, treeCode);
    }

    /**
     * Takes the group uuid from datainfo as a LogicalInfo, DeviceInfo or ChannelInfo, checked in
     * that order, and asks the module for that group's name path. Any other type, or null, passes
     * a null uuid.
     */
    public List<String> getDevChannelGroupNamePathes(DataInfo datainfo) throws BusinessException {
        List<String> groupPaths = null;
        String groupUuid = null;
        if(datainfo instanceof LogicalInfo){
            groupUuid = ((LogicalInfo) datainfo).getGroupUUId();
        }else if(datainfo instanceof DeviceInfo){
            groupUuid = ((DeviceInfo) datainfo).getGroupUuid();
        }else if(datainfo instanceof ChannelInfo){
            groupUuid = ((ChannelInfo) datainfo).getGroupUuId();
        }
        groupPaths = groupModule.getGroupPath(groupUuid);
        return groupPaths;
    }

    public List<String> getDeviceGroupNamePathes(String deviceUuid) throws BusinessException {
        return groupModule.getDeviceGroupPath(deviceUuid);
    }

    public GroupInfo getGroupInfoByUuid(String groupId) throws BusinessException {
        return groupModule.getGroupInfo(groupId);
    }

    public List<GroupInfo> getGroupList(int treeType, String groupUuid) throws BusinessException {
        return groupModule.getGroupList("" + treeType, groupUuid);
    }

    public List<GroupInfo> getGroupList(final String customTreeKey, final String groupUuid) throws BusinessException {
        return groupModule.getGroupList(customTreeKey, groupUuid);
    }

    public void init() {
        this.groupModule.init();
    }

    /**
     * Turns a BusinessException into false, so a caller polling this sees "not loading" when the
     * check fails.
     */
    public boolean isLoadingAllGroup() {
        try {
            return this.groupModule.isLoadingAllGroup();
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }
    }

    boolean isTreeDevNodeHasChild(String device) throws BusinessException {
        return groupModule.isTreeDevNodeHasChild(device);
    }

    /**
     * Goes to GroupModuleImpl's instance directly rather than through the groupModule field.
     */
    public void setLoadByGroupId(boolean loadByGroupId) {

        GroupModuleImpl.getInstance().setLoadByGroupId(loadByGroupId);

    }

    /**
     * ExecutorService.shutdown lets counting tasks already submitted finish but refuses new ones.
     * The field is then set to null, so a second call does nothing.
     */
    public void shutdown() {
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        executorService = null;
    }

}
