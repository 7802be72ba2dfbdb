/*
 * Shows an alarm's linked media as one list: recorded clips first, then pictures. Each entry is a
 * MediaItem built with either a record or a picture path. The view type depends on whether a
 * record is set: record rows show the clip length, and picture rows load the image. Picture paths
 * starting with http go through Glide. Other paths are resolved against the FTP server url and
 * shown only from FtpImageLoader's cache, with a default image otherwise. replaceRecords swaps in
 * new clips and keeps the pictures after them.
 */
package app.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.android.commonlib.widget.CornerImageView;
import com.talberel.ftputil.FtpImageLoader;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.BaseLoadMoreAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmLinkMediaAdapter extends BaseLoadMoreAdapter{
    private List<MediaItem> items = new ArrayList<>();
    /**
     * This adapter keeps its own context and inflater, and uses them for inflation and Glide.
     */
    private Context context2;
    private LayoutInflater inflater2;
    /**
     * May be null; FTP picture paths then resolve to an empty path before the cache lookup.
     */
    private FtpServerInfo ftpServer;

    /**
     * Both lists are iterated directly, so neither may be null; records are added before pictures,
     * each in the order given.
     */
    public AlarmLinkMediaAdapter(Context context, List<RecordInfo> records, FtpServerInfo ftpServer, List<String>pictures) {
        super(context, false);
        context2 = context;
        inflater2 = LayoutInflater.from(context2);
        this.ftpServer = ftpServer;
        for(RecordInfo info:records){
            MediaItem item = new MediaItem();
            item.record = info;
            items.add(item);
        }
        for(String s:pictures){
            MediaItem item = new MediaItem();
            item.picturePath = s;
            items.add(item);
        }
    }

    /**
     * Lets callers map a clicked position back to its record or picture path.
     */
    public MediaItem getMediaItem(int position){
        return items.get(position);
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        // Type 6 from getDataItemViewType gets a picture row; any other type falls through to a
        // record row.
        if(viewType == 6){
            View view = inflater2.inflate(R.layout.item_alarm_link_picture, parent, false);
            return new PictureViewHolder(view);
        }
        View view = inflater2.inflate(R.layout.item_alarm_link_record, parent, false);
        return new RecordViewHolder(view);
    }

    /**
     * Pictures are picked out by a non-null path before the clear and added back after the new
     * records, so records stay first: old [r1, r2, p1] with new [r3] becomes [r3, p1].
     */
    public void replaceRecords(List<RecordInfo> records){
        List<MediaItem> pictures = new ArrayList<>();
        for(MediaItem item:items){
            if(item.picturePath!=null){
                pictures.add(item);
            }
        }
        items.clear();
        for(RecordInfo info:records){
            MediaItem item = new MediaItem();
            item.record = info;
            items.add(item);
        }
        items.addAll(pictures);
        // Uses a full refresh because every picture's position shifts when the record count
        // changes.
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataHolder(BaseViewHolder holder, final int position) {
        // The listener captures the bind-time position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onRecyclerItemClick(position, listenerTag);
            }
        });
        // The clip length is end time minus start time: start 1000 and end 61000 passes 60000 to
        // DateUtil.formatDuration.
        if(holder instanceof RecordViewHolder) {
            ((RecordViewHolder)holder).lengthView.setText(DateUtil.formatDuration(items.get(position).record.getEndTime() - items.get(position).record.getStartTime()));
        }else{
            PictureViewHolder h = (PictureViewHolder) holder;
            String picturePath = items.get(position).picturePath;
            // Any path not starting with http is treated as an FTP path.
            if(!picturePath.startsWith("http")&&!picturePath.startsWith("https")) {
                String alarmPath = ftpServer == null ? "" : AlarmUtils.buildAlarmPath(ftpServer.url, picturePath);
                // A cached bitmap is shown with center crop; a cache miss shows the default image
                // fitted to center instead.
                if(FtpImageLoader.getInstance().getCachedBitmap(alarmPath, true)==null){
                    h.pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    h.pictureView.setImageResource(R.drawable.icon_default_photo_bg);
                }else {
                    h.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    h.pictureView.setImageBitmap(FtpImageLoader.getInstance().getCachedBitmap(alarmPath, true));
                }
            } else{
                //如果为http或https协议的图片
                Glide.with(context2)
                        .load(AlarmUtils.createImageUrl(picturePath))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_default_photo_bg)
                        .error(R.drawable.icon_default_photo_bg)
                        .centerCrop()
                        .into(h.pictureView);
            }
        }
    }

    // 6: picture item, 5: record item
    @Override
    protected int getDataItemViewType(int position) {
        return items.get(position).record == null?6:5;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    protected BaseViewHolder createLoadMoreHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void bindLoadMoreHolder(BaseViewHolder holder, int position) {

    }

    class RecordViewHolder extends BaseLoadMoreAdapter.BaseViewHolder{
        TextView lengthView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ImageView playView = itemView.findViewById(R.id.img_link_record_play);
            lengthView = itemView.findViewById(R.id.tx_alarm_record_length);
        }
    }

    /**
     * Holds one list entry; the adapter sets only one of its two fields when building it.
     */
    public class MediaItem{
        public RecordInfo record;
        public String picturePath;
    }

    class PictureViewHolder extends BaseLoadMoreAdapter.BaseViewHolder{
        CornerImageView pictureView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.img_link_picture);
        }
    }
}
