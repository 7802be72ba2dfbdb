/*
 * Shows a live, pageable list of alarm messages with a collapsing title, a search overlay, a claim
 * action and an optional sound cue. Pages come from MessageModuleImpl using the query parameters
 * held in AlarmDataManager, which AlarmSearchFragment also reads and writes. Broadcasts add new
 * alarms to the top of alarmMessages or update handled ones in place. While the user scrolls or a
 * popup menu is open, new alarms go to bufferedMessages instead, and they are merged in front of
 * the list once the interaction ends. Long-press opens a deal/claim menu, and a successful claim
 * flies the row's cover image to the task button.
 */
package com.talberel.alarm.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.BaseHandler;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.LoginInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.message.group.BaseMsgGroup;
import com.android.dahua.dhcommon.util.DateUtil;
import com.android.dahua.dhcommon.util.LanguageUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.talberel.alarm.R;
import com.talberel.alarm.ability.AlarmComponentAbilityIndex;
import com.talberel.alarm.activity.AlarmClaimActivity;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.alarm.activity.AlarmSubscribeActivity;
import com.talberel.alarm.adapter.AlarmMessageAdapter;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.alarm.common.AlarmQueryState;
import com.talberel.alarm.common.DealwithTypeOption;
import com.talberel.alarm.common.ValueOption;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for list clicks, pull-to-refresh, load-more, retry and search-result
 * refresh, so each callback below runs on this fragment.
 */
