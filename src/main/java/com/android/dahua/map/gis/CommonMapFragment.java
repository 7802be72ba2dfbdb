/*
 * Shows channel and vehicle points as markers on a map and reacts to taps on them. Point lists
 * come in on the EventBus as LoadResult. refreshMarkers rebuilds the channel markers from them.
 * GPS broadcasts add or move vehicle markers. A tap on a marker goes through focusMarker and
 * refreshMarkerStatus: the previous marker is drawn unfocused again, the new one focused, and then
 * either the cluster list dialog or the bottom detail fragment opens. All markers share one
 * inflated view (mergeMarkerView), so its text and background must be set before each addMarker or
 * setInfoWindowView call. When the map stops moving, a ReloadEvent is posted after an 800 ms delay
 * unless a focus move is pending.
 */
package com.android.dahua.map.gis;

import map.model.InfoWindowOptions;
import map.model.LatLng2;
import map.model.overlay.AlphaProvider;
import map.model.overlay.MarkerItem;
import common.core.widget.picker.listener.OnOptionsSelectListener;
import common.core.widget.picker.builder.OptionsPicker;
import common.core.widget.picker.view.OptionsPickerView;
import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.map.R;
import com.android.dahua.map.ChannelListAdapter;
import com.android.dahua.map.MapDrawableCache;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.base.MapBaseCommonFragment;
import com.android.dahua.map.event.ChannelPointEvent;
import com.android.dahua.map.event.LoadResult;
import com.android.dahua.map.event.ReloadEvent;
import com.android.dahua.map.widget.BottomDetailFragment;
import com.android.dahua.map.widget.DragDialog;
import com.android.dahua.map.widget.TouchEventListener;
import com.velvara.android.mapadapter.CommonMap;
import com.velvara.logmodule.FileLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts the map and its zoom, location and traffic buttons. It listens for list, detail and
 * playback callbacks. Marker state is held in currentMarker, lastMarker, selectedPoint and the
 * point lists below, which the event handlers read and replace.
 */
public class CommonMapFragment extends MapBaseCommonFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BottomDetailFragment.SelectionListener, BottomDetailFragment.PreviewListener, BottomDetailFragment.PlayBackListener{

    public static final String TAG = CommonMapFragment.class.getSimpleName();

    /**
     * 地图上的刷新
     */
    private RefreshHandler refreshHandler;
    /**
     * Called from initData, and only when the map's my-location layer is turned off.
     */
    private RefreshListener refreshListener;

    private ImageView locationButton = null;
    /**
     * 点击放大地图
     */
    private Button largerButton = null;
    /**
     * 点击缩小地图
     */
    private Button smallerButton = null;
    /**
     * 点击打开路况信息
     */
    private ImageView routeStatusButton = null;

    /**
     * 上一个maker
     */
    private MarkerItem lastMarker = null;
    /**
     *当前maker
     */
    private MarkerItem currentMarker = null;

    /**
     * Created lazily in showDragDialog and created again whenever it is no longer added to the
     * fragment manager.
     */
    private DragDialog dragDialog;
    /**
     * Reused through showChannel while it is still added; otherwise a new one is created and
     * shown.
     */
    private BottomDetailFragment detailFragment;

    /**
     * Flipped by toggleTraffic; it starts false, so the first tap turns traffic on.
     */
    private boolean trafficEnabled;

    /**
     *缓存的marker
     */
    private List<MarkerItem> channelMarkers = new ArrayList<>();
    /**
     * Vehicle markers. clearMarkers does not touch them, so they survive every channel reload and
     * only move in updateGpsMarker.
     */
    private List<MarkerItem> carMarkers = new ArrayList<>();
    /**
     * Markers added for a located channel that was not in the loaded list. They also sit in
     * channelMarkers, so clearMarkers removes them from the map as well.
     */
    private List<MarkerItem> tempMarkers = new ArrayList<>();

    /**
     * 点击maker的实体
     */
    private EMapChannelPoint selectedChannelPoint = null;
    /**
     *地图点位
     */
    private EMapPoint selectedPoint = null;
    /**
     * The points from the last LoadResult, plus any point appended when a channel is located. The
     * marker restyling methods search this list by tag.
     */
    private List<EMapPoint> clusterPoints = new ArrayList<>();
    /**
     * Vehicle points built from GPS data. Their coordinates are already in map coordinates, unlike
     * clusterPoints.
     */
    private List<EMapPoint> devicePoints = new ArrayList<>();
    /**
     * 信息窗口的marker的view
     */
    private View mergeMarkerView = null;
    //信息窗口circleview
    private RelativeLayout mergeMarkerLayout;
    //信息窗口textview
    private TextView countText;
    /**
     *  信息窗口的list
     */
    private ListView dragListView;
    /**
     * Bound to currentChannelPoints. The cluster query fills that list in place and then calls
     * notifyDataSetChanged.
     */
    private ChannelListAdapter channelAdapter;
    /**
     * Inflated again each time a new drag dialog is built; the canExpand callback changes its
     * background.
     */
    private View dragDialogView;
    /**
     * Cleared when a new dialog is built and replaced when the cluster query succeeds. onItemClick
     * indexes into it by list position.
     */
    private List<EMapChannelPoint> currentChannelPoints = new ArrayList<>();

