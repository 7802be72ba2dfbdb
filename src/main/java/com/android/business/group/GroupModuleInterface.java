package com.android.business.group;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 分组组件对外提供的接口，分组组件依赖于设备和频道组件,
 *
 */
public interface GroupModuleInterface
{
    /**
     * 增加过滤条件
     *
     * @param treeuuid 树UUID
     * @param devVisiable 设备是否可见
     * @param itemMatcher 通道和设备匹配器
     */
    void addGroupTreeFilter(String treeuuid, boolean devVisiable, ICustomMatcher itemMatcher);

    /**
     * Works like the three-argument form, plus switches that limit the tree to online devices and
     * online channels. Filters are registered under the tree id given here, and that id is the key
     * the tree queries use.
     */
    void addGroupTreeFilter(String treeuuid, boolean devVisiable,boolean bShowOnlineDevice,boolean bShowOnlineChannel,
            ICustomMatcher itemMatcher);

    /**
     * 设置是否按组加载通道，设备
     *
     * @param bLoadGroupDev 是否加载组设备
     */
    void setLoadByGroupId(boolean bLoadGroupDev);

    /**
     * 初始化
     */
    void init();

    /**
     * 加载完所有的分组
     *
     * @throws BusinessException 业务异常
     */
    void loadAllGroup() throws BusinessException;

    /**
     * Unlike loadAllGroup, this first discards every loaded device and marks device loading as
     * unfinished, then restarts the full group load. Device objects obtained before the call
     * should be fetched again once the reload has run.
     */
    void reloadAllGroup(boolean bGroupOnly) throws BusinessException;

    /**
     *
     * @param treeuuid 树UUID
     * @return boolean 是否含有子层
     * @throws BusinessException 业务异常
     */
    boolean isTreeDevNodeHasChild(String treeuuid) throws BusinessException;

    /**
     * 加载所有组,根据参数配置是否设备也同时加载
     *
     * @param bLoadGroupOnly 只加载组
     * @throws BusinessException 业务异常
     */
    void loadAllGroup(boolean bLoadGroupOnly) throws BusinessException;

    /**
     * 是不是正在加载组
     *
     * @return 是不是正在加载组
     * @throws BusinessException 业务异常
     */
    boolean isLoadingAllGroup() throws BusinessException;

    /**
     * 判断根组是否已经存在
     *
     * @return 是不是根组存在
     * @throws BusinessException 业务异常
     */
    boolean isRootGroupLoaded() throws BusinessException;

    /**
     * 获取分组信息
     *
     * @param groupId 分组标识
     * @return GroupInfo 分组信息
     * @throws BusinessException 异常
     */
    GroupInfo getGroupInfo(String groupId) throws BusinessException;

    /**
     *
     * @param sort 排序
     * @return 组
     * @param groupId 分组标识
     * @throws BusinessException 异常
     */
    List<GroupInfo> getGroupList(String groupId, String sort) throws BusinessException;

    /**
     * 检测设备是否根据组加载
     *
     * @param groupId 分组标识
     * @return 是否根据组加载
     */
    boolean isNeedPreLoadDevices(String groupId);

    /**
     *
     * @param devId 设备标识
     * @return List<ChannelInfo> 频道信息列表
     * @throws BusinessException 业务异常
     */
    List<ChannelInfo> getCustomTreeChannelsOfDev(String treeId, String devId)
            throws BusinessException;

    /**
     * 若设备不在组管理器中，则将设备从设备管理器中取出并存入组管理器中。
     *
     * @param groupId 分组标识
     * @throws BusinessException 业务异常
     */
    void checkAndLoadDevicesByGroupId(String groupId) throws BusinessException;

    /**
     * 清除缓存
     */
    void clearCacheGroups();

    /**
     * 获取设备组路径
     *
     * @param devId 设备标识
     * @return List<String> 列表
     * @throws BusinessException 异常
     */
    List<String> getDeviceGroupPath(String devId) throws BusinessException;

    /**
     * 获取频道组路径
     *
     * @param chnId 通道标识
     * @return List<String> 列表
     * @throws BusinessException 异常
     */
    List<String> getChannelGroupPath(String chnId) throws BusinessException;

    /**
     * 获取分组路径
     *
     * @param groupId 分组标识
     * @return List<String> 列表
     * @throws BusinessException 异常
     */
    List<String> getGroupPath(String groupId) throws BusinessException;

    /**
     * 获取分组设备/通道深度列表
     *
     * @param treeType 树类型
     * @param groupId 分组标识
     * @param startItem 设备/通道
     * @param maxDepth 数量
     * @return List<DataInfo> 列表
     * @throws BusinessException 异常
     */
    List<DataInfo> getGroupPageDevOrChlDepth(String treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException;

    /**
     *
     * @param startItem 设备
     * @param treeType 树类型
     * @param groupId  分组标识
     * @param maxDepth 数量
     * @return List<DataInfo> 列表
     * @throws BusinessException 异常
     */
    List<DataInfo> getCstGroupPageDevChlDataDepth(String treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException;

    /**
     *
     * @param startItem 设备
     * @param treeType  树类型
     * @param groupId  分组标识
     * @param maxDepth 数量
     * @return List<DataInfo> 列表
     * @throws BusinessException 异常
     */
    List<DataInfo> getGroupTreePageData(String treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException;

    /**
     *
     * @param outChnInfos 通道
     * @param treeId 树ID
     * @param chnListToSearch 通道列表
     * @param keyWord 关键字
     * @return boolean 结果
     * @throws BusinessException 异常
     */
    boolean searchTreeChannelsInList(List<ChannelInfo> outChnInfos, String treeId,
            List<String> chnListToSearch, String keyWord) throws BusinessException;

    /**
     *
     * @param devInfos 设备
     * @param treeId 树ID
     * @param devListToSearch 设备列表
     * @param keyWord 关键字
     * @return boolean 是否
     * @throws BusinessException 异常
     */
    boolean searchTreeDevsInList(List<DataInfo> devInfos, String treeId,
            List<String> devListToSearch, String keyWord) throws BusinessException;

    /**
     *
     * @param groupId 分组标识
     * @param keyword 关键字
     * @param searchCategories 搜索标准
     * @return 通道
     * @throws BusinessException 异常
     */
    List<ChannelInfo> searchGroupChannelsDepth(String groupId, String keyword,
            List<ChannelInfo.ChannelCategory> searchCategories) throws BusinessException;

    /**
     *
     * @param startItem 设备
     * @param treeType 树类型
     * @param groupId 分组标识
     * @param maxDepth 数量
     * @return List<DataInfo> 列表
     * @throws BusinessException 异常
     */
    List<DataInfo> getGroupPageChannelListDepth(int treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException;

    /**
     *
     * @param startItem 设备
     * @param treeType  树类型
     * @param groupId 分组标识
     * @param maxDepth 数量
     * @return List<DataInfo> 列表
     * @throws BusinessException 异常
     */
    List<DataInfo> getGroupPageDevListDepth(int treeType, String groupId, DataInfo startItem, int maxDepth)
            throws BusinessException;

    /**
     * 获取不在指定范围内的子分组
     *
     * @param rootUuid  树ID
     * @param keyWord  关键字
     * @param startGroup 起始分组
     * @param pageMaxSize 数量
     * @return List<GroupInfo> 信息
     * @throws BusinessException 异常
     */
    List<GroupInfo> getSiblingChildGroupList(String rootUuid, String keyWord,
            GroupInfo startGroup, int pageMaxSize) throws BusinessException;
}
