package com.android.business.pec;

import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * In PecModuleImpl, the query methods fill local caches and return nothing. The matching getters
 * read only those caches. getDoorPeopleDetail needs queryDoorPersonDetail first,
 * getPersonDepartment needs queryDoorDepartment, and getDoorPersonInfos and getDoorPersonsByKey
 * need queryDoorPersonList. A getter called before its query returns an empty result or throws.
 * The other methods go straight to the server through the data adapter.
 */
public interface PecModuleInterface {
    /**
     * 配置指定电梯呼叫
     *
     * @param chnCode 楼层号
     * @return 配置是否成功
     */
    boolean callEleVator(String chnCode) throws BusinessException;

    /**
     * 删除不关注的人员
     *
     * @param mPersonList 人员ID列表
     * @return true/false
     */
    boolean deleteDoorPeople(List<String> mPersonList) throws BusinessException;

    /**
     * 获取全局门限的门禁设备
     *
     * @return 门禁设备列表
     */
    List<String> getGloblalChannels() throws BusinessException;

    /**
     * 获取门禁设备配置的open方式（一键开门，常开，电磁锁）
     */
    String getGloblalOpen() throws BusinessException;

    /**
     * 获取人员信息条目
     *
     * @param mID 人员ID
     */
    DoorPersonDetailInfo getDoorPeopleDetail(String mID) throws BusinessException;

    /**
     * 获取部门信息
     *
     * @param mID 部门ID
     * @return 部门名称
     */
    String getPersonDepartment(String mID) throws BusinessException;

    /**
     * 根据门禁通道id获取该门禁设备对应的视频通道
     *
     * @param chnCode 门禁通道ID
     * @return 视频id
     */
    List<String> getVideoIds(String chnCode) throws BusinessException;

    /**
     * 分页查询所有门禁通道的进出记录
     *
     * @param pageNo    查询页码
     * @param pageCount 每页的条目数
     * @param beginTime 查询开始时间
     * @param endTime   查询结束时间
     * @return 返回查询到的信息列表
     */
    List<AccessControlLogInfo> queryDoorControlLog(int pageNo, int pageCount, String beginTime, String endTime) throws BusinessException;

    /**
     * 分页查询对应的人员进出记录，
     *
     * @param pageNo     查询页码
     * @param pageCount  每页的条目数
     * @param beginTime  查询开始时间
     * @param endTime    查询结束时间
     * @param personId   查询人员ID
     * @param channelIds 查询通道列表
     * @param deviceIds  查询设备列表
     * @return 返回查询到的信息列表
     */
    List<AccessControlLogInfo> queryDoorControlLogByPerson(int pageNo, int pageCount, String beginTime, String endTime, String personId, List<String> channelIds, List<String> deviceIds) throws BusinessException;

    /**
     * 分页查询部门
     *
     * @param mID 门禁部门ID
     */
    void queryDoorDepartment(String mID) throws BusinessException;

    /**
     * 查询指定人员的信息条目详情
     */
    void queryDoorPersonDetail(String mID) throws BusinessException;

    /**
     * 分页查询人员信息(当需要下拉刷新的时候可以调用)
     *
     * @param pageNo    查询页码
     * @param pageCount 每页的条目数
     * @param mID       查询人员ID
     */
    void queryDoorPersonList(int pageNo, int pageCount, String mID) throws BusinessException;

    /**
     * 对门禁指令进行配置
     *
     * @param channelId 通道ID
     * @param doorCmd   配置的指令
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 指令是否设置成功
     */
    boolean setDoorCmd(String channelId, int doorCmd, long startDate, long endDate) throws BusinessException;

    /**
     * 设置所有门禁设备控制门的模式，（电子锁 常开，一键开门，电磁锁）
     * 默认为 电子锁
     *
     * @param channelIds 通道列表
     * @param mode       设置模式
     */
    void setGlobalOpen(List<String> channelIds, String mode) throws BusinessException;

    /**
     * 获取人员列表
     *
     * @return 返回人员列表
     */
    List<DoorPersonInfo> getDoorPersonInfos() throws BusinessException;

    /**
     * 获取根据关键字过滤的人员列表
     *
     * @param key 过滤条件
     * @return 返回过滤后的信息
     */
    List<DoorPersonInfo> getDoorPersonsByKey(String key) throws BusinessException;

}
