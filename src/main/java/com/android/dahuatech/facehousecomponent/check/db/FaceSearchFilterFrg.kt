/*
 * Starts from the gender in the SearchFaceReq argument and lets the user change it with a wheel
 * dialog. On confirm it posts a SearchFaceFilterEvent in an ExtraStore through EventBusProvider.
 * Person types and the age range are copied unchanged from the same argument; only the gender can
 * be changed here.
 */
package com.android.dahuatech.facehousecomponent.check.db

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.event.EventBusProvider
import app.event.ExtraStore
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.bean.SearchFaceFilterEvent
import com.android.dahuatech.facehousecomponent.bean.SearchFaceReq
import com.android.dahuatech.facehousecomponent.common.FaceModuleConstants
import com.talberel.uicommonlib.base.BaseFragment
import com.velvara.ui.dialog.BottomWheelDialog
import com.velvara.ui.itemview.CommonItemView

/**
 * The result page's side menu: narrows a search by attributes by gender; confirming posts the
 * filter under "search_face_filter_params".
 */
class FaceSearchFilterFrg : BaseFragment() {
    /**
     * Empty means all genders; it becomes null when the argument is missing or carries no gender.
     */
    private var mGender: String? = ""

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.fragment_face_search_filter, container, false)
    }

    override fun initData() {
        mGender = (arguments?.getSerializable(FaceModuleConstants.INTENT_KEY_RECORD_SEARCH_INFO) as? SearchFaceReq)?.gender
    }

    override fun initListener() {
        val genders = listOf(getString(R.string.str_all), getString(R.string.str_man), getString(R.string.str_woman))
        val genderDialog = BottomWheelDialog(getString(R.string.stt_gender), genders)
        genderDialog.setListener(object : BottomWheelDialog.WheelSelectionListener {
            override fun onItemClickPositive(index: Int) {
                // The wheel order fixes the code: index 0 (all) gives "", index 1 gives "1", index
                // 2 gives "2".
                mGender = if (index == 0) "" else index.toString()
                requireView().findViewById<CommonItemView>(R.id.miv_filter_gender).setRightText(genders[index])
            }

            override fun onItemClickNegative(index: Int) {
            }
        })
        requireView().findViewById<CommonItemView>(R.id.miv_filter_gender).setOnClickListener {
            genderDialog.show(parentFragmentManager, "genderDialog")
        }
        requireView().findViewById<Button>(R.id.btn_filter_confirm).setOnClickListener {
            // Read again at click time; without the argument the event carries an empty type list
            // and null ages.
            val req = arguments?.getSerializable(FaceModuleConstants.INTENT_KEY_RECORD_SEARCH_INFO) as? SearchFaceReq
            val extraStore = ExtraStore()
            extraStore.put(FaceModuleConstants.EVENT_KEY_SEARCH_FACE_FILTER_PARAMS, SearchFaceFilterEvent(
                req?.personTypeIdList ?: ArrayList(), req?.beganAge, req?.endAge, mGender))
            // This fragment does not close itself on confirm; posting the event is all that
            // happens.
            EventBusProvider.getInstance().post(extraStore)
        }
    }
}
