/*
 * Caches door-access data (persons, person details and departments) fetched through the data
 * adapter, and forwards door, elevator and log requests to that adapter. The query methods fill
 * the maps from the adapter, while the get methods read only those maps. So a get returns empty,
 * or throws, until its matching query has run. Persons and departments keep insertion order, and
 * getDoorPersonList and getDoorPersonsByKey pass that order on. All access goes through one lazily
 * created instance.
 */
package com.android.business.pec;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PecManager {
    /**
     * volatile so that a thread which sees a non-null value in instance() also sees the fully
     * built object; the double-checked lock below relies on this.
     */
    private static volatile PecManager pecManager;
    private static byte[] pecManagerLock = new byte[0];

    /**
     * Keyed by department ID; filled by queryDoorPeopleDepartment and read by
     * getDoorPeopleDepartment.
     */
    private Map<String, DoorDepartmentInfo> mDoorPeopleDepartmentMap = new LinkedHashMap<>();
    /**
     * Keyed by person ID; filled one entry at a time by queryDoorPersonDetail.
     */
    private Map<String, DoorPersonDetailInfo> mDoorPersonDetailInfoMap = new HashMap<>();

    /**
     * Keyed by person ID in the order pages arrive. Putting an existing key again replaces the
     * value but keeps its original position.
     */
    private Map<String, DoorPersonInfo> mDoorPeopleMap = new LinkedHashMap<>();

    private DataAdapterInterface dataAdapterInterface;

    private PecManager() {
        dataAdapterInterface = DataAdapterImpl.getInstance();
    }

    public static PecManager instance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (pecManager == null) {
            synchronized (pecManagerLock) {
                if (pecManager == null) {
                    pecManager = new PecManager();
                }
            }
        }
        return pecManager;
    }

    /**
     * 配置指定电梯呼叫
     *
     * @param floor 楼层号
     * @return 配置是否成功
     * @throws BusinessException 参数无效异常
     */
    public boolean callEleVator(String floor) throws BusinessException {
        return dataAdapterInterface.callElevator(floor);
    }

    /**
     * 删除不关注的人员
     *
     * @param personIds 人员ID
     * @return true/false
     */
    public boolean deleteDoorPerson(List<String> personIds) throws BusinessException {
        // The adapter's return value is not read: success is judged only by the absence of an
        // exception. If the adapter throws, the cache is left untouched; otherwise each listed ID
        // is removed from it and true is returned.
        dataAdapterInterface.deleteDoorPeople(personIds);
        for (String personId : personIds) {
            if (mDoorPeopleMap.containsKey(personId)) {
                mDoorPeopleMap.remove(personId);
            }
        }
        return true;
    }

    /**
     * 获取部门信息
     *
     * @param departmentId 部门ID
     * @return 部门名称
     */
    public String getDoorPeopleDepartment(String departmentId) {
        DoorDepartmentInfo doorDepartmentInfo = mDoorPeopleDepartmentMap.get(departmentId);
        // Unknown IDs and departments with a null name both yield an empty string, never null.
        // PecModuleProxy.getPersonDepartment treats that empty result as the cue to reload
        // departments.
        if (doorDepartmentInfo == null || doorDepartmentInfo.getName() == null) {
            return "";
        } else {
            return doorDepartmentInfo.getName();
        }
    }

    public DoorPersonDetailInfo getDoorPersonDetail(String personID) throws BusinessException {
        // Error code 10 for a null or empty ID; code 5 further down when queryDoorPersonDetail has
        // not stored that person.
        if (TextUtils.isEmpty(personID)) {
            throw new BusinessException(10);
        }
        // Keys are compared with TextUtils.equals, so the scan finds the same entry a plain map
        // lookup by this ID would.
        for (Map.Entry<String, DoorPersonDetailInfo> entry : mDoorPersonDetailInfoMap.entrySet()) {
            if (TextUtils.equals(personID, entry.getKey())) {
                return entry.getValue();
            }
        }
        throw new BusinessException(5);
    }

    /**
     * 获取人员信息
     *
     * @return 返回人员信息列表
     */
    public List<DoorPersonInfo> getDoorPersonList() {
        // Each call returns a new list in cache order, so callers can change the list without
        // touching the cache; the DoorPersonInfo objects inside are the cached ones.
        List<DoorPersonInfo> mPersonList = new ArrayList<>();
        for (Map.Entry<String, DoorPersonInfo> entry : mDoorPeopleMap.entrySet()) {
            mPersonList.add(entry.getValue());
        }
        return mPersonList;
    }

    /**
     * 根据人员ID获取人员的照片列表
     *
     * @param pageNo    页码
     * @param pageCount 页数
     * @param personIds 人员ID
     */
    public void getDoorPersonPicList(int pageNo, int pageCount, List<String> personIds) throws BusinessException {
        // Nothing is returned: pictures are written into cached DoorPersonInfo objects. This
        // happens only for persons already in the cache and only where no icon URL is set, so an
        // existing URL is never overwritten.
        List<DoorPersonPiclInfo> list = dataAdapterInterface.getDoorPersonPicList(pageNo, pageCount, personIds);
        if (list != null) {
            for (DoorPersonPiclInfo info : list) {
                if (mDoorPeopleMap.containsKey(info.getPersonId())) {
                    DoorPersonInfo personInfo = mDoorPeopleMap.get(info.getPersonId());
                    if (TextUtils.isEmpty(personInfo.getIconUrl())) {
                        personInfo.setIconUrl(info.getPic());
                    }
                }
            }
        }
    }

    /**
     * 根据关键字过滤人员信息
     *
     * @param key 查询参数
     * @return 返回过滤后的人员信息
     */
    public List<DoorPersonInfo> getDoorPersonsByKey(String key) {
        List<DoorPersonInfo> mPersonList = new ArrayList<>();
        for (Map.Entry<String, DoorPersonInfo> entry : mDoorPeopleMap.entrySet()) {
            DoorPersonInfo personInfo = entry.getValue();
            if (personInfo != null) {
                // Case-sensitive substring match against the ID, the first name or the last name.
                if (personInfo.getPersonId().contains(key) || personInfo.getFirstName().contains(key)
                    || personInfo.getLastName().contains(key)) {
                    mPersonList.add(personInfo);
                }
            }
        }
        return mPersonList;
    }

    /**
     * 获取全局门限的门禁设备
     *
     * @return 门禁设备列表
     * @throws BusinessException 参数无效异常
     */
    public List<String> getGloblalChannels() throws BusinessException {
        return dataAdapterInterface.getGloblalChannels();
    }

    public String getGloblalOpen() throws BusinessException {
        return dataAdapterInterface.getGloblalOpen();
    }

    /**
     * 根据门禁通道id获取该门禁设备对应的视频通道
     *
     * @param chnCode 门禁通道ID
     * @return 门禁设备列表
     * @throws BusinessException 参数无效异常
     */
    public List<String> getVideoIds(String chnCode) throws BusinessException {
        return dataAdapterInterface.getVideoIds(chnCode);
    }

    /**
     * 分页查询所有门禁通道的进出记录
     *
     * @param pageNo    查询页码
     * @param pageCount 每页的条目数
     * @param beginTime 查询开始时间
     * @param endTime   查询结束时间
     * @return 返回查询到的信息列表
     * @throws BusinessException 参数无效异常
     */
    public List<AccessControlLogInfo> queryDoorControlLog(int pageNo, int pageCount, String beginTime, String endTime) throws BusinessException {
        List<DeviceInfo> list = new ArrayList<>();
        // Loops over device types strictly between DEV_TYPE_VIDEO_TALK_BEGIN and
        // DEV_TYPE_VIDEO_TALK_END, with both bounds excluded. If those values were 3 and 7, types
        // 4, 5 and 6 would be read.
        for (int i = DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() + 1; i < DeviceType
            .DEV_TYPE_VIDEO_TALK_END.getValue(); i++) {
            List<DeviceInfo> infoList = DeviceModuleImpl.getInstance().getDeviceListByType(DeviceType.parseToEnum(i));
            list.addAll(infoList);
        }
        List<ChannelInfo.ChannelCategory> categories = new ArrayList<>();
        categories.add(ChannelInfo.ChannelCategory.doorChannel);
        List<ChannelInfo> mDoorChannelList = new ArrayList<>();
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // A device is kept only if it has at least one door-category channel, so snCodes and
        // chnCodes both describe door hardware only.
        for (DeviceInfo info : list) {
            List<ChannelInfo> channelInfoList = ChannelModuleProxy.getInstance().getChannelListByCategory(info.getUuid(), categories);
            mDoorChannelList.addAll(channelInfoList);
            if (channelInfoList != null && channelInfoList.size() > 0) {
                deviceInfoList.add(info);
            }
        }
        // With no door channels at all, an empty list is returned and no log request is made.
        if (mDoorChannelList.size() <= 0) {
            return Collections.emptyList();
        }
        List<String> chnCodes = new ArrayList<>();
        for (ChannelInfo channelInfo : mDoorChannelList) {
            // The log query takes channel serial codes, not channel IDs.
            chnCodes.add(channelInfo.getChnSncode());
        }
        List<String> snCodes = new ArrayList<>();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            snCodes.add(deviceInfo.getSnCode());
        }
        // Empty strings are passed for the filter arguments this query does not use; page, device
        // codes, channel codes and the time range are the ones set.
        return dataAdapterInterface.expressloggetAccessControlLog(pageNo, pageCount, snCodes, chnCodes, "",
            "", "", "", "", "", "", beginTime, endTime);
    }

    /**
     * 分页查询对应的人员进出记录
     *
     * @param pageNo     查询页码
     * @param pageCount  每页的条目数
     * @param beginTime  查询开始时间
     * @param endTime    查询结束时间
     * @param personId   查询人员ID
     * @param channelIds 查询通道列表
     * @return 进出记录列表
     */
    public List<AccessControlLogInfo> queryDoorControlLogByPerson(int pageNo, int pageCount, String beginTime, String endTime, String personId, List<String> channelIds, List<String> deviceIds) throws BusinessException {
        // Unlike queryDoorControlLog, the device and channel lists come from the caller. personId
        // and the literal "1" fill filter positions that the all-channel query leaves empty.
        return dataAdapterInterface.expressloggetAccessControlLog(pageNo, pageCount, deviceIds, channelIds,
            "", "", "", personId, "1", "", "", beginTime, endTime);

    }

    /**
     * 分页查询部门
     *
     * @param departmentId 门禁部门ID
     */
    public void queryDoorPeopleDepartment(String departmentId) throws BusinessException {
        // Departments are added or overwritten by ID and never removed; entries with a null
        // department ID are skipped.
        List<DoorDepartmentInfo> list = dataAdapterInterface.getDoorDepartment(departmentId);
        if (list != null) {
            for (DoorDepartmentInfo info : list) {
                if (info.getDepartmentId() != null) {
                    mDoorPeopleDepartmentMap.put(info.getDepartmentId(), info);
                }
            }
        }
    }

    /**
     * 获取人员信息条目的详情
     *
     * @param personID 人员ID
     * @throws BusinessException 参数无效异常
     */
    public void queryDoorPersonDetail(String personID) throws BusinessException {
        // A null result leaves the cache unchanged, so a later getDoorPersonDetail for that ID
        // still throws code 5.
        DoorPersonDetailInfo info = dataAdapterInterface.getDoorPeopleDetail(personID);
        if (info != null) {
            mDoorPersonDetailInfoMap.put(info.getPersonId(), info);
        }

    }

    /**
     * 分页查询人员信息(当需要下拉刷新的时候可以调用)
     *
     * @param pageNo    查询页码
     * @param pageCount 每页的条目数
     * @param personId  查询人员ID
     */
    public void queryDoorPersonList(int pageNo, int pageCount, String personId) throws BusinessException {
        List<DoorPersonInfo> peopleList = dataAdapterInterface.getDoorPeopleList(pageNo, pageCount, personId);
        // An empty or null page changes nothing, so page 1 clears the old persons only when it
        // brings at least one result. Later pages add to or overwrite existing entries.
        if (peopleList != null && peopleList.size() > 0) {
            if (pageNo == 1) {
                mDoorPeopleMap.clear();
            }
            List<String> userList = new ArrayList<>();
            for (DoorPersonInfo info : peopleList) {
                mDoorPeopleMap.put(info.getPersonId(), info);
                userList.add(info.getPersonId());
            }
        }
    }

    /**
     * 对门禁指令进行配置
     *
     * @param channelId 通道ID
     * @param doorCmd   配置的指令
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 指令是否设置成功
     * @throws BusinessException 参数无效异常
     * @see DoorCmdType
     */
    public boolean setDoorCmd(String channelId, int doorCmd, long startDate, long endDate) throws BusinessException {
        // doorCmd is one of the DoorCmdType codes and is passed through without being checked
        // here.
        return dataAdapterInterface.setDoorCmd(channelId, doorCmd, startDate, endDate);
    }

    /**
     * 设置门禁设备控制门的模式，（电子锁 常开，一键开门，电磁锁）
     * 默认为 电子锁
     *
     * @param channelIds 通道列表
     * @param mode       设置模式
     * @throws BusinessException 参数无效异常
     */
    public void setGlobalOpen(List<String> channelIds, String mode) throws BusinessException {
        dataAdapterInterface.setGlobalOpen(channelIds, mode);
    }
}
