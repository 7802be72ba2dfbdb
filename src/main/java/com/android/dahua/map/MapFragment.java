/*
 * Hosts one of two child map fragments, a GIS map or a grating map, and swaps between them when
 * the side menu reports a selection. The default kind loads lazily on first visibility from a
 * per-user preference, and the DSS Express platform is forced to grating maps, whose list is
 * fetched asynchronously. Fragment transactions cannot be committed after state is saved, so
 * switches requested while stateSaved is set go into pending flags and are replayed in onResume.
 * Broadcasts about root grating maps are forwarded to the side menu, and the MapDrawableCache
 * cluster flag follows the kind of map shown.
 */
package com.android.dahua.map;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.gis.GisMapFragment;
import com.android.dahua.map.grating.GratingMapFragment;
import com.android.dahua.map.grating.GratingItem;
import com.android.dahua.map.widget.GratingSelectionListener;
import com.android.dahua.map.widget.SideMapMenuFragment;
import com.talberel.uicommonlib.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 地图
 */
public class MapFragment extends BaseFragment implements GratingSelectionListener, GratingMapFragment.GratingMapListener {

    /**
     * The selected GIS map type, which is also passed to the side menu; loadDefaultMapType sets it
     * to 2.
     */
    private int mapType;

    private LinearLayout waitingLayout;
    private FrameLayout mapContainer;
    private ImageView exchangeButton;
    private TextView emptyText;

    /**
     * Set in onSaveInstanceState and cleared in onResume; while it is true, no child fragment
     * transaction is committed.
     */
    private boolean stateSaved;
    private boolean pendingGisLoad;
    private boolean pendingGratingLoad;
    /**
     * Keeps the default map from loading twice, once from initData and again from
     * setUserVisibleHint.
     */
    private boolean defaultTypeLoaded;

    private GisMapFragment gisFragment = null;
    private GratingMapFragment gratingFragment = null;
    private SideMapMenuFragment sideMenu = null;

    /**
     * The grating map to show next, set from the query result or from a side menu selection before
     * switchToGratingMap runs.
     */
    private GratingMap gratingMap;

    /**
     * Prefixes the key with the login IP and user name so each account keeps its own map
     * preferences. If the login info cannot be read, the bare key is used.
     */
    private String userScopedKey(String base) {
        try {
            LoginInfo login = MapModuleAbilityIndex.getUserLoginInfo();
            return login.getIp() + login.getUserName() + base;
        } catch (Exception e) {
            e.printStackTrace();
            return base;
        }
    }

    /**
     * Saves GIS as the default kind along with the chosen type, then shows the GIS fragment. An
     * existing added fragment only changes its map type; otherwise a new fragment replaces
     * whatever is in the container. On DSS Express only the waiting message appears and no
     * fragment is created.
     */
    private void switchToGisMap(int gisType) {

        PreferenceStore.getInstance(getActivity()).putBoolean(
                userScopedKey("Key_Default_Map_Type_Gis"), true);
        PreferenceStore.getInstance(getActivity()).putInt(
                userScopedKey("Key_Gis_Map_Type"), gisType);

        this.mapType = gisType;
        MapDrawableCache.getInstance().setClusterEnabled(true);

        try {
            if (TextUtils.equals(MapModuleAbilityIndex.getPlatform(), "DSS Express")) {
                waitingLayout.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.map_type_query_waiting);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        waitingLayout.setVisibility(View.GONE);
        // Deferred to onResume, which calls this method again with mapType.
        if (stateSaved) {
            pendingGisLoad = true;
        } else {
            if (gisFragment == null) {
                showGisMap(gisType);
            } else if (gisFragment.isAdded()) {
                gisFragment.switchMapType(gisType);
            } else {
                showGisMap(gisType);
            }
        }
    }

    /**
     * Reads the per-user default kind, which is GIS when nothing has been stored. The GIS path
     * starts with type 2 rather than reading back Key_Gis_Map_Type, and the grating path starts a
     * map query.
     */
    private void loadDefaultMapType() {
        waitingLayout.setVisibility(View.GONE);
        this.defaultTypeLoaded = true;
        boolean gisDefault = PreferenceStore.getInstance(getActivity()).getBoolean(
                userScopedKey("Key_Default_Map_Type_Gis"), true);
        try {
            if (TextUtils.equals(MapModuleAbilityIndex.getPlatform(), "DSS Express")) {
                gisDefault = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clustering follows the kind of map: on for GIS, off for grating.
        MapDrawableCache.getInstance().setClusterEnabled(gisDefault);
        if (gisDefault) {
            this.mapType = 2;
            switchToGisMap(this.mapType);
        } else {
            queryGratingMaps();
        }
    }

    /**
     * Shows a progress dialog and queries grating maps asynchronously. In the handler, a message
     * with what equal to 1 carries the map list in obj; any other result only dismisses the
     * dialog.
     */
    private void queryGratingMaps() {
        baseUiProxy.showProgressDialog();

        EMapModuleProxy.getInstance().asynQueryGratingMaps(true, 2, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                MapFragment.this.baseUiProxy.dismissProgressDialog();
                if (msg.what == 1) {
                    MapDrawableCache.getInstance().setTrafficEnabled(true);
                    // A grating fragment already exists, so a late result does not replace it.
                    if (gratingFragment != null) return;

                    List<GratingMap> list = (List<GratingMap>) msg.obj;
                    // Only the first map is shown; an empty list leaves the waiting layout up with
                    // the empty text.
                    if (list.size() > 0) {
                        GratingMap map = list.get(0);
                        gratingMap = map;
                        switchToGratingMap();
                    } else {
                        waitingLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.grating_map_empty);
                    }
                }
            }
        });
    }

