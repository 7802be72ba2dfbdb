/*
 * Shows paged non-vehicle capture results for one channel and time range, with a slide-in filter
 * panel. initData reads the search criteria from the intent and preselects the panel from the
 * existing codes. It then sets up the list and triggers the first refresh. onRefresh and
 * onLoadMore set pageIndex and call loadData, which queries in the background and either replaces
 * or appends adapter items. Confirming the filter writes the chosen codes back into the shared
 * searchInfo and refreshes, so every later page uses the new criteria. Tapping an item opens
 * NonvehicleDetailActivity.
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

import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.DisplayUtils;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.velvara.business.vdostruct.VdoAnalyseDataImpl;
import com.velvara.logmodule.FileLogger;
import com.velvara.ui.title.CommonTitle;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;
import com.talberel.videoanalysecomponent.adapter.NonVehicleAdapter;
import com.talberel.videoanalysecomponent.adapter.OnItemClickListener;
import com.talberel.videoanalysecomponent.view.MenuItem2;
import com.talberel.videoanalysecomponent.view.MenuLinearLayoutListNonvehicle;

import java.util.ArrayList;
import java.util.List;

public class NonvehicleActivity extends BaseActivity implements LoadRefreshLayout.RefreshLayoutListener, OnItemClickListener {
    private static final String logTag = NonvehicleActivity.class.getSimpleName();
    private CommonTitle title;
    private FrameLayout fly_container;
    private RecyclerView recyclerView;
    private LoadRefreshLayout refreshLayout;
    private MenuLinearLayoutListNonvehicle menuLinearListContainer;
    private NonVehicleAdapter adapter;
    private TextView channelText;
    private TextView timeText;
    private View shadowView;

    /**
     * Zero-based page of the most recent request. loadData's callbacks compare against it to roll
     * back a failed load-more.
     */
    private int pageIndex = 0;
    /**
     * Comes from the intent. The filter callback mutates it in place, and every query reads it.
     */
    private NonVehicleSearchInfo searchInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_nonvehicleresult);
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_videoanalyse);
        fly_container = findViewById(R.id.fly_container);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.load_refresh_layout);
        channelText = findViewById(R.id.videoanalyse_channel);
        timeText = findViewById(R.id.videoanalyse_time);
        shadowView = findViewById(R.id.v_shadow);
    }

    @Override
    protected void initData() {
        channelText.setText(getIntent().getStringExtra("ChannelName"));
        ViewGroup.LayoutParams layoutParams = fly_container.getLayoutParams();
        // The filter panel takes five sixths of the screen width. For example, 1080 px gives 1080
        // * 5 / 6 = 900 px.
        layoutParams.width = DisplayUtils.getScreenWidth(this) * 5 / 6;
        fly_container.setLayoutParams(layoutParams);
        // The extra key must match the one used in start. Without it, searchInfo is null and the
        // next line throws.
        searchInfo = (NonVehicleSearchInfo) getIntent().getSerializableExtra("NonvehicleActivity");
        // Start and end times are multiplied by 1000, so they are expected in seconds and
        // formatted as milliseconds.
        timeText.setText(DateUtil.formatDateTime(searchInfo.startTime * 1000L) + "-" + DateUtil.formatDateTime(searchInfo.endTime * 1000L));

        menuLinearListContainer = new MenuLinearLayoutListNonvehicle(NonvehicleActivity.this, null, new MenuLinearLayoutListNonvehicle.OnConfirmListener() {
            @Override
            public void onConfirm(View view, List<MenuItem2> ridermenuListLeft, List<MenuItem2> axischeckMenuItemsLeft, List<MenuItem2> vehiclemenuItemModels) {
                // The panel closes first, then the selections are turned from display labels back
                // into query codes.
                toggleMenu();
                if (ridermenuListLeft != null && ridermenuListLeft.size() > 0) {
                    // Only the first rider-count selection is used. A label missing from the map
                    // gives a null riderNum.
                    searchInfo.riderNum = VideoFilterOptions.getInstance().getNonVehicleNumberCodes().get(ridermenuListLeft.get(0).getName());
                } else {
                    searchInfo.riderNum = "";
                }
                if (axischeckMenuItemsLeft != null && axischeckMenuItemsLeft.size() > 0) {
                    List<String> colorCodes = new ArrayList<String>();
                    for (MenuItem2 menuItem2 : axischeckMenuItemsLeft) {
                        // Labels with no code, or an empty one, are dropped. For example, three
                        // picked colors with one unknown send two codes.
                        String code = VideoFilterOptions.getInstance().getSixthDictionaryCodes().get(menuItem2.getName());
                        if (!TextUtils.isEmpty(code)) {
                            colorCodes.add(code);
                        }
                    }
                    searchInfo.carColor = colorCodes;
                } else {
                    searchInfo.carColor = new ArrayList<>();
                }
                if (vehiclemenuItemModels != null && vehiclemenuItemModels.size() > 0) {
                    List<String> typeCodes = new ArrayList<String>();
                    for (MenuItem2 menuItem2 : vehiclemenuItemModels) {
                        String code = VideoFilterOptions.getInstance().getFifthDictionaryCodes().get(menuItem2.getName());
                        if (!TextUtils.isEmpty(code)) {
                            typeCodes.add(code);
                        }
                    }
                    searchInfo.carType = typeCodes;
                } else {
                    searchInfo.carType = new ArrayList<>();
                }
                // Asks the refresh layout to refresh. Its listener, set later in initData, is this
                // activity's onRefresh, which restarts from page 0.
                refreshLayout.autoRefresh();
            }
        });
        // Reverse mapping for preselection: each incoming code becomes its label, and an unknown
        // code becomes a null entry.
        List<String> carType = new ArrayList<>();
        for (String code : searchInfo.carType) {
            carType.add(VideoFilterOptions.getInstance().getFifthDictionaryLabelsByCode().get(code));
        }
        List<String> ridermenuListLeft = new ArrayList<>();
        // Always adds exactly one entry, even when riderNum has no matching label.
        ridermenuListLeft.add(VideoFilterOptions.getInstance().getNonVehicleNumberLabelsByCode().get(searchInfo.riderNum));
        menuLinearListContainer.applySelection(carType, ridermenuListLeft);
        fly_container.addView(menuLinearListContainer);

        adapter = new NonVehicleAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshLayoutListener(this);
        // Triggers the first page load once the adapter and listener are attached.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                if (i == 0) {
                    finish();
                } else if (i == 1) {
                    toggleMenu();
                }
            }
        });
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
    }

    public static void start(Context context, NonVehicleSearchInfo searchInfo, String channelName) {
        Intent intent = new Intent(context, NonvehicleActivity.class);
        intent.putExtra("NonvehicleActivity", searchInfo);
        intent.putExtra("ChannelName", channelName);
        context.startActivity(intent);
    }

    /**
     * The parameter shadows the field. The callbacks use the page this call requested, not
     * whatever the field holds when they run.
     */
    private void loadData(int pageIndex) {
        FileLogger.info(logTag, "load result start");
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<VANonVehicleInfo>>() {
            @Override
            public List<VANonVehicleInfo> doInBackground() throws Exception {
                // Runs off the main thread. The page size is VideoFilterOptions.DEFAULT_LIMIT, and
                // the search uses the current searchInfo.
                return VdoAnalyseDataImpl.getInstance().queryVdoAysNonVehicleList(pageIndex, VideoFilterOptions.DEFAULT_LIMIT, searchInfo);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<VANonVehicleInfo>>() {
            @Override
            public void onSuccess(List<VANonVehicleInfo> result) {
                FileLogger.info(logTag, "load result end");
                // Page 0 replaces the list; later pages append. A null result leaves the items
                // untouched, but the spinner is still stopped.
                if (pageIndex == 0) {
                    if (result != null) {
                        if (result.size() == 0) {
                            baseUiProxy.showToast(R.string.videoanalyse_query_ondata);
                        }
                        adapter.setItems(result);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    if (result != null) {
                        adapter.addData(result);
                        if (result.size() == 0) {
                            // An empty later page means the end of the results was reached.
                            baseUiProxy.showToast(R.string.common_no_more);
                        }
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(BusinessException e) {
                FileLogger.info(logTag, "load result error");
                if (pageIndex == 0) {
                    // A failed first page clears the list rather than keeping results from earlier
                    // criteria.
                    adapter.setItems(new ArrayList<>());
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls back only if no newer request has moved the field. For example, if
                    // loading page 2 fails while pageIndex is still 2, it becomes 1, and the next
                    // onLoadMore retries page 2.
                    if (NonvehicleActivity.this.pageIndex == pageIndex) {
                        NonvehicleActivity.this.pageIndex = pageIndex - 1;
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the load; onError undoes this on failure.
        pageIndex++;
        loadData(pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadData(pageIndex);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current items, so it matches only while the list has
        // not changed since display.
        NonvehicleDetailActivity.start(this, adapter.getItems().get(position));
    }

    /**
     * The shadow and the panel always change visibility together. The shadow's click handler
     * closes the panel through this method.
     */
    private void toggleMenu() {
        if (fly_container.getVisibility() != View.VISIBLE) {
            shadowView.setVisibility(View.VISIBLE);
            fly_container.setVisibility(View.VISIBLE);
        } else {
            fly_container.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel, and only leaves the screen when the panel is not
        // visible.
        if (fly_container.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        } else {
            fly_container.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }
}
