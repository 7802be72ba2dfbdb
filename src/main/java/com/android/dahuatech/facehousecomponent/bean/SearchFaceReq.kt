/*
 * Carries the conditions of one face library search; it is Serializable so it can travel in an
 * intent. The gender field starts as an empty string, while the other text fields start as null.
 */
package com.android.dahuatech.facehousecomponent.bean

import java.io.Serializable

/**
 * The conditions of a face library search, by attributes or by picture.
 */
class SearchFaceReq : Serializable {
    var repositoryId: String? = null
    var repositoryName: String? = null
    var personTypeIdList: MutableList<String> = ArrayList()
    var personTypeNameList: MutableList<String> = ArrayList()
    var gender: String? = ""
    var personId: String? = null
    var personName: String? = null
    var beganAge: String? = null
    var endAge: String? = null
    var similarity: String? = null
    /**
     * Base64 text of the picture; the picture search fills it and clears it again before the
     * request is passed on.
     */
    var imageData: String? = null
    var localPicPath: String? = null
}
