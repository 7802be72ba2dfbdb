/*
 * Shows components as icon-and-name tiles, plus an extra corner icon that appears only in edit
 * mode. A component whose module key is in selectedKeys counts as already chosen: in edit mode its
 * extra icon is hidden and clicks on either of its icons are ignored. Outside edit mode every
 * click reaches the listener. After each click that is not ignored, and after setEditMode or
 * setSelectedKeys, every row is rebound so visibility and disabled state follow the listener's
 * changes.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.mainpagemodule.R;

import java.util.ArrayList;
import java.util.List;

public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder> {
    private boolean editMode = false;
    /**
     * Read by index on each bind and click, so it must stay in step with the rows the RecyclerView
     * last saw.
     */
    private List<ComponentEntity> components;

    private OnComponentClickListener listener;

    private Context context;

    public ComponentAdapter(Context context, List<ComponentEntity> list, OnComponentClickListener listener) {
        this.components = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Holds the module keys of selected components. setSelectedKeys replaces the whole list,
     * keeping the list it is given.
     */
    private List<String> selectedKeys = new ArrayList<>();

    @NonNull
    @Override
    public ComponentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_main_view_item, parent, false);
        ComponentViewHolder holder = new ComponentViewHolder(view);

        // Replaces the inflated params so each tile spans the width of its cell and wraps its
        // height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return holder;
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ComponentViewHolder holder, final int position) {

        boolean selected = false;
        // This is a linear scan that does not stop at the first match, so duplicate keys are
        // harmless. TextUtils.equals lets a null key match a null module key.
        for(String key:selectedKeys){
            if(TextUtils.equals(key,components.get(position).getModuleKey())){
                selected = true;
            }
        }

        // A row is disabled only when both conditions hold. In edit mode a selected row ignores
        // clicks, while in normal mode the same row still responds.
        final boolean disabled = editMode && selected;
        holder.nameView.setText(components.get(position).getName());

        // The extra icon shows only for unselected components while editing.
        holder.exIconView.setVisibility(editMode && !selected ? View.VISIBLE : View.GONE);

        holder.exIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(disabled){
                    return;
                }
                if(listener!=null){
                    listener.onExIconClick(components.get(position).getModuleKey());
                }
                // A full rebind lets any selection or list change the listener made show up
                // immediately.
                ComponentAdapter.this.notifyDataSetChanged();
            }
        });

        // The icon resource is read from the image map under ComponentMode.ICON's string key; the
        // cast requires an Integer, and a missing entry throws on unboxing.
        holder.iconView.setImageResource((Integer) components.get(position).getImageMap().get(ComponentMode.ICON.toString()));
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(disabled){
                    return;
                }
                if(listener!=null){
                    // Reads the component at the position captured at bind time.
                    listener.onIconClick(components.get(position).getModuleKey());
                }
                ComponentAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    public class ComponentViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private ImageView exIconView;
        public ComponentViewHolder(View view) {
            super(view);
            view.findViewById(R.id.rlLayout);
            iconView = view.findViewById(R.id.ivModuleIcon);
            nameView = view.findViewById(R.id.tvModuleName);
            exIconView = view.findViewById(R.id.ivModuleExIcon);
        }
    }

    public void setSelectedKeys(List<String> keys){
        this.selectedKeys = keys;
        notifyDataSetChanged();
    }

    /**
     * No notify is issued here; the new list appears on the next rebind, for example from
     * setEditMode or setSelectedKeys.
     */
    public void setComponents(List<ComponentEntity> components){
        this.components = components;
    }

    public interface OnComponentClickListener{
        public void onIconClick(String componentKey);
        public void onExIconClick(String componentKey);
    }
}
