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
     * @param beginTime  开始时间
     * @param endTime    结束时间
     * @param callNumber 呼叫号码
     * @param callType   呼叫类型
     * @param endState   结束状态
     * @return 通话记录列表
     * @throws BusinessException 错误信息
     */
    List<VideoTalkInfo> getCallLogList(String beginTime, String endTime, String callNumber,
                String callType, List<String> endState) throws BusinessException;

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
