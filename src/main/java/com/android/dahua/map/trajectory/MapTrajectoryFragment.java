/*
 * Shows one channel's vehicle on a map with a live trail and an optional history track. Live
 * updates arrive as broadcasts: once onMapSetup has set mapReady, each GPS update for the
 * channel's device moves currentPoint, extends liveTrail, and redraws the car marker and line
 * through drawLive. While followCar holds, it also recenters the map. The history button opens a
 * time picker, whose range feeds computeInterval and queryHistory, and drawHistory draws the async
 * result as a line with start and end markers; pressing the button again removes them. Touching
 * the map stops following until the car button is pressed.
 */
package com.android.dahua.map.trajectory;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.map.MapDrawableCache;
import com.android.dahua.map.R;
import com.android.dahua.map.base.MapBaseCommonFragment;
import com.android.dahua.map.widget.TimePickerPopup;
import com.velvara.android.mapadapter.CommonMap;
import map.api.MapDelegate;
import map.api.Overlay2;
import map.model.InfoWindowOptions;
import map.model.LatLng2;
import map.model.PoiSearchOptions;
import map.model.overlay.AlphaProvider;
import map.model.overlay.MarkerItem;

import java.util.ArrayList;
import java.util.List;

public class MapTrajectoryFragment extends MapBaseCommonFragment
        implements TimePickerPopup.OnTimeSelectListener, View.OnClickListener,
        MapDelegate.OnMapTouchListener {

    private View popDropView;
    private ImageView historyButton;
    private ImageView liveButton;
    private ImageView carButton;

    private EMapChannelPoint channel;
    private boolean mapReady;

    /**
     * Raw points from the last history query; historyLatLngs holds them converted for drawing, in
     * the same order.
     */
    private List<EMapPoint> historyPoints = new ArrayList<EMapPoint>();
    private List<LatLng2> historyLatLngs = new ArrayList<LatLng2>();
    private MarkerItem historyStartMarker;
    private MarkerItem historyEndMarker;
    private Overlay2 historyLine;
    private boolean historyShown;

    /**
     * Every drawLive call appends currentPoint here and nothing clears the list, so the live line
     * covers every position recorded while this fragment exists.
     */
    private List<LatLng2> liveTrail = new ArrayList<LatLng2>();
    private MarkerItem carMarker;
    private Overlay2 liveLine;
    private boolean liveTracking = true;
    /**
     * Cleared by any map touch and set again by the car button; GPS updates recenter the map only
     * while it is true.
     */
    private boolean followCar = true;
    private LatLng2 currentPoint;
    /**
     * Zoom passed to animateMapStatus; it starts at 15 and is replaced by the value from
     * onMapStatusChange.
     */
    private float zoomLevel = 15f;

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter filter = new IntentFilter();
        // Only the GPS update action is added; onReceive checks the same string before reading the
        // extras.
        filter.addAction("CHANNEL_ACTION_GPS_UPDATE");
        return filter;
    }

    @Override
    protected void initData() {
        channel = (EMapChannelPoint) getArguments().getSerializable(
                "Key_Map_ChannelEntity");

        if (channel != null) {
            // Y goes first and X second, the same order drawHistory uses for history points.
            currentPoint = new LatLng2(channel.getGPSY(), channel.getGPSX());
        }
    }

    @Override
    protected void initListener() {
        historyButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_map_trajectory,
                container, false);
        mapView = (CommonMap) contentView.findViewById(R.id.common_map);
        mapView.initMap(getActivity(), this);

        popDropView = contentView.findViewById(R.id.view_pop_drop);
        historyButton = (ImageView) contentView.findViewById(R.id.btn_history);
        liveButton = (ImageView) contentView.findViewById(R.id.btn_live);
        // Starts selected to match liveTracking's initial true value.
        liveButton.setSelected(true);
        carButton = (ImageView) contentView.findViewById(R.id.btn_car_location);
        return contentView;
    }

    @Override
    protected void onMapSetup() {
        // Until this runs, onReceive ignores GPS updates. The first drawLive here puts the
        // channel's starting position on the map.
        mapReady = true;
        mapView.setOnMapTouchListener(this);
        drawLive();
        moveToCar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_history) {
            if (!historyShown) {
                showDatePopup();
            } else {
                clearHistory();
            }
            // When the popup opens, historyShown is still false, so the button stays unselected;
            // drawHistory selects it only after a query returns at least two points.
            v.setSelected(historyShown);
        } else if (v.getId() == R.id.btn_live) {
            liveTracking = !liveTracking;
            if (liveTracking) {
                // Turning tracking back on redraws with the whole trail, including points gathered
                // while it was off, and appends currentPoint again.
                drawLive();
            } else {
                // Removes only the marker and line; liveTrail keeps its points.
                clearLive();
            }
            v.setSelected(liveTracking);
        } else if (v.getId() == R.id.btn_car_location) {
            moveToCar();
            // Re-enables following so later GPS updates keep the car centered.
            followCar = true;
        }
    }

    private void showDatePopup() {
        TimePickerPopup timePickerPopup = TimePickerPopup.create(
                getActivity(), this);
        timePickerPopup.showAsDropDown(popDropView);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (!mapReady) {
            return;
        }
        if ("CHANNEL_ACTION_GPS_UPDATE".equals(intent.getAction())) {
            Bundle data = intent.getExtras();
            GPSAlarmInfo gpsInfo = (GPSAlarmInfo) data
                    .getSerializable("GPSInfo");
            // Updates for other devices are ignored; the new position goes through toMapCoordinate
            // before it is stored.
            if (gpsInfo != null && gpsInfo.getDeviceId().equals(channel.getDeviceCode())) {
                currentPoint = toMapCoordinate(new LatLng2(gpsInfo.getLatidude(),
                        gpsInfo.getLongitude()));
                drawLive();
                if (followCar) {
                    moveToCar();
                }
            }
        }
    }

    private void moveToCar() {
        if (currentPoint == null) {
            return;
        }
        mapView.animateMapStatus(currentPoint, zoomLevel);
    }

    private void drawLive() {
        // The point is appended before the tracking check, so the trail keeps growing while live
        // display is off.
        liveTrail.add(currentPoint);
        if (!liveTracking) {
            return;
        }

        // The marker is created once and then only moved.
        if (carMarker == null) {
            ImageView iv = new ImageView(getActivity());
            iv.setBackground(MapDrawableCache.getInstance().getDrawableByType(21));
            InfoWindowOptions iwo = new InfoWindowOptions();
            iwo.setYOffset(MapDrawableCache.getInstance().getCarIconRes(21));
            iwo.setPosition(currentPoint);
            iwo.setView(iv);
            carMarker = mapView.addMarker(iwo);
        } else {
            carMarker.setPosition(currentPoint);
        }

        // A line needs two points, so the first update shows only the marker.
        if (liveTrail.size() < 2) {
            return;
        }
        if (liveLine == null) {
            PoiSearchOptions jso = new PoiSearchOptions();
            jso.setPageSize(10);
            jso.setPageNum(-10626447);
            jso.setBounds(liveTrail);
            liveLine = mapView.addOverlay(jso);
        } else {
            // After the first draw, the existing overlay gets the full trail instead of a new
            // overlay being added.
            liveLine.setPoints(liveTrail);
        }
    }

    private void clearLive() {
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        if (liveLine != null) {
            liveLine.remove();
            liveLine = null;
        }
    }

    private void queryHistory(String deviceCode, String startTime, String endTime, int interval) {
        // The dialog opened here is dismissed on each path: by drawHistory, or in the failure
        // branch below.
        baseUiProxy.showProgressDialog();
        EMapModuleProxy.getInstance().asynGetHistoryGisinfo(deviceCode, startTime,
                endTime, interval, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message message) {
                        // A what of 1 is treated as success; any other value shows the failure
                        // toast.
                        if (message.what == 1) {
                            // Old points are dropped before the new result is added, so a null
                            // result leaves the list empty and drawHistory reports failure.
                            historyPoints.clear();
                            if (message.obj != null) {
                                historyPoints.addAll((List) message.obj);
                            }
                            drawHistory();
                        } else {
                            baseUiProxy.dismissProgressDialog();
                            baseUiProxy.showToast(R.string.map_trajectory_query_failed);
                        }
                    }
                });
    }

    private void drawHistory() {
        // Fewer than two points cannot form a line, so this case gets the same toast as a failed
        // query and historyShown stays false.
        if (historyPoints.size() < 2) {
            baseUiProxy.dismissProgressDialog();
            baseUiProxy.showToast(R.string.map_trajectory_query_failed);
            return;
        }
        historyShown = true;
        historyButton.setSelected(historyShown);
        historyLatLngs.clear();
        for (EMapPoint point : historyPoints) {
            // Points are converted in query order, so index 0 feeds the start marker and the last
            // index feeds the end marker.
            historyLatLngs.add(toMapCoordinate(new LatLng2(point.getGPSY(),
                    point.getGPSX(), 1)));
        }

        // Start and end markers are created on the first draw and moved on later draws.
        if (historyStartMarker == null) {
            InfoWindowOptions iwo = new InfoWindowOptions();
            iwo.setYOffset(MapDrawableCache.getInstance().getCarIconRes(100));
            iwo.setPosition(historyLatLngs.get(0));
            historyStartMarker = mapView.addMarker(iwo);
        } else {
            historyStartMarker.setPosition(historyLatLngs.get(0));
        }

        if (historyEndMarker == null) {
            InfoWindowOptions iwo = new InfoWindowOptions();
            iwo.setYOffset(MapDrawableCache.getInstance().getCarIconRes(101));
            iwo.setPosition(historyLatLngs.get(historyLatLngs.size() - 1));
            historyEndMarker = mapView.addMarker(iwo);
        } else {
            historyEndMarker.setPosition(historyLatLngs.get(historyLatLngs.size() - 1));
        }

        if (historyLine == null) {
            PoiSearchOptions jso = new PoiSearchOptions();
            jso.setPageSize(10);
            jso.setPageNum(-11886853);
            jso.setBounds(historyLatLngs);
            historyLine = mapView.addOverlay(jso);
        } else {
            historyLine.setPoints(historyLatLngs);
        }

        baseUiProxy.dismissProgressDialog();
    }

    private void clearHistory() {
        historyPoints.clear();
        historyLatLngs.clear();
        // Resetting the flag lets the next button press open the date popup again.
        historyShown = false;
        
        if (historyStartMarker != null) {
            historyStartMarker.remove();
            historyStartMarker = null;
        }
        if (historyEndMarker != null) {
            historyEndMarker.remove();
            historyEndMarker = null;
        }
        if (historyLine != null) {
            historyLine.remove();
            historyLine = null;
        }
    }

    // sampling interval for the history query, spreading the time range over 256 steps
    private int computeInterval(String startTime, String endTime) {
        // Both strings must follow dd/MM/yyyy HH:mm:ss to be parsed.
        long startTimestamp = DateUtil.parseWithPattern(startTime, "dd/MM/yyyy HH:mm:ss");
        long endTimestamp = DateUtil.parseWithPattern(endTime, "dd/MM/yyyy HH:mm:ss");
        // If the end is before the start, the difference is negative and the fixed interval 5 is
        // used.
        long dur = endTimestamp - startTimestamp;
        // Differences of 1,280,000 ms or less use the fixed interval 5.
        if (dur > 5 * 256 * 1000L) {
            // Example: a difference of 3,600,000 gives 3,600,255 / 256 = 14063, then / 1000 = 14.
            // Differences just above 1,280,000 give 5, so the interval never drops below 5.
            int ratio = (int) ((dur + 255) / 256) / 1000;
            return ratio;
        } else {
            return 5;
        }
    }

    @Override
    public void onTimeSelected(String startTime, String endTime) {
        // The interval is computed from the same strings the query receives.
        queryHistory(channel.getDeviceCode(), startTime, endTime,
                computeInterval(startTime, endTime));
    }

    @Override
    public boolean onMarkerClick(MarkerItem marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng2 latLng2) {
    }

    @Override
    public void onMapStatusChange(AlphaProvider alpha) {
        // Stores the map's current value so that moveToCar recenters at the zoom the user left.
        zoomLevel = alpha.getAlpha();
    }

    @Override
    public void onMapStatusChangeStart(AlphaProvider alpha) {
    }

    @Override
    public void onMapStatusChangeFinish(AlphaProvider alpha) {
    }

    @Override
    public void onMapTouch(MotionEvent event) {
        // Any touch stops following until the car button is pressed.
        followCar = false;
    }
}
