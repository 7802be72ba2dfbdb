/*
 * Shows the alarm messages returned by the message module's claim queries in a RecyclerView and
 * keeps that list in step with later changes. Data enters through loadMessages, which replaces the
 * whole list and runs on first show, retry, pull-to-refresh and status-changed results, and
 * through loadMoreMessages, which appends the next batch. A handle-message broadcast patches,
 * inserts or drops a single row through refreshMessage. A tap stores the alarm in AlarmDataManager
 * and opens the detail screen (request 1). A long press offers a menu whose deal item opens the
 * deal screen (request 2). The list instance is shared with the adapter, so every change to it is
 * followed by an adapter notify call.
 */
package com.talberel.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.velvara.basic.anim.refresh.LoadRefreshLayout;
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.AlarmMessageAdapter;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AlarmClaimActivity extends BaseActivity implements LoadRefreshLayout.RefreshLayoutListener, LoadingLayout.RetryListener
        ,BaseRecyclerAdapter.OnRecyclerItemLongClickListener,BaseRecyclerAdapter.OnRecyclerItemClickListener{

    /**
     * Handed to the adapter in initData and then changed in place. Replacing it with a new list
     * would disconnect it from what the adapter shows.
     */
    List<AlarmMessageInfo> messages = new ArrayList<>();

    ImageView          backButton;
    RecyclerView       recyclerView;
    LoadingLayout      loadingLayout;
    LoadRefreshLayout  refreshLayout;
    FrameLayout        loadContainer;
    AlarmMessageAdapter adapter;
    PopupMenu           popupMenu;
    AppBarLayout   appBarLayout;
    TextView       titleView;
    TextView       titleBugfixView;
    String         userName;

    /**
     * Zero means not measured yet. On the first offset callback it is set to half the title's
     * measured height, and the size and offset formulas below divide by it.
     */
    int titleHeight;
    /**
     * Horizontal distance in pixels from the screen centre to the centre of titleBugfixView. It is
     * the largest left padding the title gets.
     */
    int titleOffsetX;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_claim);
    }

    @Override
    protected void initData() {
        // If the lookup throws, userName stays null. refreshMessage then matches only messages
        // whose handle user is also null.
        try {
            userName = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The adapter is attached before loadMessages starts, so the async callbacks always have
        // an adapter to notify.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new AlarmMessageAdapter(this,messages,true);
        adapter.setOnRecyclerItemClickListener(recyclerView.getId(),this);
        adapter.setOnRecyclerItemLongClickListener(recyclerView.getId(),this);
        recyclerView.setAdapter(adapter);
        // The loading state stays up until loadMessages reports content, empty or failed.
        loadingLayout.showLoading();
        loadMessages();
    }

    @Override
    protected void initListener() {
        refreshLayout.setRefreshLayoutListener(this);
        loadingLayout.setOnLoadRetryListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shrinks and shifts the title while the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int val) {
                // Measured on the first callback, not in initView, so the views have been laid out
                // and give real sizes.
                if (titleHeight == 0) {
                    titleHeight = titleView.getMeasuredHeight()/2;
                    titleOffsetX = baseUiProxy.getScreenWidth()/2 - (titleBugfixView.getLeft() + ( titleBugfixView.getRight() - titleBugfixView.getLeft()) /2 );
                }
                // The offset is 0 when the bar is expanded and negative as it collapses. With
                // titleHeight 30, an offset of -15 gives size 21, -30 gives 18, and -60 gives 12,
                // which the clamp raises to 18.
                int titleSize = val * 6 /titleHeight + 24;
                // Left padding grows in step with the collapse. With titleOffsetX 100 and
                // titleHeight 30, an offset of -15 gives 50 and -30 gives 100.
                int titleOffset = - titleOffsetX * 1 * val / 1 /titleHeight;
                // Keeps the list container just below the moving bar. With titleHeight 30, an
                // offset of 0 gives 60 and -30 gives 30.
                int containerTop = val + titleHeight* 2;
                if (titleSize < 18) {
                    titleSize = 18;
                }
                titleView.setTextSize(titleSize);
                // The top padding is a fixed 48 dp, converted to pixels with the screen density.
                // Only the left padding moves.
                titleView.setPadding(titleOffset,(int)(48 * baseUiProxy.getDensity()),0,0);
                loadContainer.setPadding(0,containerTop,0,0);
            }
        });
    }


    /**
     * Applies one handled message by alarm id. A row already in the list gets the new fields and
     * is then removed unless it is still pending and claimed by this user. An unlisted message is
     * inserted at the top only if it is pending and its handle user is this user.
     */
    private void refreshMessage(String groupId, String messageId) {
        AlarmMessageInfo currMessage = MessageModuleProxy.instance().getMsgById(groupId, messageId);
        int i;
        // Scans from the end and stops at the first alarm id that matches. If nothing matches, i
        // is left at -1, and the branch below tests for that.
        for (i = messages.size()-1; i >= 0; i--) {
            if (currMessage.getAlarmId().equals(messages.get(i).getAlarmId())) {
                messages.get(i).setMessage(currMessage.getMessage());
                messages.get(i).setDealWith(currMessage.getDealWith());
                messages.get(i).setComment(currMessage.getComment());
                messages.get(i).setHandleUser(currMessage.getHandleUser());
                messages.get(i).setHandleDate(currMessage.getHandleDate());
                break;
            }
        }
        if (i == -1) {
            if (currMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING && TextUtils.equals(currMessage.getHandleUser(),userName)) {
                messages.add(0,currMessage);
                adapter.notifyItemInserted(0);
                // Rebinds the rows after the new first row, so any row that shows its position is
                // redrawn after the shift.
                adapter.notifyItemRangeChanged(0,messages.size()-1);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                // Scrolls only when the list reads as being at the top, so a user who has scrolled
                // down is not moved.
                if (firstItem == 0) {
                    recyclerView.scrollToPosition(0);
                }
            }
        } else if (currMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING && TextUtils.equals(currMessage.getHandleUser(),userName)) {
            // The row stays because it is still pending for this user. It is only redrawn with the
            // fields just copied in.
            adapter.notifyItemChanged(i);
        } else {
            // Any other state, or a different handle user, drops the row, and the rows after it
            // are rebound from index i.
            messages.remove(i);
            adapter.notifyItemRemoved(i);
            adapter.notifyItemRangeChanged(i,messages.size());
        }
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.img_back);
        refreshLayout = findViewById(R.id.load_refresh_layout);
        loadContainer = findViewById(R.id.container_load);
        recyclerView = findViewById(R.id.recycler_messages);
        RelativeLayout layoutToolBar = findViewById(R.id.layout_message_toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        appBarLayout = findViewById(R.id.appbar_claim);
        titleView = findViewById(R.id.tx_title);
        titleBugfixView = findViewById(R.id.tx_title_bugfix);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the detail screen and code 2 from the deal screen. Both return
        // Key_Alarm_Status_Changed, and the list is reloaded only when that flag is true. A null
        // Intent, for example from a system back, changes nothing.
        if (requestCode == 1 || requestCode == 2) {
            if (data != null) {
                boolean statusChanged = data.getBooleanExtra("Key_Alarm_Status_Changed",false);
                if (statusChanged) {
                    loadMessages();
                }
            }
        }
    }

    @Override
    public void onClickRetry() {
        loadingLayout.showLoading();
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        loadMoreMessages();
    }

    @Override
    protected IntentFilter createBroadCast() {
        // Only this action is added, and onReceive handles only this action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(),"MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            String groupId = intent.getStringExtra("msgGroupId");
            String messageId = intent.getStringExtra("msgId");
            refreshMessage(groupId, messageId);
        }
    }

    /**
     * Loads the first batch, passing 20 to the query. On success it replaces the list entirely. On
     * error it keeps the old rows and shows the failed state plus a toast.
     */
    private void loadMessages() {
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> doInBackground() throws Exception {
                return MessageModuleImpl.getInstance().queryMyClaimMsgs(20);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> result) {
                // Called on every completion, whatever started the load, so a pull-to-refresh
                // spinner never stays open.
                refreshLayout.finishRefresh();
                messages.clear();
                // On an empty result the list is still cleared and notified, so old rows disappear
                // behind the empty state.
                if (result.size() == 0) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                    messages.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException businessException) {
                refreshLayout.finishRefresh();
                loadingLayout.showFailed();
                baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
            }
        });
    }

    /**
     * Fetches the next batch from the module and appends it. An empty batch leaves the list
     * unchanged and shows a no-more toast. Errors also leave the list as it is.
     */
    private void loadMoreMessages() {
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> doInBackground() throws Exception {
                return MessageModuleImpl.getInstance().queryMyClaimNextMsgs();
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> result) {
                refreshLayout.finishLoadMore();
                if (result.size() == 0) {
                    baseUiProxy.showToastRes(R.string.common_no_more);
                } else {
                    messages.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(BusinessException businessException) {
                refreshLayout.finishLoadMore();
                baseUiProxy.showToast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
            }
        });
    }

    @Override
    public void onRecyclerItemClick(int position,int viewId) {
        AlarmMessageInfo selectAlarm = messages.get(position);
        // AlarmDetailActivity reads this alarm back through getCurrentAlarm, so it must be set
        // before the activity starts.
        AlarmDataManager.getInstance().setCurrentAlarm(selectAlarm);
        // Returns null when the row is not laid out. The detail screen then opens without the
        // shared-element cover animation.
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    view.findViewById(R.id.layout_cover),
                    "anim_share_element_alarm_cover");
            startActivityForResult(new Intent(this,AlarmDetailActivity.class),1,optionsCompat.toBundle());
        } else {
            startActivityForResult(new Intent(this,AlarmDetailActivity.class),1);
        }
    }

    @Override
    public void onRecyclerItemLongClick(final int position, int viewId) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        // The row view is needed as the menu anchor, so a long press on a row that is not laid out
        // does nothing.
        if (view == null) {
            return;
        }
        // Taken now because a broadcast can insert or remove rows while the menu is open, which
        // would shift what position points to.
        final AlarmMessageInfo longPressAlarm = messages.get(position);
        popupMenu = new PopupMenu(this,view.findViewById(R.id.tx_name));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.item_menu_deal) {
                    // Uses the alarm captured at long-press time.
                    AlarmMessageInfo selectAlarm = longPressAlarm;
                    AlarmDataManager.getInstance().setCurrentAlarm(selectAlarm);
                    startActivityForResult(new Intent(AlarmClaimActivity.this,AlarmDealActivity.class) , 2);
                }
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
            }
        });
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_item_pop,popupMenu.getMenu());
        // The claim item stays in the menu only for unprocessed alarms.
        if (messages.get(position).getDealWith() != AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            popupMenu.getMenu().removeItem(R.id.item_menu_claim);
        }
        popupMenu.show();
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first batch through loadMessages, which also ends the
        // refresh spinner.
        loadMessages();
    }
}
