/*
 * Shows the message panel: a title that swaps with a sticky title on scroll, entry points to the
 * subscription center and to history, and a vertical stack of per-group alarm fragments. initData
 * requests all message groups asynchronously and builds one fragment per group by reflection,
 * putting fragments supplied by AlarmSubscribeManager in front. It then calls
 * refreshSubscribeStatus, whose callback runs addGroupFragments to attach the fragments and record
 * group id to views in groupViews. Those views are later shown or hidden by subscription-center
 * results and by status-change broadcasts. A prepared MediaPlayer plays a tone when a new-message
 * broadcast arrives for a subscribed group.
 */
package com.talberel.messagecomponent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.ui.widget.StickyTopLayout;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.ftputil.cache.BitmapCache;
import com.talberel.messagecomponent.manager.AlarmSubscribeManager;
import com.talberel.messagecomponent.ability.MessageComponentAbilityIndex;
import com.talberel.uicommonlib.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息管理 fragment
 */
public class MessageBusFragment extends BaseFragment implements View.OnClickListener {
    private TextView topTitle;//上部标题
    private TextView stickyTopTitle;//吸顶标题
    private StickyTopLayout stickyLayout;//吸顶容器
    private FrameLayout subscribeLayout;
    private FrameLayout historyLayout;
    private LinearLayout busContainer;
    private ViewStub refreshStub;
    /**
     * A ViewStub can only be inflated once, so this flag stops a second load failure from
     * inflating it again.
     */
    private boolean refreshInflated;
    /**
     * Display order of group fragments; index i must match subscribedGroups index i, because
     * addGroupFragments pairs them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<MsgGroupInfo> msgGroups = new ArrayList<>();
    private List<MsgGroupInfo> subscribedGroups = new ArrayList<>();
    /**
     * Set only after a successful group load; setUserVisibleHint and onActivityResult decide on it
     * whether to load again or to toggle views directly.
     */
    private boolean dataLoaded;//数据是否已经加载
    /**
     * Descriptor of the raw alarm tone; it is closed as soon as the player has been given its data
     * source.
     */
    private AssetFileDescriptor alarmTipFd;
    private MediaPlayer alarmPlayer;
    /**
     * Entities from AlarmSubscribeManager; the first entries must line up by index with the
     * fragments from getFragments.
     */
    private List<MessageItemEntity> messageItems = new ArrayList<>();
    private View rootView;
    /**
     * Maps a group id to its container and, for every row but the last, the divider below it, so
     * that both are hidden or shown together.
     */
    private Map<String, View[]> groupViews = new HashMap<String, View[]>();//存放订阅组和container对应关系


    /**
     * 用于模块内部的广播处理
     */
    @Override
    protected IntentFilter createBroadCast() {
        // Both actions are told apart again in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");//新消息通知
        intentFilter.addAction("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED");//设备报警订阅状态变化
        return intentFilter;
    }