    /**
     * Mirrors switchToGisMap for grating maps: an added fragment reloads with the new gratingMap,
     * and otherwise a fresh fragment is created.
     */
    private void switchToGratingMap() {

        waitingLayout.setVisibility(View.GONE);

        PreferenceStore.getInstance(getActivity()).putBoolean(
                userScopedKey("Key_Default_Map_Type_Gis"), false);

        MapDrawableCache.getInstance().setClusterEnabled(false);

        if (stateSaved) {
            pendingGratingLoad = true;
        } else {
            if (gratingFragment == null) {
                showGratingMap();
            } else if (gratingFragment.isAdded()) {
                gratingFragment.setGratingMap(gratingMap);
                gratingFragment.reloadChildMaps();
            } else {
                showGratingMap();
            }
        }
    }

    /**
     * Passes gratingMap as a serializable argument, registers this fragment for callbacks, and
     * removes any added GIS fragment in the same transaction.
     */
    private void showGratingMap() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Hot_Map_Entity", gratingMap);
        gratingFragment = new GratingMapFragment();
        gratingFragment.setArguments(bundle);
        gratingFragment.setListener(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (gisFragment != null && gisFragment.isAdded()) {
            transaction.remove(gisFragment);
        }
        transaction.add(R.id.layout_map_container, gratingFragment, "GratingMapFragment").commit();
    }

    /**
     * Does the same replacement as showGratingMap with the GIS type as the argument; no listener
     * is attached.
     */
    private void showGisMap(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Key_Gis_Map_Type", type);
        gisFragment = new GisMapFragment();
        gisFragment.setArguments(bundle);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (gratingFragment != null && gratingFragment.isAdded()) {
            transaction.remove(gratingFragment);
        }
        transaction.add(R.id.layout_map_container, gisFragment, "GisMapFragment").commit();
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MAP_NOTIFY_BITMAP_CHANGED");
        return filter;
    }

    @Override
    protected void initData() {
        // Icons load here so they are ready before any map fragment asks for them.
        MapDrawableCache.getInstance().loadDrawables(getActivity());
        exchangeButton.setVisibility(View.VISIBLE);
        // A pager may mark the fragment visible before its view exists; the default map loads now.
        if (getUserVisibleHint() && !defaultTypeLoaded) {
            loadDefaultMapType();
        }
    }