    /**
     * 是否开始定位
     */
    private boolean locating;
    /**
     * Set true by focusMarker after it has moved the map, and reset by refreshMarkerStatus and
     * onDismissed. While true, onMapStatusChangeFinish opens the selected marker's UI instead of
     * scheduling a reload.
     */
    private boolean pendingRefresh;

    /**
     * zoomLevel starts at 4 until onMapStatusChange reports a value.
     */
    private float zoomLevel = 4;

    /**
     * Chooses the layout from the arguments, binds the map and buttons, and initialises the map
     * with this fragment as its listener. The fragment must be created with arguments, because
     * getArguments() is read without a null check.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        Bundle b = getArguments();
        // A value of 2 selects the first layout and any other value selects the second. Both
        // layouts must contain the same view ids.
        boolean isGoogleMap = (b.getInt("Key_Gis_Map_Type")) == 2;
        int layoutId = isGoogleMap ? R.layout.fragment_map_detail_google : R.layout.fragment_map_detail_baidu;
        View view = inflater.inflate(layoutId, container, false);
        //地图视图
        mapView = (CommonMap) view.findViewById(R.id.common_map);
        //定位按钮
        locationButton = (ImageView) view.findViewById(R.id.btn_location);
        //地图放大视图按钮
        largerButton = (Button) view.findViewById(R.id.btn_larger);
        //地图缩小视图按钮
        smallerButton = (Button) view.findViewById(R.id.btn_smaller);
        //地图路况按钮
        routeStatusButton = (ImageView) view.findViewById(R.id.btn_route_status);
        //地图缩放比例
        TextView mapZoom = (TextView) view.findViewById(R.id.tx_mapzoom);
        //地图的基本布局和监听
        mapView.initMap(getActivity(), this);
        // The traffic button is hidden from the start, so toggleTraffic is only reached if some
        // other code makes it visible.
        routeStatusButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected IntentFilter createBroadCast() {
        // Only the GPS update action is registered. onReceive checks for the same string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANNEL_ACTION_GPS_UPDATE");
        return intentFilter;
    }

    @Override
    protected void initData() {
        // Asks the owner to load points only when the my-location layer is off.
        if (refreshListener != null && !mapView.isMyLocationEnabled()){
            refreshListener.refresh();
        }
    }

    @Override
    protected void initListener() {
        bindClickListeners();
    }

    /**
     * 绑定需要点击监听的视图
     */
    private void bindClickListeners() {
        locationButton.setOnClickListener(this);
        largerButton.setOnClickListener(this);
        smallerButton.setOnClickListener(this);
        routeStatusButton.setOnClickListener(this);
    }

    /**
     * The bundle should carry "Key_Gis_Map_Type", because initView reads that key to choose the
     * layout.
     */
    public static CommonMapFragment newInstance(Bundle bundle){
        CommonMapFragment commonMapFragment = new CommonMapFragment();
        commonMapFragment.setArguments(bundle);
        return commonMapFragment;
    }

