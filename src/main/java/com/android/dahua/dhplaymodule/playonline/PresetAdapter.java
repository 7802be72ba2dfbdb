/*
 * Supplies list rows for a list of PTZ preset points, showing each preset's name with an icon,
 * text color and divider. The vertical flag, fixed at construction, chooses those three. Callers
 * swap the backing list with setPresets or empty it with clear. Neither method calls
 * notifyDataSetChanged, so the caller must do that for the list to redraw.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.PtzPrePointInfo;
import com.android.dahua.dhplaymodule.R;

import java.util.ArrayList;
import java.util.List;

public class PresetAdapter extends BaseAdapter {

    private List<PtzPrePointInfo> presets = new ArrayList<>();
    private Context context;
    private boolean vertical;

    public PresetAdapter(Context context, boolean vertical) {
        this.context = context;
        this.vertical = vertical;
    }

    public void setPresets(List<PtzPrePointInfo> presets) {
        // The given list is kept by reference, so a later clear() also empties the caller's list.
        // Passing null makes the adapter report zero rows.
        this.presets = presets;
    }

    public void clear() {
        if (presets != null) {
            presets.clear();
        }

    }

    @Override
    public int getCount() {
        return presets == null ? 0 : presets.size();
    }

    @Override
    public PtzPrePointInfo getItem(int i) {
        // Returns null only for a null or empty list. On a non-empty list an out-of-range index
        // throws from List.get.
        return (presets == null || presets.size() == 0) ? null : presets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PresetViewHolder viewHolder;
        if (view == null) {
            // A row is inflated only when no recycled view is offered; a recycled view already
            // carries its holder in its tag.
            view = LayoutInflater.from(context).inflate(R.layout.preset_list_item, null);
            viewHolder = new PresetViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PresetViewHolder) view.getTag();
        }
        PtzPrePointInfo item = getItem(i);
        viewHolder.name.setText(item == null ? "" : item.getName());
        if (vertical) {
            viewHolder.image.setBackgroundResource(R.mipmap.play_online_ver_preset);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.C_T2));
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setBackgroundResource(R.mipmap.play_online_hor_preset);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.C_T0));
            viewHolder.divider.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Holds the three child views, looked up once per inflated row, so getView can rebind recycled
     * rows without calling findViewById again.
     */
    class PresetViewHolder {
        private TextView name;
        private ImageView image;
        private View divider;

        public PresetViewHolder(View itemView) {

            image = (ImageView) itemView.findViewById(R.id.preset_img);
            name = (TextView) itemView.findViewById(R.id.preset_name);
            divider = itemView.findViewById(R.id.preset_divider);
        }
    }

}
