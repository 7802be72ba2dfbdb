/*
 * Shows a paged list of vehicle records for one channel and time range and lets the user narrow it
 * with a side filter menu. start() packs a VehicleSearchInfo and a channel name into the Intent,
 * and initData reads them back. initData uses views that initView binds, so initView must have run
 * first. The one searchInfo object is shared state: the filter menu's confirm callback rewrites
 * its four code lists, and every background query in loadResults reads it. onRefresh and
 * onLoadMore set pageIndex and call loadResults, whose callback either replaces or appends the
 * adapter's items and ends the matching refresh or load-more animation.
 */
package com.talberel.videoanalysecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.velvara.business.vdostruct.VdoAnalyseDataImpl;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.title.CommonTitle;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;
import com.talberel.videoanalysecomponent.adapter.OnItemClickListener;
import com.talberel.videoanalysecomponent.adapter.VehicleAdapter;
import com.talberel.videoanalysecomponent.view.MenuItem2;
import com.talberel.videoanalysecomponent.view.MenuLinearLayoutListVehicle;

import java.util.ArrayList;
import java.util.List;

public class VehicleActivity extends BaseActivity implements LoadRefreshLayout.RefreshLayoutListener, OnItemClickListener {
    private static final String TAG = VehicleActivity.class.getSimpleName();
    private CommonTitle titleBar;
    private FrameLayout menuContainer;
    private RecyclerView recyclerView;
    private LoadRefreshLayout refreshLayout;
    private TextView channelText;
    private TextView timeText;
    private View shadowView;
    /**
     * Zero-based page number. onRefresh resets it to 0 and onLoadMore increments it; a failed
     * load-more rolls it back.
     */
    private int pageIndex = 0;

    private VehicleAdapter resultAdapter;
    private MenuLinearLayoutListVehicle menuLayout;
    private VehicleSearchInfo searchInfo;

