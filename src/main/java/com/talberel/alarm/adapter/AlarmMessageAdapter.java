/*
 * Shows alarm messages as cards, each with a cover image, level badge, names, alarm type name,
 * time and handling status. Binding picks one of three presentations from the message's face info.
 * With no face info, the cover is a resource chosen by message group id. With face info but an
 * empty person type name, only the message name is shown beside the face image. With a person type
 * name, the person's name appears over the message name along with a similarity score and progress
 * bar. Taps and long presses go to the inherited listeners with the row position. hideHandleStatus
 * can be set only through the three-argument constructor.
 */
package com.talberel.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.business.entity.AlarmMessageInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvara.business.names.AlarmNameCache;
import com.mm.android.commonlib.widget.CornerImageView;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.common.SimilarityProgress;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.List;

public class AlarmMessageAdapter extends BaseRecyclerAdapter {
    /**
     * Stored as given; getItemCount treats null as empty, but binding indexes it directly.
     */
    List<AlarmMessageInfo> messages;
    /**
     * Stays false when the two-argument constructor is used; when true, the status label is
     * INVISIBLE and so still keeps its space.
     */
    boolean hideHandleStatus;

    public AlarmMessageAdapter(Context context, List<AlarmMessageInfo> messages) {
        super(context);
        this.messages = messages;
    }

    public AlarmMessageAdapter(Context context, List<AlarmMessageInfo> messages,boolean hideHandleStatus) {
        super(context);
        this.messages = messages;
        this.hideHandleStatus = hideHandleStatus;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_alarm_layout, parent, false);
        return new AlarmMessageHolder(itemView);
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder1, final int position) {
        AlarmMessageHolder holder = (AlarmMessageHolder) holder1;
        AlarmMessageInfo item = messages.get(position);
        AlarmMessageInfo.FaceInfo faceInfo = item.getFaceInfo();
        // Every branch sets the visibility, text size and text of the sub-name and similarity
        // views, because recycled holders may carry state from another presentation.
        if(faceInfo!=null ){
            if(TextUtils.isEmpty(item.getFaceInfo().getPersonTypeName())){
                // A text size of 0 together with INVISIBLE keeps the sub-name from adding visible
                // height while it stays in the layout.
                holder.subNameText.setTextSize(0);
                holder.subNameText.setVisibility(View.INVISIBLE);
                holder.nameText.setText(item.getName());
                holder.subNameText.setText("");
                holder.similarityText.setVisibility(View.INVISIBLE);
                holder.similarityProgress.setVisibility(View.INVISIBLE);
            }else {
                holder.subNameText.setVisibility(View.VISIBLE);
                holder.subNameText.setTextSize(14);
                holder.nameText.setText(item.getFaceInfo().getName());
                holder.subNameText.setText(item.getName());
                holder.similarityText.setVisibility(View.VISIBLE);
                holder.similarityProgress.setVisibility(View.VISIBLE);
                // The similarity is cast to int, so it is truncated: 87.9 becomes 87, which then
                // picks the colour, gives the label "87%" and sets the progress.
                holder.similarityText.setTextColor(ContextCompat.getColor(mContext, AlarmDataManager.getScoreColorRes((int)item.getFaceInfo().getSimilarity())));
                holder.similarityText.setText((int)item.getFaceInfo().getSimilarity() + "%");
                holder.similarityProgress.setProgress((int)item.getFaceInfo().getSimilarity());
            }
            // The face image URL goes through buildAuthUrl before loading; all disk caching is
            // enabled, and the default photo is shown both while loading and on failure.
            Glide.with(mContext).load(AlarmDataManager.buildAuthUrl(item.getFaceInfo().getFaceImageUrl())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_default_photo_bg).error(R.drawable.icon_default_photo_bg).into(holder.coverImage);
        }else {
            holder.nameText.setText(item.getName());
            holder.subNameText.setTextSize(0);
            holder.subNameText.setVisibility(View.INVISIBLE);
            holder.similarityText.setVisibility(View.INVISIBLE);
            holder.similarityProgress.setVisibility(View.INVISIBLE);
            // The cover comes from a resource chosen by the message group's id; this branch reads
            // getMsgGroupInfo() without a null check.
            Glide.with(mContext).load(AlarmDataManager.getInstance().getCoverIconRes(item.getMsgGroupInfo().getId())).into(holder.coverImage);
        }
        // The stored time is multiplied by 1000L to give milliseconds for formatting, and the long
        // literal keeps the product in long arithmetic; for example 1000 becomes 1000000.
        holder.dateText.setText(DateUtil.formatDateTime(item.getTime() * 1000L));
        holder.handleStatusText.setVisibility(hideHandleStatus ? View.INVISIBLE : View.VISIBLE);
        // Both the text and the colour of the status come from the same deal-with value, so they
        // always agree.
        holder.handleStatusText.setText(AlarmDataManager.getDealStatusStringRes(item.getDealWith()));
        holder.handleStatusText.setTextColor(ContextCompat.getColor(mContext, AlarmDataManager.getDealStatusColorRes(item.getDealWith())));
        holder.levelText.setText(AlarmDataManager.getLevelStringRes(item.getLevel()));
        holder.levelText.setBackgroundResource(AlarmDataManager.getLevelBgRes(item.getLevel()));
        holder.typeText.setText(AlarmNameCache.getAlarmName(mContext, item.getAlarmType()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no click listener set, taps do nothing.
                if (mClickListener != null) {
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns true only when a listener handled the long press; otherwise false tells
                // the view it was not consumed.
                if (mLongClickListener != null) {
                    mLongClickListener.onRecyclerItemLongClick(position, mBindRecyclerId);
                    return true;
                }
                return false;
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return messages == null ? 0 : messages.size();
    }

    /**
     * All child views are looked up once, in the constructor, and reused on every bind.
     */
    class AlarmMessageHolder extends BaseViewHolder {
        CornerImageView coverImage;
        TextView levelText;
        TextView nameText;
        TextView subNameText;
        TextView typeText;
        TextView dateText;
        TextView similarityText;
        TextView handleStatusText;
        SimilarityProgress similarityProgress;

        public AlarmMessageHolder(View itemView) {
            super(itemView);
            coverImage = (CornerImageView) itemView.findViewById(R.id.img_cover);
            levelText = (TextView) itemView.findViewById(R.id.tx_level);
            nameText = (TextView) itemView.findViewById(R.id.tx_name);
            subNameText = (TextView) itemView.findViewById(R.id.tx_sub_name);
            typeText = (TextView) itemView.findViewById(R.id.tx_type);
            dateText = (TextView) itemView.findViewById(R.id.tx_date);
            similarityText = (TextView) itemView.findViewById(R.id.tx_similarity);
            handleStatusText = (TextView) itemView.findViewById(R.id.tx_handle_status);
            similarityProgress = (SimilarityProgress) itemView.findViewById(R.id.progress_similarity);
        }
    }
}
