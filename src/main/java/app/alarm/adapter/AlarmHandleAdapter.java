/*
 * Shows an alarm's handling history as a list, one row per AlarmHandleInfo record, inflating each
 * row from a fixed layout and filling it in onBindGeneralHolder. The first row's sign view is
 * marked selected. The handle date is read as seconds and scaled to milliseconds for formatting.
 * The status line depends on whether the dispatching and handling users match: the same user shows
 * the record's own handling status, while a different user shows a dispatched-to message naming
 * the handling user.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class AlarmHandleAdapter extends BaseRecyclerAdapter {

    /**
     * The caller's list, held by reference; a null list is treated as empty by getItemCount.
     */
    private List<AlarmHandleInfo> handles;

    public AlarmHandleAdapter(Context context, List<AlarmHandleInfo> handles) {
        super(context);
        this.handles = handles;
    }

    @Override
    public int getItemCount() {
        return handles==null?0:handles.size();
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        HandleViewHolder viewHolder = (HandleViewHolder) holder;
        // Only the first row is selected, letting the sign view's drawable set it apart from the
        // rest.
        viewHolder.signView.setSelected(position == 0);
        viewHolder.userText.setText(handles.get(position).getDispatchUser());
        // The handle date is taken as seconds and multiplied by 1000 for the millisecond
        // formatter, e.g. 120 becomes 120000.
        viewHolder.timeText.setText(DateUtil.formatDateTime(Long.valueOf(handles.get(position).getHandleDate())*1000L));
        // TextUtils.equals treats two nulls as equal, so a record with neither user set also takes
        // this branch; within it, a pending record is labelled as a claim instead of its status
        // text.
        if (TextUtils.equals(handles.get(position).getDispatchUser(),handles.get(position).getHandleUser())){
            AlarmDealwithType dealwithType = AlarmDealwithType.getValue(handles.get(position).getHandleStatus());
            if (dealwithType == AlarmDealwithType.ALARM_DEALWITH_PENDING){
                viewHolder.statusText.setText(R.string.alarm_claim);
            }else{
                viewHolder.statusText.setText(AlarmUtils.getDealwithStatusText(dealwithType));
            }
        }else {
            // The handling user's name is inserted into the localized dispatched-to format string.
            viewHolder.statusText.setText(String.format(mContext.getString(R.string.alarm_handle_dispatch_to),handles.get(position).getHandleUser()));
        }

        viewHolder.contentText.setText(handles.get(position).getHandleMessage());
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_history_handle_info, parent, false);
        return new HandleViewHolder(view);
    }

    class HandleViewHolder extends BaseViewHolder{

        ImageView signView;
        TextView userText;
        TextView timeText;
        TextView statusText;
        TextView contentText;

        public HandleViewHolder(View itemView) {
            super(itemView);
            signView = (ImageView) itemView.findViewById(R.id.img_handle_info_sign);
            userText = (TextView)itemView.findViewById(R.id.tx_handle_user);
            timeText = (TextView)itemView.findViewById(R.id.tx_handle_time);
            statusText = (TextView)itemView.findViewById(R.id.tx_status);
            contentText = (TextView)itemView.findViewById(R.id.tx_content);
        }
    }
}
