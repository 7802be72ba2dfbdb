/*
 * Exposes the group module's loading, paging, search, path lookup and permission checks as methods
 * marked @RegMethod. Each method forwards its arguments unchanged and in the same order to
 * GroupModuleManager.getInstance() and returns that result. The class keeps no state besides its
 * lazily created singleton, so anything a call reads or changes lives in the manager. A
 * BusinessException from the manager passes straight through to callers such as the transfer
 * class, which exposes these methods by name.
 */
package com.android.business.group.ability;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.logic.GroupModuleManager;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

/**
 * 提供分组模块的能力接口.
 */
public class GroupModuleAbilityProvider {

    /**
     * 单项实例.
     */
    private static volatile GroupModuleAbilityProvider instance = null;

    /**
     * 获取实例.
     *
     * @return GroupModuleAbilityProvider
     */
    public static GroupModuleAbilityProvider getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once the instance exists.
        // The inner test stops two threads that both saw null from each creating an instance, and
        // the volatile field makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (GroupModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new GroupModuleAbilityProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 清空缓存的所有分组资源.
     */
    @RegMethod
    public void clearCacheGroups() {
        // Only forwards to the manager, with no check or result of its own.
        GroupModuleManager.getInstance().clearCacheGroups();
    }

    /**
     * All four arguments reach the manager untouched. The int type comes first here, whereas
     * getCustomGroupPageDataDepth starts with the group id.
     */
    @RegMethod
    public List<DataInfo> getGroupPageDevListDepth(int type, String groupId, DataInfo lastPoint, int count) throws BusinessException {
        return GroupModuleManager.getInstance().getGroupPageDevListDepth(type, groupId, lastPoint, count);
    }

    @RegMethod
    public List<DataInfo> getGroupPageChannelListDepth(int type, String groupId, DataInfo lastPoint, int count) throws BusinessException {
        // Same argument order as getGroupPageDevListDepth, routed to the manager's channel-list
        // method.
        return GroupModuleManager.getInstance().getGroupPageChannelListDepth(type, groupId, lastPoint, count);
    }

    /**
     * 根据当前分组分页获取数据.
     *
     * @param groupId   当前的分组ID
     * @param domainId  域ID
     * @param lastPoint 最后查询点
     * @param count     查询数量
     */
    @RegMethod
    public List<DataInfo> getCustomGroupPageDataDepth(String groupId,
                                                      String domainId,
                                                      DataInfo lastPoint,
                                                      int count) throws BusinessException {
        return GroupModuleManager.getInstance().getCustomGroupPageDataDepth(groupId,domainId,lastPoint,count);
    }

    @RegMethod
    public List<ChannelInfo> getCustomTreeChannelsOfDev(String devId, String domainId) throws BusinessException {
        // No argument check is made here; both ids go straight to the manager.
        return GroupModuleManager.getInstance().getCustomTreeChannelsOfDev(devId,domainId);
    }

    @RegMethod
    public boolean searchGroupTreeChannelsDepth(List<ChannelInfo> channels,
                                                List<String> msgcallParam,
                                                String searchKey,
                                                String orderConfigName,
                                                String idKey,
                                                int begin,int capcity
                                                ) throws BusinessException {
        // begin and capcity are passed on with no range check; for example, 0 and 20 reach the
        // manager as 0 and 20. The boolean comes from the manager.
        return GroupModuleManager.getInstance().searchGroupTreeChannelsDepth(channels,msgcallParam,searchKey,orderConfigName,idKey,begin,capcity);
    }

    @RegMethod
    public boolean searchGroupTreeDevDepth(List<DataInfo> devs,
                                                List<String> msgcallParam,
                                                String searchKey,
                                                String orderConfigName,
                                                String idKey,
                                                int begin,int capcity
                                                ) throws BusinessException {
        // Same forwarding as searchGroupTreeChannelsDepth, with devs in place of the channel list.
        return GroupModuleManager.getInstance().searchGroupTreeDevDepth(devs,msgcallParam,searchKey,orderConfigName,idKey,begin,capcity);
    }
    
    /**
     * 设置镜头树过滤器.
     *
     * @param id      唯一标识
     * @param enable  是否开启
     * @param matcher 过滤器
     */
    @RegMethod
    public void addGroupTreeFilter(String id, boolean enable, ICustomMatcher matcher) {
        // enable is a primitive, so callers going through the transfer class must send a non-null
        // Boolean.
        GroupModuleManager.getInstance().addGroupTreeFilter(id, enable, matcher);
    }

