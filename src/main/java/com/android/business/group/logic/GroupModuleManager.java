/*
 * Single entry point for group-tree and permission queries that holds the GroupModuleImpl and
 * PrivilegeModuleImpl singletons and forwards every call to one of them without changing results.
 * Group loading, paging, path and search calls go to the group module; role, authority-user and
 * has-right or has-privilege checks go to the privilege module. Exceptions, including
 * BusinessException, pass through untouched since nothing is caught. getInstance gives a shared
 * instance, though the public constructor also allows separate ones, each reading the same two
 * module singletons.
 */
package com.android.business.group.logic;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleImpl;
import com.android.business.group.GroupModuleInterface;
import com.android.business.group.PrivilegeModuleImpl;
import com.android.business.group.PrivilegeModuleInterface;

import java.util.List;

public class GroupModuleManager {

    /**
     * Both module references are fetched here once; the final fields declared below are assigned
     * in this constructor, which Java allows regardless of declaration order.
     */
    public GroupModuleManager() {
        this.groupModuleInterface = GroupModuleImpl.getInstance();
        this.privilegeModuleInterface = PrivilegeModuleImpl.getInstance();
    }

    private final GroupModuleInterface groupModuleInterface;
    private final PrivilegeModuleInterface privilegeModuleInterface;

    /**
     * 实例化对象
     */
    private static volatile GroupModuleManager instance;

