/*
 * Lists alarm messages in one of two row styles fixed at construction. Face alarms show a photo,
 * person name and similarity ring; video alarms show a type name, channel, level icon and date.
 * The flags faceMode, mode and selectMode decide which holder is created, whether the read marker
 * or the handling status appears, and which rows get a select box. selectedPosition marks one
 * highlighted row, while the click and long-click listeners and the bind id are used here without
 * being declared in this class. Changing select mode or the highlighted row, or clicking an item
 * when a listener is set, rebinds the whole list through notifyDataSetChanged.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvara.business.names.AlarmNameCache;
import com.velvara.ui.widget.RoundProgressBar;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class AlarmMessageAdapter extends BaseRecyclerAdapter {

    /**
     * When true, rows show their select box; toggled through setSelectMode.
     */
    private boolean selectMode;
    /**
     * Read by position on every bind and in getItemVisibility, so positions must stay in range of
     * this list.
     */
    private List<AlarmMessageInfo> messages;
    /**
     * Display mode from the caller. Mode 1 shows an unread marker in both styles, and mode 2 also
     * shows it for video rows. Mode 3 lets select boxes appear only on unprocessed or pending
     * messages. Any value other than 1 or 2 makes video rows show the handling status instead.
     */
    private int mode;
    /**
     * Fixed for the adapter's life; it picks both the layout in onCreateGeneralHolder and the
     * holder cast in onBindGeneralHolder, so the two always agree.
     */
    private boolean faceMode;
    /**
     * -1 means no highlighted row.
     */
    private int selectedPosition = -1;

    public AlarmMessageAdapter(Context context, List<AlarmMessageInfo> messages, int mode, boolean selectMode, boolean faceMode) {
        super(context);
        this.messages = messages;
        this.mode = mode;
        this.selectMode = selectMode;
        this.faceMode = faceMode;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        AlarmMessageInfo alarmMessageInfo = messages.get(position);

        if (faceMode){
            FaceAlarmViewHolder faceHolder = (FaceAlarmViewHolder) holder;
            // The highlight is re-evaluated on every bind, so a recycled view drops a stale
            // highlight.
            faceHolder.rootLayout.setSelected(position == selectedPosition);
            // The alpha animation runs alongside the visibility set on the next line; in select
            // mode the box fades to fully opaque, otherwise to transparent.
            faceHolder.selectView.animate().alpha(selectMode?1:0);
            faceHolder.selectView.setVisibility(getItemVisibility(selectMode,position));
            faceHolder.levelText.setText(AlarmUtils.getAlarmLevelText(alarmMessageInfo.getLevel()));
            faceHolder.levelText.setBackgroundResource(AlarmUtils.getFaceAlarmLevelIcon(alarmMessageInfo.getLevel()));
            // Without face info the name is cleared and the photo shows the default image; place
            // and date still come from the message.
            if (alarmMessageInfo.getFaceInfo() != null){
                faceHolder.nameText.setText(alarmMessageInfo.getFaceInfo().getName());
                faceHolder.placeText.setText(alarmMessageInfo.getName());
                // With a person type the row shows that type and the similarity ring tinted by
                // alarm level. Otherwise it is labelled a stranger, and the ring is hidden but
                // keeps its space.
                if (!TextUtils.isEmpty(alarmMessageInfo.getFaceInfo().getPersonTypeName())){
                    faceHolder.typeText.setText(alarmMessageInfo.getFaceInfo().getPersonTypeName());
                    faceHolder.similarityBar.setVisibility(View.VISIBLE);
                    // Similarity is cast to int, dropping any fraction, e.g. 87.9 shows as 87.
                    faceHolder.similarityBar.setProgress((int)alarmMessageInfo.getFaceInfo().getSimilarity());
                    faceHolder.similarityBar.setTextColor(ContextCompat.getColor(mContext, AlarmUtils.getAlarmLevelColor(alarmMessageInfo.getLevel())));
                    faceHolder.similarityBar.setRoundProgressColor(ContextCompat.getColor(mContext, AlarmUtils.getAlarmLevelColor(alarmMessageInfo.getLevel())));

                }else{
                    faceHolder.typeText.setText(R.string.face_alarm_stranger);
                    faceHolder.similarityBar.setVisibility(View.INVISIBLE);
                }
                // Message time is in seconds; multiplying by 1000L keeps the product in long
                // arithmetic before relative formatting.
                faceHolder.dateText.setText(DateUtil.formatRelative(mContext,alarmMessageInfo.getTime()*1000L));
                // Placeholder and error image are both the default photo, so a missing or failed
                // face image looks the same as the no-face case.
                Glide.with(mContext)
                        .load(AlarmUtils.createImageUrl(alarmMessageInfo.getFaceInfo().getFaceImageUrl()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_default_photo_bg)
                        .error(R.drawable.icon_default_photo_bg)
                        .into(faceHolder.photoView);
            }else{
                faceHolder.typeText.setText(R.string.face_alarm_stranger);
                faceHolder.similarityBar.setVisibility(View.INVISIBLE);
                faceHolder.nameText.setText("");
                faceHolder.placeText.setText(alarmMessageInfo.getName());
                faceHolder.dateText.setText(DateUtil.formatRelative(mContext,alarmMessageInfo.getTime()*1000L));
                // Loading the default through Glide also clears any earlier request Glide made for
                // this recycled view, so a late face photo from a previous row cannot land here.
                Glide.with(mContext)
                        .load(R.drawable.icon_default_photo_bg)
                        .into(faceHolder.photoView);
            }
            // Face rows show the unread marker only in mode 1; INVISIBLE keeps the row's layout
            // from shifting.
            if (mode == 1){
                faceHolder.readSign.setVisibility(alarmMessageInfo.getReadType() == AlarmMessageInfo.ReadType.Readed?View.INVISIBLE:View.VISIBLE);
            }else{
                faceHolder.readSign.setVisibility(View.INVISIBLE);
            }

            // The select box's state mirrors the message's own selected flag.
            faceHolder.selectView.setSelected(alarmMessageInfo.isSelected());

        }else{
            VideoAlarmViewHolder alarmViewHolder = (VideoAlarmViewHolder) holder;
            alarmViewHolder.rootLayout.setSelected(position == selectedPosition);
            alarmViewHolder.selectView.animate().alpha(selectMode?1:0);
            alarmViewHolder.selectView.setVisibility(getItemVisibility(selectMode,position));

            alarmViewHolder.typeText.setText(AlarmNameCache.getAlarmName(mContext,alarmMessageInfo.getAlarmType()));
            alarmViewHolder.channelText.setText(alarmMessageInfo.getName());
            alarmViewHolder.iconView.setImageResource(AlarmUtils.getAlarmLevelIcon(alarmMessageInfo.getLevel()));
            // Video rows show an absolute date-time, while face rows use a relative format.
            alarmViewHolder.dateText.setText(DateUtil.formatDateTime(alarmMessageInfo.getTime()*1000L));

            // In modes 1 and 2 the row tracks read state and hides the status; in any other mode
            // it hides the read marker and shows the handling status.
            if (mode == 1 || mode == 2){
                alarmViewHolder.readSign.setVisibility(alarmMessageInfo.getReadType() == AlarmMessageInfo.ReadType.Readed?View.GONE:View.VISIBLE);
                alarmViewHolder.statusText.setVisibility(View.GONE);
            }else{
                alarmViewHolder.readSign.setVisibility(View.GONE);
                alarmViewHolder.statusText.setVisibility(View.VISIBLE);
                alarmViewHolder.statusText.setText(AlarmUtils.getDealwithStatusText(alarmMessageInfo.getDealWith()));
            }

            alarmViewHolder.selectView.setSelected(alarmMessageInfo.isSelected());
        }

        // The listener captures the position given at bind time and reports that index until the
        // row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a click listener a tap does nothing, not even a rebind; with one, the
                // list is refreshed before the listener is told.
                if (mClickListener != null) {
                    onItemChanged(position);
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns true only when a listener took the long press; returning false lets the
                // normal click fire on release.
                if (mLongClickListener != null) {
                    mLongClickListener.onRecyclerItemLongClick(position, mBindRecyclerId);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter shares the style chosen by faceMode.
        View view = mInflater.inflate(faceMode?R.layout.item_face_alarm_layout:R.layout.item_video_alarm, parent, false);
        return faceMode?new FaceAlarmViewHolder(view):new VideoAlarmViewHolder(view);
    }

    // 模式3下，仅未处理或处理中的消息显示选择框，其余占位隐藏
    private int getItemVisibility(boolean selectMode,int position){
        // Example: in mode 3 with select mode on, an unprocessed message gets VISIBLE and a
        // message with any other status than unprocessed or pending gets INVISIBLE. Outside mode
        // 3, rows are VISIBLE in select mode and GONE otherwise.
        if (mode == 3 && selectMode){
            return (messages.get(position).getDealWith()==AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED || messages.get(position).getDealWith()==AlarmDealwithType.ALARM_DEALWITH_PENDING)?View.VISIBLE:View.INVISIBLE;
        }else {
            return selectMode?View.VISIBLE:View.GONE;
        }
    }

    /**
     * Views are looked up in field initializers, which Java runs after super(itemView) returns, so
     * each lookup searches the row passed to the constructor.
     */
    class VideoAlarmViewHolder extends BaseViewHolder{
        RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.layout_root);
        ImageView selectView = (ImageView) findViewById(R.id.img_select_alarm);
        TextView typeText = (TextView) findViewById(R.id.tx_alarm_type);
        TextView channelText = (TextView) findViewById(R.id.tx_alarm_channel);
        ImageView iconView = (ImageView) findViewById(R.id.img_alarm_icon);
        ImageView readSign = (ImageView) findViewById(R.id.img_read_sign);
        TextView dateText = (TextView)findViewById(R.id.tx_alarm_date);
        TextView statusText = (TextView)findViewById(R.id.tx_handle_status);

        public VideoAlarmViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Uses the same field-initializer lookup as the video holder, for the face layout's views.
     */
    class FaceAlarmViewHolder extends BaseViewHolder{
        RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.layout_root);
        ImageView selectView = (ImageView) findViewById(R.id.img_select_alarm);
        ImageView photoView = (ImageView) findViewById(R.id.img_face_alarm_photo);
        TextView levelText = (TextView) findViewById(R.id.tx_face_alarm_level);
        TextView nameText = (TextView) findViewById(R.id.tx_person_name);
        TextView placeText = (TextView) findViewById(R.id.tx_snap_place);
        TextView typeText = (TextView) findViewById(R.id.tx_person_type);
        TextView dateText = (TextView) findViewById(R.id.tx_alarm_date);
        ImageView readSign = (ImageView) findViewById(R.id.img_read_sign);
        RoundProgressBar similarityBar = (RoundProgressBar) findViewById(R.id.progress_similarity);

        public FaceAlarmViewHolder(View itemView) {
            super(itemView);
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Rebinds every row so each select box fades and changes visibility at once.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Highlights the row at position, -1 for none.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Ignores position and rebinds every row, which refreshes highlight and select state
     * everywhere.
     */
    public void onItemChanged(int position) {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


}
