/*
 * Lists VANonVehicleInfo records in a RecyclerView using item_nonvehicle rows, each showing the
 * record's car image, the capturing channel's name and the capture time. No list is set at
 * construction, so the row count stays 0 until setItems supplies one. addData then appends to that
 * same list, and both calls trigger a full rebind. A tap on a row goes to the registered
 * OnItemClickListener with the bound position.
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
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.talberel.videoanalysecomponent.ImageUrlFactory;
import com.talberel.videoanalysecomponent.R;

import java.util.List;

public class NonVehicleAdapter extends RecyclerView.Adapter<NonVehicleAdapter.NonVehicleViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference and is null until setItems is called.
     */
    private List<VANonVehicleInfo> items;
    private OnItemClickListener itemClickListener;

    public NonVehicleAdapter(Context context) {
        this.context = context;

    }

    /**
     * Appends to the list last passed to setItems, so setItems has to be called first. The whole
     * data set is then reported as changed.
     */
    public void addData(List<VANonVehicleInfo> listData) {
        this.items.addAll(listData);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Covers the state before setItems, when no list has been given yet.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<VANonVehicleInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NonVehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonvehicle, parent, false);
        return new NonVehicleViewHolder(view);
    }

    public List<VANonVehicleInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull NonVehicleViewHolder holder, final int position) {


        // Loads carImageUrl through the shared URL builder and shows the default icon until the
        // image arrives or while a recycled row waits for it.
        Glide.with(context)
                .load(ImageUrlFactory.buildGlideUrl(items.get(position).carImageUrl))
                .placeholder(R.mipmap.icon_videoanalyse_default)
                .into(holder.icon);

        ChannelInfo channelInfo = null;
        try {
            // A failed lookup is only logged, and the name then falls back to an empty string.
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(items.get(position).channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        holder.name.setText(channelInfo != null ? channelInfo.getName() : "");
        // Multiplying by the long 1000L keeps the arithmetic in long, so 1700000000 gives
        // 1700000000000.
        holder.time.setText(DateUtil.formatDateTime(items.get(position).captureTime * 1000L));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is registered.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }



    public static class NonVehicleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView name;
        TextView time;

        public NonVehicleViewHolder(View itemView) {
            super(itemView);
            itemLayout =  itemView.findViewById(R.id.lly_item);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.txt_name);
            time = itemView.findViewById(R.id.txt_time);
        }
    }
}
