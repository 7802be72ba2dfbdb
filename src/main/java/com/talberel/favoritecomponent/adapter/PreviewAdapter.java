/*
 * Lists chosen channels for preview, each row showing the channel name and a toggle icon whose
 * selected state starts from the channel's own flag. Tapping the icon flips it, reports the
 * channel and its new state to an optional listener, and redraws the list.
 */
package com.talberel.favoritecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.ChannelDBO;
import com.talberel.favoritecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends BaseAdapter {

    /**
     * The constructor copies the given channels into this list, so later additions or removals on
     * the caller's list do not reach the adapter. The ChannelDBO objects themselves are shared.
     */
    private List<ChannelDBO> channels = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemSelectListener listener;

    public PreviewAdapter(Context context, List<ChannelDBO> channels) {
        this.context = context;
        if (channels != null) {
            this.channels.addAll(channels);
        }
        // Needs a non-null context, because it asks the context for the layout inflater service.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (channels == null) {
            return 0;
        }
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        if (channels == null) {
            return null;
        }
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (channels == null || position < 0 || position >= channels.size()) {
            return null;
        }
        final ChannelDBO channel = channels.get(position);
        PreviewViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_favorite_preview, null);
            holder = new PreviewViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PreviewViewHolder) convertView.getTag();
        }
        holder.nameText.setText(channel.getChannelName());
        // Applied on every bind, so a recycled row never keeps the previous channel's icon state.
        holder.rightIcon.setSelected(channel.isSelect());
        // A new listener is set on each bind so the click reports the channel now shown in this
        // recycled row, not the one the row was first inflated for.
        holder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView rightIcon = (ImageView) v;
                // The flip only changes the view. A redraw re-applies channel.isSelect(), which
                // nothing in this adapter changes, so after the redraw the icon shows the
                // channel's flag again unless that flag has changed.
                rightIcon.setSelected(!rightIcon.isSelected());
                if (listener != null) {
                    listener.onSelectChanged(channel, rightIcon.isSelected());
                }
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Optional; with no listener set, taps still toggle and redraw but nothing is reported.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private class PreviewViewHolder {
        public ImageView rightIcon;
        public TextView nameText;

        public PreviewViewHolder(View convertView) {
            ImageView leftIcon = (ImageView) convertView.findViewById(R.id.iv_line);
            rightIcon = (ImageView) convertView.findViewById(R.id.iv_right);
            nameText = (TextView) convertView.findViewById(R.id.txt_name);
        }
    }

    public interface OnItemSelectListener {
        /**
         * 选择状态改变
         */
        public void onSelectChanged(ChannelDBO channel, boolean isSelect);

    }
}
