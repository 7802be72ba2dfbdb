/*
 * Declares the channel operations behind ChannelModuleProxy. They cover channel lookup by device
 * id, channel uuid, SN code, index, category or state, plus per-device checks for rights and
 * cameras. They also cover PTZ and preset-point control, position setting, channel background
 * images and the video-share add/cancel/list calls. Nearly every method declares
 * BusinessException, so failures reach callers as that exception rather than as a null result.
 * ChannelModuleProxy uses one implementation of it, taken from ChannelModuleImpl.getInstance(),
 * and wraps several of these calls in handler-based asynchronous variants.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.ChannelInfo.ChannelState;
import com.android.business.entity.ChannelInfo.PtzOperation;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.PtzPrePointInfo.PtzPrePointOperation;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public interface ChannelModuleInterface {
    /**
     * Returns an int status rather than a boolean. ChannelModuleProxy.asynOperatePtz treats 0 as
     * success, passing its location argument as time and its stop flag as intermissionable.
     */
    public int operatePTZ(PtzOperation op, String chnlUuid, int time, boolean intermissionable) throws BusinessException;

    /**
     * ChannelModuleProxy.asynControlPtz passes its channel id argument as the first parameter and
     * posts the boolean result to its handler unchanged.
     */
    public boolean controlPtz(String channelSn, PtzOperation op, int step, int time) throws BusinessException;

    /**
     * 根据设备ID获取通道列表
     */
    public ArrayList<ChannelInfo> getChannelList(String deviceId) throws BusinessException;

    /**
     * 根据设备ID获取通道列表
     *
     * @param deviceId     设备ID
     * @param categoryList 通道分类
     */
    public ArrayList<ChannelInfo> getChannelList(String deviceId, List<ChannelCategory> categoryList) throws BusinessException;

    /**
     * 获取设备的通道
     */
    List<ChannelInfo> getChannels(String deviceID) throws BusinessException;

    /**
     * 根据通道分类获取通道列表
     */
    public ArrayList<ChannelInfo> getChannelListByCategory(String deviceId, List<ChannelCategory> categoryList) throws BusinessException;

    /**
     * 获取所有通道列表
     */
    public ArrayList<ChannelInfo> getAllChannelList(boolean forceRefresh) throws BusinessException;

    /**
     * 根据通道ID获取通道
     */
    public ChannelInfo getChannel(String uuid) throws BusinessException;

    /**
     * Returns a plain List rather than the ArrayList that most lookups here return, so callers
     * should not assume a concrete list type.
     */
    List<String> getChannelIdList(String deviceId) throws BusinessException;

    public boolean hasChannelCategory(String chnlId, ChannelCategory category) throws BusinessException;

    /**
     * Unlike the other lookups, this declares no BusinessException; the proxy wrapper still
     * declares it.
     */
    public ArrayList<ChannelInfo> getChannelListByState(ChannelState state);

    public DeviceInfo getDevicByChnlUuid(String chnlUuid) throws BusinessException;

    /**
     * Device-level rights checks in this group take a device id and answer with a boolean.
     */
    public boolean hasLiveRightChannel(String devId) throws BusinessException;

    public boolean hasPlaybackRightChannel(String devId) throws BusinessException;

    public boolean hasVideoRightChannel(String devId) throws BusinessException;

    public boolean hasVideoTalkRightChannel(String devId) throws BusinessException;

    public boolean hasDoorRightChannel(String devId) throws BusinessException;

    public void setStep(int mStep) throws BusinessException;

    /**
     * Works on a list the caller already holds, so it declares no BusinessException, unlike the
     * device-id based category lookups.
     */
    public List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> ChannelInfos,
                                                       List<ChannelCategory> categorys);

    public ArrayList<ChannelInfo> getDevLiveRightChannelList(String devId) throws BusinessException;

    public ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String devId) throws BusinessException;

    public ArrayList<ChannelInfo> getDevVideoRightChannelList(String devId) throws BusinessException;

    public ChannelInfo getSingleChannel(String devId) throws BusinessException;

    /**
     * 根据通道SNCODE加载通道信息
     */
    public ChannelInfo loadChannel(String chnlSnCode) throws BusinessException;

    /**
     * 根据SNCode和通道号查询通道信息
     * @param deviceSnCode
     * @param chnIndex
     * @return
     * @throws BusinessException
     */
    public ChannelInfo queryChannelInfoBySnAndIndex(String deviceSnCode, int chnIndex)throws BusinessException;

    /**
     * Integer geometry plus a free-form extend string; ChannelModuleProxy.asynOperateSitPosition
     * passes its file path as extend.
     */
    public void operateSitPosition(String chnlId, int W, int H, int X, int Y, int reserveW,
                                   int reserveH, String extend) throws BusinessException;

    /**
     * String-coordinate counterpart of operateSitPosition; the proxy feeds it its arguments in a
     * shifted order.
     */
    public void operateSitPostion(String chnlId, String pointZ, String pointX, String pointY,
                                  String extend) throws BusinessException;

    List<PtzPrePointInfo> queryPtzPrePoints(String chnUuid) throws BusinessException;

    /**
     * Status result read the same way as operatePTZ: the proxy turns a return of 0 into true for
     * its handler.
     */
    int operatePtzPrePoint(PtzPrePointOperation operation,String chnUuid, int index, String name)
            throws BusinessException;

    /**
     * Returns the updated channel; ChannelModuleProxy.asynSetBackgroudImg posts a message only
     * when this result is non-null.
     */
    ChannelInfo setBackgroudImg(String chnlId, byte[] filebyte) throws BusinessException;

    public ChannelInfo getChannelBySN(String chnlSNCode) throws BusinessException;

    public ArrayList<ChannelInfo> loadChannelList(List<String> chnlSNCodes)
            throws BusinessException;

    /**
     * 根据通道分类加载通道列表
     * @param deviceIds
     * @param categoryList
     * @return
     * @throws BusinessException
     */
    public List<ChannelInfo> loadChannelListByCategory(List<String> deviceIds, List<ChannelCategory> categoryList)
            throws BusinessException;

    /**
     * 根据条件模糊查找通道
     *
     * @param ids          查找范围
     * @param keyWord      关键字
     * @param categoryList 通道分类
     * @return 符合条件的通道
     */
    public List<ChannelInfo> searchChannelsInList(List<String> ids,
                                                  String keyWord, List<ChannelCategory> categoryList)
            throws BusinessException;

    /**
     * Same parameters and result type as searchChannelsInList.
     */
    public List<ChannelInfo> searchChannelsInDevList(List<String> ids,
                                                     String keyWord, List<ChannelCategory> categoryList)
            throws BusinessException;

    /**
     * Picks a channel of a device by position; getChannelByCategoryIndex adds a category to narrow
     * the choice.
     */
    public ChannelInfo getChannelByIndex(String deviceid, int index) throws BusinessException;

    public ChannelInfo getChannelByCategoryIndex(String deviceId, ChannelCategory category, int index)
            throws BusinessException;

    /**
     * The second argument is a capability index passed as a plain int.
     */
    public boolean hasCapabilityCamera(String deviceId, int appabiblityIndex) throws BusinessException;

    /**
     * Both list filters take a list the caller supplies and return a new ArrayList.
     */
    public ArrayList<ChannelInfo> getCameraChannelList( List<ChannelInfo> channelList) throws BusinessException;

    public ArrayList<ChannelInfo> getVideoRightChannelList( List<ChannelInfo> localList) throws BusinessException;

    public boolean isCameraChannel(String chnlId) throws BusinessException;

    /**
     * 录像共享接口
     * @param videoShareUserInfoList
     * @param videoShareChannelInfoList
     * @param shareType 共享类型
     * @param auditUserCode
     * @param memo
     * @return
     * @throws BusinessException
     */
    public List<VideoShareAddInfo> accessVideoShareAdd(
            List<VideoShareUserInfo> videoShareUserInfoList,
            List<VideoShareChannelInfo> videoShareChannelInfoList, int shareType, String auditUserCode,
            String memo) throws BusinessException;

    /**
     * 取消录像共享
     * @param recordId 录像共享申请记录id
     * @throws BusinessException
     */
    public void accessVideoShareCancel(int recordId) throws BusinessException;

    /**
     * 查询录像共享列表
     * @param pageNo 页号
     * @param pageSize
     * @param currentUserCode
     * @param queryType 查询类型
     * @param state
     * @param orderFieldColumn
     * @param orderType
     * @return
     * @throws BusinessException
     */
    public List<com.android.business.entity.VideoShareDataInfo> accessVideoShareList(
            int pageNo, int pageSize, String currentUserCode, int queryType, int state,
            String orderFieldColumn, String orderType) throws BusinessException;
}
