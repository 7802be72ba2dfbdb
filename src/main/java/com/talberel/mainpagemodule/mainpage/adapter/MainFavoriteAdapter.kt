/*
 * Feeds a RecyclerView with favorite entries followed by one trailing "all" entry, or with a
 * single empty placeholder when the list has no entries. getItemCount and getItemViewType share
 * this layout: positions 0 to size-1 are favorites and position size is the trailing entry.
 * onCreateViewHolder inflates one layout per view type, and onBindViewHolder fills it in. Clicks
 * on favorites and on the trailing entry are reported by position to the listener registered
 * through setOnMainFavoriteClickListener.
 */
package com.talberel.mainpagemodule.mainpage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.widget.MultipleImageDisplayLayout

class MainFavoriteAdapter(var context: Context?, var mMainFrvoriteInfos: MutableList<MainFavoriteInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnMainFavoriteClickListener? = null
    private var mInflater: LayoutInflater? = LayoutInflater.from(context)

    /**
     * One extra row is always added. Three favorites give 4 rows. An empty list gives 1 row, which
     * is the placeholder.
     */
    override fun getItemCount(): Int {
        return if (mMainFrvoriteInfos.size != 0) {
            1 + mMainFrvoriteInfos.size
        } else {
            1
        }
    }

    // 0: favorite item, 1: trailing "all" entry, 2: empty placeholder
    override fun getItemViewType(position: Int): Int {
        var viewtype = 0
        if (mMainFrvoriteInfos.size == 0) {
            viewtype = 2
        } else {
            // With 3 favorites, position 3 is the row after the last favorite, so it gets type 1.
            if (position == mMainFrvoriteInfos.size) {
                viewtype = 1
            }
        }

        return viewtype
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoriteViewHolder) {

            // The loop below casts child i of this layout for each cover index. The layout must
            // therefore hold at least as many ImageView children as coverUrls has entries, or the
            // cast fails.
            holder.multipleImage.setSource(mMainFrvoriteInfos[position].coverUrls)
            // When count is zero, coverUrls is not read. Only the first child is loaded, with the
            // default cover set as its error image.
            if (mMainFrvoriteInfos[position].count == 0) {
                Glide.with(context!!).load("")
                    .error(R.mipmap.bg_channel_default_cover)
                    .into(
                        holder.multipleImage.getChildAt(0)
                                as ImageView
                    )
            } else {
                for (i in mMainFrvoriteInfos[position].coverUrls.indices) {
                    val s = mMainFrvoriteInfos[position].coverUrls[i]
                    Glide.with(context!!).load(s).placeholder(R.mipmap.bg_channel_default_cover)
                        .error(R.mipmap.bg_channel_default_cover)
                        .into(
                            holder.multipleImage.getChildAt(i)
                                    as ImageView
                        )
                }
            }
            holder.favoriteName.text = mMainFrvoriteInfos[position].name
            holder.favoriteCounts.text = mMainFrvoriteInfos[position].count.toString()
            // mListener is read when the click happens, so a listener set after binding still
            // receives clicks. The reported position is the one captured at bind time.
            holder.itemView.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemClick(position)
                }
            }
        } else if (holder is FavoriteAllHolder) {
            holder.itemView.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemClick(position)
                }
            }
        } else {
            // onCreateViewHolder creates only three holder types, so any holder reaching this
            // branch is the empty holder.
            holder as FavoriteEmptyHolder
            holder.title.setText(R.string.main_favorite_empty)
            holder.title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_common_collect_empty,
                0,
                0
            )
            // Type 2 is produced only for an empty list, so this call shows the placeholder at
            // full width.
            holder.setVisible(mMainFrvoriteInfos.size == 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> {
                view = mInflater!!.inflate(R.layout.item_main_favorite, parent, false)
                return FavoriteViewHolder(view)
            }
            1 -> {
                view = mInflater!!.inflate(R.layout.item_main_favorite_all, parent, false)
                return FavoriteAllHolder(view)
            }
            else -> {
                view = mInflater!!.inflate(R.layout.main_empty_layout, parent, false)
                return FavoriteEmptyHolder(view)
            }
        }
    }

    inner class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val multipleImage: MultipleImageDisplayLayout = itemView.findViewById(R.id.multiple_image)
        val favoriteName: TextView = itemView.findViewById(R.id.tx_favorite_name)
        val favoriteCounts: TextView = itemView.findViewById(R.id.tx_favorite_counts)
    }

    inner class FavoriteAllHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class FavoriteEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tx_empty_title)

        fun setVisible(visible: Boolean) {
            // The cast needs layout params of RecyclerView's type. Inflating with the RecyclerView
            // as parent provides them.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            if (visible) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                itemView.visibility = View.VISIBLE
            } else {
                // Zero size together with GONE makes the row take up no space in the list.
                params.height = 0
                params.width = 0
                itemView.visibility = View.GONE
            }
            itemView.layoutParams = params
        }
    }

    interface OnMainFavoriteClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnMainFavoriteClickListener(listener: OnMainFavoriteClickListener) {
        this.mListener = listener
    }

    class MainFavoriteInfo {
        /**
         * This must be assigned before the entry is bound. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var coverUrls: Array<String>
        /**
         * This is shown as the row's count text. A value of zero selects the default-cover path.
         */
        var count: Int = 0
        var name: String = ""
    }
}
