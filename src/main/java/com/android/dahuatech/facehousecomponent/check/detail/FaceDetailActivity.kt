/*
 * Shows the details of one face record, either a face library person or a snapshot, chosen by an
 * integer type passed in the launching intent. initView reads the type, the record and an optional
 * local picture path from the intent. It fills the text rows through one of two "common UI"
 * methods, then shows either a side-by-side comparison panel with a similarity ring or a single
 * face image. Tapping an image puts one URL or path into a list and opens a full-screen photo
 * dialog that saves into a Face folder under DCIM. Country names are looked up asynchronously and
 * written into the view when the lookup returns.
 */
package com.android.dahuatech.facehousecomponent.check.detail

import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.business.entity.PltmDictionaryInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.exception.BusinessException
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.ability.FaceHouseComponentAbilityIndex
import com.android.dahuatech.facehousecomponent.common.ExpressAgeUtil
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.bumptech.glide.Glide
import com.velvara.logmodule.FileLogger
import com.velvara.ui.dialog.PhotoViewDialog
import com.velvara.ui.title.CommonTitle
import com.mm.android.commonlib.widget.CornerImageView
import com.velvara.ui.widget.RoundProgressBar
import com.talberel.asyncbuilder.AsyncBuilder
import com.talberel.uicommonlib.base.BaseActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so every image view registers the activity as its
 * listener and onClick tells the views apart by id.
 */
class FaceDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Snapshot record; set only when the type is neither 1 nor 2, so it stays null for face
     * library persons.
     */
    private var mSnapFaceInfo: SnapFaceInfo? = null
    /**
     * Face library person record; set only for types 1 and 2, which are also the only types for
     * which onClick reads its imageUrl.
     */
    private var mFacePersonInfo: FacePersonInfo? = null
    /**
     * Types 1 and 4 show the comparison panel, while 2 and every other value show only iv_face;
     * nullable because the intent?. chain can produce null.
     */
    private var mFaceDBType: Int? = 1
    /**
     * Local picture path from "pic_url_key"; Glide and the photo dialog receive it as is, without
     * FaceUtils.getUrlWithToken.
     */
    private var mLocalPicPath: String? = null

    override fun initView() {
        // A missing extra falls back to type 1.
        mFaceDBType = intent?.getIntExtra("face_check_db_type", 1)
        mLocalPicPath = intent.getStringExtra("pic_url_key")
        // Types 1 and 2 carry a face library person, every other type a snapshot
        if (mFaceDBType == 1) {
            mFacePersonInfo = intent?.getSerializableExtra("intent_key_face_info") as FacePersonInfo?
        } else if (mFaceDBType == 2) {
            mFacePersonInfo = intent?.getSerializableExtra("intent_key_face_info") as FacePersonInfo?
        } else {
            // The cast is to a nullable type, so a missing extra gives null, while an extra of
            // another class throws ClassCastException.
            mSnapFaceInfo = intent?.getSerializableExtra("intent_key_face_info") as SnapFaceInfo?
        }
        val commonTitle: CommonTitle = findViewById(R.id.ct_action_bar)
        commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                // Only title click id 0 closes the screen; every other id is ignored.
                if (id == 0) {
                    finish()
                }
            }
        })
        // Four layouts result: type 1 shows person rows plus the comparison panel, type 2 shows
        // person rows plus the library image in iv_face, type 4 shows snapshot rows plus the
        // comparison panel, and any other type shows snapshot rows plus the face crop in iv_face.
        if (mFaceDBType == 1 || mFaceDBType == 2) {
            handFaceDBCommonUI()
            if (mFaceDBType == 1) {
                handFaceDBOfPic()
            } else {
                // An empty library URL skips the load, so iv_face keeps whatever the layout gives
                // it.
                if (!mFacePersonInfo?.imageUrl.isNullOrEmpty()) {
                    Glide.with(mContext)
                        .load(FaceUtils.getUrlWithToken(mFacePersonInfo?.imageUrl))
                        .placeholder(R.drawable.icon_default_photo_bg)
                        .error(R.drawable.icon_default_photo_bg)
                        .into(findViewById<CornerImageView>(R.id.iv_face))
                }
                val ivFace: CornerImageView = findViewById(R.id.iv_face)
                ivFace.visibility = View.VISIBLE
                val llPic: LinearLayout = findViewById(R.id.ll_pic)
                llPic.visibility = View.GONE
            }
            findViewById<CornerImageView>(R.id.iv_face).setOnClickListener(this)
        } else {
            handSnapDBCommonUI()
            // Type 4 is the only snapshot type that gets the comparison panel.
            if (mFaceDBType == 4) {
                handSnapDBOfPic()
                findViewById<CornerImageView>(R.id.iv_face).setOnClickListener(this)
            } else {
                // iv_face was already loaded with the snapshot face crop by handSnapDBCommonUI;
                // this branch only makes it visible and hides the panel.
                val ivFace: CornerImageView = findViewById(R.id.iv_face)
                ivFace.visibility = View.VISIBLE
                val llPic: LinearLayout = findViewById(R.id.ll_pic)
                llPic.visibility = View.GONE
                findViewById<CornerImageView>(R.id.iv_face).setOnClickListener(this)
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * Builds a one-item list from the tapped view and opens the photo dialog on it. An id that
     * matches none of the four branches leaves the list empty, and the dialog is still created.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        val list = ArrayList<String>()
        if (id == R.id.im_snap_link_pic) {
            // Leaves without a dialog when the snapshot or its imgUrl is null.
            val imgUrl = mSnapFaceInfo?.imgUrl ?: return
            list.add(imgUrl)
        } else if (id == R.id.iv_face) {
            if (mFaceDBType == 1 || mFaceDBType == 2) {
                // Library URLs go into the list without the token that the Glide loads add.
                list.add(mFacePersonInfo!!.imageUrl)
            } else {
                list.add(mSnapFaceInfo!!.faceImgUrl)
            }
        }else if (id == R.id.im_person_pic_snap){
            // No local picture means no dialog.
            if (mLocalPicPath.isNullOrEmpty()) {
                return
            }
            list.add(mLocalPicPath!!)
        } else if (id == R.id.im_person_pic_lib) {
            // im_person_pic_lib shows the library image for type 1 and the snapshot face crop for
            // type 4, so the source follows the type, matching what handFaceDBOfPic and
            // handSnapDBOfPic loaded.
            if (mFaceDBType == 1 || mFaceDBType == 2) {
                list.add(mFacePersonInfo!!.imageUrl)
            } else {
                list.add(mSnapFaceInfo!!.faceImgUrl)
            }

        }

        val photoViewDialog = PhotoViewDialog(this, list, R.style.photo_full_alpha_dialog, 0, true)
        // External storage root plus DCIM/Face with a trailing separator; for a root of /sdcard
        // this gives /sdcard/DCIM/Face/.
        val path =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM" + File.separator + "Face" + File.separator
        photoViewDialog.setSavePath(path)
        photoViewDialog.show()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_face_detail)
    }

    /**
     * Shows a request dialog, fetches the country dictionary through AsyncBuilder with the result
     * delivered to this activity, and writes the first entry whose code matches into
     * tv_person_nationality. Both callbacks dismiss the dialog. An empty list, no match or an
     * error leaves the field with its layout text.
     */
    private fun getNationality(nationalityCode: String?) {
        baseUiProxy?.showRequestDialog()
        AsyncBuilder.create {
            FaceHouseComponentAbilityIndex.getCounties()
        }.subscribe(this, object : AsyncBuilder.ResultCallback<List<PltmDictionaryInfo>> {
            // The error is only printed; no message is shown to the user.
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                baseUiProxy?.dismissDialog()
            }

            override fun onSuccess(result: List<PltmDictionaryInfo>) {

                baseUiProxy?.dismissDialog()
                if (result.isEmpty()) {
                    return
                }
                for (info in result) {
                    // The match compares the string form of info.code, so "86" matches only an
                    // entry whose code prints as exactly 86; the loop stops at the first hit.
                    if (nationalityCode == info.code.toString()) {
                        val tvNationality: TextView = findViewById(R.id.tv_person_nationality)
                        tvNationality.text = info.name
                        break
                    }
                }
            }
        })
    }

    /**
     * Fills the person rows from mFacePersonInfo. Each row is written only when its value is
     * non-empty, otherwise the layout text stays. The nationality is a code, and it triggers the
     * asynchronous lookup instead of being written directly.
     */
    private fun handFaceDBCommonUI() {
        if (!mFacePersonInfo?.personTypeName.isNullOrEmpty()) {
            val tvPersonType: TextView = findViewById(R.id.tv_person_type)
            tvPersonType.text = mFacePersonInfo?.personTypeName
        }
        if (!mFacePersonInfo?.name.isNullOrEmpty()) {
            val tvPersonName: TextView = findViewById(R.id.tv_person_name)
            tvPersonName.text = mFacePersonInfo?.name
        }
        // The gender icon goes to the right of the name: the argument order is left, top, right,
        // bottom, and 0 means no drawable.
        if (!mFacePersonInfo?.gender.isNullOrEmpty()) {
            val tvPersonName: TextView = findViewById(R.id.tv_person_name)
            tvPersonName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                ExpressAgeUtil.getGenderDrawableLib(mFacePersonInfo?.gender),
                0
            );
        }
        if (!mFacePersonInfo?.personId.isNullOrEmpty()) {
            val tvPersonId: TextView = findViewById(R.id.tv_person_id)
            tvPersonId.text = mFacePersonInfo?.personId
        }
        if (!mFacePersonInfo?.repositoryName.isNullOrEmpty()) {
            val tvFaceDBName: TextView = findViewById(R.id.tv_face_db_name)
            tvFaceDBName.text = mFacePersonInfo?.repositoryName
        }
        if (!mFacePersonInfo?.birthday.isNullOrEmpty()) {
            val tvBirthday: TextView = findViewById(R.id.tv_person_birthday)
            tvBirthday.text = mFacePersonInfo?.birthday
        }
        if (!mFacePersonInfo?.nationality.isNullOrEmpty()) {
            getNationality(mFacePersonInfo?.nationality)
        }
        if (!mFacePersonInfo?.memo.isNullOrEmpty()) {
            val tvRemarks: TextView = findViewById(R.id.tv_person_remarks)
            tvRemarks.text = mFacePersonInfo?.memo
        }
    }


    /**
     * Switches from the single image to the panel: im_person_pic_snap on one side gets the local
     * picture, and im_person_pic_lib on the other gets the library image with a token. A side gets
     * a click listener only when its image source is non-empty, and an empty library URL sets the
     * placeholder explicitly.
     */
    private fun handFaceDBOfPic() {
        val ivFace: CornerImageView = findViewById(R.id.iv_face)
        ivFace.visibility = View.GONE
        val llPic: LinearLayout = findViewById(R.id.ll_pic)
        llPic.visibility = View.VISIBLE
        if (!mLocalPicPath.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(mLocalPicPath)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_snap))
            findViewById<CornerImageView>(R.id.im_person_pic_snap).setOnClickListener(this)
        }

        if (!mFacePersonInfo?.imageUrl.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceUtils.getUrlWithToken(mFacePersonInfo?.imageUrl))
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_lib))
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setOnClickListener(this)
        } else {
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setImageResource(R.drawable.icon_default_photo_bg)
        }

        // The similarity string from the person record drives the ring through updateSimilarity.
        val similarity = mFacePersonInfo?.similarity
        val similarityBar: RoundProgressBar = findViewById(R.id.roundProgressBar_alert_progress)
        updateSimilarity(similarity, similarityBar)
        FileLogger.info("leer", "FaceDetailActivity handSnapDBOfPic " + "imageUrl:" + mFacePersonInfo?.imageUrl
                + ",similarity:" + mFacePersonInfo?.similarity)
    }

    /**
     * Hides every person-only row and shows the snapshot rows. It then loads the face crop into
     * iv_face and fills channel, time, age, gender, emotion and glasses, then loads the full scene
     * picture into im_snap_link_pic. The scene image always gets a listener, even with the
     * placeholder.
     */
    private fun handSnapDBCommonUI() {
        val llPersonType: LinearLayout = findViewById(R.id.ll_person_type)
        llPersonType.visibility = View.GONE
        val tvPersonName: TextView = findViewById(R.id.tv_person_name)
        tvPersonName.visibility = View.GONE
        val llPersonId: LinearLayout = findViewById(R.id.ll_person_id)
        llPersonId.visibility = View.GONE
        val llFaceDBName: LinearLayout = findViewById(R.id.ll_face_db_name)
        llFaceDBName.visibility = View.GONE
        val llBirthday: LinearLayout = findViewById(R.id.ll_person_birthday)
        llBirthday.visibility = View.GONE
        val llNationality: LinearLayout = findViewById(R.id.ll_person_nationality)
        llNationality.visibility = View.GONE
        val llRemarks: LinearLayout = findViewById(R.id.ll_person_remarks)
        llRemarks.visibility = View.GONE

        val tvChannelName: TextView = findViewById(R.id.tv_channel_name)
        tvChannelName.visibility = View.VISIBLE
        val tvSnapTime: TextView = findViewById(R.id.tv_snap_time)
        tvSnapTime.visibility = View.VISIBLE
        val tvAge: TextView = findViewById(R.id.tv_age)
        tvAge.visibility = View.VISIBLE
        val llFeatureInfo: LinearLayout = findViewById(R.id.ll_feature_info)
        llFeatureInfo.visibility = View.VISIBLE
        val tvLinkPicTitle: TextView = findViewById(R.id.tv_link_pic)
        tvLinkPicTitle.visibility = View.VISIBLE
        val imSnapLinkPic: CornerImageView = findViewById(R.id.im_snap_link_pic)
        imSnapLinkPic.visibility = View.VISIBLE

        if (!mSnapFaceInfo?.faceImgUrl.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceUtils.getUrlWithToken(mSnapFaceInfo?.faceImgUrl))
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.iv_face))
        }

        if (!mSnapFaceInfo?.channelName.isNullOrEmpty()) {
            tvChannelName.text = mSnapFaceInfo?.channelName
        }

        if (!mSnapFaceInfo?.beginTime.isNullOrEmpty()) {
            // beginTime is given in seconds
            val timestamp: Long = (mSnapFaceInfo?.beginTime!!.toLong()) * 1000
            val instanceCal = Calendar.getInstance()
            instanceCal.clear()
            instanceCal.timeInMillis = timestamp
            val timeDate = instanceCal.time
            var snapTime = ""
            // Calendar.getInstance and Locale.getDefault mean the time is shown in the device's
            // default zone, as day/month/year with a 24-hour clock.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
            snapTime += sdf.format(timeDate)
            tvSnapTime.text = snapTime
        }

        if (!mSnapFaceInfo?.age.isNullOrEmpty()) {
            val ageString: String =
                ExpressAgeUtil.getAgeString(mSnapFaceInfo?.age, this)
            tvAge.text = ageString
        }
        // Gender, emotion and glasses each hide their row when missing; otherwise ExpressAgeUtil
        // maps the raw value to a label and an icon on the left.
        if (!mSnapFaceInfo?.gender.isNullOrEmpty()) {
            val tvGenderTV: TextView = findViewById(R.id.tv_gender_name)
            tvGenderTV.text = ExpressAgeUtil.getGenderName(mSnapFaceInfo?.gender, this)
            val tvGenderTV2: TextView = findViewById(R.id.tv_gender_name)
            tvGenderTV2.setCompoundDrawablesWithIntrinsicBounds(
                ExpressAgeUtil.getGenderDrawble(mSnapFaceInfo?.gender),
                0,
                0,
                0
            );
        } else {
            val tvGenderTV: TextView = findViewById(R.id.tv_gender_name)
            tvGenderTV.visibility = View.GONE
        }
        if (!mSnapFaceInfo?.emotion.isNullOrEmpty()) {
            val tvEmotionTV: TextView = findViewById(R.id.tv_emotion_name)
            tvEmotionTV.text = ExpressAgeUtil.getFaceName(mSnapFaceInfo?.emotion, this)
            val tvEmotionTV2: TextView = findViewById(R.id.tv_emotion_name)
            tvEmotionTV2.setCompoundDrawablesWithIntrinsicBounds(
                ExpressAgeUtil.getFaceDrawable(mSnapFaceInfo?.emotion),
                0,
                0,
                0
            );
        } else {
            val tvEmotionTV: TextView = findViewById(R.id.tv_emotion_name)
            tvEmotionTV.visibility = View.GONE
        }

        if (!mSnapFaceInfo?.glasses.isNullOrEmpty()) {
            // A glasses value of "0" hides the row just like a missing value; any other value is
            // mapped to a name and icon.
            if (mSnapFaceInfo?.glasses.equals("0")) {
                val tvGlassTV: TextView = findViewById(R.id.tv_glass_name)
                tvGlassTV.visibility = View.GONE
            } else {
                val tvGlassTV: TextView = findViewById(R.id.tv_glass_name)
                tvGlassTV.text = ExpressAgeUtil.getClassName(mSnapFaceInfo?.glasses, this)
                val tvGlassTV2: TextView = findViewById(R.id.tv_glass_name)
                tvGlassTV2.setCompoundDrawablesWithIntrinsicBounds(
                    ExpressAgeUtil.getClassDrawble(mSnapFaceInfo?.glasses),
                    0,
                    0,
                    0
                );
            }
        } else {
            val tvGlassTV: TextView = findViewById(R.id.tv_glass_name)
            tvGlassTV.visibility = View.GONE
        }

        // imgUrl is the full scene picture, distinct from faceImgUrl, the face crop used in
        // iv_face.
        if (!mSnapFaceInfo?.imgUrl.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceUtils.getUrlWithToken(mSnapFaceInfo?.imgUrl))
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_snap_link_pic))
        } else {
            findViewById<CornerImageView>(R.id.im_snap_link_pic).setImageResource(R.drawable.icon_default_photo_bg)
        }
        findViewById<CornerImageView>(R.id.im_snap_link_pic).setOnClickListener(this)
    }

    /**
     * Builds the same comparison panel as handFaceDBOfPic, but the im_person_pic_lib side shows
     * the snapshot face crop (faceImgUrl) and the similarity comes from the snapshot.
     */
    private fun handSnapDBOfPic() {
        val ivFace: CornerImageView = findViewById(R.id.iv_face)
        ivFace.visibility = View.GONE
        val llPic: LinearLayout = findViewById(R.id.ll_pic)
        llPic.visibility = View.VISIBLE
        if (!mLocalPicPath.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(mLocalPicPath)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_snap))
            findViewById<CornerImageView>(R.id.im_person_pic_snap).setOnClickListener(this)
        }

        if (!mSnapFaceInfo?.faceImgUrl.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceUtils.getUrlWithToken(mSnapFaceInfo?.faceImgUrl))
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_lib))
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setOnClickListener(this)
        } else {
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setImageResource(R.drawable.icon_default_photo_bg)
        }

        val similarity = mSnapFaceInfo?.similarity
        val similarityBar: RoundProgressBar = findViewById(R.id.roundProgressBar_alert_progress)
        updateSimilarity(similarity, similarityBar)
        FileLogger.info("leer", "FaceDetailActivity handSnapDBOfPic " + "pictureUrl:" + mSnapFaceInfo?.pictureUrl
                + ",faceImgUrl:" + mSnapFaceInfo?.faceImgUrl + ",imgUrl:" + mSnapFaceInfo?.imgUrl)
    }

    /**
     * Null or empty hides the ring. Otherwise the string is parsed as a double and truncated, so
     * "87.9" becomes 87, and that value sets the progress. FaceUtils.getSimilarityColor turns it
     * into one color resource used for both the ring and its text. A non-numeric value throws
     * NumberFormatException.
     */
    private fun updateSimilarity(similarity: String?, similarityBar: RoundProgressBar) {
        if (similarity.isNullOrEmpty()) {
            similarityBar.visibility = View.GONE
        } else {
            similarityBar.visibility = View.VISIBLE
            val similarityProgress: Int = similarity!!.toDouble().toInt()
            val color = FaceUtils.getSimilarityColor(similarityProgress)
            similarityBar.setRoundProgressColor(ContextCompat.getColor(mContext, color))
            similarityBar.setTextColor(ContextCompat.getColor(mContext, color))
            similarityBar.setProgress(similarityProgress)
        }
    }

}
