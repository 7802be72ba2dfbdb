/*
 * A RecyclerView adapter that shows MenuItem2 rows by name, with an icon visible only on selected
 * rows. Selection state lives on the MenuItem2 objects themselves, and every click updates it and
 * then redraws the whole list. In single-select mode a click moves the selection from
 * selectedIndex to the tapped row. In multi-select mode it toggles the tapped row and keeps row 0
 * in step with the others; if the tapped row is the one named by the videoanalyse_sex_all string,
 * every row is set to that row's new state instead.
 */
package com.talberel.videoanalysecomponent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.videoanalysecomponent.R;

import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {

    private List<MenuItem2> items;
    /**
     * Starts at 0 and must name a valid row before the first single-select click, because that
     * click clears the row at this index.
     */
    private int selectedIndex;
    private Context context;
    private boolean multiSelect;

    public List<MenuItem2> getData(){
        return items;
    }

    public MenuItemAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_submenu, parent, false);
        return new ViewHolder(itemView);
    }

    public void setSelectedIndex(int index){
        // Only records the index; it neither marks the item selected nor redraws, so the caller
        // must keep the items' selected flags in step.
        selectedIndex = index;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setItems(List<MenuItem2> list){
        // Keeps the caller's list by reference, so later clicks change the caller's MenuItem2
        // objects directly.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(!multiSelect){
                    // Example: selectedIndex 2, tap on row 4: row 2 is cleared, row 4 is set, and
                    // selectedIndex becomes 4.
                    items.get(selectedIndex).setSelected(false);
                    items.get(position).setSelected(true);
                    selectedIndex = position;
                }else {
                    items.get(position).setSelected(!items.get(position).isSelected());
                    if(!items.get(position).getName().equals(context.getString(R.string.videoanalyse_sex_all))){
                        // the first item ("all") follows whether every other item is selected
                        boolean isAllSelect = true;
                        // Starts at 1 because row 0 is treated as the "all" row, so this tracks
                        // only the rows after it.
                        for (int i = 1; i < items.size(); i++){
                            if(!items.get(i).isSelected()){
                                isAllSelect = false;
                                break;
                            }
                        }
                        MenuItem2 menuItem2 = items.get(0);
                        if(isAllSelect){
                            if(!menuItem2.isSelected()){
                                menuItem2.setSelected(true);
                            }
                        }else {
                            if(menuItem2.isSelected()){
                                menuItem2.setSelected(false);
                            }
                        }
                    }else {
                        // Example: tapping an unselected "all" row turns it on, so this loop
                        // selects every row, including that row; tapping it again clears them all.
                        for (MenuItem2 menuItem2 : items) {
                            if(items.get(position).isSelected()){
                                menuItem2.setSelected(true);
                            }else {
                                menuItem2.setSelected(false);
                            }
                        }
                    }
                }
                // Rows other than the tapped one may have changed, so the whole list is redrawn
                // instead of one item.
                notifyDataSetChanged();
            }
        });
        // The selected flag drives both the text view's selected state, for state-based styling,
        // and whether the icon takes up space.
        if (items.get(position).isSelected()) {
            holder.nameView.setSelected(true);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setSelected(false);
            holder.iconView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_menu);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
