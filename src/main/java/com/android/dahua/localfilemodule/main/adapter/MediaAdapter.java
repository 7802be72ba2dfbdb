/*
 * Grid adapter that shows FileDataInfo thumbnails under sticky day headers and runs a multi-select
 * mode. A parallel selected list holds one flag per item, kept the same length by initSelection,
 * setItems and the paired removals in applyToSelected. A bit filter from setSelectionFilter
 * decides which item types may be ticked, tested against type 1 for photos and 16 for videos.
 * Clicks and long clicks go to a SelectionListener. applyToSelected either copies the selected
 * files to the shared roots or deletes them.
 */
package com.android.dahua.localfilemodule.main.adapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhcommon.util.FileCopy;
import com.android.dahua.localfilemodule.R;
import com.android.dahua.localfilemodule.stickygridheaders.StickyGridAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseAdapter implements StickyGridAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so items removed in applyToSelected also disappear from the caller's
     * list.
     */
    private List<FileDataInfo> items;
    /**
     * One flag per item at the same index; must stay the same length as items.
     */
    private List<Boolean> selected;
    private boolean selectionMode;
    private SelectionListener listener;
    /**
     * Bit mask ANDed with each item's type: 1 allows photos, 16 videos, 17 both.
     */
    private int selectionFilter;

    /**
     * initSelection reads items.size(), so items must not be null here.
     */
    public MediaAdapter(Context context, List<FileDataInfo> items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        selected = new ArrayList<>();
        this.listener = listener;
        initSelection();
    }

    private void initSelection() {
        for (int i = 0; i < items.size(); i++)
            selected.add(false);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i % items.size());
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_media_layout, viewGroup, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // The tick box shows only in selection mode and for types that pass the filter; type 16
        // with filter 1 gives 0, so videos stay unmarked.
        holder.choiceLayout.setVisibility((selectionMode && (items.get(position).getItemType() & selectionFilter) > 0) ? View.VISIBLE : View.GONE);
        if (selectionMode) {
            holder.choiceImage.setSelected(selected.get(position));
        }

        // Type 1 is a photo: the file itself is the thumbnail and the video badge is hidden.
        if (items.get(position).getItemType() == 1) {
            holder.videoLayout.setVisibility(View.INVISIBLE);
            Glide.with(context).load(items.get(position).getStrFilePath()).into(holder.thumbnail);
        } else {
            // For a .dav file this loads the .jpg beside it, while mp4 paths load unchanged.
            // Only the trailing ".dav" extension is swapped, directories are left as they are.
            Glide.with(context).load(items.get(position).getStrFilePath().replaceAll("\\.dav$", ".jpg")).into(holder.thumbnail);
            holder.videoLayout.setVisibility(View.VISIBLE);
        }
        // Handlers are set on every bind because a recycled view would otherwise keep the position
        // of the item it showed before.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    // In selection mode, items outside the filter ignore clicks instead of
                    // opening.
                    if ((items.get(position).getItemType() & selectionFilter) > 0) {
                        selected.set(position, !selected.get(position));
                        notifyDataSetChanged();
                        // Any false flag, including one for an item the filter excludes, reports
                        // not-all-selected and stops the scan.
                        for (boolean s : selected) {
                            if (!s) {
                                listener.onSelectAllChanged(false);
                                return;
                            }
                        }
                        listener.onSelectAllChanged(true);
                    }
                } else {
                    listener.onItemClick(position);
                }
            }
        });
        holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long clicks reach the listener only outside selection mode; returning true
                // consumes the event so the click handler doesn't also fire.
                if (!selectionMode)
                    listener.onItemLongClick(position);
                return true;
            }
        });

        return convertView;
    }

    private void clearSelection() {
        for (int i = 0; i < selected.size(); i++)
            selected.set(i, false);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_header_time_layout, parent, false);
            holder = new HeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        // For items from LocalFileLoader, strFileName holds the day string, so the header shows
        // that day.
        holder.timeText.setText(items.get(position).getStrFileName());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal header ids share one header, so each day's items must sit together in
        // the list.
        return items.get(position).getHeaderId();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionFilter(int filter) {
        this.selectionFilter = filter;
    }

    /**
     * Ticks exactly the items the filter allows and clears the rest.
     */
    private void selectAll() {
        for (int i = 0; i < selected.size(); i++)
            selected.set(i, (items.get(i).getItemType() & selectionFilter) > 0);
    }

    /**
     * Leaving selection mode drops all flags, so entering it again starts with nothing ticked.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * A filter of 16 copies the selected files; any other value deletes them.
     */
    public void applyToSelected(int filter) {
        if (filter == 16) {
            List<String> paths = new ArrayList<>();
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i)) {
                    File oldFile = new File(items.get(i).getStrFilePath());
                    // Each file goes to the root for its type; the root is joined directly to the
                    // file name, so it must end with a separator.
                    String path = FileCopy.photoRootPath;
                    if (items.get(i).getItemType() == 16)
                        path = FileCopy.videoRootPath;
                    File newFile = new File(path + oldFile.getName());
                    // The callback never cancels, so each copy runs until it finishes or fails;
                    // only copies that return true are added for scanning.
                    if (FileCopy.copyFile(oldFile, newFile, new FileCopy.CopyCallback() {
                        @Override
                        public boolean isCancelled() {
                            return false;
                        }
                    }))
                        paths.add(path + oldFile.getName());
                }
            }
            // Asks the media scanner to index the copied files so other apps can see them; the
            // selection is left as it was.
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, null);
        } else {
            // Walking backwards lets items.remove(i) and selected.remove(i) run without shifting
            // indexes still to visit; with 1 and 3 selected, removing 3 first leaves 1 in place.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i)) {
                    File file = new File(items.get(i).getStrFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    if (items.get(i).getItemType() == 16) {
                        //删除str的cache
                        int index = items.get(i).getStrFilePath().lastIndexOf(".");
                        // index > 0 skips paths with no dot; for a video like x.dav this also
                        // removes x.jpg, the thumbnail getView loads.
                        if (index > 0 && index < items.get(i).getStrFilePath().length()) {
                            file = new File(items.get(i).getStrFilePath().substring(0, index) + ".jpg");
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    // The entry is removed even when its file was already gone.
                    items.remove(i);
                    selected.remove(i);
                }
            }
        }
    }

    public List<FileDataInfo> getSelectedItems() {
        List<FileDataInfo> result = new ArrayList<>();
        // The backward walk returns items in reverse list order; flags at 0 and 2 give item 2,
        // then item 0.
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.get(i))
                result.add(items.get(i));
        }
        return result;
    }

    public void setAllSelected(boolean selected) {
        if (selected) {
            selectAll();
        } else {
            clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * Flags are rebuilt as all false for the new list, so any selection is lost.
     */
    public void setItems(List<FileDataInfo> items) {
        this.items = items;
        selected.clear();
        initSelection();
        notifyDataSetChanged();
    }

    class ItemHolder {
        ImageView thumbnail;
        RelativeLayout videoLayout;

        RelativeLayout choiceLayout;
        ImageView choiceImage;

        public ItemHolder(View v) {
            thumbnail = (ImageView) v.findViewById(R.id.img_nail);
            videoLayout = (RelativeLayout) v.findViewById(R.id.layout_video);

            choiceLayout = (RelativeLayout) v.findViewById(R.id.layout_choice);
            choiceImage = (ImageView) v.findViewById(R.id.img_choice);
        }
    }

    class HeaderHolder {
        TextView timeText;

        public HeaderHolder(View v) {
            timeText = (TextView) v.findViewById(R.id.tx_header_time);
        }
    }

    /**
     * Positions are adapter indexes and stay valid only until items change.
     */
    public interface SelectionListener {
        void onItemLongClick(int position);

        void onItemClick(int position);

        void onSelectAllChanged(boolean selected);
    }
}
