/*
 * Runs a form for creating a visitor pass: visitor fields come from edit texts, the card type from
 * an options picker, the arrival and leave times from a time picker, and the call number from a
 * selection passed in through setSelectChnByEventBus. Text watchers and selections keep the create
 * button's enabled state and the authorization label up to date as the user types. createPass
 * copies the form into one shared VisitorInfo with addData, checks it with checkData, then submits
 * it; on success it opens the pass details, resets the form and posts a refresh event. rightInfo
 * and orgTreeInterface must be assigned before the view's data and listeners are set up, because
 * setAuth reads rightInfo and the address and auth clicks call orgTreeInterface.
 */
package com.android.dahua.visitorcomponent.fragments

import common.core.widget.picker.builder.OptionsPicker
import lib.widget.picker.time.builder.TimePickerBuilder
import common.core.widget.picker.listener.OnOptionsSelectListener
import lib.widget.picker.time.listener.OnTimeSelectListener
import common.core.widget.picker.view.OptionsPickerView
import lib.widget.picker.time.view.TimePickerDialog
import android.annotation.SuppressLint
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.event.EventBusProvider
import app.event.ExtraStore
import app.visitor.AngleBracketPattern
import app.visitor.util.parseErrorDesc
import com.android.business.common.BaseHandler
import com.android.business.entity.VisitorAuthInfo
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorRightInfo
import com.android.business.visitor.VisitorDictsValue
import com.android.business.visitor.VisitorModuleProxy
import com.android.dahua.dhcommon.util.DateUtil
import com.android.dahua.dhcommon.util.KeyboardUtil
import com.android.dahua.visitorcomponent.activities.VisitorPassInfoActivity
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.interfaces.OrgTreeInterface
import com.talberel.uicommonlib.base.BaseFragment
import kotlinx.android.synthetic.main.visitor_fragment_pass.*
import java.util.Calendar

class VisitorPassFragment : BaseFragment() {
    /**
     * Records which org tree page was last opened: 1 after tapping the address, 2 after tapping
     * the auth field. setSelectChnByEventBus treats a result as a room only when this is 1.
     */
    var currentFragment = 1
    /**
     * Card type index from the last picker choice or prefill; addData reads the label text, not
     * this index.
     */
    private var mOptionsPositon: Int = 0
    lateinit var orgTreeInterface: OrgTreeInterface
    /**
     * Form reset time in seconds, set by resetTime; checkData rejects an arrival time earlier than
     * this.
     */
    private var currentTime: Long = 0L
    /**
     * Raw call number from the last room selection, split on '#' by sipIdToRoomId; while it is
     * empty the create button stays disabled.
     */
    var callNumber = ""
    /**
     * One instance is reused for every submission; addData overwrites its fields before each
     * check.
     */
    private val mVisitorInfo by lazy { VisitorInfo() }
    /**
     * Must be set before initData runs, since setAuth reads its channel lists right away.
     */
    lateinit var rightInfo: VisitorRightInfo

    /**
     * Built on first use by showOptionView and then reused.
     */
    private var mOptionsPickerView: OptionsPickerView? = null

