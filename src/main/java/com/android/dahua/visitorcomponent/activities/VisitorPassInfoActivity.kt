/*
 * Shows one visitor pass: it loads a VisitorInfo from the launching intent or from the visitor
 * service, fills two parallel sets of views (masked fields and unmasked "_show" fields), draws the
 * pass QR code and switches buttons by the pass status string. updateStatusView sets isAvailable
 * and the share button text, and the share listener later branches on that same text, so the two
 * must stay in step. Status changes go through updateVisitorPass, which sends the already-mutated
 * visitorInfo and, on success, re-renders and posts a refresh event. The QR image depends on the
 * image view's measured size, so it is drawn again once the first layout pass reports it.
 */
package com.android.dahua.visitorcomponent.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.event.EventBusProvider
import app.event.ExtraStore
import app.visitor.util.QrCodeGenerator
import app.visitor.util.lastClickTime
import app.visitor.util.parseErrorDesc
import com.android.business.common.BaseHandler
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.VisitorInfo
import com.android.business.visitor.VisitorModuleProxy
import com.android.dahua.dhcommon.util.DateUtil
import com.android.dahua.dhcommon.util.MediaShareUtil
import com.android.dahua.dhcommon.util.PermissionUtil
import com.velvara.ui.title.CommonTitle
import com.velvara.ui.widget.TipToastHelper
import com.velvara.visitorcomponent.R
import com.talberel.uicommonlib.base.BaseActivity
import kotlinx.android.synthetic.main.visitor_activity_pass_info.*
import permission.group.PermissionGroups
import permission.ui.PermissionHelper

class VisitorPassInfoActivity : BaseActivity() {
    /**
     * Set only in initData from the "visitor_new" extra; true means the screen must fetch the
     * record by id.
     */
    private var isNewVisitor: Boolean = false
    /**
     * Selectors for the masking rule in setVisitorFieldText, compared with == against its type
     * argument.
     */
    private val typeName: Int = 0
    private val telType: Int = 1
    private val plateType: Int = 2;
    private val idType: Int = 3

    /**
     * Must be non-null by the time queryVisitor runs, because that call unwraps it with !!.
     */
    private var visitorId: String? = ""

    private var visitorInfo = VisitorInfo()
    /**
     * True after status "0" or "1", false after "2" or "3", and passed to the QR generator; any
     * other status leaves the previous value.
     */
    private var isAvailable = false
    /**
     * Both stay 0 until the first global layout callback in awaitImageSize stores the image view's
     * real size.
     */
    private var ivWidth: Int = 0
    private var ivHeight: Int = 0
    /**
     * Holds the literal text "null" until a VisitorInfo with a non-empty authInfo QR code replaces
     * it; a missing authInfo keeps the previous value.
     */
    private var qrCode: String? = "null"

    companion object Launcher {
        /**
         * A new visitor sends only the id, so the screen fetches the record; otherwise the whole
         * serialisable VisitorInfo goes into the intent and visitorId is not sent.
         */
        fun start(
            context: Context,
            isNew: Boolean,
            visitorId: String?,
            visitorInfo: VisitorInfo?
        ) {
            var intent = Intent(context, VisitorPassInfoActivity::class.java)
            intent.putExtra("visitor_new", isNew)
            if (isNew) {
                intent.putExtra("visitor_id", visitorId)
            } else {
                intent.putExtra("visitor_info", visitorInfo)
            }
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.visitor_activity_pass_info)
    }

    override fun initView() {
        val iv: AppCompatImageView = findViewById(R.id.img_qrcode)
        // The QR code cannot be sized yet, so drawing is deferred to the first layout pass.
        awaitImageSize(iv)
    }

