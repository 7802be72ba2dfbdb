/*
 * Merges an alarm's linked video records and picture URLs into one list, records first and then
 * pictures, each in input order. Each row's type comes from its entry: 5 for a record, which shows
 * its duration; 6 for a picture, loaded with Glide when the address is http(s) and from the FTP
 * bitmap cache otherwise. Type 0 is a placeholder used when both inputs are empty. updateRecords
 * swaps in new records and keeps the pictures. getItem exposes merged entries so click handlers
 * can tell the two kinds apart.
 */
package com.talberel.alarm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.android.commonlib.widget.CornerImageView;
import com.talberel.alarm.R;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.ftputil.FtpImageLoader;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LinkRecordAdapter extends BaseRecyclerAdapter {
    /**
     * In each entry exactly one of record or picUrl is set, and getItemViewType relies on that: a
     * null record means a picture.
     */
    private List<RecordItem> items = new ArrayList<>();
    private FtpServerInfo ftpServer;

    /**
     * Both lists are iterated directly, so neither may be null; for example 2 records and 3 URLs
     * give records at positions 0–1 and pictures at 2–4.
     */
    public LinkRecordAdapter(Context context, List<RecordInfo> records, FtpServerInfo server, List<String> resultUrl) {
        super(context);
        this.ftpServer = server;
        for (RecordInfo info:records){
            RecordItem item = new RecordItem();
            item.record = info;
            items.add(item);
        }
        for (String picUrl:resultUrl){
            RecordItem item = new RecordItem();
            item.picUrl = picUrl;
            items.add(item);
        }
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        if (viewType == 6) {
            View itemView = mInflater.inflate(R.layout.item_alarm_link_picture, parent, false);
            return new PictureHolder(itemView);
        } else  if (viewType == 5) {
            View itemView = mInflater.inflate(R.layout.item_alarm_link_record, parent, false);
            return new RecordHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.item_empty_layout, parent, false);
            return new EmptyHolder(itemView);
        }
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        // A listener is attached to every row, including the placeholder, which the type check
        // below then ignores; mClickListener is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemViewType(position) == 0) {
                    return;
                }
                mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
            }
        });

        if(holder instanceof RecordHolder){
            RecordHolder h = (RecordHolder) holder;
            // The duration is end time minus start time, in whatever unit RecordInfo uses,
            // formatted by DateUtil.formatDuration.
            h.lengthText.setText(DateUtil.formatDuration(items.get(position).record.getEndTime() - items.get(position).record.getStartTime()));
        }else if(holder instanceof PictureHolder){
            PictureHolder h = (PictureHolder) holder;
            String url = items.get(position).picUrl;
            if (url.startsWith("http") || url.startsWith("https")) {
                Glide.with(mContext).load(AlarmDataManager.buildAuthUrl(url)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_photo_bg).error(R.drawable.icon_default_photo_bg).centerCrop().into(h.picture);
            } else {
                // Pictures without an http(s) address are read from the FTP server's cache
                String ftpPath = ftpServer == null ? "" : AlarmDataManager.joinAlarmPath(ftpServer.url, url);
                // A missing cached bitmap shows the default photo fitted to the centre; a found
                // bitmap is centre-cropped. The scale type is set in both cases because holders
                // are recycled.
                if(FtpImageLoader.getInstance().getCachedBitmap(ftpPath,true) == null){
                    h.picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    h.picture.setImageResource(R.drawable.icon_default_photo_bg);
                }else {
                    h.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    h.picture.setImageBitmap(FtpImageLoader.getInstance().getCachedBitmap(ftpPath,true));
                }
            }
        }else {
            EmptyHolder h = (EmptyHolder) holder;
            h.emptyTitle.setText(R.string.alarm_link_media_empty);
            // The placeholder is shown only while the merged list is empty.
            h.setEmptyVisible(items.size() == 0);
        }
    }

    /**
     * Picture entries are set aside, records are rebuilt from the new list and placed first, and
     * then pictures are appended. For example [r1, r2, p1] with new records [r3] becomes [r3, p1].
     * A full refresh follows, since positions can shift.
     */
    public void updateRecords(List<RecordInfo> records) {
        List<RecordItem> pics = new ArrayList<>();
        for (RecordItem item:items){
            if(item.picUrl != null){
                pics.add(item);
            }
        }
        items.clear();
        for (RecordInfo info:records){
            RecordItem  item = new RecordItem();
            item.record = info;
            items.add(item);
        }
        items.addAll(pics);
        notifyDataSetChanged();
    }

    /**
     * One merged list entry, holding either a record or a picture URL.
     */
    public class RecordItem{
        public RecordInfo record;
        public String picUrl;
    }

    class RecordHolder extends BaseViewHolder {
        TextView lengthText;

        public RecordHolder(View itemView) {
            super(itemView);
            ImageView playView = (ImageView) itemView.findViewById(R.id.img_link_record_play);
            lengthText = (TextView) itemView.findViewById(R.id.tx_alarm_record_length);
        }
    }

    class PictureHolder extends BaseViewHolder {
        CornerImageView picture;

        public PictureHolder(View itemView) {
            super(itemView);
            picture = (CornerImageView) itemView.findViewById(R.id.img_link_picture);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() == 0 ? 1 : items.size();
    }

    /**
     * The position is used only when the list is non-empty, so the placeholder row at position 0
     * never indexes items.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: empty, 5: record, 6: picture
        return items.size() == 0 ? 0 : (items.get(position).record ==null ? 6 : 5);
    }

    class EmptyHolder extends BaseViewHolder {
        public TextView emptyTitle;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyTitle = (TextView) itemView.findViewById(R.id.tx_empty_title);
        }

        /**
         * Hiding shrinks the row to 0 by 0 and sets it GONE; showing gives full width and wrapped
         * height. The params are set again so the change is applied.
         */
        public void setEmptyVisible(boolean visible) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                lp.height = 0;
                lp.width = 0;
                itemView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * Returns the merged entry, whose record or picUrl tells its kind; while the placeholder is
     * showing there is no entry, so position 0 throws IndexOutOfBoundsException.
     */
    public RecordItem getItem(int position){
        return items.get(position);
    }
}
