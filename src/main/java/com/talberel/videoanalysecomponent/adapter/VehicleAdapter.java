/*
 * Lists VAVehicleInfo records in a RecyclerView using item_vehicle rows, each with the record's
 * picture, the name of the channel that captured it and the capture time. The adapter starts with
 * no list, so it reports zero rows until setItems provides one. addData then appends to that list,
 * and each change rebinds every row. Row taps are forwarded as the bound position to the
 * OnItemClickListener given through setOnItemClickListener.
 */
package com.talberel.videoanalysecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.talberel.videoanalysecomponent.ImageUrlFactory;
import com.talberel.videoanalysecomponent.R;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {

    private Context context;
    /**
     * Refers to the list object passed to setItems rather than a copy of it, and is null before
     * that call.
     */
    private List<VAVehicleInfo> items;
    private OnItemClickListener itemClickListener;
    public VehicleAdapter(Context context) {
        this.context = context;

    }


    /**
     * Adds the records to the end of the list set by setItems, so that call must come first, and
     * then asks every row to rebind.
     */
    public void addData(List<VAVehicleInfo> listDatas) {
        this.items.addAll(listDatas);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports an empty list when setItems has not yet supplied one.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<VAVehicleInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false);
        return new VehicleViewHolder(view);
    }

    public List<VAVehicleInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, final int position) {
        // pictureUrl goes through ImageUrlFactory before loading, and the default icon shows until
        // Glide delivers the image.
        Glide.with(context)
                .load(ImageUrlFactory.buildGlideUrl(items.get(position).pictureUrl))
                .placeholder(R.mipmap.icon_videoanalyse_default)
                .into(holder.icon);

        ChannelInfo channelInfo = null;
        try {
            // If the channel lookup throws, the exception is only logged and the row shows an
            // empty channel name.
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(items.get(position).channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        holder.name.setText(channelInfo != null ? channelInfo.getName() : "");
        // The long multiplier 1000L keeps the product in long arithmetic; for example, 1600000000
        // becomes 1600000000000.
        holder.time.setText(DateUtil.formatDateTime(items.get(position).captureTime * 1000L));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, the tap has no effect.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }

    public static class VehicleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView name;
        TextView time;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            itemLayout =  itemView.findViewById(R.id.lly_item);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.txt_name);
            time = itemView.findViewById(R.id.txt_time);
        }
    }
}
