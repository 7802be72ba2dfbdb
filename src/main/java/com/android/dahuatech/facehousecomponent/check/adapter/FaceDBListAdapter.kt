/*
 * RecyclerView adapter that shows face repository entries, each with its name, people count,
 * description and first cover image. Callers replace the whole list through addData. Every row
 * created in onCreateGeneralHolder uses the adapter itself as its click listener.
 * onBindGeneralHolder stores the row position in the view tag, and onClick reads it back to report
 * which row was tapped.
 */
package com.android.dahuatech.facehousecomponent.check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.bumptech.glide.Glide
import com.talberel.uicommonlib.base.BaseRecyclerAdapter

/**
 * @description: 人脸库列表Adapter
 */
class FaceDBListAdapter(context: Context) : BaseRecyclerAdapter(context), View.OnClickListener {

    /**
     * getData returns this same list, not a copy, so a caller that edits it changes what the
     * adapter shows without any refresh.
     */
    private val mDataList = ArrayList<FaceRepositoryInfo>()

    /**
     * Replaces the contents rather than appending, then refreshes every row; an empty list clears
     * the view.
     */
    fun addData(dataList: List<FaceRepositoryInfo>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun getData(): List<FaceRepositoryInfo> {
        return mDataList
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        val baseViewHolder = holder as FaceDBHolder
        // Rebinding a recycled holder overwrites this tag, so onClick always sees the row's
        // current position.
        baseViewHolder.itemView.tag = position
        baseViewHolder.tx_name.text = mDataList[position].name
        // For example, counts 12 shows "12" followed directly by the str_people text.
        baseViewHolder.tx_counts.text = mDataList[position].counts.toString() + mContext.getString(R.string.str_people)
        baseViewHolder.tx_description.text = mDataList[position].description
        val coverUrls = mDataList[position].coverUrls
        var url = ""
        // Only the first cover URL is used; a null or empty list leaves url as "".
        if (coverUrls != null && coverUrls.size > 0) {
            url = coverUrls[0]!!
        }
        Glide.with(mContext).load(FaceUtils.getUrlWithToken(url))
            .placeholder(R.drawable.icon_face_default_photo)
            .into(baseViewHolder.img_face_cover)
    }

    override fun onClick(view: View?) {
        // the item position is stored as the view's tag in onBindGeneralHolder
        val position = view?.tag as Int
        // Reports the row position together with mBindRecyclerId to mClickListener.
        mClickListener.onRecyclerItemClick(position, mBindRecyclerId)
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = mInflater.inflate(R.layout.item_face_db_list, parent, false)
        val holder = FaceDBHolder(view)
        // One shared listener serves every row, and it tells rows apart only by the view tag.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    inner class FaceDBHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var img_face_cover: ImageView
        lateinit var tx_name: TextView
        lateinit var tx_counts: TextView
        lateinit var tx_description: TextView
        /**
         * The views are looked up once, when the holder is created, not on each bind.
         */
        init {
            img_face_cover = findViewById(R.id.img_face_cover)
            tx_name = findViewById(R.id.tx_name)
            tx_counts = findViewById(R.id.tx_counts)
            tx_description = findViewById(R.id.tx_description)
        }
    }
}
