/*
 * Keeps visitor card-type and visitor-status labels loaded from two string-array resources, keyed
 * by their position in each array, and translates between those numeric keys and the labels. init
 * must run first: before it, the lists and sparse arrays are empty, so every lookup returns an
 * empty string.
 */
package com.android.business.visitor

import android.content.Context
import android.util.SparseArray
import androidx.annotation.NonNull
import com.velvara.visitorcomponent.R

object VisitorDictsValue {
    private var mVisitorCardTypes = listOf<String>()

    private var mVisitorCardTypesMap = SparseArray<String>()

    private var mVisitorStatus = listOf<String>()

    private var mVisitorStatusMap = SparseArray<String>()


    const val TYPE_ID_CARD = "0"
    const val TYPE_MILITARY_OFFICER = "1"
    const val TYPE_STUDENT_ID = "2"
    const val TYPE_DRIVER_LICENSE = "3"
    const val TYPE_PASSPORT = "4"
    const val TYPE_TAX_NUMBER = "5"
    const val TYPE_OTHER = "6"

    //预约
    const val STATUS_APPOINTMENT = "0"

    //进行中
    const val STATUS_ON_VISIT = "1"

    //已结束
    const val STATUS_END_VISIT = "2"

    //访客取消预约
    const val STATUS_CANCEL_APPOINTMENT = "3"

    fun getVisitorCardTypeKey(value: String?): String {
        if (value.isNullOrEmpty()) {
            return ""
        }
        // Scans the values one by one, so with duplicate labels the lowest index wins; e.g. the
        // second label in the array yields "1", and an unknown label yields "".
        val index = (0 until mVisitorCardTypesMap.size()).firstOrNull { mVisitorCardTypesMap.valueAt(it) == value } ?: return ""
        return mVisitorCardTypesMap.keyAt(index).toString()
    }

    fun getCardTypeValues(): List<String> {
        return mVisitorCardTypes
    }

    fun getVisitorCardTypeValue(key: String): String {
        // Non-numeric keys become -1 and return ""; numeric keys index the map directly, so "2"
        // returns the third label and out-of-range numbers also give "".
        return when (key.toIntOrNull() ?: -1) {
            -1 -> ""
            else -> mVisitorCardTypesMap[key.toInt()] ?: ""
        }
    }

    fun getVisitorStatusValue(key: String): String {
        return when (key.toIntOrNull() ?: -1) {
            -1 -> ""
            else -> mVisitorStatusMap[key.toInt()] ?: ""
        }
    }

    /**
     * Calling this again replaces the lists and overwrites entries at matching indices, but
     * entries past the end of a shorter new array stay in the maps.
     */
    fun init(@NonNull context: Context) {
        mVisitorCardTypes = context.resources.getStringArray(R.array.visitor_array_card_type).asList()
        mVisitorStatus = context.resources.getStringArray(R.array.visitor_array_status).asList()
        for (key in mVisitorCardTypes.indices) {
            mVisitorCardTypesMap.put(key, mVisitorCardTypes[key])
        }
        for (key in mVisitorStatus.indices) {
            mVisitorStatusMap.put(key, mVisitorStatus[key])
        }
    }

    fun getVisitorCardTypeValue(value: Int): String {
        return mVisitorCardTypesMap[value] ?: ""
    }

    fun getVisitorStatusValue(value: Int): String {
        return mVisitorStatusMap[value] ?: ""
    }
}
