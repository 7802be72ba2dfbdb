/*
 * Holds the shared intent keys, the event key and the integer codes that this module's screens use
 * to tell each other what to check, show or edit. A sender puts a code under one key, and the
 * receiver compares it with the matching constants. Codes therefore only need to be unique within
 * the key they travel under.
 */
package com.android.dahuatech.facehousecomponent.common

/**
 * Codes under one key are distinct powers of two; for example, search results use 1, 2, 4, 8 and
 * 16. Values repeat across keys: 1 is both ALARM_SEARCH_RESULT and TYPE_OF_EDIT_PERSON_ADD.
 */
object FaceModuleConstants {
    //人脸图像检测  图片或者特征码
    const val KEY_FACE_CHECK_TYPE = "face_check_type"
    //首页人脸图像检测
    const val CHECK_FACE_BY_PIC = 1
    //首页专家模式人脸特征码检测
    const val CHECK_FACE_BY_FEATURE = 2

    //人脸库检测的类型 图片或者特征码
    const val KEY_FACE_CHECK_DB_TYPE = "face_check_db_type"
    // 人脸库图像检测
    const val DB_TYPE_FACE_BY_PIC = 1
    // 人脸库特征码检测
    const val DB_TYPE_FACE_BY_FEATURE = 2
    // 抓拍库图像检测
    const val DB_TYPE_SNAP_BY_PIC = 4
    // 抓拍库特征码检测
    const val DB_TYPE_SNAP_BY_FEATURE = 8

    //人员信息的编辑
    const val INTENT_KEY_FACE_PERSON_INFO = "intent_key_face_person_info"
    const val INTENT_KEY_FACE_INFO = "intent_key_face_info"
    const val INTENT_KEY_FACE_DB_INFO = "intent_key_face_db_info"
    // 是否可编辑
    const val INTENT_KEY_GO_EDIT_PERSON_INFO_TYPE = "intent_key_go_person_info_type"
    // 跳转图片url  显示或者查找
    const val INTENT_KEY_PIC_URL = "pic_url_key"
    // 跳转特征码值  显示或者查找
    const val INTENT_KEY_RECORD_SEARCH_INFO = "record_search_info"
    // 跳转至结果页面的类型
    const val INTENT_SEARCH_RESULT_KEY = "search_result_key"
    // 人脸图搜结果
    const val PIC_SEARCH_RESULT = 4
    // 身份证按筛库人脸搜结果
    const val ID_SEARCH_RESULT = 2
    //   告警图片专家模式搜索结果
    const val ALARM_SEARCH_RESULT = 1
    //  单个人员信息查看编辑
    const val TYPE_OF_EDIT_PERSON_ADD = 1
    //  单个人员信息查看
    const val TYPE_OF_EDIT_PERSON_LOOK = 2
    //  告警图片以图搜图结果
    const val EXPRESS_PIC_SEARCH_RESULT = 8
    //  告警图片高级特征搜结果
    const val EXPRESS_FEATURE_SEARCH_RESULT = 16

    // 搜索页过滤器eventbus 的key
    const val EVENT_KEY_SEARCH_FACE_FILTER_PARAMS = "search_face_filter_params"
}
