/*
 * Shows face-person records in a RecyclerView, either as cards or as list rows depending on a mode
 * integer. The adapter owns an ordered list of FacePersonInfo that addData, removeAt and reset
 * change, each followed by a notify call so the view refreshes. The mode picks the layout inflated
 * in onCreateGeneralHolder and is also reported as the view type. Binding fills in the name, id,
 * type label and a Glide-loaded photo, and sends clicks and long clicks to the base class
 * listeners with the row position.
 */
package com.android.dahuatech.facehousecomponent.check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.dahuatech.facehousecomponent.R
import com.android.dahuatech.facehousecomponent.common.FaceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talberel.uicommonlib.base.BaseRecyclerAdapter

class DBFaceListAdapter(context: Context, itemMode: Int) : BaseRecyclerAdapter(context) {


    private val mDataList = mutableListOf<FacePersonInfo>()
    private var mItemWidth = 0

    companion object ShowModel {
        const val CARD = 0 // 卡片
        const val LIST = 1 // 列表
    }

    private var mItemMode = itemMode

    fun addData(dataList: List<FacePersonInfo>) {
        mDataList.addAll(dataList)
        this.notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself rather than a copy, so the caller sees later changes.
     */
    fun getData(): List<FacePersonInfo> {
        return mDataList
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Every row reports the current mode as its view type, so switching modes makes earlier
     * holders a different type from new ones.
     */
    override fun getItemViewType(position: Int): Int {
        return mItemMode
    }

    @SuppressLint("SetTextI18n")
    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        holder as DBFaceHolder
        holder.tx_person_name.text = mDataList[position].name
        when (mItemMode) {
            CARD -> {
                holder.tx_person_number.text = mDataList[position].personId
            }
            else -> {

                // List rows remove any compound drawables from the id view and format the id
                // through a string resource, while card rows show the raw personId.
                holder.tx_person_number.setCompoundDrawables(null, null, null, null)
                holder.tx_person_number.text =
                    mContext.getString(R.string.str_id_number, mDataList[position].personId);
            }
        }
        val personType = mDataList[position].personTypeName
        if (personType.isNullOrEmpty()) {
            // INVISIBLE rather than GONE, so the row keeps the label's space when there is no type
            // name.
            holder.tx_person_type.visibility = View.INVISIBLE
        } else {
            holder.tx_person_type.visibility = View.VISIBLE
            holder.tx_person_type.text = personType
        }
        val imageUrl = mDataList[position].imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            val decodeUrl = FaceUtils.getUrlWithToken(imageUrl)
            Glide.with(mContext).load(decodeUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_face_default_photo)
                .error(R.drawable.icon_face_default_photo)
                .into(holder.img_person_cover)
        } else {
            // Clearing the Glide target stops a recycled holder from showing an earlier row's
            // photo or pending load.
            Glide.with(mContext).clear(holder.img_person_cover)
            holder.img_person_cover.setImageResource(R.drawable.icon_face_default_photo)
        }

        // The position is captured at bind time, so rows after a removal must be rebound before
        // their clicks report correct indices.
        holder.viewContent.setOnClickListener { mClickListener.onRecyclerItemClick(position, mBindRecyclerId) }
        holder.viewContent.setOnLongClickListener {
            if (mLongClickListener != null) {
                mLongClickListener.onRecyclerItemLongClick(position, mBindRecyclerId)
            }
            // Returning true consumes the long press even when no long-click listener is set.
            true
        }
    }


    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Chooses the layout from mItemMode, not from viewType; any mode other than CARD gets the
        // list layout.
        val inflate = when (mItemMode) {
            CARD -> {
                mInflater.inflate(R.layout.item_db_face_list_of_card, parent, false)
            }
            LIST -> {
                mInflater.inflate(R.layout.item_db_face_list_of_list, parent, false)
            }
            else -> {
                mInflater.inflate(R.layout.item_db_face_list_of_list, parent, false)
            }
        }
        return DBFaceHolder(inflate)
    }

    fun removeAt(position: Int) {
        mDataList.removeAt(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed index to the end. For example, removing index 1 from
        // 5 items leaves 4, so the range (1, 3) refreshes indices 1 to 3.
        notifyItemRangeChanged(position, mDataList.size - position);
    }

    fun reset() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    fun setItemWidth(width: Int) {
        this.mItemWidth = width
    }


    fun setShowMode(showMode: Int) {
        // Only stores the mode and issues no notify call, so the caller must refresh the adapter
        // before rows use the new layout.
        mItemMode = showMode;
    }

    fun addData(index: Int, info: FacePersonInfo) {
        mDataList.add(index, info)
        notifyDataSetChanged()
    }


    inner class DBFaceHolder(itemView: View) : BaseViewHolder(itemView) {

        var viewContent: View = findViewById(R.id.parent_content)
        var img_person_cover: ImageView = findViewById(R.id.img_person_cover)
        var tx_person_name: TextView = findViewById(R.id.tx_person_name)
        var tx_person_number: TextView = findViewById(R.id.tx_person_number)
        var tx_person_type: TextView = findViewById(R.id.tx_person_type)

    }

}
