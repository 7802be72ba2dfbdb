/*
 * Shows a list of VAHumanInfo records in a RecyclerView, one item_people row each, with a
 * Glide-loaded picture, the capturing channel's name, a formatted capture time and optional age,
 * gender, emotion and glasses indicators. setItems replaces the list and addData extends it, and
 * both call notifyDataSetChanged so every visible row is rebound. onBindViewHolder reads the item
 * at the given position and sets each indicator view to visible for codes it recognizes and to
 * gone for all other codes. Resetting visibility matters because holders are recycled and would
 * otherwise keep the previous row's icons. A row tap is passed, as the bound position, to the
 * listener set through setOnItemClickListener.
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
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.talberel.videoanalysecomponent.ImageUrlFactory;
import com.talberel.videoanalysecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class HumanAdapter extends RecyclerView.Adapter<HumanAdapter.HumanViewHolder> {

    private Context context;
    /**
     * Starts as an empty list. setItems swaps in the caller's own list object, so later addData
     * calls append to that same caller-owned list.
     */
    private List<VAHumanInfo> items;
    /**
     * Null until setOnItemClickListener is called. While it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;


    public HumanAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;

    }

    /**
     * Appends to the current list and reports the whole data set as changed, not just the added
     * range, so every visible row is bound again.
     */
    public void addData(List<VAHumanInfo> listData) {
        this.items.addAll(listData);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list is null only after setItems(null); in that case no rows are shown.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<VAHumanInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HumanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people, parent, false);
        return new HumanViewHolder(view);
    }

    public List<VAHumanInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull HumanViewHolder holder, final int position) {
        VAHumanInfo item = items.get(position);

        // Glide replaces any load still pending on this recycled view and shows the default icon
        // until the new picture arrives.
        Glide.with(context)
                .load(ImageUrlFactory.buildGlideUrl(item.humanImageUrl))
                .placeholder(R.mipmap.icon_videoanalyse_default)
                .into(holder.icon);

        ChannelInfo channelInfo = null;
        try {
            // The channel lookup runs on every bind. A BusinessException is only logged and leaves
            // channelInfo null, so the name falls back to an empty string.
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(item.channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        holder.name.setText(channelInfo != null ? channelInfo.getName() : "");
        // The long literal makes the product a long, so a value such as 1500000000 becomes
        // 1500000000000 instead of overflowing an int.
        holder.time.setText(DateUtil.formatDateTime(item.captureTime * 1000L));


        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when this listener was created during the
                    // bind.
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Ages fall into five bands, 1-4, 5-14, 15-39, 40-59 and 60 or more, and each band has its
        // own string; for example, 37 picks the 15-39 label. An age of 0 or below hides the label.
        if (item.age > 0) {
            if (item.age > 0 && item.age < 5) {
                holder.age.setText(context.getString(R.string.videoanalyse_people_teenager));
            } else if (item.age >= 5 && item.age < 15) {
                holder.age.setText(context.getString(R.string.videoanalyse_people_child));
            } else if (item.age >= 15 && item.age < 40) {
                holder.age.setText(context.getString(R.string.videoanalyse_people_young));
            } else if (item.age >= 40 && item.age < 60) {
                holder.age.setText(context.getString(R.string.videoanalyse_people_middle_aged));
            } else if (item.age >= 60) {
                holder.age.setText(context.getString(R.string.videoanalyse_people_elderly));
            }
            holder.age.setVisibility(View.VISIBLE);
        } else {
            holder.age.setVisibility(View.GONE);
        }

        // Code 1 selects the male icon and code 2 the female icon. Any other code, including 0,
        // hides the view.
        if (item.gender == 1) {
            holder.sex.setImageResource(R.mipmap.face_male);
            holder.sex.setVisibility(View.VISIBLE);
        } else if (item.gender == 2) {
            holder.sex.setImageResource(R.mipmap.face_female);
            holder.sex.setVisibility(View.VISIBLE);
        } else {
            holder.sex.setVisibility(View.GONE);
        }

        // Values 0 to 10 pick face_face0 to face_face10; any other value hides the icon.
        if (item.emotion >= 0 && item.emotion <= 10) {
            if (item.emotion == 0) {
                holder.emotion.setImageResource(R.mipmap.face_face0);
            } else if (item.emotion == 1) {
                holder.emotion.setImageResource(R.mipmap.face_face1);
            } else if (item.emotion == 2) {
                holder.emotion.setImageResource(R.mipmap.face_face2);
            } else if (item.emotion == 3) {
                holder.emotion.setImageResource(R.mipmap.face_face3);
            } else if (item.emotion == 4) {
                holder.emotion.setImageResource(R.mipmap.face_face4);
            } else if (item.emotion == 5) {
                holder.emotion.setImageResource(R.mipmap.face_face5);
            } else if (item.emotion == 6) {
                holder.emotion.setImageResource(R.mipmap.face_face6);
            } else if (item.emotion == 7) {
                holder.emotion.setImageResource(R.mipmap.face_face7);
            } else if (item.emotion == 8) {
                holder.emotion.setImageResource(R.mipmap.face_face8);
            } else if (item.emotion == 9) {
                holder.emotion.setImageResource(R.mipmap.face_face9);
            } else if (item.emotion == 10) {
                holder.emotion.setImageResource(R.mipmap.face_face10);
            }
            holder.emotion.setVisibility(View.VISIBLE);
        } else {
            holder.emotion.setVisibility(View.GONE);
        }


        // Codes 1 and 2 select two different glasses icons, and every other code hides the view.
        if (item.glasses == 1) {
            holder.glasses.setImageResource(R.mipmap.face_glass);
            holder.glasses.setVisibility(View.VISIBLE);
        } else if (item.glasses == 2) {
            holder.glasses.setImageResource(R.mipmap.face_glass2);
            holder.glasses.setVisibility(View.VISIBLE);
        } else {
            holder.glasses.setVisibility(View.GONE);
        }

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only has to set
     * their content.
     */
    public static class HumanViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView icon;
        TextView name;
        TextView time;
        TextView age;
        ImageView sex;
        ImageView emotion;
        ImageView glasses;

        public HumanViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.lly_item);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.txt_name);
            time = itemView.findViewById(R.id.txt_time);
            age = itemView.findViewById(R.id.txt_age);
            sex = itemView.findViewById(R.id.iv_sex);
            emotion = itemView.findViewById(R.id.iv_emotion);
            glasses = itemView.findViewById(R.id.iv_glasses);
        }
    }
}
