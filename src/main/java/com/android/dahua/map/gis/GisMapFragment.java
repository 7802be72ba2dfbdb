/*
 * Hosts a child map fragment that can be swapped, and publishes channel points for its visible
 * region through a loader and the event bus. When the fragment is added and becomes visible, the
 * loader starts; a ReloadEvent with restart set runs it again. The loader first queries a channel
 * count, then returns either the full list of points or one averaged cluster point, and
 * onLoadFinished posts each non-null LoadResult on the bus. When a channel is picked in the tree
 * screens, the choice comes back as a message; the channel is looked up among the loaded points
 * and posted as a ChannelPointEvent, or else located by an asynchronous server query. The bus
 * registration lasts from onCreate to onDestroy.
 */
package com.android.dahua.map.gis;

import app.event.ExtraStore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.exception.BusinessException;
import com.android.dahua.map.CachedDataLoader;
import com.android.dahua.map.R;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.base.MapBaseCommonFragment;
import com.android.dahua.map.event.ChannelPointEvent;
import com.android.dahua.map.event.LoadResult;
import com.android.dahua.map.event.ReloadEvent;
import com.talberel.uicommonlib.base.BaseFragment;

import map.model.LatLng2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GisMapFragment extends BaseFragment
    implements CommonMapFragment.RefreshListener,
               LoaderManager.LoaderCallbacks<LoadResult> {

  /**
   * The last full list of points. loadData refills it and findChannelPoint copies it, both while
   * synchronized on the list itself, which is never reassigned, so the lock object never changes.
   */
  private List<EMapPoint> mapPoints = new ArrayList<>();
  /**
   * Channel points by key, copied from the module proxy's cache after a full load is published,
   * and handed back to the proxy when a load is discarded.
   */
  private Map<String, List<EMapChannelPoint>> channelPointsMap = new ConcurrentHashMap<>();

  private View layoutGroupSearch;
  private ImageView treeButton;
  private CommonMapFragment mapFragment;
  private TextView emptyText;
  /**
   * Map type, defaulting to 1 when the arguments lack it; switchMapType compares against it so
   * switching to the same type does nothing.
   */
  private int mapType;

  /**
   * initLoader reuses loader 101 if it already exists, so a repeated visibility hint does not
   * rerun the query; only a ReloadEvent forces restartLoader.
   */
  private void startLoader() {
    getLoaderManager().initLoader(101, null, this);
    LoaderManager.enableDebugLogging(false);
  }

  public void dismiss() {
    // Does nothing once refresh has cleared the child or before the child is added.
    if (this.mapFragment != null && this.mapFragment.isAdded()) {
      this.mapFragment.dismissBottomDetail();
    }
  }

  @Override
  protected void initData() {
    // getArguments must be non-null here; the same bundle is then handed to the child.
    mapType = getArguments().getInt("Key_Gis_Map_Type", 1);

    mapFragment = CommonMapFragment.newInstance(getArguments());

    // Uses the activity's fragment manager to place the child into R.id.map_layout.
    getActivity()
        .getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.map_layout, mapFragment)
        .commit();
    // commit only schedules the transaction, so the listener is in place before the child is
    // attached.
    mapFragment.setRefreshListener(this);
  }


  @Override
  protected void initListener() {
    layoutGroupSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mapFragment != null) {
          // Clears the selection and closes the detail, as a tap on the map does.
          mapFragment.onMapClick((LatLng2) null);
        }
        // A failure to open the search screen is only logged; the selection has already been
        // cleared by this point.
        try {
          MapModuleAbilityIndex.startOrganizTreeSearchActivity(getActivity(), "MAPTYPE");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    // Same flow as the search entry but opens the tree screen; both screens use the MAPTYPE key
    // that onMessageCallback reads back.
    treeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mapFragment != null) {
          mapFragment.onMapClick((LatLng2) null);
        }
        try {
          MapModuleAbilityIndex.startOrganizTreeActivity(getActivity(), "MAPTYPE");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.fragment_gis_map, container, false);

    layoutGroupSearch = view.findViewById(R.id.layout_group_search);
    treeButton = (ImageView) view.findViewById(R.id.img_group_tree);
    emptyText = (TextView) view.findViewById(R.id.tx_google_service_empty);

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pairs with unregister in onDestroy; onEventMainThread only receives ReloadEvent while
    // registered.
    EventBus.getDefault().register(this);
  }

  @Override
  public Loader<LoadResult> onCreateLoader(int id, Bundle args) {
    // Each early exit returns a loader whose loadData yields null, and onLoadFinished drops null
    // results.
    if (!isAdded()) {
      return createEmptyLoader();
    }

    // Copied into a local so the loader keeps using this child even if switchMapType or refresh
    // later replaces or clears the field.
    CommonMapFragment fragment = mapFragment;
    if (fragment == null) {
      return createEmptyLoader();
    }

    EMapQueryEntity entity = fragment.getVisibleQueryEntity();
    if (entity == null) {
      return createEmptyLoader();
    }

    // For example, minMapX 10 with maxMapX 5 shows the toast and skips the query.
    if (entity.maxMapX < entity.minMapX) {
      // 暂不支持跨越本初子午线的情况
      baseUiProxy.toast(R.string.map_prime_meridian_cannot_be_crossed);
      return createEmptyLoader();
    }

    // The loader captures entity and fragment; loadData writes entity's zoom, counts and isCluster
    // fields before querying.
    return new CachedDataLoader(getActivity(), null) {
      @Override
      public Object loadData() throws Exception {
        int count = EMapModuleProxy.getInstance()
            .queryChannelCounts(entity);
        List<EMapPoint> points = null;
        LoadResult result;
        // With no channels, a showing dialog gives a success result with no points; otherwise a
        // failed result with count 0 is returned.
        if (count == 0) {
          // 返回空结果
          if (fragment.isDialogShowing()) {
            return new LoadResult(true, null);
          }
          result = new LoadResult(false, null);
          result.setCount(0);
          return result;
        }

        // Full points are fetched when count is under 512 or zoom is at least 21: count 300 at
        // zoom 15 and count 2000 at zoom 21 take this branch, while count 2000 at zoom 18 takes
        // the cluster branch.
        if (count < 512 || fragment.getZoomLevel() >= 21.0F){

          // The zoom is truncated to an int, so 20.7 becomes 20.
          entity.zoom = (int) fragment.getZoomLevel();

          points = EMapModuleProxy.getInstance()
              .queryRegionChannels(entity, true);
          // Results are published only when the query returned a list and no dialog is showing.
          if (points != null && !fragment.isDialogShowing()) {
          // Cleared first so keys that are absent from the new cache do not carry over from the
          // previous load.
          channelPointsMap.clear();
          if (EMapModuleProxy.getInstance().getCacheChannelPointsMap() != null){

            channelPointsMap.putAll(EMapModuleProxy.getInstance().getCacheChannelPointsMap());
          }
          // Cleared and refilled under the lock, so findChannelPoint never copies a half-filled
          // list.
          synchronized (mapPoints) {
            mapPoints.clear();
            mapPoints.addAll(points);
          }
          // Hands over the shared list itself, so receivers see it refilled by later loads.
          result = new LoadResult(true, mapPoints);

          return result;
          }
          // When the query gave null or a dialog is showing, the map copied earlier is pushed back
          // to the proxy and an empty success result is returned.
          if (channelPointsMap != null){

            EMapModuleProxy.getInstance().setChannelPointsMapOutSide(channelPointsMap);
          }
          return new LoadResult(true, null);
        } else {
          entity.counts = 10;
          entity.isCluster = false;
          points = EMapModuleProxy.getInstance()
              .queryRegionChannels(entity, true);
          if (points != null && !fragment.isDialogShowing()) {
            // Averages the sampled coordinates into one marker: points at GPSX 30 and 32 give a
            // cluster GPSX of 31. Math.max keeps an empty list from dividing by zero, which yields
            // 0 and 0.
            double lng = 0, lat = 0;
            for (EMapPoint p : points) {
              lat += p.getGPSX();
              lng += p.getGPSY();
            }

            EMapClusterPoint clusterPoint = new EMapClusterPoint();
            clusterPoint.setGPSX(lat / Math.max(points.size(), 1));
            clusterPoint.setGPSY(lng / Math.max(points.size(), 1));
            // The cluster reports the full channel count, not the number of sampled points.
            clusterPoint.setCount(count);
            points = new ArrayList<>();
            points.add(clusterPoint);

            // Differs from the zero-count result only by its count and its one-point list, since
            // both carry success false.
            result = new LoadResult(false, points);
            result.setCount(count);
            return result;
          }
          if (channelPointsMap != null){

            EMapModuleProxy.getInstance().setChannelPointsMapOutSide(channelPointsMap);
          }
          return new LoadResult(true, null);
        }
      }
    };
  }

  @Override
  public void onDestroy() {
    // Ends the bus registration begun in onCreate.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onEventMainThread(ReloadEvent event) {
    if (event == null) {
      return;
    }

    // A false restart flag is ignored; restartLoader calls onCreateLoader again, so the current
    // visible region is read afresh.
    if (event.getRestart()) {
      getLoaderManager().restartLoader(101, null, this);
    }
  }

  @Override
  protected void onMessageCallback(ExtraStore store) {
    super.onMessageCallback(store);

    Object object = store.get("MAPTYPE");
    if (object != null) {
      // 用户选择好了通道
      List<String> values = (List<String>) object;
      try {
        // Only the first id in the returned list is used.
        String channelId = values.get(0);
        ChannelInfo channelInfo = ChannelModuleProxy.getInstance()
            .getChannel(channelId);
        // A channel id the channel module does not know ends handling without feedback.
        if (channelInfo == null) {
          return;
        }
        EMapChannelPoint pt = findChannelPoint(channelInfo);
        if (pt != null) {
          // The channel's device UUID is sent along as the event's device id.
          EventBus.getDefault().post(new ChannelPointEvent(pt, channelInfo.getDeviceUuid()));
        } else {
          // 告诉服务器, 先定位一下
          locateChannelAsync(channelInfo);
        }
      } catch (BusinessException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The hint can arrive before the fragment is attached; once it is added, every visible hint
    // calls startLoader.
    if (!isAdded()) {
      return;
    }

    if (isVisibleToUser) {
      startLoader();
    }
  }

  /**
   * Searches the loaded region points plus the child's device points for the first channel point
   * that matches the selection. For devices of the two listed types, the point's device code is
   * matched against the channel's device UUID; for all others, the point's channel id is matched
   * against the channel's serial code. If the device lookup throws, isDevice stays false and
   * channel matching is used.
   */
  private EMapChannelPoint findChannelPoint(ChannelInfo channelInfo) {
    boolean isDevice = false;
    try {
      DeviceInfo deviceInfo = DeviceModuleProxy.getInstance()
          .getDevice(channelInfo.getDeviceUuid());
      isDevice =
          deviceInfo.getType() == DeviceType.DEV_TYPE_MDVR
              || deviceInfo.getType() == DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV;
    } catch (BusinessException e) {
      e.printStackTrace();
    }

    List<EMapPoint> pts = new ArrayList<>();
    // Copied under the lock so the scan can run without holding it.
    synchronized (mapPoints) {
      pts.addAll(mapPoints);
    }
    if (mapFragment != null) {
      pts.addAll(mapFragment.getDevicePoints());
    }

    EMapChannelPoint point = null;
    for (EMapPoint p : pts) {
      // Points that are not channel points are skipped.
      if (!(p instanceof EMapChannelPoint)) {
        continue;
      }
      EMapChannelPoint channelPoint = (EMapChannelPoint) p;
      boolean equals = isDevice ?
          TextUtils.equals(channelPoint.getDeviceCode(), channelInfo.getDeviceUuid()) :
          TextUtils.equals(channelPoint.getChannelId(), channelInfo.getChnSncode());
      if (equals) {
        point = channelPoint;
        // The first match wins; any later duplicates are ignored.
        break;
      }
    }
    return point;
  }

  /**
   * Shows a progress dialog and queries the channel by its serial code; the handler closes the
   * dialog and either posts the point or shows a toast.
   */
  private void locateChannelAsync(ChannelInfo channelInfo) {
    baseUiProxy.showProgressDialog();
    EMapModuleProxy.getInstance()
        .asynQueryChannel(
            channelInfo.getChnSncode(),
            new BaseHandler() {
              @Override
              public void handleBusiness(Message msg) {
                if (!isAdded()) {
                  return;
                }
                baseUiProxy.dismissProgressDialog();
                // A what value of 1 is treated as success with the point in obj; any other value,
                // or a null point, shows the no-GPS toast.
                if (msg.what == 1) {
                  EMapChannelPoint point = (EMapChannelPoint) msg.obj;
                  if (point == null) {
                    baseUiProxy.toast(R.string.map_no_gps_info);
                    return;
                  }
                  try {
                    // 判断是否属于当前地图
                    long mapId = Long.valueOf(point.getMapId());
                    if (mapId > 0) {
                      baseUiProxy.toast(R.string.map_not_belong_to_current_map);
                    } else {
                      EventBus.getDefault()
                          .post(new ChannelPointEvent(point, point.getDeviceCode()));
                    }
                  } catch (Exception e) {
                    EventBus.getDefault()
                        .post(new ChannelPointEvent(point, point.getDeviceCode()));
                  }
                } else {
                  baseUiProxy.toast(R.string.map_no_gps_info);
                }
              }
            },
            true);
  }

  /**
   * Loader whose loadData yields null, used wherever no query can run.
   */
  private CachedDataLoader createEmptyLoader() {
    return new CachedDataLoader(getActivity(), null) {
      @Override
      public Object loadData() throws Exception {
        return null;
      }
    };
  }

  @Override
  public void refresh() {
    // The handler comes from emptyText's view, so nothing is scheduled when that view is not
    // attached to a window.
    View decorView = emptyText;
    Handler handler = decorView.getHandler();
    if (handler != null) {
      handler.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              // The 500 ms delay means the fragment may already be detached when this runs.
              if (!isAdded()) {
                return;
              }
              baseUiProxy.toast(R.string.google_map_no_google_service);
              // commitAllowingStateLoss lets the removal go through even if state was saved during
              // the delay.
              getActivity()
                  .getSupportFragmentManager()
                  .beginTransaction()
                  .remove(mapFragment)
                  .commitAllowingStateLoss();
              // From here on mapFragment stays null; dismiss, both click listeners and
              // onCreateLoader check for that.
              mapFragment = null;
              emptyText.setVisibility(View.VISIBLE);
            }
          },
          500);
    }
  }

  public void switchMapType(int type) {
    if (type == mapType) {
      return;
    }

    // dismissProgressDialog is called on a 1000 ms timer, not when the new map finishes setting
    // up.
    baseUiProxy.showLoading(R.string.map_change_loading);
    View decorView = emptyText;
    Handler handler = decorView.getHandler();
    if (handler != null) {
      handler.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              baseUiProxy.dismissProgressDialog();
            }
          },
          1000);
    }
    // Hides the empty text that refresh may have shown.
    emptyText.setVisibility(View.GONE);
    mapType = type;

    // The new bundle holds only the map type; other arguments given in initData are not passed on.
    Bundle bundle = new Bundle();
    bundle.putInt("Key_Gis_Map_Type", type);
    CommonMapFragment f = CommonMapFragment.newInstance(bundle);
    f.setRefreshListener(this);
    getActivity()
        .getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.map_layout, f)
        .commitAllowingStateLoss();

    // Assigned after the replace is scheduled, so later loaders read the new child's region.
    mapFragment = f;
  }

  @Override
  public void onLoadFinished(Loader<LoadResult> loader, LoadResult data) {
    // A null result from an empty loader is dropped; all other results are posted on the bus as
    // they are.
    if (data != null) {
      EventBus.getDefault().post(data);
    }
  }

  @Override
  public void onLoaderReset(Loader<LoadResult> loader) {
  }
}
