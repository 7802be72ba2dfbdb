/*
 * Shows one floor-plan style map with its child-map hotspots and camera channel markers drawn on
 * top, and lets the user drill into child maps, one fragment per level. Loading runs as a chain:
 * reloadChildMaps clears state and queries child maps, onChildMapsReady checks the base image
 * path, queryGratingChannels fetches channel points, loadBaseImage decodes or reuses the bitmap,
 * and onBaseImageLoaded computes the fit-center scale, adds the base image and marker views, and
 * attaches zoom handling. Each marker keeps a fractional position within the displayed image, and
 * every matrix change lays the markers out again inside the visible image rectangle. Broadcasts
 * for map and channel edits patch the shared lists, position maps and views in place.
 * FragmentStackManager holds the open levels, which feed the breadcrumb list and back navigation.
 */
package com.android.dahua.map.grating;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ExtraStore;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.BitmapUtils;
import com.android.dahua.map.MapDrawableCache;
import com.android.dahua.map.R;
import com.android.dahua.map.ability.MapModuleAbilityIndex;
import com.android.dahua.map.base.MapTileUrlFactory;
import com.android.dahua.map.manager.FragmentStackManager;
import com.android.dahua.map.widget.BottomDetailFragment;
import com.android.dahua.map.widget.GratingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.dialog.CommonDialog;
import com.velvara.ui.photoview.PhotoViewAttacher;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class GratingMapFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener,
        PhotoViewAttacher.OnMatrixChangedListener, View.OnClickListener, GratingMapAdapter.OnItemClickListener {
    public static final String TAG = GratingMapFragment.class.getSimpleName();


    /**
     * Receives root-level map changes (parent id "0") that arrive by broadcast; operate types 1, 2
     * and 3 go to onMapAdded, onMapUpdated and onMapDeleted.
     */
    public interface GratingMapListener {
        void onMapDeleted(GratingMap map);
        void onMapAdded(GratingMap map);
        void onMapUpdated(GratingMap map);
    }
    /**
     * Marker position as fractions of the displayed image, with x measured from the left edge and
     * y from the top edge; values can fall outside 0..1 and are clamped only when laid out.
     */
    class RelativePosition {
        float x;
        float y;

        public RelativePosition(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
    private ImageView baseImageView;
    private GratingMap gratingMap;

    /**
     * Size of the decoded, possibly down-sampled bitmap; set in setBitmapInfo and only logged.
     */
    private int sourceWidth;
    private int sourceHeight;
    private boolean isRootMap;
    private int viewWidth;
    private int viewHeight;

    /**
     * Both ratios and scale are set in onBaseImageLoaded and must exist before any
     * compute*Position call, because they decide which container side the fit-center image fills.
     */
    private float imageAspectRatio;
    private float viewAspectRatio;
    private float scale;

    private List<GratingMap> gratingMaps = new ArrayList<>();
    private List<EMapChannelPoint> channelPoints = new ArrayList<>();

    /**
     * Map markers are keyed by map id and channel markers by channel id; each id has one entry in
     * the position map and one in the view map, and layout walks the view map and looks up the
     * matching position.
     */
    private ArrayMap<String, RelativePosition> mapPositions = new ArrayMap<>();
    private ArrayMap<String, View> mapViews = new ArrayMap<>();


    private ArrayMap<String, View> channelViews = new ArrayMap<>();
    private ArrayMap<String, RelativePosition> channelPositions = new ArrayMap<>();

    /**
     * Maps of the fragments that were on the stack when this one initialised, so it holds the
     * ancestors only and never the current map.
     */
    private List<GratingMap> breadcrumbMaps = new ArrayList<>();

    private String mapPath = null;
    /**
     * Sample size the bitmap was decoded with; GPS coordinates are divided by it to match the
     * smaller bitmap, and it stays 1 when no down-sampling happened.
     */
    private int inSampleSize = 1;

    private CommonTitle titleBar;
    private LinearLayout emptyLayout;
    private RelativeLayout containerLayout;
    private BottomDetailFragment detailFragment;
    private View groupSearchLayout;
    private ImageView groupTreeButton;
    private PhotoViewAttacher photoViewAttacher;
    private GratingMapAdapter breadcrumbAdapter;
    private Drawable normalDrawable;
    private ImageView selectedChannelView;
    /**
     * Image rectangle from the most recent matrix change; broadcast handlers reuse it to lay out
     * markers again without waiting for a zoom or pan.
     */
    private RectF visibleRect;
    private Drawable hotChildDrawable;
    private RecyclerView childList;
    private GratingMapListener listener;

    /**
     * Removes every child view, including the base image, detaches zoom handling and empties all
     * marker state, so the next load starts from nothing; also clears the channel list shared with
     * the search screen through MapImageCache.
     */
    private void resetFragment() {
        if(containerLayout != null) {
            containerLayout.removeAllViews();
        }
        if(photoViewAttacher != null) {
            photoViewAttacher.cleanup();
        }
        dismissDetail();

        gratingMaps.clear();
        channelPoints.clear();
        mapPositions.clear();
        channelPositions.clear();
        mapViews.clear();
        channelViews.clear();

        MapImageCache.getInstance().setChannelPoints(null);
    }

    /**
     * Rebuilds the channel markers from channelPoints; the caller has already removed the old
     * views from the container.
     */
    private void refreshChannelViews() {
        channelPositions.clear();
        channelViews.clear();
        for(EMapChannelPoint point: channelPoints) {
            addChannelView(point);
        }
    }

    private void refreshMapViews() {
        mapViews.clear();
        mapPositions.clear();
        for(GratingMap map: gratingMaps) {
            addMapView(map);
        }
    }

    /**
     * Returns true only when the detail sheet was on screen, so tap handlers can treat a tap as
     * closing the sheet rather than toggling the search bar.
     */
    private boolean dismissDetail() {
        boolean dismiss = false;
        if (detailFragment != null) {
            dismiss = detailFragment.isVisible();
            detailFragment.dismissAllowingStateLoss();
        }
        return dismiss;
    }

    /**
     * Second step of the load chain; on success it replaces channelPoints and moves on to the base
     * image, on failure it hides the loading indicator and stops.
     */
    private void queryGratingChannels() {
        EMapModuleProxy.getInstance().asynQueryGratingChannels(gratingMap.getId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Drops responses that arrive after the fragment has left its activity, since the
                // chain touches views and getActivity().
                if(!isAdded()) {
                    return;
                }
                if (msg.what == 1) {
                    channelPoints.clear();
                    channelPoints.addAll((List<EMapChannelPoint>) msg.obj);
                    loadBaseImage();
                } else {
                    baseUiProxy.hideLoading();
                    baseUiProxy.showToast(R.string.grating_map_channel_error);
                }
            }
        }, true);
    }

    /**
     * First step of the load chain; shows the loading indicator, which every later step hides once
     * the chain ends in success or error.
     */
    private void queryChildMaps() {
        baseUiProxy.showLoading();
        EMapModuleProxy.getInstance().queryGratingChildMapById(gratingMap.getId(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if(!isAdded()) {
                    return;
                }
                if (msg.what == 1) {
                    emptyLayout.setVisibility(View.GONE);
                    List<GratingMap> childs = (List<GratingMap>) msg.obj;
                    // A null child list ends the chain here with nothing drawn.
                    if (childs != null) {
                        gratingMaps.clear();
                        gratingMaps.addAll(childs);
                        onChildMapsReady();
                    }
                } else {
                    baseUiProxy.showToast(R.string.grating_map_basemap_error);
                    baseUiProxy.hideLoading();
                }
            }
        });
    }

    /**
     * The adapter wraps breadcrumbMaps directly, so later removals from that list only need
     * notifyDataSetChanged; item spacing is 6 dp rounded to pixels, and the list is hidden when
     * this fragment has no ancestors.
     */
    private void setupChildList() {
        childList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (breadcrumbAdapter == null) {
            breadcrumbAdapter = new GratingMapAdapter(getActivity(), breadcrumbMaps, baseUiProxy.getDensity());
            breadcrumbAdapter.setOnItemClickListener(this);
            GratingItemDecoration itemDecoration = new GratingItemDecoration((int)(baseUiProxy.getDensity() * 6 + 0.5f), false, false);
            childList.addItemDecoration(itemDecoration);
            childList.setAdapter(breadcrumbAdapter);

            childList.setVisibility(breadcrumbMaps.size() <= 0 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * The full URL is both the download source and the cache key for the bitmap, the file and the
     * sample size; the container's measured size is the decode target, so the container must
     * already have been measured.
     */
    private void loadBaseImage() {
        String mapUrl = EMapModuleProxy.getInstance().getMapServerAddress() + "/" + mapPath;
        viewWidth = containerLayout.getMeasuredWidth();
        viewHeight = containerLayout.getMeasuredHeight();
        Bitmap cacheBitmap = MapImageCache.getInstance().getBitmap(mapUrl);
        if(cacheBitmap == null) {
            // Integer.MIN_VALUE is Glide's original-size value, so the file is downloaded without
            // resizing and down-sampling is left to decodeSampledFile.
            Glide.with(getActivity()).download(MapTileUrlFactory.buildTileUrl(mapUrl)).into(new SimpleTarget<File>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    FileLogger.error(GratingMapFragment.TAG,"Data QuerySuccess"+ "mMapWidth"+viewWidth+ "mMapHeight"+viewHeight);
                    BitmapUtils.BitmapDecodeResult result = new BitmapUtils.BitmapDecodeResult();
                    Bitmap bitmap = BitmapUtils.decodeSampledFile(resource.getPath(), viewWidth, viewHeight, result);
                    // A file that fails to decode is deleted and the base map error is shown.
                    if(bitmap == null) {
                        FileLogger.error(GratingMapFragment.TAG,"Data QueryFailed"+ "------reload loadBaseImage");
                        resource.delete();
                        onBaseImageLoaded(null);
                    } else {
                        // Storing the sample size with the bitmap lets a cache hit convert GPS
                        // coordinates exactly as the first decode did.
                        MapImageCache.getInstance().putBitmap(mapUrl, bitmap);
                        MapImageCache.getInstance().putFile(mapUrl, resource);
                        MapImageCache.getInstance().putCount(mapUrl, result.sampleSize);
                        setBitmapInfo(bitmap,result.sampleSize);
                    }
                }
            });
        }else{
            setBitmapInfo(cacheBitmap,MapImageCache.getInstance().getCount(mapUrl));
        }
    }

    /**
     * Third step of the load chain; a null map means there is nothing to show, so the empty layout
     * appears, and an empty image path stops the chain before any channel query.
     */
    private void onChildMapsReady() {
        if(gratingMap == null) {
            resetFragment();
            emptyLayout.setVisibility(View.VISIBLE);
            baseUiProxy.showToast(R.string.grating_map_please_add_grating_map);
            baseUiProxy.hideLoading();
        } else {
            mapPath = gratingMap.getPath();
            if(TextUtils.isEmpty(mapPath)) {
                baseUiProxy.showToast(R.string.grating_map_basemap_error);
                baseUiProxy.hideLoading();
            } else {
                queryGratingChannels();
            }
        }
    }

    /**
     * Puts the unselected camera icon back on the selected marker, reading its point from the view
     * tag that selectChannel set, then clears the selection.
     */
    private void restoreChannelIcon() {
        if(selectedChannelView != null) {
            EMapChannelPoint point = (EMapChannelPoint) selectedChannelView.getTag();
            selectedChannelView.setImageDrawable(MapDrawableCache.getInstance().getCameraDrawable(point.getChannelType(),
                    point.isOnline(), false));
            selectedChannelView = null;
        }
    }

    /**
     * The search bar slides in from the top and the breadcrumb list from the right; the list is
     * touched only when there are ancestors, so an empty list stays hidden.
     */
    private void toggleGroupSearch() {
        if(groupSearchLayout.getVisibility() == View.VISIBLE) {
            groupSearchLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_translate_gone));
            groupSearchLayout.setVisibility(View.GONE);

            if (breadcrumbMaps.size() > 0) {
                childList.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_translate_gone));
                childList.setVisibility(View.GONE);
            }
        } else {
            groupSearchLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_translate_visible));
            groupSearchLayout.setVisibility(View.VISIBLE);

            if (breadcrumbMaps.size() > 0) {
                childList.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_translate_visible));
                childList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The two broadcast actions that onReceive dispatches on.
     */
    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MAP_NOTIFY_BITMAP_CHANGED");
        intentFilter.addAction("MAP_NOTIFY_CHANNEL_CHANGED");
        return intentFilter;
    }

    /**
     * The map arrives under "Key_Hot_Map_Entity", put there by openChildMap for child levels; a
     * map whose parent id is empty or "0" is the root, which hides the back button and shows the
     * reload button instead.
     */
    @Override
    protected void initData() {
        if(getArguments() != null) {
            gratingMap = (GratingMap) getArguments().getSerializable("Key_Hot_Map_Entity");
            if(gratingMap != null) {
                isRootMap = TextUtils.isEmpty(gratingMap.getPid()) || TextUtils.equals(gratingMap.getPid(), "0");
            }
        }

        // Read before this fragment pushes itself, so the breadcrumbs hold only the levels above
        // it.
        Stack<GratingMapFragment> fragmentStack = FragmentStackManager.getInstance().getFragmentStack(getActivity());
        for(GratingMapFragment fragment: fragmentStack) {
            breadcrumbMaps.add(fragment.getGratingMap());
        }

        normalDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.map_device_normal_online);
        hotChildDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_map_grating_hotchild);

        titleBar.setLeftVisible(isRootMap ? View.INVISIBLE : View.VISIBLE);
        titleBar.setRightVisible(isRootMap ? View.VISIBLE : View.INVISIBLE);

        setupChildList();
        // Starts the load chain; the push that follows happens at once, while the queries finish
        // later on their handlers.
        reloadChildMaps();

        FragmentStackManager.getInstance().push(this);
    }

    @Override
    protected void initListener() {
        groupSearchLayout.setOnClickListener(this);
        titleBar.setOnTitleClickListener(this);
        groupTreeButton.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_grating_map, container, false);
        titleBar = (CommonTitle) rootView.findViewById(R.id.title_grating_map);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_empty);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.container_map);
        groupSearchLayout = rootView.findViewById(R.id.layout_group_search);
        groupTreeButton = (ImageView) rootView.findViewById(R.id.img_group_tree);
        childList = (RecyclerView) rootView.findViewById(R.id.recycler_grating_childs);
        return rootView;
    }


    /**
     * Each onBackPressed pops one entry from FragmentStackManager, so the loop runs once per open
     * level until the stack is empty.
     */
    public void popAllFragments() {
        Stack<GratingMapFragment> fragmentStack = FragmentStackManager.getInstance().getFragmentStack(getActivity());
        while(!fragmentStack.empty()) {
            onBackPressed();
        }
        fragmentStack.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the search screen started from onClick; its result carries the
            // chosen channel id, and that marker is selected unless it is already the selected
            // one.
            case 1:{
                if(data != null) {
                    String channelID = data.getStringExtra("Key_Map_Channel_ID");
                    for(EMapChannelPoint point: channelPoints) {
                        if(TextUtils.equals(point.getChannelId(), channelID)) {
                            View channelView = channelViews.get(channelID);
                            if(selectedChannelView != channelView) {
                                selectChannel(point, channelView);
                            }
                            break;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * With more than one level open, the fragment back stack is popped; the last level is removed
     * by a direct transaction because openChildMap never put it on the back stack. The manager
     * stack is popped in both cases to stay in step with the fragments, and the method always
     * returns false.
     */
    @Override
    public boolean onBackPressed() {
        if(getFragmentManager() != null
                && FragmentStackManager.getInstance().getFragmentStack(getActivity()).size() > 1) {
            getFragmentManager().popBackStack();
            FragmentStackManager.getInstance().pop();
        } else {
            getFragmentManager().beginTransaction().remove(this).commit();
            FragmentStackManager.getInstance().pop();
        }
        return false;
    }

    /**
     * Before starting the search screen, the current channel points go into MapImageCache so that
     * screen can list them; its result returns through onActivityResult with request code 1.
     */
    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if(viewID == R.id.layout_group_search) {
            MapImageCache.getInstance().setChannelPoints(channelPoints);
            Intent intent = new Intent(getActivity(), GratingMapSearchActivity.class);

            startActivityForResult(intent, 1);
        } else if(viewID == R.id.img_group_tree) {
            try {
                MapModuleAbilityIndex.startOrganizTreeActivity(getActivity(), "MAPTYPE");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Title id 0 is the back button and id 1 the reload button; reload runs only after the user
     * confirms the dialog, and it clears and refetches everything.
     */
    @Override
    public void onCommonTitleClick(int id) {
        if(id == 0) {
            onBackPressed();
        } else if(id == 1) {
            CommonDialog dialog = new CommonDialog();
            dialog.setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadChildMaps();
                        }
                    });
            dialog.setMessage(getString(R.string.map_grating_reload));
            dialog.show(getFragmentManager(), GratingMapFragment.class.getName());
        }
    }

    /**
     * Closes the bottom sheet, which lives in the fragment manager and would otherwise stay after
     * this fragment goes.
     */
    @Override
    public void onDestroy() {
        dismissDetail();
        super.onDestroy();
    }

    /**
     * The "MAPTYPE" result from the organisation tree holds channel ids, and only the first is
     * used; the channel's serial code is matched against the ids of the points on this map, and a
     * channel that is not on this map gives a toast.
     */
    @Override
    protected void onMessageCallback(ExtraStore bundle) {
        super.onMessageCallback(bundle);
        Object obj = bundle.get("MAPTYPE");
        if(obj != null){
                List<String> arr = (List<String>)obj;
                try {
                    ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(arr.get(0));
                    if (channelInfo == null) {
                        return;
                    }
                    EMapChannelPoint channelPoint = findChannelPoint(channelInfo.getChnSncode());
                    if(channelPoint != null) {
                        View channelView = channelViews.get(channelPoint.getChannelId());
                        if(channelView != null) {
                            selectChannel(channelPoint, channelView);
                        }
                    } else {
                        baseUiProxy.showToast(R.string.map_no_grating_gps_info);
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opts in to the broadcast handling whose actions createBroadCast lists.
     */
    @Override
    protected boolean isUseBrocast(){
        return true;
    }
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if(TextUtils.equals(intent.getAction(), "MAP_NOTIFY_BITMAP_CHANGED")) {
            Bundle bundle = intent.getExtras();
            if(bundle == null) {
                return;
            }
            handleBitmapChanged(bundle);
        } else if(TextUtils.equals(intent.getAction(), "MAP_NOTIFY_CHANNEL_CHANGED")) {
            handleChannelChanged(intent);
        }
    }

    /**
     * Runs after every matrix change and after broadcast edits; icon offsets use
     * hotChildDrawable's intrinsic size, which matches the image every map marker shows.
     */
    private void layoutMapViews(RectF rect) {
        for(String mapID : mapViews.keySet()) {
            mapViews.get(mapID).setX(computeViewX(rect, mapPositions.get(mapID), hotChildDrawable));
            mapViews.get(mapID).setY(computeViewY(rect, mapPositions.get(mapID), hotChildDrawable));
        }
    }

    /**
     * Appending at the current child count puts the marker above the base image and any earlier
     * markers; tapping it opens that map as a new level.
     */
    private void addMapView(final GratingMap map) {
        ImageView mapView = new ImageView(getActivity());
        mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mapView.setImageResource(R.drawable.icon_map_grating_hotchild);
        mapView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChildMap(map);
            }
        });

        computeMapPosition(map);
        int afterIndex = containerLayout.getChildCount();
        containerLayout.addView(mapView, afterIndex);
        mapViews.put(map.getId(), mapView);
    }

    /**
     * Converts the GPS offset from the image centre, in full-resolution pixels with y pointing up,
     * into fractions of the displayed image. Example: a 1000x800 container and a 2000x1000 bitmap
     * decoded with sample size 2 give scale 0.5 and aspect ratios 2 and 1.25, so the image fills
     * the width and is 500 px tall; GPSX 800 becomes 800/2*0.5 = 200, and 200/1000 + 0.5 = 0.7;
     * GPSY 400 becomes 100, and 0.5 - 100/500 = 0.3.
     */
    private RelativePosition computeMapPosition(GratingMap map) {
        float x = (float)(map.getGPSX() / inSampleSize * scale);
        float y = (float)(map.getGPSY() / inSampleSize * scale);
        RelativePosition relativePosition = null;
        // An image wider than the view fills the container width, so width is the reference and
        // the displayed height is width divided by the image aspect ratio; otherwise height fills
        // and displayed width is height times the ratio.
        if(imageAspectRatio >= viewAspectRatio) {
            relativePosition = new RelativePosition(x / containerLayout.getWidth() + 0.5f,
                    0.5f - y / (containerLayout.getWidth() / imageAspectRatio));

            mapPositions.put(map.getId(), relativePosition);
        } else {
            relativePosition = new RelativePosition(x / (containerLayout.getHeight() * imageAspectRatio) + 0.5f,
                    0.5f - y / containerLayout.getHeight());

            mapPositions.put(map.getId(), relativePosition);
        }
        return relativePosition;
    }

    /**
     * Resets the zoom on this level before hiding it, then adds the child level to the same
     * container and puts it on the back stack so onBackPressed can pop it; the child pushes itself
     * onto FragmentStackManager in its own initData.
     */
    private void openChildMap(GratingMap map) {
        dismissDetail();
        if(photoViewAttacher != null) {
            photoViewAttacher.reset();
        }
        Fragment fragment = new GratingMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Hot_Map_Entity", map);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(getId(), fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.hide(this);
        fragmentTransaction.commit();
    }

    /**
     * The first tap while the detail sheet is open only closes it; otherwise the tap shows or
     * hides the search bar and breadcrumbs. Photo taps and view taps behave the same way.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        if(!dismissDetail()) {
            toggleGroupSearch();
        }
        restoreChannelIcon();
    }

    /**
     * Only clears state and swaps the map; nothing is drawn until reloadChildMaps runs.
     */
    public void setGratingMap(GratingMap gratingMap) {
        resetFragment();
        this.gratingMap = gratingMap;
    }

    public GratingMap getGratingMap() {
        return gratingMap;
    }

    public void reloadChildMaps() {
        resetFragment();
        queryChildMaps();
    }

    /**
     * Same conversion as computeMapPosition, stored under the channel id; see the worked example
     * there.
     */
    private RelativePosition computeChannelPosition(EMapChannelPoint point) {
        float x = (float)(point.getGPSX() / inSampleSize * scale);
        float y = (float)(point.getGPSY() / inSampleSize * scale);
        RelativePosition relativePosition;
        if(imageAspectRatio >= viewAspectRatio) {
            relativePosition = new RelativePosition(x / containerLayout.getWidth() + 0.5f,
                    0.5f - y / (containerLayout.getWidth() / imageAspectRatio));

            channelPositions.put(point.getChannelId(), relativePosition);
        } else {
            relativePosition = new RelativePosition(x / (containerLayout.getHeight() * imageAspectRatio) + 0.5f,
                    0.5f - y / containerLayout.getHeight());

            channelPositions.put(point.getChannelId(), relativePosition);
        }
        return relativePosition;
    }

    /**
     * Last step of the load chain. scale is the smaller of the width and height ratios, which is
     * the fit-center factor; the example 1000x800 container and 2000x1000 image give 0.5 against
     * 0.8, so 0.5. The ratios must be set before the markers are built because their positions
     * depend on them, and the base image view must exist before PhotoViewAttacher attaches to it.
     */
    private void onBaseImageLoaded(Drawable bitmapDrawable) {
        if(bitmapDrawable == null) {
            baseUiProxy.showToast(R.string.grating_map_basemap_error);
            baseUiProxy.hideLoading();
        } else {
            imageAspectRatio = (float)bitmapDrawable.getIntrinsicWidth() / (float)bitmapDrawable.getIntrinsicHeight();
            viewAspectRatio = (float)containerLayout.getWidth() / (float)containerLayout.getHeight();
            float ratioW = (float)containerLayout.getWidth() / (float)bitmapDrawable.getIntrinsicWidth();
            float ratioH = (float)containerLayout.getHeight()/ (float)bitmapDrawable.getIntrinsicHeight();
            scale = ratioW > ratioH ? (float)ratioH : (float)ratioW;
            addBaseImageView(bitmapDrawable);
            refreshMapViews();
            refreshChannelViews();
            photoViewAttacher = new PhotoViewAttacher(baseImageView);
            photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoViewAttacher.setOnMatrixChangeListener((PhotoViewAttacher.OnMatrixChangedListener) this);
            photoViewAttacher.setOnPhotoTapListener((PhotoViewAttacher.OnPhotoTapListener) this);
            photoViewAttacher.setOnViewTapListener((PhotoViewAttacher.OnViewTapListener) this);
            // Zoom limits for the attacher, between 3 and 15.
            final float defaultMax = 15F;
            final float defaultMin = 3F;
            photoViewAttacher.setMaximumScale(defaultMax);
            photoViewAttacher.setMinimumScale(defaultMin);
            baseUiProxy.hideLoading();
        }
    }

    /**
     * Channel markers start with the unselected camera icon for their type and online state, and a
     * tap selects the marker and opens its details.
     */
    private void addChannelView(final EMapChannelPoint point) {
        ImageView channelView = new ImageView(getActivity());
        channelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        channelView.setImageDrawable(MapDrawableCache.getInstance().getCameraDrawable(point.getChannelType(),
                point.isOnline(), false));
        channelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectChannel(point, v);
            }
        });
        computeChannelPosition(point);
        int afterIndex = containerLayout.getChildCount();
        containerLayout.addView(channelView, afterIndex);
        channelViews.put(point.getChannelId(), channelView);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if(!dismissDetail()) {
            toggleGroupSearch();
        }
        restoreChannelIcon();
    }

    /**
     * Any zoom or pan cancels the selection and closes the sheet, then moves every marker to
     * follow the new image rectangle, which is kept for later relayouts.
     */
    @Override
    public void onMatrixChanged(RectF rectF) {
        visibleRect = rectF;
        restoreChannelIcon();
        dismissDetail();
        layoutMapViews(rectF);
        layoutChannelViews(rectF);
    }

    /**
     * Reuses the sheet when it is still added and only switches its channel; otherwise it creates
     * and shows a new one.
     */
    private void showChannelDetail(EMapChannelPoint point) {
        if(point == null) {
            return;
        }
        if(detailFragment == null || !detailFragment.isAdded()) {
            detailFragment = new BottomDetailFragment();
            detailFragment.setChannelPoint(point);
            detailFragment.show(getFragmentManager(), "BottomDetailFragment");
        } else {
            detailFragment.showChannel(point);
        }
    }

    /**
     * Records the sample size before onBaseImageLoaded builds the markers, because the position
     * methods divide by it.
     */
    private void setBitmapInfo(Bitmap bitmap,int sampleSize) {
        sourceWidth = bitmap.getWidth();
        sourceHeight = bitmap.getHeight();
        FileLogger.error(TAG,"Data QuerySuccess"+ "mSourceImageWidth"+sourceWidth+ "mSourceImageHeight"+sourceHeight);
        inSampleSize = sampleSize;
        FileLogger.error(TAG,"Data QuerySuccess"+ "mInSampleSize"+inSampleSize);
        onBaseImageLoaded(BitmapUtils.toDrawable(getActivity(), bitmap));
    }

    private EMapChannelPoint findChannelPoint(String channelSNCode) {
        for(EMapPoint point: channelPoints) {
            if(point instanceof EMapChannelPoint) {
                EMapChannelPoint channelPoint = (EMapChannelPoint) point;
                if(TextUtils.equals(channelSNCode, channelPoint.getChannelId())) {
                    return channelPoint;
                }
            }
        }
        return null;
    }

    /**
     * Tapping a breadcrumb pops this level, then pops one more level for each breadcrumb above the
     * tapped one and removes that breadcrumb and all after it. Example: breadcrumbs A, B, C under
     * current D, tapping index 1: D is popped, i=2 pops C and removes C, i=1 removes B, so B's
     * level is shown and the list holds A.
     */
    @Override
    public void onItemClick(int position) {
        dismissDetail();
        onBackPressed();
        for(int i = breadcrumbMaps.size() -1; i >=0; i--) {
            if(i > position) {
                onBackPressed();
            }

            if(i >= position) {
                breadcrumbMaps.remove(i);
            }
        }
        breadcrumbAdapter.notifyDataSetChanged();
    }

    /**
     * Added before any marker, so it sits lowest in the container's drawing order.
     */
    private void addBaseImageView(Drawable bitmapDrawable) {
        baseImageView = new ImageView(getActivity());
        baseImageView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        baseImageView.setImageDrawable(bitmapDrawable);
        containerLayout.addView(baseImageView);
        containerLayout.invalidate();
    }

    /**
     * Maps the fraction onto the visible rectangle, clamps it inside, then lifts the icon by its
     * full height so its bottom edge sits on the point. Example: top 150, bottom 650 and fraction
     * 0.3 give 300, and a 50 px icon puts its top at 250; the last clamp keeps the icon from going
     * above the rectangle.
     */
    private float computeViewY(RectF rect, RelativePosition position, Drawable viewDrawable) {
        float y = position.y * (rect.bottom - rect.top) + rect.top;
        y = y < rect.top ? rect.top: y;
        y = y > rect.bottom ? rect.bottom : y;
        y =  y - viewDrawable.getIntrinsicHeight();
        y = y < rect.top ? rect.top: y;
        return y;
    }

    /**
     * Maps with parent id "0" go to the listener whatever map is shown; edits to direct children
     * of the current map are applied here, with operate 2 updating a marker and operate 3 removing
     * it.
     */
    private void handleBitmapChanged(Bundle bundle) {
        int operate = bundle.getInt("operateType", 0);
        GratingMap map = (GratingMap) bundle.getSerializable("gratingMap");

        if(map == null) {
            return;
        }

        if(TextUtils.equals(map.getPid(), "0")) {
            if(operate == 1) {
                if(listener != null) {
                    listener.onMapAdded(map);
                }
            } else if(operate == 2) {
                if(listener != null) {
                    listener.onMapUpdated(map);
                }
            } else if(operate == 3) {
                if(listener != null) {
                    listener.onMapDeleted(map);
                }
            }
        } else if(TextUtils.equals(gratingMap.getId(), map.getPid())) {
            if(operate == 2) {
                // The loop variable shadows the gratingMap field inside this loop, so these
                // setters change the child entry in gratingMaps and not the map being shown.
                for(GratingMap gratingMap: gratingMaps) {
                    if(TextUtils.equals(gratingMap.getId(), map.getId())) {
                        gratingMap.setGPSX(map.getGPSX());
                        gratingMap.setGPSY(map.getGPSY());
                        gratingMap.setName(map.getName());
                        gratingMap.setPath(map.getPath());
                        computeMapPosition(gratingMap);
                        break;
                    }
                }
                layoutMapViews(visibleRect);
            } else if(operate == 3) {
                if(!TextUtils.equals(map.getPid(), gratingMap.getId())) {
                    return;
                }
                for(int i = gratingMaps.size() -1; i >= 0; i--) {
                    if(TextUtils.equals(gratingMaps.get(i).getId(), map.getId())){
                        gratingMaps.remove(map);
                        View mappedView = mapViews.get(map.getId());
                        if(mappedView != null) {
                            containerLayout.removeView(mappedView);
                        }
                        mapViews.remove(map.getId());
                        mapPositions.remove(map.getId());
                        break;
                    }
                }
            }
        }

    }

    /**
     * Offsets use normalDrawable's intrinsic size for every channel marker, whatever camera icon
     * the marker shows.
     */
    private void layoutChannelViews(RectF rect) {
        for(String channelID : channelViews.keySet()) {
            channelViews.get(channelID).setX(computeViewX(rect, channelPositions.get(channelID), normalDrawable));
            channelViews.get(channelID).setY(computeViewY(rect, channelPositions.get(channelID), normalDrawable));
        }
    }

    /**
     * A point tied to a different map ends the whole method at once, so later points in the batch
     * are skipped and no views are added. For each remaining point, the name, type and online
     * state are refreshed from the channel module when it knows the channel.
     */
    private void handleChannelChanged(Intent intent) {
        ArrayList<EMapChannelPoint> changedChannels = (ArrayList<EMapChannelPoint>) intent.getSerializableExtra("channelPoints");
        List<EMapChannelPoint> deletedChannels = new ArrayList<>();
        List<EMapChannelPoint> addedChannels = new ArrayList<>();

        boolean hasChannel = false;
        for(EMapChannelPoint point: changedChannels) {
            if(!TextUtils.isEmpty(point.getMapId()) && !TextUtils.equals(point.getMapId(), gratingMap.getId())) {
                return;
            }

            try {
                ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(point.getChannelId());
                if(channel != null) {
                    point.setOnline(channel.getState() == ChannelInfo.ChannelState.Online);
                    point.setName(channel.getName());
                    point.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            hasChannel = false;
            for(int i = channelPoints.size() -1; i >=0; i--) {
                EMapChannelPoint mappedPoint = channelPoints.get(i);
                if(mappedPoint.getChannelId().equals(point.getChannelId())){
                    hasChannel = true;
                    // An existing point with both coordinates non-zero is moved; if either
                    // coordinate is zero the point, its view and its position are removed, and the
                    // sheet is closed when that marker was selected.
                    if(point.getGPSX() != 0 && point.getGPSY() != 0){
                        mappedPoint.setGPSX(point.getGPSX());
                        mappedPoint.setGPSY(point.getGPSY());
                        computeChannelPosition(point);
                    } else {
                        channelPoints.remove(i);
                        deletedChannels.add(mappedPoint);
                        View mappedView = channelViews.get(point.getChannelId());
                        if(mappedView != null) {
                            containerLayout.removeView(mappedView);
                        }
                        channelViews.remove(point.getChannelId());
                        channelPositions.remove(point.getChannelId());

                        if(selectedChannelView != null && TextUtils.equals(((EMapChannelPoint) selectedChannelView.getTag()).getChannelId(), point.getChannelId())) {
                            dismissDetail();
                        }
                    }
                    break;
                }
            }
            // A point not already on the map is added only when its map id equals the current map;
            // a point with an empty map id is never added.
            if(!hasChannel && TextUtils.equals(point.getMapId(), gratingMap.getId())) {
                channelPoints.add(point);
                addedChannels.add(point);
            }
        }

        // Views for added points are built after the loop, and the relayout then uses the last
        // visible rectangle for both moved and new markers.
        for(EMapChannelPoint point: addedChannels) {
            addChannelView(point);
        }
        layoutChannelViews(visibleRect);
    }

    /**
     * The view tag holds the selected point, which restoreChannelIcon reads to pick the unselected
     * icon again.
     */
    private void selectChannel(EMapChannelPoint point, View v) {
        restoreChannelIcon();
        ImageView newChannelView = (ImageView) v;
        newChannelView.setImageDrawable(MapDrawableCache.getInstance().getCameraDrawable(point.getChannelType(),
                point.isOnline(), true));
        selectedChannelView = newChannelView;
        selectedChannelView.setTag(point);
        showChannelDetail(point);
    }

    /**
     * Works like computeViewY, but centres the icon horizontally on the point by shifting it left
     * half its width. Example: left 0, right 1000 and fraction 0.7 give 700, and a 40 px icon
     * starts at 680.
     */
    private float computeViewX(RectF rect, RelativePosition position, Drawable viewDrawable) {
        float x = position.x * (rect.right - rect.left) + rect.left;
        x = x < rect.left ? rect.left : x;
        x = x > rect.right ? rect.right : x;
        x = x - viewDrawable.getIntrinsicWidth() / 2;
        x = x < rect.left ? rect.left: x;
        return x;
    }

    public void setListener(GratingMapListener listener) {
        this.listener = listener;
    }
}
