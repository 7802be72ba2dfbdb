package com.talberel.autonet.dataadapterexpress_new.mock;

import com.google.gson.Gson;

/**
 * Description:   //模拟参数
 */
public class MockParams {
    //region 其他类
    //region  mock
    /*
     * 将 json 解析为指定类型的对象，解析失败返回 null
     */
    public static <T> T getMockData(Class<? extends T> tClass, String str) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(str, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }
    /**
     * 获取计数-根据规则 json
     */
    public static final String ExpressPeopleCountCountByRuleParam = "{\"date\":\"2021-03-15 11:30:03\",\"countType\":\"107\",\"ruleId\":24}";
    /**
     * 获取计数-根据通道 json
     */
    public static final String ExpressPeopleCountCountByChannelParam = "{\"date\":\"2021-03-15 11:30:03\",\"countType\":\"150\",\"channelIds\":[\"171\"]}";
    /**
     * 主机交互 - 报警主机操作
     */
    public static final String ExpressalarmHostconfigParam = "{\"operate\":\"0.36291567843992634\",\"deviceCode\":\"C25\"}";
    /**
     * 主机交互 - 子系统操作
     */
    public static final String ExpressalarmHostconfigSubSystemParam = "{\"operate\":\"0.9650903806907217\",\"subSystemIds\":\"180\"}";
    /**
     * 主机交互 - 防区操作
     */
    public static final String ExpressalarmHostconfigDefenceAreaParam = "{\"operate\":\"0.09393398870407066\",\"defenceAreaIds\":\"131\"}";
    /**
     * 主机交互 - 刷新报警主机子信息
     */
    public static final String ExpressalarmHostrefreshAlarmHostSubInfoParam = "{\"deviceCode\":\"C3\"}";
    /**
     * 设置报警输出通道报警输出
     */
    public static final String ExpressalarmHostconfigAlarmOutputParam = "{\"channelId\":\"66\",\"status\":\"X_X\"}";
    /**
     * 设置布撤防状态
     */
    public static final String ExpressalarmHostconfigAlarmStatusParam = "{\"alarmStatus\":\"X_X\",\"deviceCode\":\"C169\"}";
    /**
     * 修改子系统名称
     */
    public static final String ExpressalarmHostupdateSubSystemParam = "{\"subSystemName\":\"乔峰\"}";
    /**
     * 从一个子系统中移动一个/多个防区到另一个子系统中
     */
    public static final String ExpressalarmHostmoveDefenceAreaParam = "{\"defenceAreaIds\":\"5\",\"subSystemId\":\"224\"}";
    /**
     * 电梯控制——控制指定楼层
     */
    public static final String ExpressaccessdoorcontrolElevatorParam = "{\"floorNum\":\"127\"}";
    /**
     * 门禁控制——单个通道控制  json
     */
    public static final String ExpressaccessdoorcontrolDoorParam = "{\"channelId\":\"41\",\"status\":\"X_X\"}";
    /**
     * 门禁配置——全局-批量通道控制
     */
    public static final String ExpressaccessdoorconfigGlobalControlDoorParam = "{\"channelId\":[\"62\"]}";
    /**
     * 门禁控制——全局控制
     */
    public static final String ExpressaccessdoorglobalControlDoorParam = "{\"status\":\"X_X\"}";
    /**
     * 门禁人员——获取人员图片列表
     */
    public static final String ExpressaccesspersongetPersonPicListParam = "{\"pagesize\":\"106\",\"personId\":[\"108\"],\"page\":\"206\"}";
    /**
     * 开门记录
     */
    public static final String ExpressloggetAccessControlLogParam = "{\"departmentId\":\"137\",\"pageSize\":\"22\",\"eventType\":\"94\",\"personNum\":\"168\",\"deviceCodes\":[\"C234\"],\"queryType\":\"223\",\"personName\":\"李寻欢\",\"cardNum\":\"214\",\"pagesize\":\"129\",\"page\":\"133\",\"subeventType\":\"3\",\"beginTime\":\"2021-03-15 11:30:03\",\"endTime\":\"2021-03-17 09:07:03\",\"channelIds\":[\"140\"]}";
    /**
     * 设备资源——获取设备
     */
    public static final String ResourceTreeGetDevicesParam = "{\"orgCode\":\"C248\",\"categories\":[\"X_X\"],\"deviceCodes\":[\"C142\"]}";
    /**
     * 设备资源——根据设备编码获取信息
     */
    public static final String ResourceTreeGetDevicessParam = "{\"orgCode\":\"C126\",\"categories\":[\"X_X\"],\"deviceCodes\":[\"C104\"]}";
    /**
     * 车辆分析——获取车辆信息，支持多条件多选组合查询
     */
    public static final String ExpressVideoAnalyseGetVehiclesParam = "{\"searchInfo\":{\"channelIds\":[\"81\"],\"startTime\":\"2021-03-14 17:31:03\",\"endTime\":\"2021-03-17 04:23:03\",\"plate\":[\"X_X\"],\"carType\":[\"53\"],\"carBrand\":[\"X_X\"],\"carColor\":[\"X_X\"],\"plateColor\":[\"X_X\"]},\"pageInfo\":{\"pageSize\":\"171\",\"pageNo\":\"47\"},\"locale\":\"X_X\"}";
    /**
     * 人像分析——获取人像信息，支持多条件多选组合查询
     */
    public static final String ExpressVideoAnalyseGetHumansParam = "{\"searchInfo\":{\"channelIds\":[\"163\"],\"startTime\":\"2021-03-12 18:32:03\",\"endTime\":\"2021-03-16 08:49:03\",\"gender\":\"X_X\",\"coat\":\"X_X\",\"coatColor\":[\"X_X\"],\"trousers\":\"X_X\",\"trousersColor\":[\"X_X\"],\"hat\":\"X_X\",\"bag\":\"X_X\"},\"pageInfo\":{\"pageSize\":\"160\",\"pageNo\":\"101\"},\"locale\":\"X_X\"}";
    /**
     * 非机动车分析——获取非机动车信息，支持多条件多选组合查询
     */
    public static final String ExpressVideoAnalyseGetNonVehiclesParam = "{\"searchInfo\":{\"channelIds\":[\"102\"],\"startTime\":\"2021-03-14 04:13:03\",\"endTime\":\"2021-03-15 14:51:03\",\"carType\":[\"38\"],\"carColor\":[\"X_X\"],\"riderNum\":\"198\"},\"pageInfo\":{\"pageSize\":\"189\",\"pageNo\":\"186\"},\"locale\":\"X_X\"}";
    /**
     * Express 设置PTZ 视角
     */
    public static final String ExpressPtzSetPtzAngleMultipleParam = "{\"clientType\":\"178\",\"method\":\"X_X\",\"data\":{\"channelId\":\"155\",\"PTZPan\":\"X_X\",\"PTZTilt\":\"X_X\",\"PTZZoom\":\"X_X\",\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"166\"}";
    /**
     * Express 获取PTZ 视角
     */
    public static final String ExpressPtzGetPositionParam = "{\"clientType\":\"180\",\"method\":\"X_X\",\"data\":{\"channelId\":\"40\",\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"133\"}";
    /**
     * Express获取PTZ 最大焦距
     */
    public static final String ExpressPtzGetPTZMaxZoomParam = "{\"clientType\":\"221\",\"method\":\"X_X\",\"data\":{\"channelId\":\"10\",\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"105\"}";
    /**
     * 应用设备注册
     */
    public static final String ExpressAppRegisterDeviceParam = "{\"deviceType\":\"90\",\"pushService\":\"X_X\",\"locale\":\"X_X\",\"mac\":\"X_X\",\"deviceToken\":\"X_X\"}";
    /**
     * 订阅推送消息
     */
    public static final String ExpressAppSubscribeMessageParam = "{\"msgType\":\"You jump,I won\\u0027t\",\"msgData\":\"八百里分麾下炙，五十弦翻塞外声，沙场秋点兵\",\"status\":\"X_X\"}";
    /**
     * Express PTZ 抓图
     */
    public static final String ExpressPtzPtzCaptureParam = "{\"clientType\":\"236\",\"method\":\"X_X\",\"data\":{\"channelId\":\"205\",\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"159\"}";
    /**
     * PTZ 获取预置点
     */
    public static final String DMSPtzGetPresetPointsParam = "{\"clientType\":\"108\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"channelId\":\"188\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"53\"}";
    /**
     * 预置点操作
     */
    public static final String DMSPtzOperatePresetPointParam = "{\"clientType\":\"176\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"channelId\":\"249\",\"operateType\":\"102\",\"presetPointCode\":\"C184\",\"presetPointName\":\"Lucy\",\"startTime\":\"2021-03-13 00:32:03\",\"endTime\":\"2021-03-18 05:29:03\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"43\"}";
    /**
     * 账户——删除会话
     */
    public static final String AccountUserDeleteSessionParam = "{\"userName\":\"Lucy\",\"token\":\"X_X\"}";
    /**
     * 账户——第一次登录
     */
    public static final String AccountUserFirstLoginParam = "{\"clientType\":\"11\",\"ipAddress\":\"X_X\",\"userName\":\"阿莫西林\"}";
    /**
     * 账户——保活
     */
    public static final String AccountUserKeepAliveParam = "{\"duration\":106,\"token\":\"X_X\"}";
    /**
     * 账户——第二次登录
     */
    public static final String AccountUserSecondLoginParam = "{\"randomKey\":\"X_X\",\"clientType\":\"46\",\"signature\":\"X_X\",\"ipAddress\":\"X_X\",\"userType\":\"209\",\"publicKey\":\"X_X\",\"userName\":\"叶绿素\",\"encryptType\":\"78\",\"mac\":\"X_X\"}";
    /**
     * 账户——更新会话
     */
    public static final String AccountUserUpdateSessionParam = "{\"signature\":\"X_X\"}";
    /**
     * 报警——获取门禁报警记录信息
     */
    public static final String BRMAlarmGetAlarmAccessRecordInfoParam = "{\"clientType\":\"80\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C81\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"88\"}";
    /**
     * 报警——获取人脸检测报警信息
     */
    public static final String BRMAlarmGetAlarmFaceDetectionInfoParam = "{\"clientType\":\"216\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C87\",\"alarmDate\":\"2021-03-15 11:30:02\",\"deviceCode\":\"C119\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"51\"}";
    /**
     * 报警——获取人脸识别报警信息
     */
    public static final String BRMAlarmGetAlarmFaceRecognitionInfoParam = "{\"clientType\":\"49\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C134\",\"alarmDate\":\"2021-03-15 11:30:02\",\"deviceCode\":\"C141\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"212\"}";
    /**
     * 报警——获取报警处理流程
     */
    public static final String BRMAlarmGetAlarmProceduresParam = "{\"clientType\":\"11\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C10\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"77\"}";
    /**
     * 报警——获取滞留人数规则信息
     */
    public static final String BRMAlarmGetAlarmStayNumberRuleInfoParam = "{\"clientType\":\"57\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C119\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"236\"}";
    /**
     * 报警——获取报警类型
     */
    public static final String BRMAlarmGetAlarmTypesParam = "{\"clientType\":\"44\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"249\"}";
    /**
     * 报警——处理报警
     */
    public static final String BRMAlarmHandleAlarmParam = "{\"clientType\":\"100\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C30\",\"handleUser\":\"X_X\",\"handleStatus\":\"X_X\",\"handleMessage\":\"Talk is cheep, show me the f**king code\",\"mailReceivers\":[\"X_X\"],\"comment\":\"X_X\",\"alarmDate\":\"2021-03-15 11:30:02\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"103\"}";
    /**
     * 报警——查询报警记录
     */
    public static final String BRMAlarmQueryAlarmsParam = "{\"clientType\":\"102\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"searchInfo\":{\"alarmId\":\"107\",\"alarmCode\":\"C170\",\"orgCode\":\"C104\",\"deviceCode\":\"C96\",\"channelId\":\"206\",\"alarmStatus\":[\"X_X\"],\"alarmType\":[\"44\"],\"startAlarmDate\":\"2021-03-13 18:13:02\",\"endAlarmDate\":\"2021-03-17 12:01:02\",\"alarmGrade\":[\"X_X\"],\"handleUser\":\"X_X\",\"startHandleDate\":\"2021-03-14 01:40:02\",\"endHandleDate\":\"2021-03-17 19:02:02\",\"handleStatus\":[\"X_X\"]},\"pageInfo\":{\"pageSize\":\"118\",\"pageNo\":\"94\"},\"orderInfo\":{\"orderType\":\"96\",\"direction\":\"X_X\"}},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"104\"}";
    /**
     * 报警——查询人脸报警记录
     */
    public static final String BRMAlarmQueryFaceAlarmsParam = "{\"clientType\":\"75\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"searchInfo\":{\"alarmId\":\"218\",\"alarmCode\":\"C19\",\"orgCode\":\"C46\",\"deviceCode\":\"C192\",\"channelId\":\"72\",\"alarmStatus\":[\"X_X\"],\"alarmType\":[\"89\"],\"startAlarmDate\":\"2021-03-14 03:58:02\",\"endAlarmDate\":\"2021-03-17 16:50:02\",\"alarmGrade\":[\"X_X\"],\"handleUser\":\"X_X\",\"startHandleDate\":\"2021-03-13 00:17:02\",\"endHandleDate\":\"2021-03-17 01:31:02\",\"handleStatus\":[\"X_X\"]},\"pageInfo\":{\"pageSize\":\"67\",\"pageNo\":\"119\"},\"orderInfo\":{\"orderType\":\"53\",\"direction\":\"X_X\"}},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"53\"}";
    /**
     * 配置——获取电子地图信息
     */
    public static final String BRMConfigGetEmapInfoParam = "{\"clientType\":\"145\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"143\"}";
    /**
     * 配置——获取 MQ 配置
     */
    public static final String BRMConfigGetMqConfigParam = "{\"clientType\":\"10\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"225\"}";
    /**
     * 设备——获取当前媒体 VK
     */
    public static final String BRMDeviceGetCurrentMediaVKParam = "{\"clientType\":\"170\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"deviceCode\":\"C197\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"16\"}";
    /**
     * 设备——获取媒体 VK 列表
     */
    public static final String BRMDeviceGetMediaVKsParam = "{\"clientType\":\"88\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"deviceCode\":\"C178\",\"startDate\":\"2021-03-14 14:37:02\",\"endDate\":\"2021-03-15 15:25:02\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"43\"}";
    /**
     * 人脸库——增加人员
     */
    public static final String BRMFacePersonAddPersonParam = "{\"clientType\":\"240\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"name\":\"天龙八部\",\"personId\":\"196\",\"gender\":\"X_X\",\"birthday\":\"X_X\",\"nationality\":\"X_X\",\"faceImageData\":\"X_X\",\"personTypeId\":\"127\",\"memo\":\"X_X\",\"repositoryId\":\"99\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"64\"}";
    /**
     * 人脸库——获取人员
     */
    public static final String BRMFacePersonGetPersonsParam = "{\"clientType\":\"178\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"searchInfo\":{\"searchKey\":\"X_X\"},\"pageInfo\":{\"pageSize\":\"226\",\"pageNo\":\"233\"},\"orderInfo\":{\"orderType\":\"244\",\"direction\":\"X_X\"}},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"91\"}";
    /**
     * 人脸库——更新人员
     */
    public static final String BRMFacePersonUpdatePersonParam = "{\"clientType\":\"231\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"id\":\"156\",\"name\":\"Lily\",\"personId\":\"146\",\"gender\":\"X_X\",\"birthday\":\"X_X\",\"nationality\":\"X_X\",\"faceImageData\":\"X_X\",\"personTypeId\":\"153\",\"memo\":\"X_X\",\"repositoryId\":\"139\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"160\"}";
    /**
     * 人像分析——根据特征获取人脸记录
     */
    public static final String BRMFaceRecordGetByFeatureParam = "{\"clientType\":\"167\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"channelIds\":[\"185\"],\"beginTime\":\"2021-03-15 11:30:02\",\"endTime\":\"2021-03-17 04:11:02\",\"beginAge\":\"X_X\",\"endAge\":\"X_X\",\"gender\":\"X_X\",\"glasses\":\"X_X\",\"emotion\":\"X_X\",\"page\":\"120\",\"pageSize\":\"14\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"214\"}";
    /**
     * 人像分析——根据图片获取人脸记录
     */
    public static final String BRMFaceRecordGetByPictureParam = "{\"clientType\":\"102\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"channelIds\":[\"57\"],\"imageData\":\"X_X\",\"similarity\":\"X_X\",\"beginTime\":\"2021-03-15 11:30:02\",\"endTime\":\"2021-03-18 02:44:02\",\"page\":\"189\",\"pageSize\":\"146\",\"orderType\":\"92\",\"direction\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"93\"}";
    /**
     * 人脸库——根据特征查询
     */
    public static final String BRMFaceRepositoryGetByFeatureParam = "{\"clientType\":\"140\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"repositoryId\":\"78\",\"personTypeIds\":[\"169\"],\"personName\":\"Lucy\",\"personId\":\"43\",\"beginAge\":\"X_X\",\"endAge\":\"X_X\",\"gender\":\"X_X\",\"page\":\"48\",\"pageSize\":\"181\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"177\"}";
    /**
     * 人脸库——以图搜图
     */
    public static final String BRMFaceRepositoryGetByPictureParam = "{\"clientType\":\"249\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"repositoryId\":\"151\",\"imageData\":\"X_X\",\"similarity\":\"X_X\",\"page\":\"139\",\"pageSize\":\"239\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"58\"}";
    /**
     * 人脸库——获取人脸库列表
     */
    public static final String BRMFaceRepositoryGetRepositorysParam = "{\"clientType\":\"248\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"locale\":\"X_X\",\"searchInfo\":{\"searchKey\":\"X_X\"},\"pageInfo\":{\"pageSize\":\"233\",\"pageNo\":\"107\"}},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"133\"}";
    /**
     * 用户——获取菜单权限
     */
    public static final String BRMUserGetMenuRightsParam = "{\"clientType\":\"227\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"menuType\":\"129\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"162\"}";
    /**
     * 用户——获取有权限的用户
     */
    public static final String BRMUserGetRightUsersParam = "{\"clientType\":\"98\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"resourceId\":\"225\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"97\"}";
    /**
     * 用户——获取用户列表
     */
    public static final String BRMUserGetUsersParam = "{\"clientType\":\"122\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"83\"}";
    /**
     * 设备——透传数据
     */
    public static final String DMSDeviceTransportDataParam = "{\"clientType\":\"28\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"deviceCode\":\"C106\",\"inputData\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"186\"}";
    /**
     * PTZ 摄像机操作
     */
    public static final String DMSPtzOperateCameraParam = "{\"clientType\":\"82\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"channelId\":\"107\",\"operateType\":\"248\",\"command\":\"X_X\",\"direct\":\"X_X\",\"step\":\"X_X\",\"extend\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"82\"}";
    /**
     * PTZ 方向操作
     */
    public static final String DMSPtzOperateDirectParam = "{\"clientType\":\"149\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"channelId\":\"189\",\"command\":\"X_X\",\"direct\":\"X_X\",\"stepX\":\"X_X\",\"stepY\":\"X_X\",\"extend\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"75\"}";
    /**
     * PTZ 定位
     */
    public static final String DMSPtzSitPositionParam = "{\"clientType\":\"20\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"channelId\":\"145\",\"pointX\":\"X_X\",\"pointY\":\"X_X\",\"pointZ\":\"X_X\",\"extend\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"204\"}";
    /**
     * 收藏夹——批量删除
     */
    public static final String DevicesManagerCollectionBatchDeleteParam = "{\"channels\":[{\"orgCode\":\"C232\",\"channelCode\":\"C87\"}],\"orgs\":[{\"orgCode\":\"C182\"}]}";
    /**
     * 收藏夹——添加通道
     */
    public static final String DevicesManagerCollectionChannelsAddParam = "{\"data\":[{\"channelCode\":\"C128\",\"orgCode\":\"C108\",\"oldOrgCode\":\"C93\",\"deviceCode\":\"C22\",\"unitType\":31}]}";
    /**
     * 收藏夹——添加单个组织
     */
    public static final String DevicesManagerCollectionOrganizationsAddSingleParam = "{\"orgInfo\":{\"orgCode\":\"C47\",\"sort\":159,\"name\":\"九阴白骨爪\",\"hasData\":true,\"parentOrgCode\":\"C215\",\"childNum\":181}}";
    /**
     * 收藏夹——分享
     */
    public static final String DevicesManagerCollectionShareParam = "{\"channels\":[{\"orgCode\":\"C194\",\"channelCode\":\"C77\"}],\"userIds\":[\"242\"],\"orgs\":[{\"orgCode\":\"C122\"}]}";
    /**
     * 访客——添加访客
     */
    public static final String ExpressVisitorAddVisitorParam = "{\"visitedName\":\"Jack\",\"leaveTime\":\"2021-03-15 11:30:03\",\"reason\":\"X_X\",\"idType\":\"55\",\"plateNo\":\"216\",\"expectArrivalTime\":\"2021-03-15 11:30:03\",\"remark\":\"X_X\",\"authInfo\":{\"stageId\":\"164\",\"buildingId\":\"254\",\"unitId\":\"146\",\"roomId\":\"198\",\"cardNo\":\"239\",\"facePicture\":\"X_X\",\"qrcode\":\"C97\",\"passportCardNo\":\"112\"},\"visitorOrgName\":\"诗经\",\"visitedOrgName\":\"叶绿素\",\"visitorName\":\"阿莫西林\",\"expectLeaveTime\":\"2021-03-15 11:30:03\",\"arrivalTime\":\"2021-03-15 11:30:03\",\"tel\":\"X_X\",\"idNum\":\"101\",\"email\":\"X_X\",\"rightInfo\":{\"acsChannelIds\":[\"167\"],\"vtoChannelIds\":[\"71\"],\"entranceDeviceCodes\":[\"C215\"]},\"status\":\"X_X\"}";
    /**
     * 访客——更新访客配置
     */
    public static final String ExpressVisitorUpdateVisitorConfigParam = "{\"enableDefaultRight\":\"X_X\",\"enableAutoVisit\":\"X_X\",\"acsChannelIds\":[\"69\"],\"entranceDeviceCodes\":[\"C42\"],\"autoVisitMode\":\"X_X\",\"autoLeaveMode\":\"X_X\",\"enableRegularClear\":\"X_X\",\"enableAutoLeave\":\"X_X\",\"regularClearTime\":\"2021-03-15 11:30:03\",\"vtoChannelIds\":[\"90\"]}";
    /**
     * 访客——更新访客
     */
    public static final String ExpressVisitorUpdateVisitorParam = "{\"visitedName\":\"杭州\",\"leaveTime\":\"2021-03-15 11:30:03\",\"reason\":\"X_X\",\"idType\":\"223\",\"plateNo\":\"253\",\"expectArrivalTime\":\"2021-03-15 11:30:03\",\"remark\":\"X_X\",\"authInfo\":{\"stageId\":\"221\",\"buildingId\":\"3\",\"unitId\":\"8\",\"roomId\":\"78\",\"cardNo\":\"57\",\"facePicture\":\"X_X\",\"qrcode\":\"C180\",\"passportCardNo\":\"210\"},\"visitorOrgName\":\"乔峰\",\"visitedOrgName\":\"Tom\",\"visitorName\":\"李白\",\"expectLeaveTime\":\"2021-03-15 11:30:03\",\"arrivalTime\":\"2021-03-15 11:30:03\",\"tel\":\"X_X\",\"idNum\":\"17\",\"email\":\"X_X\",\"rightInfo\":{\"acsChannelIds\":[\"112\"],\"vtoChannelIds\":[\"220\"],\"entranceDeviceCodes\":[\"C182\"]},\"visitorId\":\"150\",\"status\":\"X_X\"}";
    /**
     * 可视对讲——获取通话记录列表
     */
    public static final String ExpressvtalkCallLoggetCallLogListParam = "{\"callEndTime\":\"2021-03-15 11:30:03\",\"callStartTime\":\"2021-03-15 11:30:03\",\"pagesize\":\"202\",\"page\":\"104\",\"deviceCodes\":[\"C10\"]}";
    /**
     * 可视对讲——获取呼叫号码
     */
    public static final String ExpressvtalkCallLoggetCallNumbersParam = "{\"userIds\":[\"160\"],\"deviceCodes\":[\"C121\"]}";
    /**
     * 可视对讲——生成
     */
    public static final String ExpressvtalkPhonegenerateParam = "{\"publicKey\":\"X_X\"}";
    /**
     * 可视对讲——注册
     */
    public static final String ExpressvtalkPhoneregisterParam = "{\"password\":\"X_X\",\"userName\":\"含笑半步癫\",\"uuid\":\"43\"}";
    /**
     * 可视对讲——设置用户设备 token
     */
    public static final String ExpressvtalkPhonesetUserDeviceTokenParam = "{\"deviceType\":\"123\",\"macAddress\":\"X_X\",\"pushService\":\"X_X\",\"locale\":\"X_X\",\"deviceToken\":\"X_X\"}";
    /**
     * 可视对讲——设置用户订阅状态
     */
    public static final String ExpressvtalkPhonesetUserSubscribeStatusParam = "{\"subscribeStatus\":\"X_X\"}";
    /**
     * 录像——获取报警录像
     */
    public static final String SSRecordGetAlarmRecordsParam = "{\"clientType\":\"165\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"alarmCode\":\"C93\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"57\"}";
    /**
     * 录像——获取通道月录像状态
     */
    public static final String SSRecordGetChannelMonthRecordStatusParam = "{\"clientType\":\"1\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"recordSource\":\"X_X\",\"channelId\":\"213\",\"month\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"35\"}";
    /**
     * 录像——查询录像
     */
    public static final String SSRecordQueryRecordsParam = "{\"clientType\":\"227\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"channelId\":\"69\",\"startTime\":\"2021-03-14 05:43:03\",\"endTime\":\"2021-03-16 14:33:03\",\"recordSource\":\"X_X\",\"recordType\":\"232\",\"cardNo\":\"232\",\"diskPath\":\"X_X\",\"streamType\":\"12\",\"startIndex\":\"X_X\",\"endIndex\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"52\"}";
    //endregion

