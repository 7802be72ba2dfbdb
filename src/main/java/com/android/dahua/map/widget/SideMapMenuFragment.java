/*
 * Shows the side menu of map choices as a dialog fixed to the screen's end edge, two thirds of the
 * screen wide. The items list is the model and refreshList copies its names into the single-choice
 * adapter, so a row position is always an index into items. The GIS entry is put first when the
 * view is built. Root raster maps are appended as the asynchronous query returns, and addRootMap,
 * updateRootMap and removeRootMap change that list by map id. A row tap or the reset row reports
 * to the listener and then dismisses the dialog.
 */
package com.android.dahua.map.widget;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;
import com.android.dahua.map.grating.GratingItem;
import com.talberel.uicommonlib.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu of the map tab: the GIS map, then the platform's root raster maps. A tap hands the item
 * to the listener, which switches the map; the refresh row reloads the raster map shown.
 */
public class SideMapMenuFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Null when the no-argument constructor is used, so every callback checks it before calling.
     */
    private final GratingSelectionListener listener;
    /**
     * Row order in the adapter follows this list exactly, which onItemClick relies on when it
     * indexes it by the tapped position.
     */
    private final List<GratingItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public SideMapMenuFragment() {
        this(null);
    }

    public SideMapMenuFragment(GratingSelectionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_side_map_menu, container, false);
        ListView listView = view.findViewById(R.id.list_side_map);
        // The adapter exists only once a view has been built, so refreshList does nothing when a
        // map change arrives before this point.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.tx_side_map_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReset();
                }
                dismiss();
            }
        });
        // Cleared so that a rebuilt view starts again from the GIS entry instead of adding it a
        // second time.
        items.clear();
        // The GIS item carries the GIS type as its id and no raster map.
        items.add(new GratingItem(2, getString(R.string.map_type_gis), "", null));
        refreshList();
        // The answer arrives later; each map goes through addRootMap, which skips a map whose id
        // is already listed.
        queryRootMaps();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.END);
        // For a 1080 px wide screen the window is 720 px wide and full height, anchored on the end
        // side by the gravity above.
        window.setLayout(baseUiProxy.getScreenWidth() * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void queryRootMaps() {
        EMapModuleProxy.getInstance().asynQueryGratingMaps(true, 2, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Drops the answer if the fragment is no longer attached, the result code is not
                // 1, or there is no data.
                if (!isAdded() || msg.what != 1 || msg.obj == null) {
                    return;
                }
                for (GratingMap map : (List<GratingMap>) msg.obj) {
                    addRootMap(map);
                }
            }
        });
    }

    private void refreshList() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (GratingItem item : items) {
            adapter.add(item.getName());
        }
    }

    /**
     * Compares map ids; the GIS entry has no map and is skipped, so it never matches. Returns -1
     * when no entry has that id.
     */
    private int indexOf(GratingMap map) {
        for (int i = 0; i < items.size(); i++) {
            GratingMap itemMap = items.get(i).getGratingMap();
            if (itemMap != null && itemMap.getId().equals(map.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemSelected(items.get(position));
        }
        dismiss();
    }

    public void addRootMap(GratingMap map) {
        if (indexOf(map) < 0) {
            // The new item's id is the list size at that moment: after the GIS entry (0), the
            // first root map gets 1.
            items.add(new GratingItem(items.size(), map.getName(), map.getPath(), map));
            refreshList();
        }
    }

    public void updateRootMap(GratingMap map) {
        int index = indexOf(map);
        if (index >= 0) {
            // Updates the entry in place, so it keeps its row position.
            items.get(index).setName(map.getName());
            items.get(index).setGratingMap(map);
            refreshList();
        }
    }

    public void removeRootMap(GratingMap map) {
        int index = indexOf(map);
        if (index >= 0) {
            // Later rows move up by one, which keeps row and list positions in step.
            items.remove(index);
            refreshList();
        }
    }
}
