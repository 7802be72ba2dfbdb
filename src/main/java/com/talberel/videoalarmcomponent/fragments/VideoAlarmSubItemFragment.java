package com.talberel.videoalarmcomponent.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.DateUtil;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPushActivity;
import com.talberel.videoalarmcomponent.common.MessageBusItemView;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.mm.dss.alarmmsg.R;

import java.util.List;

/**
 * 视频告警二级界面 Item显示 带有最近的未处理告警信息
 */
public class VideoAlarmSubItemFragment extends BaseFragment {

    private MessageBusItemView messageItemView;
    private String alarmName;
    private String alarmGroupType;

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A broadcast can arrive while the fragment is detached.
        if (!isAdded()) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            //有新的告警 刷新
            String msgGroupId = intent.getStringExtra("msgGroupId");
            // Only this fragment's group is refreshed. Passing false lets a non-empty result show
            // the unread dot.
            if (TextUtils.equals(alarmGroupType, msgGroupId)) {
                loadUndealMessages(false);
            }
        }
    }

    @Override
    protected void initData() {
        messageItemView.setSubTitleVisible(View.GONE);
        if (null != getArguments()) {
            alarmName = getArguments().getString("Key_Alarm_Name");
            alarmGroupType = getArguments().getString("Key_Alarm_Group_Type");
            int leftIcon = getArguments().getInt("Key_Alarm_Icon");
            messageItemView.setTitle(alarmName);
            // getInt returns 0 when the key is missing, and then no icon is set.
            if (leftIcon > 0) {
                messageItemView.setLeftImg(leftIcon);
            }
        }
    }

    @Override
    protected void initListener() {
        messageItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 is matched in onActivityResult.
                startActivityForResult(new Intent(getActivity(), VideoAlarmPushActivity.class)
                                .putExtra("Key_Alarm_Group_Type",alarmGroupType)
                                .putExtra("Key_Alarm_Name",alarmName)
                        , 5);
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video_alarm_bus_item, container, false);
        messageItemView = view.findViewById(R.id.item_video_alarm);
        messageItemView.setLeftPointVisible(View.INVISIBLE);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the push screen the reload passes true, so it never turns the dot on. The
        // dot is hidden only when the unread count is zero.
        if (requestCode == 5){
            loadUndealMessages(true);
            if (MessageModuleProxy.instance().getUnReadMessageCounts(alarmGroupType) == 0) {
                messageItemView.setLeftPointVisible(View.INVISIBLE);
            }
        }
    }

    private void loadUndealMessages(boolean isRead) {
        MessageModuleProxy.instance().getGroupUndealMsgs(alarmGroupType, false, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                handleUndealMessages(msg, isRead);
            }
        });
    }

    private void handleUndealMessages(Message msg, boolean isRead) {
        // Only what == 1 is handled; any other reply leaves the item unchanged.
        if (msg.what == 1) {
            if (!isAdded()) {
                return;
            }
            if (null != msg.obj) {
                List<AlarmMessageInfo> list = (List<AlarmMessageInfo>) msg.obj;
                // With no unhandled alarms, both the subtitle and the dot are hidden.
                if (list.size() == 0) {
                    messageItemView.setSubTitleVisible(View.GONE);
                    messageItemView.setSubTitle("");
                    messageItemView.setLeftPointVisible(View.GONE);
                } else {
                    // The first entry is the one shown in the subtitle.
                    AlarmMessageInfo info = list.get(0);
                    AlarmUtils.fillAlarmName(info);
                    messageItemView.setSubTitleVisible(View.VISIBLE);
                    // Alarm time is in seconds and DateUtil formats milliseconds. For example, 90
                    // becomes 90,000.
                    messageItemView.setSubTitle(info.getName() + "   " + DateUtil.formatDateTime(info.getTime() * 1000L));
                    // A true isRead leaves the dot as it is; it does not hide it.
                    if (!isRead) {
                        messageItemView.setLeftPointVisible(View.VISIBLE);
                    }
                }
            }
        }
    }
}
