/*
 * Shows one marker at a coordinate passed in the fragment arguments, with buttons for location and
 * zoom. initData reads the coordinates, and initView picks the layout from the user's stored map
 * type and starts the map. onMapSetup converts the point for the current map provider, moves the
 * view there at zoom 15 and adds a marker view. The map interaction callbacks do nothing, and
 * marker clicks return false.
 */
package com.android.dahua.map.gis;

import map.model.LatLng2;
import map.model.InfoWindowOptions;
import map.model.overlay.AlphaProvider;
import map.model.overlay.MarkerItem;

import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.business.entity.LoginInfo;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.map.MapDrawableCache;
import com.android.dahua.map.R;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.base.MapBaseCommonFragment;
import com.velvara.android.mapadapter.CommonMap;

public class MapSignFragment extends MapBaseCommonFragment implements View.OnClickListener {
    private ImageView routeStatusView;

    private double latitude, longitude;

    /**
     * Prefixes the key with the login IP and user name so stored settings are kept per user. If
     * getting the login info throws, or it is null, the bare key is returned.
     */
    private String buildUserKey(String key) {
      try {
        LoginInfo loginInfo = MapModuleAbilityIndex.getUserLoginInfo();
        return loginInfo.getIp() + loginInfo.getUserName() + key;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return key;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
      this.latitude = getArguments().getDouble("latitude");
      // The key "longtitude" matches what openMapSign writes; a missing key reads as 0.0.
      this.longitude = getArguments().getDouble("longtitude");
    }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container) {
    PreferenceStore pref = PreferenceStore.getInstance(getActivity());
    // Type 2 sets locationDisabled and picks the first layout; any other stored value picks the
    // second layout.
    int type = pref.getInt(buildUserKey("Key_Gis_Map_Type"));
    locationDisabled = type == 2;
    View view = inflater.inflate(
        locationDisabled ? R.layout.fragment_map_detail_google : R.layout.fragment_map_detail_baidu,
        container, false);
    mapView = (CommonMap) view.findViewById(R.id.common_map);
    ImageView locationButton = (ImageView) view.findViewById(R.id.btn_location);
    Button largerButton = (Button) view.findViewById(R.id.btn_larger);
    Button smallerButton = (Button) view.findViewById(R.id.btn_smaller);
    locationButton.setOnClickListener(this);
    largerButton.setOnClickListener(this);
    smallerButton.setOnClickListener(this);
    routeStatusView = (ImageView) view.findViewById(R.id.btn_route_status);

    // Passes this fragment to the map along with the activity.
    mapView.initMap(getActivity(), this);

    routeStatusView.setVisibility(View.GONE);
    return view;
  }

  @Override
  protected void onMapSetup() {
    // Converts the stored latitude and longitude for the active provider so the camera and the
    // marker use the same point.
    LatLng2 latLng2 = convertForMapTypeXY(latitude,longitude, MapDrawableCache.getInstance().getMapProvider());
      mapView.animateMapStatus(latLng2, 15.0F);
      // Inflated with no parent; its background is set to the online device drawable before it is
      // used as the marker view.
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_marker_merge_view, null, false);
      RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.img_merge_marker);
      layout.setBackgroundResource(R.drawable.map_device_normal_online);

      InfoWindowOptions options = new InfoWindowOptions();
      options.setPosition(latLng2);
      options.setView(view);
      mapView.addMarker(options);
  }

  @Override
  public void onClick(View v) {
        if(v.getId() == R.id.btn_location) {
          // Location starts only after the permission is granted, with waitingForLocation set
          // before the request; a denial or a settings result does nothing.
          new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
              waitingForLocation = true;
              mapView.startLocation();
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionSetting(boolean granted) {
            }
          }).requestWithRationale(
              getActivity(),
              PermissionUtil.getLocationRationale(),
              PermissionGroups.locationPermissions,
              getString(R.string.function_location));
        } else if(v.getId() == R.id.btn_larger) {
            zoomInMap();
        } else if(v.getId() == R.id.btn_smaller) {
            zoomOutMap();
        }
    }

  @Override
  public void onMapClick(LatLng2 latLng2) {

  }

  @Override
  public void onMapStatusChange(AlphaProvider alpha) {

  }

  @Override
  public void onMapTouch(MotionEvent motionEvent) {

  }

  @Override
  public boolean onMarkerClick(MarkerItem markerItem) {
    return false;
  }

  @Override
  public void onMapStatusChangeStart(AlphaProvider alpha) {

  }

  @Override
  public void onMapStatusChangeFinish(AlphaProvider alpha) {

  }
}
