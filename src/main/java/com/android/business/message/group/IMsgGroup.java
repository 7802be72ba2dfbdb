package com.android.business.message.group;

import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

import org.json.JSONObject;

/**
 * 聚合消息组接口
 */
public interface IMsgGroup {
    /**
     * 取消订阅
     */
    void cancelSubscribe();

    /**
     * 添加新的聚合消息
     *
     * @param msg 最新的一条消息
     * @return 是否该聚合组更新了
     */
    boolean addNewMsg(AlarmMessageInfo msg) throws BusinessException;

    /**
     * 获取更新后聚合组信息（不去进行二次查询，只获取当前组的最新消息）
     */
    MsgGroupInfo getData();

    /**
     * 根据时间从后向前查询指定类型分页的报警事件详情
     **/
    List<AlarmMessageInfo> queryNextPage() throws BusinessException;

    /**
     * 根据消息ID获取报警事件详情
     **/
    AlarmMessageInfo getMsg(String msgId);

    /**
     * 获取未处理的消息
     * @param bOnline     :是否在线
     * @throws BusinessException
     */
    List<AlarmMessageInfo> getUndealMsgList(boolean bOnline) throws BusinessException;

    /**
     * 获取已处理的消息
     * @param bOnline     :是否在线
     * @throws BusinessException
     */
    List<AlarmMessageInfo> getDealedMsgList(boolean bOnline) throws BusinessException;

    /**
     * 获取我的任务
     */
    List<AlarmMessageInfo> getMyClaimTask(boolean bOnline) throws BusinessException;

    /**
     * 判断是否有指定消息
     *
     * @param msgId 消息ID
     * @return true表示有消息,false表示没有
     */
    boolean hasMsg(String msgId);

    /**
     * 解析JSON报文，返回新的报警事件
     *
     * @param response JSON报文
     */
    AlarmMessageInfo parseJsonMsg(String response) throws BusinessException;

    /**
     * 未读消息数量
     */
    int getUnReadMessageCounts();

    /**
     * 查询人脸报警附加信息
     *
     * @param alarm 人脸报警信息
     * @return 如果该报警信息为人脸信息，返回报警附加信息，否则返回null
     **/
    AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(AlarmMessageInfo alarm) throws BusinessException;

    /**
     * 设置一个组中保存报警信息的上限数量
     *
     * @param count 报警信息上限
     **/
    void setMaxAlarmMsgCount(int count);

    /**
     * 更新人脸报警信息
     *
     * @param msgId    消息ID
     * @param faceInfo 除消息ID外其余的人脸消息内容
     **/
    void updateFaceMsg(String msgId, JSONObject faceInfo) throws BusinessException;

    /**
     * 更新当前指定的消息图片地址
     *
     * @param msgID  消息ID
     * @param picurl 人脸图片地址
     **/
    void updateMsgPic(String msgID, String picurl) throws BusinessException;

    /**
     * 对消息进行处理
     *
     * @param alarm       :报警信息实体
     * @param handleInfo  :处理信息实体
     * @return         :true处理成功, false处理失败*
     */
    boolean dealMsg(AlarmMessageInfo alarm, AlarmConfirmInfo handleInfo) throws BusinessException;

    /**
     * 更新处理状态
     *
     * @param handleInfo 处理信息，任务管理参数
     * @return AlarmMessageInfo 返回对应的报警信息
     */
    AlarmMessageInfo updateHandleState(AlarmHandleInfo handleInfo) throws BusinessException;

    /**
     * 多设备批量查询
     * @param srcIds 设备id列表
     * @param chnCodes 通道ID列表为空时，默认查询设备下所有通道
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param pageCount 每一页查询条数
     * @param eventTypes 事件类型列表
     * @param handleState 处理类型列表
     * @param eventCount 事件条数(总查询条数)
     * @return 返回报警事件列表
     * @throws BusinessException
     */
    List<AlarmMessageInfo> queryMulSrcMsgs(List<String> srcIds, List<String> chnCodes, long beginTime,
                                           long endTime, int pageCount, List<Integer> eventTypes,
                                           List<Integer> handleState, int eventCount) throws BusinessException;

    /**
     * 是否已订阅报警消息
     */
    boolean isSubscribe();

    /**
     * 订阅报警消息
     */
    void subscribe();

    /**
     * 获取组ID
     */
    String getId();

    /**
     * Takes an alarm code together with an organ code, unlike getMsg, which looks up a message
     * already held by the group by its message ID.
     */
    AlarmMessageInfo getAlarmDetailByCode(String alarmCode, String organCode) throws BusinessException;
}