    private fun toPassInfo(visitorId: String) {
        // activity!! throws if the fragment is detached; the create handler checks the activity
        // before calling this.
        VisitorPassInfoActivity.Launcher.start(activity!!, true, visitorId, null)
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.visitor_fragment_pass, container, false)
    }

    /**
     * Updates the button from the current names and call number, labels auth without video talk,
     * then clears the whole form through initData(null).
     */
    override fun initData() {
        checkBtnPass()
        setAuth(false)
        initData(null)
    }

    override fun initListener() {
        tv_expect_arrival_time.setOnClickListener {
            showTimeView(tv_expect_arrival_time, true)
        }
        tv_expect_leave_time.setOnClickListener {
            showTimeView(tv_expect_leave_time, false)
        }
        tv_choose_card_type.setOnClickListener {
            showOptionView()
        }
        btn_create_pass.setOnClickListener {
            createPass()
        }
        // Each watcher gets its view's id so a single TextChange class can apply per field limits.
        et_visitored_name.apply {
            this.addTextChangedListener(TextChange(et_visitored_name.id))
        }
        et_visitor_name.apply {
            this.addTextChangedListener(TextChange(et_visitor_name.id))
        }

        et_plate_num.apply {
            this.addTextChangedListener(TextChange(et_plate_num.id))
        }
        et_tel.apply {
            this.addTextChangedListener(TextChange(et_tel.id))
        }
        et_id_num.apply {
            this.addTextChangedListener(TextChange(et_id_num.id))
        }
        et_remark.apply {
            this.addTextChangedListener(TextChange(et_remark.id))
        }
        // Hides the keyboard and opens org tree page 1; currentFragment tells
        // setSelectChnByEventBus how to read the result.
        tv_visitor_addr.setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            currentFragment = 1
            orgTreeInterface.onPageSelected(1)
        }
        et_visitor_auth.setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            currentFragment = 2
            orgTreeInterface.onPageSelected(2)
        }
    }

    /**
     * Enables the button only when both names are non-blank after trimming and a call number is
     * set, e.g. names filled but no room chosen leaves it disabled.
     */
    fun checkBtnPass() {
        var flag = true
        flag = (et_visitor_name.text!!.toString().trim().length>0) and flag
        flag = (et_visitored_name.text.toString().trim().length>0) and flag
        flag = callNumber.isNotEmpty() and flag
        btn_create_pass.apply {
            isEnabled = flag
        }
    }

    /**
     * Copies the trimmed form values into mVisitorInfo so checkData and the request both see the
     * same snapshot.
     */
    private fun addData() { //新建访客
        mVisitorInfo.apply {
            this.visitedName =
                et_visitored_name.text.toString().trim()
            this.visitorName =
                et_visitor_name.text!!.toString()
                    .trim()
            this.remark =
                et_remark.text!!.toString().trim()
            this.tel =
                et_tel.text!!.toString().trim()
            this.idType =
                tv_choose_card_type.text.toString()
                    .let { VisitorDictsValue.getVisitorCardTypeKey(it) }
            this.idNum =
                et_id_num.text!!.toString().trim()
            this.plateNo =
                et_plate_num.text!!.toString().trim()
            // parseDateTime gives milliseconds; dividing by 1000 stores seconds as text, e.g.
            // 3_600_000 becomes "3600", matching currentTime's unit.
            this.expectArrivalTime =
                (DateUtil.parseDateTime(
                    tv_expect_arrival_time.text.toString()
                        .trim()
                ) / 1000).toString()
            this.expectLeaveTime =
                (DateUtil.parseDateTime(
                    tv_expect_leave_time.text.toString()
                        .trim()
                ) / 1000).toString()

            val authInfo = VisitorAuthInfo()
            authInfo.apply {
                // Each call splits callNumber again; slots 0, 1 and 2 hold building, unit and
                // room, and may be empty strings.
                buildingId = sipIdToRoomId()?.get(0)
                unitId = sipIdToRoomId()?.get(1)
                roomId = sipIdToRoomId()?.get(2)

                mVisitorInfo.authInfo = this
            }
            mVisitorInfo.rightInfo = this@VisitorPassFragment.rightInfo
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false; any exception,
     * such as a time string that toLong cannot parse, also returns false, but with no toast.
     */
    private fun checkData(): Boolean {
        try {
            if (mVisitorInfo.visitedName.contains("<") || mVisitorInfo.visitedName.contains(">")){
                baseUiProxy.showToast(getString(R.string.visitor_input_special_limit))
                return false
            }
            // 是否为空
            if (TextUtils.isEmpty(mVisitorInfo.visitorName)) {
                baseUiProxy.showToastResId(R.string.visitor_name_not_null)
                return false
            }
            if (AngleBracketPattern.pattern
                    .matcher(mVisitorInfo.visitorName).find()
            ) {
                baseUiProxy.showToastResId(R.string.visitor_name_special_not_allow)
                return false
            }
            // 是否合法
            if (mVisitorInfo.visitorName.length > resources.getInteger(R.integer.visitor_name_max_length)) {
                baseUiProxy.showToastResId(R.string.visitor_name_too_long)
                return false
            }

            // With currentTime 1000, an arrival of 999 fails here and an arrival of 1000 passes.
            if (currentTime > mVisitorInfo.expectArrivalTime.toLong()) {
                baseUiProxy.showToast(getString(R.string.visitor_time_late))
                return false
            }
            // Equal arrival and leave times are rejected, so a visit must last at least one
            // second.
            if (mVisitorInfo.expectArrivalTime.toLong() >= mVisitorInfo.expectLeaveTime.toLong()) {
                baseUiProxy.showToastResId(R.string.visitor_time_error)
                return false
            }
            // The ID number, phone and remark are optional and are only checked when non-empty.
            if (!TextUtils.isEmpty(mVisitorInfo.idNum)) {
                if (AngleBracketPattern.pattern.matcher(
                        mVisitorInfo.idNum
                    ).find()
                ) {
                    baseUiProxy.showToastResId(R.string.visitor_name_special_not_allow)
                    return false
                }
                if (mVisitorInfo.idNum.length > resources.getInteger(R.integer.visitor_card_max_length)) {
                    baseUiProxy.showToastResId(R.string.visitor_card_too_long)
                    return false
                }
            }
            if (!TextUtils.isEmpty(mVisitorInfo.tel)) {
                if (mVisitorInfo.tel.length > resources.getInteger(R.integer.visitor_tel_max_length)) {
                    baseUiProxy.showToastResId(R.string.visitor_tel_too_long)
                    return false
                }
            }
            if (!TextUtils.isEmpty(mVisitorInfo.remark)) {
                if (AngleBracketPattern.pattern
                        .matcher(mVisitorInfo.remark).find()
                ) {
                    baseUiProxy.showToastResId(R.string.visitor_name_special_not_allow)
                    return false
                }
                if (mVisitorInfo.remark.length > resources.getInteger(R.integer.visitor_remark_max_length)) {
                    baseUiProxy.showToastResId(R.string.visitor_remark_too_long)
                    return false
                }
            }
            return true
        }catch (e:Exception){

        }
        return false
    }

    @SuppressLint("HandlerLeak")
    private fun createPass() {
        // Data must be copied before checking, since checkData reads mVisitorInfo rather than the
        // views.
        addData()
        if (!checkData()) {
            return
        }
        baseUiProxy.showRequestDialog()
        // The result comes back later through the handler, so the request dialog stays up until
        // then.
        VisitorModuleProxy.getInstance().asyncCreateVisitor(mVisitorInfo, object : BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // The reply may arrive after the screen has closed; returning early keeps it from
                // touching views or dialogs.
                if (activity == null || activity!!.isFinishing) {
                    return
                }
                baseUiProxy.dismissDialog()
                // A what of 1 means success, with msg.obj holding the new visitor's id; any other
                // value is treated as an error and its description is shown.
                if (msg.what == 1) {
                    toPassInfo(msg.obj.toString())
                    // Clears the form and restarts the time window for the next pass.
                    this@VisitorPassFragment.initData()
                    // Posts a store keyed "key_visitor_refresh" on the event bus so subscribers
                    // can reload their visitor lists.
                    ExtraStore().apply {
                        this.putString("key_visitor_refresh","visitor_new")
                    }.run {
                        EventBusProvider.getInstance().post(this)
                    }
                } else {
                    baseUiProxy.showToast(parseErrorDesc(msg.obj))
                }
            }
        })
    }

    /**
     * Sets arrival to now and leave to 24 hours later, and records now in seconds for the late
     * arrival check.
     */
    private fun resetTime() {
        tv_expect_arrival_time.also {
            it.text = DateUtil.formatDateTime(System.currentTimeMillis())
        }
        tv_expect_leave_time.also {
            // 1000 * 60 * 60 * 24 = 86_400_000 fits in an Int, so the sum with the Long time is
            // exact.
            it.text = DateUtil.formatDateTime(System.currentTimeMillis() + (1000 * 60 * 60 * 24))
        }
        currentTime = System.currentTimeMillis() / 1000
    }

    /**
     * The picker is created once with a snapshot of the card type labels; a choice writes the
     * label and index back to the form.
     */
    private fun showOptionView() {
        KeyboardUtil.hideKeyboard(activity)
        if (mOptionsPickerView == null) {
            val cardTypes = VisitorDictsValue.getCardTypeValues()
            mOptionsPickerView = OptionsPicker(
                activity,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    mOptionsPositon = options1
                    tv_choose_card_type
                            .also {
                                    tv->
                                tv.text = cardTypes[options1]
                            }

                }).build()
            mOptionsPickerView!!.setPicker(cardTypes)
        }

        mOptionsPickerView!!.show()
    }

    // 将呼叫号码按 # 拆分为楼栋、单元、房间
    private fun sipIdToRoomId(): Array<String>? {
        // Two segments fill only the room, three fill unit and room, four fill all three; any
        // other count leaves three empty strings. E.g. "1#2#301#" splits into four parts, giving
        // building "1", unit "2" and room "301", and the last part is ignored.
        var result = arrayOf("", "", "")
        try {
            val tempString = callNumber.split("#")
            if (tempString.size == 2) {
                result = arrayOf("", "", tempString[0])
            } else if (tempString.size == 3) {
                result = arrayOf("", tempString[0], tempString[1])
            } else if (tempString.size == 4) {
                result = arrayOf(tempString[0], tempString[1], tempString[2])
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Builds a comma-joined label: door device if access channels exist, video talk only when
     * enableVisitAddr is true and intercom channels exist, entrance/exit only when a plate is
     * entered and entrance codes exist, otherwise "no auth".
     */
    fun setAuth(enableVisitAddr: Boolean) {
        var back = ""
        if (rightInfo.acsChannelIds != null) {
            if (rightInfo.acsChannelIds.size > 0) {
                back = getString(R.string.visitor_door_device)
            }
        }
        if (rightInfo.vtoChannelIds != null) {
            if (rightInfo.vtoChannelIds.size > 0) {
                if (enableVisitAddr) {
                    if (TextUtils.isEmpty(back)) {
                        back = getString(R.string.visitor_video_talk)
                    } else {
                        // E.g. with access and intercom channels and an address chosen, the label
                        // becomes door device followed by ",", then video talk.
                        back = back + "," + getString(R.string.visitor_video_talk)
                    }
                }
            }
        }
        if (rightInfo.entranceDeviceCodes != null) {
            if (rightInfo.entranceDeviceCodes.size > 0) {
                if (getVisitorPlate()) {
                    if (TextUtils.isEmpty(back)) {
                        back = getString(R.string.visitor_entrance_exit)
                    } else {
                        back = back + "," + getString(R.string.visitor_entrance_exit)
                    }
                }
            }
        }
        if (TextUtils.isEmpty(back)) {
            back = getString(R.string.visitor_auth_no)
        }
        et_visitor_auth.apply {
            text=back
        }
    }

    /**
     * True once a room is chosen; the plate watcher passes this to setAuth so video talk stays
     * listed.
     */
    fun getVisitorAddr(): Boolean {
        return !TextUtils.isEmpty(callNumber)
    }

    fun getVisitorPlate(): Boolean {
        return !TextUtils.isEmpty(
            et_plate_num.text!!.toString().trim()
        )
    }

    /**
     * Reopens the remembered page; for page 1 the result is split on "- " and its third part
     * becomes the call number.
     */
    fun setSelectChnByEventBus(result: String) {
        orgTreeInterface.onPageSelected(currentFragment)
        if (currentFragment == 1) {
            val items = result.split("- ")
            if (items.size > 2) {
                callNumber = items[2]
                tv_visitor_addr.apply {
                    // The address shows only the text before the first '#', e.g. "A- B- 1#2#301#"
                    // sets callNumber to "1#2#301#" and shows "1".
                    text =
                        items[2].subSequence(
                            0,
                            items [2].indexOf("#")
                        )
                }
                setAuth(true)
            }
        }
        // Runs for either page, so a new call number can enable the button.
        checkBtnPass()
    }

    /**
     * One watcher class keyed by view id; text containing '<' or '>' shows a toast and skips the
     * field checks, so the button state is not updated for that change.
     */
    inner class TextChange(private var viewId: Int) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.contains("<") || s.contains(">")) {
                baseUiProxy.showToast(getString(R.string.visitor_input_special_limit))
                return
            }
            if (viewId == et_visitored_name.id || viewId == et_visitor_name.id) {
                // Names under 50 characters update the button; at 50 or more a toast is shown and
                // the button keeps its previous state.
                if (s.length < 50) {
                    checkBtnPass()
                } else {
                    if (viewId == et_visitored_name.id) {
                        baseUiProxy.showToast(getString(R.string.visited_addr_length_limit))
                    } else if (viewId == et_visitor_name.id) {
                        baseUiProxy.showToast(getString(R.string.visitor_addr_length_limit))
                    }
                    return
                }
            } else if (viewId == et_plate_num.id) {
                // A plate under 15 characters refreshes the auth label, since entrance/exit
                // depends on whether a plate is present.
                if (s.length < 15) {
                    setAuth(getVisitorAddr())
                } else {
                    baseUiProxy.showToast(getString(R.string.visitor_plate_limit))
                }
            } else if (viewId == et_tel.id) {
                // The phone, ID and remark limits only warn; the typed text is not cut back.
                if (s.length >= 20) {
                    baseUiProxy.showToast(getString(R.string.visitor_num_limit))
                }
            } else if (viewId == et_id_num.id) {
                if (s.length >= 20) {
                    baseUiProxy.showToast(getString(R.string.visitor_id_limit))
                }
            } else if (viewId == et_remark.id) {
                if (s.length >= 255) {
                    baseUiProxy.showToast(getString(R.string.visitor_remark_limit))
                }
            }
        }
    }

    /**
     * Null clears every field, selects card type 0, resets the times and clears the address and
     * call number; a non-null visitor fills the text fields and card type but leaves the address
     * and call number as they are.
     */
    fun initData(visitorInfo: VisitorInfo?) {
        if (visitorInfo == null) {
            callNumber = ""
            et_visitor_name.text!!.clear()
            et_remark.text!!.clear()
            et_tel.text!!.clear()
            et_id_num.text!!.clear()
            et_plate_num.text!!.clear()
            et_visitored_name.text.clear()

            mOptionsPositon = 0
            tv_choose_card_type.also {
                it.text = VisitorDictsValue.getVisitorCardTypeValue(mOptionsPositon)
            }

            resetTime()
            tv_visitor_addr.also {
                it.text = ""
            }
            // callNumber is cleared both before and after the field resets.
            callNumber = ""
        } else {
            et_visitored_name.also {
                // Null fields become empty text, so a partial VisitorInfo still fills every field.
                it.text = Editable.Factory.getInstance().newEditable(visitorInfo.visitedName ?: "")
            }
            et_visitor_name.also {
                it.text = Editable.Factory.getInstance().newEditable(visitorInfo.visitorName ?: "")
            }
            et_plate_num.also {
                it.text = Editable.Factory.getInstance().newEditable(visitorInfo.plateNo ?: "")
            }
            et_tel.also {
                it.text = Editable.Factory.getInstance().newEditable(visitorInfo.tel ?: "")
            }
            // Prefilled visitors still get a fresh time window rather than their stored times.
            resetTime()

            var position = 0

            // idType is used as the picker index; a non-numeric value leaves it at 0.
            try {
                position = visitorInfo.idType.toInt()
            } catch (e: Exception) {
            }

            mOptionsPositon = position
            tv_choose_card_type.also {
                it.text = VisitorDictsValue.getVisitorCardTypeValue(mOptionsPositon)
            }

            et_id_num.also {
                it.text = Editable.Factory.getInstance().newEditable(visitorInfo.idNum ?: "")
            }
            et_remark.also {
                it.text = Editable.Factory.getInstance().newEditable(visitorInfo.remark ?: "")
            }
        }
    }


    /**
     * Opens a time picker titled for arrival or leave, starting from the label's current time, and
     * writes the chosen time back to that same label.
     */
    private fun showTimeView(tv: AppCompatTextView, startTime: Boolean) {
        KeyboardUtil.hideKeyboard(activity)
        val calendar = Calendar.getInstance()
        var title = ""
        if (startTime) {
            title=getString(R.string.visitor_arrived_visit_time)
        } else {
            title=getString(R.string.visitor_end_visit_time)
        }
        // The label was written by DateUtil.formatDateTime, so parsing it back gives the last
        // chosen or reset time.
        calendar.timeInMillis = DateUtil.parseDateTime(tv.text.toString().trim())
        val timePicker = TimePickerDialog(TimePickerBuilder(TimePickerBuilder.TYPE_PICKER_TIME).apply {
            this.context = activity
            this.timeSelectListener = OnTimeSelectListener { date, v ->
                tv.text = DateUtil.formatDateTime(date.time)
            }
            this.type = booleanArrayOf(true, true, true, true, true, true)
            this.textSize = 14
            this.selectedDate = calendar
            this.title = title
        })
        timePicker.show()
    }

    companion object {
        /**
         * Callers still have to assign rightInfo and orgTreeInterface on the new instance before
         * its view is set up.
         */
        fun newInstance() = VisitorPassFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
