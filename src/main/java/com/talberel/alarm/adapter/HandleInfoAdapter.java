/*
 * Lists an alarm's handling history, one row per handle record, showing the dispatcher, the time,
 * a status line and the handling message. Only the first row's marker is selected. If the
 * dispatcher and handler are the same user, the status line shows the record's own status, with
 * pending shown as the claim string. If they differ, it shows dispatch-to text naming the handler.
 */
package com.talberel.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.List;

public class HandleInfoAdapter extends BaseRecyclerAdapter {

    private List<AlarmHandleInfo> handleInfos;

    public HandleInfoAdapter(Context context, List<AlarmHandleInfo> infos) {
        super(context);
        this.handleInfos = infos;
    }

    @Override
    public int getItemCount() {
        return handleInfos == null ? 0 : handleInfos.size();
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        HandleInfoHolder handleHolder = (HandleInfoHolder) holder;
        // Set on every bind, not only at position 0, because recycled holders would otherwise keep
        // a selected marker.
        handleHolder.signImage.setSelected(position == 0);
        handleHolder.handleUser.setText(handleInfos.get(position).getDispatchUser());
        // The handle date is parsed from a string of seconds and multiplied by 1000L to give
        // milliseconds; a non-numeric string makes Long.valueOf throw NumberFormatException.
        handleHolder.handleTime.setText(DateUtil.formatDateTime(Long.valueOf(handleInfos.get(position).getHandleDate()) * 1000L));

        // TextUtils.equals treats two nulls as equal, so a record with neither user set takes the
        // own-status branch.
        if(TextUtils.equals(handleInfos.get(position).getDispatchUser(),handleInfos.get(position).getHandleUser())){
            AlarmDealwithType value = AlarmDealwithType.getValue(handleInfos.get(position).getHandleStatus());
            if(value== AlarmDealwithType.ALARM_DEALWITH_PENDING){
                handleHolder.handleStatus.setText(R.string.alarm_claim);
            }else {
                handleHolder.handleStatus.setText(AlarmDataManager.getDealStatusStringRes(value));
            }
        }else {
            // The handler's name is substituted into the alarm_handle_dispatch_to resource string.
            handleHolder.handleStatus.setText(String.format(mContext.getString(R.string.alarm_handle_dispatch_to),handleInfos.get(position).getHandleUser()));
        }



        handleHolder.handleContent.setText(handleInfos.get(position).getHandleMessage());
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_history_handle_info, parent, false);
        return new HandleInfoHolder(itemView);
    }

    class HandleInfoHolder extends BaseViewHolder {
        ImageView signImage = (ImageView) findViewById(R.id.img_handle_info_sign);
        TextView handleUser = (TextView) findViewById(R.id.tx_handle_user);
        TextView handleTime = (TextView) findViewById(R.id.tx_handle_time);
        TextView handleStatus = (TextView) findViewById(R.id.tx_status);
        TextView handleContent = (TextView) findViewById(R.id.tx_content);

        public HandleInfoHolder(View itemView) {
            super(itemView);
        }
    }
}