    /**
     * 加载消息组并创建订阅条目
     */
    @Override
    protected void initData() {
        //初始化订阅管理类
        AlarmSubscribeManager.getInstance().loadSubscribeStates(getActivity());
        MessageModuleProxy.instance().getAllBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The callback can arrive after the fragment has been detached, when getActivity
                // and the views are no longer usable.
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                // A non-null obj together with what equal to 1 is taken as success; anything else
                // shows the retry view.
                if (msg.obj != null && msg.what == 1) {//成功获取消息组
                    msgGroups = (List<MsgGroupInfo>) msg.obj;
                    dataLoaded = true;
                    refreshStub.setVisibility(View.GONE);
                    // subscribedGroups and fragments are rebuilt from scratch, so a retry or a
                    // second load does not duplicate rows.
                    subscribedGroups.clear();
                    subscribedGroups.addAll(msgGroups);
                    fragments.clear();

                    //添加订阅组碎片
                    try{
                        // Resolving by name means these classes need only exist at runtime; if
                        // either is absent, ClassNotFoundException skips straight to finally and
                        // only the manager-supplied fragments are built.
                        Class<?> videoAlarmFragment =
                                Class.forName("com.talberel.videoalarmcomponent.fragments.VideoAlarmSubItemFragment");
                        Class<?> historyFragment =
                                Class.forName("com.talberel.videoalarmcomponent.fragments.VideoAlarmSubHistoryFragment");
                        if (null != videoAlarmFragment && null != historyFragment) {
                            //匹配订阅组
                            for (MsgGroupInfo msgGroupInfo : subscribedGroups) {
                                // newInstance calls the public no-argument constructor, so the
                                // arguments have to travel in the Bundle below.
                                BaseFragment fragment = (BaseFragment) videoAlarmFragment.newInstance();
                                if (null == fragment) {
                                    continue;
                                }
                                Bundle args = new Bundle();
                                args.putString("Key_Alarm_Name", msgGroupInfo.getName());
                                args.putInt("Key_Alarm_Icon",
                                        AlarmSubscribeManager.getInstance().getGroupIcon(msgGroupInfo.getId()));
                                args.putString("Key_Alarm_Group_Type", msgGroupInfo.getId());
                                fragment.setArguments(args);
                                //添加订阅组tab
                                AlarmSubscribeManager.getInstance().putGroupClass(msgGroupInfo, historyFragment);
                                fragments.add(fragment);
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether reflection succeeded or not. For example, reflection gives
                        // fragments [A, B] for groups [g1, g2] and the manager gives [X] with
                        // entity x; the result is fragments [X, A, B] and subscribedGroups [x, g1,
                        // g2], still aligned by index.
                        List<Fragment> groupFragments =
                                AlarmSubscribeManager.getInstance().getFragments(getActivity());
                        messageItems.addAll(AlarmSubscribeManager.getInstance().getEntities(getActivity()));
                        List<MsgGroupInfo> temSubscribe = new ArrayList<>();
                        temSubscribe.addAll(subscribedGroups);
                        subscribedGroups.clear();
                        // Assumes entity i of messageItems describes manager fragment i, since
                        // each inserted group takes its key and name from that position.
                        for (int i = 0;i<groupFragments.size();i++) {
                            fragments.add(i, groupFragments.get(i));
                            subscribedGroups.add(new MsgGroupInfo(
                                    messageItems.get(i).getSubscribeKey(),
                                    messageItems.get(i).getName()));
                        }
                        subscribedGroups.addAll(temSubscribe);
                    }

                    //获取订阅状态
                    refreshSubscribeStatus();

                } else {//加载错误
                    // On failure the stub is inflated and wired to a reload text that repeats the
                    // whole load.
                    if (!refreshInflated) {
                        refreshStub.inflate();
                        refreshInflated = true;
                    }
                    TextView refreshView = (TextView) rootView.findViewById(R.id.tx_reload_message);
                    refreshView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseUiProxy.showProgressDialog();
                            // Reruns all of initData, which also rebuilds the alarm player.
                            initData();
                        }
                    });
                }
                //读取语音播报开关
                AlarmSubscribeManager.getInstance().setSubscribeEnabled(
                        PreferenceStore.getInstance(MessageBusFragment.this.getActivity())
                                .getBoolean(buildUserKey("Key_Voice_Announcement"), false));
                // Reached on both success and failure, after the voice-announcement switch has
                // been read under the per-user key from buildUserKey.
                BitmapCache.getInstance().clearCache(MessageBusFragment.this.getContext().getApplicationContext());
            }
        });
        // Player setup runs right after the group request is sent and does not wait for its
        // callback. Because initData can run again, any earlier player is released first.
        try {
            alarmTipFd = getResources().openRawResourceFd(R.raw.alarm_tip);
            if (null != alarmPlayer) {
                alarmPlayer.release();
            }
            alarmPlayer = new MediaPlayer();
            // The ring stream makes the alarm tone follow the ringer volume.
            alarmPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // A raw resource sits inside the package file, so its start offset and length are
            // passed to address just that range.
            alarmPlayer.setDataSource(alarmTipFd.getFileDescriptor(),
                    alarmTipFd.getStartOffset(), alarmTipFd.getLength());
            if (null != alarmTipFd) {
                try {
                    // By this point setDataSource holds its own reference to the file, so the
                    // descriptor is closed before prepare.
                    alarmTipFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Synchronous prepare here lets onReceive call start without waiting.
            alarmPlayer.prepare();
        } catch (Exception e) {
            // If any step fails, the player may be left unprepared; onReceive wraps start in its
            // own try for that reason.
            e.printStackTrace();
        }
    }

    /**
     * 监听/initListener
     */
    @Override
    protected void initListener() {
        subscribeLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        stickyLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int maxOffset, int offsetY, boolean scrollUp) {
                if (scrollUp) {
                    topTitle.setAlpha(1.0f);
                    stickyTopTitle.setAlpha(0.0f);
                } else {
                    //按滑动比例切换两个标题的透明度
                    float progress = (offsetY * 1.0f) / maxOffset;
                    stickyTopTitle.setAlpha(1.0f - progress);
                    topTitle.setAlpha(progress);
                }
            }
        });
    }

    /**
     * 视图初始化
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Not attached here; the base class attaches the returned root.
        rootView = inflater.inflate(R.layout.fragment_message_bus, container, false);
        stickyLayout = rootView.findViewById(R.id.stick_layout);
        topTitle = (TextView) rootView.findViewById(R.id.tx_message_top_title);//标题文字
        stickyTopTitle = rootView.findViewById(R.id.id_sticky_top);//吸顶标题文字
        subscribeLayout = (FrameLayout) rootView.findViewById(R.id.layout_message_subscribe);//订阅面板
        historyLayout = (FrameLayout) rootView.findViewById(R.id.layout_message_history);
        busContainer = (LinearLayout) rootView.findViewById(R.id.container_bus);
        // Kept as a stub until the first load failure needs the retry view.
        refreshStub = (ViewStub) rootView.findViewById(R.id.container_message_refresh);

        return rootView;
    }

    /**
     * 处理订阅中心返回的订阅结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result that carries both extras is applied.
        if (data == null) {
            return;
        }
        // These are parallel arrays: subscribeResult[i] is the new state of group
        // subscribeType[i].
        boolean[] subscribeResult = data.getBooleanArrayExtra("Key_Subscribe_Result");
        String[] subscribeType = data.getStringArrayExtra("Key_Subscribe_Result_Type");
        if (null == subscribeResult || null == subscribeType) {
            return;
        }
        // Before the first successful load groupViews has nothing to toggle, so the status is
        // requested again instead.
        if (dataLoaded) {
            for (Map.Entry<String, View[]> view : groupViews.entrySet()) {//处理自定义Group订阅报警
                for (int i=0;i<subscribeType.length;i++) {
                    if (!view.getKey().equals(subscribeType[i])) {
                        continue;
                    }
                    View[] childViews = view.getValue();
                    for (View childView : childViews) {
                        // A true result shows the row and its divider; a false result removes both
                        // from the layout.
                        childView.setVisibility(subscribeResult[i] ? View.VISIBLE : View.GONE);
                    }
                    // Only the first matching type is applied to each group.
                    break;
                }
            }

        } else {
            refreshSubscribeStatus();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_message_subscribe) {//订阅中心
            Intent intent = new Intent(getActivity(), MessageSubscribeActivity.class);
            // Request code 1 brings the subscription result back through onActivityResult.
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.layout_message_history) {//历史消息
            Intent intent = new Intent(getActivity(), MessageHistoryActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The tone plays only when voice announcement is switched on and the message's group is
        // subscribed.
        if ("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE".equals(intent.getAction())//消息上报广播
                && AlarmSubscribeManager.getInstance().isSubscribeEnabled()) {
            //消息报警
            boolean isSubscribeGroupMsg = false;
            try {
                // If the check throws, the flag stays false and no tone plays.
                isSubscribeGroupMsg = MessageModuleProxy.instance()
                        .isSubscribeGroupMsg(intent.getStringExtra("msgGroupId"));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (!isSubscribeGroupMsg) {//未订阅此GroupID
                return;
            }
            try {
                // A tone that is still playing is not restarted by a burst of messages.
                if (null != alarmPlayer && !alarmPlayer.isPlaying()) {
                    alarmPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED".equals(intent.getAction())) {
            //获取消息订阅状态变更广播
            Bundle bundle = intent.getExtras();
            AlarmSubscribeStatus status = null;
            if (null != bundle) {
                status = (AlarmSubscribeStatus) bundle
                        .getSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED");
            }
            // Only a message type of "1" with both a status and a group list present is handled;
            // anything else is ignored.
            if (null == status || null == status.getStatus() || null == status.getMsgData()
                    || !"1".equals(status.getMsgType())) {
                return;
            }
            final AlarmSubscribeStatus currentStatus = status;
            // Posting to the current thread's looper makes the view updates run after this
            // broadcast dispatch returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    List<String> doList = new ArrayList<>();
                    List<String> stopList = new ArrayList<>();
                    // Every loaded group goes into exactly one list. For example, status "2" with
                    // data "a,b" and groups a, b, c gives doList [a, b] and stopList [c].
                    for (MsgGroupInfo msgGroupInfo : msgGroups) {
                        if ("1".equals(currentStatus.getStatus())) {//都订阅
                            doList.add(msgGroupInfo.getId());
                        } else if ("2".equals(currentStatus.getStatus())) {//部分订阅
                            ArrayList<String> ids = new ArrayList<>(
                                    Arrays.asList(currentStatus.getMsgData().split(",")));
                            if (ids.contains(msgGroupInfo.getId())) {
                                doList.add(msgGroupInfo.getId());
                            } else {
                                stopList.add(msgGroupInfo.getId());
                            }
                        } else {
                            stopList.add(msgGroupInfo.getId());
                        }
                    }

                    // Rows whose key is in neither list, such as manager-supplied keys not found
                    // in msgGroups, keep their current visibility.
                    for (Map.Entry<String, View[]> view : groupViews.entrySet()) {
                        if (doList.contains(view.getKey())) {
                            View[] childViews = view.getValue();
                            for (View childView : childViews) {
                                childView.setVisibility(View.VISIBLE);
                            }
                        } else if (stopList.contains(view.getKey())) {
                            View[] childViews = view.getValue();
                            for (View childView : childViews) {
                                childView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void releaseOnDestroy() {
        super.releaseOnDestroy();
        try {
            if (null != alarmPlayer) {
                // Frees the native player resources created in initData.
                alarmPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可见时按需加载数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached, when initData would have no
        // activity or views.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            // Loads lazily on the first visible moment and does not load again once a load has
            // succeeded.
            if (!dataLoaded) {
                initData();
            }
        }
    }

    /**
     * Linear search over messageItems; returns null when no entity has that subscribe key.
     */
    private MessageItemEntity findItemByKey(String subscribeKey) {
        for (MessageItemEntity entity : messageItems) {
            if (TextUtils.equals(entity.getSubscribeKey(), subscribeKey)) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Preference存放消息需区分用户
     * @param key
     * @return
     */
    private String buildUserKey(String key) {
        try {
            LoginInfo loginInfo = MessageComponentAbilityIndex.getUserLoginInfo();
            // Prefixing the key with the login's IP and user name keeps a separate switch for each
            // account on the same device.
            return loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the login info cannot be read, the bare key is used.
        return key;
    }

    private void addGroupFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment gets its own container, numbered 1 to n, so the replace transaction
            // has a view id to target.
            LinearLayout container = new LinearLayout(getActivity());
            container.setId(i + 1);
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            busContainer.addView(container);

            View line = null;
            // Every row but the last gets a divider 0.5 dp tall, rounded: density 2 gives (int)1.5
            // = 1 px, density 3 gives (int)2.0 = 2 px.
            if (i != fragments.size()-1) {//分割线
                line = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.5*baseUiProxy.getDensity() + 0.5));
                layoutParams.leftMargin = (int) (20*baseUiProxy.getDensity());
                line.setLayoutParams(layoutParams);
                line.setBackgroundColor(getResources().getColor(R.color.common_background_gray));
                busContainer.addView(line);
            }

            View[] views;
            if (null != line) {
                views = new View[]{container, line};

            } else {
                views = new View[]{container};
            }

            // Relies on subscribedGroups being index-aligned with fragments, as set up in
            // initData.
            groupViews.put(subscribedGroups.get(i).getId(), views);
            // This runs from an asynchronous callback, possibly after the state is saved;
            // commitAllowingStateLoss avoids the exception a plain commit would throw then.
            getFragmentManager().beginTransaction()
                    .replace(container.getId(), fragments.get(i))
                    .commitAllowingStateLoss();

            try{
                String subscribeKey = subscribedGroups.get(i).getId();
                MessageItemEntity entity = findItemByKey(subscribeKey);
                boolean isSubscribeGroupMsg;
                // Groups backed by a manager entity take their subscription state from
                // AlarmSubscribeManager; all others query MessageModuleProxy.
                if (null != entity) {
                    isSubscribeGroupMsg = AlarmSubscribeManager.getInstance()
                            .isSubscribed(subscribeKey);
                } else {
                    isSubscribeGroupMsg = MessageModuleProxy
                            .instance().isSubscribeGroupMsg(subscribeKey);
                }
                // Rows of unsubscribed groups start hidden, together with their divider.
                if (!isSubscribeGroupMsg) {
                    for (View view : views) {
                        view.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshSubscribeStatus() {
        // The callback ignores the returned status and only triggers addGroupFragments, so the
        // rows are built once this query answers.
        MessageModuleProxy.instance().getAlarmSubscribeStatus("1", new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                addGroupFragments();
            }
        });
    }


}