    /**
     * 加载所有分组,以便获取分组结构.
     *
     */
    @RegMethod
    public void loadAllGroup() throws BusinessException {
        GroupModuleManager.getInstance().loadAllGroup();
    }

    @RegMethod
    public boolean isLoadingAllGroup() throws BusinessException{
        return GroupModuleManager.getInstance().isLoadingAllGroup();
    }

    @RegMethod
    public void loadAllGroupWithLoadDevice(boolean loadDevs) throws BusinessException {
        // The loadDevs flag is forwarded as is.
        GroupModuleManager.getInstance().loadAllGroupWithLoadDevice(loadDevs);
    }

    /**
     * 重新加载所有分组.
     *
     * @param loadDevs 是否顺便加载设备
     */
    @RegMethod
    public void reloadAllGroup(boolean loadDevs) throws BusinessException {
        GroupModuleManager.getInstance().reloadAllGroup(loadDevs);
    }

    @RegMethod
    public List<GroupInfo> getGroupList(String groupId, String domainId) throws BusinessException{
        return GroupModuleManager.getInstance().getGroupList(groupId, domainId);
    }

    @RegMethod
    public List<GroupInfo> getSiblingChildGroupList(String groupId,String domainId,GroupInfo lastPoint,int count) throws BusinessException{
        // Pages with a GroupInfo last point rather than a DataInfo.
        return GroupModuleManager.getInstance().getSiblingChildGroupList(groupId, domainId,lastPoint,count);
    }

    @RegMethod
    public List<DataInfo> getGroupTreePageData(String groupId,String domainId,DataInfo lastPoint,int count) throws BusinessException{
        return GroupModuleManager.getInstance().getGroupTreePageData(groupId, domainId,lastPoint,count);
    }

    @RegMethod
    public GroupInfo getGroupInfo(String groupId) throws BusinessException{
        // Returns the manager's GroupInfo without any copy or check.
        return GroupModuleManager.getInstance().getGroupInfo(groupId);
    }

    @RegMethod
    public List<ChannelInfo> searchGroupChannelsDepth(String groupId, String domainId,
                                                      List<ChannelInfo.ChannelCategory> categories) throws BusinessException{
        return GroupModuleManager.getInstance().searchGroupChannelsDepth(groupId, domainId,categories);
    }

    /**
     * 检查分组底下设备是否已经加载，如果没有，则预加载该分组下的设备.
     *
     * @param groupId  分组ID
     */
    @RegMethod
    public void checkAndLoadDevicesByGroupId(String groupId) throws BusinessException {
        GroupModuleManager.getInstance().checkAndLoadDevicesByGroupId(groupId);
    }

    /**
     * 根基缓存分组信息获取通道树分组.
     *
     * @param channelUuid 通道ID
     * @return 获取通道分组
     */
    @RegMethod
    public List<String> getChannelGroupPath(String channelUuid) throws BusinessException {
        return GroupModuleManager.getInstance().getChannelGroupPath(channelUuid);
    }

    /**
     * 获取设备分组列表.
     *
     * @param devUuid 设备Id
     * @return 设备分组列表
     */
    @RegMethod
    public List<String> getDeviceGroupPath(String devUuid) throws BusinessException {
        return GroupModuleManager.getInstance().getDeviceGroupPath(devUuid);
    }

    /**
     * 根据groupId获取设备分组.
     *
     * @param groupId 分组ID
     * @return 设备设备分组列表
     */
    @RegMethod
    public List<String> getGroupPath(String groupId) throws BusinessException {
        return GroupModuleManager.getInstance().getGroupPath(groupId);
    }

    /**
     * 判断当前通道是否有权限切有主码流权限.
     *
     * @param channelId 通道Id
     * @return true/false
     */
    @RegMethod
    public boolean hasPrivilegePlayRealStreamByChnlUuid(String channelId) throws BusinessException {
        return GroupModuleManager.getInstance().hasPrivilegePlayRealStreamByChnlUuid(channelId);
    }

