/*
 * Lists the sources of an alarm scheme, showing each source's alarm type name and the name and
 * icon of the device or channel it refers to. A source whose source code equals its device code is
 * looked up as a device through DeviceModuleProxy; any other source is looked up as a channel
 * through ChannelModuleProxy. getSourceIcon then picks a channel icon from AlarmUtils, or an
 * online or offline device icon. A lookup that returns null blanks the name and falls back to a
 * default icon.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.mm.dss.alarmmsg.R;

import java.util.List;

/**
 * Extends RecyclerView.Adapter directly, so it keeps its own context and inflater and has no click
 * handling.
 */
public class AlarmSourceAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AlarmSchemeSource> sources;

    public AlarmSourceAdapter(Context context, List<AlarmSchemeSource> sources) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.sources = sources;
    }

    /**
     * Channels get their icon from AlarmUtils; anything else is cast to DeviceInfo, so passing a
     * DataInfo of another type throws ClassCastException.
     */
    private int getSourceIcon(DataInfo source){

        if (source instanceof ChannelInfo){
            return AlarmUtils.getChannelIcon((ChannelInfo) source);
        }

        // Only the Online state gets the online icon; every other state is shown as offline.
        if (((DeviceInfo)source).getState() == DeviceInfo.DeviceState.Online){
            return R.mipmap.icon_grouptree_device_online2;
        }else{
            return R.mipmap.icon_grouptree_device_offline2;
        }

    }

    @Override
    public int getItemCount() {
        return sources==null?0:sources.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceViewHolder viewHolder = (SourceViewHolder) holder;
        viewHolder.typeView.setText(sources.get(position).strAlarmTypeName);

        // TextUtils.equals also treats two null codes as equal, which sends such a source down the
        // device branch.
        if (TextUtils.equals(sources.get(position).strAlarmSrcCoding,sources.get(position).codeAlarmDevice)){
            try {
                DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(sources.get(position).codeAlarmDevice);
                // A device that is not found gets an empty name and the offline device icon.
                if (deviceInfo == null){
                    viewHolder.nameView.setText("");
                    viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grouptree_device_offline2,0,0,0);
                }else {
                    viewHolder.nameView.setText(deviceInfo.getName());
                    viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(getSourceIcon(deviceInfo),0,0,0);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }else {
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(sources.get(position).strAlarmSrcCoding);
                // A channel that is not found gets an empty name and the default online channel
                // icon.
                if (channelInfo == null){
                    viewHolder.nameView.setText("");
                    viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grouptree_channel_normal_online2,0,0,0);
                }else {
                    viewHolder.nameView.setText(channelInfo.getName());
                    viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(getSourceIcon(channelInfo),0,0,0);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout; viewType is not consulted.
        View view = inflater.inflate(R.layout.item_alarm_scheme_source_layout, parent, false);
        return new SourceViewHolder(view);
    }

    class SourceViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView typeView;

        public SourceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tx_source_name);
            typeView = (TextView) itemView.findViewById(R.id.tx_source_type);
        }
    }
}