    //region =======================================================>>> v8
   
    /**
     * V8 设备资源——获取设备
     */
    public static final String V8ResourceTreeGetDevicesParam  = "{\"orgCode\":\"C19\",\"categories\":[\"X_X\"],\"deviceCodes\":[\"C10\"]}";
    /**
     * V8 报警——查询报警记录
     */
    public static final String V8BRMAlarmQueryAlarmsParam  = "{\"clientType\":\"32\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"searchInfo\":{\"alarmId\":\"47\",\"alarmCode\":\"C178\",\"orgCode\":\"C217\",\"deviceCode\":\"C254\",\"channelId\":\"149\",\"alarmStatus\":[\"X_X\"],\"alarmType\":[\"214\"],\"startAlarmDate\":\"2021-03-15 03:18:03\",\"endAlarmDate\":\"2021-03-18 03:06:03\",\"alarmGrade\":[\"X_X\"],\"handleUser\":\"X_X\",\"startHandleDate\":\"2021-03-12 14:35:03\",\"endHandleDate\":\"2021-03-16 04:14:03\",\"handleStatus\":[\"X_X\"],\"alarmDate\":\"2021-03-15 11:30:03\",\"alarmIds\":[\"8\"]},\"pageInfo\":{\"pageSize\":\"229\",\"pageNo\":\"115\",\"currentPageNo\":\"60\"},\"orderInfo\":{\"orderType\":\"244\",\"direction\":\"X_X\"}},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"243\"}";
    /**
     * V8 报警——查询人脸报警记录
     */
    public static final String V8BRMAlarmQueryFaceAlarmsParam  = "{\"clientType\":\"123\",\"method\":\"X_X\",\"data\":{\"optional\":\"X_X\",\"searchInfo\":{\"alarmId\":\"83\",\"alarmCode\":\"C248\",\"orgCode\":\"C205\",\"deviceCode\":\"C48\",\"channelId\":\"178\",\"alarmStatus\":[\"X_X\"],\"alarmType\":[\"77\"],\"startAlarmDate\":\"2021-03-14 04:31:03\",\"endAlarmDate\":\"2021-03-16 18:40:03\",\"alarmGrade\":[\"X_X\"],\"handleUser\":\"X_X\",\"startHandleDate\":\"2021-03-13 09:32:03\",\"endHandleDate\":\"2021-03-15 16:34:03\",\"handleStatus\":[\"X_X\"],\"alarmDate\":\"2021-03-15 11:30:03\",\"alarmIds\":[\"249\"]},\"pageInfo\":{\"pageSize\":\"221\",\"pageNo\":\"82\",\"currentPageNo\":\"114\"},\"orderInfo\":{\"orderType\":\"242\",\"direction\":\"X_X\"}},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"31\"}";
    /**
     * V8 人脸库——以图搜图
     */
    public static final String V8BRMFaceRepositoryGetByPictureParam = "{\"similarity\":\"X_X\",\"repositoryId\":\"64\",\"pageSize\":\"121\",\"faceImageData\":\"X_X\",\"page\":\"76\"}";
    /**
     * V8 人脸检测记录——以图搜图
     */
    public static final String V8BRMSFaceStartSearchDetectionRecordsByPictureParam = "{\"orderType\":\"175\",\"similarity\":\"X_X\",\"pageSize\":\"117\",\"orderDirection\":\"X_X\",\"faceImageData\":\"X_X\",\"beginTime\":\"2021-03-15 11:30:03\",\"endTime\":\"2021-03-18 05:51:03\",\"page\":\"3\",\"channelIds\":[\"144\"]}";
    /**
     * V8 用户——获取用户数据
     */
    public static final String V8BRMUserGetUserDataParam = "{\"clientType\":\"96\",\"method\":\"X_X\",\"data\":{\"fileName\":\"诗经\",\"optional\":\"X_X\"},\"clientMac\":\"X_X\",\"project\":\"X_X\",\"clientPushId\":\"42\"}";
    /**
     * V8 人像分析——根据特征获取人脸记录
     */
    public static final String V8BRMFaceRecordGetByFeatureParam = "{\"orderType\":\"83\",\"gender\":\"X_X\",\"pageSize\":\"32\",\"currentPageNo\":\"196\",\"beginAge\":\"X_X\",\"glasses\":\"X_X\",\"endAge\":\"X_X\",\"emotion\":\"X_X\",\"orderDirection\":\"X_X\",\"beginTime\":\"2021-03-15 11:30:03\",\"endTime\":\"2021-03-16 21:08:03\",\"page\":\"154\",\"splitId\":\"169\",\"channelIds\":[\"203\"],\"currentPage\":\"75\",\"pageByTime\":\"2021-03-15 11:30:03\",\"splitTime\":\"2021-03-15 11:30:03\",\"direction\":\"X_X\"}";
    /**
     * V8 人脸库——根据特征查询
     */
    public static final String V8BRMFaceRepositoryGetByFeatureParam = "{\"personName\":\"张三\",\"beginAge\":\"X_X\",\"certNo\":\"204\",\"personTypeIds\":[\"89\"],\"endAge\":\"X_X\",\"gender\":\"X_X\",\"repositoryId\":\"60\",\"pageSize\":\"19\",\"page\":\"37\"}";
    /**
     * V8 人像分析——根据图片获取人脸记录
     */
    public static final String V8BRMFaceRecordGetByPictureParam = "{\"orderType\":\"201\",\"similarity\":\"X_X\",\"pageSize\":\"187\",\"orderDirection\":\"X_X\",\"beginTime\":\"2021-03-15 11:30:03\",\"endTime\":\"2021-03-17 06:06:03\",\"page\":\"124\",\"channelIds\":[\"159\"]}";
    /**
     * V8 人脸画库——增加人员
     */
    public static final String V8BRMFacePersonAddPersonParam = "{\"birthday\":\"X_X\",\"certNo\":\"207\",\"personTypeId\":\"174\",\"gender\":\"X_X\",\"nationality\":\"X_X\",\"name\":\"贝塔\",\"memo\":\"X_X\",\"faceImageData\":\"X_X\",\"issuePerson\":\"X_X\"}";
    /**
     * V8 人脸画库——更新人员
     */
    public static final String V8BRMFacePersonUpdatePersonParam = "{\"birthday\":\"X_X\",\"certNo\":\"154\",\"personTypeId\":\"212\",\"gender\":\"X_X\",\"nationality\":\"X_X\",\"name\":\"西兴\",\"memo\":\"X_X\",\"faceImageData\":\"X_X\",\"issuePerson\":\"X_X\"}";
    //endregion

}
