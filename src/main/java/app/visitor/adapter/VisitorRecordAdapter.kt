/*
 * Binds each VisitorInfo into a record row, showing the visitor name, an arrival time formatted
 * from createTime and a status label colored by its numeric value. BaseRecyclerAdapter inflates
 * visitor_layout_record_item and calls bindItem for each position.
 */
package app.visitor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.business.entity.VisitorInfo
import com.android.business.visitor.VisitorDictsValue
import com.android.dahua.dhcommon.util.DateUtil
import com.velvara.visitorcomponent.R
import widget.adapter.BaseRecyclerAdapter

/**
 * visitor record adapter
 *
 */
class VisitorRecordAdapter(context: Context) : BaseRecyclerAdapter<VisitorInfo>(context, R.layout.visitor_layout_record_item){

    @SuppressLint("SetTextI18n")
    override fun bindItem(itemView: View, t: VisitorInfo, position: Int) {

        itemView.findViewById<TextView>(R.id.tv_visitor_name).text = t.visitorName

        try {
            // createTime is read as seconds, and times 1000 turns it into milliseconds, so "60"
            // becomes 60000. A null value trips the !! and a non-numeric one makes toLong throw,
            // and both fall to the catch, which shows "--".
            itemView.findViewById<TextView>(R.id.tv_arrival_time).text = DateUtil.formatDateTime(t.createTime?.toLong()?.times(1000L)!!)
        }catch (e: Exception){
            itemView.findViewById<TextView>(R.id.tv_arrival_time).text = "--"
        }

        // A status above 1 gets the ff3824 color, and everything else gets the 333333 color; null
        // or non-numeric counts as 0. So "2" takes the first color and "1" the second.
        if((t.status?.toIntOrNull() ?: 0) > 1){
            itemView.findViewById<TextView>(R.id.tv_visitor_status).setTextColor(context.resources.getColor(R.color.text_color_ff3824))
        }else{
            itemView.findViewById<TextView>(R.id.tv_visitor_status).setTextColor(context.resources.getColor(R.color.text_color_333333))
        }
        // A null status is looked up as an empty string.
        itemView.findViewById<TextView>(R.id.tv_visitor_status).text = VisitorDictsValue.getVisitorStatusValue(t.status ?: "")
    }


}