    /**
     * 单例模式
     * @return GroupModuleManager 实例化对象
     */
    public static GroupModuleManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, the
        // inner test stops two threads that both saw null from each creating one, and volatile
        // makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (GroupModuleManager.class) {
                if (instance == null) {
                    instance = new GroupModuleManager();
                }
            }
        }
        return instance;
    }

    public void addGroupTreeFilter(String superGroupUuid, boolean isCustomerGroup, ICustomMatcher groupTreeFilter) {
        groupModuleInterface.addGroupTreeFilter(superGroupUuid,isCustomerGroup,groupTreeFilter);
    }

    public void checkAndLoadDevicesByGroupId(String groupUuid) throws BusinessException {
        groupModuleInterface.checkAndLoadDevicesByGroupId(groupUuid);
    }

    public void clearCacheGroups() {
        groupModuleInterface.clearCacheGroups();
    }

    /**
     * Served by the privilege module, not the group module, like getRoleInfo and every has-method
     * below.
     */
    public List<ShareInfo> getAuthorityUserList(String resUuid) throws BusinessException {
        return this.privilegeModuleInterface.getAuthorityUserList(resUuid);
    }

    public List<String> getChannelGroupPath(String channelUuid) throws BusinessException {
        return this.groupModuleInterface.getChannelGroupPath(channelUuid);
    }

    /**
     * The public name differs from the module method: this forwards to
     * getCstGroupPageDevChlDataDepth with the arguments in the same order.
     */
    public List<DataInfo> getCustomGroupPageDataDepth(String groupId, String searchKey, DataInfo entry, int pageLimit) throws BusinessException {
        return this.groupModuleInterface.getCstGroupPageDevChlDataDepth(groupId,searchKey,entry,pageLimit);
    }

    public List<ChannelInfo> getCustomTreeChannelsOfDev(String devUuid, String filterStr) throws BusinessException {
        return this.groupModuleInterface.getCustomTreeChannelsOfDev(devUuid,filterStr);
    }

    public List<String> getDeviceGroupPath(String devUuid) throws BusinessException {
        return this.groupModuleInterface.getDeviceGroupPath(devUuid);
    }

    public GroupInfo getGroupInfo(String groupId) throws BusinessException {
        return this.groupModuleInterface.getGroupInfo(groupId);
    }

    public List<GroupInfo> getGroupList(String groupUuid, String filterStr) throws BusinessException {
        return this.groupModuleInterface.getGroupList(groupUuid,filterStr);
    }

    /**
     * depth, groupId, entry and pageLimit reach the group module unchanged and in the same order,
     * as in getGroupPageDevListDepth below.
     */
    public List<DataInfo> getGroupPageChannelListDepth(int depth, String groupId, DataInfo entry, int pageLimit) throws BusinessException {
        return this.groupModuleInterface.getGroupPageChannelListDepth(depth,groupId,entry,pageLimit);
    }

    public List<DataInfo> getGroupPageDevListDepth(int depth, String groupId, DataInfo entry, int pageLimit) throws BusinessException {
        return this.groupModuleInterface.getGroupPageDevListDepth(depth,groupId,entry,pageLimit);
    }

    /**
     * Although it takes a channel uuid, this calls the module's getGroupPath, not the
     * getChannelGroupPath used above.
     */
    public List<String> getGroupPath(String channelUuid) throws BusinessException {
        return this.groupModuleInterface.getGroupPath(channelUuid);
    }

    public List<DataInfo> getGroupTreePageData(String groupId, String keyWords, DataInfo entry, int pageLimit) throws BusinessException {
        return this.groupModuleInterface.getGroupTreePageData(groupId,keyWords,entry,pageLimit);
    }

    public List<UserRoleInfo> getRoleInfo() throws BusinessException {
        return this.privilegeModuleInterface.getRoleInfo();
    }

    public List<GroupInfo> getSiblingChildGroupList(String superGroupUuid, String filterStr, GroupInfo groupInfo, int groupExpectSize) throws BusinessException {
        return this.groupModuleInterface.getSiblingChildGroupList(superGroupUuid,filterStr,groupInfo,groupExpectSize);
    }

    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
        return this.privilegeModuleInterface.hasDelDevPrivilege(devUuid);
    }

    /**
     * Unlike the other privilege checks this declares no BusinessException, so the module method
     * it calls cannot throw that checked exception either.
     */
    public boolean hasGroupPrivilege(String groupUuid, int privilege) {
        return this.privilegeModuleInterface.hasGroupPrivilege(groupUuid,privilege);
    }

    public boolean hasPrivilegeByChnlUuid(String chnUuid, int privilege) throws BusinessException {
        return this.privilegeModuleInterface.hasPrivilegeByChnlUuid(chnUuid,privilege);
    }

    /**
     * operatorId is passed as the module's second argument without being checked or mapped here.
     */
    public boolean hasPrivilegeByChnlUuidNoAuthorize(String channelUuId, int operatorId) throws BusinessException {
        return this.privilegeModuleInterface.hasPrivilegeByChnlUuidNoAuthorize(channelUuId,operatorId);
    }

    public boolean hasPrivilegeByDevUuid(String devUuid, int privilege) throws BusinessException {
        return this.privilegeModuleInterface.hasPrivilegeByDevUuid(devUuid,privilege);
    }

    public boolean hasPrivilegeByDevUuidNoAuthorize(String uuid, int operatorId) throws BusinessException {
        return this.privilegeModuleInterface.hasPrivilegeByDevUuidNoAuthorize(uuid,operatorId);
    }

    public boolean hasPrivilegePlayRealStreamByChnlUuid(String chnUuid) throws BusinessException {
        return this.privilegeModuleInterface.hasPrivilegePlayRealStreamByChnlUuid(chnUuid);
    }

    public boolean hasRightByChannelUuID(String channelUuid, int operatorId) throws BusinessException {
        return this.privilegeModuleInterface.hasRightByChannelUuID(channelUuid,operatorId);
    }

    public boolean hasRightByDevUuID(String devUuid, int operatorId) throws BusinessException {
        return this.privilegeModuleInterface.hasRightByDevUuID(devUuid,operatorId);
    }

    public boolean hasVideoRightByDevUuID(String devUuid) throws BusinessException {
        return this.privilegeModuleInterface.hasVideoRightByDevUuID(devUuid);
    }

    public boolean isLoadingAllGroup() throws BusinessException {
        return this.groupModuleInterface.isLoadingAllGroup();
    }

    public boolean isNeedPreLoadDevices(String uuid) {
        return this.groupModuleInterface.isNeedPreLoadDevices(uuid);
    }

    public boolean isRootGroupLoaded() throws BusinessException {
        return this.groupModuleInterface.isRootGroupLoaded();
    }

    public void loadAllGroup() throws BusinessException {
        this.groupModuleInterface.loadAllGroup();
    }

    /**
     * Calls the loadAllGroup(boolean) overload, while loadAllGroup above calls the no-argument
     * one.
     */
    public void loadAllGroupWithLoadDevice(boolean loadDevice) throws BusinessException {
        this.groupModuleInterface.loadAllGroup(loadDevice);
    }

    public void reloadAllGroup(boolean isQuick) throws BusinessException {
        this.groupModuleInterface.reloadAllGroup(isQuick);
    }

    public List<ChannelInfo> searchGroupChannelsDepth(String groupId, String keyWords, List<ChannelInfo.ChannelCategory> categoryList) throws BusinessException {
        return this.groupModuleInterface.searchGroupChannelsDepth(groupId,keyWords,categoryList);
    }

    /**
     * The module call takes four arguments in a different order: channelInfo, parentGroupUuid,
     * filterStrList, filterStr; groupUuid, depth and maxDepth are not forwarded.
     */
    public boolean searchGroupTreeChannelsDepth(List<ChannelInfo> channelInfo, List<String> filterStrList, String parentGroupUuid, String groupUuid, String filterStr, int depth, int maxDepth) throws BusinessException {
        return this.groupModuleInterface.searchTreeChannelsInList(channelInfo,parentGroupUuid,filterStrList,filterStr);
    }

    /**
     * Likewise forwards only searchResource, groupId, filterList and filterStr to
     * searchTreeDevsInList; deviceId, depth and maxDepth are not passed on.
     */
    public boolean searchGroupTreeDevDepth(List<DataInfo> searchResource, List<String> filterList, String groupId, String deviceId, String filterStr, int depth, int maxDepth) throws BusinessException {
        return this.groupModuleInterface.searchTreeDevsInList(searchResource,groupId,filterList,filterStr);
    }

    /**
     * Sets the group module's flag directly; this manager keeps no copy of it.
     */
    public void setLoadByGroupId(boolean newFlag) {
        this.groupModuleInterface.setLoadByGroupId(newFlag);
    }

}