    override fun initListener() {
        title_pass_info.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(type: Int) {
                // Type 0 closes the screen; every other title click type is ignored here.
                if (type == 0) {
                    finish()
                }
            }
        })
        val saveTv = title_pass_info.getmText_Right()
        // The right title text saves the pass image without sharing, with an 800 ms click
        // throttle.
        saveTv.setOnClickListener(ThrottledTitleClickListener(saveTv, 800, this))

        val btn = findViewById<AppCompatButton>(R.id.btn_share_visitor)
        btn.setOnClickListener(ThrottledShareClickListener(btn, 800, this))

        val tvExpire = findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show)
        tvExpire!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // isSelected is only set true in the status "0" branch of updateStatusView, so
                // this tap acts only on an available pass; the status is changed locally before
                // the request.
                if (tvExpire.isSelected) {
                    visitorInfo.setStatus("3") // 过期
                    updateVisitorPass()
                }
            }
        })
    }

    override fun initData() {
        // Without the "visitor_new" extra nothing is loaded and the views stay as inflated.
        if (intent.hasExtra("visitor_new")) {
            isNewVisitor = intent.getBooleanExtra("visitor_new", false)

            if (isNewVisitor) {
                visitorId = intent.getStringExtra("visitor_id")
                queryVisitor()
            } else {
                visitorInfo =
                    intent.getSerializableExtra("visitor_info") as VisitorInfo
                visitorId = visitorInfo.visitorId
                updateViews()
                // The cached copy is shown at once, and only statuses "0" and "1" are refreshed
                // from the service; "2" and "3" are shown from the intent alone.
                if (TextUtils.equals(visitorInfo.status, "0")||TextUtils.equals(visitorInfo.status, "1")) {
                    queryVisitor()
                }
            }
        }
    }

    private fun updateViews() {
        val tvTelTitle = findViewById<AppCompatTextView>(R.id.tv_visitor_tel_name)
        tvTelTitle.text = getString(R.string.visitor_tel_num)
        val tvPlateTitle = findViewById<AppCompatTextView>(R.id.tv_visitor_plate_name)
        tvPlateTitle!!.text = getString(R.string.visitor_plate_num)
        val tvIdTitle = findViewById<AppCompatTextView>(R.id.tv_visitor_id_name)
        tvIdTitle!!.text = getString(R.string.visitor_id_num)

        // The first set of views gets masked text and is hidden when its value is null or empty.
        val tvName = findViewById<AppCompatTextView>(R.id.tv_visitor_name)
        setVisitorFieldText(tvName, visitorInfo.visitorName, visitorInfo.visitorName, typeName)
        val tvTel = findViewById<AppCompatTextView>(R.id.tv_visitor_tel)
        setVisitorFieldText(tvTel, visitorInfo.tel, visitorInfo.tel, telType)
        val tvPlate = findViewById<AppCompatTextView>(R.id.tv_visitor_plate)
        setVisitorFieldText(tvPlate, visitorInfo.plateNo, visitorInfo.plateNo, plateType)
        val tvId = findViewById<AppCompatTextView>(R.id.tv_visitor_id_num)
        setVisitorFieldText(tvId, visitorInfo.idNum, visitorInfo.idNum, idType)

        val tvTelTitleShow = findViewById<AppCompatTextView>(R.id.tv_visitor_tel_name_show)
        tvTelTitleShow!!.text = getString(R.string.visitor_tel_num)
        val tvPlateTitleShow = findViewById<AppCompatTextView>(R.id.tv_visitor_plate_name_show)
        tvPlateTitleShow!!.text = getString(R.string.visitor_plate_num)
        val tvIdTitleShow = findViewById<AppCompatTextView>(R.id.tv_visitor_id_name_show)
        tvIdTitleShow!!.text = getString(R.string.visitor_id_num)

        // The "_show" set gets the full unmasked values, with an empty string in place of null.
        val tvNameShow = findViewById<AppCompatTextView>(R.id.tv_visitor_name_show)
        tvNameShow!!.text =
            if (visitorInfo.visitorName.isNullOrEmpty()) "" else visitorInfo.visitorName
        val tvTelShow = findViewById<AppCompatTextView>(R.id.tv_visitor_tel_show)
        tvTelShow!!.text = if (visitorInfo.tel.isNullOrEmpty()) "" else visitorInfo.tel
        val tvPlateShow = findViewById<AppCompatTextView>(R.id.tv_visitor_plate_show)
        tvPlateShow!!.text = if (visitorInfo.plateNo.isNullOrEmpty()) "" else visitorInfo.plateNo
        val tvIdShow = findViewById<AppCompatTextView>(R.id.tv_visitor_id_num_show)
        tvIdShow!!.text = if (visitorInfo.idNum.isNullOrEmpty()) "" else visitorInfo.idNum

        var arriveTime = "--"
        var leaveTime = "--"
        // A non-numeric time makes toLong throw, which the catch below handles by hiding
        // tv_expire_time; tv_expire_time_show then keeps its earlier text.
        try {
            if (visitorInfo.expectArrivalTime.isNullOrEmpty()) {
                arriveTime = "--"
            } else {
                // The stored value is in seconds and is scaled to milliseconds, so "1000" becomes
                // 1000000 ms before formatting.
                arriveTime =
                    DateUtil.formatDateTime(visitorInfo.expectArrivalTime.toLong() * 1000L)
            }

            if (visitorInfo.expectLeaveTime.isNullOrEmpty()) {
                leaveTime = "--"
            } else {
                leaveTime =
                    DateUtil.formatDateTime(visitorInfo.expectLeaveTime.toLong() * 1000L)
            }

            val tvExpireTime = findViewById<AppCompatTextView>(R.id.tv_expire_time)
            tvExpireTime!!.text = getString(R.string.visitor_expire_time, arriveTime, leaveTime)

            val tvExpireTimeShow = findViewById<AppCompatTextView>(R.id.tv_expire_time_show)
            tvExpireTimeShow!!.text =
                getString(R.string.visitor_expire_time, arriveTime, leaveTime)
        } catch (e: Exception) {
            val tvExpireTime = findViewById<AppCompatTextView>(R.id.tv_expire_time)
            tvExpireTime!!.visibility = View.GONE
        }

        // Runs before updateQrCode so the QR generator sees the isAvailable value for the current
        // status.
        updateStatusView(visitorInfo.status)

        if (visitorInfo.authInfo != null) {
            qrCode = if (visitorInfo.authInfo.getQrcode()
                    .isNullOrEmpty()
            ) {
                "null"
            } else {
                visitorInfo.authInfo.getQrcode()
            }
        }
        updateQrCode()
    }

    private fun updateQrCode() {
        // qrCode is passed with the current view size and availability; before layout the size is
        // 0 by 0.
        val qrBitmap: Bitmap? = QrCodeGenerator.createQrBitmap(
            qrCode ?: "", ivWidth, ivHeight, isAvailable
        )
        // A null bitmap leaves whatever images were set before.
        if (qrBitmap != null) {
            val iv: AppCompatImageView = findViewById(R.id.img_qrcode)
            iv.setImageBitmap(qrBitmap)

            val ivShow: AppCompatImageView = findViewById(R.id.img_qrcode_show)
            ivShow.setImageBitmap(qrBitmap)
        }
    }

    @SuppressLint("HandlerLeak")
    fun queryVisitor() {
        baseUiProxy.showRequestDialog()

        VisitorModuleProxy.getInstance()
            .asyncQueryVisitor(visitorId!!, object : BaseHandler() {
                override fun handleBusiness(msg: Message) {
                    // A reply that arrives after finish() is dropped without touching views or the
                    // dialog.
                    if (isFinishing) {
                        return
                    }

                    baseUiProxy.dismissDialog()

                    // msg.what == 1 is the success case; any other value is treated as failure and
                    // msg.obj is turned into the toast text.
                    val success = (msg.what == 1)
                    if (success) {
                        visitorInfo = msg.obj as VisitorInfo
                        updateViews()
                    } else if (!success) {
                        baseUiProxy.showToast(parseErrorDesc(msg.obj))
                    }
                }
            })
    }

    @SuppressLint("HandlerLeak")
    fun updateVisitorPass() {
        baseUiProxy.showRequestDialog()

        VisitorModuleProxy.getInstance()
            .asyncUpdateVisitor(visitorInfo, object : BaseHandler() {
                override fun handleBusiness(msg: Message) {
                    if (isFinishing) {
                        return
                    }

                    baseUiProxy.dismissDialog()

                    val isSuccess = (msg.what == 1)
                    if (isSuccess) {
                        // The same visitor_pass_expired message is shown for every successful
                        // update, including the status "2" change from the share button.
                        val toast =
                            TipToastHelper.showErrorRes(
                                this@VisitorPassInfoActivity,
                                R.string.visitor_pass_expired,
                                0
                            )
                        toast.show()

                        // Re-renders from the local visitorInfo instead of re-querying, so
                        // isAvailable flips before the QR code is redrawn.
                        updateStatusView(visitorInfo.status)
                        updateQrCode()

                        // Other screens listening on the event bus get the
                        // "visitor_update_visitor" refresh key.
                        val extraData = ExtraStore()
                        extraData.putString("key_visitor_refresh", "visitor_update_visitor")
                        EventBusProvider.getInstance().post(extraData)
                    } else if (!isSuccess) {
                        // Failure text comes from the code in msg.arg1, unlike queryVisitor, which
                        // parses msg.obj.
                        baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(msg.arg1))
                    }
                }
            })
    }

    /**
     * Maps the status string to view state: "0" selects the expire toggle and offers sending, "1"
     * hides the toggle and offers finishing registration, "2" and "3" show the expired title; any
     * other value changes nothing.
     */
    private fun updateStatusView(s: String) {
        if (TextUtils.equals(s, "0")) {
            val tvExpire = findViewById<AppCompatTextView>(R.id.tv_visitor_expire)
            tvExpire!!.isSelected = true

            val tvExpireShow = findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show)
            tvExpireShow!!.isSelected = true

            isAvailable = true
            findViewById<AppCompatTextView>(R.id.tv_visitor_expire).text =
                getString(R.string.visitor_expire)
            findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).text =
                getString(R.string.visitor_expire)

            val btn = findViewById<AppCompatButton>(R.id.btn_share_visitor)
            btn.text = getString(R.string.visitor_send_to_visitor)

            val title = findViewById<CommonTitle>(R.id.title_pass_info)
            title.setRightTextVisible(View.VISIBLE)
            findViewById<CommonTitle>(R.id.title_pass_info).setRightText(R.string.visitor_save)
        } else if (TextUtils.equals(s, "1")) { // 待登记

            isAvailable = true
            val tvExpire = findViewById<AppCompatTextView>(R.id.tv_visitor_expire)
            tvExpire!!.visibility = View.GONE

            val tvExpireShow = findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show)
            tvExpireShow!!.visibility = View.GONE

            val btn = findViewById<AppCompatButton>(R.id.btn_share_visitor)
            btn.text = getString(R.string.visitor_finish_reg)

            val title = findViewById<CommonTitle>(R.id.title_pass_info)
            title.setRightTextVisible(View.VISIBLE)
            findViewById<CommonTitle>(R.id.title_pass_info).setRightText(R.string.visitor_save)
        } else if (TextUtils.equals(s, "2") || TextUtils.equals(s, "3")) { // 已过期
            val tvExpire = findViewById<AppCompatTextView>(R.id.tv_visitor_expire)
            tvExpire!!.isSelected = false

            val tvExpireShow = findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show)
            tvExpireShow!!.isSelected = false

            isAvailable = false
            findViewById<AppCompatTextView>(R.id.tv_visitor_expire).text =
                getString(R.string.visitor_expired)
            findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).text =
                getString(R.string.visitor_expired)

            // Status "2" hides the button, while "3" leaves it visible so the invite-again action
            // remains reachable; the text is set in both cases.
            if (TextUtils.equals(s, "2")) {
                val btn = findViewById<AppCompatButton>(R.id.btn_share_visitor)
                btn.visibility = View.GONE
            }

            val btn = findViewById<AppCompatButton>(R.id.btn_share_visitor)
            btn.text = getString(R.string.visitor_invite_again)

            findViewById<AppCompatTextView>(R.id.tv_visitor_title).text =
                getString(R.string.visitor_pass_expired)
            findViewById<AppCompatTextView>(R.id.tv_visitor_title_show).text =
                getString(R.string.visitor_pass_expired)

            val title = findViewById<CommonTitle>(R.id.title_pass_info)
            title.setRightTextVisible(View.GONE)
        }

    }

    /**
     * Visibility depends on fieldValue and the masking on value; callers pass the same string for
     * both. A type outside the four selectors shows the view with its text unchanged.
     */
    private fun setVisitorFieldText(
        tv: AppCompatTextView,
        fieldValue: String?,
        value: String?,
        type: Int
    ) {
        if (fieldValue.isNullOrEmpty()) {
            tv!!.visibility = View.GONE
        } else {
            tv!!.visibility = View.VISIBLE
            if (type == typeName) {
                tv.text = maskString(value!!, 1, 0)
            } else if (type == telType) {
                // Phone and id values of 7 or fewer characters keep only 2 leading characters;
                // longer ones keep 3 at each end.
                if (value!!.length <= 7) {
                    tv.text = maskString(value, 2, 0)
                } else {
                    tv.text = maskString(value, 3, 3)
                }
            } else if (type == plateType) {
                // Plates of 3 or fewer characters keep all of them, so nothing is masked; longer
                // plates keep 2 leading and 1 trailing character.
                if (value!!.length <= 3) {
                    tv.text = maskString(value, 3, 0)
                } else {
                    tv.text = maskString(value, 2, 1)
                }
            } else if (type == idType) {
                if (value!!.length <= 7) {
                    tv.text = maskString(value, 2, 0)
                } else {
                    tv.text = maskString(value, 3, 3)
                }
            }
        }
    }

    /**
     * Keeps head characters at the start and tail at the end and replaces the middle with one
     * asterisk per character. Example: "12345678901" with 3 and 3 gives 11-3-3 = 5 asterisks and
     * "123*****901"; "ABCDEFG" with 2 and 1 gives "AB****G"; a name "Alice" with 1 and 0 gives
     * "A****".
     */
    private fun maskString(strSource: String, head: Int, tail: Int): String {
        if (strSource.isEmpty()) return ""
        val strLen = strSource.length
        val hLen = if (head > strLen) strLen else head
        // The asterisk count drops to 0 when head and tail cover the whole string, so the replaced
        // range is empty and the text is returned unchanged.
        val tailLen = if (strLen - head - tail <= 0) 0 else strLen - head - tail

        var masks = StringBuilder()
        for (index in 0 until tailLen) {
            masks.append("*")
        }

        return strSource.replaceRange(hLen, strLen - tail, masks.toString())
    }

    /**
     * Saves the pass image when a click comes more than interval ms after the last accepted one.
     * The time is stored on the view through the lastClickTime property, so ignored clicks do not
     * extend the wait.
     */
    class ThrottledTitleClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: VisitorPassInfoActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeStamp = System.currentTimeMillis()
            val lastClickTimeStamp = target.lastClickTime
            // With interval 800, clicks at 1000 and 1500 ms give 500, so the second is dropped; a
            // click at 1900 gives 900 and passes. Checkable targets skip the throttle entirely.
            if (currentTimeStamp - lastClickTimeStamp > interval || target is Checkable) {
                target.lastClickTime = currentTimeStamp
                (target as TextView).apply {
                    activity.apply {
                        saveAndShareQrcode(false)
                    }
                }
            }
        }
    }

    /**
     * Same throttle as ThrottledTitleClickListener, but the action depends on the share button
     * text that updateStatusView last set.
     */
    class ThrottledShareClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: VisitorPassInfoActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeStamp = System.currentTimeMillis()
            val lastClickTimeStamp = target.lastClickTime
            if (currentTimeStamp - lastClickTimeStamp > interval || target is Checkable) {
                target.lastClickTime = currentTimeStamp
                (target as AppCompatButton).apply {
                    activity.apply {
                        val btn = activity.findViewById<AppCompatButton>(R.id.btn_share_visitor)
                        // The text decides the action: send shares the pass image, invite-again
                        // closes the screen and posts the visitor, and finish-registration sets
                        // status "2" and sends the update.
                        if (btn.text == getString(R.string.visitor_send_to_visitor)) {
                            activity.apply {
                                saveAndShareQrcode(true)
                            }
                        } else if (btn.text == getString(R.string.visitor_invite_again)) {
                            // The screen finishes first, and the current visitorInfo then goes out
                            // under "visitor_invite_again" for whatever listens on the event bus.
                            activity.finish()
                            val extraData = ExtraStore()
                            extraData.put("visitor_invite_again", visitorInfo)
                            EventBusProvider.getInstance().post(extraData);
                        } else if (btn.text == getString(R.string.visitor_finish_reg)) {
                            visitorInfo.setStatus("2") // 完成
                            updateVisitorPass()
                        }
                    }
                }

            }
        }
    }

    /**
     * Asks for storage permission with a rationale; once it is granted, the info card is captured
     * as a bitmap and either written to the share directory and shared as a Uri, or written to
     * DCIM with a success toast.
     */
    private fun saveAndShareQrcode(isShare: Boolean) {
        PermissionHelper(object : PermissionHelper.PermissionCallback {
            override fun onPermissionGranted() {
                try {
                    if (isShare) {
                        val file = QrCodeGenerator.saveQrToShareDir(
                            applicationContext,
                            createViewBitmap(findViewById<CardView>(R.id.cv_visitor_info_save)!!)
                        )
                        // A null or empty file result means the save failed, and no share sheet is
                        // opened.
                        if (file == null || file.isEmpty()) {
                            baseUiProxy.showToastResId(R.string.visitor_qrcode_saved_fail)
                        } else {
                            val uris = ArrayList<Uri>();
                            uris.add(
                                MediaShareUtil.copyImageSafely(
                                    this@VisitorPassInfoActivity,
                                    file
                                )
                            )
                            MediaShareUtil.shareImages(this@VisitorPassInfoActivity, uris);
                        }

                    } else {
                        // Saving without sharing writes the same card bitmap to DCIM instead of
                        // the share directory.
                        val path = QrCodeGenerator.saveQrToDcim(
                            applicationContext,
                            createViewBitmap(findViewById<CardView>(R.id.cv_visitor_info_save)!!)
                        )

                        // An empty or null path shows the save-failure message.
                        if (path.isNullOrEmpty()) {
                            baseUiProxy.showToastResId(R.string.visitor_qrcode_saved_fail)
                        } else {
                            val toast =
                                TipToastHelper.showSuccessRes(
                                    this@VisitorPassInfoActivity,
                                    R.string.visitor_qrcode_saved,
                                    0
                                )
                            toast.show()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in either branch, including a bitmap failure, shows the
                    // share-failure message, even for a plain save.
                    baseUiProxy.showToastResId(R.string.visitor_qrcode_shared_fail)
                }
            }

            override fun onPermissionDenied() {
                baseUiProxy.showToastResId(R.string.common_no_storage_permission)
            }

            override fun onPermissionSetting(fromSetting: Boolean) {
            }
        })
            .requestWithRationale(
                this,
                PermissionUtil.permissionTitle(),
                PermissionGroups.storagePermissions,
                getString(R.string.permission_title_description)
            )
    }

    override fun initStatusBar() {
    }

    /**
     * Draws the view at its current laid-out size; a view with zero width or height makes
     * Bitmap.createBitmap throw, which the caller's catch handles.
     */
    private fun createViewBitmap(targetView: View): Bitmap {
        val width = targetView!!.width
        val height = targetView.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        targetView.draw(Canvas(bitmap))
        return bitmap
    }

    private fun awaitImageSize(img: AppCompatImageView) {
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first callback, so the size is captured once
                // and later layouts do not redraw the QR code.
                img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                ivWidth = img.width
                ivHeight = img.height
                updateQrCode()
            }
        }
        img.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

}