    /**
     * 判断通道是否有权限操作.
     *
     * @param channelId 通道ID
     * @param ability   操作权限
     * @return true 拥有r/f false 不拥有
     */
    @RegMethod
    public boolean hasPrivilegeByChnlUuid(String channelId, int ability) throws BusinessException {
        return GroupModuleManager.getInstance().hasPrivilegeByChnlUuid(channelId, ability);
    }

    @RegMethod
    public boolean hasPrivilegeByChnlUuidNoAuthorize(String channelId, int ability) throws BusinessException {
        // Takes the same arguments as hasPrivilegeByChnlUuid; any difference in behaviour comes
        // from the manager method it calls.
        return GroupModuleManager.getInstance().hasPrivilegeByChnlUuidNoAuthorize(channelId, ability);
    }

    /**
     * 判断设备是否有权限操作.
     *
     * @param devId   设备ID
     * @param ability 操作权限
     * @return true 拥有r/f false 不拥有
     * @throws BusinessException BusinessException
     */
    @RegMethod
    public boolean hasPrivilegeByDevUuid(String devId, int ability) throws BusinessException {
        return GroupModuleManager.getInstance().hasPrivilegeByDevUuid(devId, ability);
    }

    @RegMethod
    public boolean hasPrivilegeByDevUuidNoAuthorize(String devId, int ability) throws BusinessException {
        // Takes the same arguments as hasPrivilegeByDevUuid and routes to the manager's
        // NoAuthorize variant.
        return GroupModuleManager.getInstance().hasPrivilegeByDevUuidNoAuthorize(devId, ability);
    }

    @RegMethod
    public List<UserRoleInfo> getRoleInfo() throws BusinessException {
        return GroupModuleManager.getInstance().getRoleInfo();
    }

    @RegMethod
    public boolean isRootGroupLoaded() throws BusinessException {
        return GroupModuleManager.getInstance().isRootGroupLoaded();
    }

    @RegMethod
    public void setLoadByGroupId(boolean loadByGroupId) {
        // Declares no checked exception, which is why invoke_setLoadByGroupId needs no throws
        // clause.
        GroupModuleManager.getInstance().setLoadByGroupId(loadByGroupId);
    }

    @RegMethod
    public boolean isNeedPreLoadDevices(String groupId) {
        return GroupModuleManager.getInstance().isNeedPreLoadDevices(groupId);
    }

    /**
     * 获取资源权限.
     *
     * @param id        资源id
     * @param authority 权限
     * @return 是否拥有该权限
     */
    @RegMethod
    public boolean hasGroupPrivilege(String id, int authority) {
        // Declares no checked exception; the id and authority are forwarded unchanged.
        return GroupModuleManager.getInstance().hasGroupPrivilege(id, authority);
    }

    @RegMethod
    public List<ShareInfo> getAuthorityUserList(String deviceId) throws BusinessException {
        return GroupModuleManager.getInstance().getAuthorityUserList(deviceId);
    }

    /**
     * 是否具有删除设备权限
     *
     * @param deviceId 设备ID
     * @return 是否具有删除设备权限
     * @throws BusinessException BusinessException
     */
    @RegMethod
    public boolean hasDelDevPrivilege(String deviceId) throws BusinessException {
        return GroupModuleManager.getInstance().hasDelDevPrivilege(deviceId);
    }
    
    /**
     * 通道ID判断是否有相应权限.
     * @param channelId 通道ID
     * @param ability   操作权限
     * @return 是否拥有该权限
     */
    @RegMethod
    public boolean hasRightByChannelUuID(String channelId, int ability) throws BusinessException{
        return GroupModuleManager.getInstance().hasRightByChannelUuID(channelId,ability);
    }
    
    /**
     * 设备ID判断是否有录像相关权限.
     * @param deviceId 设备ID
     * @return 是否拥有该权限
     */
    @RegMethod
    public boolean hasVideoRightByDevUuID(String deviceId)throws BusinessException{
        // Takes only the device id; there is no ability argument, unlike hasRightByDevUuID.
        return GroupModuleManager.getInstance().hasVideoRightByDevUuID(deviceId);
    }
    
    /**
     * 设备ID判断是否有相应权限.
     * @param deviceId 设备ID
     * @param ability  操作权限
     * @return 是否拥有该权限
     */
    @RegMethod
    public boolean hasRightByDevUuID(String deviceId, int ability)throws BusinessException{
        return GroupModuleManager.getInstance().hasRightByDevUuID(deviceId,ability);
    }

}
