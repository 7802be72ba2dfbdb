package com.talberel.videotalkmodule;

import com.android.business.entity.VideoTalkInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 可视对讲Manager接口
 */
public interface VideoTalkManager {

    /**
     * module初始化
     */
    void init();

    /**
     * module反初始化
     */
    void uninit();

    /**
     * 获取通话记录
     *
     * @param page        页码
     * @param pageSize    每页条数
     * @param beginTime   开始时间
     * @param endTime     结束时间
     * @param deviceCodes 设备编码
     * @return 通话记录列表
     * @throws BusinessException 错误信息
     */
    List<VideoTalkInfo> getCallLogList(String page, String pageSize, String beginTime,
                String endTime, List<String> deviceCodes) throws BusinessException;

    /**
     * 设置离线订阅状态
     *
     * @param status 离线订阅状态
     * @throws BusinessException 错误信息
     */
    void setOfflineSubscribeStatus(boolean status) throws BusinessException;

    /**
     * 获取离线订阅状态
     *
     * @throws BusinessException 错误信息
     */
    boolean getOfflineSubscribeStatus() throws BusinessException;

    /**
     * 获取服务状态
     */
    String getServiceStatus() throws BusinessException;

}
