/*
 * Turns an error object into a message text. The default is ErrorCodeParser's description for 2,
 * and for a BusinessException it is replaced by the desc field of the JSON held in
 * errorDescription.
 */
package app.visitor.util

import com.android.business.common.ErrorCodeParser
import com.android.business.exception.BusinessException
import org.json.JSONObject

/**
 * 解析异常信息
 */
fun parseErrorDesc(e: Any?): String {
    var errorDesc = ErrorCodeParser.getErrorDesc(2)
    try {
        if(e is BusinessException){
            val errorDescription = e.errorDescription
            val errorObj = JSONObject(errorDescription)
            val code = errorObj.optInt("code")
            // Code 8044 gets a fixed message in place of desc. A missing code reads as 0 and uses
            // desc, which is empty when absent.
            errorDesc = if(code != 8044){
                errorObj.optString( "desc")
            } else {
                "The inputing parameter is illegal."
            }
        }
    } catch (e: Exception) {
        // Invalid JSON lands here and keeps the default message.
        e.printStackTrace()
    }
    return errorDesc
}
