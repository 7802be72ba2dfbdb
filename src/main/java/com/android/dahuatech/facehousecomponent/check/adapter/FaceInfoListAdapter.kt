/*
 * Binds a RecyclerView of face-search results, either stored person records or snapshot captures,
 * chosen by the database type number passed to the constructor. Types 1 and 2 read from the person
 * list, and 4 and 8 read from the snapshot list. The type also picks the row layout: 1 and 4 use
 * the style01 layout, and every other type uses the default one. Callers append results with
 * setSearchFaceInfoList or setSnapFaceInfoList and call reset to empty both lists first. For each
 * row, onBindGeneralHolder fills the views from the matching list, then draws the similarity ring,
 * and a tap forwards that row's item to the registered listener.
 */
package com.android.dahuatech.facehousecomponent.check.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.common.ExpressAgeUtil
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.bumptech.glide.Glide
import com.mm.android.commonlib.widget.CornerImageView
import com.velvara.ui.widget.RoundProgressBar
import com.talberel.uicommonlib.base.BaseRecyclerAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FaceInfoListAdapter(
    context: Context,
    faceDBType: Int
) : BaseRecyclerAdapter(context) {
    /**
     * Fixed for the adapter's lifetime; it decides the item count, the list that rows bind from
     * and the inflated layout.
     */
    private val mFaceDBType: Int = faceDBType
    /**
     * One formatter is reused for every snapshot row and shows day first in the device's default
     * locale.
     */
    private val mDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    /**
     * For any one type only one of these two lists is read, though reset clears both.
     */
    private var mDBFaceDataList: MutableList<FacePersonInfo> = mutableListOf()
    private var mDBSnapDataList: MutableList<SnapFaceInfo> = mutableListOf()
    /**
     * Stays null until a listener is set, so until then taps on rows do nothing.
     */
    private var mListenerFacePerson: OnFacePersonClickDetailListener? = null
    private var mListenerSnapFace: OnSnapFaceClickDetailListener? = null


    /**
     * Each row's click lambda reads this field at tap time, so a listener set after binding still
     * receives taps.
     */
    fun setOnFacePersonClickListener(listenerFacePerson: OnFacePersonClickDetailListener) {
        this.mListenerFacePerson = listenerFacePerson
    }

    fun setOnSnapFaceClickListener(listener: OnSnapFaceClickDetailListener) {
        this.mListenerSnapFace = listener
    }

    /**
     * Both the person list and the snapshot list are cleared here.
     */
    fun reset() {
        // Both lists must be emptied here because the two setters below only append.
        mDBFaceDataList.clear()
        mDBSnapDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends instead of replacing, so passing the same list twice shows every entry twice.
     */
    fun setSearchFaceInfoList(faceInfoList: List<FacePersonInfo>) {
        mDBFaceDataList.addAll(faceInfoList)
        notifyDataSetChanged()
    }

    fun setSnapFaceInfoList(snapFaceInfoList: List<SnapFaceInfo>) {
        mDBSnapDataList.addAll(snapFaceInfoList)
        notifyDataSetChanged()
    }


    /**
     * 人脸信息
     */
    private fun handFaceDBItemData(holder: FaceInfoViewHolder, personInfo: FacePersonInfo) {
        // A null or empty URL shows the default drawable without starting a Glide request.
        if (personInfo.imageUrl.isNullOrEmpty()) {
            holder.iv_head.setImageResource(R.drawable.icon_default_photo_bg)
        } else {
            // The placeholder shows while the image loads, and the same drawable replaces it if
            // the load fails.
            Glide.with(mContext)
                .load(FaceUtils.getUrlWithToken(personInfo.imageUrl))
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(holder.iv_head)
        }
        holder.tv_person_name.text = personInfo.name
        // The person id is inserted into a formatted string resource instead of being shown bare.
        holder.tv_person_id.text = mContext.getString(R.string.str_id_number, personInfo.personId)
        holder.tv_person_type.text = personInfo.personTypeName
    }

    /**
     * 添加相似度信息
     */
    private fun handSimilar(holder: FaceInfoViewHolder, similar: String?) {
        if (similar.isNullOrEmpty()) {
            holder.roundProgressBar_video.visibility = View.GONE
        } else {
            holder.roundProgressBar_video.visibility = View.VISIBLE
            val dis = similar.toDouble().toInt()
            // The ring and its text get the same colour, chosen from the truncated value.
            holder.roundProgressBar_video.roundProgressColor =
                ContextCompat.getColor(mContext, FaceUtils.getSimilarityColor(dis))
            holder.roundProgressBar_video.textColor =
                ContextCompat.getColor(mContext, FaceUtils.getSimilarityColor(dis))
            holder.roundProgressBar_video.progress = dis
        }
    }


    /**
     * 抓拍头像信息
     */
    private fun handSnapDBItemData(holder: FaceInfoViewHolder, snapFaceInfo: SnapFaceInfo) {
        if (snapFaceInfo.faceImgUrl.isNullOrEmpty()) {
            holder.iv_head.setImageResource(R.drawable.icon_default_photo_bg)
        } else {
            Glide.with(mContext)
                .load(FaceUtils.getUrlWithToken(snapFaceInfo.faceImgUrl))
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(holder.iv_head)
        }
        // Snapshot rows reuse the person views: the name view holds the channel name, the id view
        // holds the capture time, and the type view holds the age text.
        holder.tv_person_name.text = snapFaceInfo.channelName

        var dealTime: String? = null
        // beginTime holds seconds, so "1700000000" becomes 1700000000000 milliseconds before it is
        // formatted.
        var timeSecond: Long? = snapFaceInfo.beginTime.toLong()
        timeSecond = timeSecond?.times(1000)!!
        val myN = Calendar.getInstance()
        myN.timeInMillis = timeSecond
        val days = myN.time
        dealTime = mDateFormat.format(days)
        holder.tv_person_id.text = dealTime
        holder.tv_person_type.text = ExpressAgeUtil.getAgeString(snapFaceInfo.age, mContext)


        //性别展示
        if (snapFaceInfo.gender.isNullOrEmpty()) {
            // Setting the visibility in both branches matters because recycled holders keep the
            // state of the row they showed before.
            holder.im_gender.visibility = View.GONE
        } else {
            holder.im_gender.setImageResource(ExpressAgeUtil.getGenderDrawble(snapFaceInfo.gender))
            holder.im_gender.visibility = View.VISIBLE
        }

        //表情展示
        if (snapFaceInfo.emotion.isNullOrEmpty()) {
            holder.im_emotion.visibility = View.GONE
        } else {
            val emotion = ExpressAgeUtil.getFaceDrawable(snapFaceInfo.emotion)
            // A result of 0 means no drawable matches the emotion, so the icon is hidden.
            if (emotion != 0) {
                holder.im_emotion.setImageResource(emotion)
                holder.im_emotion.visibility = View.VISIBLE
            } else {
                holder.im_emotion.visibility = View.GONE
            }

        }

        //眼镜展示

        if (!snapFaceInfo.glasses.isNullOrEmpty()) {
            // The value is trimmed so that padded text such as " 1 " still matches the codes
            // below.
            val glassStatus = snapFaceInfo.getGlasses().trim()
            if (glassStatus == "1") {
                holder.im_glass.setImageResource(R.drawable.icon_face_glass)
                holder.im_glass.visibility = View.VISIBLE
            }
            if (glassStatus == "2") {
                holder.im_glass.setImageResource(R.drawable.icon_face_glass2)
                holder.im_glass.visibility = View.VISIBLE
            }
            if (glassStatus == "0") {
                holder.im_glass.visibility = View.GONE
            }
        } else {
            holder.im_glass.visibility = View.GONE
        }

    }


    override fun getItemCount(): Int {
        // Types 4 and 8 and any unrecognised type all count the snapshot list.
        return when (mFaceDBType) {
            1, 2 -> {
                mDBFaceDataList.size
            }
            4, 8 -> {
                mDBSnapDataList.size
            }
            else -> {
                mDBSnapDataList.size
            }
        }
    }

    override fun onBindGeneralHolder(viewHolder: BaseViewHolder?, position: Int) {
        val holder = viewHolder as FaceInfoViewHolder
        // Stays null when the type matches no branch, so handSimilar hides the ring for that row.
        var similar: String? = null
        when (mFaceDBType) {
            1, 2 -> {
                val faceInfo = mDBFaceDataList[position]
                similar = faceInfo.similarity
                handFaceDBItemData(holder, faceInfo)
                holder.itemView.setOnClickListener { mListenerFacePerson?.onClickDetail(faceInfo) }
            }
            4, 8 -> {
                val snapFace = mDBSnapDataList[position]
                similar = snapFace.similarity
                handSnapDBItemData(holder, snapFace)
                holder.itemView.setOnClickListener { mListenerSnapFace?.onClickDetail(snapFace) }
            }

        }
        // Runs for every row after the type branch, so ring visibility is always reset on recycled
        // holders.
        handSimilar(holder, similar)
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Types 1 and 4 get the style01 layout, and 2, 8 and any other type get the default
        // layout.
        val viewHolder: View = if (mFaceDBType == 1 || mFaceDBType == 4) {
            LayoutInflater.from(mContext).inflate(R.layout.adpater_face_info_style01, parent, false)
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.adpater_face_info, parent, false)
        }
        return FaceInfoViewHolder(viewHolder)
    }

    /**
     * Each view is looked up once per holder, so both layouts must contain all eight ids.
     */
    inner class FaceInfoViewHolder(rootView: View) : BaseViewHolder(rootView) {
        val iv_head: CornerImageView = rootView.findViewById(R.id.iv_head)
        val tv_person_name: TextView = rootView.findViewById(R.id.tv_person_name)
        val tv_person_id: TextView = rootView.findViewById(R.id.tv_person_id)
        val tv_person_type: TextView = rootView.findViewById(R.id.tv_person_type)
        val im_gender: ImageView = rootView.findViewById(R.id.im_gender)
        val im_emotion: ImageView = rootView.findViewById(R.id.im_emotion)
        val im_glass: ImageView = rootView.findViewById(R.id.im_glass)
        val roundProgressBar_video: RoundProgressBar =
            rootView.findViewById(R.id.roundProgressBar_video)
    }

    /**
     * Used only for person rows (types 1 and 2).
     */
    interface OnFacePersonClickDetailListener {
        fun onClickDetail(info: FacePersonInfo)
    }

    /**
     * Used only for snapshot rows (types 4 and 8).
     */
    interface OnSnapFaceClickDetailListener {
        fun onClickDetail(info: SnapFaceInfo)
    }
}
