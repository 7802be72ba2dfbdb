/*
 * Renders a recently played channel list behind a fixed header row. Position 0 is always an
 * empty-state row, and positions 1..n map to channels[position - 1]. getItemViewType returns 1 for
 * the header and 0 for channels; onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Channel rows load a cover image file or fall back to a default cover,
 * colour the name by online state, and format the "recent_play_time" extended attribute. Clicks go
 * to the listener set through setOnChannelClickListener, carrying the index into channels rather
 * than the adapter position.
 */
package com.talberel.mainpagemodule.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;

import java.io.File;
import java.util.List;

public class BrowseHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ChannelInfo> channels;
    /**
     * Stays null until setOnChannelClickListener is called; row clicks are dropped until then.
     */
    private OnHistoryChannelClickListener listener;

    public BrowseHistoryAdapter(Context context, List<ChannelInfo> channels){
        this.context = context;
        this.channels = channels;
    }
    @Override
    public int getItemCount() {
        // The count is one more than the channel list because position 0 is the header. For
        // example, 3 channels give 4 items, and a null list gives 1, so only the header row
        // exists.
        if(channels!=null){
            return channels.size()+1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = holder.getItemViewType();
        if(type==0){
            ChannelViewHolder viewHolder = (ChannelViewHolder)holder;
            // Shifts past the header, so adapter position 2 binds channels.get(1).
            ChannelInfo info = channels.get(position-1);

            String path = "";
            try {
                // The cover path is derived from the channel serial code. Any exception from the
                // lookup or from Glide is printed and the cover is left untouched, while the rest
                // of the row is still bound.
                path = MainPageComponentAbilityIndex.getCameraCoverPath(info.getChnSncode());
                File file = new File(path);
                // The signature is built from the file's modification time, so a cover rewritten
                // at the same path gets a new cache key instead of the previously cached image.
                if(file.exists()) {
                    long lastModified = file.lastModified();
                    ((RequestBuilder) Glide.with(context)
                            .load(file)
                            .signature(new ObjectKey(String.valueOf(lastModified))))
                            .into(viewHolder.coverView);
                }else{
                    Glide.with(context)
                            .load(R.mipmap.bg_channel_default_cover)
                            .into(viewHolder.coverView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isOnline = info.getState() == ChannelInfo.ChannelState.Online;
            // The name colour and the offline icon both depend on the single online check above;
            // every other state counts as offline.
            viewHolder.nameView.setTextColor(isOnline?context.getResources().getColor(R.color.text_color_212020):context.getResources().getColor(R.color.text_color_c4c4c4));
            // Both branches set the visibility because holders are recycled; setting only one
            // would leave a previous row's icon state on this row.
            if(!isOnline){
                viewHolder.offlineIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.offlineIcon.setVisibility(View.GONE);
            }
            viewHolder.nameView.setText(info.getName());
            // The cast unboxes the attribute as a long, so it must be stored as a Long; a missing
            // value throws a NullPointerException and another boxed type throws a
            // ClassCastException.
            viewHolder.timeView.setText(DateUtil.formatWithPattern((long)info.getExtandAttributeValue("recent_play_time"),"dd/MM/yyyy HH:mm:ss"));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        // Uses the position captured at bind time, minus 1 for the header,
                        // together with the cover ImageView found inside the clicked row.
                        listener.onHistoryChannelClick(position - 1, view.findViewById(R.id.img_channel_cover));
                    }
                }
            });
        }else{
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder)holder;
            emptyViewHolder.titleView.setText(R.string.main_history_empty);
            emptyViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_common_history_empty, 0,0);

            // The header is bound on every pass but collapses itself whenever at least one channel
            // exists.
            emptyViewHolder.setContentVisible(channels == null || channels.size()==0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 1); every later position is a channel row (type 0).
        if(position==0){
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType==0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_history_channel, parent, false);

            holder = new ChannelViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.main_empty_layout, parent, false);

            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder{
        public ImageView coverView;
        public ImageView offlineIcon;
        public TextView nameView;
        public TextView timeView;
        public ChannelViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.img_channel_cover);
            offlineIcon = view.findViewById(R.id.img_offline);
            nameView = view.findViewById(R.id.tx_channel_name);
            timeView = view.findViewById(R.id.tx_preview_time);
        }
    }

    /**
     * Unlike ChannelViewHolder this is an inner class, so it holds a reference to the adapter.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public EmptyViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tx_empty_title);
        }
        /**
         * Hiding sets the row to 0x0 as well as GONE so the list reserves no space for it. Showing
         * restores full width and content height.
         */
        public void setContentVisible(boolean visible) {
            // The row was inflated with the RecyclerView as parent, which is why its params can be
            // cast to RecyclerView.LayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if(visible){
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            }else{
                layoutParams.height = 0;
                layoutParams.width = 0;
                itemView.setVisibility(View.GONE);
            }
            // Reassigning the params is what requests a new layout with the changed size.
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void setOnChannelClickListener(OnHistoryChannelClickListener l){
        this.listener = l;
    }

    public interface OnHistoryChannelClickListener{
        public void onHistoryChannelClick(int position, View coverView);
    }

    public void setEmptyVisible(boolean visible) {

    }
}
