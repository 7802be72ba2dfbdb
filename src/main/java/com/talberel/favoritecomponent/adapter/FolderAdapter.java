/*
 * Supplies list rows for favourite folders, showing each folder's name beside an icon. One flag
 * chosen at construction picks between two looks: a C0 background with dark text and the vertical
 * icon, or a transparent background with C0 text and the horizontal icon. Rows reuse their
 * inflated view through a holder kept in the view's tag.
 */
package com.talberel.favoritecomponent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.entity.FolderDBO;
import com.talberel.favoritecomponent.R;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private List<FolderDBO> folders;
    /**
     * Fixed at construction, so every row gets the same style.
     */
    private boolean vertical;

    class FolderViewHolder {
        private LinearLayout layout;
        private TextView nameView;
        private ImageView iconView;

        public FolderViewHolder(View view) {
            layout = view.findViewById(R.id.favorite_layout);
            nameView = view.findViewById(R.id.favorite_name);
            iconView = (ImageView) view.findViewById(R.id.favorite_icon);
        }
    }

    public FolderAdapter(Context context, boolean isVertical) {
        this.context = context;
        this.vertical = isVertical;
    }

    /**
     * Replaces the list reference without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setFolders(List<FolderDBO> folders) {
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // A null list, as before setFolders is called, counts as empty, so no row is requested.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public FolderDBO getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_favorite_list, null);
            holder = new FolderViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        if (vertical) {
            holder.layout.setBackgroundResource(R.color.C0);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.C_414040));
            holder.iconView.setImageResource(R.mipmap.icon_ver_favourite_online);
        } else {
            holder.layout.setBackgroundColor(Color.TRANSPARENT);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.C0));
            holder.iconView.setImageResource(R.mipmap.icon_hor_favourite_online);
        }
        // The folder name is the only per-row value; everything above depends only on the mode.
        holder.nameView.setText(getItem(i).getFolderName());

        return view;
    }
}