    @Override
    public void onClick(View view) {
        // Location asks for the location permission group before it sets waitingForLocation and
        // starts location. Denial, or a return from settings, does nothing.
        if (view.getId() == R.id.btn_location) {
            new PermissionHelper(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionSetting(boolean hasPermission) {
                }

                @Override
                public void onPermissionGranted() {
                    waitingForLocation = true;
                    mapView.startLocation();
                }

                @Override
                public void onPermissionDenied() {
                }
            }).requestWithRationale(getActivity(), PermissionUtil.getPermissionRationale(), PermissionGroups.locationPermissions, getString(R.string.function_location));
        } else if (view.getId() == R.id.btn_larger) {
            zoomInMap();
        } else if (view.getId() == R.id.btn_smaller) {
            zoomOutMap();
        } else if (view.getId() == R.id.btn_route_status) {
            toggleTraffic();
        }
    }

    /**
     * 地图开启路况信息
     */
    private void toggleTraffic() {
        // Keeps the flag, the map's traffic layer and the button icon in step: all three change
        // together, or none do when the map is missing.
        if(mapView == null){
            return;
        }
        trafficEnabled = !trafficEnabled;
        mapView.setTrafficEnabled(trafficEnabled);
        routeStatusButton.setImageResource(trafficEnabled ? R.drawable.icon_road_condition_on : R.drawable.icon_road_condition_off);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach this fragment for
        // its whole life, even while its view is gone.
        EventBus.getDefault().register(this);
        refreshHandler = new RefreshHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新刷新的list
     * @param event
     */
    @Subscribe
    public void onEventMainThread(LoadResult event){
        // An event with null points is ignored and leaves the current markers alone. Any other
        // event replaces clusterPoints entirely.
        if (event.getPoints() != null){
            clusterPoints.clear();
            clusterPoints.addAll(event.getPoints());
            // The success flag is passed on as isMerge. On failure the markers are drawn with the
            // number-only style and are not clickable, so a tap on them only zooms in.
            refreshMarkers(event.getSuccess(), event.getSuccess() ? 0 : event.getCount());
        }
    }

    /**
     * 定位到指定的通道或车辆
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ChannelPointEvent event){
        // Centres the map on the channel or vehicle named by the event. Both the device (by
        // serial) and the channel must resolve; if either lookup throws or returns null, nothing
        // happens.
        EMapChannelPoint point = event.getPoint();
        MarkerItem foundMarker = null;
        DeviceInfo device;
        try {
            device = DeviceModuleProxy.getInstance().getDeviceBySnCode(event.getDeviceId());
        } catch (BusinessException e) {
            e.printStackTrace();
            device = null;
        }
        ChannelInfo channel;
        try {
            channel = ChannelModuleProxy.getInstance().getChannelBySn(point.getChannelId());
        } catch (BusinessException e) {
            e.printStackTrace();
            channel = null;
        }
        // The two vehicle device types follow a vehicle marker. Every other type looks for a
        // channel marker.
        if (device != null && channel != null){
            switch (device.getType()){
                case DEV_TYPE_MDVR:
                case DEVTYPE_TRANSPORT_STANDARD_DEV: {
                    // Matches by substring: any car marker whose tag contains the device id
                    // counts, and the first match wins.
                    for (MarkerItem markerItem : carMarkers){
                        if (markerItem.getExtraInfo().getString("Marker_Tag").contains(event.getDeviceId())){
                            focusMarker(markerItem, false);
                            return;
                        }
                    }
                    // No vehicle marker yet, so a GPS record is built from the event point.
                    // updateGpsMarker then adds the marker and returns it for focusing.
                    GPSAlarmInfo gpsInfo = new GPSAlarmInfo();
                    gpsInfo.setChannelId(point.getChannelId());
                    gpsInfo.setDeviceId(point.getDeviceCode());
                    gpsInfo.setDeviceName(device.getName());
                    gpsInfo.setDeviceType(device.getType());
                    gpsInfo.setChannelName(channel.getName());
                    gpsInfo.setLatidude(point.getGPSY());
                    gpsInfo.setLongitude(point.getGPSX());
                    MarkerItem carMarker = updateGpsMarker(gpsInfo);
                    if (carMarker != null){
                        focusMarker(carMarker, false);
                    }
                    break;
                }
                default:
                    // Only non-cluster channel markers are checked, because cluster markers carry
                    // a bounding box as their tag, not a channel id.
                    for (MarkerItem markerItem : channelMarkers){
                        if (!markerItem.getExtraInfo().getBoolean("Marker_Cluster_Point")
                                && TextUtils.equals(markerItem.getExtraInfo().getString("Marker_Tag"), point.getChannelId())){
                            foundMarker = markerItem;
                            break;
                        }
                    }
                    // A channel that is not in the loaded list is appended to clusterPoints. This
                    // lets updateChannelMarker find it again when the marker is restyled.
                    if (foundMarker == null){
                        selectedPoint = point;
                        clusterPoints.add(selectedPoint);
                    }
                    // A new marker is added as temporary and clickable. Because it is clickable, a
                    // later tap focuses it instead of zooming in.
                    focusMarker(foundMarker == null ? addMarker(selectedPoint, false, true, true) : foundMarker, true);
                    break;
            }
        }
    }

    /**
     * 聚合列表的点击事件
     * @param parent                The AdapterView where the click happened.
     * @param view                  The view within the AdapterView that was clicked (this
     *                              will be a view provided by the adapter)
     * @param position              The position of the view in the adapter.
     * @param id                    The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the cluster list first, then moves the selected flag from the old point to the
        // tapped row's point and shows that point's details.
        dismissDragDialog();
        if (currentChannelPoints == null){
            return;
        }
        // The instanceof test also rejects null. A cluster point has no selected flag to clear.
        if (selectedPoint != null && selectedPoint instanceof EMapChannelPoint){
            ((EMapChannelPoint) selectedPoint).setSelect(false);
        }
        selectedPoint = currentChannelPoints.get(position);
        ((EMapChannelPoint) selectedPoint).setSelect(true);
        showBottomDetail();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // GPS updates are ignored until onMapSetup sets locating. Intents without extras are
        // dropped.
        if("CHANNEL_ACTION_GPS_UPDATE".equals(intent.getAction()) && locating && intent.getExtras() != null){
            GPSAlarmInfo gpsAlarmInfo = (GPSAlarmInfo) intent.getExtras().getSerializable("GPSInfo");
            updateGpsMarker(gpsAlarmInfo);
        }
    }

    @SuppressLint("InflateParams")
    private void initMergeMarkerView(){
        // Inflated once and reused. countText and mergeMarkerLayout are only valid after this
        // call, which is why each restyling path calls it first.
        if(mergeMarkerView == null){
            mergeMarkerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_marker_merge_view, null, false);
            countText = (TextView) mergeMarkerView.findViewById(R.id.tx_count);
            mergeMarkerLayout = (RelativeLayout) mergeMarkerView.findViewById(R.id.img_merge_marker);
        }
    }


    /**
     * 选中marker后的处理：聚合点弹出聚合列表，否则弹出下方详情界面
     */
    private void showSelectedMarker(MarkerItem marker) {
        if (marker == null){
            return;
        }
        // Picks the UI from the type of selectedPoint, not of the marker. A null marker does
        // nothing.
        if (selectedPoint instanceof EMapClusterPoint){
            showDragDialog();
        } else{
            showBottomDetail();
        }
    }

    @Override
    protected void onMapSetup() {
        // locating is set before the permission request, so GPS broadcasts are handled even if the
        // location permission is later denied.
        locating = true;
        mapView.setOnLocationListener(this);
        new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionSetting(boolean hasPermission) {
            }

            @Override
            public void onPermissionGranted() {
                waitingForLocation = true;
                mapView.startLocation();
            }

            @Override
            public void onPermissionDenied() {
            }
        }).requestWithRationale(getActivity(), PermissionUtil.getPermissionRationale(), PermissionGroups.locationPermissions, getString(R.string.function_location));
    }


    /**
     * 显示下方通道详情界面
     */
    private void showBottomDetail(){
        if (selectedPoint == null){
            return;
        }
        // Precondition: selectedPoint must be a channel point. A cluster point here would throw
        // ClassCastException.
        selectedChannelPoint = (EMapChannelPoint) selectedPoint;
        // Runs queued fragment transactions first, so that isAdded reflects any show or dismiss
        // that was just committed.
        getFragmentManager().executePendingTransactions();
        if (detailFragment != null && detailFragment.isAdded()){
            detailFragment.showChannel(selectedChannelPoint);
        } else {
            detailFragment = new BottomDetailFragment();
            detailFragment.setChannelPoint(selectedChannelPoint);
            detailFragment.setSelectionListener(this);
            detailFragment.show(getFragmentManager(), "BottomDetailFragment");
        }

        // Preview and playback buttons are wired only for the two vehicle camera types. For all
        // other types the listeners are cleared, because the fragment may be reused.
        if(String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(((EMapChannelPoint) selectedPoint).getCameraType()) || String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(((EMapChannelPoint) selectedPoint).getCameraType())) {
            detailFragment.setPlayBackListener(this);
            detailFragment.setPreviewListener(this);
        } else {
            detailFragment.setPlayBackListener(null);
            detailFragment.setPreviewListener(null);
        }

    }

    /**
     * 关闭下方详情界面
     */
    public void dismissBottomDetail(){
        // Safe to call when nothing was ever shown; dismiss is only called on an existing
        // fragment.
        if (detailFragment != null){
            detailFragment.dismiss();
        }
    }
    /**
     * 显示聚合弹出框
     */
    private void showDragDialog(){
        if (selectedPoint == null){
            return;
        }
        FileLogger.debug("46085", "showDragDialog");

        // Flushes pending transactions so that a dialog dismissed just before is not seen as still
        // added. Otherwise the dialog would not be rebuilt.
        getFragmentManager().executePendingTransactions();
        // A dialog that is already showing is kept, and only its list is reloaded below. A new one
        // gets a fresh view, an empty list and a new adapter.
        if (dragDialog == null || !dragDialog.isAdded()){
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dragDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_drag_dialiog_bottom, null);
            dragDialogView.setLayoutParams(layoutParams);
            dragListView = (ListView) dragDialogView.findViewById(R.id.lv_drag_dialog_bottom);
            View topSign = dragDialogView.findViewById(R.id.view_top_sign);
            // Cleared before the adapter is bound, so the new dialog starts empty until the
            // cluster query returns.
            currentChannelPoints.clear();
            channelAdapter = new ChannelListAdapter(getActivity(), currentChannelPoints);
            dragListView.setAdapter(channelAdapter);
            dragListView.setOnItemClickListener(this);
            // While collapsed, the dialog passes touches through to the activity. Lifting the
            // finger closes it.
            dragDialog = new DragDialog().setTopView(dragDialogView).setShowTitle(false).setTouchListener(new TouchEventListener() {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP){
                        dismissDragDialog();
                    }
                    // Shifts the event down by the status bar height, for example 24 px, because
                    // the activity's coordinates include that bar. The event's original position
                    // is not kept.
                    event.setLocation(event.getX(), event.getY() + getStatusBarHeight());
                    getActivity().dispatchTouchEvent(event);
                    return true;
                }
            }).setStateListener(new DragDialog.StateListener() {
                @Override
                public boolean canExpand() {
                    // Expanding turns the dialog into a full list: window flags restored, title
                    // bar shown, white background, and the drag sign hidden.
                    dragDialog.restoreWindowFlags();
                    dragDialog.showTitleBar();
                    dragDialogView.setBackgroundColor(Color.WHITE);
                    topSign.setVisibility(View.GONE);
                    return true;
                }

                @Override
                public boolean canCollapse() {
                    dismissDragDialog();
                    return true;
                }

                @Override
                public void onDismissed() {
                    // Repeats the unfocus half of refreshMarkerStatus for the cluster marker that
                    // opened the list. currentMarker is not changed here, so updateClusterMarker
                    // still styles that same marker.
                    lastMarker = currentMarker;
                    pendingRefresh = false;
                    initMergeMarkerView();
                    if (selectedPoint != null && selectedPoint instanceof EMapChannelPoint){
                        ((EMapChannelPoint) selectedPoint).setSelect(false);
                    }
                    if (lastMarker != null){
                        String tag = lastMarker.getExtraInfo().getString("Marker_Tag");
                        lastMarker.hideInfoWindow();
                        updateClusterMarker(tag, false);
                    }
                }
            });
            dragDialog.show(getFragmentManager(), CommonMapFragment.class.getName());
        }

        // Runs on every call, even when the dialog was reused. selectedPoint must be a cluster
        // point here, because it is cast to read its bounding box.
        EMapModuleProxy.getInstance().asynQueryClusterChannels(((EMapClusterPoint) selectedPoint).getGeomBBOX(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1){
                    if (msg.obj != null){
                        currentChannelPoints.clear();
                        currentChannelPoints.addAll((List<EMapChannelPoint>)msg.obj);
                        FileLogger.debug("46085", "asynQueryClusterChannels mCurrrentChannelPoints.size() = " + currentChannelPoints.size());
                        channelAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Any result other than 1 is shown as a toast built from the error code in
                    // arg1. The list keeps its previous contents.
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    /**
     * 关闭聚合列表弹出框
     */
    private void dismissDragDialog() {
        if (dragDialog != null){
            dragDialog.dismiss();
        }
    }


    /**
     * 判断聚合弹出框或下方详情界面是否展示
     */
    public boolean isDialogShowing(){
        // True while either the cluster list or the bottom detail is attached. Both are checked
        // because they can be open on their own.
        return (dragDialog != null && dragDialog.isAdded()) || (detailFragment != null && detailFragment.isAdded());
    }

    private int getStatusBarHeight() {
        // Uses the system dimension when the platform defines it, and otherwise the module's own
        // default height.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = (int)getResources().getDimension(R.dimen.status_bar_default_height);
        }
        return statusBarHeight;
    }

    /**
     * Returns the live list, not a copy. Callers that change it also change what updateGpsMarker
     * and the restyling methods see.
     */
    public List<EMapPoint> getDevicePoints() {
        return devicePoints;
    }

    @Override
    public void onSelectedChanged(boolean selected) {

    }

    @Override
    public void onMapStatusChangeStart(AlphaProvider alpha) {
        // Any pan or zoom that starts clears the current selection, but only while the fragment is
        // attached.
        if (!isAdded() || getActivity() == null){
            return;
        }
        refreshMarkerStatus(null);
    }

    @Override
    public void onMapStatusChangeFinish(AlphaProvider alpha) {
        FileLogger.info(TAG, "Map Status Changed finish--- should refresh data");
        // After a focus move, the marker's list or detail is opened again instead of reloading
        // points.
        if (pendingRefresh) {
            showSelectedMarker(currentMarker);
        } else {
            // Debounces the reload. Each finish cancels the pending message and posts a new one,
            // so a chain of moves gives one ReloadEvent 800 ms after the last move.
            refreshHandler.removeMessages(1);
            refreshHandler.sendEmptyMessageDelayed(1, 800);
        }
    }

    @Override
    public void onMapClick(LatLng2 latLng2) {
        dismissBottomDetail();
        refreshMarkerStatus(null);
    }

    public float getZoomLevel(){
        return zoomLevel;
    }

    @Override
    public void onMapStatusChange(AlphaProvider alpha) {
        // Keeps the last reported zoom. It is used as the target level for focusing and as the
        // base for zooming in.
        zoomLevel = alpha.getAlpha();
    }

    @Override
    public boolean onMarkerClick(MarkerItem marker) {
        // Markers that were added without the click flag zoom the map two levels closer; flagged
        // markers are focused.
        boolean clickable = marker.getExtraInfo().getBoolean("Marker_Tag_Click");
        if (!clickable){
            zoomInOnMarker(marker);
        } else{
            focusMarker(marker, false);
        }
        return false;
    }

    private void zoomInOnMarker(MarkerItem marker) {
        // Zooms relative to the last known level, for example from 4 to 6, centred on the marker.
        moveMapTo(marker.getPosition(), zoomLevel + 2);
    }

    @Override
    public void onMapTouch(MotionEvent event) {
        // On finger down the selection is cleared. The my-location layer is switched off and then
        // back on 400 ms later through a new main-thread Handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            if (mapView == null){
                return;
            }
            refreshMarkerStatus(null);
            mapView.setMyLocationEnabled(false);
            // The runnable holds mapView, which is read when the delay ends, not when the runnable
            // is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapView.setMyLocationEnabled(true);
                }
            }, 400);
        }
    }

    private void refreshMarkerStatus(MarkerItem current){
        FileLogger.debug("46085", "refreshMarkerStatus");
        // The old marker is saved and the pending flag is cleared before any restyling, so every
        // new selection starts from a clean state.
        lastMarker = currentMarker;
        pendingRefresh = false;
        initMergeMarkerView();

        if (selectedPoint != null && selectedPoint instanceof EMapChannelPoint){
            ((EMapChannelPoint) selectedPoint).setSelect(false);
        }
        // The old marker is redrawn unfocused. This runs while currentMarker still points to it,
        // because the update methods attach the shared view to currentMarker.
        if (lastMarker != null){
            boolean isCluster = lastMarker.getExtraInfo().getBoolean("Marker_Cluster_Point");
            String cluster = lastMarker.getExtraInfo().getString("Marker_Tag");
            if (isCluster){
                lastMarker.hideInfoWindow();
                updateClusterMarker(cluster, false);
            }else{
                updateChannelMarker(cluster, false);
            }
        }
        // Assigned only after the old marker has been restored. Moving this line earlier would
        // make the old marker's restyle land on the new marker.
        currentMarker = current;
        if (currentMarker == null){
            dismissBottomDetail();

            return;
        }
        // The extras written by addMarker decide the path. Clusters are looked up by bounding box
        // and open the list; channels are looked up by id and open the detail.
        boolean isCluster = currentMarker.getExtraInfo().getBoolean("Marker_Cluster_Point");
        String clusterGeomtry = currentMarker.getExtraInfo().getString("Marker_Tag");
        if (isCluster){
            selectedPoint = updateClusterMarker(clusterGeomtry, true);
            showDragDialog();
        }else{
            selectedPoint = updateChannelMarker(clusterGeomtry, true);
            showBottomDetail();
        }
    }
    /**
     * 通道聚合更新
     * @param geomBBox
     * @param isFocused
     */
    private EMapClusterPoint updateClusterMarker(String geomBBox, boolean isFocused){
        // Searches a merged copy of clusterPoints and devicePoints and takes the first cluster
        // whose bounding box equals the tag. If none matches, it returns null and the marker is
        // left unchanged.
        List<EMapPoint> points = new ArrayList<EMapPoint>();
        if (clusterPoints != null && clusterPoints.size() > 0){
            points.addAll(clusterPoints);
        }
        if (devicePoints != null && devicePoints.size() > 0){
            points.addAll(devicePoints);
        }
        EMapClusterPoint eMapClusterPoint = null;
        Iterator<EMapPoint> iterator = points.iterator();
        while (iterator.hasNext()){
            EMapPoint node = iterator.next();
            if (!(node instanceof EMapClusterPoint)){
                continue;
            }
            EMapClusterPoint clusterPoint = (EMapClusterPoint)node;
            if (geomBBox.equals(clusterPoint.getGeomBBOX())){
                eMapClusterPoint = clusterPoint;
                break;
            }
        }
        // The count and background go into the shared view, which is then attached to
        // currentMarker, not to any marker passed in.
        if (eMapClusterPoint != null){
            countText.setText(String.valueOf(eMapClusterPoint.getCount()));
            mergeMarkerLayout.setBackground(MapDrawableCache.getInstance().getNumberDrawable(isFocused, eMapClusterPoint.isAllChannelsOffline()));
            currentMarker.setInfoWindowView(mergeMarkerView);
        }
        return eMapClusterPoint;
    }
    /**
     * 通道普通图标更新
     * @param gemotry
     * @param isFocused
     */
    private EMapChannelPoint updateChannelMarker(String gemotry, boolean isFocused){
        // Channel ids are matched in clusterPoints and device codes in devicePoints. A later match
        // in devicePoints replaces one found in clusterPoints.
        EMapChannelPoint eMapChannelPoint = null;
        if (clusterPoints != null && clusterPoints.size() > 0){
            for (EMapPoint node : clusterPoints){
                if (!(node instanceof EMapChannelPoint)){
                    continue;
                }
                EMapChannelPoint channelPoint = (EMapChannelPoint)node;
                if (gemotry.equals(channelPoint.getChannelId())){
                    eMapChannelPoint = channelPoint;
                    break;
                }
            }
        }
        // Vehicle markers are tagged with the device code, so this loop is the one that finds
        // them.
        if(devicePoints != null && devicePoints.size() > 0){
            for (EMapPoint node : devicePoints){
                if (!(node instanceof EMapChannelPoint)){
                    continue;
                }
                EMapChannelPoint channelPoint = (EMapChannelPoint)node;
                if (gemotry.equals(channelPoint.getDeviceCode())){
                    eMapChannelPoint = channelPoint;
                    break;
                }
            }
        }

        if (eMapChannelPoint != null){
            countText.setText("");
            if(String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(eMapChannelPoint.getCameraType()) || String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(eMapChannelPoint.getCameraType())){
                // Chooses among four drawables: focused and online gives 23, focused and offline
                // 24, unfocused and online 21, unfocused and offline 22.
                mergeMarkerLayout.setBackground(MapDrawableCache.getInstance().getDrawableByType(isFocused ? eMapChannelPoint.isOnline() ? 23 : 24 : eMapChannelPoint.isOnline() ? 21 : 22));
            } else {
                mergeMarkerLayout.setBackground(MapDrawableCache.getInstance().getCameraDrawable(eMapChannelPoint.getChannelType(), eMapChannelPoint.isOnline(), isFocused));
            }
            currentMarker.setInfoWindowView(mergeMarkerView);
        }
        return eMapChannelPoint;
    }
    @Override
    public void onPreviewClick(EMapChannelPoint point) {
        List<ChannelInfo> channels = null;
        try {
            // If the lookup throws, channels stays null and nothing happens, with no message to
            // the user.
            channels = ChannelModuleProxy.getInstance().getCameraChannelListById(point.getDeviceCode());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if(channels != null && channels.size() > 0){
            int size = channels.size();
            // Walks backwards so that remove(i-1) shifts only entries that have already been
            // checked. For example, with 3 channels the indices visited are 2, 1 and 0.
            for(int i=size; i>0; i--){
                ChannelInfo channel = channels.get(i-1);
                try {
                    // A channel is kept only if it has right 1 and is online. If the privilege
                    // check throws, the channel stays in the list.
                    if(!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(channel.getUuid(), 1) || !((ChannelInfo.ChannelState.Online).equals(channel.getState()))){
                        channels.remove(i-1);
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            // The toast is shown only when every channel was filtered out. A device with no
            // channels at all returns silently earlier.
            if(channels.size() == 0){
                baseUiProxy.toastRes(R.string.map_no_channels);
                return;
            }
            try {
                MapModuleAbilityIndex.startPlayOnlineActivity(getActivity(), channels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayBackClick(EMapChannelPoint point) {
        // Builds its own list, so later filtering does not change the list the channel module
        // returned. A failed lookup leaves it empty, which leads to the toast.
        final List<ChannelInfo> channels = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        try {
            channels.addAll(ChannelModuleProxy.getInstance().getCameraChannelListById(point.getDeviceCode()));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        int size = channels.size();
        // Same backward filter as preview, but with right 2 and no online check.
        for(int i=size; i>0; i--){
            ChannelInfo channel = channels.get(i-1);
            try {
                if(!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(channel.getUuid(), 2)){
                    channels.remove(i-1);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        if(channels.size() == 0){
            baseUiProxy.toastRes(R.string.map_play_online_playback_no_right);
            return;
        }
        // A single channel starts playback directly. Two or more open a picker of channel names,
        // whose order matches channels.
        if(channels.size() == 1){
            try {
                MapModuleAbilityIndex.startPlayBackActivityByChannel(getActivity(), channels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The names list is built in the same order as channels, so the picker index options1
            // maps straight back to a channel.
            for (int i = 0; i < channels.size(); i++) {
                numbers.add(channels.get(i).getName());
            }
            OptionsPicker pickerView = new OptionsPicker(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    baseUiProxy.showProgressDialog();
                    // Reloads the chosen channel by serial before playback. The progress dialog
                    // stays up until the callback runs.
                    ChannelModuleProxy.getInstance().asynLoadChannelBySn(channels.get(options1).getChnSncode(), new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            // A reply after the fragment is detached is dropped, and the progress
                            // dialog is not dismissed either.
                            if(!CommonMapFragment.this.isAdded())
                                return;
                            baseUiProxy.dismissProgressDialog();
                            if (msg.what == 1) {
                                ChannelInfo channel = (ChannelInfo)msg.obj;
                                List<ChannelInfo> channels = new ArrayList<>();
                                channels.add(channel);
                                try {
                                    MapModuleAbilityIndex.startPlayBackActivityByChannel(getActivity(), channels);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
            pickerView.setCyclic(true);
            pickerView.setGravity(Gravity.BOTTOM);
            OptionsPickerView picker = pickerView.build();
            picker.setPicker(numbers);
            picker.show();
        }
    }

    public void setRefreshListener(RefreshListener listener){
        refreshListener = listener;
    }

    public interface RefreshListener{
        void refresh();
    }

    /**
     * Every message, whatever its what value, posts ReloadEvent(true). The fragment only ever
     * sends message 1, from onMapStatusChangeFinish.
     */
    static class RefreshHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReloadEvent event = new ReloadEvent(true);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 通道marker的更新
     * 清除地图上原有的marker后重新添加，并在channelMarkers记录生成的相应的marker
     */
    private void refreshMarkers(boolean isMerge, int zoom) {
        // Only channel markers are cleared. Vehicle markers from GPS updates stay on the map
        // across reloads.
        clearMarkers();
        initMergeMarkerView();
        if(clusterPoints == null || clusterPoints.size() == 0){
            return;
        }
        for(EMapPoint point : clusterPoints){
            if (point instanceof EMapClusterPoint){
                EMapClusterPoint clusterPoint = (EMapClusterPoint) point;
                countText.setText(String.valueOf(clusterPoint.getCount()));
                // Clusters show their count. A successful load uses the drawable for online or
                // all-offline state; otherwise the number-only drawable is used.
                mergeMarkerLayout.setBackground(isMerge ? MapDrawableCache.getInstance().getNumberDrawable(false, clusterPoint.isAllChannelsOffline()) : MapDrawableCache.getInstance().getNumberOnlyDrawable());
            }else{
                EMapChannelPoint channelPoint = (EMapChannelPoint) point;
                countText.setText("");

                if(String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(channelPoint.getCameraType()) || String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(channelPoint.getCameraType())){
                    mergeMarkerLayout.setBackground(MapDrawableCache.getInstance().getDrawableByType(channelPoint.isOnline() ? 21 : 22));
                } else {
                    mergeMarkerLayout.setBackground(MapDrawableCache.getInstance().getCameraDrawable(channelPoint.getChannelType(), channelPoint.isOnline(), false));
                }
            }
            // Added as non-vehicle and non-temporary. They are clickable only on a successful
            // load.
            addMarker(point, false, false, isMerge);
        }
    }

    private void clearMarkers() {
        // This check can never be true here, because the field is set when declared and is never
        // reassigned.
        if (channelMarkers == null) {
            return;
        }
        for(MarkerItem item : channelMarkers){
            item.remove();
        }
        // Temporary markers are only cleared from their list here, because the loop above already
        // removed them through channelMarkers.
        tempMarkers.clear();
        channelMarkers.clear();
    }

    /**
     * 增加marker
     * 在地图上增加相应的marker，并在carMarkers或channelMarkers记录生成的相应的marker
     * @param channelPoint
     * @return the created marker
     */
    private MarkerItem addMarker(EMapPoint channelPoint, boolean isCar, boolean isTemp, boolean isClickable) {
        // Vehicle coordinates are already converted by updateGpsMarker and are used as they are.
        // Other points pass through convertForMapTypeXY for the current map provider. In both
        // cases GPSY is the latitude and GPSX the longitude.
        LatLng2 latLng2 = isCar ? new LatLng2(channelPoint.getGPSY(), channelPoint.getGPSX()) : convertForMapTypeXY(channelPoint.getGPSY(), channelPoint.getGPSX(), MapDrawableCache.getInstance().getMapProvider());
        //创建位置信息结构体对象
        InfoWindowOptions options = new InfoWindowOptions();
        options.setPosition(latLng2);
        //设置infowindowview
        initMergeMarkerView();
        options.setView(mergeMarkerView);
        final MarkerItem marker = mapView.addMarker(options);
        Bundle bundle = new Bundle();

        // The tag is what the restyling and lookup code match on: device code for vehicles,
        // channel id for channels, and bounding box for clusters.
        if (channelPoint instanceof EMapChannelPoint){
            EMapChannelPoint eMapChannelPoint = (EMapChannelPoint) channelPoint;
            bundle.putString("Marker_Tag", isCar ? eMapChannelPoint.getDeviceCode() : eMapChannelPoint.getChannelId());
            bundle.putBoolean("Marker_Cluster_Point", false);
        } else{
            EMapClusterPoint clusterPoint = (EMapClusterPoint) channelPoint;
            bundle.putString("Marker_Tag", clusterPoint.getGeomBBOX());
            bundle.putBoolean("Marker_Cluster_Point", true);
        }

        // The click flag is only written when it is true. A missing key reads back as false in
        // onMarkerClick.
        if (isClickable){
            bundle.putBoolean("Marker_Tag_Click", true);
        }

        if (isTemp){
            tempMarkers.add(marker);
        }
        // Each marker goes into exactly one of carMarkers or channelMarkers. This decides whether
        // clearMarkers removes it.
        if (isCar){ //车辆
            carMarkers.add(marker);
            bundle.putString("Marker_Type", "Marker_Type_Car");
        } else { //通道
            channelMarkers.add(marker);
            bundle.putString("Marker_Type", "Marker_Type_Channel");
        }
        marker.setExtraInfo(bundle);
        return marker;
    }

    private MarkerItem updateGpsMarker(GPSAlarmInfo gpsInfo){
        // Returns a marker only when a new vehicle marker was created. A null input, or a vehicle
        // whose marker already exists, returns null.
        if (gpsInfo == null){
            return null;
        }
        // Converted once here, so devicePoints, the moved marker and any new point all hold map
        // coordinates.
        LatLng2 straightPointsF = toMapCoordinate(new LatLng2(gpsInfo.getLatidude(), gpsInfo.getLongitude()));

        //更新已有设备点位的坐标
        for (EMapPoint eMapPoint : devicePoints){
            if (eMapPoint instanceof EMapChannelPoint){
                EMapChannelPoint eMapChannelPoint = (EMapChannelPoint) eMapPoint;
                if (eMapChannelPoint.getDeviceCode().equals(gpsInfo.getDeviceId())){
                    eMapPoint.setGPSX(straightPointsF.longitude);
                    eMapPoint.setGPSY(straightPointsF.latitude);
                }
            }
        }

        // An existing marker with the same device id is moved in place, and no new point is added.
        for (MarkerItem markerItem : carMarkers){
            if (TextUtils.equals(markerItem.getExtraInfo().getString("Marker_Tag"), gpsInfo.getDeviceId())){
                markerItem.setPosition(straightPointsF);
                return null;
            }
        }

        // A new vehicle point is marked online and keeps its device type as the camera type. That
        // is why the vehicle drawable branches pick it out later.
        EMapChannelPoint channelPoint = new EMapChannelPoint();
        channelPoint.setGPSX(straightPointsF.longitude);
        channelPoint.setGPSY(straightPointsF.latitude);
        channelPoint.setChannelId(gpsInfo.getChannelId());
        channelPoint.setOnline(true);
        channelPoint.setCameraType(String.valueOf(gpsInfo.getDeviceType()));
        channelPoint.setDeviceCode(gpsInfo.getDeviceId());
        channelPoint.setName(gpsInfo.getDeviceName());

        devicePoints.add(channelPoint);

        initMergeMarkerView();
        countText.setText("");
        // Drawn unfocused and online (21) before the shared view is handed to addMarker.
        mergeMarkerLayout.setBackground(MapDrawableCache.getInstance().getDrawableByType(21));
        return addMarker(channelPoint, true, false, true);
    }
    /**
     * 把具体的某个设备放置在地图中央
     * @param marker
     * @param focus
     */
    private void focusMarker(MarkerItem marker, boolean focus){
        // Centres on the marker at the current zoom and then selects it. The focus argument is not
        // read.
        moveMapTo(marker.getPosition(), zoomLevel);
        refreshMarkerStatus(marker);
        // Set after refreshMarkerStatus, because that call resets the flag to false.
        pendingRefresh = true;
    }
    /**
     * 根据坐标让地图移动
     * @param latLng
     */
    private void moveMapTo(LatLng2 latLng, float level){
        // Does nothing without a map. Otherwise it adds under 0.0000001 degrees of random
        // latitude, so repeated calls with the same position each get a slightly different target.
        if (mapView == null){
            return;
        }

        //设定随机值
        latLng = new LatLng2(latLng.latitude + Math.random() * 0.0000001, latLng.longitude, latLng.getCoordType());
        //创建随机值渐变移动
        //设定中心点
        mapView.animateMapStatus(latLng, level);
    }

}
