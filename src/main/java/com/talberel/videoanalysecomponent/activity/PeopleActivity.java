/*
 * Shows a paged list of people found by video analysis for one channel and time window, with a
 * slide-in filter panel that rewrites the search criteria. The criteria arrive as a
 * HumanSearchInfo extra put there by start, and initData fills the header, builds the filter menu
 * and starts the first refresh. Refresh and load-more both funnel into loadResults, which queries
 * in the background with the shared searchInfo and a page index, then replaces or appends adapter
 * items. The filter confirm callback edits searchInfo in place and restarts a refresh, so later
 * pages keep using the new criteria. Tapping a row opens PeopleDetailActivity for that result.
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

import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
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
import com.talberel.videoanalysecomponent.adapter.HumanAdapter;
import com.talberel.videoanalysecomponent.adapter.OnItemClickListener;
import com.talberel.videoanalysecomponent.view.MenuItem2;
import com.talberel.videoanalysecomponent.view.MenuLinearLayoutListPeople;

import java.util.ArrayList;
import java.util.List;

public class PeopleActivity extends BaseActivity implements LoadRefreshLayout.RefreshLayoutListener, OnItemClickListener{
    private static final String TAG = PeopleActivity.class.getSimpleName();
    private CommonTitle titleBar;
    private RecyclerView recyclerView;
    private LoadRefreshLayout refreshLayout;
    private HumanAdapter adapter;
    private HumanSearchInfo searchInfo;
    private FrameLayout filterContainer;
    private MenuLinearLayoutListPeople menuLayout;
    private TextView channelView;
    private TextView timeView;
    private View shadowView;

    /**
     * Zero-based page counter shared by the paging callbacks: onRefresh resets it to 0, onLoadMore
     * increments it before loading, and a failed load-more steps it back.
     */
    private int pageIndex = 0;

    /**
     * Shows or hides the filter panel and the clickable shadow behind it together, so tapping the
     * shadow (see initListener) always closes an open panel.
     */
    private void toggleFilterMenu(){
        if (filterContainer.getVisibility() != View.VISIBLE){
            shadowView.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.VISIBLE);
        } else {
            filterContainer.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_peopleresult);
    }

    @Override
    protected void initData() {
        // Depends on initView having found the views first; every field used in initData comes
        // from there.
        channelView.setText(getIntent().getStringExtra("ChannelName"));
        // the filter panel takes five sixths of the screen width
        ViewGroup.LayoutParams layoutParams = filterContainer.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1000 px screen gives 5000 / 6 =
        // 833, whereas 1000 / 6 * 5 would give 830.
        layoutParams.width = DisplayUtils.getScreenWidth(this) * 5 / 6;
        filterContainer.setLayoutParams(layoutParams);
        // This object becomes the shared search state that the filter callback mutates and every
        // query reads; the cast assumes the activity was opened through start with a
        // HumanSearchInfo under this key, otherwise the next line fails.
        searchInfo = (HumanSearchInfo)getIntent().getSerializableExtra("PeopleActivity");
        // The times are stored in seconds and converted to milliseconds for formatting; the long
        // literal makes the multiplication use long arithmetic so large second counts do not
        // overflow int.
        timeView.setText(DateUtil.formatDateTime(searchInfo.startTime * 1000L) + "-" +
        DateUtil.formatDateTime(searchInfo.endTime * 1000L));
        menuLayout = new MenuLinearLayoutListPeople(this, null, new MenuLinearLayoutListPeople.PeopleConfirmListener() {
            @Override
            public void onConfirm(View v, List<MenuItem2> sexMenus, List<MenuItem2> topMenus, List<MenuItem2> topColorMenus, List<MenuItem2> bottomMenus, List<MenuItem2> bottomColorMenus, List<MenuItem2> hat, List<MenuItem2> bag) {
                // The panel is closed before the criteria are rebuilt, whatever the selection.
                toggleFilterMenu();
                if(sexMenus != null && sexMenus.size() > 0){
                    searchInfo.gender = VideoFilterOptions.getInstance().getSexCodes().get(sexMenus.get(0).getName());
                } else {
                    searchInfo.gender = "";
                }
                if (topMenus != null && topMenus.size() > 0){
                    searchInfo.coat = VideoFilterOptions.getInstance().getTopCodes().get(topMenus.get(0).getName());
                } else {
                    searchInfo.coat = "";
                }
                if (topColorMenus != null && topColorMenus.size() > 0){
                    List<String> tempColors = new ArrayList<>();
                    for (MenuItem2 item : topColorMenus) {
                        // Every selected colour is mapped, and names whose code is missing or
                        // empty are dropped, so picking only unmapped colours ends up the same as
                        // picking none.
                        String colorValue = VideoFilterOptions.getInstance().getSeventhDictionaryCodes().get(item.getName());
                        if(!TextUtils.isEmpty(colorValue)){
                            tempColors.add(colorValue);
                        }
                    }
                    searchInfo.coatColor = tempColors;
                } else {
                    searchInfo.coatColor = new ArrayList<>();
                }
                if(bottomMenus != null && bottomMenus.size() > 0){
                    searchInfo.trousers = VideoFilterOptions.getInstance().getBottomCodes().get(bottomMenus.get(0).getName());
                } else {
                    searchInfo.trousers = "";
                }
                if (bottomColorMenus != null && bottomColorMenus.size() > 0){
                    List<String> tempColors = new ArrayList<>();
                    for (MenuItem2 item : bottomColorMenus) {
                        String colorValue = VideoFilterOptions.getInstance().getSeventhDictionaryCodes().get(item.getName());
                        if(!TextUtils.isEmpty(colorValue)){
                            tempColors.add(colorValue);
                        }
                    }
                    searchInfo.trousersColor = tempColors;
                } else {
                    searchInfo.trousersColor = new ArrayList<>();
                }
                if (hat != null && hat.size() > 0){
                    searchInfo.hat = VideoFilterOptions.getInstance().getHatCodes().get(hat.get(0).getName());
                } else {
                    searchInfo.hat = "";
                }
                if (bag != null && bag.size() > 0){
                    searchInfo.bag = VideoFilterOptions.getInstance().getBagCodes().get(bag.get(0).getName());
                } else {
                    searchInfo.bag = "";
                }
                // Restarting the refresh is what reloads the list from the first page with the
                // updated searchInfo.
                refreshLayout.startRefresh();
            }
        });
        List<String> initData = new ArrayList<>();
        // Preselects the menu with the gender label matching the code already in searchInfo, using
        // the reverse label lookup.
        initData.add(VideoFilterOptions.getInstance().getSexLabelsByCode().get(searchInfo.gender));
        menuLayout.setInitData(initData);
        filterContainer.addView(menuLayout);

        adapter = new HumanAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The listener is registered before startRefresh so the first refresh reaches onRefresh.
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.startRefresh();
    }


    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title click id 0 closes the screen and id 1 toggles the filter panel; other ids
                // do nothing.
                if(id == 0){
                    finish();
                } else if (id == 1){
                    toggleFilterMenu();
                }
            }
        });
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFilterMenu();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_videoanalyse);
        filterContainer = findViewById(R.id.fly_container);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.load_refresh_layout);
        channelView = findViewById(R.id.videoanalyse_channel);
        timeView = findViewById(R.id.videoanalyse_time);
        shadowView = findViewById(R.id.v_shadow);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; only when the panel is not visible does it leave
        // the screen.
        if (filterContainer.getVisibility() != View.VISIBLE){
            super.onBackPressed();
        } else {
            filterContainer.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading, so after the first page (0) the first load-more asks for
        // page 1.
        pageIndex++;
        loadResults(pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadResults(pageIndex);
    }

    /**
     * The extra keys used here must match the ones initData reads back.
     */
    public static void start(Context context, HumanSearchInfo searchInfo, String channelName){
        Intent intent = new Intent(context, PeopleActivity.class);
        intent.putExtra("PeopleActivity", searchInfo);
        intent.putExtra("ChannelName", channelName);
        context.startActivity(intent);
    }

    /**
     * The parameter shadows the field, and the callbacks use this captured value, so each response
     * is handled by the page it asked for even if the field has changed since.
     */
    private void loadResults(final int pageIndex){
        FileLogger.info(TAG,"load result start");
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<VAHumanInfo>>() {
            @Override
            public List<VAHumanInfo> doInBackground() throws Exception {
                // Reads the shared searchInfo when the task runs, together with the page index and
                // the fixed page size.
                return VdoAnalyseDataImpl.getInstance().queryVdoAysHumanList(pageIndex, VideoFilterOptions.DEFAULT_LIMIT, searchInfo);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<VAHumanInfo>>() {
            @Override
            public void onSuccess(List<VAHumanInfo> data) {
                FileLogger.info(TAG,"load result end");
                // the first page replaces the list, later pages are appended
                if (pageIndex == 0) {
                    if (data != null) {
                        // An empty first page shows the no-data toast but still sets the empty
                        // list, so earlier results are cleared; a null result leaves the old items
                        // in place.
                        if (data.size() == 0) {
                            baseUiProxy.showToast(R.string.videoanalyse_query_ondata);
                        }
                        adapter.setItems(data);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    if (data != null) {
                        adapter.addData(data);
                        // An empty later page adds nothing and shows the no-more toast.
                        if(data.size() == 0){
                            baseUiProxy.showToast(R.string.common_no_more);
                        }
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(BusinessException e) {
                FileLogger.info(TAG,"load result error");
                // A failed first page clears the list instead of leaving stale results.
                if (pageIndex == 0) {
                    List<VAHumanInfo> tempList = new ArrayList<>();
                    adapter.setItems(tempList);
                    refreshLayout.finishRefresh();
                } else {
                    // Step back so the next load-more asks for this page again.
                    if (PeopleActivity.this.pageIndex == pageIndex) {
                        // The equality check leaves the counter alone if a refresh reset it to 0
                        // meanwhile; for example, page 2 fails while the field is still 2, it
                        // drops to 1, and the next load-more asks for page 2 again.
                        PeopleActivity.this.pageIndex--;
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes into the adapter's current items, which hold whatever the last
        // successful loads put there.
        PeopleDetailActivity.start(this, adapter.getItems().get(position));
    }
}
