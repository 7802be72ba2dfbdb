/*
 * Feeds a RecyclerView of local file thumbnails and adds one trailing "find all" cell when the
 * list is not empty. Bound rows load images with Glide, and type-16 items also show a flag and use
 * a .jpg next to the .dav file. All row views share one click listener that passes the clicked
 * view to the registered ItemClickListener. SpacingDecoration adds equal left and right spacing
 * around each item.
 */
package com.talberel.settingcomponet.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.FileDataInfo;
import com.bumptech.glide.Glide;
import com.talberel.settingcomponet.R;

import java.util.List;

public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.FileViewHolder> {
    private Context context;
    private List<FileDataInfo> files;

    private ItemClickListener itemListener;

    /**
     * A single listener shared by all holders, so the receiver gets only the view and has to work
     * out the position from it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onItemClick(v);
            }
        }
    };

    public LocalFileAdapter(Context context, List<FileDataInfo> list) {
        this.context = context;
        this.files = list;
    }

    /**
     * For example 3 files give 4 cells with position 3 as the trailing cell, and an empty list
     * gives 0 cells, so no trailing cell appears.
     */
    @Override
    public int getItemCount() {
        // one extra trailing item for the "find all" entry
        return files.size() > 0 ? files.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int pos) {
        if (pos < files.size()) {
            FileDataInfo info = files.get(pos);
            holder.label.setVisibility(View.GONE);
            // Only type 16 swaps the extension; e.g. "a/b.dav" loads "a/b.jpg", and a path not
            // ending in ".dav" is passed on unchanged.
            if (info.getItemType() == 16) {
                holder.flagIcon.setVisibility(View.VISIBLE);
                // thumbnail to .jpg
                String jpgPath = info.getStrFilePath().replaceAll("\\.dav$", ".jpg");
                Glide.with(context).load(jpgPath).into(holder.thumbnail);
            } else {
                holder.flagIcon.setVisibility(View.GONE);
                Glide.with(context).load(info.getStrFilePath()).into(holder.thumbnail);
            }
        } else {
            holder.flagIcon.setVisibility(View.GONE);
            holder.label.setVisibility(View.VISIBLE);
            // The pending Glide load is cancelled before the drawable is cleared, so a recycled
            // holder cannot receive a late thumbnail from its previous file.
            Glide.with(context).clear(holder.thumbnail);
            holder.thumbnail.setImageResource(0);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_local_file, parent, false);
        return new FileViewHolder(view);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView thumbnail;
        ImageView flagIcon;

        public FileViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.find_all);
            thumbnail = view.findViewById(R.id.iv_img);
            flagIcon = view.findViewById(R.id.iv_flag);
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Each item gets the same left and right offset, so adjacent items end up two spacings apart;
     * with spacing 8 the gap between items is 16 and each edge gets 8.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);

            // A negative position, such as NO_POSITION for a view being removed, keeps the zero
            // offsets set by super.
            if (position < 0) {
                return;
            }
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View view);
    }
}
