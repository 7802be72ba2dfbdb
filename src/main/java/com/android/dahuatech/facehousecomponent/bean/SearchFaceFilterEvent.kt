package com.android.dahuatech.facehousecomponent.bean

/**
 * The filter the result page's side menu posts under "search_face_filter_params".
 */
class SearchFaceFilterEvent(
    var personTypeIdList: List<String>,
    var beganAge: String?,
    var endAge: String?,
    var gender: String?
)
