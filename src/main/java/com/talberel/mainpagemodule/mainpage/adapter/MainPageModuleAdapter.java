/*
 * Displays module entries, each an icon with a name, through the general-holder hooks of
 * BaseRecyclerAdapter. The layoutType passed to the constructor selects one of two item layouts
 * for every row. When showNewTag is set, a "new" marker appears on the last entry only. Row clicks
 * are reported through the base class's mClickListener with the row position and mBindRecyclerId.
 */
package com.talberel.mainpagemodule.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talberel.mainpagemodule.R;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;

import java.util.List;

public class MainPageModuleAdapter extends BaseRecyclerAdapter{
    private Context context;
    /**
     * Must not be null, since getItemCount calls size() on it directly. It is held as passed.
     */
    private List<MainPageModuleItemData> modules;
    private LayoutInflater inflater;
    /**
     * 0 selects fragment_main_view_item; any other value selects fragment_main_view_sub_item.
     */
    private int layoutType = 0;
    private boolean showNewTag = false;

    public MainPageModuleAdapter(Context context, int layoutType, List<MainPageModuleItemData> modules){
        super(context);
        this.context = context;
        this.modules = modules;
        inflater = LayoutInflater.from(this.context);
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    protected void onBindGeneralHolder(@NonNull BaseViewHolder holder, int position) {
        final ModuleViewHolder viewHolder = (ModuleViewHolder)holder;
        viewHolder.iconView.setImageResource(modules.get(position).iconRes);
        viewHolder.nameView.setText(modules.get(position).name);

        // Only the final position can show the marker; with 5 modules that is position 4. Both
        // branches set the visibility because holders are reused.
        if(position==getItemCount()-1 && showNewTag){
            viewHolder.newTagView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.newTagView.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClickListener!=null){
                    // Reports the position captured when the row was bound.
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if(layoutType==0){
            view = inflater.inflate(R.layout.fragment_main_view_item,parent,false);
        }else{
            view = inflater.inflate(R.layout.fragment_main_view_sub_item,parent,false);
        }
        return new ModuleViewHolder(view);
    }

    class ModuleViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView newTagView;
        public ModuleViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.ivModuleIcon);
            nameView = view.findViewById(R.id.tvModuleName);
            newTagView = view.findViewById(R.id.tx_new_module);
        }
    }

    /**
     * Holds an icon resource, a display name and a route. Only the route has a getter; the adapter
     * reads iconRes and name directly through nested-class access.
     */
    public static class MainPageModuleItemData{
        private int iconRes;
        private String name;
        private String route;
        public MainPageModuleItemData(int iconRes, String name, String route){
            this.iconRes = iconRes;
            this.name = name;
            this.route = route;
        }

        public String getRoute(){
            return route;
        }
    }

    /**
     * No notify is issued here, so the marker changes only when rows are next bound.
     */
    public void setShowNewTag(boolean showNewTag){
        this.showNewTag = showNewTag;
    }
    public boolean isShowNewTag(){
        return this.showNewTag;
    }
}
