/*
 * Binds ComponentEntity items to module rows that show a name and icon, and reports taps, removal
 * requests and drag moves to a ModuleActionListener. An edit-mode flag switches behaviour. In edit
 * mode the remove icon shows and drags reorder the list. Outside it, a tap on a row opens the
 * module. The adapter keeps the caller's list by reference and changes it directly on move, add
 * and remove. Drag events arrive through onItemMove, which it implements as a
 * DragTouchCallback.OnItemMoveListener.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.mainpagemodule.R;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> implements DragTouchCallback.OnItemMoveListener {
    /**
     * Held by reference, not copied: the moves, inserts and removals below change the caller's
     * list too.
     */
    private List<ComponentEntity> entities;
    private Context context;
    private ModuleActionListener listener;
    /**
     * Starts false and is changed through setEditMode. It decides whether the remove icon shows,
     * whether taps open a module and whether drags reorder items.
     */
    private boolean editMode = false;

    public ModuleAdapter(Context context, List<ComponentEntity> data, ModuleActionListener listener) {
        this.entities = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Swaps in a new list reference and rebinds every row; later edits then apply to that list.
     */
    public void setEntities(List<ComponentEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Finds the entity through indexOf, which compares with equals, and removes its first
     * occurrence.
     */
    public void removeEntity(ComponentEntity entity) {
        int pos = entities.indexOf(entity);
        entities.remove(pos);
        notifyDataSetChanged();
        notifyItemRemoved(pos);
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.fragment_main_view_item, viewGroup, false);
        ModuleViewHolder viewHolder = new ModuleViewHolder(item);
        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }

    /**
     * Rebinds all rows so each row's remove-icon visibility and click handling pick up the new
     * mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ModuleViewHolder viewHolder, final int position) {
        viewHolder.moduleName.setText(entities.get(position).getName());
        viewHolder.moduleExIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        viewHolder.moduleExIcon.setSelected(true);
        viewHolder.moduleExIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    return;
                }
                if (entities == null) {
                    return;
                }
                // At least one module must remain, so with one or zero entries a toast is shown
                // instead of a removal request.
                if (entities.size() <= 1) {
                    Toast.makeText(context, R.string.main_module_limit_count, Toast.LENGTH_SHORT).show();
                    return;
                }
                //拖动后条目位置可能已变化，取当前位置
                int current = viewHolder.getAdapterPosition();
                // Only the module key is reported here; the adapter does not remove the entry
                // itself. NO_POSITION means the holder is no longer bound to an item.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onModuleRemove(entities.get(current).getModuleKey());
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode taps on the row are ignored, so only the remove icon reacts.
                if (editMode) {
                    return;
                }
                if (listener != null) {
                    listener.onModuleClick(entities.get(position).getModuleKey());
                }
            }
        });
        // The image map's ICON entry holds a drawable resource id, hence the cast to Integer.
        viewHolder.moduleIcon.setImageResource((Integer) entities.get(position).getImageMap().get(ComponentMode.ICON.toString()));
    }

    /**
     * Reorders only in edit mode, by removing the dragged entity and reinserting it at the target.
     * For example, with [A, B, C], moving 0 to 2 first gives [B, C] and then [B, C, A]. The
     * listener gets the same two positions. True is returned in both modes.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (editMode) {
            ComponentEntity fromEntity = entities.remove(fromPosition);
            entities.add(toPosition, fromEntity);
            notifyItemMoved(fromPosition, toPosition);
            if (listener != null) {
                listener.onModuleMove(fromPosition, toPosition);
            }
        }
        return true;
    }

    /**
     * Appends at the end, so the inserted position is the new size minus one.
     */
    public void addEntity(ComponentEntity entity) {
        entities.add(entity);
        notifyItemInserted(entities.size() - 1);
    }

    /**
     * Callbacks for the owner of the modules; this adapter never reads the boolean results of
     * remove and move.
     */
    public interface ModuleActionListener {
        boolean onModuleRemove(String moduleKey);

        boolean onModuleMove(int fromPosition, int toPosition);

        void onModuleClick(String moduleKey);
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        private ImageView moduleIcon;
        private TextView moduleName;
        private ImageView moduleExIcon;

        public ModuleViewHolder(final View itemView) {
            super(itemView);
            itemView.findViewById(R.id.rlLayout);
            moduleIcon = itemView.findViewById(R.id.ivModuleIcon);
            moduleName = itemView.findViewById(R.id.tvModuleName);
            moduleExIcon = itemView.findViewById(R.id.ivModuleExIcon);
        }
    }
}
