/*
 * Shows a paged list of call-log records that match the filter passed in when the screen opens.
 * start puts the filter into the Intent, and initData reads it back, wires the adapter and refresh
 * layout, then begins the first refresh. Pull-to-refresh resets to page 1 and load-more advances
 * the page counter. Both go through loadCallLogs, whose async callback either replaces the list
 * (page 1) or appends to it, then closes the matching refresh or load animation. The page field is
 * the state these callbacks share, and it is rolled back when a later page fails.
 */
package com.talberel.videotalkcomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VideoTalkRequestInfo;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.adapter.CallLogAdapter;
import com.talberel.videotalkcomponent.adapter.ItemClickListener;
import com.talberel.videotalkmodule.VideoTalkFacade;

import java.util.List;

/**
 * @describe 通话记录筛选结果
 */
public class VideoTalkCallLogResultActivity extends BaseActivity implements ItemClickListener, LoadRefreshLayout.RefreshLayoutListener {
    private CommonTitle titleBar;
    private RecyclerView recyclerView;
    private LoadRefreshLayout refreshLayout;

    private CallLogAdapter adapter;
    private VideoTalkRequestInfo requestInfo;
    /**
     * Last page requested. It is 1-based, so the first query asks for page "1".
     */
    private int page = 1;
    private static int pageSize = 20;
    /**
     * Extra key shared by start and initData; both must use it for the filter to arrive.
     */
    private static String requestInfoKey = "VideoTalkCallLogResultActivity";

    @Override
    protected void initData() {
        // The filter travels as a Serializable extra, so it is read back with getSerializableExtra
        // and cast.
        requestInfo = (VideoTalkRequestInfo) getIntent().getSerializableExtra(requestInfoKey);

        adapter = new CallLogAdapter(this);
        // initData uses views that initView looks up, so it relies on initView having run first.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshLayoutListener(this);
        // The listener is registered before this call so that any refresh started here can reach
        // this activity's onRefresh.
        refreshLayout.startRefresh();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Only title position 0 closes the screen; other title positions do nothing here.
                if (position == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = $(R.id.title_videotalk);
        recyclerView = $(R.id.recyclerView);
        refreshLayout = $(R.id.load_refresh_layout);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_videotalk_calllogresult);
    }

    @Override
    public void onItemClick(int pos) {

    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request, and a failure for this page undoes it. For
        // example, if page 3 fails the counter returns to 2, so the next load-more asks for 3
        // again.
        page++;
        loadCallLogs(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCallLogs(page);
    }

    public static void start(Context context, VideoTalkRequestInfo requestInfo) {
        Intent intent = new Intent(context, VideoTalkCallLogResultActivity.class);
        intent.putExtra(requestInfoKey, requestInfo);
        context.startActivity(intent);
    }

    /**
     * Inside the callback, page means this method's parameter, not the field, so each response
     * knows which page it answered even if the field has moved on.
     */
    private void loadCallLogs(int page) {
        // Page number and size go out as decimal strings, e.g. "2" and "20".
        VideoTalkFacade.getInstance().queryCallLogs(page + "", pageSize + "", requestInfo.getCallStartTime(),
                requestInfo.getCallEndTime(), requestInfo.getDeviceCodes(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message message) {
                        // Skips all view updates once the activity is finishing.
                        if (isFinishing()) return;
                        // what == 1 marks success, with the record list in obj. Any other value is
                        // a failure whose error code is in arg1.
                        if (message.what == 1) {
                            List<VideoTalkInfo> logs = (List<VideoTalkInfo>) message.obj;
                            if (page == 1) {
                                // 第一页查询成功且无数据，提示用户
                                if (logs.size() == 0) {
                                    baseUiProxy.showToast(R.string.videotalk_query_ondata);
                                }

                                adapter.setData(logs);
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.addData(logs);
                                refreshLayout.stopLoading();
                                if (logs.size() == 0) {
                                    baseUiProxy.showToast(R.string.common_no_more);
                                }
                            }
                        } else {
                            refreshLayout.stopLoading();
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                            } else if (VideoTalkCallLogResultActivity.this.page == page) {
                                VideoTalkCallLogResultActivity.this.page--;
                            }
                            baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(message.arg1));
                        }
                    }
                });
    }
}
