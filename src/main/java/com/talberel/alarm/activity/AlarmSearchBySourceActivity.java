/*
 * Lists the alarms that queryUnDealAlarmsBySource returns for the source id passed in the intent,
 * under a collapsing title showing that channel's name. loadMessages fetches up to 50 alarms in a
 * background task and refills messageList, which the adapter shares. LoadingLayout switches
 * between loading, empty, content and failed, and retry reloads. A group-handle broadcast goes
 * through refreshMessage, which removes a listed alarm with the same id or puts a new pending
 * alarm handled by the current user at the top. A tap opens the detail screen and a long press
 * offers a deal menu; a result from either screen carrying a status-changed flag triggers a
 * reload.
 */
package com.talberel.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.talberel.alarm.R;
import com.talberel.alarm.adapter.AlarmMessageAdapter;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.asyncbuilder.AsyncBuilder;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseRecyclerAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按设备查看告警详情
 */
public class AlarmSearchBySourceActivity extends BaseActivity implements LoadingLayout.RetryListener,
        BaseRecyclerAdapter.OnRecyclerItemLongClickListener, BaseRecyclerAdapter.OnRecyclerItemClickListener {

    ImageView backImage;
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    AlarmMessageAdapter messageAdapter;
    List<AlarmMessageInfo> messageList = new ArrayList<>();
    String userName, sourceId;
    PopupMenu popupMenu;
    AppBarLayout appBarLayout;
    TextView titleText, titleBugfixText;
    int titleHalfHeight, titleCenterOffset;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_search_by_source);
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_messages);
        RelativeLayout layoutMessageToolbar = findViewById(R.id.layout_message_toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        appBarLayout = findViewById(R.id.appbar_source);
        titleText = findViewById(R.id.tx_title);
        titleBugfixText = findViewById(R.id.tx_title_bugfix);
    }

    @Override
    protected void initData() {
        // If the user info cannot be read, userName stays null. refreshMessage then accepts only
        // new alarms whose handle user is also null, since TextUtils.equals treats two nulls as
        // equal.
        try {
            userName = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        sourceId = getIntent().getStringExtra("Key_Alarm_Source_Id");

        ChannelInfo channelInfo = null;
        try {
            // A BusinessException here only leaves the title empty; the list still loads.
            channelInfo = ChannelModuleProxy.getInstance().getChannel(sourceId);
            if (channelInfo != null) {
                String title = channelInfo.getName();
                // Names over 15 characters are cut: a 20-character name becomes its first 15
                // characters plus "...".
                if (title.length() > 15) {
                    title = title.substring(0, 15) + "...";
                }
                // Both views get the same text; titleBugfixText's position is used below to
                // compute how far the title must shift to look centered.
                titleText.setText(title);
                titleBugfixText.setText(title);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter gets messageList itself, so every later change to the list needs only a
        // notify call.
        messageAdapter = new AlarmMessageAdapter(AlarmSearchBySourceActivity.this, messageList, true);
        // Clicks and long presses are reported back to this activity's onRecyclerItemClick and
        // onRecyclerItemLongClick.
        messageAdapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);
        messageAdapter.setOnRecyclerItemLongClickListener(recyclerView.getId(), this);

        recyclerView.setAdapter(messageAdapter);

        loadingLayout.showLoading();

        loadMessages();

    }

    @Override
    protected void initListener() {
        loadingLayout.setOnLoadRetryListener(this);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Sizes are measured on the first callback, after layout has run; they are taken
                // again only while the half height is still 0.
                if (titleHalfHeight == 0) {
                    titleHalfHeight = titleText.getMeasuredHeight() / 2;
                    titleCenterOffset = baseUiProxy.getScreenWidth() / 2 - (titleBugfixText.getLeft() + (titleBugfixText.getRight() - titleBugfixText.getLeft()) / 2);
                }

                // verticalOffset is 0 when fully expanded and grows negative as the bar collapses.
                // With a half height of 40, offset 0 gives size 24, offset -40 gives 18, and
                // offset -80 gives 12, which is raised to 18 below. With a center offset of 100,
                // offset -40 gives paddingLeft 100, applied as 50.
                int textSize = verticalOffset * 6 / titleHalfHeight + 24;
                int paddingLeft = -verticalOffset * titleCenterOffset / titleHalfHeight;
                if (textSize < 18) {
                    textSize = 18;
                }
                // setTextSize takes sp, so the title runs from 24sp down to 18sp.
                titleText.setTextSize(textSize);
                titleText.setPadding(paddingLeft / 2, 0, 0, 0);
            }
        });
    }

    @Override
    protected IntentFilter createBroadCast() {
        // Only the group-handle action is registered; onReceive checks the action again before
        // acting.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");

        return intentFilter;
    }

    @Override
    public void onClickRetry() {
        //重新加载
        loadMessages();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            String msgGroupId = intent.getStringExtra("msgGroupId");
            String msgId = intent.getStringExtra("msgId");
            refreshMessage(msgGroupId, msgId);
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int index) {
        // The tapped alarm becomes the current alarm before the detail screen starts; request code
        // 1 is what onActivityResult checks on return.
        AlarmMessageInfo alarmMessage = messageList.get(position);

        AlarmDataManager.getInstance().setCurrentAlarm(alarmMessage);
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        // The shared-element animation needs the row's cover view, so it is used only when the row
        // is laid out; otherwise the screen opens without it.
        if (itemView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    itemView.findViewById(com.talberel.alarm.R.id.layout_cover),
                    "anim_share_element_alarm_cover");
            startActivityForResult(new Intent(AlarmSearchBySourceActivity.this, AlarmDetailActivity.class), 1, options.toBundle());
        } else {
            startActivityForResult(new Intent(AlarmSearchBySourceActivity.this, AlarmDetailActivity.class), 1);
        }
    }

    @Override
    public void onRecyclerItemLongClick(int position, int index) {

        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);

        // The menu is anchored to the row's name view, so a row that is not laid out shows no
        // menu.
        if (itemView == null) {
            return;
        }

        popupMenu = new PopupMenu(this, itemView.findViewById(com.talberel.alarm.R.id.tx_name));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Only the deal entry has an action here: it stores the alarm as current and opens
                // the deal screen with request code 2.
                if (menuItem.getItemId() == R.id.item_menu_deal) {
                    AlarmDataManager.getInstance().setCurrentAlarm(messageList.get(position));
                    startActivityForResult(new Intent(AlarmSearchBySourceActivity.this, AlarmDealActivity.class), 2);
                }

                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
            }
        });
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_item_pop, popupMenu.getMenu());
        // The claim entry is kept only for alarms still unprocessed.
        if (messageList.get(position).getDealWith() != AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            popupMenu.getMenu().removeItem(R.id.item_menu_claim);
        }
        popupMenu.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any request other than detail (1) or deal (2) are ignored.
        if (requestCode != 1 && requestCode != 2) {
            return;
        }

        // A null result intent, or one without the flag set to true, leaves the list as it is.
        if (data != null) {
            boolean shouldRefresh = data.getBooleanExtra("Key_Alarm_Status_Changed", false);
            if (shouldRefresh) {
                loadMessages();
            }
        }
    }

    private void refreshMessage(String msgGroupId, String msgId) {
        AlarmMessageInfo curAlarmMessage = MessageModuleProxy.instance().getMsgById(msgGroupId, msgId);
        int index = -1;
        // Scans from the end for the first row with the same alarm id, copies the new state into
        // it and stops there.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (curAlarmMessage.getAlarmId().equals(messageList.get(i).getAlarmId())) {
                index = i;
                messageList.get(index).setMessage(curAlarmMessage.getMessage());
                messageList.get(index).setDealWith(curAlarmMessage.getDealWith());
                messageList.get(index).setComment(curAlarmMessage.getComment());
                messageList.get(index).setHandleUser(curAlarmMessage.getHandleUser());
                messageList.get(index).setHandleDate(curAlarmMessage.getHandleDate());

                break;
            }
        }

        // A new alarm is added only when it is pending and its handle user equals the logged-in
        // user name; any other unknown alarm is ignored.
        if (index == -1) {
            //新告警，直接加入顶部
            if (curAlarmMessage.getDealWith() != AlarmDealwithType.ALARM_DEALWITH_PENDING || !TextUtils.equals(curAlarmMessage.getHandleUser(), userName)) {
                return;
            }

            messageList.add(0, curAlarmMessage);
            messageAdapter.notifyItemInserted(0);
            // The rows after the new one shift by one and are rebound: with 4 rows after the
            // insert, positions 0 to 2 are refreshed.
            messageAdapter.notifyItemRangeChanged(0, messageList.size() - 1);

            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // The list is scrolled back to the top only when the first visible position is 0, so a
            // user reading further down is not moved.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstPosition == 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            //原有告警状态改变
            messageList.remove(index);
            messageAdapter.notifyItemRemoved(index);
            messageAdapter.notifyItemRangeChanged(index, messageList.size());
        }
    }

    private void loadMessages() {
        // The query runs in a background task; its result or error goes to the callbacks below.
        AsyncBuilder.create(new AsyncBuilder.BackgroundTask<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> doInBackground() throws Exception {
                //获取告警信息时会直接获取最新50条告警
                return MessageModuleImpl.getInstance().queryUnDealAlarmsBySource(sourceId, 50);
            }
        }).subscribe(null, new AsyncBuilder.ResultCallback<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> result) {
                // Each success replaces the whole list; an empty result still notifies the adapter
                // so old rows disappear behind the empty state.
                messageList.clear();
                if (result.size() == 0) {
                    //无告警
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                    messageList.addAll(result);
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException exception) {
                // On failure the earlier rows stay in messageList, and the toast shows the text
                // ErrorCodeParser gives for the error code.
                loadingLayout.showFailed();
                baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(exception.errorCode));
            }
        });
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }
}