    @Override
    protected void initListener() {
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side menu is created once and reused. Its arguments are refreshed on each
                // tap so it opens with the current GIS type.
                if (sideMenu == null) {
                    sideMenu = new SideMapMenuFragment(MapFragment.this);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("Key_Gis_Map_Type", mapType);

                sideMenu.setArguments(bundle);
                if (!sideMenu.isAdded()) {
                    sideMenu.show(getChildFragmentManager().beginTransaction(), "SideMapMenuFragment");
                    // Runs the show transaction at once so that isAdded is already true if the
                    // button is tapped again quickly.
                    getChildFragmentManager().executePendingTransactions();
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_map, group, false);
        waitingLayout = (LinearLayout) view.findViewById(R.id.layout_map_waiting);
        mapContainer = (FrameLayout) view.findViewById(R.id.container_map_group);
        exchangeButton = (ImageView) view.findViewById(R.id.img_map_exchange);
        emptyText = (TextView) view.findViewById(R.id.tx_map_empty_description);
        // The map list container takes one third of the screen width.
        mapContainer.getLayoutParams().width = baseUiProxy.getScreenWidth() / 3;
        return view;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only root maps, those with pid "0", are forwarded. operateType 1 updates the map in the
        // side menu, 2 removes it and 3 adds it. Nothing happens if the menu was never opened.
        if (TextUtils.equals(intent.getAction(), "MAP_NOTIFY_BITMAP_CHANGED")) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            int type = bundle.getInt("operateType", 0);
            Serializable entity = bundle.getSerializable("gratingMap");
            if (entity == null) return;
            GratingMap map = (GratingMap) entity;
            if (TextUtils.equals(map.getPid(), "0")) {
                switch (type) {
                    case 1:
                        if (sideMenu != null) {
                            sideMenu.updateRootMap(map);
                        }
                        break;

                    case 2:
                        if (sideMenu != null) {
                            sideMenu.removeRootMap(map);
                        }
                        break;

                    case 3:
                        if (sideMenu != null) {
                            sideMenu.addRootMap(map);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays switches that were deferred while state was saved; if both were requested, both
        // run, with the grating switch last.
        if (stateSaved) {
            stateSaved = false;

            if (pendingGisLoad) {
                pendingGisLoad = false;
                switchToGisMap(mapType);
            }
            if (pendingGratingLoad) {
                pendingGratingLoad = false;
                switchToGratingMap();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The default map loads lazily, the first time the fragment becomes visible to the user
        // with its view built (else initData loads it).
        if (isVisibleToUser && !defaultTypeLoaded && getView() != null) {
            loadDefaultMapType();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A selection without a grating map is a GIS type whose id is the type, and picking the
     * current type again while GIS is shown does nothing. A grating selection with the same id as
     * the shown map also does nothing. Otherwise the old grating fragment's stack is popped and
     * the fragment is dropped, so switchToGratingMap builds a new one.
     */
    @Override
    public void onItemSelected(GratingItem item) {
        GratingMap map = item.getGratingMap();
        if (map == null) {
            if (gisFragment != null && gisFragment.isAdded()) {
                if (mapType == item.getId()) return;
                gisFragment.dismiss();
                switchToGisMap(item.getId());
            } else {
                if (gratingFragment != null && gratingFragment.isAdded()) {
                    gratingFragment.popAllFragments();
                    gratingFragment = null;
                }
                switchToGisMap(item.getId());
            }
        } else {
            if (gratingFragment != null && gratingFragment.isAdded()) {
                if (TextUtils.equals(gratingFragment.getGratingMap().getId(), map.getId()))
                    return;
                gratingFragment.popAllFragments();
                gratingFragment = null;
                gratingMap = map;
                switchToGratingMap();
            } else {
                if (gisFragment != null && gisFragment.isAdded()) {
                    gisFragment.dismiss();
                }
                gratingMap = map;
                switchToGratingMap();
            }
        }
    }

    @Override
    public void onReset() {
        if (gratingFragment != null && gratingFragment.isAdded()) {
            gratingFragment.setGratingMap(gratingMap);
            gratingFragment.reloadChildMaps();
        }
    }

    @Override
    public void onMapAdded(GratingMap map) {

    }

    @Override
    public void onMapUpdated(GratingMap map) {

    }

    @Override
    public void onMapDeleted(GratingMap map) {

    }
}
