/*
 * Lists GratingMap entries in a RecyclerView, each row showing a cover image and the map's name.
 * onCreateViewHolder inflates the row and sets the cover height and text size from the density
 * given to the constructor. onBindViewHolder builds a URL from the map server address and the
 * entry's path, then loads the file MapImageCache holds under that URL, or shows a fixed drawable
 * when there is none. Row taps are passed by position to the listener set through
 * setOnItemClickListener.
 */
package com.android.dahua.map.grating;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class GratingMapAdapter extends RecyclerView.Adapter {

    private List<GratingMap> gratingMaps;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * Screen density multiplier, used only to turn the 50 dp cover height into pixels.
     */
    private float density;

    public GratingMapAdapter(Context context, List<GratingMap> gratingMaps, float density) {
        this.gratingMaps = gratingMaps;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.density = density;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound.
        return gratingMaps == null ? 0 : gratingMaps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        String url = EMapModuleProxy.getInstance().getMapServerAddress() + "/" + gratingMaps.get(position).getPath();
        // The full URL string is the cache key, so a file is found only if it was stored under
        // exactly the same string.
        File file = MapImageCache.getInstance().getFile(url);

        if (file != null) {
            Glide.with(context).load(file).into(itemViewHolder.cover);
        } else {
            // Clearing first cancels any earlier Glide request on a recycled view, which could
            // otherwise finish later and replace the placeholder.
            Glide.with(context).clear(itemViewHolder.cover);
            itemViewHolder.cover.setImageResource(R.drawable.icon_map_type_tiandi);
        }

        itemViewHolder.nameText.setText(gratingMaps.get(position).getName());

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View group = inflater.inflate(R.layout.item_child_map, parent, false);

        ItemViewHolder itemViewHolder = new ItemViewHolder(group);
        ViewGroup.LayoutParams params = itemViewHolder.cover.getLayoutParams();
        // Rounds 50 dp to pixels: with density 2.75, 137.5 + 0.5 gives 138.
        params.height = (int) (50 * density + 0.5f);
        itemViewHolder.cover.setLayoutParams(params);
        // Dip units keep the label at 12 dp whatever the user's font scale setting is.
        itemViewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        return itemViewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView nameText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_map_cover);
            nameText = itemView.findViewById(R.id.tx_map_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