    @Override
    protected void initData() {
        channelText.setText(getIntent().getStringExtra("ChannelName"));

        ViewGroup.LayoutParams linearParams = menuContainer.getLayoutParams();
        // The filter menu takes five sixths of the screen width, multiplied before dividing so
        // integer math loses little: a 1080 px screen gives 1080 * 5 / 6 = 900 px.
        linearParams.width = DisplayUtils.getScreenWidth(this) * 5 / 6;
        menuContainer.setLayoutParams(linearParams);

        //查询条件
        searchInfo = (VehicleSearchInfo) getIntent().getSerializableExtra("VehicleActivity");
        // The search times are in seconds and DateUtil takes milliseconds. The 1000L long literal
        // keeps the product from overflowing int. searchInfo must have been supplied through
        // start(), because it is dereferenced here and below.
        timeText.setText(DateUtil.formatDateTime(searchInfo.startTime * 1000L) + "-" + DateUtil.formatDateTime(searchInfo.endTime * 1000L));

        // Runs when the user confirms the filter. It closes the menu and turns each selected
        // display name into a dictionary code. Types, brands, car colours and plate colours use
        // the first to fourth dictionaries, in that order. It then restarts the refresh, as
        // initData does, so the list reloads from page 0 with the new filter.
        menuLayout = new MenuLinearLayoutListVehicle(this, null, new MenuLinearLayoutListVehicle.VehicleConfirmListener() {
            @Override
            public void onConfirm(View view, List<MenuItem2> carTypes, List<MenuItem2> carBrands, List<MenuItem2> carColors, List<MenuItem2> plateColors) {
                //到这里 说明筛选条件改变了
                toggleMenu();

                // A null or empty selection becomes an empty list, never null, so later iteration
                // and the query see "no filter". A name with no code, or an empty code, is
                // dropped, so the code list can be shorter than the selection.
                if (carTypes != null && carTypes.size() > 0) {
                    List<String> carTypeCodes = new ArrayList<>();
                    for (MenuItem2 menuItem : carTypes) {
                        String code = VideoFilterOptions.getInstance().getFirstDictionaryCodes().get(menuItem.getName());
                        if (!TextUtils.isEmpty(code)) {
                            carTypeCodes.add(code);
                        }
                    }
                    // The list is written into the shared searchInfo, and the next background
                    // query reads it from there.
                    searchInfo.carType = carTypeCodes;
                } else {
                    searchInfo.carType = new ArrayList<>();
                }

                if (carBrands != null && carBrands.size() > 0) {
                    List<String> carBrandCodes = new ArrayList<>();
                    for (MenuItem2 menuItem : carBrands) {
                        String code = VideoFilterOptions.getInstance().getSecondDictionaryCodes().get(menuItem.getName());
                        if (!TextUtils.isEmpty(code)) {
                            carBrandCodes.add(code);
                        }
                    }
                    searchInfo.carBrand = carBrandCodes;
                } else {
                    searchInfo.carBrand = new ArrayList<>();
                }

                if (carColors != null && carColors.size() > 0) {
                    List<String> carColorCodes = new ArrayList<>();
                    for (MenuItem2 menuItem : carColors) {
                        String code = VideoFilterOptions.getInstance().getThirdDictionaryCodes().get(menuItem.getName());
                        if (!TextUtils.isEmpty(code)) {
                            carColorCodes.add(code);
                        }
                    }
                    searchInfo.carColor = carColorCodes;
                } else {
                    searchInfo.carColor = new ArrayList<>();
                }

                if (plateColors != null && plateColors.size() > 0) {
                    List<String> plateColorCodes = new ArrayList<>();
                    for (MenuItem2 menuItem : plateColors) {
                        String code = VideoFilterOptions.getInstance().getFourthDictionaryCodes().get(menuItem.getName());
                        if (!TextUtils.isEmpty(code)) {
                            plateColorCodes.add(code);
                        }
                    }
                    searchInfo.plateColor = plateColorCodes;
                } else {
                    searchInfo.plateColor = new ArrayList<>();
                }
                refreshLayout.startRefresh();
            }
        });

        // Reverse mapping from stored codes to labels, so the menu opens with the current filters
        // already ticked. A code missing from the label map adds a null entry. The four code lists
        // must be non-null here because they are iterated directly.
        List<String> carTypeNameList = new ArrayList<>();
        for (String name : searchInfo.carType) {
            String carTypeName = VideoFilterOptions.getInstance().getFirstDictionaryLabelsByCode().get(name);
            carTypeNameList.add(carTypeName);
        }

        List<String> carBrandNameList = new ArrayList<>();
        for (String name : searchInfo.carBrand) {
            String carBrandName = VideoFilterOptions.getInstance().getSecondDictionaryLabelsByCode().get(name);
            carBrandNameList.add(carBrandName);
        }
        List<String> carColorNameList = new ArrayList<>();
        for (String name : searchInfo.carColor) {
            String carColorName = VideoFilterOptions.getInstance().getThirdDictionaryLabelsByCode().get(name);
            carColorNameList.add(carColorName);
        }
        List<String> plateColorNameList = new ArrayList<>();
        for (String name : searchInfo.plateColor) {
            String plateColorName = VideoFilterOptions.getInstance().getFourthDictionaryLabelsByCode().get(name);
            plateColorNameList.add(plateColorName);
        }

        // The initial selection is applied before the menu view is attached to its container.
        menuLayout.applyInitData(carTypeNameList, carBrandNameList, carColorNameList, plateColorNameList);
        menuContainer.addView(menuLayout);

        resultAdapter = new VehicleAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(resultAdapter);

        // The listener is registered before startRefresh, so the first refresh reaches onRefresh
        // and loads page 0.
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.startRefresh();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Title position 0 closes the screen and position 1 opens or closes the filter
                // menu.
                if (position == 0) {
                    VehicleActivity.this.finish();
                } else if (position == 1) {
                    toggleMenu();
                }
            }
        });

        // The shadow is visible only while the menu is open, so tapping it always closes the menu.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_videoanalyse);
        menuContainer = findViewById(R.id.fly_container);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.load_refresh_layout);

        channelText = findViewById(R.id.videoanalyse_channel);
        timeText = findViewById(R.id.videoanalyse_time);
        shadowView = findViewById(R.id.v_shadow);
    }

    /**
     * Shows or hides the menu and the shadow together. The menu container's visibility alone
     * decides which way it switches.
     */
    private void toggleMenu() {
        if (menuContainer.getVisibility() != View.VISIBLE) {
            shadowView.setVisibility(View.VISIBLE);
            menuContainer.setVisibility(View.VISIBLE);
        } else {
            menuContainer.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vehicleresult);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter menu first, and leaves the screen only when the menu is
        // already hidden.
        if (menuContainer.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        } else {
            menuContainer.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request. If the request fails, onError steps it back
        // so the same page is asked for again.
        pageIndex++;
        loadResults(pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadResults(pageIndex);
    }

    /**
     * The extra keys "VehicleActivity" and "ChannelName" must match the keys initData reads.
     */
    public static void start(Context context, VehicleSearchInfo searchInfo, String channelName) {
        Intent intent = new Intent(context, VehicleActivity.class);
        intent.putExtra("VehicleActivity", searchInfo);
        intent.putExtra("ChannelName", channelName);
        context.startActivity(intent);
    }

    /**
     * The parameter shadows the field. The callbacks use this captured value, so a late response
     * is judged by the page it asked for, not by the field's current value.
     */
    private void loadResults(final int pageIndex) {
        FileLogger.info(TAG, "load result start");
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<VAVehicleInfo>>() {
            @Override
            public List<VAVehicleInfo> doInBackground() throws Exception {
                // Requests one page of VideoFilterOptions.DEFAULT_LIMIT rows, using searchInfo as
                // it stands when the background task runs.
                return VdoAnalyseDataImpl.getInstance().queryVdoAysVehicleList(pageIndex, VideoFilterOptions.DEFAULT_LIMIT, searchInfo);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<VAVehicleInfo>>() {
            @Override
            public void onSuccess(List<VAVehicleInfo> vaInfoList) {
                FileLogger.info(TAG, "load result end");
                // Page 0 replaces the whole list and shows a no-data toast when it is empty. A
                // null result leaves the list as it was but still stops the refresh animation.
                if (pageIndex == 0) {
                    if (vaInfoList != null) {
                        if (vaInfoList.size() == 0) {
                            baseUiProxy.showToast(R.string.videoanalyse_query_ondata);
                        }
                        resultAdapter.setItems(vaInfoList);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    if (vaInfoList != null) {
                        // Later pages are appended, and an empty page means the end of the
                        // results.
                        resultAdapter.addData(vaInfoList);
                        if (vaInfoList.size() == 0) {
                            baseUiProxy.showToast(R.string.common_no_more);
                        }
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(BusinessException error) {
                FileLogger.info(TAG, "load result error");
                if (pageIndex == 0) {
                    // A failed first page clears the list rather than leaving stale results for
                    // the old filter.
                    resultAdapter.setItems(new ArrayList<VAVehicleInfo>());
                    refreshLayout.finishRefresh();
                } else {
                    // The page counter is rolled back only if it still equals the failed page, so
                    // a refresh that reset it to 0 in the meantime is not undone. Example: loading
                    // page 2 fails while pageIndex is 2, so it becomes 1 and the next load-more
                    // asks for page 2 again.
                    if (VehicleActivity.this.pageIndex == pageIndex) {
                        VehicleActivity.this.pageIndex = pageIndex - 1;
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current items, which both page loads and refreshes
        // keep up to date.
        List<VAVehicleInfo> vaInfoList = resultAdapter.getItems();
        VehicleDetailActivity.start(this, vaInfoList.get(position));
    }
}