public class AlarmFragment extends BaseFragment
        implements BaseRecyclerAdapter.OnRecyclerItemClickListener,
        BaseRecyclerAdapter.OnRecyclerItemLongClickListener,
        LoadRefreshLayout.RefreshLayoutListener, View.OnClickListener, LoadingLayout.RetryListener,
        AlarmSearchFragment.RefreshListener {

    LoadRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    ViewGroup listRootView;

    AppBarLayout appBarLayout;
    TextView titleText;
    TextView titleBugfixText;
    /**
     * Half of the title's measured height, computed on the first app-bar offset callback; 0 means
     * not yet measured.
     */
    int titleHeight;
    /**
     * Horizontal distance in pixels from the centre of titleBugfixText to the screen centre, used
     * to slide the title as the bar collapses.
     */
    int titleShift;
    /**
     * Last padding applied to listRootView, kept so repeated offset callbacks with the same value
     * skip the text-size and padding updates.
     */
    int lastCollapseOffset;

    ImageView subscribeButton;
    ImageView searchButton;
    ImageView taskButton;

    LinearLayout newTipBar;
    TextView cancelFilterText;
    TextView newMessageText;

    AlarmMessageAdapter adapter;
    PopupMenu popupMenu;
    /**
     * The row whose popup menu is open; the menu and claimAlarm read it after the long-click
     * callback returns.
     */
    AlarmMessageInfo selectedMessage;

    /**
     * Rows shown by the adapter, newest first; every load, insert and merge edits this list and
     * then notifies the adapter.
     */
    List<AlarmMessageInfo> alarmMessages = new ArrayList<AlarmMessageInfo>();
    /**
     * New alarms held back during scrolling or while a popup is open, newest at index 0;
     * mergeBufferedMessages drains it.
     */
    List<AlarmMessageInfo> bufferedMessages = new ArrayList<AlarmMessageInfo>();
    /**
     * When true, handleNewMessage writes to bufferedMessages instead of alarmMessages so rows do
     * not shift under the user's finger.
     */
    boolean bufferNewMessages;

    BaseMsgGroup.AlarmQueryParam queryParam;
    AlarmSearchFragment searchFragment;

    AssetFileDescriptor alarmSoundFd;
    /**
     * Player for the new-alarm tone; null before prepareAlarmSound and after onDestroyView, and
     * onReceive checks for null before playing.
     */
    MediaPlayer alarmPlayer;

    public AlarmFragment() {
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    /**
     * Lists the two actions that onReceive tells apart: new messages and messages handled
     * elsewhere.
     */
    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        return filter;
    }

    private void loadSubscribeStatus() {

        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<AlarmSubscribeStatus>() {
            @Override
            public AlarmSubscribeStatus doInBackground() throws Exception {
                return MessageModuleImpl.getInstance().getAlarmSubscribeStatus("1");
            }
        });
    }

    private void prepareAlarmSound() {
        try {
            // Picks the Chinese tone when the device language is Chinese and the English one
            // otherwise.
            int soundId = LanguageUtil.isChinese() ? R.raw.alarm_tip : R.raw.alarm_tip_en;
            alarmSoundFd = getResources().openRawResourceFd(soundId);
            alarmPlayer = new MediaPlayer();
            alarmPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // A raw resource sits inside the package file, so the player needs the descriptor
            // together with its start offset and length, not just the descriptor.
            alarmPlayer.setDataSource(alarmSoundFd.getFileDescriptor(), alarmSoundFd.getStartOffset(), alarmSoundFd.getLength());
            if (alarmSoundFd != null) {
                try {
                    alarmSoundFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Synchronous prepare; any failure here or above is only printed, which can leave
            // alarmPlayer created but not ready.
            alarmPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化语音播报状态
        AlarmDataManager.getInstance().setShowDetail(PreferenceStore.getInstance(getActivity())
                .getBoolean(buildPreferenceKey("Key_Voice_Announcement"), false));
    }

    /**
     * Resets the query to the default time window with other fields left at their defaults, and
     * publishes it to AlarmDataManager so the search screen and loadFirstPage see the same object.
     */
    private void initQueryParam() {
        queryParam = new BaseMsgGroup.AlarmQueryParam();

        // Default range: the last seven days up to now
        queryParam.startTime = DateUtil.parseDateTime(DateUtil.formatDateTime(DateUtil.startOfDay(Calendar.getInstance()) - 604800000L)) / 1000;
        // Both bounds are converted to seconds: start is midnight today minus 604800000 ms (7 × 24
        // × 3600 × 1000), end is now; each is formatted and parsed back, which drops sub-second
        // precision.
        queryParam.endTime = DateUtil.parseDateTime(DateUtil.nowDateTime()) / 1000;

        AlarmDataManager.getInstance().setQueryParam(queryParam);
    }

    /**
     * Reloads the list from scratch using whatever query AlarmDataManager holds now, so filters
     * chosen in the search screen take effect; called on start, pull-to-refresh, retry and filter
     * cancel.
     */
    private void loadFirstPage() {
        queryParam = AlarmDataManager.getInstance().getQueryParam();

        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> doInBackground() throws Exception {
                // Asks for the first 20 alarms that match the group, devices, channels, time
                // window, grade and handling status.
                return MessageModuleImpl.getInstance().queryAlarms(queryParam.alarmGroupId, queryParam.deviceIds,queryParam.channelIds,
                        queryParam.startTime, queryParam.endTime, queryParam.alarmGrade,
                        queryParam.handleStatus, 20);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<AlarmMessageInfo>>() {
            @Override
            public void onError(BusinessException error) {
                baseUiProxy.dismissProgressDialog();
                refreshLayout.finishRefresh();
                baseUiProxy.toast(R.string.alarm_query_noresult);
                // Listed alarms stay shown; otherwise the failed view offers a retry.
                if (alarmMessages.size() == 0) {
                    loadingLayout.showFailed();
                }
            }

            @Override
            public void onSuccess(List<AlarmMessageInfo> data) {
                refreshLayout.finishRefresh();
                baseUiProxy.dismissProgressDialog();

                // Fills in each alarm's display name before it reaches the adapter; loadNextPage
                // does the same for later pages.
                for (AlarmMessageInfo messageInfo : data) {
                    AlarmDataManager.fillAlarmName(messageInfo);
                }
                // Replaces rather than appends, so a refresh drops older pages and any rows
                // inserted by broadcasts.
                alarmMessages.clear();
                alarmMessages.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Fetches the page after the last query with no arguments; results are appended to the end of
     * the list.
     */
    private void loadNextPage() {

        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> doInBackground() throws Exception {
                return MessageModuleImpl.getInstance().queryAlarmsNext();
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<AlarmMessageInfo>>() {
            @Override
            public void onError(BusinessException error) {
                refreshLayout.finishLoadMore();
                baseUiProxy.toast(R.string.alarm_query_noresult);
            }

            @Override
            public void onSuccess(List<AlarmMessageInfo> data) {
                refreshLayout.finishLoadMore();

                // An empty page means the end of the results: the user gets a toast and the list
                // stays as it was.
                if (data.size() == 0) {
                    baseUiProxy.toast(R.string.common_no_more);
                } else {
                    for (AlarmMessageInfo messageInfo : data) {
                        AlarmDataManager.fillAlarmName(messageInfo);
                    }
                    alarmMessages.addAll(data);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initData() {
        adapter = new AlarmMessageAdapter(getActivity(), alarmMessages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnRecyclerItemClickListener(R.id.recycler_messages, this);
        adapter.setOnRecyclerItemLongClickListener(R.id.recycler_messages, this);

        // The loading view stays until the first notifyDataSetChanged, when the observer below
        // switches it to content or empty.
        loadingLayout.showLoading();
        refreshLayout.setLoadMoreEnable(true);

        // onChanged fires only for notifyDataSetChanged; single-item inserts do not reach it,
        // which is why handleNewMessage calls showContent itself.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                if (alarmMessages.size() == 0) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }

            }
        });

        recyclerView.setAdapter(adapter);

        // The query must exist in AlarmDataManager before loadFirstPage reads it back.
        initQueryParam();
        loadSubscribeStatus();
        loadFirstPage();

        // The sound is prepared after the first query is started, so the blocking prepare does not
        // hold up the request.
        prepareAlarmSound();
    }

    @Override
    protected void initListener() {
        refreshLayout.setRefreshLayoutListener(this);
        subscribeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        taskButton.setOnClickListener(this);
        cancelFilterText.setOnClickListener(this);
        newMessageText.setOnClickListener(this);
        loadingLayout.setOnLoadRetryListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dragging and settling both count as user scrolling, so incoming alarms are
                // buffered until the list goes idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        bufferNewMessages = true;
                        break;
                    }

                    // On idle, buffering ends and the held alarms are put in front of the list;
                    // the new-message hint is hidden only when the first row is visible.
                    default: {
                        bufferNewMessages = false;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) AlarmFragment.this.recyclerView.getLayoutManager();
                        if (layoutManager.findFirstVisibleItemPosition() == 0){
                            newMessageText.setVisibility(View.GONE);
                        }
                        mergeBufferedMessages(false);
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Shrink and shift the title while the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Measures lazily because the views have no size when listeners are attached; this
                // runs once, on the first callback.
                if (titleHeight == 0) {
                    titleHeight = titleText.getMeasuredHeight() / 2;
                    // Screen centre minus the horizontal centre of titleBugfixText.
                    titleShift = baseUiProxy.getScreenWidth() / 2 - (titleBugfixText.getLeft() + (titleBugfixText.getRight() - titleBugfixText.getLeft()) / 2);
                }

                // verticalOffset runs from 0 (expanded) downwards. With titleHeight 40: offset 0
                // gives size 24, padding 0, collapse 80; offset -20 gives 24 + (-120/40) = 21,
                // padding titleShift/2, collapse 60; offset -40 gives 18, padding titleShift,
                // collapse 0.
                int textSize = 24 + 6 * verticalOffset / titleHeight;
                int paddingLeft = -verticalOffset * titleShift / titleHeight;
                int collapseOffset = verticalOffset + 2 * titleHeight;

                // Past one titleHeight of scrolling the formula drops below 18, e.g. offset -80
                // gives 12, so the size is held at 18.
                if (textSize < 18) {
                    textSize = 18;
                }

                if (lastCollapseOffset != collapseOffset) {
                    lastCollapseOffset = collapseOffset;
                    titleText.setTextSize(textSize);
                    // The top padding stays at 48 dp whatever the density; only the left padding
                    // moves.
                    titleText.setPadding(paddingLeft, (int) (baseUiProxy.getDensity() * 48), 0, 0);
                    // Top padding of the list area shrinks with the bar and reaches 0 at offset -2
                    // × titleHeight, then goes negative.
                    listRootView.setPadding(0, collapseOffset, 0, 0);
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_alarm_layout, null, false);
        refreshLayout = (LoadRefreshLayout) view.findViewById(R.id.load_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_messages);
        RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.layout_message_toolbar);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        listRootView = (ViewGroup) view.findViewById(R.id.list_root_view);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_alarm);
        titleText = (TextView) view.findViewById(R.id.tx_title);
        titleBugfixText = (TextView) view.findViewById(R.id.tx_title_bugfix);
        TextView titleMessage = (TextView) view.findViewById(R.id.tx_message_title);
        subscribeButton = (ImageView) view.findViewById(R.id.img_message_subscribe);
        searchButton = (ImageView) view.findViewById(R.id.img_message_search);
        taskButton = (ImageView) view.findViewById(R.id.img_message_task);
        newTipBar = (LinearLayout) view.findViewById(R.id.bar_alarm_new_tip);
        cancelFilterText = (TextView) view.findViewById(R.id.tx_cancel_filer);
        newMessageText = (TextView) view.findViewById(R.id.tx_new_message);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from a row click; alarms that arrived
        // meanwhile are merged on return.
        if (requestCode == 1) {
            mergeBufferedMessages(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Releasing here frees the player's native resources; setting the field to null makes
        // onReceive skip playback afterwards.
        if (alarmPlayer != null) {
            alarmPlayer.release();
            alarmPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // While the search overlay exists, Back is handled by it; false otherwise lets the host
        // handle Back.
        if (searchFragment != null) {
            return searchFragment.onBackPressed();
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_message_subscribe) {
            startActivity(new Intent(getActivity(), AlarmSubscribeActivity.class));
        } else if (v.getId() == R.id.img_message_search) {
            // The search screen slides in over this fragment's container.
            FragmentTransaction transaction = getFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out);

            // Created once and reused; after the first time it is only shown again, so its state
            // persists between opens.
            if (searchFragment == null) {
                searchFragment = new AlarmSearchFragment();
                searchFragment.setRefreshListener(this);
                transaction.replace(fragmentId, searchFragment);
            } else {
                transaction.show(searchFragment);
            }

            transaction.commit();
        } else if (v.getId() == R.id.img_message_task) {
            startActivity(new Intent(getActivity(), AlarmClaimActivity.class));
        } else if (v.getId() == R.id.tx_cancel_filer) {
            // Clearing the selection marks the filter as inactive, so handleNewMessage again
            // inserts rows instead of showing the tip bar.
            searchButton.setSelected(false);
            searchFragment.reset();
            newTipBar.setVisibility(View.GONE);
            // Restores the default time window before reloading; the dialog is dismissed in
            // loadFirstPage's callbacks.
            initQueryParam();
            baseUiProxy.showLoadingDialog();
            loadFirstPage();
        } else if (v.getId() == R.id.tx_new_message) {
            // Merges any held alarms first, then jumps to the top where they now sit.
            newMessageText.setVisibility(View.GONE);
            stopBuffering();
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Ends buffering and folds held alarms into the list; used after the popup closes and when the
     * new-message hint is tapped.
     */
    private void stopBuffering() {
        bufferNewMessages = false;
        mergeBufferedMessages(false);
    }

    @Override
    public void onClickRetry() {
        loadingLayout.showLoading();
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * A single broadcast can match only one of the two actions, since each check compares the same
     * action string.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            updateHandledAlarm(intent);
        }

        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            handleNewMessage(intent);

            // The tone plays only when voice announcement is enabled and the alarm's group is
            // subscribed; an unsubscribed group returns early after the row was already added.
            if (AlarmDataManager.getInstance().isShowDetail()) {
                try {
                    String groupId = intent.getStringExtra("msgGroupId");
                    if (!MessageModuleProxy.instance().isSubscribeGroupMsg(groupId)) {
                        return;
                    }

                    // A tone already playing is not restarted, so a burst of alarms produces one
                    // tone.
                    if (alarmPlayer != null && !alarmPlayer.isPlaying()) {
                        alarmPlayer.start();
                    }

                } catch (BusinessException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int viewType) {
        // Stored in AlarmDataManager because the detail activity is started with no extras.
        AlarmDataManager.getInstance().setCurrentAlarm(alarmMessages.get(position));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View item = layoutManager.findViewByPosition(position);

        // Uses a shared-element transition on the row's cover when the row view exists, and a
        // plain start otherwise; both use request code 1.
        if (item != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), item.findViewById(R.id.layout_cover), "anim_share_element_alarm_cover");
            startActivityForResult(new Intent(getActivity(), AlarmDetailActivity.class), 1, options.toBundle());
        } else {
            startActivityForResult(new Intent(getActivity(), AlarmDetailActivity.class), 1);
        }
    }

    @Override
    public void onRecyclerItemLongClick(final int position, int viewType) {
        // layoutManager is captured by the menu listener and later used by claimAlarm to find the
        // row after the claim completes.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View targetView = layoutManager.findViewByPosition(position);

        // Without the row's view there is no anchor for the popup, so nothing happens.
        if (targetView == null) {
            return;
        }

        selectedMessage = alarmMessages.get(position);
        popupMenu = new PopupMenu(getActivity(), targetView.findViewById(R.id.tx_name));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.item_menu_deal) {
                    AlarmDataManager.getInstance().setCurrentAlarm(selectedMessage);
                    // Started from the host activity, so the result with request code 2 goes to
                    // the activity, not to onActivityResult here.
                    getActivity().startActivityForResult(new Intent(getActivity(), AlarmDealActivity.class), 2);
                } else if (item.getItemId() == R.id.item_menu_claim) {
                    claimAlarm(selectedMessage, layoutManager);
                }

                // Returning false does not mark the click as consumed; the menu closes after a
                // click either way.
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // Dismissal ends the buffering period set when the menu opened, merging alarms
                // that arrived meanwhile.
                stopBuffering();
            }
        });
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_item_pop, popupMenu.getMenu());

        // Claim is offered only for unprocessed alarms; Deal always stays in the menu.
        if (selectedMessage.getDealWith() != AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            popupMenu.getMenu().removeItem(R.id.item_menu_claim);
        }

        popupMenu.show();

        // Set after show so new alarms do not move rows while the menu is anchored to one.
        bufferNewMessages = true;
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Adds alarms named in a new-message broadcast. With a filter active, only the tip bar is
     * shown, since new alarms may not match the filter.
     */
    private void handleNewMessage(Intent intent) {
        if (searchButton.isSelected()) {
            newTipBar.setVisibility(View.VISIBLE);
        } else {
            // A batch broadcast carries ";"-separated group ids and message ids paired by
            // position; an empty value means a single alarm in msgGroupId and Key_ALARM_CODE.
            String messageGroupIds = intent.getStringExtra("msgGroupIds");

            if (TextUtils.isEmpty(messageGroupIds)) {
                String messageGroupId = intent.getStringExtra("msgGroupId");
                String messageId = intent.getStringExtra("Key_ALARM_CODE");
                // Looks up the full message by group and id.
                AlarmMessageInfo messageInfo = MessageModuleImpl.getInstance().getMsgById(messageGroupId, messageId);

                if (bufferNewMessages){
                    // Inserting at index 0 keeps the buffer newest first, matching the list's
                    // order.
                    bufferedMessages.add(0, messageInfo);
                }else {
                    alarmMessages.add(0, messageInfo);
                    adapter.notifyItemInserted(0);
                    adapter.notifyItemRangeChanged(0, alarmMessages.size());
                    loadingLayout.showContent();
                }
            } else {
                // Each element i pairs groupIds[i] with ids[i]. Adding each at index 0 reverses
                // the batch: "a;b" with "1;2" ends up b/2 above a/1.
                String[] messageGroupIdArray = messageGroupIds.split(";");
                String messageIds = intent.getStringExtra("msgIds");
                String[] messageIdArray = messageIds.split(";");

                if (bufferNewMessages){
                    for (int index = 0; index < messageGroupIdArray.length; index++) {
                        AlarmMessageInfo messageInfo = MessageModuleImpl.getInstance().getMsgById(messageGroupIdArray[index], messageIdArray[index]);
                        bufferedMessages.add(0, messageInfo);
                    }
                }else {
                    for (int index = 0; index < messageGroupIdArray.length; index++) {
                        AlarmMessageInfo messageInfo = MessageModuleImpl.getInstance().getMsgById(messageGroupIdArray[index], messageIdArray[index]);
                        alarmMessages.add(0, messageInfo);
                    }

                    // Notifies an insert of the batch size at the top, then a change over the
                    // whole list, since positions of all following rows moved.
                    adapter.notifyItemRangeInserted(0, messageGroupIdArray.length);
                    adapter.notifyItemRangeChanged(0, alarmMessages.size());
                    loadingLayout.showContent();
                }
            }

            // If the user is at the top the new row is brought into view; otherwise the hint
            // invites a jump to the top.
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                recyclerView.scrollToPosition(0);
            }else {
                newMessageText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prefixes a preference key with the logged-in server address and user name so each account
     * keeps its own setting; if the login info cannot be read the bare key is returned.
     */
    private String buildPreferenceKey(String key) {
        try {
            LoginInfo loginInfo = AlarmComponentAbilityIndex.getUserLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName()
                    + key;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    /**
     * True only when the query state matches these fixed values and every sort option and every
     * filter is checked; refresh uses this to decide whether the filter is active.
     */
    private boolean isFilterDefault() {
        AlarmQueryState state = AlarmDataManager.getInstance().getQueryState();

        if (state.pageSize != 3){
            return false;
        }

        if (state.pageIndex != 0){
            return false;
        }

        for (ValueOption option : state.sortOptions){
            if (!option.isChecked()){
                return false;
            }
        }

        for (DealwithTypeOption option : state.filters){
            if (!option.isChecked()){
                return false;
            }
        }

        return true;
    }

    /**
     * Called by the search fragment after it loads results into AlarmDataManager; the list is
     * replaced by that result set.
     */
    @Override
    public void refresh() {
        // A selected search button marks the filter as active, which makes handleNewMessage show
        // the tip bar instead of inserting rows.
        searchButton.setSelected(!isFilterDefault());
        alarmMessages.clear();
        alarmMessages.addAll(AlarmDataManager.getInstance().getAlarmList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies a handling update from a broadcast to the matching listed alarm, if any.
     */
    private void updateHandledAlarm(Intent intent) {
        String msgGroupId = intent.getStringExtra("msgGroupId");
        String msgId = intent.getStringExtra("msgId");
        AlarmMessageInfo messageInfo = MessageModuleImpl.getInstance().getMsgById(msgGroupId, msgId);
        int position = -1;

        // Matches by alarm id, scanning from the bottom; only the first match found is updated,
        // and an alarm not in the list is ignored.
        for (int index = alarmMessages.size() - 1; index >= 0; index--) {
            if (!messageInfo.getAlarmId().equals(alarmMessages.get(index).getAlarmId())) {
                continue;
            }

            // Copies only the handling fields onto the existing row object, keeping other fields
            // and the row's position as they are.
            alarmMessages.get(index).setMessage(messageInfo.getMessage());
            alarmMessages.get(index).setDealWith(messageInfo.getDealWith());
            alarmMessages.get(index).setComment(messageInfo.getComment());
            alarmMessages.get(index).setHandleUser(messageInfo.getHandleUser());
            alarmMessages.get(index).setHandleDate(messageInfo.getHandleDate());
            position = index;
            break;
        }

        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Rebuilds the list as buffered alarms first, then the existing rows: buffer [C, B] and list
     * [A] give [C, B, A]. With an empty buffer the list keeps its order and is still redrawn.
     */
    private void mergeBufferedMessages(boolean scrollToTop) {
        List<AlarmMessageInfo> messageInfoList = new ArrayList<>();
        messageInfoList.addAll(bufferedMessages);
        messageInfoList.addAll(alarmMessages);
        alarmMessages.clear();
        bufferedMessages.clear();
        alarmMessages.addAll(messageInfoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Submits a claim for one alarm and, on success, animates its cover to the task button and
     * redraws its row.
     */
    private void claimAlarm(AlarmMessageInfo alarmMessage, RecyclerView.LayoutManager layoutManager) {
        baseUiProxy.showProgressDialog(R.string.alarm_processing);

        MessageModuleProxy.instance().dealMsg(alarmMessage.getMsgGroupInfo().getId(), alarmMessage,
                AlarmDataManager.buildConfirmInfo(alarmMessage), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message message) {
                        // The reply can arrive after the fragment has been removed; returning
                        // early avoids touching detached views.
                        if (!isAdded()) {
                            return;
                        }

                        baseUiProxy.dismissProgressDialog();

                        // A what of 1 is the success path; any other value shows the claim-failed
                        // toast.
                        if (message.what == 1) {
                            // Finds the row again by object identity, since the list may have
                            // changed while the request ran.
                            int position = alarmMessages.indexOf(selectedMessage);
                            View target = layoutManager.findViewByPosition(position);

                            if (target != null) {
                                ImageView cover = (ImageView) target.findViewById(R.id.img_cover);
                                flyCoverToTarget(listRootView, cover, taskButton);
                            }

                            // Redraws the row so it shows its new handling state.
                            adapter.notifyItemChanged(position);
                        } else {
                            baseUiProxy.toast(R.string.alarm_claim_failed);
                        }
                    }
                });
    }


    /**
     * Animates a copy of the source image along a curve from source to target inside rootView,
     * shrinking it, then removes it and shakes the target.
     */
    private void flyCoverToTarget(final ViewGroup rootView, final ImageView source, final View target) {
        final ImageView flyView = new ImageView(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flyView.setImageDrawable(source.getDrawable());
        flyView.setLayoutParams(layoutParams);

        // The copy is added to rootView, so its setX and setY values are measured from rootView's
        // own origin.
        rootView.addView(flyView);

        final float[] mCurrentPosition = new float[2];
        int[] parentLocation = new int[2];
        source.getLocationOnScreen(parentLocation);

        int[] endLocation = new int[2];
        target.getLocationOnScreen(endLocation);

        int[] rootLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);

        // Screen positions are made relative to rootView by subtracting its screen position,
        // matching the copy's coordinate space.
        int startX = parentLocation[0] - rootLocation[0];
        int startY = parentLocation[1] - rootLocation[1];
        int endX = endLocation[0] - rootLocation[0];
        int endY = endLocation[1] - rootLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits at the horizontal midpoint but at the start height, so the image
        // first moves sideways and then curves towards the target.
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates the distance travelled along the path, from 0 to its full length, over 500 ms
        // at constant speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.getLength());
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getPosTan turns the distance into the x and y of that point on the curve.
                float value = animation.getAnimatedValue() != null ? (Float) animation.getAnimatedValue() : 0f;

                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // Scale falls with elapsed time: 250 ms gives 0.5, and from 350 ms on it is held
                // at 0.3.
                float scale = 1.0f - animation.getCurrentPlayTime() / 500f;

                if (scale < 0.3f) {
                    scale = 0.3f;
                }

                flyView.setX(mCurrentPosition[0]);
                flyView.setY(mCurrentPosition[1]);
                flyView.setScaleX(scale);
                flyView.setScaleY(scale);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the temporary image so repeated claims do not leave copies in the
                // layout.
                rootView.removeView(flyView);

                Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
                target.startAnimation(animation1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
