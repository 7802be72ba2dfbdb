/*
 * Gives callers one shared entry point to the channel module, either as direct synchronous calls
 * or as asynchronous handler-based calls. The single proxy is created lazily through a holder
 * class and keeps the module from ChannelModuleImpl.getInstance() for all calls. Each asyn* or
 * access* method places the module call inside doBusiness of a BaseRunnable built around the
 * supplied handler. It then sends the result to that handler as a message with what = 1, so
 * receivers tell results apart by the handler they passed rather than by message code. Synchronous
 * methods forward directly and let BusinessException propagate; getChannelUuid combines a device
 * lookup with a scan of that device's channels.
 */
package com.android.business.device;

import android.os.Message;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.ChannelInfo.ChannelState;
import com.android.business.entity.ChannelInfo.PtzOperation;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.PtzPrePointInfo.PtzPrePointOperation;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelModuleProxy {
    /**
     * Set once in the private constructor and read by every method afterwards.
     */
    private ChannelModuleInterface channelModule ;

    private ChannelModuleProxy() {
        channelModule = ChannelModuleImpl.getInstance();
    }

    /**
     * Returns the instance held by the nested Instance class, which the JVM initializes on first
     * access, so the proxy and its module are created on first use.
     */
    public static ChannelModuleProxy getInstance() {
        return Instance.instance;
    }
    /**
     * Exposes the underlying module for calls the proxy does not wrap.
     */
    public ChannelModuleInterface getBusiness(){
        return channelModule;
    }
    private static class Instance {
        static ChannelModuleProxy instance = new ChannelModuleProxy();
    }
    /**
     * 异步获取所有通道列表
     */
    public void asynGetAllChannelList(final BaseHandler handle) {
        // Passes forceRefresh true, whereas the synchronous getAllChannelList() passes false.
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<ChannelInfo> plist = channelModule.getAllChannelList(true);
                handle.obtainMessage(1, plist).sendToTarget();
            };
        };
    }
    /**
     * 异步云台控制
     */
    public void asynControlPtz(final String chnlUuid, final PtzOperation op,
                               final int step,final int time,
                               final BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean plist = channelModule.controlPtz(chnlUuid, op,step,time);
                // The message object is a boxed Boolean, not a list, despite the variable name.
                handle.obtainMessage(1, plist).sendToTarget();
            };
        };
    }
    /**
     * 异步根据SN码加载通道
     *
     * @param chnlSnCode
     * @param handle
     */
    public void asynLoadChannelBySn(final String chnlSnCode, final BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                ChannelInfo channel = channelModule.loadChannel(chnlSnCode);
                handle.obtainMessage(1, channel).sendToTarget();
            }
        };
    }
    /**
     * 异步设置位置
     */
    public void asynOperateSitPosition(final String groupId,final int height,final int width,
                                       final int x,final int y,final int screenX,
                                       final int screenY,final String filepath,
                                       BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // The module's W and H parameters receive height and width in that order, and
                // filepath fills the extend parameter.
                channelModule.operateSitPosition(groupId, height,width,x,y,screenX,screenY,filepath);
                handle.obtainMessage(1, true).sendToTarget();
            };
        };
    }

    /**
     * 异步设置位置,第一个参数作为第四个参数传入
     */
    public void asynOperateSitPostion(final String groupId,final String x,
                                      final String y,final String z,
                                      final String filepath,
                                      BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // The module receives (x, y, z, groupId, filepath), so groupId lands in the
                // module's pointY slot.
                channelModule.operateSitPostion(x, y, z, groupId,filepath);
                handle.obtainMessage(1, true).sendToTarget();
            };
        };
    }

    public void asynloadChannelListBySn(final List<String> channelSNs,
                                        final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<ChannelInfo> channels = channelModule
                        .loadChannelList(channelSNs);
                handler.obtainMessage(1, channels).sendToTarget();
            }
        };
    }
    /***
     * 异步操作云台
     * @param srcUuId
     * @param action
     * @param fLocation
     * @param handler
     */
    public void asynOperatePtz(final String srcUuId, final PtzOperation action, final int fLocation, final boolean stop, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // fLocation is passed as the module's time argument and stop as intermissionable.
                int cmdCloud = channelModule.operatePTZ(action, srcUuId, fLocation, stop);
                // The int status becomes a Boolean: a return of 0 posts true, and any other value,
                // for example -1, posts false.
                Message msg = handler.obtainMessage(1, cmdCloud==0);
                msg.sendToTarget();
            }};
    }

    /**
     * 异步操作预置点
     *
     * @param uuId
     * @param operation
     * @param index
     * @param name
     * @param handler
     */
    public void asynOperatePrePoint(final String uuId, final PtzPrePointOperation operation,
                                    final int index, final String name, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int ptzPrePoint = channelModule.operatePtzPrePoint(operation, uuId, index, name);
                // Same status convention as asynOperatePtz: only a 0 result is posted as true.
                Message msg = handler.obtainMessage(1, ptzPrePoint == 0);
                msg.sendToTarget();
            }
        };
    }

    /**
     * 查询通道预置点
     *
     * @param chnUuid
     * @param handler
     */
    public void asynQueryPrePoint(final String chnUuid, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Posts the preset list exactly as the module returns it.
                List<PtzPrePointInfo> ptzPrePoint = channelModule.queryPtzPrePoints(chnUuid);
                Message msg = handler.obtainMessage(1, ptzPrePoint);
                msg.sendToTarget();
            }
        };
    }

    /**
     * 获取全部通道
     *
     * @return
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getAllChannelList() throws BusinessException {
        // Passes forceRefresh false, leaving the module to decide whether to reuse data it already
        // holds; the async variant forces a refresh.
        return channelModule.getAllChannelList(false);
    }

    /**
     * 从通道列表中获取摄像机通道列表
     */
    public ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> channelInfos) throws BusinessException {
        return channelModule.getCameraChannelList( channelInfos);
    }


    public ArrayList<ChannelInfo> getCameraChannelListById(String uuId) throws BusinessException {
        // Loads the device's full channel list through this proxy's getChannelList, then filters
        // that list down to camera channels in a second module call.
        return channelModule.getCameraChannelList( getChannelList(uuId));
    }



    /**
     * 根据通道ID获取通道实体
     *
     * @param uuId
     * @return
     * @throws BusinessException
     */
    public ChannelInfo getChannel(String uuId) throws BusinessException {
        return channelModule.getChannel(uuId);
    }
    /**
     * 根据索引位置取通道
     */
    public ChannelInfo getChannelByIndex(String deviceid,int index) throws BusinessException{
        return channelModule.getChannelByIndex(deviceid,index);}
    /**
     * 根据分类和索引位置取通道
     */
    public ChannelInfo getChannelByCategoryIndex(String deviceid,ChannelCategory category, int index) throws BusinessException{
       return channelModule.getChannelByCategoryIndex(deviceid,category,index);
    }

    /**
     * 根据SN码获取通道
     */
    public ChannelInfo getChannelBySn(String sn) throws BusinessException {
        return channelModule.getChannelBySN(sn);
    }
    /**
     * 根据设备ID获取通道列表
     * @param deviceId 设备ID
     */
    public ArrayList<ChannelInfo> getChannelList(String deviceId) throws BusinessException {
        return channelModule.getChannelList(deviceId);
    }
    /**
     * 根据通道分类获取通道列表
     */
    public ArrayList<ChannelInfo> getChannelListByCategory(String deviceId, List<ChannelCategory> channelCategories) throws BusinessException {
        return channelModule.getChannelListByCategory(deviceId,channelCategories);
    }
    /**
     * 根据通道状态获取通道列表
     */
    public ArrayList<ChannelInfo> getChannelListByState(ChannelState state) throws BusinessException {
        return channelModule.getChannelListByState( state);
    }

    /**
     * 根据设备SN码和通道SN码获取通道ID,未找到时返回空字符串
     */
    public String getChannelUuid(String deviceSn, String channelSn) throws BusinessException {
        // Resolves the device first, then scans only that device's channels, comparing SN codes
        // with TextUtils.equals.
        DataInfo device = DeviceModuleProxy.getInstance().getDeviceBySnCode(deviceSn);
        // Calls getInstance() on this same singleton, so the call is equivalent to
        // this.getChannelList.
        Iterator<ChannelInfo> iterator = getInstance().getChannelList(device.getUuid()).iterator();
        String channelUuid = "";
        while (iterator.hasNext()) {
            ChannelInfo channelInfo = iterator.next();
            // The loop does not stop at a match, so if two channels share the SN code, the uuid of
            // the later one in list order is returned.
            if (TextUtils.equals(channelInfo.getChnSncode(), channelSn)) {
                channelUuid = channelInfo.getUuid();
            }
        }
        // Stays the initial empty string when no channel on the device matches channelSn.
        return channelUuid;
    }

    /**
    * 异步根据SN码和通道号查询通道信息
    */
    public void asynQueryChannelInfoBySnAndIndex(final String deviceCode, final int channelIndex,
                                                 final BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // Takes the device SN code and channel number and posts the ChannelInfo found, or
                // whatever the module returns.
                ChannelInfo channelInfo = channelModule.queryChannelInfoBySnAndIndex(deviceCode, channelIndex);
                handle.obtainMessage(1, channelInfo).sendToTarget();
            }
        };
    }
    /**
     * 获取设备中有视频权限的通道
     */
    public ArrayList<ChannelInfo> getDevVideoRightChannels(String uuId) throws BusinessException {
        return channelModule.getDevVideoRightChannelList(uuId);
    }
    /**
     * 获取设备中有回放权限的通道
     */
    public ArrayList<ChannelInfo> getDevPlayBackRightChannels(String uuId) throws BusinessException {
        return channelModule.getDevPlayBackRightChannelList(uuId);
    }
    /**
     * 获取视频权限通道
     *
     * @param channelInfos
     * @return
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getVideoRightChannels(List<ChannelInfo> channelInfos) throws BusinessException {
        return channelModule.getVideoRightChannelList(channelInfos);
    }
    /**
     * 根据通道ID获取所属的设备数据实体
     *
     * @param chnlUuid 通道ID
     * @return 设备数据实体
     * @throws BusinessException
     */
    public DeviceInfo getDevicByChnlID(String chnlUuid) throws BusinessException {
        // Delegates to the module method spelled getDevicByChnlUuid.
        return channelModule.getDevicByChnlUuid(chnlUuid);
    }
    /**
     * 获取有实况权限的通道
     *
     * @param uuId
     * @return
     * @throws BusinessException
     */
    public ArrayList<ChannelInfo> getDevLiveRightChannels(String uuId) throws BusinessException {
        return channelModule.getDevLiveRightChannelList(uuId);
    }

    /**
     * Forwards the device id to the module's getSingleChannel.
     */
    public ChannelInfo getSingleChannel(String uuId) throws BusinessException {
        return channelModule.getSingleChannel(uuId);
    }

    public boolean isCameraChannel(String chnlId) throws BusinessException {
        return channelModule.isCameraChannel(chnlId);
    }

    public List<ChannelInfo> getCameraChannels() throws BusinessException {
        return null;
    }

    /**
     * 异步设置通道背景图片
     */
    public void asynSetBackgroudImg(final String chnlId, final byte[] bytes, final BaseHandler handle) {

        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {

          // The result is checked before posting, so the handler receives a message only for a
          // non-null channel.
          ChannelInfo channelInfo = channelModule.setBackgroudImg(chnlId,bytes);
          // A null result sends no message at all, so the handler gets neither a success nor a
          // failure message from this branch.
          if (channelInfo != null){
              handle.obtainMessage(1, channelInfo).
                      sendToTarget();

          }
            }
        };
    }

    /**
     * 异步录像共享
     * @param videoShareUserInfoList 共享用户集合
     * @param videoShareChannelInfoList 通道集合
     * @param shareType 共享类型
     * @param auditUserCod 审核人用户码
     * @param memo 备注
     */
    public void accessVideoShareAdd(
            final List<VideoShareUserInfo> videoShareUserInfoList,
            final List<VideoShareChannelInfo> videoShareChannelInfoList, final int shareType, final String auditUserCod,
            final String memo,final BaseHandler handle) {

        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {

                // Forwards the user list, channel list, share type, auditor code and memo
                // unchanged to the module and posts the returned list.
                List<VideoShareAddInfo> videoShareAddInfoList = channelModule.accessVideoShareAdd(videoShareUserInfoList,videoShareChannelInfoList,shareType,auditUserCod,memo);
                handle.obtainMessage(1, videoShareAddInfoList).
                        sendToTarget();
            }
        };
    }

    /**
     * 异步取消录像共享申请
      * @param recordId
     * @param handle
     */
    public void accessVideoShareCancel(final int recordId,final BaseHandler handle) {

        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {

                // Cancels the share record by id before any message is sent.
                channelModule.accessVideoShareCancel(recordId);
                // The message carries no object, only what = 1, because cancellation returns
                // nothing.
                handle.obtainMessage(1).
                        sendToTarget();
            }
        };
    }

    /**
     * 异步查询共享录像申请
     * @param pageNo 页号
     * @param pageSize
     * @param currentUserCode
     * @param queryType 查询类型
     * @param state 共享录像状态
     * @param orderFieldColumn
     * @param orderType
     *  @param handle
     */
    public void accessVideoShareList(final int pageNo, final int pageSize, final String currentUserCode, final int queryType, final int state,
                                     final String orderFieldColumn, final String orderType,final BaseHandler handle) {

        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {

                // Paging, filter and sort arguments go straight to the module; the returned page
                // list is posted as is.
                List<com.android.business.entity.VideoShareDataInfo> videoShareDataInfoList = channelModule.accessVideoShareList(pageNo,pageSize,currentUserCode,queryType,state,orderFieldColumn,orderType);
                handle.obtainMessage(1, videoShareDataInfoList).
                        sendToTarget();
            }
        };
    }
}
